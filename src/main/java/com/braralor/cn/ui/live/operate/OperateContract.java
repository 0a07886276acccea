/*
 * Pairs the operate view and presenter interfaces; the view adds only setControlsEnabled to the
 * base view.
 */
package com.braralor.cn.ui.live.operate;

import com.cymevio.base.mvp.IBasePresenter;
import com.cymevio.base.mvp.IBaseView;

public class OperateContract {

    interface View2 extends IBaseView {
        void setControlsEnabled(boolean enabled);
    }

    interface Presenter extends IBasePresenter<OperateContract.View2> {

    }
}
