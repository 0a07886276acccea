/*
 * Validates arguments locally and forwards each user-centre request to a matching HttpUtil call,
 * adapting the HttpUtil ResultCallback to the caller's DataCallback. A single lazily created
 * instance holds the login state in uid, sid and loginUserInfo, while the account data comes from
 * a static UserInfoProvider installed through setUserProvider. Callers are expected to set the
 * provider and then call login. A successful login stores the session fields, relinks the socket
 * through WwSocketConManager and makes hasLogin true, which requestMyUserInfo needs; logout clears
 * that state and stops the link. Most request methods reject bad input with code -50001 before any
 * network call; otherwise they pass the server result or error through unchanged, unwrapping list
 * payloads through WwListData.getList.
 */
package com.prinonix.lib.impl;

import android.text.TextUtils;

import com.prinonix.lib.ClientProxy;
import com.prinonix.lib.http.HttpUtil;
import com.prinonix.lib.http.ResultCallback;
import com.prinonix.lib.sdk.DataCallback;
import com.prinonix.lib.sdk.bean.WwAddress;
import com.prinonix.lib.sdk.bean.WwComplainReason;
import com.prinonix.lib.sdk.bean.WwComplainResult;
import com.prinonix.lib.sdk.bean.WwEmptyResponse;
import com.prinonix.lib.sdk.bean.WwExpress;
import com.prinonix.lib.sdk.bean.WwGameHistory;
import com.prinonix.lib.sdk.bean.WwListData;
import com.prinonix.lib.sdk.bean.WwLoginData;
import com.prinonix.lib.sdk.bean.WwMallWawaItem;
import com.prinonix.lib.sdk.bean.WwUser;
import com.prinonix.lib.sdk.bean.display.WwWardrobe;
import com.prinonix.lib.sdk.bean.display.WwWardrobeItem;
import com.prinonix.lib.sdk.bean.prize.WwUserWawaModel;
import com.prinonix.lib.sdk.user.UserInfoProvider;
import com.prinonix.lib.sdk.user.WwUserManager;
import com.prinonix.lib.util.PreferenceUtil;
import com.quararen.core.WwSocketConManager;

import java.util.List;
import java.util.Map;

/**
 * 用户中心最终经由该类实现最终功能逻辑
 *
 */

public final class WwUserManagerImpl implements WwUserManager {

    /**
     * Simple class name, used as the prefix of the preference keys declared below.
     */
    private static final String TAG = WwUserManagerImpl.class.getSimpleName();
    /**
     * The one shared instance, created on the first getInstance call and read only under the class
     * lock.
     */
    private static WwUserManagerImpl unique;
    /**
     * Static, so it is shared by every caller whichever instance they hold; it stays null until
     * setUserProvider is called, and getAccount guards against that by returning an empty string.
     */
    private static UserInfoProvider userInfoProvider;
    /**
     * Preference key that getSession reads when the in-memory sid is empty.
     */
    private static final String KEY_SESSION = TAG + ":Session";
    private static final String KEY_TOKEN = TAG + ":Session";

    /**
     * Private so that getInstance is the only way to obtain the manager, which keeps all login
     * state in one object.
     */
    private WwUserManagerImpl() {
    }

    /**
     * The null check and the creation both run inside the class-level lock, so two threads calling
     * this for the first time at once still get the same instance; every later call also takes the
     * lock before returning it.
     */
    public static WwUserManagerImpl getInstance() {
        synchronized (WwUserManagerImpl.class) {
            if (unique == null) {
                unique = new WwUserManagerImpl();
            }
            return unique;
        }
    }

    /**
     * 设置用户信息
     *
     * @param provider
     */
    public static void setUserProvider(UserInfoProvider provider) {
        // Replaces the provider for all users of this class; login reads the account, nickname and
        // portrait from whatever provider is set at the moment it is called.
        userInfoProvider = provider;
    }

    /**
     * Returns an empty string when no provider is set, and login treats an empty result as an
     * illegal account.
     */
    public String getAccount() {
        return userInfoProvider != null ? userInfoProvider.getAccount() : "";
    }

    //user
    private int uid = -1;
    /**
     * Session id from the last successful login; an empty value means none is held in memory,
     * which makes getSession fall back to preferences. uid above starts at -1 and logout resets it
     * to -1.
     */
    private String sid = "";
    private String userToken;

