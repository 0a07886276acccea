/*
 * Wraps each server endpoint in a static method that builds a GET or POST request on BASE_URL,
 * adds the arguments as string parameters, and executes it with an anonymous ParseCallback
 * subclass. That subclass's two type arguments name the JSON envelope to parse and the payload to
 * pass on, so the caller's ResultCallback is notified through onStart, onSuccess with the
 * unwrapped data, or onError with a numeric code. No endpoint method returns a result or keeps
 * state between calls; the base URL is the only shared value. getServerTime alone uses a plain
 * Callback and delivers the raw response text.
 */
package com.prinonix.lib.http;

import android.text.TextUtils;

import com.prinonix.buildconfig.SdkBuildConfig;
import com.prinonix.lib.http.builder.GetBuilder;
import com.prinonix.lib.http.builder.PostFormBuilder;
import com.prinonix.lib.sdk.bean.WwAccessToken;
import com.prinonix.lib.sdk.bean.WwAddress;
import com.prinonix.lib.sdk.bean.WwAppData;
import com.prinonix.lib.sdk.bean.WwBaseBean;
import com.prinonix.lib.sdk.bean.WwComplainReason;
import com.prinonix.lib.sdk.bean.WwComplainResult;
import com.prinonix.lib.sdk.bean.WwEmptyResponse;
import com.prinonix.lib.sdk.bean.WwExpress;
import com.prinonix.lib.sdk.bean.WwGameHistory;
import com.prinonix.lib.sdk.bean.WwGameResult;
import com.prinonix.lib.sdk.bean.WwGameStartBean;
import com.prinonix.lib.sdk.bean.WwListData;
import com.prinonix.lib.sdk.bean.WwLoginData;
import com.prinonix.lib.sdk.bean.WwMallWawaItem;
import com.prinonix.lib.sdk.bean.WwMediaTokenBean;
import com.prinonix.lib.sdk.bean.WwResponseBean;
import com.prinonix.lib.sdk.bean.WwRoom;
import com.prinonix.lib.sdk.bean.WwRoomCatchRecordItem;
import com.prinonix.lib.sdk.bean.WwUser;
import com.prinonix.lib.sdk.bean.WwWawaDetail;
import com.prinonix.lib.sdk.bean.display.WwWardrobe;
import com.prinonix.lib.sdk.bean.display.WwWardrobeItem;
import com.prinonix.lib.sdk.bean.prize.WwUserWawaModel;

import okhttp3.Response;
import okhttp3.Call;

import java.util.List;
import java.util.Map;

/**
 * Every endpoint method is static and void, so callers learn the outcome only through their
 * ResultCallback; nothing is cached between calls.
 */
public class HttpUtil {
    /**
     * Read once when the class loads; each endpoint URL is this prefix with the path string
     * appended directly, with no separator added between them.
     */
    private static final String BASE_URL = SdkBuildConfig.API_BASE_URL;

    /**
     * A new builder per request, so parameters added for one call can never carry over to another.
     */
    public static GetBuilder get() {
        return new GetBuilder();
    }

    /**
     * POST counterpart of get(); the verb is chosen per endpoint, and some reads such as
     * getGameHistory, getWawaList and expressInfo also go out as POST.
     */
    public static PostFormBuilder post() {
        return new PostFormBuilder();
    }




    /**
     * 公用消息
     */
    public static void getAppData(ResultCallback<WwAppData> callback) {
        get().url(BASE_URL + "common/app/msg").build().execute(new ParseCallback<WwBaseBean<WwAppData>, WwAppData>(callback) {
        });
    }

    /**
     * Sends a POST with no form fields of its own; the envelope's data becomes a WwAccessToken.
     */
    public static void authApp(ResultCallback<WwAccessToken> callback) {
        // The empty braces create an anonymous subclass whose generic superclass is
        // ParseCallback<WwBaseBean<WwAccessToken>, WwAccessToken>; TypeUtil reads the first
        // argument from it at runtime to tell Gson what to parse, and ParseCallback is abstract,
        // so every endpoint here needs these braces.
        post().url(BASE_URL + "grant/auth/sdk").build()
                .execute(new ParseCallback<WwBaseBean<WwAccessToken>, WwAccessToken>(callback) {
                });
    }

