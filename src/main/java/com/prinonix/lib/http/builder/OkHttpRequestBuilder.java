package com.prinonix.lib.http.builder;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Common part of the request builders: url and parameters.
 */
public abstract class OkHttpRequestBuilder<B extends OkHttpRequestBuilder> {
    protected String url;
    protected Map<String, String> params = new LinkedHashMap<>();

    public B url(String url) {
        this.url = url;
        return (B) this;
    }

    /**
     * A null value is left out.
     */
    public B addParams(String key, String value) {
        if (value != null) {
            params.put(key, value);
        }
        return (B) this;
    }

    public abstract RequestCall build();
}
