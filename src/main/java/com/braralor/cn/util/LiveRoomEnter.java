package com.braralor.cn.util;

import android.app.Activity;

import com.cydezo.http.HttpCallback;
import com.braralor.cn.api.RoomApi;
import com.braralor.cn.models.core.Room;
import com.braralor.cn.ui.live.LiveActivity;

/**
 * Moves from the live room shown to another room: the room's info is loaded, then the new room
 * opens and the current one closes. A room that cannot be loaded leaves the current one open.
 */
public class LiveRoomEnter {

    public static void enter(final Activity current, int roomId) {
        RoomApi.getRoomInfo(roomId, new HttpCallback<Room>() {
            @Override
            public void onSuccess(Room room) {
                if (room != null && !current.isFinishing()) {
                    LiveActivity.start(current, room);
                    current.finish();
                }
            }
        });
    }
}
