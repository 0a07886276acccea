/*
 * Sends pay data to SdkConfig.payUrl through HttpClient.request and reports to the PayCallback. On
 * success the raw reply text, not a decoded "jq" value, goes to onPay with the data121 and order
 * values passed in, which fill the userId and orderNumber slots of PayModel. Unparsable replies
 * only print a stack trace; request failures are logged and shown to the user as a short toast.
 */
package jq.pay.sdk.params.model;

import android.app.Activity;
import android.util.Log;
import android.widget.Toast;

import jq.pay.sdk.config.SdkConfig;
import jq.pay.sdk.http.HttpCallback;
import jq.pay.sdk.http.HttpClient;
import jq.pay.sdk.util.crypto.Base64Util2;

import org.json.JSONException;
import org.json.JSONObject;

public class PayModelImpl implements PayModel {
    @Override
    public void pay(final Activity activity, String data, final PayCallback payCallback,final String data121, final String order) {
        final String orderNum=order;
        final PayCallback callback=payCallback;

        HttpClient.request(activity, SdkConfig.payUrl, data, new HttpCallback() {
            @Override
            public void onSuccess(String data) {
                try {
                    JSONObject jsonObject=new JSONObject(data.toString());

                    // The result is unused; the call only throws JSONException when "jq" is
                    // missing, which skips onPay.
                    jsonObject.get("jq");

                    callback.onPay(activity,data,data121,orderNum);
                } catch (JSONException e) {
                    e.printStackTrace();


                }


            }

            @Override
            public void onFailure(String data) {
                Base64Util2.decode(data);
                Log.e("JQ PayModle>", "error" + data);
                Toast.makeText(activity, "网络请求错误，请检查网络!", Toast.LENGTH_SHORT).show();


            }
        });
    }
}
