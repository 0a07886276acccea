/*
 * Answers the SwipeRefreshLayout scroll-up check through VpSwipeRefreshLayout.canChildScrollUp
 * using the RecyclerView held here, so the refresh decision depends on that list rather than on
 * the direct child view.
 */
package com.braralor.cn.widget;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

final class RecyclerChildScrollCallback implements SwipeRefreshLayout.OnChildScrollUpCallback {
    private final RecyclerView recyclerView;

    private RecyclerChildScrollCallback(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
    }

    @Override
    public boolean canChildScrollUp(SwipeRefreshLayout parent, View child) {
        return VpSwipeRefreshLayout.canChildScrollUp(recyclerView, parent, child);
    }

    public static SwipeRefreshLayout.OnChildScrollUpCallback create(RecyclerView recyclerView) {
        return new RecyclerChildScrollCallback(recyclerView);
    }
}
