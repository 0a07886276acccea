/*
 * Receives the decoded login reply and the account the login used.
 */
package jq.pay.sdk.params.model;

import android.app.Activity;

public interface LoginCallback {
    void onLogin(Activity activity, String data,String account);
}