    /**
     * Cached user info for the logged-in user; null while logged out. hasLogin is derived from it
     * alone, login sets it and requestMyUserInfo refreshes it.
     */
    private UserInfoProvider.UserInfo loginUserInfo;

    @Override
    public UserInfoProvider.UserInfo getMyUserInfo() {
        // Returns the cached value with no network call, so it is null before login and after
        // logout.
        return loginUserInfo;
    }


    @Override
    public void requestMyUserInfo(final DataCallback<UserInfoProvider.UserInfo> callback) {
        // Only runs when hasLogin is true; when logged out the method returns without calling the
        // callback at all.
        if (hasLogin()) {
            //请求我的用户信息
            HttpUtil.getMyUserInfo(new ResultCallback<WwUser>() {
                @Override
                protected void onSuccess(WwUser data) {
                    if (callback != null) {
                        callback.onSuccess(data);
                    }
                    // The cache is replaced only after the caller's callback has returned, so code
                    // inside that callback still sees the previous value through getMyUserInfo.
                    loginUserInfo = data;
                }

                @Override
                protected void onError(int code, Throwable t) {
                    // Runs the base ResultCallback error handling first, then forwards the same
                    // code and throwable unchanged.
                    super.onError(code, t);
                    //requestMyUserInfo fail
                    if (callback != null) {
                        callback.onError(code, t);
                    }
                }
            });
        }
    }

    @Override
    public void requestCommonUserInfo(int uid, final DataCallback<UserInfoProvider.UserInfo> callback) {
        // The parameter shadows the uid field. A non-positive id makes the method return without a
        // request and without calling the callback.
        if (uid > 0) {
            //request User Info
            HttpUtil.getUserInfo(uid, new ResultCallback<WwUser>() {
                @Override
                protected void onSuccess(WwUser data) {
                    if (callback != null) {
                        // Unlike requestMyUserInfo, the fetched user is handed to the caller only
                        // and is not cached.
                        callback.onSuccess(data);
                    }
                }

                @Override
                protected void onError(int code, Throwable t) {
                    super.onError(code, t);
                    //Request User Info fail
                    if (callback != null) {
                        callback.onError(code, t);
                    }
                }
            });
        }
    }


    @Override
    public boolean hasLogin() {
        // Logged in means the cached info is present and its WUid is positive; the uid and sid
        // fields are not consulted. For example, cached info whose WUid is 0 counts as logged out.
        return loginUserInfo != null && loginUserInfo.getWUid() > 0;
    }

    public int getUid() {
        // -1 before the first login and again after logout.
        return uid;
    }

    public String getSession() {
        // Prefers the in-memory sid; when it is empty it reads preferences under KEY_SESSION with
        // a null default, so the result can be null if nothing was stored there.
        return !TextUtils.isEmpty(sid) ? sid : PreferenceUtil.getInstance().getString(KEY_SESSION, null);
    }


    /**
     * The checks run in order: the account first, then the current login state. Each failure
     * reports through the callback, when one is given, and returns before any network call.
     */
    @Override
    public void login(final DataCallback<UserInfoProvider.UserInfo> callback) {
        //需要从外界依赖外界传入account
        if (TextUtils.isEmpty(getAccount())) {
            //illegal account
            if (callback != null) {
                // getAccount yields an empty string when no provider is set, so this branch also
                // covers a missing provider. That is what makes the provider calls in the request
                // below reachable only with a non-null provider.
                callback.onError(DataCallback.CODE_ILLEGAL_LOGIN_PARAMS, new Exception("illegal account"));
            }
            return;
        } else {
            if (hasLogin()) {
                //illegal login status
                if (callback != null) {
                    // A second login while already logged in is rejected; the caller has to call
                    // logout first.
                    callback.onError(DataCallback.CODE_ILLEGAL_LOGIN_STATUS, new Exception("illegal login status"));
                }
                return;
            } else {
                // The account, nickname and portrait are taken from the provider at the time of
                // the call, not cached from an earlier one.
                HttpUtil.login(userInfoProvider.getAccount()
                        , userInfoProvider.getNickName()
                        , userInfoProvider.getPortrait()
                        , new ResultCallback<WwLoginData>() {
                            @Override
                            protected void onSuccess(WwLoginData data) {
                                // uid, sid and the user info are assigned before the socket relink
                                // and before the callback, so code run from the callback already
                                // sees the new values through getUid, getSession, getMyUserInfo
                                // and hasLogin.
                                uid = data.getUid();
                                sid = data.getSid();
                                loginUserInfo = data.getUserInfo();
                                //保持长链接
                                WwSocketConManager.getInstance().relink();
                                if (callback != null) {
                                    // The caller receives the same user object that has just been
                                    // cached from the login response.
                                    callback.onSuccess(loginUserInfo);
                                }
                            }

                            @Override
                            protected void onError(int code, Throwable t) {
                                super.onError(code, t);
                                //login fail
                                if (callback != null) {
                                    // On failure no state is changed, so any earlier values of
                                    // uid, sid and loginUserInfo stay as they were.
                                    callback.onError(code, t);
                                }
                            }
                        });
            }
        }
    }

