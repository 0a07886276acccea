package com.dalletec.frame.widget.dialog2;

/**
 * setRange takes the maximum and the current progress as longs.
 */
public interface ProgressDialogBuilder<T> extends DialogBuilder<T> {

    /**
     * 设置进度范围
     *
     * @param max
     * @param progress
     * @return T
     */
    T setRange(long max, long progress);

    /**
     * 设置最大进度
     *
     * @param max
     * @return T
     */
    T setMaxProgress(int max);

    /**
     * 设置进度文本
     *
     * @param text
     * @return T
     */
    T setProgressText(String text);

    /**
     * 设置是否使用不确定进度
     *
     * @param indeterminate
     * @return T
     */
    T setIndeterminate(boolean indeterminate);

}
