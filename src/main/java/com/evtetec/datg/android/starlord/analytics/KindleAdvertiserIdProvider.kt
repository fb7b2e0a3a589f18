/*
 * Reads the advertising id from the device's secure settings, using a default id from resources
 * when tracking is limited or a setting is absent.
 */
package com.evtetec.datg.android.starlord.analytics

import android.content.Context
import android.provider.Settings
import com.evtetec.datg.android.disney.ott.R

class KindleAdvertiserIdProvider(private val context: Context) : AdvertiserIdProvider {
    companion object {
        /**
         * Shared by all instances as a companion property; it holds the last id returned.
         */
        var lastAdvertisingId : String = ""
    }
    override fun provideAdvertiserId(): String {
        val advertisingId: String = try {
            // Only a limit_ad_tracking value of exactly 0 allows the stored id to be used; any
            // other value selects the default id.
            if (Settings.Secure.getInt(context.contentResolver, "limit_ad_tracking") == 0) {
                // The returned string is null when "advertising_id" is unset; the default id is
                // used then.
                Settings.Secure.getString(context.contentResolver, "advertising_id")
                    ?: context.resources.getString(R.string.adid_default_value)
            } else {
                context.resources.getString(R.string.adid_default_value)
            }
        } catch (e: Settings.SettingNotFoundException) {
            // This is thrown when limit_ad_tracking does not exist, which is handled the same way
            // as limited tracking.
            context.resources.getString(R.string.adid_default_value)
        }
        lastAdvertisingId = advertisingId
        return advertisingId
    }
    override fun isLimitAdTrackingEnabled(): Boolean {
        // Like the Play Services provider, this checks the cached id, so it stays true until a
        // non-blank id has been provided.
        return lastAdvertisingId.isBlank()
    }
}
