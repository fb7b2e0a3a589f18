@file:JvmName("DateUtils")

package com.evtetec.datg.drax

import java.text.DateFormat
import java.text.ParseException
import java.util.Date

private const val TAG = "DateUtils"

/**
 * Creates a Date from a String.
 *
 * @param value The String to parse.
 * @param dateFormat The format used to parse the String. This is the SAME format that the String came FROM.
 *
 * @return A Date, or null if the String is null, blank or cannot be parsed.
 */
fun getDateFromString(value: String?, dateFormat: DateFormat): Date? {
    // Null and blank input both yield null, as does text the format cannot parse.
    if (value == null) {
        return null
    }

    try {
        return if (!value.isBlank()) {
            // DateFormat is not thread safe, so a shared instance must not be used from several
            // threads at once.
            dateFormat.parse(value)
        } else null
    } catch (e: ParseException) {
        // Unparseable input yields null
    } catch (e: NumberFormatException) {
        // Unparseable input yields null
    }

    return null
}

fun getDateFromLong(value: Long): Date? {
    // Zero is treated as no date, so the epoch itself can never be returned.
    return if (value == 0L) {
        null
    } else Date(value)

}

/**
 * Creates a String from a Date.
 *
 * @param value The Date to convert to a String.
 * @param dateFormat The format used to convert the Date into a String.
 *
 * @return A String, or null if the Date is null.
 */
fun getStringFromDate(value: Date?, dateFormat: DateFormat): String? {
    return if (value == null) {
        null
    } else dateFormat.format(value)
}
