/*
 * Click listener tied to one adapter position: each click passes that fixed index, with the
 * clicked view, to notifyItemClick on the owning banner adapter.
 */
package com.braralor.cn.widget;

import android.view.View;

final class Banner3DClickListener implements View.OnClickListener {
    private final Banner3DView.BannerPagerAdapter owner;
    private final int index;

    private Banner3DClickListener( Banner3DView.BannerPagerAdapter owner,  int index) {
        this.owner = owner;
        this.index = index;
    }

    @Override
    public void onClick( View view) {
        owner.notifyItemClick(index, view);
    }

    public static View.OnClickListener create( Banner3DView.BannerPagerAdapter owner,  int index) {
        return new Banner3DClickListener(owner, index);
    }
}