    @Override
    public void logout() {
        // Acts only while logged in; when hasLogin is false nothing happens, and the socket link
        // is not stopped either.
        if (hasLogin()) {
            // Resets the fields to their declared initial values, after which getSession falls
            // back to the stored preference value.
            this.uid = -1;
            this.sid = "";
            this.loginUserInfo = null;
            // The link is stopped only after the state is cleared, so hasLogin is already false by
            // that point.
            WwSocketConManager.getInstance().stopLink();
        }
    }

    @Override
    public void requestDefaultAddress(final DataCallback<WwAddress> callback) {
        // Has no login check and no argument validation; the server result or error is passed
        // straight to the caller.
        HttpUtil.getDefaultAddress(new ResultCallback<WwAddress>() {
            @Override
            protected void onSuccess(WwAddress data) {
                if (callback != null) {
                    callback.onSuccess(data);
                }
            }

            @Override
            protected void onError(int code, Throwable t) {
                super.onError(code, t);
                if (callback != null) {
                    callback.onError(code, t);
                }
            }
        });
    }

    @Override
    public void requestMyWawaList(int type, final DataCallback<WwUserWawaModel> callback) {
        // type is a bit mask: 1 adds deposit, 2 adds express, 4 adds exchange, and 8 selects all
        // three no matter which other bits are set.
        String typeStr = "";
        //全部查询
        if ((type & 8) != 0) {
            // For example, type 8 or type 9 both produce the full list, because this branch
            // ignores the lower bits.
            typeStr = "deposit,express,exchange";
        } else {
            // Names are appended in a fixed order (deposit, express, exchange), each followed by a
            // comma except exchange, so a trailing comma can remain and is trimmed below.
            StringBuffer sb = new StringBuffer();
            if ((type & 1) != 0) {
                sb.append("deposit,");
            }

            if ((type & 2) != 0) {
                sb.append("express,");
            }

            if ((type & 4) != 0) {
                sb.append("exchange");
            }
            // The trailing comma is removed only when it is the last character. For example, type
            // 3 builds "deposit,express," and becomes "deposit,express"; type 5 builds
            // "deposit,exchange" with no trailing comma, so nothing is removed.
            int lastCommaIndex = sb.lastIndexOf(",");
            if (lastCommaIndex >= 0 && lastCommaIndex == sb.length() - 1) {
                //删除最后一个逗号
                sb.deleteCharAt(lastCommaIndex);
            }
            typeStr = sb.toString();
        }

        // Type 0, or a mask with only bits outside 1 to 15 such as 16, leaves the string empty and
        // is rejected here with -50001 before any request.
        if (TextUtils.isEmpty(typeStr)) {
            if (callback != null) {
                callback.onError(-50001, new Exception("非法参数"));
            }
            return;
        }

        // The joined type names go to the server as a single comma-separated string.
        HttpUtil.getWawaList(typeStr, new ResultCallback<WwUserWawaModel>() {
            @Override
            protected void onSuccess(WwUserWawaModel data) {
                if (callback != null) {
                    callback.onSuccess(data);
                }
            }

            @Override
            protected void onError(int code, Throwable t) {
                if (callback != null) {
                    callback.onError(code, t);
                }
            }
        });
    }

