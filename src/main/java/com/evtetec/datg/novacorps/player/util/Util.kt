/*
 * Converts player stream positions to content positions, picks Walkman asset properties from the
 * DRM encoding, turns numeric rating codes into labels, builds thumbnail URLs and reads
 * advertising ID and limit-ad-tracking values. Its methods take no shared state, except that every
 * advertising method first calls hasPlayServices to choose between AdvertisingIdClient and
 * Settings.Secure lookups. Ratings go through translateRating, which tries the movie table first
 * and falls back to the TV table.
 */
package com.evtetec.datg.novacorps.player.util

import android.content.ContentResolver
import android.content.Context
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.provider.Settings
import com.evtetec.datg.groot.Groot
import com.evtetec.datg.nebula.ads.model.AdBreak
import com.evtetec.datg.nebula.entitlement.model.PlayManifest
import com.evtetec.datg.novacorps.player.ad.InteractiveAdAdjustedTiming
import com.evtetec.datg.walkman.Walkman
import com.evtetec.datg.walkman.model.AssetInfo
import com.evtetec.datg.walkman.model.Metadata
import com.google.android.gms.ads.identifier.AdvertisingIdClient
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability
import java.util.Locale
import java.util.concurrent.TimeUnit
import kotlin.math.floor

object Util {

    private val DEFAULT_AD_ID = "00000000-0000-0000-0000-000000000000"

    // Removes the ad time that lies before streamPosition to get the content position.
    fun getContentPositionFromStreamPosition(
            adBreaks: List<AdBreak>?,
            streamPosition: Int,
            interactiveAdAdjustedTiming: InteractiveAdAdjustedTiming,
            timeUnit: TimeUnit = TimeUnit.MILLISECONDS
    ): Int {
        return timeUnit.convert(
                if (adBreaks != null && adBreaks.size >= 1) {
                    var contentPosition = streamPosition
                    // Breaks must be ordered by start, since the loop stops at the first break
                    // that starts after the position. Example: a break starting at 10000 with
                    // adjusted end 40000 and adjusted duration 30000 maps stream 50000 to 20000,
                    // and stream 25000 (inside the break) to 10000, the break's start.
                    for (adBreak in adBreaks) {
                        if (streamPosition < adBreak.start) {
                            break
                        }
                        contentPosition -= if (streamPosition >= interactiveAdAdjustedTiming.getAdBreakAdjustedEndPosition(adBreak)) {
                            interactiveAdAdjustedTiming.getAdBreakAdjustedDuration(adBreak)
                        } else {
                            streamPosition - adBreak.start
                        }
                    }
                    // The result is clamped to zero before conversion, and TimeUnit.convert
                    // truncates, so SECONDS turns 20000 ms into 20.
                    contentPosition.coerceAtLeast(0).toLong()
                } else {
                    streamPosition.coerceAtLeast(0).toLong()
                },
                TimeUnit.MILLISECONDS
        ).toInt()
    }

    fun runOnUi(work: () -> Unit) {
        // On the main thread the work runs at once; otherwise it is queued on the main looper and
        // may not have run when this returns.
        if (Looper.getMainLooper().thread === Thread.currentThread()) {
            work()
        } else {
            Handler(Looper.getMainLooper()).post {
                work()
            }
        }
    }

    fun translateAssetProperties(playManifest: PlayManifest): Map<Any, Any> {
        // The match ignores case, and a missing drmData or drmEncoding falls through to HLS.
        return if (playManifest.drmData?.drmEncoding?.lowercase() == "widevine") {
            Walkman.UPLYNK_WIDEVINE_DASH
        } else {
            Walkman.UPLYNK_HLS
        }
    }

    internal fun deviceType(): String {
        val manufacturer = Build.MANUFACTURER
        val model = Build.MODEL
        // Avoids repeating the maker: "Maker" with model "Maker M1" gives "Maker M1", while model
        // "M1" gives "Maker M1" too.
        return if (model != null && model.startsWith(manufacturer)) {
            model
        } else {
            manufacturer + " " + model
        }
    }

    internal fun translateRating(info: AssetInfo?): String {
        val movieRatingString = translateMovieRating(info?.movieRating ?: -1)
        // A null info yields -1 for every field, which neither table knows, so the result is
        // "N/A".
        return if (movieRatingString == "N/A") {
            translateTVRating(info?.tvRating ?: -1, info?.ratingFlags ?: -1)
        } else {
            movieRatingString
        }
    }

    internal fun translateMovieRating(movieRating: Int): String {
        return when (movieRating) {
            MV_NC_17 -> "NC-17"
            MV_PG_13 -> "PG-13"
            MV_G -> "G"
            MV_PG -> "PG"
            MV_R -> "R"
            MV_X -> "X"
            MV_NR -> "NR"
            else -> "N/A"
        }
    }

    internal fun translateTVRating(tvRating: Int, ratingFlags: Int): String {
        // The FV suffix is only added for TV_Y7, and only when ratingFlags is exactly 4.
        val containsFV = ratingFlags != -1 && ratingFlags == 4
        return when (tvRating) {
            TV_Y7 -> {
                if (containsFV) {
                    "TV-Y7-FV"
                } else {
                    "TV-Y7"
                }
            }
            TV_Y -> "TV-Y"
            TV_14 -> "TV-14"
            TV_MA -> "TV-MA"
            TV_G -> "TV-G"
            TV_PG -> "TV-PG"
            TV_NR -> "NR"
            else -> "N/A"
        }
    }

