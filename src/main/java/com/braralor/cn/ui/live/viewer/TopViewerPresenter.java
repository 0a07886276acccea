/*
 * Feeds the top viewer strip from two SDK managers obtained through WawaClient, plus
 * ClickStatManager. startListening registers a network quality listener, a danmaku message
 * callback and a viewer list listener, and detach unregisters them. Viewer pages are requested by
 * number through WwRoomManager.requestViewer, and the results come back through
 * viewerChangeListener. Page 1 replaces the adapter's list and any later page is appended. Room
 * update and room join messages keep onlineCount current and push it to the attached view, which
 * may be null between detach and the next attach.
 */
package com.braralor.cn.ui.live.viewer;

import android.content.Intent;

import com.prinonix.lib.sdk.WawaClient;
import com.prinonix.lib.sdk.bean.WwListData;
import com.prinonix.lib.sdk.bean.WwRoom;
import com.prinonix.lib.sdk.bean.WwUser;
import com.prinonix.lib.sdk.bean.danmaku.BaseMessage;
import com.prinonix.lib.sdk.bean.danmaku.WwRoomJoinMessage;
import com.prinonix.lib.sdk.bean.danmaku.WwRoomUpdateMessage;
import com.prinonix.lib.sdk.danmaku.WwDanmakuManager;
import com.prinonix.lib.sdk.game.MessageCallback;
import com.prinonix.lib.sdk.game.ViewerChangerListener;
import com.prinonix.lib.sdk.room.WwRoomManager;
import com.braralor.cn.network.quality.ClickStatManager;
import com.braralor.cn.util.MentionUtils;
import com.braralor.cn.models.user.User;
import com.braralor.cn.widget.LoadMoreView;
import com.cymevio.base.mvp.BaseMvpPresenter;

public class TopViewerPresenter extends BaseMvpPresenter<ViewerContract.View2> {
    private int roomId;
    private WwRoom room;
    /**
     * Last requested page number, starting at 1. reloadViewers resets it to 0 so that the next
     * request asks for page 1.
     */
    private int page;
    /**
     * Created lazily by getAdapter. viewerChangeListener drops any result that arrives while this
     * is still null.
     */
    private ViewerAvatarAdapter adapter;
    /**
     * Returned by isEnded, which TopViewerView checks before asking for another page.
     */
    private boolean ended;
    private boolean started = false;
    /**
     * Last online count taken from room messages. It is kept so that the view can redraw it after
     * a temporary network status text.
     */
    private int onlineCount = 0;


    @Override
    public boolean initData(Intent intent) {
        return true;
    }

    /**
     * Each registration here is undone in detach, so a view that detaches and later reattaches has
     * to call this again.
     */
    public void startListening() {
        ClickStatManager.getInstance().startMonitoring();
        ClickStatManager.addListener(netListener);
        WawaClient.getManager(WwDanmakuManager.class).regist(messageCallback, true);
        WawaClient.getManager(WwRoomManager.class).regist(viewerChangeListener, true);
    }

    public void setRoom(WwRoom room) {
        this.room = room;
        if (room != null) {
            this.roomId = room.getId();
        }
    }

    public ViewerAvatarAdapter getAdapter() {
        if (adapter == null) {
            adapter = new ViewerAvatarAdapter();
            //滑动预加载条目数量
            adapter.setPreLoadNumber(10);
            adapter.setLoadMoreView(new LoadMoreView());
        }
        return adapter;
    }

    /**
     * Assumes getAdapter has already run, because it reads the adapter field directly.
     */
    public User getUserAt(int position) {
        return (User) adapter.getItem(position);
    }

    /**
     * Example: if page is 3, it becomes 0 and then 1, so page 1 is requested. If load-more is
     * disabled, page stays at 0 and nothing is requested.
     */
    public void reloadViewers() {
        page = 0;
        loadNextPage();
    }

    public void loadNextPage() {
        // The page counter only advances when a request is actually sent, which keeps page equal
        // to the last page requested.
        if (getAdapter().isLoadMoreEnable()) {
            page += 1;
            WawaClient.getManager(WwRoomManager.class).requestViewer(page);
        }
    }

    public int getOnlineCount() {
        return onlineCount;
    }

    private MessageCallback messageCallback = new MessageCallback() {

        @Override
        public void revMessage(BaseMessage baseMessage) {
            if (baseMessage instanceof WwRoomUpdateMessage) {
                // The concrete message object comes from getMessage and is cast to the type that
                // instanceof found on the wrapper.
                WwRoomUpdateMessage message = (WwRoomUpdateMessage) baseMessage.getMessage();
                if (view != null && message != null) {
                    onlineCount = message.getLiveData().getOnline();
                    view.setOnlineCount(onlineCount);
                }
            }
            if (baseMessage instanceof WwRoomJoinMessage) {
                WwRoomJoinMessage msg = (WwRoomJoinMessage) baseMessage.getMessage();
                // The online count lives inside the join response's extra data. Both levels are
                // checked for null before they are read.
                if (view != null && msg.getRoomJoinRespExtMessage() != null && msg.getRoomJoinRespExtMessage().getLiveData() != null) {
                    onlineCount = msg.getRoomJoinRespExtMessage().getLiveData().getOnline();
                    view.setOnlineCount(onlineCount);
                    // After a join, the session user is moved to the front of the strip.
                    getAdapter().addCurrentUserToTop();
                }
            }
        }
    };

    private ClickStatManager.NetQualityListener netListener = new ClickStatManager.NetQualityListener() {

        @Override
        public void onNetQualityChanged(NetQuality quality) {
            if (view != null) {
                view.updateNetQuality(quality);
            }
        }
    };

    /**
     * Receives the pages that loadNextPage requested. The page argument shadows the outer field,
     * hence the qualified assignment below.
     */
    private ViewerChangerListener viewerChangeListener = new ViewerChangerListener() {
        @Override
        public void onViewerChange(WwListData<WwUser> response, int page) {
            if (adapter != null) {
                // Page 1 means a fresh reload. The page field is resynced, the list is replaced,
                // the response total is shown as the online count, and the strip scrolls to its
                // start.
                if (page == 1) {
                    TopViewerPresenter.this.page = 1;
                    adapter.setViewers(MentionUtils.toUsers(response.getList()));
                    if (view != null) {
                        view.setOnlineCount(response.getTotal());
                        view.scrollToTopWhenIdle();
                    }
                } else {
                    adapter.addData(MentionUtils.toUsers(response.getList()));
                }
                // Clears the adapter's loading state so that the next scroll near the end can
                // trigger another load.
                adapter.loadMoreComplete();
                // Fewer than 20 entries is taken as the last page. Example: a page of 12 users
                // calls loadMoreEnd, so no further page is requested.
                if (response.getList().size() < 20) {
                    adapter.loadMoreEnd(true);
                }
            }
        }

        @Override
        public void onError(int code, Throwable throwable) {

        }
    };

    @Override
    public void detach() {
        // Unregisters everything startListening registered before super.detach, so callbacks stop
        // reaching this presenter.
        ClickStatManager.removeListener(netListener);
        ClickStatManager.getInstance().stopMonitoring();
        WawaClient.getManager(WwRoomManager.class).regist(viewerChangeListener, false);
        WawaClient.getManager(WwDanmakuManager.class).regist(messageCallback, false);
        super.detach();
    }

    public boolean isEnded() {
        return ended;
    }
}
