/*
 * Spaces the items of a GridLayoutManager grid by sharing each gap between neighbouring columns,
 * so every column keeps the same width. Each item's column comes from its adapter position modulo
 * the span count. When a BaseQuickAdapter has header layouts, position 0 is treated as the header
 * and later positions are shifted back by one. With includeEdge, the first row also gets
 * edgeSpacing on top and the outer sides are padded; otherwise only inner gaps are set. Any other
 * layout manager gets no offsets.
 */
package com.braralor.cn.widget;

import android.graphics.Rect;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;

public class GridSpaceDecoration extends RecyclerView.ItemDecoration {
    private int spacing;
    private int edgeSpacing;
    private boolean includeEdge = false;

    public GridSpaceDecoration(int spacing, int edgeSpacing, boolean includeEdge) {
        this.spacing = spacing;
        this.edgeSpacing = edgeSpacing;
        this.includeEdge = includeEdge;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {

        if (parent.getLayoutManager() instanceof GridLayoutManager) {
            GridLayoutManager layoutManager = (GridLayoutManager) parent.getLayoutManager();
            RecyclerView.Adapter adapter = parent.getAdapter();
            int position = parent.getChildAdapterPosition(view);
            int spanCount = layoutManager.getSpanCount();
            // Example: spanCount 3 and position 7 give column 1.
            int column = position % spanCount;
            // The header at position 0 keeps this column, so item 1 lands in column 0.
            if (isHeaderAdapter(adapter) && position > 0) {
                column = (position - 1) % spanCount;
            }

            if (includeEdge) {

                if (isHeaderAdapter(adapter)) {
                    // The header itself gets no offsets at all.
                    if (position > 0) {
                        if (column == 0) {
                            outRect.left = edgeSpacing;
                            outRect.right = spacing * (column + 1) / spanCount;
                        } else {
                            // Middle columns take the rest of the left gap; only the last column
                            // uses edgeSpacing on its right.
                            outRect.left = spacing - spacing * column / spanCount;
                            outRect.right = column == spanCount - 1 ? edgeSpacing : spacing * (column + 1) / spanCount;
                        }
                        //处理top
                        if (position - 1 < spanCount) {
                            // Positions 1 to spanCount form the first row after the header.
                            outRect.top = edgeSpacing;
                        }
                        outRect.bottom = spacing;
                    }
                } else {
                    // Example: spacing 10 and spanCount 3 give left/right of 10/3, 7/6 and 4/10.
                    // Each inner pair of neighbours adds up to 10.
                    outRect.left = spacing - spacing * column / spanCount;
                    outRect.right = spacing * (column + 1) / spanCount;
                    //处理top
                    if (position < spanCount) {
                        outRect.top = edgeSpacing;
                    }
                    outRect.bottom = spacing;

                }

            } else {
                // Example: spacing 10 and spanCount 3 give left/right of 0/7, 3/4 and 6/0. Inner
                // neighbours again add up to 10.
                outRect.left = spacing * column / spanCount;
                outRect.right = spacing - (column + 1) * spacing / spanCount;
                if (isHeaderAdapter(adapter) && position > 0) {
                    if (position + 1 >= spanCount) {
                        outRect.top = spacing;
                    }
                } else if (position >= spanCount) {
                    // Every row but the first gets a top gap equal to spacing.
                    outRect.top = spacing;
                }
            }
        }
    }

    /**
     * True only for a BaseQuickAdapter whose getHeaderLayoutCount() is above 0.
     */
    private boolean isHeaderAdapter(RecyclerView.Adapter adapter) {
        return adapter instanceof BaseQuickAdapter && ((BaseQuickAdapter) adapter).getHeaderLayoutCount() > 0;
    }
}
