/*
 * Logs the user out. doLogout waits for requestor setup and builds either a logout URL or a
 * temp-pass request from the stored authentication token. It hands the result to one of three
 * mechanisms chosen by context flags: the companion-app authentication service, the custom-tabs
 * authentication service, or the delegate's navigateToUrl. Stored login data is cleared at the end
 * of doLogout. Where this class reports the outcome itself, it calls dispatchLogoutStatus, which
 * tells the delegate, the tracking dispatcher and the advanced status dispatcher that the user is
 * logged out.
 */
package com.adobe.adobepass.accessenabler.api.logout;

import com.adobe.adobepass.accessenabler.api.AccessEnabler;
import com.adobe.adobepass.accessenabler.api.AccessEnablerContext;
import com.adobe.adobepass.accessenabler.api.callback.AdvancedStatusDispatcher;
import com.adobe.adobepass.accessenabler.api.callback.LegacyStatusDispatcher;
import com.adobe.adobepass.accessenabler.api.callback.model.AdvancedStatus;
import com.adobe.adobepass.accessenabler.models.AuthenticationToken;
import com.adobe.adobepass.accessenabler.models.Event;
import com.adobe.adobepass.accessenabler.models.Mvpd;
import com.adobe.adobepass.accessenabler.services.network.NetworkRetrofit;
import com.adobe.adobepass.accessenabler.utils.Utils;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

public class LogoutService {

    private static final String LOG_TAG = LogoutService.class.getName();

    private static LogoutService instance = null;

    /**
     * Lazily creates the single instance under the class lock.
     */
    public static synchronized LogoutService getInstance() {
        if (instance == null) {
            instance = new LogoutService();
        }

        return instance;
    }

    /**
     * The companion-app flag is checked before the custom-tabs flag, so it takes priority; only
     * the custom-tabs branch dispatches the logout status here, and it does so even when no MVPD
     * id is stored.
     */
    private void executeLogout(String url) {
        if (AccessEnablerContext.isAmazonSSOCompanionAppAvailable) {
            if (AccessEnablerContext.getAmazonAuthenticationService().canPerformAuthentication()) {
                AccessEnablerContext.getAmazonAuthenticationService().doLogout(url);
            }
        } else if (AccessEnablerContext.isChromeCustomTabsAvailable) {
            // Called from doLogout before logoutStorage, so the MVPD id still reflects the session
            // being ended.
            if (AccessEnablerContext.getAccessEnablerStorageManager().getCurrentMvpdId() != null) {
                AccessEnablerContext.getAndroidAuthenticationService().doLogout(url);
            }
            dispatchLogoutStatus();
        } else {
            AccessEnabler.getDelegate().navigateToUrl(url);
        }
    }

