/*
 * Declares the temp-pass logout POST; the parameters go into the query string rather than a form
 * body, and the method declares no headers.
 */
package com.adobe.adobepass.accessenabler.api.logout;

import com.adobe.adobepass.accessenabler.models.legacy.PASSLEGACY;

import java.util.Map;

import retrofit2.http.POST;
import retrofit2.http.QueryMap;

import retrofit2.Call;

public interface LogoutServiceAPI {

    // API endpoint to perform logout in TempPass scenario
    @PASSLEGACY("logout")
    @POST("/adobe-services/logout")
    Call<String> temppasslogout(
            @QueryMap Map<String, String> params
    );
}
