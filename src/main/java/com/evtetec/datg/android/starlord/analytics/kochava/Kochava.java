/*
 * Declares a tracker contract that records deep-link URLs and exposes its KochavaMeasurement
 * instance.
 */
package com.evtetec.datg.android.starlord.analytics.kochava;

import com.evtetec.datg.groot.kochava.KochavaMeasurement;

public interface Kochava {

    interface Tracker {
        void trackDeepLink(String deepLinkUrl);
        KochavaMeasurement getKochavaMeasurement();
    }
}
