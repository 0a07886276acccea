package com.braralor.cn.widget;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import common.log.util.LogUtil2;

/**
 * LinearLayoutManager that survives the adapter's data changing under a layout pass: the
 * IndexOutOfBoundsException RecyclerView then throws is logged instead of crashing.
 */
public class LinearLayoutManagerWraper extends LinearLayoutManager {

    public LinearLayoutManagerWraper(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        try {
            super.onLayoutChildren(recycler, state);
        } catch (IndexOutOfBoundsException e) {
            LogUtil2.log("LinearLayoutManagerWraper", "onLayoutChildren: " + e);
        }
    }
}
