package com.evtetec.datg.android.starlord.common.extensions

import com.evtetec.datg.nebula.entitlement.param.EntitlementParams
import java.util.concurrent.TimeUnit

/**
 * The live feed locale for a UTC offset written as "-0500" (hours and minutes, as the geo status
 * time is formatted): offsets at or west of [pacificThreshold] hours get the Pacific feed, the
 * others the Eastern one. Null when the offset can't be read.
 */
fun getLocaleFromOffset(offset: String, pacificThreshold: Int): EntitlementParams.Locale? {
    val hours = offset.trim().takeIf { it.length >= 3 }?.substring(0, 3)?.toIntOrNull() ?: return null
    return localeForHours(hours, pacificThreshold)
}

/**
 * The live feed locale for a raw time-zone offset in milliseconds, by the same rule as
 * [getLocaleFromOffset].
 */
fun getLocaleFromTimeZone(rawOffset: Int, pacificThreshold: Int): EntitlementParams.Locale =
    localeForHours(TimeUnit.MILLISECONDS.toHours(rawOffset.toLong()).toInt(), pacificThreshold)

private fun localeForHours(hours: Int, pacificThreshold: Int): EntitlementParams.Locale =
    if (hours <= pacificThreshold) EntitlementParams.Locale.US_PACIFIC else EntitlementParams.Locale.US_EASTERN
