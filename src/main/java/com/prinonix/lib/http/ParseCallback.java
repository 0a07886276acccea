/*
 * Turns an HTTP response into a caller's ResultCallback events: the body is parsed into the
 * envelope type R, whose data is passed on as T when isSuccess holds, while a failed envelope, a
 * null parse result or a transport exception becomes onError with a code. R is read at runtime
 * from the concrete subclass's generic superclass through TypeUtil, so each instance must be a
 * subclass that fixes R and T. Parsing and dispatch are final, leaving the protected onSuccess and
 * onError as the hooks to override.
 */
package com.prinonix.lib.http;

import com.prinonix.lib.sdk.bean.WwBaseBean;
import com.prinonix.lib.sdk.bean.WwResponseBean;
import com.google.gson.Gson;

import okhttp3.Request;
import okhttp3.Response;
import okhttp3.Call;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

public abstract class ParseCallback<R extends WwBaseBean, T> extends Callback<R> {
    ResultCallback resultCallback;
    /**
     * Shared by every ParseCallback; Gson instances are thread-safe, so concurrent responses can
     * reuse it.
     */
    private static Gson gson = new Gson();

    public ParseCallback(ResultCallback resultCallback) {
        this.resultCallback = resultCallback;
    }

    @Override
    public final R parseNetworkResponse(Response response, int id) throws Exception {
        Type type = getType();
        // A plain WwResponseBean type skips Gson and wraps the raw body text. A parameterized R
        // always goes through gson.fromJson.
        if (!(type instanceof ParameterizedType) && WwResponseBean.class.isAssignableFrom((Class<?>) type)) {
            return (R) new WwResponseBean(response.body().string());
        }
        return (R) gson.fromJson(response.body().string(), getType());
    }

    private Type getType() {
        return TypeUtil.findNeedType(getClass());
    }

    @Override
    public final void onError(Call call, Exception exception, int id) {
        if (exception != null) {
            if (exception instanceof HttpException) {
                onError(((HttpException) exception).getCode(), exception);
            } else {
                onError(HttpCode.CODE_ERR, exception);
            }
        } else {
            onError(HttpCode.CODE_ERR_UNKOWN, new HttpException("未知错误"));
        }
    }

    @Override
    public final void onResponse(final R result, int id) {
        if (result != null) {
            if (result.isSuccess()) {
                onSuccess((T) result.getData());
            } else {
                // A well-formed envelope that reports failure becomes an error carrying the
                // server's own code and message.
                onError(result.getCode(), new HttpException(result.getCode(), result.getMessage()));
            }
        } else {
            // Gson yields null for an empty body, among other cases, and that is reported as
            // CODE_ERR_PARSE.
            onError(HttpCode.CODE_ERR_PARSE, new HttpException("parse error"));
        }
    }

    @Override
    public void onBefore(Request request, int id) {
        super.onBefore(request, id);
        if (resultCallback != null) {
            resultCallback.onStart();
        }
    }

    protected void onSuccess(T data) {
        if (resultCallback != null) {
            resultCallback.onSuccess(data);
        }
    }

    protected void onError(int errorCode, Throwable throwable) {
        if (throwable != null) {
            throwable.printStackTrace();
        }
        if (resultCallback != null) {
            resultCallback.onError(errorCode, throwable);
        }
    }
}
