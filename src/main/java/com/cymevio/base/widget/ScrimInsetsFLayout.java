/*
 * A FrameLayout that draws nothing itself and only relays window insets: each incoming set is
 * passed unchanged to every child, a redraw is scheduled, and the system window insets are then
 * consumed before returning. Subclasses override onInsetsChanged to react to new insets.
 */
package com.cymevio.base.widget;

import android.content.Context;
import android.support.v4.view.OnApplyWindowInsetsListener;
import android.support.v4.view.ViewCompat;
import android.support.v4.view.WindowInsetsCompat;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

public class ScrimInsetsFLayout extends FrameLayout {

    public ScrimInsetsFLayout(Context context) {
        this(context, null);
    }

    public ScrimInsetsFLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ScrimInsetsFLayout(Context context, AttributeSet attrs,
            int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // Turns off this view's own onDraw; postInvalidateOnAnimation below still requests a
        // redraw after each insets change.
        setWillNotDraw(true);

        ViewCompat.setOnApplyWindowInsetsListener(this, new android.support.v4.view.OnApplyWindowInsetsListener() {
            @Override
            public WindowInsetsCompat onApplyWindowInsets(View v, WindowInsetsCompat insets) {
                onInsetsChanged(insets);
                ViewCompat.postInvalidateOnAnimation(ScrimInsetsFLayout.this);
                // Children already got the full insets in onInsetsChanged; the returned copy
                // reports its system window insets as consumed.
                return insets.consumeSystemWindowInsets();
            }
        });
    }

    protected void onInsetsChanged(WindowInsetsCompat insets) {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            ViewCompat.dispatchApplyWindowInsets(child, insets);
        }
    }

}
