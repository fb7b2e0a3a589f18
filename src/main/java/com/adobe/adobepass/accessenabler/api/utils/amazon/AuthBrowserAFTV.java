/*
 * Implements the auth browser by delegating each page load to a companion app through
 * CompanionAppCommunicator and receiving replies on a main-looper Handler. load sends the authN
 * URI, user-agent extras and a completion URI, and stores the callback that the handler invokes
 * when the result arrives. A "success" result makes the handler request cookies for every SP URL.
 * Each cookie reply is then written into the WebView CookieManager. The callback field holds only
 * the latest load, so results from an earlier overlapping load are routed to the newer callback.
 */
package com.adobe.adobepass.accessenabler.api.utils.amazon;

import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.Messenger;
import android.webkit.CookieManager;

import com.adobe.adobepass.accessenabler.api.AccessEnablerContext;
import com.adobe.adobepass.accessenabler.api.utils.AuthBrowser;
import com.adobe.adobepass.accessenabler.api.utils.AuthNCallback;
import com.adobe.adobepass.accessenabler.services.individualization.IndividualizationService;

import java.util.HashMap;
import java.util.Map;

public class AuthBrowserAFTV implements AuthBrowser {

    private static final String LOG_TAG = "AuthBrowserAFTV";

    private static AuthBrowserAFTV instance;

    /**
     * Passed as the reply target of every sendMessage, so all companion-app replies land in the
     * handler.
     */
    private AuthMsgHandler hnd;
    private Messenger authMessenger;

    private AuthNCallback callback;

    private CompanionAppCommunicator link;

    // Private Constructor
    private AuthBrowserAFTV() {
        super();

        hnd = new AuthMsgHandler();
        authMessenger = new Messenger(hnd);

        link = CompanionAppCommunicator.getInstance();
    }


    public static synchronized AuthBrowserAFTV getInstance() {
        if (instance == null) {
            instance = new AuthBrowserAFTV();
        }
        return instance;
    }



    @Override
    public Map<String, String> getCookies() {
        HashMap map = new HashMap<String, String>();
        Bundle bundle;
        for (String spUrl: AccessEnablerContext.getSpUrls()) {
            bundle = new Bundle();
            if (spUrl.startsWith("http://") || spUrl.startsWith("https://")) {
                bundle.putString("url", spUrl);
            } else {
                bundle.putString("url", "https://" + spUrl);
            }
            link.sendMessage(4, bundle, authMessenger);
        }
        return map;
    }


    @Override
    public void cancel() {

    }

    @Override
    public void load(Uri authNRequestUri, Uri redirectUri, boolean useCachedCookies, AuthNCallback callback) {

        Bundle bundle = new Bundle();
        bundle.putString("authUri", authNRequestUri.toString());
        bundle.putString("userAgentExtraParameters", IndividualizationService.USER_AGENT);
        // In the cached-cookie case, completion is detected at the authN URI's own redirect_url
        // parameter, which puts null in the bundle if absent. Otherwise the fixed adobepass
        // completion URI is used.
        if(useCachedCookies){
            String redirectUrl = authNRequestUri.getQueryParameter("redirect_url");
            bundle.putString("authCompleteUri", redirectUrl);
        } else {
            bundle.putString("authCompleteUri", "adobepass://android.app");
        }

        // Stored before sending, because the reply handler reads this field when the result comes
        // back.
        this.callback = callback;
        // Request type 3 is used for cached-cookie loads and 2 otherwise; the handler treats
        // replies of both types identically.
        if(useCachedCookies) {
            link.sendMessage(3, bundle, authMessenger);
        } else
        {
            link.sendMessage(2, bundle, authMessenger);
        }

    }

    private void updateCookies(String cookie) {
        if (cookie == null) {
            return;
        }
        CookieManager cookieManager = CookieManager.getInstance();
        // Session cookies are cleared first. Then every semicolon-separated piece is set for every
        // SP URL, e.g. "a=1; b=2" with two SP URLs makes four setCookie calls.
        cookieManager.removeSessionCookie();
        for (String spUrl : AccessEnablerContext.getSpUrls()) {
            String[] cookies = cookie.split(";");
            for (String domain : cookies) {
                cookieManager.setCookie(spUrl, domain.trim());
            }
        }
    }

    private class AuthMsgHandler extends Handler {
        protected AuthMsgHandler() {
            // Bound to the main looper, so callbacks run on the UI thread whichever thread
            // constructed the singleton.
            super((Looper.getMainLooper()));
        }

        @Override
        public void handleMessage(Message msg) {
            Bundle bundle = msg.getData();

            switch (msg.what) {
                case 4:
                    String cookies = bundle.getString("cookie");
                    updateCookies(cookies);
                    break;
                case 2:
                case 3:
                    String authResult = bundle.getString("result");
                    new StringBuilder().append("Authentication result :").append(authResult);
                    // A null result invokes no callback. Any unrecognized string is treated as a
                    // connection failure.
                    if(authResult !=null){
                        switch (authResult){
                            case "success":
                                // getCookies only sends requests, and the cookie replies arrive
                                // later as separate type-4 messages. So onSuccess runs before the
                                // CookieManager is updated.
                                getCookies();
                                callback.onSuccess();
                                break;
                            case "failure":
                                callback.onConnectionFailed();
                                break;
                            case"onCancelled":
                                callback.onCancelled(true);
                                break;
                            default:
                                callback.onConnectionFailed();
                                break;
                        }
                    }

                    break;
                // Type-1 replies are accepted and ignored.
                case 1:
                    break;

                default:
                    super.handleMessage(msg);
            }
        }
    }

}
