package com.evtetec.datg.android.starlord.common.extensions

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.concurrent.TimeUnit

private const val TIME_BOUNDARY_PATTERN = "yyyyMMdd-HHmm"
private const val TIME_BOUNDARY_WINDOW_HOURS = 12L

private fun Date.format(pattern: String): String = SimpleDateFormat(pattern, Locale.getDefault()).format(this)

/**
 * For example 03/05/19.
 */
val Date.shortDate: String get() = format("MM/dd/yy")

/**
 * For example Tuesday.
 */
val Date.weekDay: String get() = format("EEEE")

/**
 * For example Tue 3/5.
 */
val Date.weekDayWithDate: String get() = format("EEE M/d")

val Date.yearOnly: String get() = format("yyyy")

/**
 * The date on a schedule day's tab, for example 3/5.
 */
val Date.scheduleTabFormattedDate: String get() = format("M/d")

/**
 * For example March 5, 2019.
 */
fun Date.getLongDate(): String = format("MMMM d, yyyy")

/**
 * For example 03/05/2019.
 */
fun Date.getFullYearDate(): String = format("MM/dd/yyyy")

/**
 * The start (00:00) of this date's day.
 */
fun Date.getMidnight(): Date = Calendar.getInstance().apply {
    time = this@getMidnight
    set(Calendar.HOUR_OF_DAY, 0)
    set(Calendar.MINUTE, 0)
    set(Calendar.SECOND, 0)
    set(Calendar.MILLISECOND, 0)
}.time

/**
 * The start of the schedule day [dayOffset] days from this date's day.
 */
fun Date.calculateScheduleStart(dayOffset: Int = 0): Calendar = Calendar.getInstance().apply {
    time = getMidnight()
    add(Calendar.DAY_OF_YEAR, dayOffset)
}

/**
 * Whole calendar days from [date] to [other]: 0 on the same day, 1 when [other] is the next day.
 */
fun daysBefore(date: Date, other: Date): Int =
    Math.round((other.getMidnight().time - date.getMidnight().time).toDouble() / TimeUnit.DAYS.toMillis(1)).toInt()

/**
 * The time of [date] in milliseconds, or 0 (the epoch) without one.
 */
fun getTimeOrEpoch(date: Date?): Long = date?.time ?: 0L

/**
 * The schedule window that starts at this time, as (start, end) in the form of the content
 * service, for example 20190305-1830.
 */
fun Date.getTimeBoundaries(): Pair<String, String> {
    val end = Date(time + TimeUnit.HOURS.toMillis(TIME_BOUNDARY_WINDOW_HOURS))
    return format(TIME_BOUNDARY_PATTERN) to end.format(TIME_BOUNDARY_PATTERN)
}

/**
 * Parses this string with [pattern]; throws [java.text.ParseException] when it doesn't match.
 */
fun String.toCalendar(pattern: String): Calendar = Calendar.getInstance().apply {
    isLenient = false
    time = SimpleDateFormat(pattern, Locale.US).apply { isLenient = false }.parse(this@toCalendar)!!
}

/**
 * Full years from this date to today.
 */
fun Calendar.getAge(): Int {
    val today = Calendar.getInstance()
    var age = today.get(Calendar.YEAR) - get(Calendar.YEAR)
    val month = today.get(Calendar.MONTH) - get(Calendar.MONTH)
    if (month < 0 || month == 0 && today.get(Calendar.DAY_OF_MONTH) < get(Calendar.DAY_OF_MONTH)) {
        age--
    }
    return age
}
