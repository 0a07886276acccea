/*
 * Sends registration request data and reports the decoded reply to a RegistCallback.
 */
package jq.pay.sdk.params.model;

import android.app.Activity;

public interface RegistModel {
    void regist(Activity activity, String data, RegistCallback registCallback);
}
