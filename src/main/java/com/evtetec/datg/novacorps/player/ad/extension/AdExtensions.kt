/*
 * Fills the macros in a VAST error URL and fires the beacon, labels ad types, and finds an ad
 * inside the Ads' breaks. formatAdErrorUrl inserts the error code, the clamped playhead, a cache
 * buster, the asset URL and the clock time, and errorBeacon requests the result on the IO
 * scheduler. getAdBreakForAd is the shared lookup. index and the interactive-duration helpers scan
 * the break it returns. They take duration minus vpaidDuration of the interactive ads before the
 * ad, plus the ad's own gap for its end, off its start and end.
 */
package com.evtetec.datg.novacorps.player.ad.extension

import com.evtetec.datg.drax.Optional
import com.evtetec.datg.drax.Present
import com.evtetec.datg.nebula.ads.model.Ad
import com.evtetec.datg.nebula.ads.model.AdBreak
import com.evtetec.datg.novacorps.player.ad.Ads
import com.evtetec.datg.novacorps.player.ad.VastErrorCode
import com.evtetec.datg.rocket.Response
import com.evtetec.datg.rocket.Rocket
import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.Random
import java.util.concurrent.TimeUnit
import org.json.JSONObject

const val ASSET_URI = "[ASSETURI]"
const val CACHE_BUSTING = "[CACHEBUSTING]"
const val CONTENT_PLAYHEAD = "[CONTENTPLAYHEAD]"
const val ERROR_CODE = "[ERRORCODE]"
const val TIME_STAMP = "[TIMESTAMP]"

private const val VAST_DATE_FORMAT = "HH:mm:ss.SSS"

/**
 * This one instance is shared by every formatAdErrorUrl call to stamp the current time.
 */
private val timeFormat = SimpleDateFormat(VAST_DATE_FORMAT, Locale.ENGLISH)

fun Ad?.errorBeacon(
  errorCode: VastErrorCode,
  currentPlayhead: Int
): Observable<Response> {
    val errorUrl: String? = formatAdErrorUrl(errorCode, currentPlayhead)

    // Only a Present value passes the filter, so a null URL yields an observable that emits
    // nothing and makes no request.
    return Observable.just(Optional.fromNullable(errorUrl))
            .filter { it is Present<String> }
            .map { (it as Present<String>).value }
            .flatMap { url -> Rocket.get(url).create().toObservable() }
            .subscribeOn(Schedulers.io())
}

fun Ad?.formatAdErrorUrl(
    errorCode: VastErrorCode,
    currentPlayhead: Int
): String? = this?.errorUrl?.replace(ERROR_CODE, errorCode.toString())
    ?.replace(CONTENT_PLAYHEAD, formatTime(currentPlayhead))
    ?.replace(CACHE_BUSTING, (Random().nextInt(9000000) + 10000000).toString())
    ?.replace(ASSET_URI, this?.assetUrl.orEmpty())
    ?.replace(TIME_STAMP, timeFormat.format(Date()))
    ?: this?.errorUrl

fun formatTime(timeMs: Int): String {
    // Negative playheads clamp to zero; for example, 3723456 ms formats as 01:02:03.456, and hours
    // are not wrapped at 24.
    val clampedMs = Math.max(timeMs, 0).toLong()
    val hours = TimeUnit.MILLISECONDS.toHours(clampedMs)
    val minutes = TimeUnit.MILLISECONDS.toMinutes(clampedMs) - TimeUnit.HOURS.toMinutes(hours)
    val second = TimeUnit.MILLISECONDS.toSeconds(clampedMs) - TimeUnit.MINUTES.toSeconds(minutes) - TimeUnit.HOURS.toSeconds(
        hours
    )
    val millis = clampedMs - TimeUnit.SECONDS.toMillis(second) - TimeUnit.MINUTES.toMillis(minutes) - TimeUnit.HOURS.toMillis(
        hours
    )
    return String.format(Locale.US, "%02d:%02d:%02d.%03d", hours, minutes, second, millis)
}

// Reads Ad's own adType member explicitly, since this extension shares its name
val Ad.adType: String
    get() = when (this.adType) {
        Ad.AdType.LINEAR_AD -> "video"
        Ad.AdType.NON_LINEAR_AD -> "display"
        Ad.AdType.VPAID_AD -> "vpaid"
        else -> "blank"
    }

val Ad.isTrueXAd: Boolean
    get() = isInteractive() && domain?.contains("truex") == true

fun Ad.getAdBreakForAd(ads: Ads): AdBreak {
    ads.getAdBreaks().forEach { adBreak ->
        adBreak.adGroups.orEmpty().forEach { adGroup ->
            adGroup.ads.orEmpty().forEach { curAd ->
                if (curAd == this) {
                    return adBreak
                }
            }
        }
    }

    // With no match, an empty break built from an empty JSON object is returned rather than null.
    return AdBreak(JSONObject("{}"))
}

fun Ad.index(ads: Ads): Int {
    // The position is 1-based across all ads of the break and is matched by start and end, not
    // equality; no match or null groups gives -1 + 1 = 0.
    return (getAdBreakForAd(ads)
            .adGroups
            ?.flatMap { it.ads.orEmpty() }
            ?.indexOfFirst { curAd ->
                curAd.start == start && curAd.end == end
            } ?: -1) + 1
}

fun Ad.interactiveAdsDurationForAdStart(ads: Ads): Int {
    var interactiveAdsDuration = 0

    getAdBreakForAd(ads).adGroups?.forEach { adGroup ->
        adGroup.ads?.forEach { ad ->
            if (this == ad) {
                return interactiveAdsDuration
            } else if (ad.isInteractive()) {
                interactiveAdsDuration += ad.assetDurationMinusActualDuration()
            }
        }
    }

    return interactiveAdsDuration
}

private fun Ad.interactiveAdsDurationForAdEnd(ads: Ads): Int {
    var interactiveAdsDuration = 0

    getAdBreakForAd(ads).adGroups?.forEach { adGroup ->
        adGroup.ads?.forEach { ad ->
            if (this == ad) {
                // Unlike the start variant, the ad's own interactive gap counts toward its end.
                return if (isInteractive()) interactiveAdsDuration + ad.assetDurationMinusActualDuration() else interactiveAdsDuration
            } else if (ad.isInteractive()) {
                interactiveAdsDuration += ad.assetDurationMinusActualDuration()
            }
        }
    }

    return interactiveAdsDuration
}

fun Ad.startMinusInteractiveAds(ads: Ads): Int = start - interactiveAdsDurationForAdStart(ads)

fun Ad.endMinusInteractiveAds(ads: Ads): Int = end - interactiveAdsDurationForAdEnd(ads)

fun Ad.assetDurationMinusActualDuration(): Int {
    // This is positive when vpaidDuration is shorter than duration, and it is the gap the start
    // and end adjustments remove.
    return duration - vpaidDuration
}
