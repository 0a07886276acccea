/*
 * Defines the doll detail screen's view and presenter: the presenter selects a doll, loads its
 * detail and pushes the detail, the fragment list and optional share content to the view.
 */
package com.braralor.cn.ui.dollfragments;

import com.share.ShareContent;
import com.braralor.cn.models.doll.DollFragmentsBean;
import com.cymevio.base.mvp.IBasePresenter;
import com.cymevio.base.mvp.IBaseView;

import java.util.List;

public class DollDetailContract {
    interface DollDetailView extends IBaseView {
        void showSelected(int position);
        void showDetail(DollFragmentsBean selectedDoll);
        void showDolls(List<DollFragmentsBean> dolls);

        /**
         * Called only when the detail response turns sharing on, and separately from showDolls.
         */
        void showShareContent(ShareContent shareContent);
    }

    interface DollDetailPresenter extends IBasePresenter<DollDetailView> {
        void selectDoll(DollFragmentsBean doll);
        void loadDetail();
        void redeem(String id);
    }
}
