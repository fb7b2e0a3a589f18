/*
 * Fetches a session-device authentication token from the given environment URL. When valid, the
 * token and its user metadata are promoted from the temporary cache into stored state.
 * getPlatformSSOToken blocks its caller: it enqueues the Retrofit call, then polls
 * tokenCallComplete until a callback or error path sets it. A 200 response fills both temp caches;
 * a 401 invalidates the access code. The token, if valid, becomes the current MVPD and
 * authentication token. Metadata, if valid, replaces stored metadata under the shared metadata
 * cache lock.
 */
package com.adobe.adobepass.accessenabler.api.utils.amazon;

import com.adobe.adobepass.accessenabler.api.AccessEnablerContext;
import com.adobe.adobepass.accessenabler.api.profile.UserProfileServiceAPI;
import com.adobe.adobepass.accessenabler.models.AuthenticationToken;
import com.adobe.adobepass.accessenabler.models.UserMetadata;
import com.adobe.adobepass.accessenabler.services.network.NetworkRetrofit;

import java.util.Map;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;
import java.util.concurrent.atomic.AtomicBoolean;

import retrofit2.Callback;
import retrofit2.Call;
import retrofit2.Response;

public class PlatformSSOService {

    private final String LOG_TAG ="PlatformSSOService" ;
    private static PlatformSSOService instance;
    /**
     * Passed to FutureTask.get with TimeUnit.SECONDS.
     */
    private Integer TIMEOUT = 10000;
    /**
     * Shared between the Retrofit callbacks and the polling loop; AtomicBoolean makes a set on the
     * callback thread visible to the waiting thread.
     */
    private AtomicBoolean tokenCallComplete = new AtomicBoolean(false);

    public PlatformSSOService()
    {
    }

    public static synchronized PlatformSSOService getInstance() {
        if (instance == null) {
            instance = new PlatformSSOService();
        }
        return instance;
    }

    public void getPlatformSSOToken(String env_url)
    {
        // Reset so that completion of an earlier call cannot end this call's wait early.
        tokenCallComplete.set(false);
        FutureTask AmazonSSoTask = new FutureTask<Runnable>(new Runnable() {
            @Override
            public void run() {

                Map<String, String> headers = AccessEnablerContext.getAccessEnablerConnectivity().getApplicationHeadersMap();
                // Without application headers no request is made, and the flag is set so the
                // polling loop exits at once.
                if (headers == null) {
                    tokenCallComplete.set(true);
                    return;
                }
                Map<String, String> formValues = AccessEnablerContext.getAccessEnablerConnectivity().getRequestDataMap();
                UserProfileServiceAPI userProfileService = NetworkRetrofit.getRetrofitClient(env_url).create(UserProfileServiceAPI.class);
                Call<String> userProfileServiceCall = userProfileService.userprofile(headers, formValues);

                userProfileServiceCall.enqueue(new Callback<String>() {
                    @Override
                    public void onResponse(Call<String> call, Response<String> response) {
                        AuthenticationToken authenticationToken;
                        // A 401 is handled even though it is unsuccessful. Other responses count
                        // only if successful with a body: a 500 or an empty 204 skips the switch,
                        // and a successful code other than 200 hits the default no-op.
                        if (response != null && (response.code() == 401 || response.isSuccessful() && response.body() != null)) {
                            switch (response.code()) {
                                case 200:
                                    // The same body is parsed twice, once as the token and once as
                                    // user metadata XML.
                                    authenticationToken = new AuthenticationToken(response.body(), true);
                                    UserMetadata userMetadata = UserMetadata.parseXMLResponse(response.body());
                                    AccessEnablerContext.getAccessEnablerStorageManager().setAuthnTokenInTempCache(authenticationToken);
                                    AccessEnablerContext.getAccessEnablerStorageManager().setUserMetadataInTempCache(userMetadata);
                                    break;
                                case 401:
                                    // invalidate access code
                                    AccessEnablerContext.getAccessEnablerSecurityService().invalidateAccessCode();
                                    break;
                                default:
                                    break;
                            }
                        }
                        // Set on every response path, and in onFailure below, so the waiting loop
                        // always ends once the call completes.
                        tokenCallComplete.set(true);
                    }

                    @Override
                    public void onFailure(Call<String> call, Throwable t) {
                        tokenCallComplete.set(true);
                    }
                });
            }
        },null);

        // run executes on the calling thread and returns once the call is enqueued, so get returns
        // right away; the real wait is the polling loop below.
        try {
            // runs the above runnable object on the current thread
            AmazonSSoTask.run();
            // wait on this thread till runnable finish
            AmazonSSoTask.get(TIMEOUT, TimeUnit.SECONDS);

        } catch (InterruptedException | ExecutionException | TimeoutException e) {
            // Setting the flag here lets the polling loop exit immediately after an exception.
            tokenCallComplete.set(true);
            e.printStackTrace();
            Thread.currentThread().interrupt();
        }
        // Checks every 50 ms until the flag is set. An interrupt only restores the thread's
        // interrupt status and the loop continues.
        while(!tokenCallComplete.get())
        {
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        AuthenticationToken  authnTokenFromTempCache  = AccessEnablerContext.getAccessEnablerStorageManager().getAuthnTokenFromTempCache();

        // Returning here also skips the metadata promotion, so metadata is moved only when a token
        // was cached.
        if(authnTokenFromTempCache == null)
        {
            return;
        }
        // An invalid token stays in the temp cache; only a valid one is stored and then cleared
        // from it.
        if(authnTokenFromTempCache.isValid())
        {
            AccessEnablerContext.getAccessEnablerStorageManager().setCurrentMvpdId(authnTokenFromTempCache.getMvpdId());
            AccessEnablerContext.getAccessEnablerStorageManager().setAuthenticationToken(authnTokenFromTempCache);
            AccessEnablerContext.getAccessEnablerStorageManager().setCanAuthenticate(true);
            AccessEnablerContext.getAccessEnablerStorageManager().setAuthnTokenInTempCache(null);
        }

        UserMetadata  userMetadataFromTempCache  = AccessEnablerContext.getAccessEnablerStorageManager().getUserMetadataFromTempCache();

        if(userMetadataFromTempCache == null)
        {
            return;
        }
        if(userMetadataFromTempCache.isValid())
        {
            // Storing metadata, resetting the metadata cache and clearing the temp copy happen
            // under one lock, so code synchronizing on metadataCacheLock sees all three changes
            // together.
            synchronized (AccessEnablerContext.getAccessEnablerContext().metadataCacheLock) {
                // Store metadata
                AccessEnablerContext.getAccessEnablerStorageManager().setUserMetadata(userMetadataFromTempCache);

                // Clear metadata cache
                AccessEnablerContext.getAccessEnablerContext().setMetadataCache(null);

                // Clear metadata from temp cache
                AccessEnablerContext.getAccessEnablerStorageManager().setUserMetadataInTempCache(null);
            }
        }

    }
}
