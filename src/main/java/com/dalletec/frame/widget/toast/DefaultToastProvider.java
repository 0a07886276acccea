/*
 * Builds and immediately shows platform Toast objects for the three requests
 * ToastManager.ToastProvider defines: plain text, a caller's view, and text with a drawable beside
 * it. Each method sets gravity and duration, calls show, and returns the toast so callers can
 * cancel or inspect it.
 */
package com.dalletec.frame.widget.toast;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

/**
 * <p>默认的toast provider</p>
 */
public class DefaultToastProvider implements ToastManager.ToastProvider {

    @Override
    public Toast showTextAt(Context ctx, CharSequence content, int duration, int gravity, int posX, int posY) {
        Toast toast = Toast.makeText(ctx, content, duration);
        toast.setGravity(gravity, posX, posY);
        toast.setDuration(duration);
        toast.show();
        return toast;
    }

    @Override
    public Toast showViewAt(Context ctx, View view, int duration, int gravity, int posX, int posY) {
        // Empty text is passed only to get a toast object; the caller's view then replaces the
        // default one.
        Toast toast = Toast.makeText(ctx, "", duration);
        toast.setView(view);
        toast.setGravity(gravity, posX, posY);
        toast.setDuration(duration);
        toast.show();
        return toast;
    }

    @Override
    public Toast showTextWithIconAt(Context ctx, String content, Drawable icon, int gravityIcon, int duration) {
        Toast toast = Toast.makeText(ctx, "", Toast.LENGTH_SHORT);
        // Position is fixed at screen center here, since this method takes no offsets.
        toast.setGravity(Gravity.CENTER, 0, 0);
        // Requires the default toast view to be a LinearLayout whose first child is the TextView;
        // any other shape throws here. When there is no default view, a plain one is built and set.
        LinearLayout linearLayout = (LinearLayout) toast.getView();
        if (linearLayout == null) {
            linearLayout = new LinearLayout(ctx);
            linearLayout.addView(new TextView(ctx));
            toast.setView(linearLayout);
        }
        TextView textView = (TextView) linearLayout.getChildAt(0);

        // Content is null when reached through Toaster.showDrawable or showDrawableRes; TextView
        // shows null as empty text.
        textView.setText(content);
        // 按水平/垂直方向分别比较，避免RIGHT、BOTTOM被误判为LEFT、TOP
        if ((gravityIcon & Gravity.HORIZONTAL_GRAVITY_MASK) == Gravity.LEFT) {
            textView.setCompoundDrawablesWithIntrinsicBounds(icon, null, null, null);
        } else if ((gravityIcon & Gravity.VERTICAL_GRAVITY_MASK) == Gravity.TOP) {
            textView.setCompoundDrawablesWithIntrinsicBounds(null, icon, null, null);
        } else if ((gravityIcon & Gravity.HORIZONTAL_GRAVITY_MASK) == Gravity.RIGHT) {
            textView.setCompoundDrawablesWithIntrinsicBounds(null, null, icon, null);
        } else if ((gravityIcon & Gravity.VERTICAL_GRAVITY_MASK) == Gravity.BOTTOM) {
            textView.setCompoundDrawablesWithIntrinsicBounds(null, null, null, icon);
        }
        textView.setGravity(Gravity.CENTER);
        // The toast was made with LENGTH_SHORT; the caller's duration is applied only here.
        toast.setDuration(duration);
        toast.show();
        return toast;
    }

}
