/*
 * Draws the tab indicator as a rounded bar along the bottom of MainTabLayout, with its two edges
 * moved by separate animators. Both animators report to onAnimationUpdate, which copies their
 * values into left and right and invalidates only the bottom strip. setValues prepares a move, and
 * setPlayTime sets both animators to the same moment. draw paints the bar between the current
 * edges.
 */
package com.braralor.cn.widget.tab.animation;

import android.animation.ValueAnimator;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.support.annotation.ColorInt;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;

import com.braralor.cn.widget.tab.MainTabLayout;

public class IndicatorAnimator implements IndicatorAnimation, ValueAnimator.AnimatorUpdateListener {

	private MainTabLayout layout;
	private int width;
	private int height;

	private ValueAnimator leftAnimator;
	private ValueAnimator rightAnimator;

	private AccelerateInterpolator accelerateInterpolator;
	private DecelerateInterpolator decelerateInterpolator;

	private Paint paint;
	private int left;
	private int right;
	private RectF rectF;
	private Rect rect;

	public IndicatorAnimator(MainTabLayout layout) {
		this.layout = layout;

		leftAnimator = new ValueAnimator();
		leftAnimator.setDuration(DURATION);
		leftAnimator.addUpdateListener(this);

		rightAnimator = new ValueAnimator();
		rightAnimator.setDuration(DURATION);
		rightAnimator.addUpdateListener(this);

		accelerateInterpolator = new AccelerateInterpolator();
		decelerateInterpolator = new DecelerateInterpolator();

		rectF = new RectF();
		rect = new Rect();

		paint = new Paint();
		paint.setAntiAlias(true);
		paint.setStyle(Paint.Style.FILL);

		// Both edges start at the center of the current tab, so the bar is only width pixels wide
		// until the first update.
		this.left = (int) layout.getTabCenterX(layout.getCurrentPosition());
		this.right = this.left;
	}

	@Override
	public void onAnimationUpdate(ValueAnimator animation) {
		left = (Integer) leftAnimator.getAnimatedValue();
		right = (Integer) rightAnimator.getAnimatedValue();

		// This is the same area that draw paints, kept in a reused Rect so that each frame
		// repaints only the indicator strip.
		rect.top = (int) (layout.getHeight() - height);
		rect.left = (int) left - width / 2;
		rect.right = (int) right + width / 2;
		rect.bottom = layout.getHeight();

		layout.invalidate(rect);
	}

	@Override
	public void setWidth(int width) {
		this.width = width;
	}

	@Override
	public void setHeight(int height) {
		this.height = height;
	}

	@Override
	public void setColor(@ColorInt int color) {
		paint.setColor(color);
	}

	@Override
	public void setValues(int l1, int r1, int l2, int r2, int l3, int r3) {
		// Moving from 100 to 300, at half the duration the accelerated left edge is at 150 and the
		// decelerated right edge at 250, so with width 20 the bar spans 140 to 260 and stretches
		// toward the target; moving the other way swaps the roles.
		if (r2 - l2 >= 0) {
			leftAnimator.setInterpolator(accelerateInterpolator);
			rightAnimator.setInterpolator(decelerateInterpolator);
		} else {
			leftAnimator.setInterpolator(decelerateInterpolator);
			rightAnimator.setInterpolator(accelerateInterpolator);
		}
		leftAnimator.setIntValues(l2, r2);
		rightAnimator.setIntValues(l2, r2);
	}

	@Override
	public void setPlayTime(long time) {
		leftAnimator.setCurrentPlayTime(time);
		rightAnimator.setCurrentPlayTime(time);
	}

	@Override
	public void draw(Canvas canvas) {
		rectF.top = (int) (layout.getHeight() - height);
		rectF.left = (int) (left - width / 2);
		rectF.right = (int) (right + width / 2);
		rectF.bottom = layout.getHeight();

		// Using height as both corner radii rounds the ends of the bar.
		canvas.drawRoundRect(rectF, height, height, paint);
	}

	@Override
	public long getDuration() {
		return leftAnimator.getDuration();
	}
}