    @Override
    public void requestCreateOrder(List<Integer> wawaList, WwAddress receiveInfo, final DataCallback<Map<String, String>> callback) {
        // Both early exits report through ClientProxy.onEvent with code 256 and return without
        // invoking the callback, so a caller waiting on the callback gets no answer on these
        // paths.
        if (this.userInfoProvider == null) {
            ClientProxy.onEvent(256, "收件人地址为空", null);
            return;
        }

        if (receiveInfo == null) {
            ClientProxy.onEvent(256, "收件人地址为空", null);
            return;
        }

        // Joins the ids with commas and no trailing comma. For example, [12, 7, 30] becomes
        // "12,7,30", and an empty list gives an empty string that is still sent.
        StringBuffer wawaListStr = new StringBuffer();
        for (int i = 0; i < wawaList.size(); i++) {
            if (i == wawaList.size() - 1) {
                wawaListStr.append(wawaList.get(i));
            } else {
                wawaListStr.append(wawaList.get(i)).append(",");
            }
        }
        // Only the address id is sent; the other fields of receiveInfo are not read here.
        HttpUtil.toExpress(wawaListStr.toString(), receiveInfo.getId(), new ResultCallback<Map<String, String>>() {
            @Override
            protected void onSuccess(Map<String, String> data) {
                if (callback != null) {
                    callback.onSuccess(data);
                }
            }

            @Override
            protected void onError(int code, Throwable t) {
                if (callback != null) {
                    callback.onError(code, t);
                }
            }
        });
    }

    @Override
    public void requestGameHistory(int roomId, final DataCallback<List<WwGameHistory>> callback) {
        // Room ids start at 1; zero or a negative id is rejected before the request.
        if (roomId < 1) {
            if (callback != null) {
                callback.onError(-50001, new Exception("非法参数"));
            }
            return;
        }
        HttpUtil.getGameHistory(roomId, new ResultCallback<WwListData<WwGameHistory>>() {
            @Override
            protected void onSuccess(WwListData<WwGameHistory> data) {
                if (callback != null) {
                    // Unwraps the list from the WwListData wrapper, so the caller receives only
                    // the entries.
                    callback.onSuccess(data.getList());
                }
            }

            @Override
            protected void onError(int code, Throwable t) {
                if (callback != null) {
                    callback.onError(code, t);
                }
            }
        });
    }

    @Override
    public void requestUserWardrobe(int userId, int pageIndex, final DataCallback<WwWardrobe<WwWardrobeItem>> callback) {
        // Both the user id and the page must be valid. Pages are 1-based: pageIndex 0 is rejected,
        // while 1 asks for the first page.
        if (userId <= 0) {
            if (callback != null) {
                callback.onError(-50001, new Exception("非法参数"));
            }
            return;
        }

        if (pageIndex < 1) {
            if (callback != null) {
                callback.onError(-50001, new Exception("非法参数"));
            }
            return;
        }

        HttpUtil.getWardrobeList(userId, pageIndex, new ResultCallback<WwWardrobe<WwWardrobeItem>>() {
            @Override
            protected void onSuccess(WwWardrobe<WwWardrobeItem> data) {
                if (callback != null) {
                    callback.onSuccess(data);
                }
            }

            @Override
            protected void onError(int code, Throwable t) {
                if (callback != null) {
                    callback.onError(code, t);
                }
            }
        });
    }

