/*
 * String helpers for building requests and checking versions. They extend query strings with
 * starttime, brand and device, or named parameters as &-joined pairs, substitute URL placeholders,
 * and supply a default timezone offset.
 */
@file:JvmName("StringExtensionsKt")

package com.evtetec.datg.nebula.config

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * The check is a plain substring search, so "starttime=" anywhere blocks the append; e.g. "a=1"
 * with "5" gives "a=1&starttime=5".
 */
fun String.appendStartTimeIfNotPresent(startTime: String): String {
    return if (!contains("starttime=")) {
        "$this&starttime=$startTime"
    } else {
        // Do not do anything if it already exists
        this
    }
}

fun String.isVersionCompatibleWith(target: String): Boolean {
    if (this == target) return true

    // Dots are dropped and digit characters compared left to right, so "2.10" against "2.9"
    // compares "210" with "29" and returns false at index 1.
    val versionNumbers = this.replace(".", "")
    val targetVersionNumbers = target.replace(".", "")
    val maxLength = maxOf(versionNumbers.length, targetVersionNumbers.length)

    // Whichever digit string ends first decides: the receiver running out gives false, the target
    // running out gives true.
    for (i in 0..maxLength) {
        if (versionNumbers.length == i) {
            return false
        }

        if (targetVersionNumbers.length == i) {
            return true
        }

        if (versionNumbers[i] < targetVersionNumbers[i]) {
            return false
        }

        if (versionNumbers[i] > targetVersionNumbers[i]) {
            return true
        }

        if (i == maxLength) {
            return true
        }
    }
    return false
}

/**
 * Finds and replaces elements in a string and returns a new instance
 *
 * Example:
 * valueString.urlMap(
 *      mapOf(
 *          "%KEY_1%" to "key-1",
 *          "%KEY_2%" to "key-2"
 *      )
 * )
 */
fun String.urlMap(map: Map<String, String>): String {
    var url = this
    map.forEach { (key, value) ->
        url = url.replace(key, value)
    }

    return url
}

/**
 * Null params with both values give "brand=B&device=D"; a missing brand or device leaves the
 * receiver, possibly null, unchanged.
 */
fun String?.appendBrandAndDevice(brand: String?, device: String?): String? {
    if (brand != null && device != null) {
        val result = this?.let { requestParams ->
            "$requestParams&brand=$brand&device=$device"
        } ?: "brand=$brand&device=$device"
        return result
    } else {
        return this
    }
}

fun String.appendParameter(name: String?, value: String?): String {
    return if (name != null && value != null) {
        "$this&$name=$value"
    } else {
        this
    }
}

/**
 * Takes the device current timezone offset, in the form of -HHmm
 */
fun String?.orDefaultOffset(): String {
    val date = this
    if (date != null) return date

    val sdf = SimpleDateFormat("Z", Locale.US)
    return sdf.format(Date())
}
