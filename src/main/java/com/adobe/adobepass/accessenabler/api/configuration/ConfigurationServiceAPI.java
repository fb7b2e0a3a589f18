/*
 * Declares the Retrofit GET for a requestor's JSON configuration; for requestor "abc" the path
 * becomes /adobe-services/config/abc.json, and the leading slash resolves it from the host root.
 */
package com.adobe.adobepass.accessenabler.api.configuration;

import com.adobe.adobepass.accessenabler.models.PassConfiguration;

import java.util.Map;

import retrofit2.http.GET;
import retrofit2.http.HeaderMap;
import retrofit2.http.Path;
import retrofit2.http.QueryMap;

import retrofit2.Call;

public interface ConfigurationServiceAPI {

    @GET("/adobe-services/config/{requestor}.json")
    Call<PassConfiguration> getConfiguration(
            @Path("requestor") final String path,
            @HeaderMap Map<String, String> headers,
            @QueryMap Map<String, String> params
    );
}
