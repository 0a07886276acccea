/*
 * Base request callback that gathers any failure into one RequestError and hands results to
 * overridable onResult methods. onStart clears that error, and onSuccess forwards data to
 * onResult(P). onError fills the error from the Throwable, offers its code to HttpClient2's
 * handlers, then calls onResult(RequestError). onComplete also calls onResult(RequestError), so a
 * subclass can tell the cases apart with isSuccess.
 */
package com.cydezo.http;

import com.dalletec.http.RequestCallback;
import com.dalletec.http.ResponseException;
import com.dalletec.http.util.TypeUtils;
import com.cydezo.ui.ActivityHost;
import com.cydezo.ui.error.RequestError;

import java.lang.reflect.Type;

import rx.Subscription;

public abstract class  HttpCallback<P> implements RequestCallback<P> {

    private String tag;
    private Subscription subscription;

    private RequestError error = null;
    private ActivityHost host = null;

    public HttpCallback() {
        error = new RequestError();
    }

    public HttpCallback(ActivityHost host) {
        this.host = host;
        error = new RequestError();
    }

    @Override
    public void setTag(String tag) {
        this.tag = tag;
    }

    @Override
    public void setSubscription(Subscription s){
        this.subscription = s;
    }

    public Subscription getSubscription(){
        return subscription;
    }

    @Override
    public Type getType() {
        return TypeUtils.getGenericType(getClass());
    }

    @Override
    public void onStart() {
        error.clear();
    }

    @Override
    public void onProgress(long total, long current){

    }

    @Override
    public void onComplete() {
        onResult(error);
    }

    @Override
    public void onCancel() {

    }

    @Override
    public void onError(Throwable throwable) {
        if (throwable != null) {
            throwable.printStackTrace();
            if (throwable instanceof ResponseException) {
                // error.setError returns the same object, so setError leaves the field unchanged;
                // the exception's code is stored, with 0 turned into UNKNOWN_ERROR (1).
                setError(error.setError(((ResponseException) throwable).getCode(), throwable.getMessage()));
            } else {
                // Mapped by exception type, e.g. a SocketTimeoutException gives code 9.
                failWith(throwable);
            }

            if (!handleByHandlers(error.getCode())) {
            	ErrorHandler defaultErrorHandler = new DefaultErrorHandler(host);
            	defaultErrorHandler.handles(error.getCode());
            }
        }
        onResult(error);
    }

    /**
     * Returns false when HttpClient2.init has not run (null list) or no handler is registered,
     * which makes onError fall back to DefaultErrorHandler.
     */
    private boolean handleByHandlers(int code) {
    	if (HttpClient2.getErrorHandlers() != null && HttpClient2.getErrorHandlers().size() > 0) {
            // only the first registered handler decides
            for (ErrorHandler handler : HttpClient2.getErrorHandlers().list) {
                return handler.handles(code);
            }
        }

        return false;
    }

    public void onResult(RequestError error) {

    }

    /**
     * The reply's data; hands it to onResult(P) unless overridden.
     */
    @Override
    public void onSuccess(P data) {
        onResult(data);
    }

    @Override
    public void onResult(P data) {

    }

    public RequestError getError() {
        return error;
    }

    /**
     * A plain Exception hits RequestError's catch-all branch: code UNKNOWN_ERROR, message msg.
     */
    public RequestError failWithMessage(String msg) {
        return error.setCause(new Exception(msg));
    }

    public void failWith(Throwable throwable) {
        error.setCause(throwable);
    }

    public void setError(RequestError error) {
        this.error = error;
    }
}
