/*
 * Caches one Gson-backed ApiInterface in a static field that every caller shares.
 */
package com.taldavel.liftmaster.redtagprogram.rest;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Holds the one Retrofit client. The server address is the system property api.url, read when the
 * client is made on first use.
 */
public final class RestClient {
    private static final String DEFAULT_API_URL = "http://localhost:8080/";

    private static ApiInterface sApiInterface;

    private RestClient() {}

    /**
     * Synchronized so two first calls can't build two clients; once the client is built, later
     * changes to api.url are not seen.
     */
    public static synchronized ApiInterface getApiInterface() {
        if (sApiInterface == null) {
            Retrofit retrofit = new Retrofit.Builder()
                    .baseUrl(System.getProperty("api.url", DEFAULT_API_URL))
                    .addConverterFactory(GsonConverterFactory.create())
                    .build();
            sApiInterface = retrofit.create(ApiInterface.class);
        }
        return sApiInterface;
    }
}
