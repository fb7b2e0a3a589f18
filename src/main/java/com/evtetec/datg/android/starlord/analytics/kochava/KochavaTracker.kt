package com.evtetec.datg.android.starlord.analytics.kochava

import com.evtetec.datg.groot.kochava.KochavaMeasurement

/**
 * Each access of kochavaMeasurement builds a new KochavaMeasurement instance.
 */
class KochavaTracker : Kochava.Tracker {
    override val kochavaMeasurement : KochavaMeasurement
        get() {
            return KochavaMeasurement()
        }

    override fun trackDeepLink(uri: String) {
        kochavaMeasurement.deeplink(uri)
    }

    private companion object {
        const val TAG = "KochavaTracker"
    }

}
