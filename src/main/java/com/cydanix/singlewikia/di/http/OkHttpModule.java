package com.cydanix.singlewikia.di.http;

import com.google.gson.Gson;
import com.cydanix.api.WikiaApi;

import dagger.Provides;

import javax.inject.Singleton;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

@dagger.Module
public class OkHttpModule {

    /**
     * The discussions service, on the content services' host.
     */
    public static final String DISCUSSION_SERVICE_URL = "http://services.cydanix.com/discussion/";

    /**
     * The one client that the API's requests use.
     */
    @Provides
    @Singleton
    public OkHttpClient provideOkHttpClient() {
        return WikiaApi.get().getOkHttpClient();
    }

    /**
     * Shares the connections of the API's client, with a configuration of its own.
     */
    @ForGlide
    @Provides
    @Singleton
    public OkHttpClient provideGlideOkHttpClient(OkHttpClient okHttpClient) {
        return okHttpClient.newBuilder().build();
    }

    @Provides
    @Singleton
    public Retrofit provideRetrofit(OkHttpClient okHttpClient, Gson gson) {
        return new Retrofit.Builder()
                .baseUrl(DISCUSSION_SERVICE_URL)
                .client(okHttpClient)
                .addConverterFactory(GsonConverterFactory.create(gson))
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .build();
    }
}
