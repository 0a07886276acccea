/*
 * Forwards every global layout pass of the view tree it is registered on to
 * MainTabLayout.handleGlobalLayout; the private constructor makes the static factories the only
 * way to create one.
 */
package com.braralor.cn.widget.tab;

import android.view.ViewTreeObserver;

final class TabLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {

	private final MainTabLayout layout;

	private TabLayoutListener(MainTabLayout layout) {
		this.layout = layout;
	}

	public static ViewTreeObserver.OnGlobalLayoutListener of(MainTabLayout layout) {
		return new TabLayoutListener(layout);
	}

	private static ViewTreeObserver.OnGlobalLayoutListener forLayout(MainTabLayout layout) {
		return new TabLayoutListener(layout);
	}

	@Override
	public void onGlobalLayout() {
		layout.handleGlobalLayout();
	}
}
