/*
 * Runs authentication and logout on Fire TV by handing URLs to the companion-app browser from
 * AccessEnablerContext and reacting to its callbacks. doAuthentication reads the current MVPD id
 * and whether that MVPD is a temp pass. On success it fetches the authentication token on a
 * background thread; on cancel or connection failure it clears the selected provider. doLogout
 * acts only when a current MVPD id is stored. On success it reports the unauthenticated state
 * through the delegate and both status dispatchers.
 */
package com.adobe.adobepass.accessenabler.api.utils.amazon;

import android.net.Uri;

import com.adobe.adobepass.accessenabler.api.AccessEnabler;
import com.adobe.adobepass.accessenabler.api.AccessEnablerContext;
import com.adobe.adobepass.accessenabler.api.callback.AdvancedStatusDispatcher;
import com.adobe.adobepass.accessenabler.api.callback.LegacyStatusDispatcher;
import com.adobe.adobepass.accessenabler.api.callback.model.AdvancedStatus;
import com.adobe.adobepass.accessenabler.api.profile.UserProfileService;
import com.adobe.adobepass.accessenabler.api.utils.AuthNCallback;
import com.adobe.adobepass.accessenabler.models.Event;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.FutureTask;

/**
 * Service class that implements Amazon specific functionalities
 */
public class AmazonAuthNService  {
    private final String LOG_TAG = AmazonAuthNService.class.getName();
    private static AmazonAuthNService instance;


    /**
     * Lazily creates the one shared instance; synchronized so two concurrent first calls cannot
     * each build one.
     */
    public static synchronized AmazonAuthNService getInstance() {
        if (instance == null) {
            instance = new AmazonAuthNService();
        }
        return instance;
    }

    public void doAuthentication(final String authNURI) {
        final String lastProviderId = AccessEnablerContext.getAccessEnablerStorageManager().getCurrentMvpdId();
        // The temp-pass flag is passed to the browser as its useCachedCookies argument. That flag
        // decides which request type and completion URI AuthBrowserAFTV uses. The getMvpd result
        // is dereferenced without a check, so the stored id is expected to match a configured
        // MVPD.
        final boolean isTemporaryPass = AccessEnablerContext.getAccessEnablerContext().getConfiguration().getRequestor().getMvpd(lastProviderId).isTempPass();
        new StringBuilder().append("Performing Amazon authentication: ").append(lastProviderId).append(", ").append(isTemporaryPass);

        AuthNCallback authNCallback = new AuthNCallback() {
            @Override
            public void onCancelled(boolean isAborted) {
                AccessEnabler.getCurrentInstance().setSelectedProvider(null);
            }

            @Override
            public void onConnectionFailed() {
                AccessEnabler.getCurrentInstance().setSelectedProvider(null);
            }

            @Override
            public void onSuccess() {
                // schedule a background thread to get authN token
                FutureTask fTaskAuthenticationToken = new FutureTask(() -> {
                    UserProfileService.getInstance().doGetAuthenticationToken();
                    return true;
                });
                // A new single-thread executor moves the token fetch off the callback thread,
                // which is the main looper in AuthBrowserAFTV. shutdown lets the already queued
                // task finish and then releases the thread.
                ExecutorService executor = Executors.newSingleThreadExecutor();
                executor.execute(fTaskAuthenticationToken);
                executor.shutdown();
            }
        };
        // The redirect URI given here is fixed. For completion detection the browser uses either
        // the authN URI's redirect_url query parameter or its own fixed completion URI, chosen by
        // isTemporaryPass.
        AccessEnablerContext.getAuthBrowserAFTV().load(Uri.parse(authNURI), Uri.parse("adobepass://android.app"), isTemporaryPass,authNCallback);
    }

    public void doLogout(final String logoutURL) {
        if (AccessEnablerContext.getAccessEnablerStorageManager().getCurrentMvpdId() != null) {

            AuthNCallback logOutCallback = new AuthNCallback() {
                @Override
                public void onSuccess() {
                    // Status 0 with the "Logout" label goes to the delegate first; then tracking
                    // event 3 and advanced status N000 are dispatched.
                    AccessEnabler.getDelegate().setAuthenticationStatus(0,"Logout");
                    LegacyStatusDispatcher.sendTrackingData(new Event(3, "User Not Authenticated Error", null), false, null);
                    AdvancedStatusDispatcher.dispatchAdvanceStatus(AdvancedStatus.N000);

                }

                @Override
                public void onCancelled(boolean isAborted) {
                }

                @Override
                public void onConnectionFailed() {
                }
            };
            // Logout always passes false, so the browser uses the fixed completion URI and the
            // non-cached request type.
            AccessEnablerContext.getAuthBrowserAFTV().load(Uri.parse(logoutURL), Uri.parse("adobepass://android.app"),false,logOutCallback);

        }
    }

    /**
     * Returns whether the client can perform authentication
     *
     * @return true if authentication can be performed
     */
    public boolean canPerformAuthentication() {
        return true;
    }

}
