/*
 * Declares the home screen's view and presenter sides: the view shows banners, room pages, an
 * error state and load-more and refresh endings, while the presenter loads rooms by page number,
 * reports its page and refreshes.
 */
package com.braralor.cn.ui.main.home;

import com.braralor.cn.models.banner.Banner;
import com.braralor.cn.models.core.Room;
import com.cymevio.base.mvp.IBasePresenter;
import com.cymevio.base.mvp.IBaseView;

import java.util.List;

public interface HomeContract {
    interface HomeContractView extends IBaseView {
        void showBanners(List<Banner> bannerList);

        void showRooms(List<Room> rooms, boolean reload, long serverTime);

        void showErrorState(boolean error);

        void onLoadMoreComplete();

        void onLoadMoreEnd();

        void finishRefresh();
    }

    interface HomeContractPresenter extends IBasePresenter<HomeContractView> {
        void loadRooms(int page);

        int getPage();

        void refresh();
    }
}
