/*
 * Groups the splinter sharing and depot requests. Share posts a wawaId and gets ShareInfo back,
 * and operateShare posts a share URL. Two GET calls read the depot list filtered by flag and the
 * details of one item by wawaId.
 */
package com.braralor.cn.api;

import com.dalletec.http.RequestParams;
import com.cydezo.http.HttpCallback;
import com.cydezo.http.HttpClient2;
import com.braralor.cn.models.ShareInfo;
import com.braralor.cn.models.doll.DollFragmentsDataBean;
import com.cymevio.base.bean.ListData;

public class DollFragmentApi {

    public static rx.Subscriber shareFragment(int wawaId, HttpCallback<ShareInfo> callback) {
        RequestParams params = new RequestParams();
        params.put("wawaId", wawaId);
        return HttpClient2.postBean("/user/splinter/share", params, callback);
    }

    /**
     * The callback is a raw HttpCallback, so the response type is whatever the caller supplies.
     */
    public static rx.Subscriber operateShare(String url, HttpCallback callback) {
        RequestParams params = new RequestParams();
        params.put("shareUrl", url);
        return HttpClient2.postBean("/user/splinter/shareoperation", params, callback);
    }

    public static rx.Subscriber getDepot(int state, HttpCallback<ListData<DollFragmentsDataBean>> callback) {
        RequestParams params = new RequestParams();
        // The caller's state value is sent under the key flag and is passed through without a
        // range check.
        params.put("flag", state);
        return HttpClient2.get("/user/splinter/depot", params, callback);
    }

    public static rx.Subscriber getFragmentInfo(int wawaId, HttpCallback<DollFragmentsDataBean> callback) {
        RequestParams params = new RequestParams();
        params.put("wawaId", wawaId);
        return HttpClient2.get("/user/splinter/info", params, callback);
    }
}
