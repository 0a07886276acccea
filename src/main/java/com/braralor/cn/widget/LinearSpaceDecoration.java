/*
 * Puts a fixed gap, given in dp and converted to pixels once, before every item of a
 * LinearLayoutManager list except the first. The gap goes on top in vertical lists and on the left
 * in horizontal ones. Any other layout manager makes getOrientation throw IllegalStateException.
 */
package com.braralor.cn.widget;

import android.content.Context;
import android.graphics.Rect;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import com.sina.weibo.sdk.utils.ResourceManager;

/**
 * Linear分割线
 *
 */

public class LinearSpaceDecoration extends RecyclerView.ItemDecoration {

    private int spacePx;

    public LinearSpaceDecoration(Context context, int space) {

        spacePx = ResourceManager.dp2px(context, space);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        //第一个不绘制

        if (parent.getChildAdapterPosition(view) != 0) {

            if (getOrientation(parent) == LinearLayout.VERTICAL) {
                outRect.top = spacePx;
            } else {
                outRect.left = spacePx;
            }


        }
    }

    /**
     * Checking the type before the cast makes misuse fail with this message rather than a
     * ClassCastException.
     */
    private int getOrientation(RecyclerView recyclerView) {
        if (!(recyclerView.getLayoutManager() instanceof LinearLayoutManager)) {
            throw new IllegalStateException(
                    "DividerItemDecoration can only be used with a LinearLayoutManager.");
        }
        return ((LinearLayoutManager) recyclerView.getLayoutManager()).getOrientation();
    }

}
