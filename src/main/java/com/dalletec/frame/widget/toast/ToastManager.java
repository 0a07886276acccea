/*
 * Holds the process-wide ToastProvider that every Toaster call goes through. setProvider swaps it,
 * and getProvider lazily installs a DefaultToastProvider when none is set, so passing null to
 * setProvider restores the default on the next use.
 */
package com.dalletec.frame.widget.toast;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.Toast;

/**
 * <p>Toast处理类</p>
 */
public final class ToastManager {

    private static ToastProvider provider = null;

    private ToastManager() {
    }

    public static void setProvider(ToastProvider provider) {
        ToastManager.provider = provider;
    }

    public static ToastProvider getProvider() {
        if (null == provider) {
            provider = new DefaultToastProvider();
        }
        return provider;
    }

    /**
     * Each method shows a toast and returns the Toast it built.
     */
    public interface ToastProvider {

        Toast showViewAt(Context ctx, View view, int duration, int gravity, int posX, int posY);

        Toast showTextAt(Context ctx, CharSequence content, int duration, int gravity, int posX, int posY);

        Toast showTextWithIconAt(Context ctx, String content, Drawable icon, int gravityIcon, int duration);
    }
}
