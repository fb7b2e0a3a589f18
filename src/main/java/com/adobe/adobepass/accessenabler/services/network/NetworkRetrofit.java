package com.adobe.adobepass.accessenabler.services.network;

import com.adobe.adobepass.accessenabler.models.legacy.AEConverterFactory;

import k5.a_2;

import retrofit2.s_2;

public class NetworkRetrofit
{
    private static final String STAGING_URL = "https://sp.auth-staging.adobe.com";
    private static final String PASS_URL = "https://sp.auth.adobe.com";
    public static s_2 retrofit;

    /**
     * The base URL is fixed by the first call; later calls reuse the cached client whatever spUrl
     * they pass. Any spUrl containing "staging" selects the staging host.
     */
    public static s_2 getRetrofitClient(final String spUrl)
    {
        String baseURL;
        if (spUrl != null && spUrl.contains("staging")) {
            baseURL = STAGING_URL;
        } else {
            baseURL = PASS_URL;
        }

        if(retrofit == null)
        {
            retrofit = new s_2.b_2()
                    .c(baseURL)
                    .b(AEConverterFactory.create())
                    .b(a_2.a())
                    .e();
        }

        return retrofit;
    }
}
