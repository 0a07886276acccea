/*
 * Fetches the current user's address list from the user manager and hands it to the attached view.
 * The type parameter lets the manager presenter reuse this loading with its own view contract.
 */
package com.braralor.cn.ui.address;

import android.content.Intent;

import com.prinonix.lib.sdk.DataCallback;
import com.prinonix.lib.sdk.WawaClient;
import com.prinonix.lib.sdk.bean.WwAddress;
import com.prinonix.lib.sdk.user.WwUserManager;
import com.cymevio.base.mvp.BaseMvpPresenter;

import java.util.List;

/**
 * @description: 收货地址列表
 */
public class AddressChoosePresenter<V extends AddressContract.ChooseViewContract> extends BaseMvpPresenter<V> implements AddressContract.ChoosePresenterContract<V> {
    @Override
    public boolean initData(Intent intent) {
        return true;
    }

    @Override
    public void loadAddresses() {
        WawaClient.getManager(WwUserManager.class).requestMyAddressList(new DataCallback() {
            @Override
            public void onSuccess(Object data) {
                List<WwAddress> addresses = (List<WwAddress>) data;
                handleAddresses(addresses);
            }

            public void handleAddresses(List<WwAddress> addresses) {
                // The view may have detached before the asynchronous reply arrives, so delivery is
                // skipped when it is null.
                if (null != view) {
                    view.showAddresses(addresses);
                }
            }
        });
    }

}
