/*
 * Lists the client platforms, each with a display name and a mobile-device flag held as the string
 * "true" or "false", and maps free text onto a platform.
 */
package com.evtetec.datg.novacorps.player.ext.concurrencymonitoring.models

import java.util.Locale

enum class ApplicationPlatform(
        internal val value: String, internal val mobileDevice: String) {
    ANDROID("Android", "true"), ANDROID_TV("AndroidTV", "false"), FIRE_TV(
            "FireTV",
            "false"), FIRE_KINDLE("FireKindle", "true"), CHROMECAST("Chromecast", "false");

    companion object {

        /**
         * Matching ignores case, so "FireTV" or "FIRETV" both become "firetv" and give FIRE_TV.
         * Null, empty or any other text, including "fire_tv", falls through to ANDROID.
         */
        fun fromString(value: String?): ApplicationPlatform {
            val platformName = (value ?: "").lowercase(Locale.ROOT)

            when (platformName) {
                "android" -> return ANDROID
                "androidtv" -> return ANDROID_TV
                "firetv" -> return FIRE_TV
                "firekindle" -> return FIRE_KINDLE
                "chromecast" -> return CHROMECAST
            }

            return ANDROID
        }
    }
}
