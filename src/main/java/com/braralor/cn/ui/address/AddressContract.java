package com.braralor.cn.ui.address;

import com.prinonix.lib.sdk.bean.WwAddress;
import com.cymevio.base.mvp.IBasePresenter;
import com.cymevio.base.mvp.IBaseView;

import java.util.List;

/**
 * Groups the MVP contracts for the address screens. The manager view extends the chooser view, so
 * both receive showAddresses, and the manager presenter adds default-setting and deletion, each
 * carrying the row position back to updateDefault or removeAddress.
 */
public class AddressContract {

    interface ChooseViewContract extends IBaseView {

        void showAddresses(List<WwAddress> addresses);
    }

    interface ChoosePresenterContract<V extends ChooseViewContract> extends IBasePresenter<V> {

        void loadAddresses();
    }

    interface ManagerViewContract extends ChooseViewContract {

        void updateDefault(boolean success, int position);

        void removeAddress(int position);
    }

    interface ManagerPresenterContract extends ChoosePresenterContract<ManagerViewContract> {

        void setDefaultAddress(int addressId, int position);

        void deleteAddress(int addressId, int position);
    }

}
