// Stand-in for the Moat ad-verification SDK under its renamed package (not served by any registry): a video ad tracker that
// starts on an ad shown in a view and reports its events nowhere.
package com.ixdenor.analytics.mobile.abc;

import android.view.View;

import java.util.Map;

public class ReactiveVideoTracker {
    private final String partnerCode;

    ReactiveVideoTracker(String partnerCode) {
        this.partnerCode = partnerCode;
    }

    public boolean trackVideoAd(Map<String, String> adIds, Integer duration, View view) {
        return partnerCode != null && view != null;
    }

    public void dispatchEvent(MoatAdEvent event) {
    }

    public void changeTargetView(View view) {
    }

    public void stopTracking() {
    }
}
