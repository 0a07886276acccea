/*
 * Pairs the splash interfaces: the activity calls loadSplashData, and the presenter can answer
 * through the view's image, login navigation and guide methods.
 */
package com.braralor.cn.ui.splash;

import com.cymevio.base.mvp.IBasePresenter;
import com.cymevio.base.mvp.IBaseView;

public interface SplashContract {

    interface SplashPresenterApi extends IBasePresenter<SplashViewApi> {

        void loadSplashData();

    }

    interface SplashViewApi extends IBaseView {

        void showSplashImage(String url, boolean isFromCache);

        void navigateToLogin();

        void showGuidePages();

    }

}
