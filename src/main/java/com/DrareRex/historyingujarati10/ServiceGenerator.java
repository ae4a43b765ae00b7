package com.DrareRex.historyingujarati10;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class ServiceGenerator {

    /**
     * Address of the URL service; the server in stubs/url-server listens here on this machine.
     */
    public static String API_BASE_URL = "http://localhost:8085/";

    /**
     * Builds a new Retrofit on every call, so a changed API_BASE_URL applies to the next service
     * created. The tests rely on this.
     */
    public static <S> S createService(Class<S> serviceClass) {
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(API_BASE_URL)
                .addConverterFactory(GsonConverterFactory.create())
                .build();
        return retrofit.create(serviceClass);
    }
}
