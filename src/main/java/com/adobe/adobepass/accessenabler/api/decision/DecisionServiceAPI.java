package com.adobe.adobepass.accessenabler.api.decision;

import com.adobe.adobepass.accessenabler.models.decision.PreauthorizeResponse;
import com.adobe.adobepass.accessenabler.models.legacy.PASSLEGACY;

import java.util.ArrayList;
import java.util.Map;

import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.HeaderMap;
import retrofit2.http.POST;
import retrofit2.http.QueryMap;

import retrofit2.Call;

/**
 * Retrofit endpoints for decisions. The PASSLEGACY calls are form posts that return the raw string
 * body. Only preauthorize is parsed into a model. For legacyPreauthorize, each entry of
 * resourceList is sent as its own resource_id field.
 */
public interface DecisionServiceAPI {
    // API endpoint to make a decision request for a list of resources
    @PASSLEGACY("preauthorization")
    @FormUrlEncoded
    @POST("/adobe-services/preauthorize")
    Call<String> legacyPreauthorize(
            @HeaderMap Map<String, String> headers,
            @FieldMap Map<String, String> params,
            @Field("resource_id") ArrayList<String> resourceList
    );

    // Preauthorize request returning a parsed response
    @GET("/api/v1/preauthorize")
    Call<PreauthorizeResponse> preauthorize(
            @HeaderMap Map<String, String> headers,
            @QueryMap Map<String, String> params
    );

    // Authorize a user for requested media and return the short media token
    @PASSLEGACY("mediatoken")
    @FormUrlEncoded
    @POST("/adobe-services/deviceShortAuthorize")
    Call<String> mediatoken(
            @HeaderMap Map<String, String> headers,
            @FieldMap Map<String, String> params
    );

    // Authorize the device for the requested resource
    @PASSLEGACY("authorization")
    @FormUrlEncoded
    @POST("/adobe-services/authorizeDevice")
    Call<String> authorizeDevice(
            @HeaderMap Map<String, String> headers,
            @FieldMap Map<String, String> params
    );
}
