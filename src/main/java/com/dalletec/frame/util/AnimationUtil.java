/*
 * Static helpers build Android view animations (rotation, fade, scale, movement and a horizontal
 * shake). The create methods return a configured Animation without starting it. The two start
 * methods call the matching create method, run the result with View.startAnimation and return that
 * same object.
 */
package com.dalletec.frame.util;

import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.CycleInterpolator;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;

public class AnimationUtil {

	/**
	 * 普通旋转动画
	 * 
	 * @param fromDegrees
	 *            开始角度
	 * @param toDegrees
	 *            结束角度
	 * @param duration
	 *            时间
	 */
	public static Animation createRotateAnimation(float fromDegrees, float toDegrees, long duration) {
		// Pivot values of 0.5 relative to the view itself make it rotate about its own centre.
		RotateAnimation ra = new RotateAnimation(fromDegrees, toDegrees, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
		ra.setDuration(duration);
		// Fill-after keeps the final transform drawn once the animation ends, though the view's
		// real layout position is unchanged.
		ra.setFillAfter(true);
		return ra;
	}

	/**
	 * 渐变透明动画
	 */
	public static Animation createAlphaAnimation(float fromAlpha, float toAlpha, long duration) {
		AlphaAnimation aa = new AlphaAnimation(fromAlpha, toAlpha);
		aa.setDuration(duration);
		aa.setFillAfter(true);
		return aa;
	}

	/**
	 * 缩放动画
	 */
	public static Animation createScaleAnimation(long duration) {

		// Grows both axes from 100% to 150% about the centre; without fill-after the view snaps
		// back to its original size when done.
		ScaleAnimation sa = new ScaleAnimation(1.0f, 1.5f, 1.0f, 1.5f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);

		sa.setDuration(duration);
		sa.setInterpolator(new LinearInterpolator());
		return sa;
	}

	/**
	 * 动画移动
	 */
	public static Animation createTranslateAnimation(float fromXDelta, float toXDelta, float fromYDelta, float toYDelta, long duration) {
		TranslateAnimation taa = new TranslateAnimation(fromXDelta, toXDelta, fromYDelta, toYDelta);
		taa.setDuration(duration);
		taa.setFillAfter(true);
		return taa;
	}

	/**
	 * 启动一个旋转动画
	 * 
	 * @param view
	 *            哪一个view要启动动画
	 * @param fromDegrees
	 *            开始角度
	 * @param toDegrees
	 *            结束角度
	 * @param duration
	 *            时间
	 */
	public static Animation startRotateAnimation(View view, float fromDegrees, float toDegrees, int duration) {
		// The int duration widens to long here.
		Animation ra = createRotateAnimation(fromDegrees, toDegrees, duration);
		view.startAnimation(ra);
		return ra;
	}

	/**
	 * 启动缩放动画
	 */
	public static Animation startScaleAnimation(View view, int duration) {
		Animation sa = createScaleAnimation(duration);
		view.startAnimation(sa);
		return sa;
	}

	/**
	 * 晃动的动画
	 * 
	 * @param counts
	 *            循环次数
	 */
	public static Animation createShakeAnimation(int counts) {
		// Deltas are absolute pixels: from 0 to 6 pixels to the right, with no vertical movement.
		Animation translateAnimation = new TranslateAnimation(0, 6, 0, 0);

		// CycleInterpolator follows a sine wave, so the offset swings between -6 and +6 pixels;
		// with counts 3 that is three full swings within 500 ms.
		Interpolator cycleInterpolator = new CycleInterpolator(counts);
		translateAnimation.setInterpolator(cycleInterpolator);
		translateAnimation.setDuration(500);
		return translateAnimation;
	}
}
