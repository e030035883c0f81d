/*
 * One POST to inspections, relative to the base URL; each map entry goes as a form field, and the
 * reply becomes an ApiResponse.
 */
package com.taldavel.liftmaster.redtagprogram.rest;

import com.taldavel.liftmaster.redtagprogram.model.ApiResponse;

import java.util.Map;

import retrofit2.Call;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * The API server's calls.
 */
public interface ApiInterface {

    @FormUrlEncoded
    @POST("inspections")
    Call<ApiResponse> doInspections(@FieldMap Map<String, Object> params);
}
