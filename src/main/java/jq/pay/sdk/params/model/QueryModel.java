/*
 * Sends order-query request data and reports the decoded reply to a QueryCallback.
 */
package jq.pay.sdk.params.model;

import android.app.Activity;

public interface QueryModel {
    void query(Activity activity, String data, QueryCallback queryCallback);
}
