/*
 * Setters a badge host exposes, each returning the delegate for chaining.
 */
package com.braralor.cn.widget.point;

public interface Badgeable {

	public BadgeDelegate setCount(int count);

	public BadgeDelegate setShown(boolean shown);

	public BadgeDelegate setBadgeColor(int color);
}
