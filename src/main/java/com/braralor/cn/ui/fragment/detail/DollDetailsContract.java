/*
 * Pairs the doll-detail presenter with its view, whose single callback showDetail receives a
 * loaded WwWawaDetail.
 */
package com.braralor.cn.ui.fragment.detail;

import com.prinonix.lib.sdk.bean.WwWawaDetail;
import com.cymevio.base.mvp.IBasePresenter;
import com.cymevio.base.mvp.IBaseView;

public interface DollDetailsContract {

    interface Presenter extends IBasePresenter<DollDetailsContract.DetailView> {

    }

    interface DetailView extends IBaseView {

        void showDetail(WwWawaDetail data);

    }
}
