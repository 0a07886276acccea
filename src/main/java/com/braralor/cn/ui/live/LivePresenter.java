/*
 * Loads the room shown by the live screen and relays gateway grant notifications to the attached
 * LiveContract.View2. initData reads the room from the launch intent, starts a fetch through
 * RoomApi and registers with SocketThreadControl under the room's id. loadRoom replaces the room
 * field when the reply arrives. detach undoes the socket registration and leaves the game room.
 */
package com.braralor.cn.ui.live;

import android.content.Intent;

import com.braberex.socket.control.Config2;
import com.braberex.socket.control.SocketThreadControl;
import com.prinonix.lib.sdk.util.JsonUtil;
import com.prinonix.lib.sdk.WawaClient;
import com.prinonix.lib.sdk.game.WwGameManager;
import com.cydezo.http.HttpCallback;
import com.braralor.cn.api.RoomApi;
import com.braralor.cn.models.core.Room;
import com.braralor.cn.proto.gateway.GrantNotify;
import com.cymevio.base.mvp.BaseMvpPresenter;
import com.cymevio.base.mvp.IBaseView;

public class LivePresenter extends BaseMvpPresenter implements LiveContract.Presenter {

    /**
     * Set only from the "room_id" extra; it stays 0 when the intent carried room_info instead.
     */
    private int roomId;
    private Room room = null;

    @Override
    public void attach(IBaseView view) {
        bindView((LiveContract.View2) view);
    }

    @Override
    public boolean initData(Intent intent) {
        boolean result = false;
        // The JSON "room_info" extra takes precedence over "room_id"; with neither, result stays
        // false but registration below still runs.
        if (intent.hasExtra("room_info")) {
            room = JsonUtil.fromJson(intent.getStringExtra("room_info"), Room.class);
            if (room != null) {
                // Even with a parsed room, fresh data is fetched by its id, and loadRoom later
                // replaces the field.
                loadRoom(room.getId());
            }
            result = room != null;
        } else if (intent.hasExtra("room_id")) {
            roomId = intent.getIntExtra("room_id", 0);
            if (roomId > 0) {
                loadRoom(roomId);
            }
            result = roomId > 0;
        }
        // Registered here, once the room's id is known (attach runs before initData).
        SocketThreadControl.getInstance().unregister(this);
        SocketThreadControl.getInstance().registerWithId(this, room != null ? room.getId() : roomId);
        return result;
    }

    public Room getRoom() {
        return room;
    }
    public int getWawaId() {
        // Needs room to be set by initData or loadRoom; a room without a wawa gives 0.
        return getRoom().getWawa() == null ? 0 : getRoom().getWawa().getId();
    }
    public void loadRoom(int roomId) {
        // Asynchronous: the reply overwrites room, and the view is updated only while one is
        // attached, since the reply can arrive after detach.
        RoomApi.getRoomInfo(roomId, new HttpCallback<Room>() {
            @Override
            public void onResult(Room t) {
                room = t;
                if (view != null) {
                    ((LiveContract.View2) view).showRoom(t);
                }
            }
        });
    }

    @Config2
    public void onGrantNotify(GrantNotify notify) {
        // type is checked for null before the comparison with 2 so unboxing cannot throw; any
        // other type is dropped.
        if (view != null && notify != null && notify.type != null && notify.type == 2) {
            ((LiveContract.View2)view).showGrantNotify(notify);
        }
    }

    public void bindView(LiveContract.View2 view) {
        super.attach(view);
    }

    @Override
    public void detach() {
        // Socket delivery is stopped and the game room left before the base class drops the view.
        SocketThreadControl.getInstance().unregister(this);
        WawaClient.getManager(WwGameManager.class).exitRoom();
        super.detach();
    }
}
