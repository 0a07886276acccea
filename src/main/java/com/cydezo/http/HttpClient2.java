/*
 * Static facade over HttpManager: init installs a Retrofit provider for a base URL and sets the
 * library's result codes, and the request methods dispatch GET, POST, PUT and DELETE calls through
 * HttpManager. Bean variants wrap the caller's HttpCallback in an anonymous BeanCallback that
 * names an envelope type (BaseBean or BaseQMBean); raw variants hand the callback over unwrapped.
 * It also keeps the process-wide error-handler list that HttpCallback.onError consults, so init
 * must run before handlers are added.
 */
package com.cydezo.http;

import android.content.Context;

import com.dalletec.http.BeanCallback;
import com.dalletec.http.HttpManager;
import com.dalletec.http.RequestParams;
import com.dalletec.http.RetrofitProvider;
import com.dalletec.http.config.ResultCodes;
import com.dalletec.http.upload.UploadCallback;
import com.cydezo.http.bean.BaseBean;
import com.cydezo.http.bean.BaseQMBean;
import com.cydezo.http.client.HttpClientFactory;

import okhttp3.OkHttpClient;

import java.util.Map;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

import rx.Subscriber;
import rx.Subscription;

import core.lib.common.collection.ListenerList;
import core.app.base.config.DebugFlags;

public class HttpClient2 {
	/**
	 * 5 * 1000 = 5000; not read within this class.
	 */
	public static final int TIMEOUT = 5 * 1000;

	/**
	 * Stored by setInterceptor and handed out by getInterceptor; this class never calls it.
	 */
	public interface RequestInterceptor {
		void onIntercept(OkHttpClient.Builder interceptor);
	}

	private static RequestInterceptor interceptor = null;

	/**
	 * Null until init; each init call replaces it with an empty list, dropping any handlers added
	 * before.
	 */
	private static ListenerList<ErrorHandler> errorHandlers = null;

	public static void init(final Context context, final String baseUrl) {
		// Both init overloads set these same three library-wide codes before installing the
		// provider.
		ResultCodes.successCode = 0;
		ResultCodes.failCode = -2;
		ResultCodes.errorCode = -3;
		errorHandlers = new ListenerList<>();

		HttpManager.getInstance().setRetrofitProvider(new RetrofitProvider() {

			@Override
			public Retrofit createRetrofit() {
				// Each call builds a new OkHttpClient from HttpClientFactory; with
				// DebugFlags.DEBUG set, Retrofit checks service interface methods as soon as a
				// service is created instead of on first use.
				Retrofit rf = new Retrofit.Builder()
						.baseUrl(baseUrl)
						.client(new HttpClientFactory(context).create())
						.addConverterFactory(ScalarsConverterFactory.create())
						.addCallAdapterFactory(RxJavaCallAdapterFactory.create())
						.validateEagerly(DebugFlags.DEBUG)
						.build();

				return rf;
			}
		});
	}

	/**
	 * Same as the two-argument init but also stores i first; a null i clears any earlier
	 * interceptor.
	 */
	public static void init(final Context context, final String baseUrl, RequestInterceptor i) {
		ResultCodes.successCode = 0;
		ResultCodes.failCode = -2;
		ResultCodes.errorCode = -3;
		errorHandlers = new ListenerList<>();

		setInterceptor(i);
		HttpManager.getInstance().setRetrofitProvider(new RetrofitProvider() {
			@Override
			public Retrofit createRetrofit() {
				Retrofit rf = new Retrofit.Builder()
						.baseUrl(baseUrl)
						.client(new HttpClientFactory(context).create())
						.addConverterFactory(ScalarsConverterFactory.create())
						.addCallAdapterFactory(RxJavaCallAdapterFactory.create())
						.validateEagerly(DebugFlags.DEBUG)
						.build();

				return rf;
			}
		});
	}

	public static void setInterceptor(RequestInterceptor i) {
		interceptor = i;
	}

	public static RequestInterceptor getInterceptor() {
		return interceptor;
	}

	public synchronized static ListenerList<ErrorHandler> getErrorHandlers() {
		return errorHandlers;
	}

	/**
	 * Throws NullPointerException before init, since errorHandlers is still null; registration
	 * order matters because the first handler added decides for every request.
	 */
	public static void addErrorHandler(ErrorHandler errorHandler) {
		errorHandlers.add(errorHandler);
	}

