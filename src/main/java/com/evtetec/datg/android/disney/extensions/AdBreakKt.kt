/*
 * Null-tolerant helpers that read an ad break's groups and ads: counts, bumper filtering by the
 * placement string, the break kind from the id text, and lookups by group index or by ad. Missing
 * groups, ads or receivers count as empty.
 */
package com.evtetec.datg.android.disney.extensions

import com.evtetec.datg.nebula.ads.model.Ad
import com.evtetec.datg.nebula.ads.model.AdBreak

/**
 * Returns null when there are no groups or the index is at or past the end.
 */
fun AdBreak.sponsorUrlFor(adGroupIndex: Int): String? {
    return if (adGroups != null && adGroupIndex < adGroups!!.size) {
        adGroups!![adGroupIndex].sponsorUrl
    } else null
}

fun AdBreak.adCount() = adGroups?.sumBy { it.ads?.size ?: 0 } ?: 0

val AdBreak?.sizeExcludingBumper
    get() = this?.adGroups?.sumBy {
        it.ads?.filter { ad -> ad.placement != "bumper" }?.size ?: 0
    } ?: 0

/**
 * Adds up only the durations of ads whose placement is bumper.
 */
val AdBreak?.totalBumperDuration
    get() = this?.adGroups?.sumBy {
        it.ads?.filter { ad ->
            ad.placement == "bumper"
        }?.sumBy { ad ->
            ad.duration
        } ?: 0
    } ?: 0

fun AdBreak?.isNotPreroll(): Boolean {
    return this?.id?.contains("pre", ignoreCase = true) == false
}

/**
 * True when the id contains pre or mid in any case, as in MidRoll1; false for a null break or id.
 */
fun AdBreak?.isNotPostroll(): Boolean {
    return this?.id?.contains("pre", ignoreCase = true) ?: false ||
            this?.id?.contains("mid", ignoreCase = true) ?: false
}

/**
 * Returns -1 when no group holds the ad or the break has no groups.
 */
fun AdBreak?.indexOf(ad: Ad): Int {
    return this?.adGroups?.indexOfFirst {
        it.ads?.contains(ad) ?: false
    } ?: -1
}
