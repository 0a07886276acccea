/*
 * Sends a share log for a uid through ShareApi.shareRoom; the callback overrides only onResult,
 * with an empty body, so the reply is discarded.
 */
package com.braralor.cn.share;

import com.cydezo.http.HttpCallback;
import com.braralor.cn.api.ShareApi;
import com.cymevio.base.bean.EmptyResponse;

/**
 * Share Data Reporter
 */
public class ShareReporter {

    public static void sendShareLog(int uid) {
        ShareApi.shareRoom(uid, new HttpCallback<EmptyResponse>() {
            @Override
            public void onResult(EmptyResponse result) {
            }
        });
    }

}
