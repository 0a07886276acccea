/*
 * Posts a file as a multipart form to a configurable upload endpoint through the shared
 * OkHttpClient. The stored key is reported either through an UploadCallback or as an RxJava
 * Observable that emits on the Android main thread. The callback methods send the request, and the
 * Observable methods wrap them and turn an error code into an onError. When tracking is requested,
 * a failed upload is still reported as success with the requested key. That key is also kept in a
 * static list that callers later read with getPendingKeys and empty with clearPendingKeys.
 */
package com.braralor.cn.upload;

import android.support.annotation.Nullable;
import android.text.TextUtils;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import java.io.File;
import java.io.IOException;
import java.util.LinkedList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import rx.Observable;
import rx.Subscriber;

public class QiniuUploader {

    /**
     * Read once at class load from the system property app.upload.url; setting the property later
     * has no effect.
     */
    private static final String UPLOAD_URL = System.getProperty("app.upload.url", "http://127.0.0.1/upload");
    /**
     * The file part is sent with a wildcard media type whatever its content.
     */
    private static final MediaType MEDIA_TYPE_ANY = MediaType.parse("*/*");
    
    /**
     * Created lazily and guarded by the class lock; null and empty both mean no pending keys.
     */
    private static List<String> pendingKeys;

    /**
     * Tracking is off, so failures reach the subscriber as errors.
     */
    public static Observable<String> upload(final String token, @Nullable final String key, final File file) {
        return upload(token, key, file, false);
    }

    /**
     * Upload a file to Qiniu
     *
     * @param token file upload token
     * @param key file key
     * @param file file object
     * @param trackPending whether to track pending keys
     * 
     * @return an observable object
     */
    public static Observable<String> upload(final String token, @Nullable final String key, final File file, final boolean trackPending) {
        // Each subscription starts a separate upload, since the work runs inside OnSubscribe.
        return Observable
                .create(new Observable.OnSubscribe<String>() {
                    @Override
                    public void call(final Subscriber<? super String> subscriber) {

                        uploadWithCallback(token, key, file, new UploadCallback() {

                            @Override
                            public void onError(int errorCode) {
                                // The code is 0 for a network failure and the HTTP status
                                // otherwise, giving for example UploadCallback:403.
                                subscriber.onError(new RuntimeException("UploadCallback:" + errorCode));
                                subscriber.onCompleted();
                            }

                            @Override
                            public void onSuccess(String key) {
                                subscriber.onNext(key);
                                subscriber.onCompleted();
                            }

                        }, trackPending);

                    }
                })
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread());
    }

    public static void uploadWithCallback(final String token, @Nullable final String key, final File file, final UploadCallback callback) {
        uploadWithCallback(token, key, file, callback, false);
    }

    /**
     * The request is enqueued, so this returns at once and the callback methods run later on an
     * OkHttp worker thread.
     */
    public static void uploadWithCallback(final String token, @Nullable final String key, final File file, final UploadCallback callback, final boolean trackPending) {
        OkHttpClient client = ClientHolder.getInstance()
                .getClient();

        if (client == null)
            return;

        MultipartBody.Builder builder = new MultipartBody.Builder()
                .setType(MultipartBody.FORM)
                .addFormDataPart("token", token)
                .addFormDataPart("file", file.getName(), RequestBody.create(MEDIA_TYPE_ANY, file));
        // TextUtils.isEmpty treats null and the empty string alike, so the key part is sent only
        // for a non-empty key.
        if (!TextUtils.isEmpty(key))
            builder.addFormDataPart("key", key);
        
        MultipartBody body = builder.build();

        Request request = new Request.Builder()
                .url(UPLOAD_URL)
                .post(body)
                .build();

        client
                .newCall(request)
                .enqueue(new Callback() {
                    @Override
                    public void onFailure(Call call, final IOException e) {
                        e.printStackTrace();

                        // With tracking, a network failure is reported as success with the
                        // caller's key, which may be null, and that key is queued.
                        if (trackPending) {
                            addPendingKey(key);
                            callback.onSuccess(key);
                        } else
                            callback.onError(0);
                    }

                    @Override
                    public void onResponse(Call call, Response response) throws IOException {
                        // A 2xx body is parsed as JSON, and its key field is returned as the
                        // stored key.
                        if (response.isSuccessful()) {
                            try {
                                JSONObject resultJson = new JSONObject(response.body()
                                        .string());
                                String fileKey = resultJson.getString("key");
                                
                                if (fileKey != null) {
                                    callback.onSuccess(fileKey);
                                    return;
                                }

                            } catch (JSONException e) {
                                // An unparsable body or a missing key field still counts as
                                // success and reports the requested key.
                                e.printStackTrace();
                                callback.onSuccess(key);
                                return;
                            }
                        }

                        // Reached for a non-2xx status; the body is closed because it was never
                        // read.
                        response.body().close();

                        // Example: a 500 reply without tracking calls onError(500); with tracking
                        // it queues the key and calls onSuccess.
                        if (trackPending) {
                            addPendingKey(key);
                            callback.onSuccess(key);
                        } else 
                            callback.onError(response.code());
                    }

                });

    }

    /**
     * Only called from addPendingKey, which already holds the class lock.
     */
    private static List<String> ensurePendingKeys() {
        if (pendingKeys == null) {
            synchronized (QiniuUploader.class) {
                if (pendingKeys == null)
                    pendingKeys = new LinkedList<>();
            }
        }

        return pendingKeys;
    }
    
    private static synchronized void addPendingKey(String key) {
        ensurePendingKeys().add(key);
    }

    /**
     * Returns a copy, so later adds do not change the caller's list, or null when nothing is
     * pending.
     */
    public static synchronized List<String> getPendingKeys() {
        return pendingKeys == null || pendingKeys.isEmpty() ? null : new LinkedList<>(pendingKeys);
    }

    /**
     * Drops the list; the next addPendingKey creates a fresh one.
     */
    public static synchronized void clearPendingKeys() {
        pendingKeys = null;
    }
    
    /**
     * onSuccess receives the server's key or, on fallback, the requested key; onError receives 0
     * or an HTTP status.
     */
    public interface UploadCallback {
        void onSuccess(String key);
        void onError(int statusCode);
    }
}