    /**
     * Same shape as authApp: a POST without fields whose data is unwrapped into a
     * WwMediaTokenBean.
     */
    public static void getYSToken(ResultCallback<WwMediaTokenBean> callback) {
        post().url(BASE_URL + "grant/ys/token").build()
                .execute(new ParseCallback<WwBaseBean<WwMediaTokenBean>, WwMediaTokenBean>(callback) {
                });
    }

    /**
     * 用户登录
     */
    public static void login(String uuid, String name, String portrait, ResultCallback<WwLoginData> callback) {
        // The name argument is sent under the key nickname, not name; uuid and portrait keep their
        // own names.
        post().url(BASE_URL + "grant/auth/login")
                .addParams("uuid", uuid)
                .addParams("nickname", name)
                .addParams("portrait", portrait)
                .build()
                .execute(new ParseCallback<WwBaseBean<WwLoginData>, WwLoginData>(callback) {
                });
    }

    /**
     * 直播间在线用户列表
     */
    public static void getLiveMembers(int roomId, int page, ResultCallback<WwListData<WwUser>> callback) {
        get().url(BASE_URL + "public/onlinelist/" + roomId + "/" + page).build()
                .execute(new ParseCallback<WwBaseBean<WwListData<WwUser>>, WwListData<WwUser>>(callback) {
                });
    }

    /**
     * 房间列表
     */
    public static void getRecommend(int page, int size, boolean debug, ResultCallback<WwListData<WwRoom>> callback) {
        get().url(BASE_URL + "game/room/recommend")
                .addParams("page", String.valueOf(page))
                .addParams("size", String.valueOf(size))
                .addParams("debug", String.valueOf(debug))
                .build()
                .execute(new ParseCallback<WwBaseBean<WwListData<WwRoom>>, WwListData<WwRoom>>(callback) {
                });
    }

    /**
     * Rejects a missing or empty list before any request is built; otherwise the ids are joined
     * with commas, so ["3", "7", "12"] goes out as rids=3,7,12.
     */
    public static void getRoomListByIds(List<String> ids, ResultCallback<WwListData<WwRoom>> callback) {
        // This check runs on the calling thread, so onError is reached synchronously and onStart
        // is never called, unlike failures that come back through ParseCallback.
        if (ids == null || ids.isEmpty()) {
            // With no callback the invalid call is dropped silently.
            if (callback != null) {
                // The code -1 is passed directly rather than taken from HttpCode, so callers
                // comparing against HttpCode constants will also see -1 from this method.
                callback.onError(-1, new HttpException("非法参数-ids"));
            }
            // Returning here keeps an empty rids value from ever reaching the server.
            return;
        }
        get().url(BASE_URL + "/game/room/selected")
                .addParams("rids", TextUtils.join(",", ids))
                .build().execute(new ParseCallback<WwBaseBean<WwListData<WwRoom>>, WwListData<WwRoom>>(callback) {
        });
    }

    /**
     * 房间信息
     */
    public static void getRoomInfo(int roomId, ResultCallback<WwRoom> callback) {
        get().url(BASE_URL + "common/room/info/" + roomId).build()
                .execute(new ParseCallback<WwBaseBean<WwRoom>, WwRoom>(callback) {
                });
    }

    /**
     * 举报
     */
    public static void report(int uid, int type, ResultCallback<WwEmptyResponse> callback) {
        // Both ints are converted with String.valueOf, so the server receives their decimal text.
        post().url(BASE_URL + "user/reporter/report")
                .addParams("uid", String.valueOf(uid))
                .addParams("type", String.valueOf(type))
                .build()
                .execute(new ParseCallback<WwBaseBean<WwEmptyResponse>, WwEmptyResponse>(callback) {
                });
    }

    /**
     * 请求投诉结果
     */
    public static void getComplainResult(String orderId, ResultCallback<WwComplainResult> callback) {
        get().url(BASE_URL + "game/complain/get")
                .addParams("orderId", orderId)
                .build()
                .execute(new ParseCallback<WwBaseBean<WwComplainResult>, WwComplainResult>(callback) {
                });
    }

    /**
     * 快速开始
     */
    public static void quickStart(ResultCallback<WwRoom> callback) {
        // Takes no parameters; the response data is parsed as a WwRoom, the same type getRoomInfo
        // returns.
        post().url(BASE_URL + "game/room/quick_start")
                .build()
                .execute(new ParseCallback<WwBaseBean<WwRoom>, WwRoom>(callback) {
                });
    }

