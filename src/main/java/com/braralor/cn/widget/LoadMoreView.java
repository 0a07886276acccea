/*
 * Load-more footer for BaseQuickAdapter lists. It inflates layout_load_view and returns the same
 * load_view id for both the loading and the load-failed view, with id 0 for the load-end view.
 * convert treats each of the four status values alike and sets load_view not gone, so the footer
 * stays shown whatever the status. Any other status leaves the holder unchanged.
 */
package com.braralor.cn.widget;

import com.braralor.cn.R;
import com.chad.library.adapter.base.BaseViewHolder;

public class LoadMoreView extends com.chad.library.adapter.base.loadmore.LoadMoreView {
    @Override
    public int getLayoutId() {
        return R.layout.layout_load_view;
    }

    @Override
    public void convert(BaseViewHolder holder) {
        switch (getLoadMoreStatus()) {
            case 1:
                hideLoadView(holder, false);
                hideFooter(holder, false);
                hideHeader(holder, false);
                break;
            case 2:
                hideLoadView(holder, false);
                hideFooter(holder, false);
                hideHeader(holder, false);
                break;
            case 3:
                hideLoadView(holder, false);
                hideFooter(holder, false);
                hideHeader(holder, false);
                break;
            case 4:
                hideLoadView(holder, false);
                hideFooter(holder, false);
                hideHeader(holder, false);
                break;
        }
    }

    private void hideLoadView(BaseViewHolder holder, boolean hide) {
        holder.setGone(getLoadingViewId(), hide);
    }

    private void hideFooter(BaseViewHolder holder, boolean hide) {
        holder.setGone(getLoadFailViewId(), hide);
    }

    private void hideHeader(BaseViewHolder holder, boolean hide) {
        int resId = getLoadEndViewId();
        // An id of 0 means there is no load-end view, so setGone is skipped. Since
        // getLoadEndViewId returns 0 here, this call never runs.
        if (resId != 0) {
            holder.setGone(resId, hide);
        }
    }

    @Override
    protected int getLoadingViewId() {
        return R.id.load_view;
    }

    @Override
    protected int getLoadFailViewId() {
        return R.id.load_view;
    }

    @Override
    protected int getLoadEndViewId() {
        return 0;
    }
}
