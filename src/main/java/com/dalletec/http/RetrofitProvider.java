package com.dalletec.http;

import retrofit2.Retrofit;

/**
 * Makes the Retrofit instance HttpManager sends requests through.
 */
public abstract class RetrofitProvider {

    public abstract Retrofit createRetrofit();
}