    /**
     * 开始游戏
     */
    public static void startGame(int roomId, int liveFlag, long ot, ResultCallback<WwGameStartBean> callback) {
        // The room id goes out under the key id, as in the other game/logic calls that take a
        // room; ot is sent as decimal text like the other numbers.
        post().url(BASE_URL + "game/logic/start_v2")
                .addParams("id", String.valueOf(roomId))
                .addParams("liveFlag", String.valueOf(liveFlag))
                .addParams("ot", String.valueOf(ot))
                .build()
                .execute(new ParseCallback<WwBaseBean<WwGameStartBean>, WwGameStartBean>(callback) {
                });
    }

    /**
     * 请求游戏订单号
     */
    public static void createOrder(int roomId, ResultCallback<WwGameStartBean> callback) {
        // Returns the same WwGameStartBean type as startGame, parsed from its own endpoint.
        post().url(BASE_URL + "game/logic/order_id")
                .addParams("id", String.valueOf(roomId))
                .build()
                .execute(new ParseCallback<WwBaseBean<WwGameStartBean>, WwGameStartBean>(callback) {
                });
    }

    /**
     * 游戏来点
     */
    public static void gameClick(int roomId, String orderId, int index, int direction, int forceRelease, long ot, ResultCallback callback) {
        // The raw ResultCallback and the bare WwBaseBean type argument mean no payload type is
        // declared, so the callback gets whatever data the envelope holds, typed only as Object.
        post().url(BASE_URL + "game/logic/rocker_click")
                .addParams("id", String.valueOf(roomId))
                .addParams("orderId", orderId)
                .addParams("index", String.valueOf(index))
                .addParams("direction", String.valueOf(direction))
                .addParams("forceRelease", String.valueOf(forceRelease))
                .addParams("ot", String.valueOf(ot))
                .build()
                .execute(new ParseCallback<WwBaseBean, Object>(callback) {
                });
    }

    /**
     * 游戏按下
     */
    public static void pressDown(int roomId, String orderId, int index, int direction, long ot, ResultCallback callback) {
        // Unlike most calls here, the three rocker press calls set their own write, read and
        // connect timeouts on the built request before executing it.
        post().url(BASE_URL + "game/logic/rocker_start")
                .addParams("id", String.valueOf(roomId))
                .addParams("orderId", orderId)
                .addParams("index", String.valueOf(index))
                .addParams("direction", String.valueOf(direction))
                .addParams("ot", String.valueOf(ot))
                .build().writeTimeOut(200).readTimeOut(300).connTimeOut(500)
                .execute(new ParseCallback<WwBaseBean, Object>(callback) {
                });
    }

    /**
     * 游戏松开
     */
    public static void pressUp(int roomId, String orderId, int index, int direction, long ot, ResultCallback callback) {
        // Same parameters and timeouts as pressDown; only the endpoint path differs.
        post().url(BASE_URL + "game/logic/rocker_stop")
                .addParams("id", String.valueOf(roomId))
                .addParams("orderId", orderId)
                .addParams("index", String.valueOf(index))
                .addParams("direction", String.valueOf(direction))
                .addParams("ot", String.valueOf(ot))
                .build().writeTimeOut(200).readTimeOut(300).connTimeOut(500)
                .execute(new ParseCallback<WwBaseBean, Object>(callback) {
                });
    }

    /**
     * 游戏取消
     */
    public static void pressCancel(int roomId, String orderId, int index, int direction, long ot, ResultCallback callback) {
        // Same parameters and timeouts as pressDown, sent to the rocker_reverse path.
        post().url(BASE_URL + "game/logic/rocker_reverse")
                .addParams("id", String.valueOf(roomId))
                .addParams("orderId", orderId)
                .addParams("index", String.valueOf(index))
                .addParams("direction", String.valueOf(direction))
                .addParams("ot", String.valueOf(ot))
                .build().writeTimeOut(200).readTimeOut(300).connTimeOut(500)
                .execute(new ParseCallback<WwBaseBean, Object>(callback) {
                });
    }

    /**
     * 游戏放弃
     */
    public static void gameRelease(int roomId, long ot, ResultCallback callback) {
        // Sends only the room id and ot, with no order id, and declares no payload type.
        post().url(BASE_URL + "game/logic/release")
                .addParams("id", String.valueOf(roomId))
                .addParams("ot", String.valueOf(ot))
                .build()
                .execute(new ParseCallback<WwBaseBean, Object>(callback) {
                });
    }

