/*
 * Retrofit interface for four POST endpoints under /adobe-services: user metadata, device
 * metadata, session-device profile and a SAML temp-pass call. Each returns the raw response body
 * as a String and takes caller-built header maps plus form or query maps.
 */
package com.adobe.adobepass.accessenabler.api.profile;

import com.adobe.adobepass.accessenabler.models.legacy.PASSLEGACY;

import java.util.Map;

import retrofit2.Call;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.HeaderMap;
import retrofit2.http.POST;
import retrofit2.http.QueryMap;

public interface UserProfileServiceAPI {
    @PASSLEGACY(value = "usermetadata")
    @POST("/adobe-services/usermetadata")
    @FormUrlEncoded
    Call<String> metadatauser(@HeaderMap Map<String, String> headers, @FieldMap Map<String, String> body);

    @PASSLEGACY(value = "metadatadevice")
    @FormUrlEncoded
    @POST("/adobe-services/getMetadataDevice")
    Call<String> metadatadevice(@HeaderMap Map<String, String> headers, @FieldMap Map<String, String> body);

    @PASSLEGACY(value = "authn")
    @FormUrlEncoded
    @POST("/adobe-services/sessionDevice")
    Call<String> userprofile(@HeaderMap Map<String, String> headers, @FieldMap Map<String, String> body);

    /**
     * Unlike the other three calls, this one is not form-encoded: its parameters go in the URL
     * query string and no form body is sent.
     */
    @PASSLEGACY(value = "authn")
    @POST("/adobe-services/authenticate/saml")
    Call<String> temppass(@QueryMap Map<String,String> options, @HeaderMap Map<String, String> headers);
}
