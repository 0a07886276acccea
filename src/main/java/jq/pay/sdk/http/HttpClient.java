package jq.pay.sdk.http;

import android.app.Activity;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * Posts a request body to the pay server and reports the reply on the activity's UI thread.
 */
public final class HttpClient {
    private static final MediaType TEXT = MediaType.get("application/x-www-form-urlencoded; charset=utf-8");
    private static final OkHttpClient client = new OkHttpClient();

    private HttpClient() {
    }

    public static void request(final Activity activity, String url, String body, final HttpCallback callback) {
        Request request = new Request.Builder().url(url)
                .post(RequestBody.create(TEXT, body == null ? "" : body)).build();
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, final IOException e) {
                deliver(activity, callback, false, String.valueOf(e.getMessage()));
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String text = response.body() == null ? "" : response.body().string();
                deliver(activity, callback, response.isSuccessful(), response.isSuccessful() ? text : response.code() + " " + text);
            }
        });
    }

    private static void deliver(Activity activity, final HttpCallback callback, final boolean success, final String data) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (success) {
                    callback.onSuccess(data);
                } else {
                    callback.onFailure(data);
                }
            }
        });
    }
}