    /**
     * 查询结果
     */
    public static void checkResult(int roomId, String orderId, long ot, ResultCallback<WwGameResult> callback) {
        // Sets its own timeouts, all three equal, unlike the rocker calls whose three values
        // differ.
        post().url(BASE_URL + "game/logic/result")
                .addParams("id", String.valueOf(roomId))
                .addParams("orderId", orderId)
                .addParams("ot", String.valueOf(ot))
                .build()
                .writeTimeOut(250).readTimeOut(250).connTimeOut(250)
                .execute(new ParseCallback<WwBaseBean<WwGameResult>, WwGameResult>(callback) {
                });
    }

    /**
     * Fetches one page of game history; page is passed as decimal text in a POST form.
     */
    public static void getGameHistory(int page, ResultCallback<WwListData<WwGameHistory>> callback) {
        post().url(BASE_URL + "user/game/history")
                .addParams("page", String.valueOf(page))
                .build()
                .execute(new ParseCallback<WwBaseBean<WwListData<WwGameHistory>>, WwListData<WwGameHistory>>(callback) {
                });
    }

    /**
     * 获取回放消息
     */
    public static void getReplayVideoMessage(int replayId, long timeSeconds, int range, ResultCallback<String> callback) {
        get().url(BASE_URL + "/replay/video/message/" + replayId + "/" + (timeSeconds * 1000) + "/" + range)
                .build()
                .execute(new ParseCallback<WwResponseBean, String>(callback) {
                });
    }

    /**
     * 查询娃娃信息
     */
    public static void getWawaInfo(int wawaId, ResultCallback<WwWawaDetail> callback) {
        get().url(BASE_URL + "common/wawa/info/" + wawaId)
                .build()
                .execute(new ParseCallback<WwBaseBean<WwWawaDetail>, WwWawaDetail>(callback) {
                });
    }

    /**
     * 查询战绩
     */
    public static void getWawaCatchList(int roomId, int wawaId, int page, ResultCallback<WwListData<WwRoomCatchRecordItem>> callback) {
        get().url(BASE_URL + "common/room/wawa/" + roomId + "/" + wawaId)
                .addParams("page", String.valueOf(page))
                .build()
                .execute(new ParseCallback<WwBaseBean<WwListData<WwRoomCatchRecordItem>>, WwListData<WwRoomCatchRecordItem>>(callback) {
                });
    }

    /**
     * 背包，待邮寄列表；已邮寄列表
     *
     * @param type 列表类型
     */
    public static void getWawaList(String type, ResultCallback<WwUserWawaModel> callback) {
        // type is forwarded unchanged with no validation, so the caller must already hold a value
        // the endpoint accepts.
        post().url(BASE_URL + "user/wawa/lists")
                .addParams("type", type)
                .build()
                .execute(new ParseCallback<WwBaseBean<WwUserWawaModel>, WwUserWawaModel>(callback) {
                });
    }

    /**
     * 邮寄娃娃申请
     *
     * @param ids   娃娃ids
     * @param addId 收货id
     */
    public static void toExpress(String ids, int addId, ResultCallback<Map<String, String>> callback) {
        // Unlike exchangeExpressWawa, ids arrives as one prebuilt string and is sent as is; addId
        // goes out under the key addressId.
        post().url(BASE_URL + "user/wawa/express")
                .addParams("ids", ids)
                .addParams("addressId", String.valueOf(addId))
                .build()
                .execute(new ParseCallback<WwBaseBean<Map<String, String>>, Map<String, String>>(callback) {
                });
    }

    /**
     * 确认收货
     */
    public static void confirmReceived(String orderId, ResultCallback<WwEmptyResponse> callback) {
        // Posts the order id alone; success carries an empty payload, so callers act only on the
        // fact that onSuccess fired.
        post().url(BASE_URL + "user/wawa/received")
                .addParams("orderId", orderId)
                .build()
                .execute(new ParseCallback<WwBaseBean<WwEmptyResponse>, WwEmptyResponse>(callback) {
                });
    }

    /**
     * 衣柜列表
     */
    public static void getWardrobeList(int userId, int page, ResultCallback<WwWardrobe<WwWardrobeItem>> callback) {
        get().url(BASE_URL + "common/user/wardrobe/" + userId + "/" + page)
                .build()
                .execute(new ParseCallback<WwBaseBean<WwWardrobe<WwWardrobeItem>>, WwWardrobe<WwWardrobeItem>>(callback) {
                });
    }

