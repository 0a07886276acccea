/*
 * Adds top space to the first row of a RecyclerView and bottom space to its last item, converting
 * both dp values to pixels once. The first row is spanCount positions long, or only position 0
 * when a BaseQuickAdapter has header layouts, so a header alone takes the top space. An item in
 * that first row that is also the last item gets the negated bottom space.
 */
package com.braralor.cn.widget;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;

/**
 * 如果有Header布局的话,需要特殊处理间距
 *
 */
public class HeaderSpaceDecoration extends RecyclerView.ItemDecoration {
    private int spanCount = 1;
    private int topSpace;
    private int bottomSpace;

    /**
     * The third argument is the bottom space in dp; spanCount keeps its default of 1.
     */
    public HeaderSpaceDecoration(Context context, int topSpace, int dp) {
        Resources r = context.getResources();
        this.topSpace = (int) TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, topSpace, r.getDisplayMetrics());
        ;
        this.bottomSpace = (int) TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, dp, r.getDisplayMetrics());

    }

    /**
     * spanCount sets how many leading positions get the top space when there is no header.
     */
    public HeaderSpaceDecoration(Context context, int topSpace, int bottomSpace, int spanCount) {
        this(context, topSpace, bottomSpace);
        this.spanCount = spanCount;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        int position = parent.getChildAdapterPosition(view);
        // The item count lets the code find the last item, where position + 1 equals count.
        int count = parent.getAdapter().getItemCount();
        //负数
        if (position < spanSizeFor(parent.getAdapter())) {


            outRect.top = topSpace;
            if (position + 1 < count) {

            } else
                outRect.bottom = -bottomSpace;
        } else {

            if (position + 1 < count) {

            } else
                outRect.bottom = bottomSpace;
        }

    }

    /**
     * Example: spanCount 3 with no header gives positions 0, 1 and 2 top space; with a header,
     * only position 0.
     */
    private int spanSizeFor(RecyclerView.Adapter adapter) {
        return isHeaderAdapter(adapter) ? 1 : spanCount;
    }

    /**
     * Counts as a header adapter only when it is a BaseQuickAdapter and getHeaderLayoutCount() is above 0.
     */
    private boolean isHeaderAdapter(RecyclerView.Adapter adapter) {
        return adapter instanceof BaseQuickAdapter && ((BaseQuickAdapter) adapter).getHeaderLayoutCount() > 0;
    }
}
