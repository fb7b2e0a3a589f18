// Stand-in for the Moat ad-verification SDK under its renamed package (not served by any registry): the plug-in for a video ad tracker.
package com.ixdenor.analytics.mobile.abc;

public class ReactiveVideoTrackerPlugin implements MoatPlugin<ReactiveVideoTracker> {
    private final String partnerCode;

    public ReactiveVideoTrackerPlugin(String partnerCode) {
        this.partnerCode = partnerCode;
    }

    @Override
    public ReactiveVideoTracker create() {
        return new ReactiveVideoTracker(partnerCode);
    }
}
