// Stand-in for the Adobe Experience Platform media tracker (not served by any registry): a plain
// stand-in whose calls do nothing.
package com.adobe.marketing.mobile;

import java.util.Map;

public interface MediaTracker {

    default void trackSessionStart(Map<String, Object> mediaInfo, Map<String, String> contextData) {
    }

    default void trackPlay() {
    }

    default void trackPause() {
    }

    default void trackComplete() {
    }

    default void trackSessionEnd() {
    }

    default void trackError(String errorId) {
    }

    default void trackEvent(Media.Event event, Map<String, Object> info, Map<String, String> contextData) {
    }

    default void updateCurrentPlayhead(double time) {
    }
}
