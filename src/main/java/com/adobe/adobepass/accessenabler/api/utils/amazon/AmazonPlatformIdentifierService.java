package com.adobe.adobepass.accessenabler.api.utils.amazon;

import android.os.Bundle;

import com.adobe.adobepass.accessenabler.api.AccessEnabler;
import com.amazon.ottssotokenlib.SSOEnabler;

import java.util.concurrent.ExecutionException;
import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

/**
 * An implementation of PlatformServiceIdentifier that
 * provides an interface to get the platform identifier
 * token supported by amazon using ssoToken library.
 */
public class AmazonPlatformIdentifierService implements PlatformIdentifierService {

    private static final String LOG_TAG = AmazonPlatformIdentifierService.class.getName();
    private static AmazonPlatformIdentifierService instance;
    private String platformIdentifierToken;
    private String platformIdentifierSSOStatus;
    private String platformIdentifierErrorCode;
    private String platformIdentifierErrorDescription;
    private static final long AMAZON_SSO_TIMEOUT = 10 * 1000;
    /**
     * Monitor shared by the waiting task and both SSO callbacks.
     */
    Object syncSSOEnabler;

    SSOEnabler ssoEnabler = SSOEnabler.getInstance(AccessEnabler.getContext());
    SSOEnabler.SSOEnablerCallback ssoEnablerCallback = new SSOEnablerCallbackImpl();


    private AmazonPlatformIdentifierService() {
        ssoEnabler.setSSOEnablerCallback(ssoEnablerCallback);
        syncSSOEnabler = new Object();
    }

    /**
     * Lazily creates the single instance. Its constructor registers the callback with the
     * SSOEnabler.
     */
    public static AmazonPlatformIdentifierService getInstance() {
        if (instance == null) {
            instance = new AmazonPlatformIdentifierService();
        }
        return instance;
    }

    /**
     * A function that calls the SSO activity asycronously and waits
     * till the responce of the token is recived from SSOCallback
     * @return: the ssoToken
     */
    @Override
    public String getPlatformIdentifierToken()
    {
        FutureTask AmazonSSoTask = new FutureTask<Runnable>(new Runnable() {
            @Override
            public void run() {
                // ssoEnabler spawns the async task for fetching the sso token
                ssoEnabler.getSSOTokenAsync();
                // Waits until a non-empty token is stored. A failure callback wakes the thread but
                // leaves the token unset, so the loop waits again. The field is never cleared, so
                // once a token is set, later calls skip the wait and return the earlier value.
                while(platformIdentifierToken == null || platformIdentifierToken.isEmpty())
                {
                    // Wait until a callback wakes this thread up
                    synchronized (syncSSOEnabler) {
                        try {
                            // Released by notifyAll in either callback.
                            syncSSOEnabler.wait();
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                            Thread.currentThread().interrupt();
                            return;
                        }
                    }
                }
            }
        },null);
        try {
            // runs the above runnable object on a separate thread
            new Thread(AmazonSSoTask).start();
            // wait on this thread till runnable finish
            AmazonSSoTask.get(AMAZON_SSO_TIMEOUT, TimeUnit.MILLISECONDS);
            new StringBuilder().append("Platform : ").append(platformIdentifierToken);

        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
            e.printStackTrace();
        } catch (ExecutionException | TimeoutException e) {
            e.printStackTrace();
        }
        AmazonSSoTask.cancel(true);

        // Null if no token has arrived.
        return platformIdentifierToken;
    }

    /**
     * A class SSOCallback extends the SSOEnabler.SSOEnablerCallback
     * to receive the ssoTokens from the amazon SSO library.
     *
     */

    private class SSOEnablerCallbackImpl extends SSOEnabler.SSOEnablerCallback
    {

        /**
         * Bundle keys read from the SSO library's result.
         */
        private static final String PLATFORM_IDENTIFIER_TOKEN = "SSOToken";
        private static final String PLATFORM_IDENTIFIER_STATUS = "request_status";
        private static final String PLATFORM_IDENTIFIER_ERROR_CODE = "ErrorCode";
        private static final String PLATFORM_IDENTIFIER_ERROR_DESCRIPTION = "ErrorDescription";

        /**
         * If there is no error fetching the sso token from amazon ssoLibrary
         * then it stores the token received from the call back to instance variable
         * and notifies the waiting thread
         * @param bundle the result of the token request
         */
        public void getSSOTokenSuccess(Bundle bundle) {
            // The fields are written before entering the monitor for notifyAll. The waiter
            // reacquires the same monitor, so it sees these values.
            platformIdentifierSSOStatus = bundle.getString(PLATFORM_IDENTIFIER_STATUS);
            //Retrieve TOKEN
            platformIdentifierToken = bundle.getString(PLATFORM_IDENTIFIER_TOKEN);

            synchronized (syncSSOEnabler) {
                syncSSOEnabler.notifyAll();
            }
        }

        /**
         * If there is error fetching the sso token from amazon ssoLibrary
         * then it stores the error received from the call back to instance variable
         * and notifies the waiting thread
         * @param bundle the result of the token request
         */
        public void getSSOTokenFailure(Bundle bundle) {

            // Only status and error details are stored here. The token stays as it was.
            platformIdentifierSSOStatus = bundle.getString(PLATFORM_IDENTIFIER_STATUS);
            platformIdentifierErrorCode = bundle.getString(PLATFORM_IDENTIFIER_ERROR_CODE);
            platformIdentifierErrorDescription = bundle.getString(PLATFORM_IDENTIFIER_ERROR_DESCRIPTION);

            new StringBuilder().append("Error Code :").append(platformIdentifierErrorCode).
                    append("Error Description :").append(platformIdentifierErrorDescription);

            synchronized (syncSSOEnabler) {
                syncSSOEnabler.notifyAll();
            }
        }
    }
}