    fun generateThumbnailUrl(position: Int, metadata: Metadata?): String {
        val asset = metadata?.assetInfo
        var thumbnailUrl = ""

        // Ads and missing metadata have no thumbnail, so callers get an empty string.
        if (asset == null || asset.isAd) {
            return ""
        }

        if (asset != null) {
            // Example: position 125000 ms with sliceDuration 10 gives 125 seconds, then index 12,
            // hex "C", padding "0000000", so the URL ends in "0000000C.jpg".
            val index = floor((position / 1000 / asset.sliceDuration).toDouble()).toInt()
            val hexIndex = Integer.toHexString(index).uppercase(Locale.getDefault())
            val padding = "00000000".substring(hexIndex.length)
            thumbnailUrl = asset.thumbnailPrefix + padding + hexIndex + ".jpg"
        }
        return thumbnailUrl
    }

    fun checkWithinRefreshRange(contentPlayTime: Int, position: Int): Boolean {
        val checkMs = 200L
        // The window is inclusive on both sides: a contentPlayTime of 5000 accepts positions from
        // 4800 through 5200.
        return contentPlayTime - checkMs <= position && position <= contentPlayTime + checkMs
    }

    internal fun getAdTrackingValue(context: Context, optOut: Boolean): String? {
        // optOut is only honoured on the Play Services path; without it the value comes from the
        // secure settings whatever optOut is. Null means the lookup failed.
        return if (hasPlayServices(context)) {
            if (optOut) {
                "0"
            } else {
                getLimitAdTrackingEnabledFromGoogle(context)
            }
        } else {
            getLimitAdTrackingEnabledFromAmazon(context)
        }
    }

    fun getAdvertisingId(context: Context, optOut: Boolean): String {
        val isPlayServicesAvailable = hasPlayServices(context)
        return if (isPlayServicesAvailable) {
            // Opting out returns DEFAULT_AD_ID without calling Play Services.
            if (optOut) DEFAULT_AD_ID else getAdvertisingIdFromGoogle(context)
        } else {
            getAdvertisingIdFromAmazon(context)
        }
    }

    private fun getAdvertisingIdFromAmazon(context: Context): String {
        var value = DEFAULT_AD_ID
        try {
            val isLimitAdTracking = getAmazonIsLimitAdTracking(context.contentResolver)
            // When tracking is limited, or the setting is absent and getInt throws, DEFAULT_AD_ID
            // is returned.
            if (!isLimitAdTracking) {
                value = getAmazonAdvertisingId(context.contentResolver)
            }
        } catch (settingNotFound: Settings.SettingNotFoundException) {
            Groot.warn("AdvertisingId", "Not able to retrieve advertising Id for Kindle.")
        }
        return value
    }

    private fun getAdvertisingIdFromGoogle(context: Context): String {
        var value = ""
        try {
            // getAdvertisingIdInfo is a blocking call; a null id gives an empty string, while any
            // exception gives DEFAULT_AD_ID.
            value = AdvertisingIdClient.getAdvertisingIdInfo(context)?.id ?: ""
        } catch (exception: Exception) {
            value = DEFAULT_AD_ID
            Groot.warn("AdvertisingId", "Not able to retrieve advertising Id from Play Services.", exception)
        }
        return value
    }

    // Returns "0" when limit ad tracking is on, "1" when it is off.
    private fun getLimitAdTrackingEnabledFromAmazon(context: Context): String? {
        var isLimitAdTrackingEnabled: String? = null
        try {
            // Stays null when the setting does not exist.
            isLimitAdTrackingEnabled = if (getAmazonIsLimitAdTracking(context.contentResolver)) "0" else "1"
        } catch (settingNotFound: Settings.SettingNotFoundException) {
            Groot.warn("LimitAdTracking", "Not able to retrieve limit_ad_tracking.")
        }
        return isLimitAdTrackingEnabled
    }

    // Returns "0" when limit ad tracking is on, "1" when it is off.
    private fun getLimitAdTrackingEnabledFromGoogle(context: Context): String? {
        var isLimitAdTrackingEnabled: String? = null
        try {
            // A null info counts as not limited and gives "1"; an exception leaves the result
            // null.
            isLimitAdTrackingEnabled = if (AdvertisingIdClient.getAdvertisingIdInfo(context)?.isLimitAdTrackingEnabled == true) "0" else "1"
        } catch (exception: Exception) {
            Groot.warn("LimitAdTracking", "Not able to retrieve limit_ad_tracking from Play Services.", exception)
        }
        return isLimitAdTrackingEnabled
    }

    private fun getAmazonIsLimitAdTracking(resolver: ContentResolver): Boolean {
        // getInt without a default throws SettingNotFoundException when the setting is absent,
        // which is why both callers catch it. Any nonzero value means limited.
        return Settings.Secure.getInt(resolver, "limit_ad_tracking") != 0
    }

    private fun getAmazonAdvertisingId(resolver: ContentResolver): String {
        // A missing advertising_id setting becomes DEFAULT_AD_ID rather than null.
        return Settings.Secure.getString(resolver, "advertising_id") ?: DEFAULT_AD_ID
    }

    private fun hasPlayServices(context: Context): Boolean {
        val gmsStatus = GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(context)
        // A Play Services install that only needs an update still counts as available.
        return gmsStatus == ConnectionResult.SUCCESS || gmsStatus == ConnectionResult.SERVICE_VERSION_UPDATE_REQUIRED
    }

    /**
     * Movie and TV codes share the values 1 to 7, so a code means nothing without knowing which
     * table it belongs to.
     */
    private const val MV_G = 1
    private const val MV_PG = 2
    private const val MV_PG_13 = 3
    private const val MV_R = 4
    private const val MV_NC_17 = 5
    private const val MV_X = 6
    private const val MV_NR = 7

    private const val TV_Y = 1
    private const val TV_Y7 = 2
    private const val TV_G = 3
    private const val TV_PG = 4
    private const val TV_14 = 5
    private const val TV_MA = 6
    private const val TV_NR = 7
}
