/*
 * Fetches a doll's catch history one page at a time from the room manager and reports to the view.
 * On success it passes the list with a first-page flag, ends load-more and updates the empty
 * state. On error it updates the empty state and resets load-more. Nothing reaches the view once
 * it is detached.
 */
package com.braralor.cn.ui.fragment.record;

import android.content.Intent;

import com.prinonix.lib.sdk.DataCallback;
import com.prinonix.lib.sdk.WawaClient;
import com.prinonix.lib.sdk.bean.WwRoomCatchRecordItem;
import com.prinonix.lib.sdk.room.WwRoomManager;
import com.cymevio.base.mvp.BaseMvpPresenter;

import java.util.List;

/**
 * 抓取记录
 **/

public class CatchRecordPresenter extends BaseMvpPresenter<CatchRecordContract.CatchRecordViewContract> implements CatchRecordContract.CatchRecordPresenterContract {
    private static final String TAG = CatchRecordPresenter.class.getSimpleName();

    private int pageNumber = 1;

    @Override
    public boolean initData(Intent intent) {
        // No extras are needed, so setup always succeeds.
        return true;
    }

    @Override
    public void loadHistory(int dollRid, final int page) {
        WawaClient.getManager(WwRoomManager.class).requestCatchHistory(dollRid, page, new DataCallback<List<WwRoomCatchRecordItem>>() {
            @Override
            public void onSuccess(List<WwRoomCatchRecordItem> wwRoomCatchRecordItems) {
                deliverRecords(wwRoomCatchRecordItems);
            }

            public void deliverRecords(List<WwRoomCatchRecordItem> wwRoomCatchRecordItems) {
                if (view != null) {
                    // page is final so the callback can read it, and page 1 tells the view to
                    // replace its rows rather than append.
                    view.showRecords(wwRoomCatchRecordItems, page == 1);
                    view.endLoadMore();
                    view.showErrorState();
                }
            }

            @Override
            public void onError(int code, Throwable e) {
                super.onError(code, e);
                if (view != null) {
                    view.showErrorState();
                    view.finishLoadMore();
                }
            }
        });


    }


    @Override
    public int getPageNumber() {
        return pageNumber;
    }
}