    @Override
    public void requestAddAddress(WwAddress address, final DataCallback<WwAddress> callback) {
        // The checks run in a fixed order (null, name, phone, province, city, district, detailed
        // address), and only the first failure is reported, each with code -50001 and its own
        // message.
        if (address == null) {
            if (callback != null) {
                callback.onError(-50001, new Exception("非法参数"));
            }
            return;
        }

        if (TextUtils.isEmpty(address.getName())) {
            if (callback != null) {
                callback.onError(-50001, new Exception("用户名称不能为空"));
            }
            return;
        }

        if (TextUtils.isEmpty(address.getPhone())) {
            if (callback != null) {
                callback.onError(-50001, new Exception("联系电话不能为空"));
            }
            return;
        }

        if (TextUtils.isEmpty(address.getProvince())) {
            if (callback != null) {
                callback.onError(-50001, new Exception("省份不能为空"));
            }
            return;
        }

        if (TextUtils.isEmpty(address.getCity())) {
            if (callback != null) {
                callback.onError(-50001, new Exception("城市不能为空"));
            }
            return;
        }

        if (TextUtils.isEmpty(address.getDistrict())) {
            if (callback != null) {
                callback.onError(-50001, new Exception("区、县不能为空"));
            }
            return;
        }

        if (TextUtils.isEmpty(address.getAddress())) {
            if (callback != null) {
                callback.onError(-50001, new Exception("详细地址不能为空"));
            }
            return;
        }

        // getIsDefault is passed through without any check; the result is whatever address object
        // the server returns.
        HttpUtil.addAddress(address.getProvince()
                , address.getCity()
                , address.getDistrict()
                , address.getAddress()
                , address.getName()
                , address.getPhone()
                , address.getIsDefault()
                , new ResultCallback<WwAddress>() {
                    @Override
                    protected void onSuccess(WwAddress data) {
                        if (callback != null) {
                            callback.onSuccess(data);
                        }
                    }

                    @Override
                    protected void onError(int code, Throwable t) {
                        super.onError(code, t);
                        if (callback != null) {
                            callback.onError(code, t);
                        }
                    }
                });


    }

    @Override
    public void requestUpdateAddress(WwAddress address, final DataCallback<WwAddress> callback) {
        // Same field checks as requestAddAddress, plus a positive id, because an update has to
        // name an existing address.
        if (address == null) {
            if (callback != null) {
                callback.onError(-50001, new Exception("非法参数"));
            }
            return;
        }

        if (address.getId() <= 0) {
            if (callback != null) {
                callback.onError(-50001, new Exception("非法参数"));
            }
            return;
        }

        if (TextUtils.isEmpty(address.getName())) {
            if (callback != null) {
                callback.onError(-50001, new Exception("用户名不能为空"));
            }
            return;
        }

        if (TextUtils.isEmpty(address.getPhone())) {
            if (callback != null) {
                callback.onError(-50001, new Exception("联系电话不能为空"));
            }
            return;
        }

        if (TextUtils.isEmpty(address.getProvince())) {
            if (callback != null) {
                callback.onError(-50001, new Exception("省份不能为空"));
            }
            return;
        }

        if (TextUtils.isEmpty(address.getCity())) {
            if (callback != null) {
                callback.onError(-50001, new Exception("城市不能为空"));
            }
            return;
        }

        if (TextUtils.isEmpty(address.getDistrict())) {
            if (callback != null) {
                callback.onError(-50001, new Exception("区、县不能为空"));
            }
            return;
        }

        if (TextUtils.isEmpty(address.getAddress())) {
            if (callback != null) {
                callback.onError(-50001, new Exception("详细地址不能为空"));
            }
            return;
        }

        // The id goes first, followed by the same field order that addAddress uses.
        HttpUtil.updateAddress(address.getId()
                , address.getProvince()
                , address.getCity()
                , address.getDistrict()
                , address.getAddress()
                , address.getName()
                , address.getPhone()
                , address.getIsDefault()
                , new ResultCallback<WwAddress>() {
                    @Override
                    protected void onSuccess(WwAddress data) {
                        if (callback != null) {
                            callback.onSuccess(data);
                        }
                    }

                    @Override
                    protected void onError(int code, Throwable t) {
                        super.onError(code, t);
                        if (callback != null) {
                            callback.onError(code, t);
                        }
                    }
                });
    }

    @Override
    public void requestDeleteAddress(int addressId, final DataCallback<WwEmptyResponse> callback) {
        // The id must be positive; the server reply is an empty response object that is simply
        // forwarded.
        if (addressId <= 0) {
            if (callback != null) {
                callback.onError(-50001, new Exception("非法参数"));
            }
            return;
        }

        HttpUtil.deleteAddress(addressId, new ResultCallback<WwEmptyResponse>() {
            @Override
            protected void onSuccess(WwEmptyResponse data) {
                if (callback != null) {
                    callback.onSuccess(data);
                }
            }

            @Override
            protected void onError(int code, Throwable t) {
                super.onError(code, t);
                if (callback != null) {
                    callback.onError(code, t);
                }

            }
        });
    }