    /**
     * 用户默认地址
     */
    public static void getDefaultAddress(ResultCallback<WwAddress> callback) {
        get().url(BASE_URL + "user/address/get_default")
                .build()
                .execute(new ParseCallback<WwBaseBean<WwAddress>, WwAddress>(callback) {
                });
    }

    /**
     * 添加地址
     */
    public static void addAddress(String province, String city, String district, String address, String name, String phone, int isDefault, ResultCallback<WwAddress> callback) {
        // isDefault is an int sent as its decimal text; the detail address goes under the key
        // address.
        post().url(BASE_URL + "user/address/add")
                .addParams("province", province)
                .addParams("city", city)
                .addParams("district", district)
                .addParams("address", address)
                .addParams("name", name)
                .addParams("phone", phone)
                .addParams("isDefault", String.valueOf(isDefault))
                .build()
                .execute(new ParseCallback<WwBaseBean<WwAddress>, WwAddress>(callback) {
                });
    }

    /**
     * 更新地址
     */
    public static void updateAddress(int addressId, String province, String city, String district, String addressDetail, String name, String telephone, int isDefault, ResultCallback<WwAddress> callback) {
        // Uses the same keys as addAddress plus id, so addressDetail is sent as address and
        // telephone as phone.
        post().url(BASE_URL + "user/address/update")
                .addParams("id", String.valueOf(addressId))
                .addParams("province", province)
                .addParams("city", city)
                .addParams("district", district)
                .addParams("address", addressDetail)
                .addParams("name", name)
                .addParams("phone", telephone)
                .addParams("isDefault", String.valueOf(isDefault))
                .build()
                .execute(new ParseCallback<WwBaseBean<WwAddress>, WwAddress>(callback) {
                });
    }

    /**
     * 删除地址
     */
    public static void deleteAddress(int addressId, ResultCallback callback) {
        // The raw ResultCallback accepts any payload type, while the response is parsed as
        // WwEmptyResponse.
        post().url(BASE_URL + "user/address/delete")
                .addParams("id", String.valueOf(addressId))
                .build()
                .execute(new ParseCallback<WwBaseBean<WwEmptyResponse>, WwEmptyResponse>(callback) {
                });
    }

    /**
     * 设置默认地址
     */
    public static void setDefaultAddress(int addressId, ResultCallback callback) {
        // Same form and response handling as deleteAddress, on the set_default path.
        post().url(BASE_URL + "user/address/set_default")
                .addParams("id", String.valueOf(addressId))
                .build()
                .execute(new ParseCallback<WwBaseBean<WwEmptyResponse>, WwEmptyResponse>(callback) {
                });
    }

    /**
     * 用户地址列表
     */
    public static void getAddressList(ResultCallback<WwListData<WwAddress>> callback) {
        get().url(BASE_URL + "user/address/list").build()
                .execute(new ParseCallback<WwBaseBean<WwListData<WwAddress>>, WwListData<WwAddress>>(callback) {
                });
    }

    /**
     * Posts one order id and parses the returned data as WwExpress.
     */
    public static void expressInfo(String orderId, ResultCallback<WwExpress> callback) {
        post().url(BASE_URL + "user/express/getinfo")
                .addParams("orderId", orderId)
                .build()
                .execute(new ParseCallback<WwBaseBean<WwExpress>, WwExpress>(callback) {
                });
    }

    /**
     * 兑换娃娃
     */
    public static void exchangeExpressWawa(List<String> wawas, List<String> orders, ResultCallback<WwEmptyResponse> callback) {
        // The builder is held in a variable because the two id lists are added only when present.
        PostFormBuilder builder = post().url(BASE_URL + "user/wawa/exchange");
        // A null or empty list leaves its field out entirely rather than sending an empty value;
        // with both lists empty the request still goes out with no fields.
        if (wawas != null && !wawas.isEmpty()) {
            // getIds turns ["5", "9"] into "5,9".
            builder.addParams("ids", getIds(wawas).toString());
        }
        if (orders != null && !orders.isEmpty()) {
            builder.addParams("orderIds", getIds(orders).toString());
        }
        // build() comes after the optional fields so that they are part of the request.
        builder.build().execute(new ParseCallback<WwBaseBean<WwEmptyResponse>, WwEmptyResponse>(callback) {
        });
    }

