// Stand-in for the Moat ad-verification SDK under its renamed package (not served by any registry): one playback event of an ad.
package com.ixdenor.analytics.mobile.abc;

public class MoatAdEvent {
    public final MoatAdEventType eventType;
    public final Integer adPlayhead;
    public final Double adVolume;

    public MoatAdEvent(MoatAdEventType eventType, Integer adPlayhead, Double adVolume) {
        this.eventType = eventType;
        this.adPlayhead = adPlayhead;
        this.adVolume = adVolume;
    }
}
