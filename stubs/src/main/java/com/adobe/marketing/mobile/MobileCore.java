// Stand-in for the Adobe Experience Platform mobile core (not served by any registry): a plain
// stand-in that lets the app start and track; nothing is sent anywhere: each tracked state and
// action is written to the log (tag "MobileCore").
package com.adobe.marketing.mobile;

import android.app.Application;
import android.util.Log;
import java.util.Map;

public final class MobileCore {

    private static final String TAG = "MobileCore";

    private MobileCore() {
    }

    public static void setApplication(Application app) {
    }

    public static void setLogLevel(LoggingMode mode) {
    }

    /** Registration has nothing to wait for here, so the callback runs at once. */
    public static void start(AdobeCallback<Object> callback) {
        if (callback != null) {
            callback.call(null);
        }
    }

    public static void configureWithAppID(String appId) {
    }

    public static void lifecycleStart(Map<String, String> contextData) {
    }

    public static void lifecyclePause() {
    }

    public static void trackState(String state, Map<String, String> contextData) {
        Log.i(TAG, "trackState " + state + " " + contextData);
    }

    public static void trackAction(String action, Map<String, String> contextData) {
        Log.i(TAG, "trackAction " + action + " " + contextData);
    }
}