    /**
     * Posts the logout parameters to the service provider from the current configuration; response
     * and failure are handled alike, so any HTTP status or network error reports the user as
     * logged out.
     */
    private void executeTempPassLogout(Map<String, String> params) {
        Retrofit retrofitClient = NetworkRetrofit.getRetrofitClient(AccessEnablerContext.getAccessEnablerContext().getConfiguration().getServiceProviderUrl());
        LogoutServiceAPI logoutServiceAPI = retrofitClient.create(LogoutServiceAPI.class);

        final Call<String> temppasslogout = logoutServiceAPI.temppasslogout(params);
        temppasslogout.enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                dispatchLogoutStatus();
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                dispatchLogoutStatus();
            }
        });
    }

    private void dispatchLogoutStatus() {
        AccessEnabler.getDelegate().setAuthenticationStatus(0, "Logout");
        LegacyStatusDispatcher.sendTrackingData(new Event(3, "User Not Authenticated Error", null), false, null);
        AdvancedStatusDispatcher.dispatchAdvanceStatus(AdvancedStatus.N000);
    }
    public void doLogout() {
        // Blocks until ConfigurationService.doSetRequestor opens this on its success path; the
        // configuration is read only after that.
        AccessEnablerContext.getAccessEnablerContext().waitRequestorSetup.block();
        if (!AccessEnablerContext.getAccessEnablerContext().getConfiguration().getIsValid()) {
            throw new RuntimeException("The requestor is not configured.");
        }

        String redirectUri;
        if (AccessEnablerContext.isAmazonSSOCompanionAppAvailable) {
            redirectUri = "adobepass://android.app";
        } else {
            redirectUri = "adobepass://" + AccessEnablerContext.getAccessEnablerSecurityService().getRedirectUri() + "/logout";
        }

        final String currentMvpdId = AccessEnablerContext.getAccessEnablerStorageManager().getCurrentMvpdId();
        // Any missing piece (no MVPD id, no valid token, no application data map) falls back to
        // sending just the redirect URI to executeLogout.
        if (currentMvpdId != null) {
            AuthenticationToken authToken = AccessEnablerContext.getAccessEnablerStorageManager().getAuthenticationToken(true);
            if (authToken != null && authToken.isValid()) {
                String logoutEndPoint = AccessEnablerContext.getAccessEnablerContext().getConfiguration().getServiceProviderUrl() + "/adobe-services/logout";
                Map<String, String> params = AccessEnablerContext.getAccessEnablerConnectivity().getApplicationDataMap(true);
                if (params != null) {
                    params.put("mso_id", currentMvpdId);
                    params.put("requestor_id", AccessEnablerContext.getAccessEnablerContext().getConfiguration().getRequestor().getId());

                    // Values are URL-encoded before they go into the map, and the SAML name id
                    // fills both name_id and pi.
                    try {
                        if (authToken.getSamlNameId() != null) {
                            params.put("name_id", URLEncoder.encode(authToken.getSamlNameId(), "UTF-8"));
                            params.put("pi", URLEncoder.encode(authToken.getSamlNameId(), "UTF-8"));
                        }
                        if (authToken.getSessionIndex() != null) {
                            params.put("session_index", URLEncoder.encode(authToken.getSessionIndex(), "UTF-8"));
                        }
                        if (authToken.getTransientPartOfGuid() != null) {
                            params.put("p1", URLEncoder.encode(authToken.getTransientPartOfGuid(), "UTF-8"));
                        }
                    } catch (UnsupportedEncodingException e) {
                        // UTF-8 is always supported; the failing parameter is left out
                    }

                    if (AccessEnablerContext.isAmazonSSOCompanionAppAvailable) {
                        params.put("client_type", "firetv");
                    } else {
                        params.put("client_type", "android");
                    }
                    params.put("client_version", "3.7.0");

                    Mvpd mvpd = AccessEnablerContext.getAccessEnablerContext().getConfiguration().getRequestor().getMvpd(currentMvpdId);
                    // Temp-pass MVPDs are logged out with a direct request that redirects to the
                    // service provider URL; other MVPDs get a full logout URL built from the
                    // endpoint and the params.
                    if (mvpd != null && mvpd.isTempPass()) {
                        params.put("redirect_url", AccessEnablerContext.getAccessEnablerContext().getConfiguration().getServiceProviderUrl());
                        executeTempPassLogout(params);
                    } else {
                        params.put("redirect_url", redirectUri);
                        String url = Utils.buildUrl(logoutEndPoint, params);
                        executeLogout(url);
                    }
                } else {
                    executeLogout(redirectUri);
                }
            } else {
                executeLogout(redirectUri);
            }
        } else {
            executeLogout(redirectUri);
        }
        // Runs right after the logout is started, so with temp pass the storage is cleared before
        // the asynchronous request returns.
        AccessEnablerContext.getAccessEnablerStorageManager().logoutStorage();
    }


    /**
     * Only the custom-tabs mechanism has a completion step; with the other mechanisms this does
     * nothing.
     */
    public void completeLogout() {
        if (AccessEnablerContext.isChromeCustomTabsAvailable) {
            AccessEnablerContext.getAndroidAuthenticationService().completeLogout();
        }
    }
}
