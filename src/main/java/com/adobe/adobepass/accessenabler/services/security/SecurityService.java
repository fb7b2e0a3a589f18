/*
 * Obtains an OAuth access token for the SDK through a client-credentials grant, first registering
 * the application when no registration is stored for the software statement. registerApplication
 * records the device info and loads or creates the client registration, which is kept in the
 * storage manager keyed by the software statement. getAccessCode then reuses a valid stored token
 * or requests a new one, retrying up to MAX_RETRY times. Each network call runs as a FutureTask on
 * the pool, but the caller blocks on get(), so both public methods behave synchronously.
 * registerApplication must run first, since getAccessCode returns null while no device info is
 * set.
 */
package com.adobe.adobepass.accessenabler.services.security;

import com.adobe.adobepass.accessenabler.api.AccessEnablerContext;
import com.adobe.adobepass.accessenabler.api.callback.AdvancedStatusDispatcher;
import com.adobe.adobepass.accessenabler.api.callback.model.AdvancedStatus;
import com.adobe.adobepass.accessenabler.models.AccessCode;
import com.adobe.adobepass.accessenabler.models.OauthError;
import com.adobe.adobepass.accessenabler.models.PassApplication;
import com.adobe.adobepass.accessenabler.services.individualization.IndividualizationService;
import com.adobe.adobepass.accessenabler.services.network.NetworkRetrofit;
import com.adobe.adobepass.accessenabler.utils.Utils;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.FutureTask;

import retrofit2.Response;

public class SecurityService {
	
	private final static String LOG_TAG =
			SecurityService.class.getName();
	
	private final static String O_BASE = "o";
	private final static String O_CLIENT = "client";
	private final static String O_REGISTER = "register";
	private final static String O_TOKEN = "token";
		
	private final static String CODE_SOFTWARE_STATEMENT = "software_statement";
	private final static String CODE_REDIRECT_URI = "redirect_uri";
	private final static String CODE_DEVICE_ID = "platform_device_id";
	private final static String CODE_CLIENT_ID = "client_id";
	private final static String CODE_CLIENT_SECRET = "client_secret";
	private final static String CODE_GRANT_TYPE = "grant_type";
	private final static String CODE_VERSION = "platform_version";
	private final static String CODE_PLATFORM = "platform";
		
	private final static String GRANT_TYPE_CREDENTIALS = "client_credentials";
	private final static String GRANT_TYPE_REFRESH = "refresh";
	private final static String GRANT_TYPE_AUTHORIZATION_CODE = "authorization_code";
	
	private final static String NETWORK_ERROR = "{\"error\":\"network error\"}";
	/**
	 * Default host, replaced only when the constructor receives a non-null base URL.
	 */
	private String baseURL = "sp.auth.adobe.com";
	private String softwareStatement;
	private String redirectUri;
	
	/**
	 * Current client registration; null means unregistered, and it is reset to null when the token
	 * endpoint rejects the client.
	 */
	private PassApplication clientapp = null;
	private AccessCode accessToken = null;
	/**
	 * Set only through registerApplication; getAccessCode returns null while this is still null.
	 */
	private String deviceInfo = null;
	private int MAX_RETRY = 3;
	/**
	 * Requests run on pooled threads, but every submitter waits on the future, so calls never
	 * overlap from a single caller.
	 */
	private ExecutorService executorService = Executors.newCachedThreadPool();

	public SecurityService (String baseURL, String softwareStatement, String redirectUri) {
		this.softwareStatement = softwareStatement;
		this.redirectUri = redirectUri;
		if (null != baseURL) {
			this.baseURL = baseURL;	
		}
		// The fields are already assigned, but a statement that Utils.decodeJWT cannot decode
		// aborts construction with IllegalArgumentException.
		if (null == Utils.decodeJWT(softwareStatement)) {
		    throw new IllegalArgumentException("Invalid Software Statement");
        }
	}

