package com.dalletec.http;

import com.dalletec.frame.util.RequestPriority;
import com.dalletec.http.upload.UploadCallback;
import com.google.gson.Gson;

import java.io.File;
import java.lang.reflect.Type;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.TimeUnit;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.RequestBody;
import retrofit2.Retrofit;
import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.QueryMap;
import retrofit2.http.Url;
import rx.Observable;
import rx.Scheduler;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

/**
 * Sends requests through the Retrofit instance of the RetrofitProvider and reports them to a
 * RequestCallback on the main thread. GET and DELETE parameters go in the query, POST and PUT
 * parameters in a form body.
 */
public class HttpManager {

    interface ApiService {
        @GET
        Observable<String> get(@Url String url, @QueryMap Map<String, String> params);

        @FormUrlEncoded
        @POST
        Observable<String> post(@Url String url, @FieldMap Map<String, String> params);

        @FormUrlEncoded
        @PUT
        Observable<String> put(@Url String url, @FieldMap Map<String, String> params);

        @DELETE
        Observable<String> delete(@Url String url, @QueryMap Map<String, String> params);

        @POST
        Observable<String> upload(@Url String url, @Body RequestBody body);
    }

    private static final HttpManager instance = new HttpManager();

    /**
     * The requests in flight; clearing it cancels them.
     */
    public final CompositeSubscription requests = new CompositeSubscription();

    private final Gson gson = new Gson();
    private RetrofitProvider retrofitProvider;
    private Retrofit retrofit;
    private RequestPriority priority = RequestPriority.NORMAL;
    private final Scheduler[] schedulers = new Scheduler[RequestPriority.values().length];

    private HttpManager() {
    }

    public static HttpManager getInstance() {
        return instance;
    }

    public synchronized void setRetrofitProvider(RetrofitProvider provider) {
        retrofitProvider = provider;
        retrofit = null;
    }

    private synchronized ApiService service(RetryPolicy policy) {
        if (retrofit == null) {
            retrofit = retrofitProvider.createRetrofit();
        }
        Retrofit rf = retrofit;
        if (policy != null) {
            OkHttpClient client = ((OkHttpClient) rf.callFactory()).newBuilder()
                    .connectTimeout(policy.connectTimeout, TimeUnit.MILLISECONDS)
                    .readTimeout(policy.readTimeout, TimeUnit.MILLISECONDS)
                    .writeTimeout(policy.writeTimeout, TimeUnit.MILLISECONDS)
                    .build();
            rf = rf.newBuilder().client(client).build();
        }
        return rf.create(ApiService.class);
    }

    /**
     * Applies to every request sent after it, until it is set again.
     */
    public synchronized void setPriority(RequestPriority priority) {
        this.priority = priority;
    }

    private synchronized Scheduler scheduler() {
        if (priority == RequestPriority.NORMAL) {
            return Schedulers.io();
        }
        if (schedulers[priority.ordinal()] == null) {
            final int threadPriority = priority.threadPriority;
            schedulers[priority.ordinal()] = Schedulers.from(Executors.newCachedThreadPool(new ThreadFactory() {
                @Override
                public Thread newThread(Runnable r) {
                    Thread t = new Thread(r, "http-" + threadPriority);
                    t.setPriority(threadPriority);
                    t.setDaemon(true);
                    return t;
                }
            }));
        }
        return schedulers[priority.ordinal()];
    }

    public <T> Subscriber get(String url, RequestCallback<T> callback) {
        return get(url, new RequestParams(), callback);
    }

    public <T> Subscriber get(String url, RequestParams params, RequestCallback<T> callback) {
        return send(service(params.getRetryPolicy()).get(url, params.getParams()), url, params, callback);
    }

    public <T> Subscriber post(String url, RequestCallback<T> callback) {
        return post(url, new RequestParams(), callback);
    }

    public <T> Subscriber post(String url, RequestParams params, RequestCallback<T> callback) {
        return send(service(params.getRetryPolicy()).post(url, params.getParams()), url, params, callback);
    }

    public <T> Subscriber put(String url, RequestParams params, RequestCallback<T> callback) {
        return send(service(params.getRetryPolicy()).put(url, params.getParams()), url, params, callback);
    }

    public <T> Subscriber delete(String url, RequestParams params, RequestCallback<T> callback) {
        return send(service(params.getRetryPolicy()).delete(url, params.getParams()), url, params, callback);
    }

    /**
     * Multipart upload: the parameter named fieldName is the path of the file to send, with
     * contentType; the others go as plain form parts.
     */
    public Subscriber postForm(Map<String, String> parameters, String url, String contentType, String fieldName, final UploadCallback callback) {
        MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
        for (Map.Entry<String, String> entry : parameters.entrySet()) {
            if (entry.getKey().equals(fieldName)) {
                File file = new File(entry.getValue());
                builder.addFormDataPart(fieldName, file.getName(), RequestBody.create(MediaType.parse(contentType), file));
            } else {
                builder.addFormDataPart(entry.getKey(), entry.getValue());
            }
        }
        final RequestBody body = builder.build();
        Subscriber<String> subscriber = new Subscriber<String>() {
            @Override
            public void onNext(String response) {
                callback.onSuccess(response);
            }

            @Override
            public void onCompleted() {
                requests.remove(this);
            }

            @Override
            public void onError(Throwable e) {
                requests.remove(this);
                callback.onError(e);
            }
        };
        requests.add(subscriber);
        service(null).upload(url, body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
        return subscriber;
    }

    public void addSubscription(Subscription subscription) {
        requests.add(subscription);
    }

    @SuppressWarnings("unchecked")
    private <T> Subscriber send(Observable<String> call, String url, RequestParams params, final RequestCallback<T> callback) {
        final String cacheKey = params.cacheKey(url);
        final boolean cacheFirst = params.getCacheMode() == HttpCache.CacheMode.CacheFirst;
        Observable<String> observable = call;
        if (params.getTransformer() != null) {
            observable = observable.compose(params.getTransformer());
        }
        if (params.getResultMapper() != null) {
            observable = observable.compose(params.getResultMapper());
        }
        if (cacheFirst) {
            String cached = HttpCache.get(cacheKey);
            if (cached != null) {
                observable = Observable.just(cached);
            }
        }
        final Type type = callback.getType();
        Observable<T> parsed = observable.map(new Func1<String, T>() {
            @Override
            public T call(String body) {
                if (cacheFirst) {
                    HttpCache.put(cacheKey, body);
                }
                if (type == String.class) {
                    return (T) body;
                }
                return gson.fromJson(body, type);
            }
        });
        Subscriber<T> subscriber = new Subscriber<T>() {
            @Override
            public void onStart() {
                callback.onStart();
            }

            @Override
            public void onNext(T data) {
                callback.onSuccess(data);
            }

            @Override
            public void onCompleted() {
                requests.remove(this);
                callback.onComplete();
            }

            @Override
            public void onError(Throwable e) {
                requests.remove(this);
                callback.onError(e);
            }
        };
        callback.setTag(url);
        callback.setSubscription(subscriber);
        requests.add(subscriber);
        parsed.subscribeOn(scheduler())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
        return subscriber;
    }
}
