/*
 * Receives the outcome of a top-edge pull from CustomNestScrollView, which passes true when the
 * drag went past 300 pixels.
 */
package com.braralor.cn.widget.custom;

public interface DragActionListener {
    void onDragAction(boolean isDragToClose);
}
