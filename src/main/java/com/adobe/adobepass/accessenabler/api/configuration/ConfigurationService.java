/*
 * Sets up the requestor through doSetRequestor, which stores the service provider URLs, clears
 * cached metadata and authentication data, then creates one Configuration request per URL and
 * polls a shared flag. Success is read from the context's config-received flag. It then imports
 * storage, registers the application, may start passive authentication, calls
 * setRequestorComplete(1) and opens waitRequestorSetup so callers blocked on it, such as
 * LogoutService.doLogout, can proceed. The failure paths report setRequestorComplete(0) instead.
 */
package com.adobe.adobepass.accessenabler.api.configuration;

import android.os.Bundle;

import com.adobe.adobepass.accessenabler.api.AccessEnabler;
import com.adobe.adobepass.accessenabler.api.AccessEnablerContext;
import com.adobe.adobepass.accessenabler.api.callback.AccessEnablerCallback;
import com.adobe.adobepass.accessenabler.api.callback.AdvancedStatusDispatcher;
import com.adobe.adobepass.accessenabler.api.callback.model.AdvancedStatus;
import com.adobe.adobepass.accessenabler.api.utils.amazon.PlatformSSOService;
import com.adobe.adobepass.accessenabler.models.PassConfiguration;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Singleton that sets up the requestor. It clears cached state, requests configuration from every
 * service provider URL, and blocks until one request succeeds or every request has failed.
 */
public class ConfigurationService {

    private static final String LOG_TAG = ConfigurationService.class.getName();

    private static ConfigurationService instance = null;

    /**
     * Holds the same flag object as the local ready of the latest doSetRequestor call; it is
     * reassigned on each call and cleared once that wait ends.
     */
    private AtomicBoolean configurationReady = new AtomicBoolean(false);

    /**
     * Lazily creates the single instance; the method is synchronized so concurrent first calls
     * share one object.
     */
    public static synchronized ConfigurationService getInstance() {
        if (instance == null) {
            instance = new ConfigurationService();
        }

        return instance;
    }

    /**
     * Blocks the calling thread, polling every 50 ms, until one configuration response has arrived
     * or every request has failed.
     * Throws RuntimeException if "requestor_id" is missing or the URL list is empty.
     */
    public void doSetRequestor(Bundle options) {
        String requestor = options.getString("requestor_id");
        ArrayList<String> spUrls = options.getStringArrayList("sp_urls");
        if (spUrls != null) {
            AccessEnablerContext.setSpUrls(spUrls);
        } else {
            // Without an sp_urls entry, a one-element list holding a default host is stored
            // instead.
            ArrayList<String> spUrlList = new ArrayList<>(Collections.singletonList("sp.auth.adobe.com"));
            AccessEnablerContext.setSpUrls(spUrlList);
        }

        if (requestor == null || AccessEnablerContext.getSpUrls() == null || AccessEnablerContext.getSpUrls().size() == 0) {
            throw new RuntimeException("The requestor or service provider URL is not configured");
        }

        // Cached state from a previous requestor is cleared before any request is sent, so
        // responses for the new requestor are not mixed with old metadata or authentication data.
        synchronized (AccessEnablerContext.getAccessEnablerContext().metadataCacheLock) {
            AccessEnablerContext.getAccessEnablerContext().setMetadataCache(null);
        }
        AccessEnablerContext.getAccessEnablerContext().setGenericAuthNData(null);
        AccessEnablerContext.getAccessEnablerContext().resetStatusBeforeSetRequestor();

        final AtomicBoolean ready = new AtomicBoolean(false);
        configurationReady = ready;
        final AtomicInteger failures = new AtomicInteger(0);
        synchronized (AccessEnablerContext.getSpUrls()) {
            // The count is read under the list's lock, so it matches the URLs iterated; with two
            // URLs, two onFailure calls are needed to end the wait.
            final int urlCount = AccessEnablerContext.getSpUrls().size();
            for (final String spUrl : AccessEnablerContext.getSpUrls()) {
                // Sends one request per URL. The first response, or the last failure, ends the
                // wait, but later successful responses still replace the stored configuration.
                new Configuration(spUrl, requestor, new AccessEnablerCallback<Bundle>() {
                    @Override
                    public void onResponse(Bundle param) {
                        PassConfiguration passConfiguration = (PassConfiguration) param.getSerializable("Configuration");
                        if (passConfiguration != null) {
                            long theCurrentTime = new Date().getTime();
                            long theServerTime = passConfiguration.getServerTime();
                            // Flag a device clock that differs from the server by more than 59 seconds
                            if (theServerTime > 0) {
                                // Example: device time 1,000,120,000 ms against server time
                                // 1,000,000,000 ms gives 120,000, beyond the 59,000 limit, so
                                // CFG100 is dispatched; a server time of zero or less skips the
                                // check.
                                long theTimeDiff = theCurrentTime - theServerTime;
                                if (theTimeDiff > 59000L || theTimeDiff < -59000L) {
                                    AdvancedStatusDispatcher.dispatchAdvanceStatus(AdvancedStatus.CFG100);
                                }
                            }
                            AccessEnablerContext.getAccessEnablerContext().setConfiguration(passConfiguration);
                            AccessEnablerContext.getAccessEnablerContext().setIsConfigDataReceived(true);
                            AccessEnablerContext.getAccessEnablerStorageManager().setCurrentRequestor(passConfiguration.getRequestor());
                        } else {
                            // A 200 with an empty body ends the wait with setRequestorComplete(0)
                            // and does not add to the failure count.
                            AccessEnabler.getDelegate().setRequestorComplete(0);
                        }
                        ready.set(true);
                    }

                    @Override
                    public void onFailure(Bundle param) {
                        // Only the call that brings the count to urlCount ends the wait, so
                        // earlier failures stay silent while other URLs may still succeed.
                        if (failures.incrementAndGet() == urlCount) {
                            AccessEnabler.getDelegate().setRequestorComplete(0);
                            ready.set(true);
                        }
                    }
                });
            }
        }

        // Wait until a configuration request has completed
        while (!ready.get()) {
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                // The interrupt status is restored rather than swallowed; the loop keeps waiting
                // until the flag is set.
                Thread.currentThread().interrupt();
            }
        }
        configurationReady.set(false);
        if (AccessEnablerContext.getAccessEnablerContext().getIsConfigDataReceived()) {
            AccessEnablerContext.getAccessEnablerStorageManager().importStorage();
            AccessEnablerContext.getAccessEnablerSecurityService().registerApplication(AccessEnabler.getOption("device_info"));
            if (AccessEnablerContext.isChromeCustomTabsAvailable
                    && AccessEnablerContext.getAndroidAuthenticationService().canPerformPassiveAuthentication()) {
                AdvancedStatusDispatcher.dispatchAdvanceStatus(AdvancedStatus.N001);
                AccessEnablerContext.getAndroidAuthenticationService().doPassiveAuthentication();
            }
            // The delegate hears of completion only after storage import, registration and any
            // passive authentication have been started; opening waitRequestorSetup then releases
            // callers blocked on it.
            AccessEnabler.getDelegate().setRequestorComplete(1);
            AccessEnablerContext.getAccessEnablerContext().waitRequestorSetup.open();
            // With this flag set, a platform SSO token is requested for every URL, again under the
            // list's lock.
            if (AccessEnablerContext.isAmazonSSOCompanionAppAvailable) {
                synchronized (AccessEnablerContext.getSpUrls()) {
                    for (String spUrl : AccessEnablerContext.getSpUrls()) {
                        PlatformSSOService.getInstance().getPlatformSSOToken(spUrl);
                    }
                }
            }
        }
    }
}
