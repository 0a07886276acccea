/*
 * Declares the callbacks LiveBottomPresenter uses to update the bottom bar after its requests and
 * checks: balance display, start-button state, the recharge prompt and the novice-trial fallback.
 */
package com.braralor.cn.ui.live.livebottom;

import com.cymevio.base.mvp.IBaseView;

public interface LiveBottomContract {


    interface LiveBottomUi extends IBaseView {
        /**
         * 更新娃娃币数量
         */
        void refreshPrice();

        void onCameraStatusChanged(int status);

        /**
         * 更新按钮状态
         */
        void updateStartState();

        /**
         * 展示充值
         */
        void showRecharge();

        void onGameUnavailable();
    }
}
