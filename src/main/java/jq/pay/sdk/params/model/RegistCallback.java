/*
 * Receives the decoded registration reply once the request succeeds.
 */
package jq.pay.sdk.params.model;

import android.app.Activity;

public interface RegistCallback  {


    void onRegist(Activity activity, String data);
}
