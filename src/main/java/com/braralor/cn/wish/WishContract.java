/*
 * Declares the callbacks the presenter uses to report each upload result, a submitted wish and a
 * finished request, and an empty presenter contract bound to that view.
 */
package com.braralor.cn.wish;

import com.cymevio.base.mvp.IBasePresenter;
import com.cymevio.base.mvp.IBaseView;

/**
 * 心愿单CI
 */
public interface WishContract {
    interface WishViewContract extends IBaseView {
        void onImageUploaded(String path);

        void onWishSubmitted();

        void onRequestFinished();
    }

    interface WishPresenterContract extends IBasePresenter<WishViewContract> {

    }
}
