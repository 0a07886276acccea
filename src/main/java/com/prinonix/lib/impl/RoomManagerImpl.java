/*
 * Singleton room manager that wraps HTTP calls for room lists, room and doll details, catch
 * history, replay messages, server time and quick start. Each call forwards its result or error to
 * an optional DataCallback. It also remembers the current room, set through setRoomInfo, and pages
 * through that room's viewers, broadcasting each page to the registered ViewerChangerListeners. A
 * Runnable posted through HandlerUtils refreshes viewer page 1 on a fixed period. Viewer requests
 * and the timer do nothing until setRoomInfo has supplied a room with a positive id, so it must be
 * called first.
 */
package com.prinonix.lib.impl;

import com.prinonix.lib.ClientProxy;
import com.prinonix.lib.http.HttpUtil;
import com.prinonix.lib.http.ResultCallback;
import com.prinonix.lib.sdk.DataCallback;
import com.prinonix.lib.sdk.bean.WwListData;
import com.prinonix.lib.sdk.bean.WwRoom;
import com.prinonix.lib.sdk.bean.WwRoomCatchRecordItem;
import com.prinonix.lib.sdk.bean.WwUser;
import com.prinonix.lib.sdk.bean.WwWawaDetail;
import com.prinonix.lib.sdk.game.ViewerChangerListener;
import com.prinonix.lib.sdk.room.WwRoomManager;
import com.braberex.socket.control.HandlerUtils;
import com.quararen.core.WwSocketConManager;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public final class RoomManagerImpl implements WwRoomManager {

    private static RoomManagerImpl unique;
    /**
     * A CopyOnWriteArrayList makes each broadcast loop work on a snapshot, so calling regist from
     * inside a listener callback does not throw ConcurrentModificationException.
     */
    private List<ViewerChangerListener> viewerListeners = null;

    private int mRoomId;

    /**
     * The last viewer page requested. Together with isFinalPage, it decides which later page
     * requests are skipped.
     */
    private int viewersPage = 1;
    /**
     * Set to true once a viewer response held fewer than 20 entries.
     */
    private boolean isFinalPage;

    private WwRoom room;

    private RoomManagerImpl(){
        viewerListeners = new CopyOnWriteArrayList<>();
    }

    public static RoomManagerImpl getInstance(){
        // Every call takes the class lock, so the first caller creates the instance and every
        // later caller gets that same object.
        synchronized (RoomManagerImpl.class) {
            if (unique == null) {
                unique = new RoomManagerImpl();
            }
            return unique;
        }
    }

    /**
     * A null room is ignored. The final-page flag is cleared here only when the room id changes, so
     * passing the same room again keeps its paging state.
     */
    void setRoomInfo(WwRoom room) {
        if (room != null) {
            this.room = room;
            if (room.getId() != mRoomId) {
                mRoomId = room.getId();
                isFinalPage = false;
            }
        }
    }

    /************************** Network Api *******************************/

    @Override
    public void requestRoomList(int page, int size, final DataCallback<List<WwRoom>> callback){
        // The ClientProxy.DEBUG flag goes along with the page and size. A null callback simply
        // drops the result.
        HttpUtil.getRecommend(page, size, ClientProxy.DEBUG, new ResultCallback<WwListData<WwRoom>>() {
            @Override
            protected void onSuccess(WwListData<WwRoom> data) {
                if (callback != null) {
                    callback.onSuccess(data.getList());
                }

                // A successful list load also calls doCheck on the socket manager when the manager
                // exists but is not active.
                if(WwSocketConManager.getInstance() != null && !WwSocketConManager.getInstance().isActive())
                    WwSocketConManager.getInstance().doCheck();
            }

            @Override
            protected void onError(int code, Throwable e) {
                if (callback != null) {
                    callback.onError(code, e);
                }
            }
        });    }

    @Override
    public void requestRoomListByIds(List<String> ids, final DataCallback<List<WwRoom>> callback){
        // Follows the same pattern as requestRoomList, including the socket check on success, but
        // selects rooms by id instead of by page.
        HttpUtil.getRoomListByIds(ids, new ResultCallback<WwListData<WwRoom>>() {
            @Override
            protected void onSuccess(WwListData<WwRoom> data) {
                if (callback!=null){
                    callback.onSuccess(data.getList());
                }

                if(WwSocketConManager.getInstance() != null && !WwSocketConManager.getInstance().isActive())
                    WwSocketConManager.getInstance().doCheck();
            }

            @Override
            protected void onError(int code, Throwable e) {
                if (callback != null) {
                    callback.onError(code, e);
                }
            }
        });
    }

    @Override
    public void requestRoomInfo(int roomId, final DataCallback<WwRoom> callback){
        // Plain pass-through. Unlike the server-time and quick-start calls, the base onError is
        // not run here.
        HttpUtil.getRoomInfo(roomId, new ResultCallback<WwRoom>() {
            @Override
            protected void onSuccess(WwRoom room) {
                if (callback!=null){
                    callback.onSuccess(room);
                }
            }

            @Override
            protected void onError(int code, Throwable e) {
                if (callback != null) {
                    callback.onError(code, e);
                }
            }
        });
    }

    @Override
    public void requestWawaDetail(int wawaId, final DataCallback<WwWawaDetail> callback){
        HttpUtil.getWawaInfo(wawaId, new ResultCallback<WwWawaDetail>() {
            @Override
            protected void onSuccess(WwWawaDetail wawaDetail) {
                if (callback!=null){
                    callback.onSuccess(wawaDetail);
                }
            }

            @Override
            protected void onError(int code, Throwable e) {
                if (callback != null) {
                    callback.onError(code, e);
                }
            }
        });
    }

    @Override
    public void requestCatchHistory(int roomId, int page, final DataCallback<List<WwRoomCatchRecordItem>> callback){
        // the path names the room and its doll (the room entered); the page goes as a parameter
        int wawaId = room != null && room.getId() == roomId && room.getWawa() != null ? room.getWawa().getId() : 0;
        HttpUtil.getWawaCatchList(roomId, wawaId, page, new ResultCallback<WwListData<WwRoomCatchRecordItem>>() {
            @Override
            protected void onSuccess(WwListData<WwRoomCatchRecordItem> wawaCatchRecordItemWwListData) {
                if (callback!=null){
                    callback.onSuccess(wawaCatchRecordItemWwListData.getList());
                }
            }

            @Override
            protected void onError(int code, Throwable e) {
                if (callback != null) {
                    callback.onError(code, e);
                }
            }
        });
    }

    @Override
    public void requestReplayVideoMessage(int wawaTime, long time, int count, final DataCallback<String> callback) {
        // Plain pass-through of the three query values and the string result.
        HttpUtil.getReplayVideoMessage(wawaTime, time, count, new ResultCallback<String>() {
            @Override
            protected void onSuccess(String str) {
                if (callback!=null){
                    callback.onSuccess(str);
                }
            }

            @Override
            protected void onError(int code, Throwable e) {
                if (callback != null) {
                    callback.onError(code, e);
                }
            }
        });
    }

    @Override
    public void requestServerTime(final DataCallback<String> callback){
        HttpUtil.getServerTime(new ResultCallback<String>() {
            @Override
            protected void onSuccess(String s) {
                if (callback!=null){
                    callback.onSuccess(s);
                }
            }

            @Override
            protected void onError(int code, Throwable e) {
                // The base ResultCallback error handling runs first, then the error is forwarded
                // to the caller.
                super.onError(code, e);
                if (callback != null) {
                    callback.onError(code, e);
                }
            }
        });
    }

    @Override
    public void quickStart(final DataCallback<WwRoom> callback) {
        HttpUtil.quickStart(new ResultCallback<WwRoom>() {
            @Override
            protected void onSuccess(WwRoom room) {
                if (callback!=null){
                    callback.onSuccess(room);
                }
            }

            @Override
            protected void onError(int code, Throwable e) {
                // As with the server-time call, the base error handling runs before the callback
                // is told.
                super.onError(code, e);
                if (callback != null) {
                    callback.onError(code, e);
                }
            }
        });
    }

    /**
     * viewers
     **/

    @Override
    public void requestViewer(final int page) {
        // Without a room from setRoomInfo, or with a room id of 0 or less, the request is dropped
        // silently and no listener hears anything.
        if (room != null && mRoomId > 0) {
            // Once a short page has been seen, only pages past the last requested one are skipped.
            // If page 3 came back short, page 4 is ignored but page 1 still refreshes. A room id
            // change in setRoomInfo or a full page in a later response clears this flag.
            if (isFinalPage && page > viewersPage) {
                return;
            }
            // The page is recorded before the response arrives, so a later call compares against
            // it even while this request is still pending.
            this.viewersPage = page;
            HttpUtil.getLiveMembers(mRoomId, page, new ResultCallback<WwListData<WwUser>>() {
                @Override
                protected void onSuccess(WwListData<WwUser> data) {
                    // A page holding exactly 20 viewers counts as possibly not final, while a page
                    // of 13 marks the end. The list returned by getList must not be null.
                    isFinalPage = data.getList().size() < 20;
                    // Every registered listener receives the page number that was requested, which
                    // lets it tell a refresh of page 1 apart from an appended page.
                    for (ViewerChangerListener listener : viewerListeners) {
                        listener.onViewerChange(data, page);
                    }
                }

                @Override
                protected void onError(int code, Throwable e) {
                    super.onError(code, e);
                    // Failures are broadcast to all listeners too, after the base error handling.
                    for (ViewerChangerListener listener : viewerListeners) {
                        listener.onError(code, e);
                    }
                }
            });
        }
    }

    /**
     * The refresh period, in seconds, is converted to milliseconds when it is posted. It never
     * drops below 10 once startRequestViewerTimer has run.
     */
    private int period = 10;
    private Runnable viewerRefresh = new Runnable() {
        @Override
        public void run() {
            // Removing before posting keeps at most one pending copy. Rescheduling before the
            // request keeps the cycle going even when requestViewer returns early.
            HandlerUtils.removeCallbacks(viewerRefresh);
            HandlerUtils.postDelayed(viewerRefresh, period*1000);
            requestViewer(1);
        }
    };

    @Override
    public void startRequestViewerTimer(int period) {
        // Clearing the pending refresh first stops repeated starts from stacking. If no valid room
        // is set, the timer simply stays stopped.
        HandlerUtils.removeCallbacks(viewerRefresh);
        if (room != null && mRoomId > 0) {
            this.period = period;
            // Values below 10 are raised to 10. For example, 3 becomes 10 seconds, or 10000 ms,
            // and 30 stays 30 seconds, or 30000 ms.
            if (this.period < 10) {
                this.period = 10;
            }
            // Runs at once, so page 1 is fetched now and the next refresh is scheduled one period
            // later.
            viewerRefresh.run();
        }
    }

    @Override
    public void cancelRequestViewerTimer() {
        // Only the scheduled refresh is removed. A request already sent still reaches the
        // listeners.
        HandlerUtils.removeCallbacks(viewerRefresh);
    }

    @Override
    public void regist(ViewerChangerListener listener, boolean isRegist) {
        // Duplicates are not filtered, so a listener added twice is notified twice, and each
        // remove call takes out only one occurrence.
        if (isRegist) {
            viewerListeners.add(listener);
        } else {
            viewerListeners.remove(listener);
        }
    }
}
