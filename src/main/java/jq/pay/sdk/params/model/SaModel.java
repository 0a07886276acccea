/*
 * Sends sa request data and reports the raw reply to a SaCallback.
 */
package jq.pay.sdk.params.model;

import android.app.Activity;

public interface SaModel  {
    void submitSa(Activity activity,String data, SaCallback sa);
}
