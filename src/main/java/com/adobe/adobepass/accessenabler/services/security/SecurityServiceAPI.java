/*
 * Retrofit declarations for the two OAuth endpoints: client registration posts a JSON body, while
 * token posts form-encoded fields. The caller supplies the headers for each request, and each Call
 * returns the parsed model.
 */
package com.adobe.adobepass.accessenabler.services.security;

import com.adobe.adobepass.accessenabler.models.AccessCode;
import com.adobe.adobepass.accessenabler.models.PassApplication;

import java.util.Map;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.HeaderMap;
import retrofit2.http.POST;

public interface SecurityServiceAPI {

    @POST("/o/client/register")
    Call<PassApplication> register(
    		@HeaderMap Map<String, String> headers,
    		@Body Map<String, String> regBody);
	
    @FormUrlEncoded
	@POST("/o/client/token")
	Call<AccessCode> token(
			@HeaderMap Map<String, String> headers,
			@FieldMap Map<String, String> tokenbody);
    
}
