/*
 * A LinearLayout that handles window insets like ScrimInsetsFLayout, relaying them to every child,
 * scheduling a redraw and consuming the system window insets. It also keeps the latest system
 * window insets as a Rect that getInsets exposes. The Rect is replaced before onInsetsChanged runs
 * on each dispatch.
 */
package com.cymevio.base.widget;

import android.content.Context;
import android.graphics.Rect;
import android.support.v4.view.OnApplyWindowInsetsListener;
import android.support.v4.view.ViewCompat;
import android.support.v4.view.WindowInsetsCompat;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

public class ScrimInsetsLinearLayout extends LinearLayout {
    /**
     * Left, top, right and bottom system window insets from the latest dispatch; null until the
     * first insets arrive.
     */
    private Rect insets;

    public ScrimInsetsLinearLayout(Context context) {
        this(context, null);
    }

    public ScrimInsetsLinearLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ScrimInsetsLinearLayout(Context context, AttributeSet attrs,
                                 int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setWillNotDraw(true);
        ViewCompat.setOnApplyWindowInsetsListener(this, new android.support.v4.view.OnApplyWindowInsetsListener() {
            @Override
            public WindowInsetsCompat onApplyWindowInsets(View v, WindowInsetsCompat insets) {
                // Stored before onInsetsChanged runs, so an override can already read getInsets().
                ScrimInsetsLinearLayout.this.insets = new Rect(insets.getSystemWindowInsetLeft(), insets.getSystemWindowInsetTop(), insets.getSystemWindowInsetRight(), insets.getSystemWindowInsetBottom());
                onInsetsChanged(insets);
                ViewCompat.postInvalidateOnAnimation(ScrimInsetsLinearLayout.this);
                return insets.consumeSystemWindowInsets();
            }
        });
    }

    /**
     * Returns null before any dispatch. Each dispatch builds a new Rect rather than changing the
     * old one, so a Rect a caller already holds keeps its earlier values.
     */
    public Rect getInsets() {
        return insets;
    }

    protected void onInsetsChanged(WindowInsetsCompat insets) {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            ViewCompat.dispatchApplyWindowInsets(child, insets);
        }
    }
}
