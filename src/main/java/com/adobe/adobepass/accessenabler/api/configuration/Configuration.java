/*
 * Fetches the requestor's configuration from one service provider as soon as the object is
 * constructed, using a Retrofit client built for that URL. The asynchronous result goes back
 * through the given callback. A 200 response yields a Bundle holding the parsed configuration
 * under "Configuration", stamped with the URL that served it. Any other status, or a transport
 * error, dispatches an advanced status where one applies and calls onFailure(null).
 */
package com.adobe.adobepass.accessenabler.api.configuration;

import android.os.Bundle;

import com.adobe.adobepass.accessenabler.api.AccessEnablerContext;
import com.adobe.adobepass.accessenabler.api.callback.AccessEnablerCallback;
import com.adobe.adobepass.accessenabler.api.callback.AdvancedStatusDispatcher;
import com.adobe.adobepass.accessenabler.api.callback.model.AdvancedStatus;
import com.adobe.adobepass.accessenabler.models.PassConfiguration;
import com.adobe.adobepass.accessenabler.services.network.NetworkRetrofit;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

class Configuration {

    private static final String LOG_TAG = Configuration.class.getName();

    Configuration(final String spUrl, final String requestor, final AccessEnablerCallback callback) {
        Retrofit retrofitClient = NetworkRetrofit.getRetrofitClient(spUrl);
        ConfigurationServiceAPI configurationServiceAPI = retrofitClient.create(ConfigurationServiceAPI.class);

        final Map<String, String> headers = new HashMap<>();
        headers.put("Accept", "application/json");
        headers.put("AP-SDK-Identifier", "android/3.7.0");

        // The requestor id fills the path of the config URL, and the query parameters come from
        // the application data map built with false.
        final Call<PassConfiguration> configuration =
                configurationServiceAPI.getConfiguration(requestor, headers, AccessEnablerContext.getAccessEnablerConnectivity().getApplicationDataMap(false));
        configuration.enqueue(new Callback<PassConfiguration>() {
            @Override
            public void onResponse(Call<PassConfiguration> call, Response<PassConfiguration> response) {
                int responseCode = response.code();
                // Only 200 counts as success; a 404, for example, goes to the else branch and
                // dispatches CFG(404).
                if (responseCode == 200) {
                    Bundle bundle = new Bundle();
                    PassConfiguration passConfiguration = response.body();
                    // A 200 with no body still calls onResponse, but with an empty Bundle, which
                    // the caller must treat as no configuration.
                    if (passConfiguration != null) {
                        passConfiguration.setServiceProviderUrl(spUrl);
                        bundle.putSerializable("Configuration", passConfiguration);
                    }
                    callback.onResponse(bundle);
                } else {
                    AdvancedStatusDispatcher.dispatchAdvanceStatus(AdvancedStatus.CFG(responseCode));
                    callback.onFailure(null);
                }
            }

            @Override
            public void onFailure(Call<PassConfiguration> call, Throwable t) {
                // Network errors are reported as a connectivity status
                if (t instanceof IOException) {
                    AdvancedStatusDispatcher.dispatchAdvanceStatus(AdvancedStatus.SEC420);
                }
                // Reached for every failure, whether or not a status was dispatched above.
                callback.onFailure(null);
            }
        });
    }
}
