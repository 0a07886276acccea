/*
 * Holds the address being edited as an original parsed from the intent plus a separately
 * changeable working copy, and sends the copy to the user manager as an add or an update. Whether
 * an original exists decides both the mode and what counts as a change.
 */
package com.braralor.cn.ui.address.edit;

import android.content.Intent;

import com.prinonix.lib.sdk.util.JsonUtil;
import com.prinonix.lib.sdk.DataCallback;
import com.prinonix.lib.sdk.WawaClient;
import com.prinonix.lib.sdk.bean.WwAddress;
import com.prinonix.lib.sdk.user.WwUserManager;
import com.cymevio.base.mvp.BaseMvpPresenter;

public class AddressEditPresenter extends BaseMvpPresenter<AddressEditContract.View2>
        implements AddressEditContract.Presenter {
    private WwAddress originalAddress;
    private WwAddress editingAddress;

    /**
     * With no original, the working copy stays null until getEditingAddress creates a blank one. A
     * failed clone is only logged, leaving the copy null, and initData reports success in every
     * case.
     */
    @Override
    public boolean initData(Intent intent) {
        try {
            originalAddress = JsonUtil.fromJson(intent.getStringExtra("address"), WwAddress.class);
            if (originalAddress != null) {
                editingAddress = originalAddress.clone();
            }
        } catch (CloneNotSupportedException e) {
            e.printStackTrace();
        }
        return true;
    }

    public boolean isNewAddress() {
        return originalAddress == null;
    }

    public WwAddress getOriginalAddress() {
        return originalAddress;
    }

    /**
     * Creates a blank address on first use, so callers never receive null.
     */
    public WwAddress getEditingAddress() {
        if (editingAddress == null) {
            editingAddress = new WwAddress();
        }

        return editingAddress;
    }

    /**
     * With an original, any difference from the working copy counts. For a new address, once the
     * working copy exists it is compared against null, which under the usual equals contract is
     * unequal, so any touch counts as a change.
     */
    public boolean hasChanges() {
        if (originalAddress != null || editingAddress != null) {
            return !getEditingAddress().equals(originalAddress);
        } else {
            //新增地址
            return false;
        }
    }

    public void save() {
        if (isNewAddress()) {
            addAddress();
        } else {
            updateAddress();
        }
    }

    private void addAddress() {
        WawaClient.getManager(WwUserManager.class).requestAddAddress(editingAddress, new DataCallback() {

            @Override
            public void onSuccess(Object data) {
                onAddAddressResult((WwAddress) data);
            }

            public void onAddAddressResult(WwAddress address) {
                if (null != view) {
                    view.onAddressSaved(address);
                }
            }
        });
    }

    /**
     * The view receives the local working copy, not the object the server returned.
     */
    private void updateAddress() {
        WawaClient.getManager(WwUserManager.class).requestUpdateAddress(editingAddress, new DataCallback() {

            @Override
            public void onSuccess(Object data) {
                onUpdateAddressResult((WwAddress) data);
            }

            public void onUpdateAddressResult(WwAddress address) {
                if (null != view) {
                    view.onAddressSaved(editingAddress);
                }
            }
        });
    }
}
