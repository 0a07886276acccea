/*
 * Shows the home screen as a two-column grid of rooms under an optional banner header, with
 * pull-to-refresh, load-more paging and an empty or error view. HomePresenter delivers data
 * through the HomeContractView callbacks. The fragment asks it for banners and rooms in initView,
 * on pull, on an empty-view tap, on each resume and from a 15-second poll. The paused and
 * viewDestroyed flags are set by touch, lifecycle and visibility changes, and they gate that poll
 * so it does not refresh while the list is held or the view is gone. showRooms restarts the poll
 * timer after every delivered page, and onDestroy cancels it.
 */
package com.braralor.cn.ui.main.home;

import android.databinding.DataBindingUtil;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;

import com.braberex.socket.control.HandlerUtils;
import com.dalletec.frame.util.ClickUtils;
import com.dalletec.frame.util.DensityUtil;
import com.dalletec.frame.net.NetworkUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.braralor.cn.widget.EmptyCustomView;
import com.braralor.cn.R;
import com.braralor.cn.databinding.FragmentHomeBinding;
import com.braralor.cn.databinding.FragmentHomeHeaderBinding;
import com.braralor.cn.util.ImageUrlUtils;
import com.braralor.cn.util.ThreadUtils;
import com.braralor.cn.models.banner.Banner;
import com.braralor.cn.models.core.Room;
import com.braralor.cn.ui.SchemeHandlerActivity;
import com.braralor.cn.ui.live.LiveActivity;
import com.braralor.cn.widget.GridSpaceDecoration;
import com.braralor.cn.widget.HeaderSpaceDecoration;
import com.cymevio.base.mvp.BaseMvpFragment;

import java.util.ArrayList;
import java.util.List;

public class HomeFragment extends BaseMvpFragment<HomePresenter, FragmentHomeBinding> implements HomeContract.HomeContractView {

    private SmartRefreshLayout refreshLayout;
    private RoomAdapter adapter;
    private FragmentHomeHeaderBinding headerBinding;
    /**
     * True once the first visible adapter position exceeds the span count of 2, and recomputed on
     * every scroll callback; for example, position 3 sets it and position 2 clears it.
     */
    private boolean scrolledPastThreshold = false;
    /**
     * Set by a touch-down on the list, by onPause and by hiding through setUserVisibleHint;
     * cleared on touch-up or cancel and in onResume. While it is true the poll skips its refresh.
     */
    private boolean paused = false;
    /**
     * Becomes true in onDestroyView and is not cleared anywhere in this class, so the poll stops
     * refreshing once the view is torn down.
     */
    private boolean viewDestroyed = false;
    /**
     * Milliseconds the refresh layout waits before closing its refreshing state, used by both
     * refresh() and finishRefresh().
     */
    private final int refreshDelay = 1000;
    /**
     * Reschedules itself before checking anything, so the 15-second cycle keeps running even on
     * passes that skip work; it calls presenter.refresh() only when the list is not paused, the
     * view still exists and no room request is in flight.
     */
    private Runnable pollTask = new Runnable() {
        @Override
        public void run() {
            HandlerUtils.removeCallbacks(pollTask);
            HandlerUtils.postDelayed(pollTask, 15 * 1000);
            if (paused || viewDestroyed) {
                return;
            }
            if (presenter.isRoomsLoading()) {
                return;
            }
            presenter.refresh();
        }
    };

    /**
     * Creates the fragment with an empty argument bundle; no argument is read back in this class.
     */
    public static HomeFragment newInstance() {
        Bundle args = new Bundle();
        HomeFragment fragment = new HomeFragment();
        fragment.setArgumentsData(args);
        return fragment;
    }

    @Override
    protected int requestLayoutId() {
        return R.layout.fragment_home;
    }

    @Override
    protected void setViewData(Bundle savedInstanceState) {

    }

