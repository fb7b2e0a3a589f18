/*
 * Builds the query parameters, request headers and authentication URL that the network calls send.
 * getApplicationDataMap collects the options that are set, a label for the current network from
 * getNetworkType and, optionally, the access token. getRequestDataMap and buildAuthnUrl add
 * call-specific entries to such a map. buildAuthnUrl first fetches a registration code through
 * RegCodeService. getApplicationHeadersMap builds headers on its own and adds a bearer token
 * whenever the security service has one.
 */
package com.adobe.adobepass.accessenabler.services.network;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.adobe.adobepass.accessenabler.api.AccessEnabler;
import com.adobe.adobepass.accessenabler.api.AccessEnablerContext;
import com.adobe.adobepass.accessenabler.api.profile.UserProfileService;
import com.adobe.adobepass.accessenabler.api.utils.AccessEnablerConstants;
import com.adobe.adobepass.accessenabler.api.utils.amazon.AmazonPlatformIdentifierService;
import com.adobe.adobepass.accessenabler.models.Mvpd;
import com.adobe.adobepass.accessenabler.services.individualization.IndividualizationService;
import com.adobe.adobepass.accessenabler.services.regcode.RegCodeService;
import com.adobe.adobepass.accessenabler.utils.Utils;

import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

public class AccessEnablerConnectivity {

    private static AccessEnablerConnectivity instance;

    /**
     * Creates the shared instance on first use; synchronized so two threads calling at once cannot
     * each create one.
     */
    public synchronized static AccessEnablerConnectivity getInstance() {
        if (instance == null) {
            instance = new AccessEnablerConnectivity();
        }

        return instance;
    }

    /**
     * Returns a label for the active network type; any type without its own case becomes
     * "otherNetwork", and any exception while reading the connectivity service becomes
     * "notAccessible" instead of propagating.
     */
    private String getNetworkType() {
        String networkType;

        try {
            ConnectivityManager cm = (ConnectivityManager) AccessEnabler.getContext()
                    .getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo networkInfo = cm.getActiveNetworkInfo();

            // A null NetworkInfo means there is no active network; a network that is neither
            // connected nor connecting is reported the same way, as "noConnectivity".
            if (networkInfo == null || !networkInfo.isConnectedOrConnecting()) {
                networkType = "noConnectivity";
            } else {
                switch (networkInfo.getType()) {
                    case ConnectivityManager.TYPE_MOBILE:
                        networkType = "MOBILE";
                        break;
                    case ConnectivityManager.TYPE_WIFI:
                        networkType = "WIFI";
                        break;
                    case ConnectivityManager.TYPE_WIMAX:
                        networkType = "WIMAX";
                        break;
                    case ConnectivityManager.TYPE_BLUETOOTH:
                        networkType = "BLUETOOTH";
                        break;
                    case ConnectivityManager.TYPE_DUMMY:
                        networkType = "DUMMY";
                        break;
                    case ConnectivityManager.TYPE_ETHERNET:
                        networkType = "ETHERNET";
                        break;
                    case ConnectivityManager.TYPE_MOBILE_DUN:
                        networkType = "MOBILE_DUN";
                        break;
                    case ConnectivityManager.TYPE_VPN:
                        networkType = "VPN";
                        break;
                    default:
                        networkType = "otherNetwork";
                }
            }
        } catch (Exception e) {
            networkType = "notAccessible";
        }

        return networkType;
    }

