/*
 * Holds only a private static string constant named TAG, with no methods.
 */
package com.evtetec.datg.android.disneynow.player;

public final class MobileVideoAnalyticsTrackerKt {
    private static final String TAG = "MobileVideoAnalyticsTracker";
}
