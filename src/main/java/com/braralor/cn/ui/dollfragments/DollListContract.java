/*
 * Defines the doll list screen's view and presenter: loadDolls ends in either showDolls with the
 * depot list or showError with a failed request's message.
 */
package com.braralor.cn.ui.dollfragments;

import com.braralor.cn.models.doll.DollFragmentsBean;
import com.cymevio.base.mvp.IBasePresenter;
import com.cymevio.base.mvp.IBaseView;

import java.util.List;

class DollListContract {
    interface DollListView extends IBaseView {
        void showDolls(List<DollFragmentsBean> dolls);
        void showError(String message);
    }

    interface DollListPresenter extends IBasePresenter<DollListView> {
        void loadDolls();
    }
}
