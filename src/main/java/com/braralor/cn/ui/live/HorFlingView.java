/*
 * A frame layout that saves its starting padding and adds window insets on top of it. After
 * inflation it looks up a clear-screen child, and recover slides it back to x 0 in its parent. The
 * constructor computes the touch slop and a 60 dp fling distance.
 */
package com.braralor.cn.ui.live;

import android.content.Context;
import android.graphics.Rect;
import android.support.annotation.AttrRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.view.WindowInsetsCompat;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;

import com.dalletec.frame.util.DensityUtil;
import com.braralor.cn.R;
import com.cymevio.base.widget.ScrimInsetsFLayout;

/**
 * 水平滑动页面
 */
public class HorFlingView extends ScrimInsetsFLayout {

    float downX;
    float downY;
    private float touchSlop;
    private float flingDistance;
    boolean isDragging = false;
    View clearScreenView = null;
    private VelocityTracker velocityTracker;
    //当前View初始化时的padding
    private Rect insetPadding = new Rect(getPaddingLeft(),getPaddingTop(),getPaddingRight(),getPaddingBottom());
    private View recoverView;


    public HorFlingView(@NonNull Context context) {
        this(context, null);
    }

    public HorFlingView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HorFlingView(@NonNull Context context, @Nullable AttributeSet attrs, @AttrRes int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        ViewConfiguration configuration = ViewConfiguration.get(context);
        // System distance, in pixels, that a touch must travel before it counts as a move.
        touchSlop = configuration.getScaledTouchSlop();
        // 60 dp converted to pixels.
        flingDistance = DensityUtil.dp2px(60.0F);
    }

    public void setRecoverView(View recoverView) {
        this.recoverView = recoverView;
    }

    @Override
    protected void onInsetsChanged(WindowInsetsCompat insets) {
        super.onInsetsChanged(insets);
        // Field initializers run after the superclass constructor, so an inset callback made
        // during that constructor finds insetPadding null and is skipped.
        if (insetPadding != null) {
            // Insets are added to the saved base, not to the current padding, so they don't
            // accumulate. A base top of 10 px with a 24 px top inset gives 34, and a later 0 inset
            // brings it back to 10.
            setPadding(
                    insetPadding.left + insets.getSystemWindowInsetLeft(),
                    insetPadding.top + insets.getSystemWindowInsetTop(),
                    insetPadding.right + insets.getSystemWindowInsetRight(),
                    insetPadding.bottom + insets.getSystemWindowInsetBottom());
        }
    }

    /**
     * Obtains the tracker the first time it is needed, then feeds each event to it.
     */
    private void addVelocityMovement(MotionEvent event) {
        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain();
        }
        velocityTracker.addMovement(event);
    }


    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Null if the inflated layout has no child with this id.
        clearScreenView = findViewById(R.id.clear_screen_view);
    }

    public void recover() {
        // Animates x to 0, the parent's left edge, with a curve that speeds up toward the end.
        animate().x(0).setInterpolator(new android.support.v4.view.animation.FastOutLinearInInterpolator()).start();
    }

}
