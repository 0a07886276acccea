package com.prinonix.lib.sdk.user;

import com.prinonix.lib.sdk.DataCallback;
import com.prinonix.lib.sdk.bean.WwAddress;
import com.prinonix.lib.sdk.bean.WwComplainReason;
import com.prinonix.lib.sdk.bean.WwComplainResult;
import com.prinonix.lib.sdk.bean.WwEmptyResponse;
import com.prinonix.lib.sdk.bean.WwExpress;
import com.prinonix.lib.sdk.bean.WwGameHistory;
import com.prinonix.lib.sdk.bean.WwMallWawaItem;
import com.prinonix.lib.sdk.bean.display.WwWardrobe;
import com.prinonix.lib.sdk.bean.display.WwWardrobeItem;
import com.prinonix.lib.sdk.bean.prize.WwUserWawaModel;

import java.util.List;
import java.util.Map;

/**
 * User side of the SDK, obtained through WawaClient.getManager(WwUserManager.class); implemented by
 * WwUserManagerImpl.
 */
public interface WwUserManager {

    UserInfoProvider.UserInfo getMyUserInfo();
    void requestMyUserInfo(DataCallback<UserInfoProvider.UserInfo> callback);
    void requestCommonUserInfo(int uid, DataCallback<UserInfoProvider.UserInfo> callback);
    boolean hasLogin();
    void login(DataCallback<UserInfoProvider.UserInfo> callback);
    void logout();
    void requestDefaultAddress(DataCallback<WwAddress> callback);
    void requestMyWawaList(int type, DataCallback<WwUserWawaModel> callback);
    void requestCreateOrder(List<Integer> wawaList, WwAddress receiveInfo, DataCallback<Map<String, String>> callback);
    void requestGameHistory(int roomId, DataCallback<List<WwGameHistory>> callback);
    void requestUserWardrobe(int userId, int pageIndex, DataCallback<WwWardrobe<WwWardrobeItem>> callback);
    void requestAddAddress(WwAddress address, DataCallback<WwAddress> callback);
    void requestUpdateAddress(WwAddress address, DataCallback<WwAddress> callback);
    void requestDeleteAddress(int addressId, DataCallback<WwEmptyResponse> callback);
    void requestSetDefaultAddress(int addressId, DataCallback<WwEmptyResponse> callback);
    void requestMyAddressList(DataCallback<List<WwAddress>> callback);
    void requestExpressInfo(String postId, DataCallback<WwExpress> callback);
    void requestExchangeWawa(List<String> exchangeList, List<String> toExpressList, DataCallback<WwEmptyResponse> callback);
    void requestConfirmReceived(String postId, DataCallback<WwEmptyResponse> callback);
    void requestMallList(int page, DataCallback<List<WwMallWawaItem>> callback);
    void requestMallExchange(int itemId, DataCallback<WwEmptyResponse> callback);
    void requestComplainReasonList(DataCallback<List<WwComplainReason>> callback);
    void requestComplainGame(String tag, int resId, String content, DataCallback<WwEmptyResponse> callback);
    void requestReportUser(int userId, int resId, DataCallback<WwEmptyResponse> callback);
    void requestComplainResult(String complainNo, DataCallback<WwComplainResult> callback);
}