    /**
     * Returns null in two cases: when the data map is null, after reporting an authentication
     * failure here, or when no registration code comes back, in which case RegCodeService has
     * already reported the failure.
     */
    public String buildAuthnUrl(Mvpd mvpd, boolean isPassive) {
        String authnUrl = null;
        Map<String, String> queryParams = AccessEnablerContext.getAccessEnablerConnectivity()
                .getApplicationDataMap(true);

        if (queryParams == null) {
            UserProfileService.getInstance().handleAuthenticationResult(0, "error fetching access token", null, false);
        } else {
            // getRegistrationCode makes synchronous network requests, so this method blocks until
            // they finish or give up.
            String regCode = RegCodeService.getInstance().getRegistrationCode();

            if (regCode != null) {
                // The code is stored in the context and read back from there for reg_code below,
                // so both always hold the same value.
                AccessEnablerContext.getAccessEnablerContext().setRegcode(regCode);

                queryParams.put(
                        "domain_name",
                        "adobe.com");
                queryParams.put("noflash",
                        "true");
                queryParams.put("no_iframe",
                        "true");
                queryParams.put("mso_id", mvpd.getId());
                queryParams.put("requestor_id",
                        AccessEnablerContext.getAccessEnablerContext().getConfiguration()
                        .getRequestor().getId());

                // With the companion-app flag set, the client type and redirect are fixed values;
                // otherwise the redirect is the security service's redirect URI with the custom
                // scheme put in front.
                if (AccessEnablerContext.isAmazonSSOCompanionAppAvailable) {
                    queryParams.put(
                            "client_type",
                            "firetv");
                    queryParams.put(
                            "redirect_url",
                            "adobepass://android.app");
                } else {
                    String redirectURI = AccessEnablerContext.getAccessEnablerSecurityService()
                            .getRedirectUri();
                    redirectURI = "adobepass://" + redirectURI;
                    queryParams.put("client_type",
                            "android");
                    queryParams.put("redirect_url", redirectURI);
                }

                queryParams.put(
                        "client_version",
                        "3.7.0");
                queryParams.put("reg_code",
                        AccessEnablerContext.getAccessEnablerContext().getRegcode());

                // If passive is mentioned in the authentication URL then it is passive
                // authentication, Else it is Active.
                if (isPassive) {
                    queryParams.put("passive",
                            "true");
                }

                // Generic data is sent only once: blank or whitespace-only data counts as absent,
                // and after it is URL-encoded into the map it is cleared, so the next URL built
                // goes without it.
                if (AccessEnablerContext.getAccessEnablerContext().getGenericAuthNData() != null
                        && AccessEnablerContext.getAccessEnablerContext().getGenericAuthNData()
                        .trim().length() > 0) {
                    queryParams.put(
                            "generic_data",
                            URLEncoder.encode(AccessEnablerContext
                                    .getAccessEnablerContext().getGenericAuthNData()));
                    AccessEnablerContext.getAccessEnablerContext().setGenericAuthNData(null);
                }

                // The endpoint is the configured service provider URL plus the fixed SAML path,
                // and Utils.buildUrl appends the collected parameters to it.
                String generateAuthnUrl = AccessEnablerContext.getAccessEnablerContext()
                        .getConfiguration().getServiceProviderUrl()
                        + "/adobe-services/authenticate/saml";
                authnUrl = Utils.buildUrl(generateAuthnUrl, queryParams);
            }
        }

        return authnUrl;
    }

    /**
     * Returns a new map on every call, so callers may add or overwrite entries without affecting
     * other requests. Only the options listed in validOptions that currently have a non-null value
     * are copied.
     */
    public Map<String, String> getApplicationDataMap(boolean includeAccessToken) {
        Map<String, String> queryParams = new HashMap<>();

        // Include any options that are set
        for (String option : AccessEnablerConstants.validOptions) {
            if (AccessEnabler.getOption(option) != null) {
                queryParams.put(option, AccessEnabler.getOption(option));
            }
        }

        // We always send back the current network type
        queryParams.put("networkType", getNetworkType());

        // Even when includeAccessToken is requested, access_token is left out if the security
        // service has no access code, so callers must not assume the key is present.
        if (includeAccessToken) {
            String accessToken = AccessEnablerContext.getAccessEnablerSecurityService()
                    .getAccessCode();

            if (accessToken != null) {
                queryParams.put("access_token", accessToken);
            }
        }

        return queryParams;
    }

    /**
     * Builds a new header map on every call. User-Agent is sent only when non-empty, the
     * subject-token header only when the companion-app flag is set, and Authorization only when an
     * access code exists. For example, access code "abc" yields "Bearer abc".
     */
    public Map<String, String> getApplicationHeadersMap() {
        Map<String, String> headers = new HashMap<>();

        headers.put("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
        headers.put("AP-SDK-Identifier", "android/3.7.0");

        if (IndividualizationService.USER_AGENT != null
                && !IndividualizationService.USER_AGENT.isEmpty()) {
            headers.put("User-Agent", IndividualizationService.USER_AGENT);
        }

        if (IndividualizationService.USER_AGENT != null
                && !IndividualizationService.USER_AGENT.isEmpty()) {
            headers.put("User-Agent", IndividualizationService.USER_AGENT);
        }

        if (AccessEnablerContext.isAmazonSSOCompanionAppAvailable) {
            headers.put(
                    "Adobe-Subject-Token",
                    AmazonPlatformIdentifierService.getInstance().getPlatformIdentifierToken()
            );
        }

        String accessToken = AccessEnablerContext.getAccessEnablerSecurityService()
                .getAccessCode();

        if (accessToken != null) {
            String bearer = "Bearer " + accessToken;
            headers.put("Authorization", bearer);
        }

        return headers;
    }

    /**
     * Starts from the application data without an access token. Because put replaces values, the
     * requestor_id and device_id set here win over any option entry with the same key.
     */
    public Map<String, String> getRequestDataMap() {
        Map<String, String> requestDataMap = getApplicationDataMap(false);

        requestDataMap.put("_method", "GET");
        requestDataMap.put(
                "requestor_id",
                AccessEnablerContext.getAccessEnablerContext().getConfiguration()
                        .getRequestor().getId());
        requestDataMap.put(
                "device_id",
                IndividualizationService.getInstance().getDeviceId()
        );

        return requestDataMap;

    }
}
