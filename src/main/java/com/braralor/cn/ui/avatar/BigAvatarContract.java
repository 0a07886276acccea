package com.braralor.cn.ui.avatar;

import com.cymevio.base.mvp.IBasePresenter;
import com.cymevio.base.mvp.IBaseView;

import java.io.File;

public interface BigAvatarContract {
    interface BigAvatarView extends IBaseView {
        /**
         * The new avatar is in place; url is its key on the image server.
         */
        void showAvatarUrl(String url);
    }

    interface Presenter extends IBasePresenter<BigAvatarView> {
        void uploadAvatar(File file);
    }
}