    /**
     * Joins the ids with commas and no trailing comma: ["5", "9"] gives "5,9", a single id gives
     * just that id, and an empty list gives an empty buffer; its callers only pass non-empty
     * lists.
     */
    private static StringBuffer getIds(List<String> ids) {
        StringBuffer sb = new StringBuffer();
        for (int i = 0; i < ids.size(); i++) {
            // Only the last element is appended without a following comma.
            if (i == ids.size() - 1) {
                sb.append(ids.get(i));
            } else {
                sb.append(ids.get(i)).append(",");
            }
        }
        return sb;
    }

    /**
     * 获取商城商品列表
     */
    public static void getMallList(int page, ResultCallback<WwListData<WwMallWawaItem>> callback) {
        get().url(BASE_URL + "mall/goods/lists")
                .addParams("page", String.valueOf(page))
                .build()
                .execute(new ParseCallback<WwBaseBean<WwListData<WwMallWawaItem>>, WwListData<WwMallWawaItem>>(callback) {
                });
    }

    /**
     * 兑换商品
     *
     * @param id       商品ID
     */
    public static void mallExchange(int id, ResultCallback<WwEmptyResponse> callback) {
        post().url(BASE_URL + "mall/goods/exchange")
                .addParams("wid", String.valueOf(id))
                .build()
                .execute(new ParseCallback<WwBaseBean<WwEmptyResponse>, WwEmptyResponse>(callback) {
                });
    }

    /**
     * 投诉原因列表
     */
    public static void getComplainReason(ResultCallback<WwListData<WwComplainReason>> callback) {
        get().url(BASE_URL + "game/complain/reason")
                .build()
                .execute(new ParseCallback<WwBaseBean<WwListData<WwComplainReason>>, WwListData<WwComplainReason>>(callback) {
                });
    }

    public static void complain(String orderId, int reasonId, String reasonMsg, ResultCallback<WwEmptyResponse> callback) {
        post().url(BASE_URL + "/game/logic/complain")
                .addParams("orderId", orderId)
                .addParams("reasonId", String.valueOf(reasonId))
                .addParams("reason", reasonMsg)
                .build()
                .execute(new ParseCallback<WwBaseBean<WwEmptyResponse>, WwEmptyResponse>(callback) {
                });
    }

    /**
     * 用户信息
     */
    public static void getMyUserInfo(ResultCallback<WwUser> callback) {
        get().url(BASE_URL + "user/info/get")
                .build()
                .execute(new ParseCallback<WwBaseBean<WwUser>, WwUser>(callback) {
                });
    }

    /**
     * 公用用户信息
     */
    public static void getUserInfo(int userId, ResultCallback<WwUser> callback) {
        get().url(BASE_URL + "common/user/info/" + userId)
                .build()
                .execute(new ParseCallback<WwBaseBean<WwUser>, WwUser>(callback) {
                });
    }

    /**
     * 服务器时间
     */
    public static void getServerTime(ResultCallback<String> callback) {
        get().url(BASE_URL + "servertime&debug").build()
                .execute(new Callback<String>() {
                    // getServerTime uses a plain Callback instead of ParseCallback, so the body is
                    // not read as an envelope, there is no isSuccess check, and with no onBefore
                    // override the caller's onStart is never invoked.
                    @Override
                    public String parseNetworkResponse(Response response, int id)
                            throws Exception {
                        // Reads the whole body as text; any body read this way ends in onSuccess,
                        // whatever it contains.
                        return response.body().string();
                    }

                    // Repeats ParseCallback's error mapping, since this callback does not extend
                    // it.
                    @Override
                    public void onError(Call call,
                                        Exception exception, int id) {
                        // With no caller callback, errors are dropped without logging, unlike
                        // ParseCallback, which prints the stack trace first.
                        if (callback != null) {
                            if (exception != null) {
                                // An HttpException carries its own code; any other exception maps
                                // to CODE_ERR and a null exception to CODE_ERR_UNKOWN.
                                if (exception instanceof HttpException) {
                                    callback.onError(((HttpException) exception).getCode(), exception);
                                } else {
                                    callback.onError(HttpCode.CODE_ERR, exception);
                                }
                            } else {
                                callback.onError(HttpCode.CODE_ERR_UNKOWN, new HttpException("未知错误"));
                            }
                        }
                    }

                    // The raw text is handed over unchanged.
                    @Override
                    public void onResponse(String result, int id) {
                        if (callback != null) {
                            callback.onSuccess(result);
                        }
                    }
                });
    }
}
