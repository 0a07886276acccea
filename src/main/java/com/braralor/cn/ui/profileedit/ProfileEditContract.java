/*
 * Defines the contract between the profile edit presenter and its view, which must offer
 * refreshAvatar.
 */
package com.braralor.cn.ui.profileedit;

import com.cymevio.base.mvp.IBasePresenter;
import com.cymevio.base.mvp.IBaseView;

public interface ProfileEditContract {
    interface Presenter extends IBasePresenter<View2> {

    }

    interface View2 extends IBaseView {
        void refreshAvatar();
    }
}
