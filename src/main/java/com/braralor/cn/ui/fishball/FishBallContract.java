/*
 * Defines the fishball list's view and presenter contract: the presenter loads or refreshes
 * numbered pages, and the view receives each page and its load-more and refresh state.
 */
package com.braralor.cn.ui.fishball;

import com.braralor.cn.models.FishBallModel;
import com.cymevio.base.mvp.IBasePresenter;
import com.cymevio.base.mvp.IBaseView;

import java.util.List;

public interface FishBallContract {

    interface View2 extends IBaseView {
        void showFishBalls(List<FishBallModel> list,boolean isRefresh);
        void showLoadMoreComplete();
        void showLoadMoreEnd();
        void hideRefreshing();
    }

    interface Presenter extends IBasePresenter<View2> {
        void loadData(int page);
        boolean isLoading();
        int getPage();
        void refresh(int page);
    }

}
