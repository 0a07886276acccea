/*
 * Contract for the tab indicator animation: callers set its size, color and target positions, move
 * it to a point in time with setPlayTime, and have it draw onto a canvas.
 */
package com.braralor.cn.widget.tab.animation;

import android.graphics.Canvas;
import android.support.annotation.ColorInt;

public interface IndicatorAnimation {

	public static final long DURATION = 300L;

	public void setWidth(int width);

	public void setHeight(int height);

	public void setColor(@ColorInt int color);

	public void setValues(int l1, int r1, int l2, int r2, int l3, int r3);

	public void setPlayTime(long time);

	public void draw(Canvas canvas);

	public long getDuration();
}
