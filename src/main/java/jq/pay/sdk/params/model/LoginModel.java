/*
 * Sends login request data and reports the decoded reply to a LoginCallback.
 */
package jq.pay.sdk.params.model;

import android.app.Activity;

public interface LoginModel  {
    void login(Activity activity,String data,String account,LoginCallback loginCallback);
}
