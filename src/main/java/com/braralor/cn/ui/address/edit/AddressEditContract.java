/*
 * Pairs the address editor's presenter with its view, which exposes toggling area picking and
 * receiving the saved address.
 */
package com.braralor.cn.ui.address.edit;

import com.prinonix.lib.sdk.bean.WwAddress;
import com.cymevio.base.mvp.IBasePresenter;
import com.cymevio.base.mvp.IBaseView;

public class AddressEditContract {
    interface Presenter extends IBasePresenter<View2> {

    }


    interface View2 extends IBaseView {

        void setAddressClickable(boolean clickable);

        void onAddressSaved(WwAddress address);
    }
}
