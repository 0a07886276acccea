package com.dalletec.frame.keyboard;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

/**
 * Watches the soft keyboard through the visible frame of a view's window: when the part of
 * the window's root outside that frame (keyboard and status bar) grows past a quarter of its
 * height the keyboard counts as shown (with that
 * height), when it shrinks back it counts as hidden.
 */
public class KeyboardWatcher implements ViewTreeObserver.OnGlobalLayoutListener {

    public interface Listener {
        void onShow(int height);

        void onHide();
    }

    private final View view;
    private Listener listener;
    private boolean shown;

    public KeyboardWatcher(View view) {
        this.view = view;
    }

    public void register(Listener listener) {
        this.listener = listener;
        view.getViewTreeObserver().addOnGlobalLayoutListener(this);
    }

    public void unregister() {
        view.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        listener = null;
    }

    @Override
    public void onGlobalLayout() {
        if (listener == null) {
            return;
        }
        View root = view.getRootView();
        Rect visible = new Rect();
        root.getWindowVisibleDisplayFrame(visible);
        int rootHeight = root.getHeight();
        int hidden = rootHeight - visible.height();
        if (!shown && rootHeight > 0 && hidden > rootHeight / 4) {
            shown = true;
            listener.onShow(hidden);
        } else if (shown && hidden <= rootHeight / 4) {
            shown = false;
            listener.onHide();
        }
    }
}
