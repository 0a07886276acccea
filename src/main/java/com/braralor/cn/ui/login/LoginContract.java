/*
 * Contract between the login screen and its presenter: the presenter runs authorization and the
 * server login, then reports through the view's callbacks.
 */
package com.braralor.cn.ui.login;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.cymevio.base.mvp.IBasePresenter;
import com.cymevio.base.mvp.IBaseView;

public interface LoginContract {
    interface LoginView extends IBaseView {
         void onLoginSuccess();

        void onLoginFailed();
    }

    interface LoginPresenter extends IBasePresenter<LoginView> {
        void loginWithPlatform(SHARE_MEDIA platform);

        /**
         * The presenter passes type 2 for WeChat.
         */
        void login(int type, String accessToken, String openid);
    }
}
