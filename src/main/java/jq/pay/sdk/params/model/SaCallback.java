/*
 * Receives the raw sa reply once the request succeeds.
 */
package jq.pay.sdk.params.model;

import android.app.Activity;

public interface SaCallback {
    void onSa(Activity activity, String data);
}
