/*
 * Sends the game session requests: quick start into a room, the joystick reports during a round,
 * the release report, and lookups for a complaint and the play history. The four joystick calls
 * share one shape. Each posts the id, order id, index, direction and a client timestamp ot taken
 * from System.currentTimeMillis(). Start, stop and reverse also attach a RetryPolicy and an rx
 * retry transformer, so a failed report is resent. The click report and release attach neither.
 */
package com.braralor.cn.api;

import com.dalletec.http.RequestParams;
import com.dalletec.http.RetryPolicy;
import com.cydezo.http.HttpCallback;
import com.cydezo.http.HttpClient2;
import com.cydezo.http.bean.BaseBean;
import com.braralor.cn.models.core.Room;
import com.braralor.cn.models.game.GameComplainBean;
import com.braralor.cn.models.game.GameHistoryBean;
import com.cymevio.base.bean.ListData;

public class GameApi {

    public static rx.Subscriber quickStart(HttpCallback<Room> callback) {
        // Quick start posts an empty parameter set and gets a Room back.
        return HttpClient2.postBean("/game/room/quick_start", new RequestParams(), callback);
    }

    /**
     * 摇杆开始回报接口
     */
    public static rx.Subscriber rockerStart(int wid, String orderId, int index, int direction, HttpCallback<Object> callback) {
        RequestParams params = new RequestParams();
        params.put("id", wid);
        params.put("orderId", orderId);
        params.put("index", index);
        params.put("direction", direction);
        // ot is fixed once while the parameters are built. Nothing here refreshes it between retry
        // attempts.
        params.put("ot", System.currentTimeMillis());
        params.setRetryPolicy(new RetryPolicy(200, 200, 200));
        // retry(3) resubscribes up to three times after an error, so one report may be attempted
        // up to four times. The same wrapper is repeated in rockerStop and rockerReverse.
        params.setTransformer(new rx.Observable.Transformer() {
            @Override
            public Object call(Object observable) {
                return ((rx.Observable) observable).retry(3L);
            }
        });
        return HttpClient2.postBean("game/logic/rocker_start", params, callback);
    }

    /**
     * 摇杆停止回报接口
     */
    public static rx.Subscriber rockerStop(int wid, String orderId, int index, int direction, HttpCallback<Object> callback) {
        RequestParams params = new RequestParams();
        params.put("id", wid);
        params.put("orderId", orderId);
        params.put("index", index);
        params.put("direction", direction);
        params.put("ot", System.currentTimeMillis());
        params.setRetryPolicy(new RetryPolicy(200, 200, 200));
        params.setTransformer(new rx.Observable.Transformer() {
            @Override
            public Object call(Object observable) {
                return ((rx.Observable) observable).retry(3L);
            }
        });
        return HttpClient2.postBean("game/logic/rocker_stop", params, callback);
    }


    /**
     * 摇杆反向回报接口
     */
    public static rx.Subscriber rockerReverse(int wid, String orderId, int index, int direction, HttpCallback<Object> callback) {
        RequestParams params = new RequestParams();
        params.put("id", wid);
        params.put("orderId", orderId);
        params.put("index", index);
        params.put("direction", direction);
        params.put("ot", System.currentTimeMillis());
        params.setRetryPolicy(new RetryPolicy(200, 200, 200));
        params.setTransformer(new rx.Observable.Transformer() {
            @Override
            public Object call(Object observable) {
                return ((rx.Observable) observable).retry(3L);
            }
        });
        return HttpClient2.postBean("game/logic/rocker_reverse", params, callback);
    }

    /**
     * 摇杆点击回报接口
     */
    public static rx.Subscriber rockerClick(int wid, String orderId, int index, int direction, int forceRelease, HttpCallback<Object> callback) {
        RequestParams params = new RequestParams();
        params.put("id", wid);
        params.put("orderId", orderId);
        params.put("index", index);
        params.put("direction", direction);
        // forceRelease is the only field beyond those of the other joystick reports. This call
        // sets no retry policy or transformer, so it is not retried here.
        params.put("forceRelease", forceRelease);
        params.put("ot", System.currentTimeMillis());
        return HttpClient2.postBean("game/logic/rocker_click", params, callback);
    }

    /**
     * 游戏释放回报接口
     */
    public static rx.Subscriber release(int wid, HttpCallback<BaseBean> callback) {
        RequestParams params = new RequestParams();
        params.put("id", wid);
        // Only the id and the timestamp are sent. Unlike the joystick reports, no order id is
        // included.
        params.put("ot", System.currentTimeMillis());
        return HttpClient2.postBean("/game/logic/release", params, callback);
    }

    /**
     * 游戏投诉接口
     */
    public static rx.Subscriber getComplain(String id, HttpCallback<GameComplainBean> callback) {
        RequestParams params = new RequestParams();
        // The complaint lookup posts the id argument under the key orderId.
        params.put("orderId", id);
        return HttpClient2.postBean("game/complain/get", params, callback);
    }

    public static rx.Subscriber getGameHistory(int page, HttpCallback<ListData<GameHistoryBean>> cb) {
        RequestParams params = new RequestParams();
        params.put("page", page);
        return HttpClient2.postBean("/user/game/history", params, cb);
    }


}
