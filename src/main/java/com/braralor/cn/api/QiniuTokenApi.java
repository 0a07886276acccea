/*
 * Requests upload tokens in batches. Each of the three methods posts a count num and a fixed
 * bucket name (image, avatar or attachment) to the same /grant/qiniu/token path. Each receives a
 * ListData of UploadTokenData.
 */
package com.braralor.cn.api;

import com.dalletec.http.RequestParams;
import com.cydezo.http.HttpCallback;
import com.cydezo.http.HttpClient2;
import com.braralor.cn.models.UploadTokenData;
import com.cymevio.base.bean.ListData;

public class QiniuTokenApi {

    public static rx.Subscriber getImageTokens(int num, HttpCallback<ListData<UploadTokenData>> callback) {
        RequestParams params = new RequestParams();
        // num is passed through unchecked, so zero or negative counts reach the server as given.
        params.put("num", num);
        params.put("bucket", "image");
        return HttpClient2.postBean("/grant/qiniu/token", params, callback);
    }

    public static rx.Subscriber getAvatarTokens(int num, HttpCallback<ListData<UploadTokenData>> callback) {
        RequestParams params = new RequestParams();
        params.put("num", num);
        params.put("bucket", "avatar");
        return HttpClient2.postBean("/grant/qiniu/token", params, callback);
    }

    public static rx.Subscriber getAttachmentTokens(int num, HttpCallback<ListData<UploadTokenData>> callback) {
        RequestParams params = new RequestParams();
        params.put("num", num);
        params.put("bucket", "attachment");
        return HttpClient2.postBean("/grant/qiniu/token", params, callback);
    }
}
