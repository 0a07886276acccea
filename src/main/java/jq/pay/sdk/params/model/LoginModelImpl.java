/*
 * Sends login data to SdkConfig.loginUrl through HttpClient.request and hands the reply to the
 * LoginCallback. On success the JSON reply's "jq" value goes through Base64Util2.decode and is
 * delivered with the account given to login. A reply that is not JSON or lacks "jq", and any
 * request failure, are only logged, and the callback is not called.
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

public class LoginModelImpl implements LoginModel {

    @Override
    public void login(final Activity activity, String data,String account,LoginCallback loginCallback) {
        // Final copies let the anonymous HttpCallback read the account and callback after login
        // has returned.
        final String data121=account;
        final LoginCallback callback=loginCallback;
        HttpClient.request(activity, SdkConfig.loginUrl, data,
                new HttpCallback() {
                    @Override
                    public void onSuccess(String data) {
                        try {
                            JSONObject jsonObject=new JSONObject(data.toString());

                            Object objdata=jsonObject.get("jq");
                            String sttData= Base64Util2.decode(objdata.toString());
                            Log.i("JQ loginModle", "sucess"+data);
                            DebugLog.logWithTag(Log.ERROR, "LoginModle?>sucess", objdata.toString());
                            callback.onLogin(activity,sttData,data121);
                        } catch (JSONException e) {

                            e.printStackTrace();
                        }

                    }
                        @Override
                        public void onFailure(String data) {
                            // The decoded value is discarded; this path only logs.
                            Base64Util2.decode(data);
                            DebugLog.logWithTag(Log.ERROR, "LoginModle>>error", data);

                        }
                    });
    }
}
