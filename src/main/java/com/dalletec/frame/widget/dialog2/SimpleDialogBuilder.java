package com.dalletec.frame.widget.dialog2;

/**
 * <p/>
 * Dialog的设置
 */
public interface SimpleDialogBuilder<T> extends DialogBuilder<T> {}
