/*
 * Loads banners and recommended room pages through BannerApi and RoomApi, and pushes each result
 * to the attached HomeContractView. Separate in-flight flags allow one banner request and one room
 * request at a time. Every callback checks that a view is still attached before using it. Room
 * pages count from 1: page 1 replaces the shown list, and the page number advances only after a
 * page of at least six rooms.
 */
package com.braralor.cn.ui.main.home;

import android.content.Intent;

import com.dalletec.frame.widget.toast.Toaster;
import com.cydezo.http.HttpCallback;
import com.cydezo.ui.error.RequestError;
import com.braralor.cn.api.BannerApi;
import com.braralor.cn.api.RoomApi;
import com.braralor.cn.session.UserSession;
import com.braralor.cn.models.HomeListData;
import com.braralor.cn.models.banner.Banner;
import com.braralor.cn.models.core.Room;
import com.cymevio.base.bean.ListData;
import com.cymevio.base.mvp.BaseMvpPresenter;
import com.cymevio.base.mvp.IBaseView;

import java.util.ArrayList;
import java.util.List;

public class HomePresenter extends BaseMvpPresenter<HomeContract.HomeContractView> implements HomeContract.HomeContractPresenter {
    /**
     * Set after a banner result reaches an attached view; after that, loadBanners fetches again
     * only when forced.
     */
    private boolean bannersLoaded = false;
    private boolean bannersLoading = false;
    /**
     * True from the start of a room request until its result or failure callback; loadRooms and
     * refresh consult it, and the fragment's poll reads it through isRoomsLoading.
     */
    private boolean roomsLoading = false;
    /**
     * Next page for load-more; refresh sets it to 1 and each full page increments it.
     */
    private int page = 1;

    @Override
    public boolean initData(Intent intent) {
        return true;
    }

    /**
     * Does nothing while UserSession reports banners hidden; otherwise it fetches on first use or
     * when forced.
     */
    public void loadBanners(boolean force) {
        if (UserSession.isBannerHidden()) {
            return;
        }
        if (!bannersLoaded || force) {
            requestBanners();
        }
    }

    /**
     * A result that arrives with no view attached leaves bannersLoaded false, so the next
     * loadBanners fetches again. setError ends the refresh spinner but keeps bannersLoaded as it
     * was, while failWith clears it.
     */
    private void requestBanners() {
        if (!bannersLoading) {
            bannersLoading = true;
            BannerApi.getAppBanners(new HttpCallback<ListData<Banner>>() {
                @Override
                public void onResult(ListData<Banner> banners) {
                    bannersLoading = false;
                    if (view != null) {
                        view.showBanners(banners.list);
                        bannersLoaded = true;
                    }
                }

                @Override
                public void setError(RequestError error) {
                    super.setError(error);
                    bannersLoading = false;
                    if (view != null) {
                        view.finishRefresh();
                    }
                }

                @Override
                public void failWith(Throwable e) {
                    super.failWith(e);
                    bannersLoaded = false;
                    bannersLoading = false;
                }
            });
        }
    }

    public boolean isRoomsLoading() {
        return roomsLoading;
    }

    @Override
    public void loadRooms(final int page) {
        // Calls made during a request are dropped. This includes refresh(), which then leaves page
        // to that request.
        if (roomsLoading) {
            return;
        }
        roomsLoading = true;
        RoomApi.getRecommendRooms(page, new HttpCallback<HomeListData<Room>>() {
            @Override
            public void onResult(HomeListData<Room> data) {
                if (view != null) {
                    // Example: page 1 with 10 rooms replaces the list, keeps load-more on and sets
                    // page to 2; page 2 with 3 rooms appends them, ends load-more and leaves page
                    // at 2.
                    view.showRooms(data.list, page == 1, data.serverTime);
                    view.showErrorState(false);
                    if (data.list.size() < 6) {
                        view.onLoadMoreEnd();
                    } else {
                        view.onLoadMoreComplete();
                        HomePresenter.this.page++;
                    }
                }
                // The flag is cleared even when no view is attached, so later requests are not
                // blocked.
                roomsLoading = false;
                if (view != null) {
                    view.finishRefresh();
                }
            }

            @Override
            public void failWith(Throwable e) {
                super.failWith(e);
                if (view != null) {
                    view.showErrorState(true);
                }
                roomsLoading = false;
                if (view != null) {
                    view.finishRefresh();
                }
                // The toast shows the exception message, using the activity context from
                // getActivityHandler().
                Toaster.showShort(getActivityHandler().getActivityContext(), e.getMessage());
            }
        });
    }

    @Override
    public int getPage() {
        return page;
    }

    /**
     * Always requests page 1, so the result replaces the list; the page field is reset only when
     * no request is running.
     */
    @Override
    public void refresh() {
        if (!roomsLoading) {
            page = 1;
        }
        loadRooms(1);
    }

    private static final String TAG = HomePresenter.class.getSimpleName();

    /**
     * 过滤掉不可用的
     */
    private List<Room> filterAvailable(List<Room> data) {
        // Builds a new list of the non-null rooms that pass Room.available, in their original
        // order, and leaves the input list unchanged.
        List<Room> rooms = new ArrayList<>();
        for (int i = 0; i < data.size(); i++) {
            Room room = data.get(i);
            if (room != null && Room.available(room)) {
                rooms.add(room);
            }
        }
        return rooms;
    }

    public void attachView(HomeContract.HomeContractView view) {
        super.attach(view);
    }

    @Override
    public void detach() {
        super.detach();
    }

    /**
     * Casts to HomeContractView, so attaching any other IBaseView throws ClassCastException.
     */
    @Override
    public void attach(IBaseView view) {
        attachView((HomeContract.HomeContractView) view);
    }
}
