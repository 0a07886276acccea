/*
 * Read-only catch record for a room: video, dateline, orderId, wawaId and the user.
 */
package com.prinonix.lib.sdk.bean;

import com.prinonix.lib.sdk.user.UserInfoProvider;

public class WwRoomCatchRecordItem {
    private WwReplayVideo video;
    private String dateline;
    private String orderId;
    private int wawaId;
    private WwUser user;

    public String getDateline() {
        return dateline;
    }

    public int getWawaId() {
        return wawaId;
    }

    public WwReplayVideo getVideo() {
        return video;
    }

    /**
     * Returns the stored WwUser through the UserInfoProvider.UserInfo interface, which hides level
     * and exp.
     */
    public UserInfoProvider.UserInfo getUser() {
        return user;
    }

    public String getOrderId() {
        return orderId;
    }


}
