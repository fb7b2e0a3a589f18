/*
 * Supplies an advertiser ID string and reports whether limited ad tracking is enabled.
 */
package com.evtetec.datg.android.starlord.analytics;

public interface AdvertiserIdProvider {
    String provideAdvertiserId();
    boolean isLimitAdTrackingEnabled();
}
