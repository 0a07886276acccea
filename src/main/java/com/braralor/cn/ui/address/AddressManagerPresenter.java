/*
 * Adds default-setting and deletion requests to the inherited address loading. Each outcome goes
 * to the manager view with the row position captured at call time.
 */
package com.braralor.cn.ui.address;

import android.content.Intent;

import com.prinonix.lib.sdk.DataCallback;
import com.prinonix.lib.sdk.WawaClient;
import com.prinonix.lib.sdk.bean.WwEmptyResponse;
import com.prinonix.lib.sdk.user.WwUserManager;

public class AddressManagerPresenter extends AddressChoosePresenter<AddressContract.ManagerViewContract> implements AddressContract.ManagerPresenterContract {
    @Override
    public boolean initData(Intent intent) {
        return true;
    }

    @Override
    public void setDefaultAddress(int addressId, final int position) {
        WawaClient.getManager(WwUserManager.class).requestSetDefaultAddress(addressId, new DataCallback() {
            @Override
            public void onSuccess(Object data) {
                // A reply whose isSuccess is false is passed on as a failure, which makes the view
                // restore the row.
                handleDefaultResult((WwEmptyResponse) data);
            }

            public void handleDefaultResult(WwEmptyResponse response) {
                if (null != view) {
                    view.updateDefault(response.isSuccess(), position);
                }
            }

            @Override
            public void onError(int error_code, Throwable cause) {
                // Request errors also report failure, so the checkbox the user toggled is reset
                // rather than left changed.
                super.onError(error_code, cause);
                if (null != view) {
                    view.updateDefault(false, position);
                }
            }
        });
    }

    @Override
    public void deleteAddress(int addressId, final int position) {
        WawaClient.getManager(WwUserManager.class).requestDeleteAddress(addressId, new DataCallback() {
            @Override
            public void onSuccess(Object data) {
                handleDeleteResult((WwEmptyResponse) data);
            }

            public void handleDeleteResult(WwEmptyResponse response) {
                // The row is removed only for a successful response; otherwise the list is left as
                // it is.
                if (null != view && response.isSuccess()) {
                    view.removeAddress(position);
                }
            }
        });
    }
}
