/*
 * Draws a count badge near the top-right corner of a host view. The host constructs it, passes its
 * size to layoutBadge, passes its canvas to drawBadge, and calls the setters. updateSize clamps
 * the count to 99, picks dp-based sizes from the count, and invalidates the view; layoutBadge then
 * places the rectangle used for two-digit counts. Counts below 10 are drawn as a circle with the
 * number, and a count of zero or less gets the smaller dot size and no text.
 */
package com.braralor.cn.widget.point;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.View;

import com.dalletec.frame.util.DensityUtil;
import com.braralor.cn.AppResources;

public class BadgeDelegate {

	public BadgeDelegate(View view, Context context) {
		this.view = view;
		this.context = context;

		init();
	}

	/**
	 * Attributes are read before init so that the paints and sizes built there use them; a
	 * positive count makes the badge shown even when the attribute says hidden.
	 */
	public BadgeDelegate(View view, Context context, AttributeSet attrs) {
		this.view = view;
		this.context = context;

		final TypedArray a = context.obtainStyledAttributes(attrs, AppResources.Styleable.BadgeView);
		offsetX = a.getDimensionPixelOffset(0, 0);
		offsetY = a.getDimensionPixelOffset(1, 0);
		count = a.getInteger(2, 0);
		shown = a.getBoolean(3, false);
		badgeColor = a.getColor(4, badgeColor);
		if (0 < count) {
			shown = true;
		}

		init();

		a.recycle();
	}

	/**************************************************************************************
	 * Properties
	 */
	private View view;
	private Context context;

	public int badgeColor = Color.parseColor("#FF6550");
	public int textColor = Color.parseColor("#FFFFFF");

	private int offsetX;
	private int offsetY;

	private int count;
	boolean shown;
	/**************************************************************************************
	 * Paints
	 */
	private Paint backgroundPaint;
	private Paint textPaint;

	/**************************************************************************************
	 * Sizes
	 */
	private int density;
	private int badgeWidth;
	private int badgeHeight;

	private int viewWidth;
	private int viewHeight;

	private int dotRadius;
	private RectF bounds;

	/**************************************************************************************
	 * Methods
	 */

	protected void drawBadge(Canvas canvas) {
		if (shown) {
			if (count < 10) {
				canvas.drawCircle(viewWidth - badgeWidth / 2 - offsetY, badgeHeight / 2 + offsetX, dotRadius, backgroundPaint);
			} else {
				canvas.drawRoundRect(bounds, (int) (badgeWidth * 0.6), (int) (badgeWidth * 0.6), backgroundPaint);
			}

			if (0 < count) {
				Paint.FontMetricsInt fmi = textPaint.getFontMetricsInt();
				// fmi.top is negative, so this puts the middle of the text box at the middle of
				// the badge: badgeHeight 36 with top -30 and bottom 8 gives baseline (36 - 8 + 30)
				// / 2 = 29.
				int baseline = (badgeHeight + 0 - fmi.bottom - fmi.top) / 2;

				canvas.drawText(count + "", viewWidth - badgeWidth / 2 - offsetY, baseline + offsetX, textPaint);
			}
		}
	}

	protected void layoutBadge(int w, int h) {
		viewWidth = w;
		viewHeight = h;

		// bounds is only recomputed here, when the view size or the count changes.
		bounds = new RectF(viewWidth - badgeWidth - offsetY, offsetX, viewWidth - offsetY, badgeHeight + offsetX);
	}

	/**
	 * The size must be recomputed before bounds, because bounds reads the badgeWidth and
	 * badgeHeight that updateSize sets; the stored view size is reused.
	 */
	public BadgeDelegate setCount(int count) {
		this.count = count;
		updateSize();
		layoutBadge(viewWidth, viewHeight);

		return this;
	}

	public BadgeDelegate setShown(boolean shown) {
		this.shown = shown;
		view.invalidate();

		return this;
	}

	public BadgeDelegate setBadgeColor(int color) {
		backgroundPaint.setColor(color);
		view.invalidate();

		return this;
	}

	/**************************************************************************************
	 * Internal Methods
	 */
	private void init() {
		density = DensityUtil.dp2px(1.0F);

		backgroundPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		backgroundPaint.setColor(badgeColor);

		textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		textPaint.setColor(Color.WHITE);
		textPaint.setTextAlign(Paint.Align.CENTER);
		textPaint.setAntiAlias(true);
		textPaint.setFakeBoldText(true);

		updateSize();
	}

	/**
	 * With count 5 on a screen above DENSITY_HIGH and density 3, the badge is 36 by 36, dotRadius
	 * is 2 * 36 / 5 = 14 and the text size is 28.8; a count of 150 is stored as 99 and gets the 25
	 * dp width with the 12 dp height.
	 */
	private void updateSize() {
		if (count > 99) {
			count = 99;
		}

		if (count >= 10) {
			badgeWidth = density * BadgeDelegate.getLargeBadgeSize(context);
			badgeHeight = density * BadgeDelegate.getSmallBadgeSize(context);
		} else if (count > 0) {
			badgeWidth = badgeHeight = density * BadgeDelegate.getSmallBadgeSize(context);
		} else {
			badgeWidth = badgeHeight = density * BadgeDelegate.getDotSize(context);
		}

		dotRadius = 2 * badgeWidth / 5;

		textPaint.setTextSize(0.8f * badgeHeight);

		view.invalidate();
	}

	/**
	 * Sizes are in dp; screens at or below DENSITY_HIGH get the smaller value.
	 */
	public static int getSmallBadgeSize(Context context) {
		DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
		return displayMetrics.densityDpi <= DisplayMetrics.DENSITY_HIGH ? 8 : 12;
	}

	public static int getLargeBadgeSize(Context context) {
		DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
		return displayMetrics.densityDpi <= DisplayMetrics.DENSITY_HIGH ? 15 : 25;
	}

	public static int getDotSize(Context context) {
		DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
		return displayMetrics.densityDpi <= DisplayMetrics.DENSITY_HIGH ? 7 : 8;
	}
}
