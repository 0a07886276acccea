/*
 * Sends registration data to SdkConfig.registUrl through HttpClient.request. A successful reply's
 * "jq" value goes through Base64Util2.decode and the result reaches RegistCallback.onRegist;
 * replies that fail to parse or lack "jq", and request failures, are only logged, and the callback
 * is not called.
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

public class RegistModelImpl implements RegistModel {
    @Override
    public void regist(final Activity activity, String data, RegistCallback registCallback) {

        final RegistCallback callback=registCallback;

        HttpClient.request(activity, SdkConfig.registUrl, data, new HttpCallback() {
            @Override
            public void onSuccess(String data) {
                try {
                    JSONObject jsonObject=new JSONObject(data.toString());

                    String objData=jsonObject.get("jq").toString();
                    String sttData= Base64Util2.decode(objData);
                    Log.i("JQ registM","sucess"+data);
                    // onRegist gets the decoded text, not the raw reply.
                    callback.onRegist(activity,sttData);
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void onFailure(String data) {
                // The decoded value is dropped; only the log records the failure.
                Base64Util2.decode(data);
                Log.e("regist>modle","error"+data);

            }
        });

    }
}
