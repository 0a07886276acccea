/*
 * Sends order-query data to SdkConfig.queryUrl through HttpClient.request. On success the reply's
 * "jq" value goes through Base64Util2.decode and the result reaches QueryCallback.onQuery. Replies
 * that are not JSON or lack "jq", and request failures, are only logged, so the callback is not
 * called for them.
 */
package jq.pay.sdk.params.model;

import android.app.Activity;
import android.util.Log;

import jq.pay.sdk.config.SdkConfig;
import jq.pay.sdk.http.HttpCallback;
import jq.pay.sdk.http.HttpClient;
import jq.pay.sdk.util.DebugLog;
import jq.pay.sdk.util.crypto.Base64Util2;

import org.json.JSONException;
import org.json.JSONObject;

public class QueryModelImpl implements QueryModel {
    @Override
    public void query(final Activity activity, String data, QueryCallback queryCallback) {
        final QueryCallback callback=queryCallback;
        HttpClient.request(activity, SdkConfig.queryUrl, data, new HttpCallback() {
            @Override
            public void onSuccess(String data) {
                try {
                    JSONObject jsonObject=new JSONObject(data.toString());
                    // get throws JSONException when "jq" is absent, which lands in the catch and
                    // skips onQuery.
                    Object objdata=jsonObject.get("jq");

                    String sttData= Base64Util2.decode(objdata.toString());
                    Log.i("JQ QueryModle","sucess");
                    DebugLog.logWithTag(Log.ERROR, "QUeryModle>result", objdata.toString());

                    callback.onQuery(activity,sttData);
                } catch (JSONException e) {
                    e.printStackTrace();
                }


            }
            @Override
            public void onFailure(String data) {
                Base64Util2.decode(data);
                Log.e("JQ queryM","error"+data);
                DebugLog.logWithTag(Log.ERROR, "query", data);

            }
        });

    }
}
