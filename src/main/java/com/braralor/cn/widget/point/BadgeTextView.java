/*
 * A TextView that draws a badge over its text through a BadgeDelegate. The delegate is built from
 * the same attributes and receives every size change, and it draws after the text in onDraw; the
 * Badgeable setters forward to it.
 */
package com.braralor.cn.widget.point;

import android.content.Context;
import android.graphics.Canvas;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.widget.TextView;

public class BadgeTextView extends TextView implements Badgeable {

	private BadgeDelegate delegate;

	public BadgeTextView(Context context) {
		super(context);
		delegate = new BadgeDelegate(this, context);
	}

	public BadgeTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
		delegate = new BadgeDelegate(this, context, attrs);
	}

	public BadgeTextView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		delegate = new BadgeDelegate(this, context, attrs);
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		// The check covers size changes that arrive before the constructor has assigned the
		// delegate.
		if (null != delegate) {
			delegate.layoutBadge(w, h);
		}
	}
	@Override
	protected void onDraw(Canvas canvas) {
		// Drawing after super puts the badge on top of the text.
		super.onDraw(canvas);
		delegate.drawBadge(canvas);
	}

	@Override
	public BadgeDelegate setCount(int count) {
		return delegate.setCount(count);
	}

	@Override
	public BadgeDelegate setShown(boolean shown) {
		return delegate.setShown(shown);
	}

	@Override
	public BadgeDelegate setBadgeColor(int color) {
		return delegate.setBadgeColor(color);
	}
}
