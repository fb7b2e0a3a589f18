/*
 * Fetches a registration code by POSTing the current access token and device id to the regcode
 * endpoint, retrying after an unauthorized response with a refreshed token. When no code is
 * obtained, the failure is reported through UserProfileService.handleAuthenticationResult, and
 * once the attempts are used up a REG500 advanced status is also dispatched. The caller then
 * receives null.
 */
package com.adobe.adobepass.accessenabler.services.regcode;

import com.adobe.adobepass.accessenabler.api.AccessEnablerContext;
import com.adobe.adobepass.accessenabler.api.callback.AdvancedStatusDispatcher;
import com.adobe.adobepass.accessenabler.api.callback.model.AdvancedStatus;
import com.adobe.adobepass.accessenabler.api.profile.UserProfileService;
import com.adobe.adobepass.accessenabler.models.RegistrationCode;
import com.adobe.adobepass.accessenabler.services.individualization.IndividualizationService;
import com.adobe.adobepass.accessenabler.services.network.NetworkRetrofit;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Response;

public class RegCodeService {

    private static final String LOG_TAG = RegCodeService.class.getName();
    private static RegCodeService instance;
    /**
     * Total number of requests the loop below may send, not the number of repeats after the first
     * one.
     */
    private final int MAX_RETRY = 2;
    /**
     * Holds the token in use for the current call; it is replaced when the server rejects the
     * token.
     */
    String accessToken;

    public RegCodeService() {}

    public synchronized static RegCodeService getInstance() {
        if (instance == null) {
            instance = new RegCodeService();
        }

        return instance;
    }

    /**
     * Blocks on network I/O and returns the code, or null after the failure has been reported.
     */
    public String getRegistrationCode() {
        accessToken = AccessEnablerContext.getAccessEnablerSecurityService().getAccessCode();
        RegistrationCode regRegistrationCode;

        if (accessToken != null) {
            String serviceProviderUrl = AccessEnablerContext.getAccessEnablerContext()
                    .getConfiguration().getServiceProviderUrl();
            String requestorId = AccessEnablerContext.getAccessEnablerContext().getConfiguration()
                    .getRequestor().getId();
            RegCodeServiceAPI regCodeService = NetworkRetrofit.getRetrofitClient(serviceProviderUrl)
                    .create(RegCodeServiceAPI.class);
            Map<String, String> headers = new HashMap<>();
            headers.put("Accept","application/json");
            headers.put("AP-SDK-Identifier", "android/3.7.0");

            if (IndividualizationService.USER_AGENT != null
                    && !IndividualizationService.USER_AGENT.isEmpty()) {
                headers.put("User-Agent", IndividualizationService.USER_AGENT); }
            // Device id and the parameter map go to different parts of the request: per
            // RegCodeServiceAPI, postParamMap becomes URL query parameters and params becomes form
            // fields.
            Map<String, String> postParamMap = new HashMap<>();
            postParamMap.put("deviceId", IndividualizationService.getInstance().getDeviceId());

            Map<String, String> params = AccessEnablerContext.getAccessEnablerConnectivity()
                    .getApplicationDataMap(false);
            params.put("access_token", accessToken);

            // The loop counts down from 2, so at most two requests are sent. A 201 with a body
            // returns the code at once. A 401 refreshes the token and tries again. Any other
            // status stops the loop. An IOException, a null response or an empty 201 body uses up
            // the attempt. For example, 401 and then 201 returns the code, while two 401s fall
            // through to the error report.
            for (int i = MAX_RETRY; i > 0; --i) {
                // A new Call is created for each attempt because a Retrofit Call can be executed
                // only once.
                Call<RegistrationCode> call = regCodeService.regcode(requestorId, headers,
                        postParamMap, params);
                try {
                    Response<RegistrationCode> response = call.execute();

                    if (response != null) {
                        if (response.code() == HttpURLConnection.HTTP_CREATED) {
                            regRegistrationCode = response.body();

                            if (regRegistrationCode != null) {
                                return regRegistrationCode.getCode();
                            }

                        } else if (response.code() == HttpURLConnection.HTTP_UNAUTHORIZED) {
                            // The rejected token is invalidated before asking again. If no
                            // replacement comes back, the method ends with the access-token error
                            // and returns early, skipping the REG500 dispatch.
                            AccessEnablerContext.getAccessEnablerSecurityService()
                                    .invalidateAccessCode();
                            accessToken = AccessEnablerContext.getAccessEnablerSecurityService()
                                    .getAccessCode();
                            if (accessToken != null) {
                                params = AccessEnablerContext.getAccessEnablerConnectivity()
                                        .getApplicationDataMap(false);
                                params.put(
                                    "access_token",
                                    AccessEnablerContext.getAccessEnablerSecurityService()
                                        .getAccessCode());
                            } else {
                                UserProfileService.getInstance().handleAuthenticationResult(
                                        0,
                                        "error fetching access token",
                                        null,
                                        false);
                                return null;
                            }
                        } else {
                            // Any other status code is not retried
                            break;
                        }
                    }
                } catch (IOException e) {
                    e.toString();
                }
            }

            // Reached when all attempts fail or a status that is not retried arrives.
            UserProfileService.getInstance().handleAuthenticationResult(
                        0,
                        "error fetching registration code",
                        null,
                        false);

            AdvancedStatusDispatcher.dispatchAdvanceStatus(AdvancedStatus.REG500);

            return null;
        } else {
            UserProfileService.getInstance().handleAuthenticationResult(
                    0,
                    "error fetching access token",
                    null,
                    false);
            return null;
        }
    }
}
