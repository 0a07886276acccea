package com.dalletec.http;

import java.lang.reflect.Type;

import rx.Subscription;

/**
 * Lifecycle of one request as HttpManager reports it: onStart, then onSuccess and onComplete, or
 * onError. Implemented by com.cydezo.http.HttpCallback.
 */
public interface RequestCallback<P> {

    void setTag(String tag);

    void setSubscription(Subscription s);

    /**
     * The type the reply body is parsed into.
     */
    Type getType();

    void onStart();

    void onProgress(long total, long current);

    void onSuccess(P data);

    void onResult(P data);

    void onComplete();

    void onCancel();

    void onError(Throwable throwable);
}