	public String getAccessCode() {
        int attempts = MAX_RETRY;
        // Starting from the stored token lets a still-valid token return without any network call
        // once a registration exists.
        AccessCode accessCode = AccessEnablerContext.getAccessEnablerStorageManager().getAccessToken();
        // Each failed attempt decrements the counter, so with MAX_RETRY of 3, three failed token
        // requests end the loop and fall through to the R401 status.
        while (attempts > 0) {
            if (deviceInfo == null) {
                return null;
            }
            // Re-checked on every pass, so a registration cleared by an invalid_client response in
            // the previous attempt is re-created before the next token request.
            if (clientapp == null) {
                registerApplication(deviceInfo);
            }
            if (clientapp == null) {
                return null;
            }
            if (accessCode != null && accessCode.isValid()) {
                return accessCode.getAccess_token();
            }
            FutureTask<AccessCode> futureTask = new FutureTask<>(
                new Callable<AccessCode>() {
                    @Override
                    public AccessCode call() throws IOException {
                        SecurityServiceAPI securityServiceAPI = NetworkRetrofit.getRetrofitClient(baseURL)
                                .create(SecurityServiceAPI.class);
                        Map<String, String> headers = new HashMap<>();
                        headers.put("Content-Type", "application/x-www-form-urlencoded");
                        headers.put("AP-SDK-Identifier", "android/3.7.0");
                        Map<String, String> tokenbody = new HashMap<>();
                        // clientapp is read when the task runs, not when it is created.
                        tokenbody.put(CODE_CLIENT_ID, clientapp.getClient_id());
                        tokenbody.put(CODE_CLIENT_SECRET, clientapp.getClient_secret());
                        tokenbody.put(CODE_GRANT_TYPE, GRANT_TYPE_CREDENTIALS);
                        Response<AccessCode> response = securityServiceAPI.token(headers, tokenbody).execute();
                        AccessCode accessToken = null;
                        if (null != response && response.isSuccessful()) {
                            accessToken = response.body();
                            // A successful body is persisted before its validity is checked, so an
                            // invalid token overwrites the stored one.
                            AccessEnablerContext.getAccessEnablerStorageManager().setAccessToken(accessToken);
                        } else if (null != response) {
                            OauthError error = OauthError.getContent(response.errorBody().string());
                            if (error != null) {
                                // Only these two error codes change state; any other error, or a
                                // body that cannot be parsed, just yields a null token and counts
                                // as a failed attempt.
                                switch (error.getError()) {
                                    case "invalid_client":
                                    case "unauthorized_client":
                                        // Drop the stored registration so the next attempt registers again
                                        if (clientapp != null) {
                                            AccessEnablerContext.getAccessEnablerStorageManager()
                                                    .removeClientInfo(softwareStatement);
                                        }
                                        clientapp = null;
                                        break;
                                }
                            }
                        }
                        return accessToken;
                    }
                }
            );
            try {
                executorService.execute(futureTask);
                // get() blocks until the call finishes; an IOException thrown by call() arrives
                // here wrapped in ExecutionException and costs one attempt.
                accessCode = futureTask.get();
                if (accessCode != null && accessCode.isValid()) {
                    return accessCode.getAccess_token();
                }
            } catch (InterruptedException e) {
                e.printStackTrace();
                // Restores the interrupt flag, but the loop still continues with the remaining
                // attempts.
                Thread.currentThread().interrupt();
            } catch (ExecutionException e) {
                e.printStackTrace();
            }
            attempts--;
        }
        // Reached only after every attempt has failed to produce a valid token.
        AdvancedStatusDispatcher.dispatchAdvanceStatus(AdvancedStatus.R401);

        return null;
	}

	/**
	 * Clears both the field and the stored token, so the next getAccessCode requests a fresh one.
	 */
	public void invalidateAccessCode() {
		accessToken = null;
        AccessEnablerContext.getAccessEnablerStorageManager().removeAccessToken();
	}
	
	public void registerApplication(final String dev_info) {
        // Device info is recorded before any lookup, so getAccessCode can get past its first check
        // even when registration fails.
        setDeviceInfo(dev_info);
		// The network registration runs only when storage has no client info for this software
		// statement.
		if (null == (clientapp = AccessEnablerContext.getAccessEnablerStorageManager().getClientInfo(softwareStatement))) {

            FutureTask<PassApplication> futureTask = new FutureTask<>(
                new Callable<PassApplication>() {
                    @Override
                    public PassApplication call() throws IOException {
                        SecurityServiceAPI securityServiceAPI = NetworkRetrofit.getRetrofitClient(baseURL)
                                .create(SecurityServiceAPI.class);
                        Map<String, String> headers = new HashMap<>();
                        headers.put("X-Device-Info", dev_info);
                        headers.put("User-Agent", IndividualizationService.USER_AGENT);
                        headers.put("Content-Type", "application/json");
                        headers.put("AP-SDK-Identifier", "android/3.7.0");
                        Map<String, String> regbody = new HashMap<>();
                        regbody.put(CODE_SOFTWARE_STATEMENT, softwareStatement);
                        if (redirectUri != null) {
                            regbody.put(CODE_REDIRECT_URI, "adobepass://" + redirectUri);
                        }
                        Response<PassApplication> response = securityServiceAPI.register(headers, regbody).execute();
                        if (null != response && response.isSuccessful()) {
                            return response.body();
                        } else if (null != response) {
                            OauthError.getContent(response.errorBody().string());
                        }
                        // Reached on any unsuccessful response, including a null one, and signals
                        // R400 to the listener.
                        AdvancedStatusDispatcher.dispatchAdvanceStatus(AdvancedStatus.R400);
                        return null;
                    }
                }
            );
            
            try {
                executorService.execute(futureTask);
                clientapp = futureTask.get();
                if (null != clientapp) {
                    // Only successful registrations are persisted, so a failed one is retried on
                    // the next call.
                    AccessEnablerContext.getAccessEnablerStorageManager().setClientInfo(softwareStatement, clientapp);
                } 
            } catch (InterruptedException e) {
                e.printStackTrace();
                // On interruption or failure clientapp stays null, so getAccessCode returns null
                // after this call.
                AdvancedStatusDispatcher.dispatchAdvanceStatus(AdvancedStatus.R400);
                Thread.currentThread().interrupt();
            } catch (ExecutionException e) {
                e.printStackTrace();
                AdvancedStatusDispatcher.dispatchAdvanceStatus(AdvancedStatus.R400);
            }
		}
	}
	
	private void setDeviceInfo(String deviceInfo) {
	    this.deviceInfo = deviceInfo;
    }
	
    public String getRedirectUri() {
        return redirectUri;
    } 
}