    @Override
    public void requestSetDefaultAddress(int addressId, final DataCallback<WwEmptyResponse> callback) {
        // Rejects non-positive ids before the request; the server decides which address becomes
        // the default.
        if (addressId <= 0) {
            if (callback != null) {
                callback.onError(-50001, new Exception("非法参数"));
            }
            return;
        }
        HttpUtil.setDefaultAddress(addressId, new ResultCallback<WwEmptyResponse>() {
            @Override
            protected void onSuccess(WwEmptyResponse data) {
                if (callback != null) {
                    callback.onSuccess(data);
                }
            }

            @Override
            protected void onError(int code, Throwable t) {
                super.onError(code, t);
                if (callback != null) {
                    callback.onError(code, t);
                }
            }
        });
    }

    @Override
    public void requestMyAddressList(final DataCallback<List<WwAddress>> callback) {
        // Needs no arguments and does no validation; on success only the unwrapped list reaches
        // the caller.
        HttpUtil.getAddressList(new ResultCallback<WwListData<WwAddress>>() {
            @Override
            protected void onSuccess(WwListData<WwAddress> data) {
                if (callback != null) {
                    callback.onSuccess(data.getList());
                }
            }

            @Override
            protected void onError(int code, Throwable t) {
                if (callback != null) {
                    callback.onError(code, t);
                }
            }
        });
    }

    @Override
    public void requestExpressInfo(String postId, final DataCallback<WwExpress> callback) {
        // An empty or null postId is rejected with -50001; any other value is sent as given.
        if (TextUtils.isEmpty(postId)) {
            if (callback != null) {
                callback.onError(-50001, new Exception("非法参数"));
            }
            return;
        }
        HttpUtil.expressInfo(postId, new ResultCallback<WwExpress>() {
            @Override
            protected void onSuccess(WwExpress data) {
                if (callback != null) {
                    callback.onSuccess(data);
                }
            }

            @Override
            protected void onError(int code, Throwable t) {
                super.onError(code, t);
                if (callback != null) {
                    callback.onError(code, t);
                }
            }
        });
    }

    @Override
    public void requestExchangeWawa(List<String> exchangeList, List<String> toExpressList, final DataCallback<WwEmptyResponse> callback) {
        // The call is rejected only when both lists are null or empty. If just one has entries,
        // the other is passed on as is, which can be null.
        if ((exchangeList == null || exchangeList.isEmpty())
                && (toExpressList == null || toExpressList.isEmpty())) {
            if (callback != null) {
                callback.onError(-50001, new Exception("参数不合法"));
            }
            return;
        }

        HttpUtil.exchangeExpressWawa(exchangeList
                , toExpressList
                , new ResultCallback<WwEmptyResponse>() {
                    @Override
                    protected void onSuccess(WwEmptyResponse data) {
                        if (callback != null) {
                            callback.onSuccess(data);
                        }
                    }

                    @Override
                    protected void onError(int code, Throwable t) {
                        super.onError(code, t);
                        if (callback != null) {
                            callback.onError(code, t);
                        }
                    }
                });

    }

    @Override
    public void requestConfirmReceived(String postId, final DataCallback<WwEmptyResponse> callback) {
        // Needs a non-empty postId; confirmation is sent for that shipment only.
        if (TextUtils.isEmpty(postId)) {
            if (callback != null) {
                callback.onError(-50001, new Exception("非法参数"));
            }
            return;
        }

        HttpUtil.confirmReceived(postId, new ResultCallback<WwEmptyResponse>() {
            @Override
            protected void onSuccess(WwEmptyResponse data) {
                if (callback != null) {
                    callback.onSuccess(data);
                }
            }

            @Override
            protected void onError(int code, Throwable t) {
                super.onError(code, t);
                if (callback != null) {
                    callback.onError(code, t);
                }
            }
        });

    }


    @Override
    public void requestMallList(int page, final DataCallback<List<WwMallWawaItem>> callback) {

        // Pages are 1-based; page 0 or below is rejected before the request.
        if (page < 1) {
            if (callback != null) {
                callback.onError(-50001, new Exception("非法参数"));
            }
            return;
        }

        // On success the caller receives just the list of items, unwrapped from WwListData.
        HttpUtil.getMallList(page, new ResultCallback<WwListData<WwMallWawaItem>>() {
            @Override
            protected void onSuccess(WwListData<WwMallWawaItem> data) {
                if (callback != null) {
                    callback.onSuccess(data.getList());
                }
            }

            @Override
            protected void onError(int code, Throwable t) {
                super.onError(code, t);
                if (callback != null) {
                    callback.onError(code, t);
                }
            }
        });

    }

