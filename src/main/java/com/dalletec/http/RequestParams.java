package com.dalletec.http;

import java.util.LinkedHashMap;
import java.util.Map;

import rx.Observable;

/**
 * Parameters of one request (query parameters of a GET, form fields of a POST), plus its
 * timeouts, cache mode and the transformers applied to the reply observable.
 */
public class RequestParams {

    private final Map<String, String> params = new LinkedHashMap<>();
    private final HttpCache.CacheMode cacheMode;
    private RetryPolicy retryPolicy;
    private Observable.Transformer transformer;
    private Observable.Transformer resultMapper;

    public RequestParams() {
        this(HttpCache.CacheMode.NoCache);
    }

    public RequestParams(HttpCache.CacheMode cacheMode) {
        this.cacheMode = cacheMode;
    }

    public RequestParams put(String key, String value) {
        params.put(key, value);
        return this;
    }

    public RequestParams put(String key, int value) {
        params.put(key, String.valueOf(value));
        return this;
    }

    public RequestParams put(String key, long value) {
        params.put(key, String.valueOf(value));
        return this;
    }

    public Map<String, String> getParams() {
        return params;
    }

    public HttpCache.CacheMode getCacheMode() {
        return cacheMode;
    }

    public RetryPolicy getRetryPolicy() {
        return retryPolicy;
    }

    public void setRetryPolicy(RetryPolicy retryPolicy) {
        this.retryPolicy = retryPolicy;
    }

    public Observable.Transformer getTransformer() {
        return transformer;
    }

    /**
     * Applied to the raw reply observable, e.g. to retry it.
     */
    public void setTransformer(Observable.Transformer transformer) {
        this.transformer = transformer;
    }

    public Observable.Transformer getResultMapper() {
        return resultMapper;
    }

    /**
     * Applied after the transformer.
     */
    public void setResultMapper(Observable.Transformer resultMapper) {
        this.resultMapper = resultMapper;
    }

    String cacheKey(String url) {
        return url + "?" + params;
    }
}
