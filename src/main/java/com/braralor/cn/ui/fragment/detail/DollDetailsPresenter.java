/*
 * Fetches a doll's detail through the WwRoomManager obtained from WawaClient and hands the result
 * to the attached view. Only success is handled, and the view is checked for null because it may
 * no longer be attached when the callback runs.
 */
package com.braralor.cn.ui.fragment.detail;

import android.content.Intent;

import com.prinonix.lib.sdk.DataCallback;
import com.prinonix.lib.sdk.WawaClient;
import com.prinonix.lib.sdk.bean.WwWawaDetail;
import com.prinonix.lib.sdk.room.WwRoomManager;
import com.cymevio.base.mvp.BaseMvpPresenter;

public class DollDetailsPresenter extends BaseMvpPresenter<DollDetailsContract.DetailView> implements
        DollDetailsContract.Presenter {


    @Override
    public boolean initData(Intent intent) {
        // Needs nothing from the intent and always reports success.
        return true;
    }


    void requestDetail(int uid) {
        WawaClient.getManager(WwRoomManager.class).requestWawaDetail(uid, new DataCallback<WwWawaDetail>() {
            @Override
            public void onSuccess(WwWawaDetail data) {
                deliverDetail(data);
            }

            public void deliverDetail(WwWawaDetail data) {
                if (view != null) {
                    view.showDetail(data);
                }
            }
        });
    }

}
