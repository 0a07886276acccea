/*
 * Asks for the next page of a RecyclerView list when few items lie beyond the first visible one.
 * On a scroll that meets the threshold it sets a busy flag and calls requestNextPage. The caller
 * must clear that flag with stopRefresh or setRefresh(false) once the page arrives, and call
 * loadComplete when no pages remain. startRefresh clears loadComplete again so paging can restart.
 */
package com.cymevio.base.widget.callback;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

public abstract class RvPageScrollListener extends RecyclerView.OnScrollListener {
    int remainCount = 0;
    boolean isRefreshing = false;
    boolean loadComplete = false;

    public RvPageScrollListener(int remainCount) {
        this.remainCount = remainCount;
        isRefreshing = false;
        loadComplete = false;
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        // While a page is in flight or all pages are loaded, scrolls do nothing, so a run of
        // scroll events cannot call requestNextPage twice.
        if (isRefreshing || loadComplete)
            return;
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        int count = layoutManager.getItemCount();
        if (layoutManager instanceof LinearLayoutManager) {
            int firstVisibleItemPosition = ((LinearLayoutManager) layoutManager).findFirstVisibleItemPosition();
            // Example with 20 items and remainCount 8: first visible at 12 gives 20-1-12=7, which
            // is below 8, so a page is requested; at 11 the gap is 8 and nothing happens.
            if (count - 1 - firstVisibleItemPosition < remainCount) {
                isRefreshing = true;
                requestNextPage();
            }
        } else if (layoutManager instanceof GridLayoutManager) {
            int firstVisibleItemPosition = ((LinearLayoutManager) layoutManager).findFirstVisibleItemPosition();
            if (count - 1 - firstVisibleItemPosition < remainCount) {
                isRefreshing = true;
                requestNextPage();
            }
        }
    }

    public void startRefresh() {
        setRefresh(true);
    }

    public void stopRefresh() {
        setRefresh(false);
    }

    /**
     * Setting true also clears loadComplete, so a refresh reopens paging; setting false leaves
     * loadComplete as it is.
     */
    public void setRefresh(boolean refresh) {
        isRefreshing = refresh;
        if (isRefreshing)
            loadComplete = false;
    }

    public void loadComplete() {
        loadComplete = true;
    }

    public abstract void requestNextPage();
}
