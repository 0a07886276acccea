package jq.pay.sdk.http;

/**
 * Reply of the pay server: the body on success, the error text on failure. Runs on the UI thread.
 */
public abstract class HttpCallback {

    public abstract void onSuccess(String data);

    public abstract void onFailure(String data);
}
