// Stand-in for the Adobe Experience Platform media tracker (not served by any registry): a plain
// stand-in that sends nothing; it writes each call to the log (tag "MediaTracker").
package com.adobe.marketing.mobile;

import android.util.Log;

import java.util.Map;

public interface MediaTracker {

    String TAG = "MediaTracker";

    default void trackSessionStart(Map<String, Object> mediaInfo, Map<String, String> contextData) {
        Log.i(TAG, "trackSessionStart " + mediaInfo);
    }

    default void trackPlay() {
        Log.i(TAG, "trackPlay");
    }

    default void trackPause() {
        Log.i(TAG, "trackPause");
    }

    default void trackComplete() {
        Log.i(TAG, "trackComplete");
    }

    default void trackSessionEnd() {
        Log.i(TAG, "trackSessionEnd");
    }

    default void trackError(String errorId) {
        Log.i(TAG, "trackError " + errorId);
    }

    default void trackEvent(Media.Event event, Map<String, Object> info, Map<String, String> contextData) {
        Log.i(TAG, "trackEvent " + event + " " + info);
    }

    default void updateCurrentPlayhead(double time) {
        Log.v(TAG, "updateCurrentPlayhead " + time);
    }

    default void updateQoEObject(Map<String, Object> qoeObject) {
        Log.v(TAG, "updateQoEObject " + qoeObject);
    }
}