    /**
     * Builds the adapter before any request, so showBanners has an adapter to attach the header to
     * and the first refresh has a list to fill with page 1.
     */
    @Override
    protected void initView(View view) {
        refreshLayout = mBinding.refreshLayout;
        refreshLayout.setOnRefreshListener(this::onRefresh);

        mBinding.recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                GridLayoutManager glm = (GridLayoutManager) mBinding.recyclerView.getLayoutManager();
                int firstVisibleItemPosition = glm.findFirstVisibleItemPosition();
                scrolledPastThreshold = firstVisibleItemPosition > glm.getSpanCount();
            }
        });
        mBinding.recyclerView.addItemDecoration(new GridSpaceDecoration(DensityUtil.dp2px(7.0F), DensityUtil.dp2px(7.0F), true));
        mBinding.recyclerView.addItemDecoration(new HeaderSpaceDecoration(getActivity(), 52, 0, 2));
        // With no item animator, setNewData and addData redraw rows without change animations.
        mBinding.recyclerView.setItemAnimator(null);
        mBinding.recyclerView.setHasFixedSize(true);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(), 2);
        mBinding.recyclerView.setLayoutManager(gridLayoutManager);
        adapter = new RoomAdapter(new ArrayList<Room>());
        mBinding.recyclerView.setAdapter(adapter);
        // Load-more fires while the list is still within six items of its end, so the next page is
        // requested before the user reaches the last row.
        adapter.setPreLoadNumber(6);
        adapter.setOnLoadMoreListener(this::loadMore, mBinding.recyclerView);
        mBinding.recyclerView.addOnItemTouchListener(new com.chad.library.adapter.base.listener.OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
                // Opens LiveActivity with the room at the touched position, but only when
                // ClickUtils.isClickable() returns true.
                if (ClickUtils.isClickable()) {
                    LiveActivity.start(getActivity(), (Room) adapter.getItem(i));
                }
            }
        });
        // Returns false, so scrolling and clicks still get the touch. paused is set on ACTION_DOWN
        // and cleared by ACTION_UP, ACTION_CANCEL or onResume.
        mBinding.recyclerView.setOnTouchListener((view1, motionEvent) -> handleTouch(view1, motionEvent));
        // First registration of the scroll listener; onResume removes and re-adds it so it stays
        // registered once.
        mBinding.recyclerView.addOnScrollListener(scrollListener);

        // Tapping the empty view retries the banners without forcing and reloads page 1 of the
        // rooms.
        mBinding.emptyView.setOnLayoutClickListener(view1 -> reload(view1));

        presenter.loadBanners(false);
        presenter.refresh();
    }

    /**
     * Pull-to-refresh entry: the passed layout is ignored and the shared refresh() path runs.
     */
    private void onRefresh(com.scwang.smartrefresh.layout.api.RefreshLayout refreshLayout) {
        Log.i("xyz", "onRefresh");
        refresh();
    }

    /**
     * Requests the page the presenter has advanced to; the presenter drops the call while another
     * room request is running.
     */
    final void loadMore() {
        presenter.loadRooms(presenter.getPage());
    }

    /**
     * ACTION_MOVE and other actions leave paused unchanged, so it stays true for the whole
     * gesture.
     */
    private boolean handleTouch(View view, MotionEvent motionEvent) {
        if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
            paused = true;
        } else if (motionEvent.getAction() == MotionEvent.ACTION_UP
                || motionEvent.getAction() == MotionEvent.ACTION_CANCEL) {
            paused = false;
        }
        return false;
    }

    private void reload(View view) {
        presenter.loadBanners(false);
        presenter.refresh();
    }

    /**
     * With network, the spinner is scheduled to close after refreshDelay; without network it stays
     * until a presenter callback calls finishRefresh(). Banners are forced only when there is no
     * header or its banner is empty, so a pull retries a missing banner but does not refetch one
     * already shown.
     */
    public void refresh() {
        if (NetworkUtils.isNetworkAvailable(getActivity())) {
            refreshLayout.finishRefresh(refreshDelay);
        }
        presenter.loadBanners(headerBinding == null || headerBinding.banner.isEmpty());
        presenter.refresh();
    }

    /**
     * clear is true for page 1, which replaces the list, while later pages append. The poll is
     * restarted so the next automatic refresh comes 15 seconds after the latest data.
     */
    @Override
    public void showRooms(List<Room> rooms, boolean clear, long serverTime) {
        if (clear) {
            adapter.setNewData(rooms);
        } else {
            adapter.addData(rooms);
        }
        adapter.setServerTime(serverTime);
        HandlerUtils.removeCallbacks(pollTask);
        ThreadUtils.postDelayed(pollTask, 15000L);
    }

    /**
     * Maps pager visibility onto the lifecycle methods: becoming visible while resumed runs
     * onResume, which also refreshes, and becoming hidden runs onPause. Calls made before the
     * fragment is added are ignored.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (!isAdded()) {
            return;
        }
        if (isVisibleToUser && isResumed()) {
            onResume();
        } else if (!isVisibleToUser) {
            onPause();
        }
    }

    /**
     * Pauses the poll and detaches the scroll listener, so it gets no scroll-state callbacks while
     * the screen is inactive.
     */
    @Override
    public void onPause() {
        super.onPause();
        paused = true;
        if (scrollListener != null)
            mBinding.recyclerView.removeOnScrollListener(scrollListener);
    }

    /**
     * Removing before adding keeps a single registration of scrollListener whether or not onPause
     * ran. Each resume also reloads page 1; if a room request is still running, the presenter
     * drops this call.
     */
    @Override
    public void onResume() {
        super.onResume();
        paused = false;
        mBinding.recyclerView.removeOnScrollListener(scrollListener);
        mBinding.recyclerView.addOnScrollListener(scrollListener);
        presenter.refresh();
    }

    /**
     * Marks the view as gone so later poll runs return without touching the presenter.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        viewDestroyed = true;
    }

    /**
     * Cancels any pending poll so it does not run after the fragment is destroyed.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (pollTask != null) {
            ThreadUtils.removeCallbacks(pollTask);
        }
    }

    /**
     * More pages may follow: the loading footer ends and load-more stays enabled.
     */
    @Override
    public void onLoadMoreComplete() {
        adapter.loadMoreComplete();
        adapter.setEnableLoadMore(true);
    }

    /**
     * The last page has arrived: the end footer is shown and load-more stays off until
     * onLoadMoreComplete enables it after a later full page.
     */
    @Override
    public void onLoadMoreEnd() {
        adapter.loadMoreEnd();
        adapter.setEnableLoadMore(false);
    }

    /**
     * Error type chosen: an error with network and no banner gives TYPE_LOAD_FAILED. An error
     * without network, with an empty list and no banner, gives TYPE_NETWORK_ERROR. An empty list
     * with no error and no banner gives TYPE_EMPTY. Anything with a banner, or rows without an
     * error, gives TYPE_HIDE.
     */
    @Override
    public void showErrorState(boolean hasError) {
        //先根据有没有网络，判断有没有有发生错误
        boolean hasBanner = headerBinding != null && !headerBinding.banner.isEmpty();
        boolean isNetworkAvailable = NetworkUtils.isNetworkAvailable(getActivity());
        boolean listEmpty = adapter.getData().isEmpty();
        // Example: an error with the network up, 10 rows shown and no banner still gives
        // TYPE_LOAD_FAILED, because this first branch does not look at listEmpty.
        boolean hasDataError = hasError && isNetworkAvailable;
        if (hasDataError && !hasBanner) {
            mBinding.emptyView.setErrorType(EmptyCustomView.TYPE_LOAD_FAILED);
        } else if (hasError && listEmpty && !hasBanner) {
            mBinding.emptyView.setErrorType(EmptyCustomView.TYPE_NETWORK_ERROR);
        } else if (listEmpty && !hasBanner) {
            mBinding.emptyView.setErrorType(EmptyCustomView.TYPE_EMPTY);
        } else {
            mBinding.emptyView.setErrorType(EmptyCustomView.TYPE_HIDE);
        }
    }

    /**
     * refreshLayout is null until initView runs, so a presenter callback arriving before that does
     * nothing.
     */
    @Override
    public void finishRefresh() {
        if (refreshLayout != null) {
            refreshLayout.finishRefresh(refreshDelay);
        }
    }

    @Override
    public void showBanners(List<Banner> banners) {
        // A null or empty list leaves any existing header and its click listener unchanged.
        if (banners == null || banners.isEmpty()) {
            return;
        }

        // The header is inflated and attached only once. The click listener is bound on each call
        // with the latest list.
        if (headerBinding == null) {
            headerBinding = DataBindingUtil.inflate(LayoutInflater.from(getContext()), R.layout.fragment_home_header, null, false);
            if (adapter != null) {
                adapter.setHeaderView(headerBinding.getRoot());
            }
        }
        // The lambda captures this call's list, so a click indexes into the same list that
        // produced the banner images.
        headerBinding.banner.setOnBannerItemClickListener(position -> {
            onBannerClick(banners, position);
        });

        headerBinding.banner.setBannerData(ImageUrlUtils.getBannerUrls(banners));
    }

    /**
     * Clicks past the end of the list and banners without an openUrl do nothing; otherwise the URL
     * is parsed into a Uri and handed to SchemeHandlerActivity.
     */
    private void onBannerClick(List banners, int position) {
        if (position < banners.size()) {
            Banner banner = (Banner) banners.get(position);
            String url = banner.openUrl;
            if (!TextUtils.isEmpty(url)) {
                SchemeHandlerActivity.start(getContext(), Uri.parse(url), null);
            }
        }
    }

    /**
     * Pauses image loading while dragging or flinging and resumes it when scrolling stops. It is
     * removed in onPause and added again in onResume.
     */
    RecyclerView.OnScrollListener scrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
            switch (newState) {
                case RecyclerView.SCROLL_STATE_IDLE:
                    //松手时恢复加载
                    g.a.a.c_2.c();
                    break;
                case RecyclerView.SCROLL_STATE_DRAGGING:
                    //滚动时禁止加载图片
                    g.a.a.c_2.b();
                    break;
                case RecyclerView.SCROLL_STATE_SETTLING:
                    //惯性滚动时禁止加载图片
                    g.a.a.c_2.b();
                    break;
            }
        }
    };
}
