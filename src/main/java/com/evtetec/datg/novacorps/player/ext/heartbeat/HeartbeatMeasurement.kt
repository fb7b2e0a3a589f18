package com.evtetec.datg.novacorps.player.ext.heartbeat

import android.annotation.SuppressLint
import java.util.concurrent.TimeUnit

/**
 * Blank strings such as "  " count as missing and map to "none", the same as null.
 */
fun valueOrNone(value: String?): String {
    return if (value.isNullOrBlank()) {
        "none"
    } else {
        value
    }
}

fun valueOrNone(value: Int?): String {
    return value?.toString() ?: "none"
}

fun valueOrNone(value: Boolean?): String {
    return value?.toString() ?: "none"
}

/**
 * Strips every non-alphanumeric character and lowercases the result, so "Good Morning!" becomes
 * "goodmorning". Null gives "none".
 */
@SuppressLint("DefaultLocale")
fun reformat(value: String?, replacement: String = "") =
    value?.replace("[^a-zA-Z0-9]".toRegex(), replacement)?.lowercase() ?: "none"

/**
 * This truncates toward whole seconds, so 1500 ms becomes 1.0 and not 1.5.
 */
fun Int?.toSecondsAsDouble(): Double? =
    this?.toLong()?.let { TimeUnit.SECONDS.convert(it, TimeUnit.MILLISECONDS).toDouble() }

fun valueOrDefault(value: Boolean?): String = value?.toString() ?: "false"
