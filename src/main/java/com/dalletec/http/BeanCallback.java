package com.dalletec.http;

import com.cydezo.http.HttpCallback;
import com.cydezo.http.bean.BaseBean;
import com.dalletec.http.config.ResultCodes;
import com.google.gson.internal.$Gson$Types;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import rx.Subscription;

/**
 * Reads a reply envelope B (BaseBean or BaseQMBean) and hands its data to the wrapped callback,
 * or a ResponseException when the envelope code is not ResultCodes.successCode. Subclass it
 * anonymously so that the envelope class is readable at runtime; the data type comes from the
 * wrapped callback.
 */
public abstract class BeanCallback<B extends BaseBean<R>, R> implements RequestCallback<B> {

    private final HttpCallback<R> callback;
    private boolean failed;

    public BeanCallback(HttpCallback<R> callback) {
        this.callback = callback;
    }

    @Override
    public void setTag(String tag) {
        callback.setTag(tag);
    }

    @Override
    public void setSubscription(Subscription s) {
        callback.setSubscription(s);
    }

    @Override
    public Type getType() {
        Type envelope = ((ParameterizedType) getClass().getGenericSuperclass()).getActualTypeArguments()[0];
        Class<?> envelopeClass = $Gson$Types.getRawType(envelope);
        return $Gson$Types.newParameterizedTypeWithOwner(null, envelopeClass, callback.getType());
    }

    @Override
    public void onStart() {
        failed = false;
        callback.onStart();
    }

    @Override
    public void onProgress(long total, long current) {
        callback.onProgress(total, current);
    }

    @Override
    public void onSuccess(B bean) {
        if (bean == null) {
            onError(new ResponseException(ResultCodes.errorCode, "empty response"));
        } else if (bean.getCode() != ResultCodes.successCode) {
            onError(new ResponseException(bean.getCode(), bean.getMessage()));
        } else {
            callback.onSuccess(bean.getData());
        }
    }

    @Override
    public void onResult(B bean) {
    }

    @Override
    public void onComplete() {
        // a failed envelope has already been reported through onError
        if (!failed) {
            callback.onComplete();
        }
    }

    @Override
    public void onCancel() {
        callback.onCancel();
    }

    @Override
    public void onError(Throwable throwable) {
        failed = true;
        callback.onError(throwable);
    }
}
