/*
 * Fetches room details, a room's stream and the recommended room list. Room info and
 * recommendations first set RequestPriority.HIGH on the shared HttpManager instance. The stream
 * request leaves whatever priority is already set.
 */
package com.braralor.cn.api;

import com.dalletec.frame.util.RequestPriority;
import com.dalletec.http.HttpManager;
import com.dalletec.http.RequestParams;
import com.cydezo.http.HttpCallback;
import com.cydezo.http.HttpClient2;
import com.braralor.cn.session.UserSession;
import com.braralor.cn.models.HomeListData;
import com.braralor.cn.models.core.Room;

public class RoomApi {

    public static rx.Subscriber getRoomInfo(int rid, HttpCallback<Room> cb) {
        HttpManager.getInstance().setPriority(RequestPriority.HIGH);
        return HttpClient2.get(String.format("/common/room/info/%d", rid), new RequestParams(), cb);
    }

    public static rx.Subscriber getRoomStream(int id, HttpCallback<Room> callback) {
        return HttpClient2.get(String.format("/common/room/stream/%d", id), new RequestParams(), callback);
    }

    public static rx.Subscriber getRecommendRooms(int page ,HttpCallback<HomeListData<Room>> cb) {
        HttpManager.getInstance().setPriority(RequestPriority.HIGH);
        // Super users get the recommend_super path and everyone else gets the plain recommend
        // path, both with the same page parameter.
        String url = UserSession.isSuperUser() ? "game/room/recommend_super" : "game/room/recommend";
        RequestParams params = new RequestParams();
        params.put("page",page);
        return HttpClient2.get(url, params, cb);
    }

}
