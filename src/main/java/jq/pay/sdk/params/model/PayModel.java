/*
 * Sends pay request data and reports the reply, user id and order number.
 */
package jq.pay.sdk.params.model;

import android.app.Activity;

public interface PayModel {

    void pay(Activity activity, String data, PayCallback payCallback,String userId,String orderNumber);

}
