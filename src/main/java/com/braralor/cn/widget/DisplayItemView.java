/*
 * FrameLayout subclass that adds no behaviour of its own: all three constructors pass their
 * arguments straight to FrameLayout, so it lays out its children exactly as a FrameLayout does.
 */
package com.braralor.cn.widget;

import android.content.Context;
import android.support.annotation.AttrRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * @Description (游戏页面显示的内容)
 */

public class DisplayItemView extends FrameLayout {
    public DisplayItemView(@NonNull Context context) {
        super(context);
    }

    public DisplayItemView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public DisplayItemView(@NonNull Context context, @Nullable AttributeSet attrs, @AttrRes int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
