/*
 * Receives the raw pay reply with its user id and order number.
 */
package jq.pay.sdk.params.model;

import android.app.Activity;

public interface PayCallback {
    void onPay(Activity activity, String data,String userid,String Ordernumber);
}
