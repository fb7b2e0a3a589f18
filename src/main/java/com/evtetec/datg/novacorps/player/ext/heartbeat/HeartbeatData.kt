package com.evtetec.datg.novacorps.player.ext.heartbeat

import com.evtetec.datg.nebula.config.model.AccessLevel

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

internal const val NONE = "none"
internal const val REPLACEMENT_FEED_CONTENT = "replacementfeedcontent"
internal const val TWO_DIGITS_STR_FORMAT = "%02d"
internal const val TRACK_CODE_PREFIX = "ep"

/**
 * Determine if the status is considered "authenticated"
 *
 * @return a boolean indicating that the status is "authenticated"
 */
internal fun AccessLevel?.isGated() = AccessLevel.AUTHENTICATED == this

/**
 * Helper to convert timestamp to Heartbeat Date.
 */
internal fun Date?.toHeartbeatDate(): String {
    // A null date yields an empty string, not an exception.
    if (this == null) return ""
    // A new formatter is made on each call because SimpleDateFormat is not thread-safe. Locale.US
    // keeps the digits ASCII, and Z gives an offset like +0000.
    return SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ", Locale.US).format(this)
}
