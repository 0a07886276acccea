/*
 * Extends the SDK room bean with a wawa field read from the JSON key "wawa", plus a null-safe
 * availability test.
 */
package com.braralor.cn.models.core;

import com.prinonix.lib.sdk.bean.WwRoom;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Room extends WwRoom implements Serializable {

    @SerializedName(value = "wawa")
    protected Wawa ww;
    @Override
    public Wawa getWawa() {
        return ww;
    }
    /**
     * A null room is unavailable; otherwise the id must be positive, the wawa present and
     * available, and the state above zero.
     */
    public static boolean availableRoom(Room room) {
        return room != null && room.availableRoom();
    }
    private boolean availableRoom() {
        return getId() > 0 && getWawa() != null && getWawa().isAvailable() && !isEliminateRoom();
    }
    private boolean isEliminateRoom() {
        return getState() <= 0;
    }
}
