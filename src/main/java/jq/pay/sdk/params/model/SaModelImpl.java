/*
 * Sends sa data to SdkConfig.saUrl through HttpClient.request. On success the reply must parse as
 * JSON and contain "jq", and then the whole raw reply, not a decoded value, goes to
 * SaCallback.onSa. Otherwise, and on request failure, it only logs.
 */
package jq.pay.sdk.params.model;

import android.app.Activity;
import android.util.Log;

import jq.pay.sdk.config.SdkConfig;
import jq.pay.sdk.http.HttpCallback;
import jq.pay.sdk.http.HttpClient;
import jq.pay.sdk.util.crypto.Base64Util2;

import org.json.JSONException;
import org.json.JSONObject;

public class SaModelImpl implements SaModel {
    @Override
    public void submitSa(final Activity activity, String data, SaCallback sa) {
        final SaCallback callback=sa;

        HttpClient.request(activity, SdkConfig.saUrl, data, new HttpCallback() {
            @Override
            public void onSuccess(String data) {
                try {
                    JSONObject jsonObject=new JSONObject(data.toString());
                    // The result is unused; the call only makes a reply without "jq" skip onSa
                    // through JSONException.
                    jsonObject.get("jq");
                    Log.i("JQ SAModle","sucess");
                    callback.onSa(activity,data);
                } catch (JSONException e) {
                    e.printStackTrace();

                }
            }
        @Override
        public void onFailure(String data) {
            Base64Util2.decode(data);
            Log.e("JQ SA Modle>","error"+data);

        }
    });
    }
}
