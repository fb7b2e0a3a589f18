/*
 * Implements Kochava.Tracker; trackDeepLink sends each URI to the KochavaMeasurement returned by
 * getKochavaMeasurement.
 */
package com.evtetec.datg.android.starlord.analytics.kochava

import com.evtetec.datg.groot.kochava.KochavaMeasurement

/**
 * Each call of getKochavaMeasurement builds a new KochavaMeasurement instance.
 */
class KochavaTracker : Kochava.Tracker {
    override fun getKochavaMeasurement(): KochavaMeasurement {
            return KochavaMeasurement()
        }

    override fun trackDeepLink(uri: String) {
        getKochavaMeasurement().deeplink(uri)
    }

    private companion object {
        const val TAG = "KochavaTracker"
    }

}
