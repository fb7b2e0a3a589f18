/*
 * Hands out one shared Retrofit client. A service-provider URL containing "staging" selects the
 * staging host; null or any other URL selects the production host.
 */
package com.adobe.adobepass.accessenabler.services.network;

import com.adobe.adobepass.accessenabler.models.legacy.AEConverterFactory;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class NetworkRetrofit
{
    private static final String STAGING_URL = "https://sp.auth-staging.adobe.com";
    private static final String PASS_URL = "https://sp.auth.adobe.com";
    public static Retrofit retrofit;

    public static Retrofit getRetrofitClient(final String spUrl)
    {
        String baseURL;
        if (spUrl != null && spUrl.contains("staging")) {
            baseURL = STAGING_URL;
        } else {
            baseURL = PASS_URL;
        }

        // The client is built only once, so the base URL chosen on later calls does not change the
        // client already stored.
        if(retrofit == null)
        {
            // Retrofit asks converter factories in order, so AEConverterFactory gets the first
            // chance at each type and Gson handles whatever it declines.
            retrofit = new Retrofit.Builder()
                    .baseUrl(baseURL)
                    .addConverterFactory(AEConverterFactory.create())
                    .addConverterFactory(GsonConverterFactory.create())
                    .build();
        }

        return retrofit;
    }
}
