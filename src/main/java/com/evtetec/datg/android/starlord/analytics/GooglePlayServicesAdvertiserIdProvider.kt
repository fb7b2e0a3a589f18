/*
 * Reads the Google Play Services advertising id, falling back to a default id from resources when
 * the lookup throws, tracking is limited or the id is null.
 */
package com.evtetec.datg.android.starlord.analytics

import android.content.Context
import com.evtetec.datg.android.disney.ott.R
import com.evtetec.datg.groot.Groot
import com.google.android.gms.ads.identifier.AdvertisingIdClient

class GooglePlayServicesAdvertiserIdProvider(private val context: Context) : AdvertiserIdProvider {
    companion object {
        /**
         * A companion property, so every instance shares it; it holds whichever id was returned
         * last.
         */
        var lastAdvertisingId : String = ""
    }

    override fun provideAdvertiserId(): String {
        var info = try {
            AdvertisingIdClient.getAdvertisingIdInfo(context)
        } catch (e: Exception) {
            Groot.error("", "Error while getting advertiser id, if using Android 13+ device, possibly user is not logged into play store", e)
            null
        }

        // Being null-safe, this treats a failed lookup (null info) like limited tracking and uses
        // the default id.
        val advertisingId = if (info?.isLimitAdTrackingEnabled == false) {
            info.id ?: context.resources.getString(R.string.adid_default_value)
        } else {
            context.resources.getString(R.string.adid_default_value)
        }
        lastAdvertisingId = advertisingId
        return advertisingId
    }
    override fun isLimitAdTrackingEnabled(): Boolean {
        // The result comes from the cached id rather than a fresh lookup: it is true until
        // provideAdvertiserId() has stored a non-blank id.
        return lastAdvertisingId.isBlank()
    }
}
