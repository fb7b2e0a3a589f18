package com.evtetec.datg.android.starlord.analytics

import android.content.Context
import com.evtetec.datg.android.disney.ott.R

/**
 * Implementation for the AdvertiserIdProvider interface that returns the default Advertising ID
 * taken from the resources.
 */
class NoneAdvertiserIdProvider(private val context: Context) : AdvertiserIdProvider {
    companion object {
        private const val TAG = "AdvertiserIdProvider"
        /**
         * Shared across all instances; stays empty until provideAdvertiserId has run at least
         * once, so limit-ad-tracking reads as enabled before then.
         */
        var lastAdvertisingId: String = String()
    }

    override fun provideAdvertiserId(): String {
        val advertisingId = context.resources.getString(R.string.adid_default_value)
        lastAdvertisingId = advertisingId
        return advertisingId
    }

    override fun isLimitAdTrackingEnabled(): Boolean {
        // Blank here means either no ID has been provided yet or the default resource value is
        // blank.
        return lastAdvertisingId.isBlank()
    }
}
