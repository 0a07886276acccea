package com.prinonix.lib.sdk.room;

import com.prinonix.lib.sdk.DataCallback;
import com.prinonix.lib.sdk.bean.WwRoom;
import com.prinonix.lib.sdk.bean.WwRoomCatchRecordItem;
import com.prinonix.lib.sdk.bean.WwWawaDetail;
import com.prinonix.lib.sdk.game.ViewerChangerListener;

import java.util.List;

/**
 * Room ids are int in most calls but String in requestRoomListByIds and in danmaku sending, so
 * convert when passing ids between them. logId in requestReplayVideoMessage is a long.
 */
public interface WwRoomManager {

    /**===============================RoomList Query===============================*/

    void requestRoomList(int page, int pageSize, DataCallback<List<WwRoom>> cb);

    /**
     * Android Special interface
     * @param ids
     * @param cb
     */
    void requestRoomListByIds(List<String> ids, DataCallback<List<WwRoom>> cb);

    /**===============================Room Info===============================*/

    /**
     * Room information using Roomid query
     * @param roomId
     * @param cb
     */
    void requestRoomInfo(int roomId, final DataCallback<WwRoom> cb);

    /**===============================Room Stats===============================*/

    /**
     * Query number of rooms viewers
     * @param roomId
     */
    void requestViewer(int roomId);

    /**
     * Set the time period to query rooms viewers
     * @param period
     */
    void startRequestViewerTimer(int period);

    /**
     * Cancel the query rooms viewers
     */
    void cancelRequestViewerTimer();

    /**
     * requestViewer and the viewer timer take no callback and return nothing.
     * ViewerChangerListener is the only viewer listener type this interface accepts.
     */
    void regist(ViewerChangerListener viewerChangerListener, boolean enable);

    /**===============================Service Time===============================*/

    /**
     * Query service time
     * @param cb
     */
    void requestServerTime(DataCallback<String> cb);

    /**===============================Quick Start===============================*/

    /**
     * Query suggest room id to start
     * @param cb
     */
    void quickStart(DataCallback<WwRoom> cb);

    /**===============================Wawa Detail===============================*/

    /**
     * Query the wawa info by wawa id
     * @param wawaId
     * @param cb
     */
    void requestWawaDetail(
            int wawaId,
            DataCallback<WwWawaDetail> cb
    );

    /**===============================Room Catch History===============================*/
    /**
     * Query Catch Record of the Room
     */
    void requestCatchHistory(int roomId, int page, DataCallback<List<WwRoomCatchRecordItem>> cb);

    /**===============================Replay Video===============================*/
    /**
     * Query replay video message of a catch record
     */
    void requestReplayVideoMessage(int roomId, long logId, int time, DataCallback<String> cb);
}
