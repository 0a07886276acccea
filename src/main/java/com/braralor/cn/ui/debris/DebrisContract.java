/*
 * Sets out the calls between the debris screen and its presenter: the view triggers server
 * exchange and round advance, and the presenter updates the counter, reloads slots and shows the
 * reward button.
 */
package com.braralor.cn.ui.debris;

import com.cymevio.base.mvp.IBasePresenter;
import com.cymevio.base.mvp.IBaseView;

public interface DebrisContract {

    interface DebrisContractPresenter extends IBasePresenter<DebrisContractView> {
        void exchangeDebris(int debrisId);

        void advanceCounter();
    }

    interface DebrisContractView extends IBaseView {
        void showRewardButton();

        void setChanceText(int num);

        void reloadItems();
    }
}
