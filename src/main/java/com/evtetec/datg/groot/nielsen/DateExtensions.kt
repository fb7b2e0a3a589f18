/*
 * Formats a Date as US-locale yyyyMMdd HH:mm:ss text; null yields an empty string.
 */
package com.evtetec.datg.groot.nielsen

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

internal fun Date?.toNielsenDate(): String = this?.let { date ->
    val format = "yyyyMMdd HH:mm:ss"
    SimpleDateFormat(format, Locale.US).format(date)
} ?: ""
