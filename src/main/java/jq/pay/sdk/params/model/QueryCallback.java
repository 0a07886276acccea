/*
 * Receives the decoded order-query reply once the request succeeds.
 */
package jq.pay.sdk.params.model;

import android.app.Activity;

public interface QueryCallback {
    void onQuery(Activity activity, String data);
}