	public static void removeErrorHandler(ErrorHandler errorHandler) {
		errorHandlers.remove(errorHandler);
	}

	/**
	 * The empty braces make an anonymous subclass, so the envelope class BaseBean stays reachable
	 * through getClass() at runtime; R is read from callBack, whose subclass fixes it.
	 */
	public static <R> Subscriber get(String url, HttpCallback<R> callBack) {
		RequestParams params = new RequestParams();
		prepareParams(url, params);
		BeanCallback<BaseBean<R>, R> httpCallback = new BeanCallback<BaseBean<R>, R>(callBack) {
		};
		return HttpManager.getInstance().get(url, params, httpCallback);
	}

	/**
	 * Uses the caller's params object; the two-argument form builds an empty one.
	 */
	public static <R> Subscriber get(String url, RequestParams params, final HttpCallback<R> callBack) {
		prepareParams(url, params);
		BeanCallback<BaseBean<R>, R> httpCallback = new BeanCallback<BaseBean<R>, R>(callBack) {
		};
		return HttpManager.getInstance().get(url, params, httpCallback);
	}

	/**
	 * Same as get, but the anonymous BeanCallback names BaseQMBean as the envelope type.
	 */
	public static <R> Subscriber getQMBean(String url, HttpCallback<R> callBack) {
		RequestParams params = new RequestParams();
		prepareParams(url, params);
		BeanCallback<BaseQMBean<R>, R> httpCallback = new BeanCallback<BaseQMBean<R>, R>(callBack) {
		};
		return HttpManager.getInstance().get(url, params, httpCallback);
	}

	public static <R> Subscriber getQMBean(String url, RequestParams params, final HttpCallback<R> callBack) {
		prepareParams(url, params);
		BeanCallback<BaseQMBean<R>, R> httpCallback = new BeanCallback<BaseQMBean<R>, R>(callBack) {
		};
		return HttpManager.getInstance().get(url, params, httpCallback);
	}

	/**
	 * No BeanCallback wrapper: callBack goes to HttpManager as is, so no envelope type is
	 * attached.
	 */
	public static <R> Subscriber getRaw(String url, HttpCallback<R> callBack) {
		prepareParams(url, new RequestParams());
		return HttpManager.getInstance().get(url, callBack);
	}

	public static <R> Subscriber getRaw(String url, RequestParams params, HttpCallback<R> callBack) {
		prepareParams(url, params);
		return HttpManager.getInstance().get(url, params, callBack);
	}

	public static <R> Subscriber postRaw(String url, HttpCallback<R> callBack) {
		prepareParams(url, new RequestParams());
		return HttpManager.getInstance().post(url, callBack);
	}

	public static <R> Subscriber postRaw(String url, RequestParams params, HttpCallback<R> callBack) {
		prepareParams(url, params);
		return HttpManager.getInstance().post(url, params, callBack);
	}

	/**
	 * POST counterpart of get(url, params, callBack), with the same BaseBean envelope.
	 */
	public static <R> Subscriber postBean(String url, RequestParams params, final HttpCallback<R> callBack) {
		prepareParams(url, params);
		BeanCallback<BaseBean<R>, R> httpCallback = new BeanCallback<BaseBean<R>, R>(callBack) {
		};
		return HttpManager.getInstance().post(url, params, httpCallback);
	}

	public static <R> Subscriber putRaw(String url, RequestParams params, HttpCallback<R> callBack) {
		prepareParams(url, params);
		return HttpManager.getInstance().put(url, params, callBack);
	}

	public static <R> Subscriber deleteRaw(String url, RequestParams params, HttpCallback<R> callBack) {
		prepareParams(url, params);
		return HttpManager.getInstance().delete(url, params, callBack);
	}

	/**
	 * Passed straight to HttpManager without prepareParams or an HttpCallback.
	 */
	public static Subscriber postForm(Map<String, String> parameters, String url, String contentType, String fieldName, UploadCallback callback) {
		return HttpManager.getInstance().postForm(parameters, url, contentType, fieldName, callback);
	}

	/**
	 * Every request method except postForm calls this with its url and params before dispatch, so
	 * a change here reaches all of them.
	 */
	private static void prepareParams(String url, RequestParams params) {

	}

	/**
	 * Forwards to HttpManager; the subscription is not tracked in this class.
	 */
	public static void addSubscription(Subscription subscription) {
		HttpManager.getInstance().addSubscription(subscription);
	}

}
