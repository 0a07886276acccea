/*
 * Groups system requests: update info for a fixed version path, the app message parsed as
 * NimSystemEnity, and room info by number parsed as WwRoom.
 */
package com.braralor.cn.api;

import com.prinonix.lib.sdk.bean.WwRoom;
import com.cydezo.http.HttpCallback;
import com.cydezo.http.HttpClient2;
import com.braralor.cn.models.NimSystemEnity;
import com.braralor.cn.models.update.UpdateInfo;

/**
 * 系统API
 */
public class SystemApi {
    /**
     * 获取 升级版本 通知
     */
    public static rx.Subscriber getVersionInfo(HttpCallback<UpdateInfo> callback) {
        // The version segment is fixed in the path, so this request does not vary with anything at
        // run time.
        return HttpClient2.get("common/version/info/1/18010911", callback);
    }

    /**
     * 获取 appmsg
     */
    public static rx.Subscriber getAppMessage(HttpCallback<NimSystemEnity> callback){
        return HttpClient2.get("common/app/msg", callback);
    }

    /**
     * 根据房间号获取房间信息
     */
    public static rx.Subscriber getRoomInfo(int roomId, HttpCallback<WwRoom> callback) {
        // A roomId of 12 gives common/room/info/12. RoomApi.getRoomInfo hits the same path but
        // parses the result as a Room.
        return HttpClient2.get("common/room/info/" + roomId, callback);
    }
}
