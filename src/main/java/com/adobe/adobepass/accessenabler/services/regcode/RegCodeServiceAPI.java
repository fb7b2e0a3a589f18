/*
 * Declares the Retrofit call for the regcode POST. The requestor id fills the path, the header map
 * is sent as headers, the map annotated @QueryMap goes into the URL query, and the map annotated
 * @FieldMap is form-encoded into the body.
 */
package com.adobe.adobepass.accessenabler.services.regcode;

import com.adobe.adobepass.accessenabler.models.RegistrationCode;

import java.util.Map;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.HeaderMap;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.QueryMap;

import retrofit2.Call;

public interface RegCodeServiceAPI {

    @FormUrlEncoded
    @POST("/reggie/v1/{requestor}/regcode")
    Call<RegistrationCode> regcode(@Path("requestor") String requestor,
            @HeaderMap Map<String, String> headerMap,
            @QueryMap Map<String, String> postParams,
            @FieldMap Map<String, String> queryParams);
}
