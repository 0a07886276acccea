package com.dalletec.http.upload;

/**
 * Result of HttpManager.postForm.
 */
public interface UploadCallback {

    void onProgress(long total, long current);

    void onSuccess(String response);

    void onError(Throwable throwable);
}
