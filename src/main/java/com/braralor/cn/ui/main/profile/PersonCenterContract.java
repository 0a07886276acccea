/*
 * Defines the calls the profile presenter makes into the profile view: user details, coin balance,
 * unread task count and spoils count, plus a call when a refresh ends.
 */
package com.braralor.cn.ui.main.profile;

import com.braralor.cn.models.user.Rich;
import com.braralor.cn.models.user.User;
import com.cymevio.base.mvp.IBasePresenter;
import com.cymevio.base.mvp.IBaseView;

public interface PersonCenterContract {

    interface PersonCenterView extends IBaseView {
        void showUser(User user);

        void showRich(Rich rich);

        void showUnreadCount(int unread);

        void finishRefresh();

        void showRechargeButton();

        void showSpoils();
    }

    /**
     * Empty: the fragment calls the implementation's package-private load methods directly.
     */
    interface PersonCenterPresenter extends IBasePresenter<PersonCenterView> {

    }
}
