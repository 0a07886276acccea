/*
 * Fetches one page of a user's wardrobe at a time and hands each result to the view, first as
 * stats and then as its item list. It keeps the next page number and a last-page flag, which
 * DisplayActivity reads before asking for more.
 */
package com.braralor.cn.ui.displaycase;

import android.content.Intent;

import com.prinonix.lib.sdk.DataCallback;
import com.prinonix.lib.sdk.WawaClient;
import com.prinonix.lib.sdk.bean.display.WwWardrobe;
import com.prinonix.lib.sdk.bean.display.WwWardrobeItem;
import com.prinonix.lib.sdk.user.WwUserManager;
import com.cymevio.base.mvp.BaseMvpPresenter;

public class DisplayPresenter extends BaseMvpPresenter<DisplayContract.ViewContract>
        implements DisplayContract.PresenterContract {

    private static final String TAG = DisplayPresenter.class.getSimpleName();

    @Override
    public boolean initData(Intent intent) {
        return true;
    }


    /**
     * Set once a response has fewer than 20 items; after that, requestWardrobe ignores every call.
     */
    private boolean lastPageReached;
    /**
     * Next page to ask for. It starts at 1 and goes up by one after each successful response,
     * whatever page was passed in.
     */
    private int page = 1;

    @Override
    public void requestWardrobe(int uid, int page) {
        if (lastPageReached) return;

        WawaClient.getManager(WwUserManager.class).requestUserWardrobe(uid, page, new DataCallback() {
            @Override
            public void onSuccess(Object o) {
                handleWardrobe((WwWardrobe<WwWardrobeItem>) o);
            }

            public void handleWardrobe(WwWardrobe<WwWardrobeItem> wardrobe) {
                // The page state below is still updated when no view is attached.
                if (view !=null){
                    view.showWardrobe(wardrobe);
                    view.showItems(wardrobe.getList());
                }
                // A short page, for example 15 items, means there is no more data.
                if (wardrobe.getList().size() < 20) {
                    lastPageReached = true;
                }
                DisplayPresenter.this.page++;
            }
        });
    }

    @Override
    public boolean isLastPage() {
        return lastPageReached;
    }

    @Override
    public int getPage() {
        return page;
    }
}