    @Override
    public void requestMallExchange(int itemId, final DataCallback<WwEmptyResponse> callback) {
        // The item id must be positive; exchange success is reported with an empty response
        // object.
        if (itemId <= 0) {
            if (callback != null) {
                callback.onError(-50001, new Exception("非法参数"));
            }
            return;
        }

        HttpUtil.mallExchange(itemId, new ResultCallback<WwEmptyResponse>() {
            @Override
            protected void onSuccess(WwEmptyResponse data) {
                if (callback != null) {
                    callback.onSuccess(data);
                }
            }

            @Override
            protected void onError(int code, Throwable t) {
                super.onError(code, t);
                if (callback != null) {
                    callback.onError(code, t);
                }
            }
        });

    }

    @Override
    public void requestComplainReasonList(final DataCallback<List<WwComplainReason>> callback) {
        // Takes no input; the reason list is unwrapped from WwListData before it is delivered.
        HttpUtil.getComplainReason(new ResultCallback<WwListData<WwComplainReason>>() {
            @Override
            protected void onSuccess(WwListData<WwComplainReason> data) {
                if (callback != null) {
                    callback.onSuccess(data.getList());
                }
            }

            @Override
            protected void onError(int code, Throwable t) {
                super.onError(code, t);
                if (callback != null) {
                    callback.onError(code, t);
                }
            }
        });
    }

    @Override
    public void requestComplainGame(String tag, int resId, String content, final DataCallback<WwEmptyResponse> callback) {
        // Both tag and content must be non-empty, and tag is checked first; resId is sent without
        // any check.
        if (TextUtils.isEmpty(tag)) {
            if (callback != null) {
                callback.onError(-50001, new Exception("非法参数"));
            }
            return;
        }

        if (TextUtils.isEmpty(content)) {
            if (callback != null) {
                callback.onError(-50001, new Exception("非法参数"));
            }
            return;
        }

        HttpUtil.complain(tag, resId, content, new ResultCallback<WwEmptyResponse>() {
            @Override
            protected void onSuccess(WwEmptyResponse data) {
                if (callback != null) {
                    callback.onSuccess(data);
                }
            }

            @Override
            protected void onError(int code, Throwable t) {
                super.onError(code, t);
                if (callback != null) {
                    callback.onError(code, t);
                }
            }
        });
    }

    @Override
    public void requestReportUser(int userId, int resId, final DataCallback<WwEmptyResponse> callback) {
        // Only userId is validated and must be positive; resId is forwarded unchecked.
        if (userId <= 0) {
            if (callback != null) {
                callback.onError(-50001, new Exception("非法参数"));
            }
            return;
        }

        HttpUtil.report(userId, resId, new ResultCallback<WwEmptyResponse>() {
            @Override
            protected void onSuccess(WwEmptyResponse data) {
                if (callback != null) {
                    callback.onSuccess(data);
                }
            }

            @Override
            protected void onError(int code, Throwable t) {
                super.onError(code, t);
                if (callback != null) {
                    callback.onError(code, t);
                }
            }
        });
    }

    @Override
    public void requestComplainResult(String complainNo, final DataCallback<WwComplainResult> callback) {
        // Needs a non-empty complaint number; the complaint result object from the server is
        // passed through unchanged.
        if (TextUtils.isEmpty(complainNo)) {
            if (callback != null) {
                callback.onError(-50001, new Exception("非法参数"));
            }
            return;
        }

        HttpUtil.getComplainResult(complainNo, new ResultCallback<WwComplainResult>() {
            @Override
            protected void onSuccess(WwComplainResult data) {
                if (callback != null) {
                    callback.onSuccess(data);
                }
            }

            @Override
            protected void onError(int code, Throwable t) {
                super.onError(code, t);
                if (callback != null) {
                    callback.onError(code, t);
                }
            }
        });
    }
}
