/*
 * Derives display text, state checks and analytics codes from a Video. category drives
 * getMetaData, which passes the title or air date plus parsed season and episode numbers to the
 * caller's callback. The other members format text and check gating, expiry, newness and
 * completion against a given date or position.
 */
package com.evtetec.datg.android.disney.extensions

import android.content.Context

import com.evtetec.datg.android.disney.utils.ShowPrefix
import com.evtetec.datg.android.disney.utils.ShowType
import com.evtetec.datg.android.disneynow.R
import com.evtetec.datg.nebula.config.model.AccessLevel
import com.evtetec.datg.nebula.pluto.model.Video
import com.evtetec.datg.android.starlord.common.extensions.daysBefore
import com.evtetec.datg.android.starlord.common.extensions.percentOf

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.concurrent.TimeUnit.MILLISECONDS

import kotlin.math.max

/**
 * Percent threshold at or above which wasCompletelyWatched reports true.
 */
private const val COMPLETE_PERCENTAGE = 98

/**
 * Branches are checked in order, so a short-form video is a CLIP even when its show is a movie,
 * and a movie or DCOM show wins over a daily show.
 */
val Video.category: VideoCategory
    get() = when {
        this.type == Video.Type.SHORT_FORM -> VideoCategory.CLIP
        this.show?.type == ShowType.MOVIE.toString() ||
            this.show?.type == ShowType.SPECIAL.toString() ||
            this.show?.showPrefix == ShowPrefix.DCOM.toString() -> {
            VideoCategory.SPECIAL_MOVIE
        }
        this.show?.isDailyShow == true -> VideoCategory.DAILY_SHOW
        else -> VideoCategory.TYPICAL_SHOW
    }

val Video.formattedAirDate: String?
    get() {
        // A null airTime gives null; otherwise the result is a US-locale weekday and month/day,
        // such as "Tue 3/5".
        return this.airTime?.let {
            Calendar.getInstance().apply {
                time = it
            }
            val dateFormat = SimpleDateFormat("EEE M/d", Locale.US)
            dateFormat.format(it)
        }
    }

val Video.formattedSeasonEpisode: String
    get() {
        // A missing part leaves its label bare: season "2" with no episode gives "S2 E".
        if (seasonNumber.isNullOrBlank() && episodeNumber.isNullOrBlank()) {
            return ""
        }

        return when {
            episodeNumber.isNullOrBlank() -> {
                "S${seasonNumber} E"
            }
            seasonNumber.isNullOrBlank() -> {
                "S E${episodeNumber}"
            }
            else -> {
                "S${seasonNumber} E${episodeNumber}"
            }
        }
    }

val Video.formattedEpisode: String
    get() = when {
        episodeNumber.isNullOrBlank() -> ""
        else -> "E${episodeNumber}"
    }

val Video.formattedDurationInMinutes: String
    get() {
        // Negative durations count as zero, minutes are truncated, and anything under 2 minutes
        // shows as "1m"; 150,000 ms gives "2m".
        val durationInMills = max(this.duration, 0).toLong()
        val durationInMin = MILLISECONDS.toMinutes(durationInMills)

        return when {
            durationInMin > 1 -> "${durationInMin}m"
            else -> "1m"
        }
    }

val Video.formattedSeasonEpisodeRating: String
    get() =
        if (this.hasFormattedSeasonEpisodeInfo) {
            // Two spaces separate the season-episode text from the rating; without both numbers
            // only the rating, or an empty string, is left.
            val metaData = "${this.formattedSeasonEpisode}  "

            val ratingString = this.rating?.value.orEmpty()
            "$metaData$ratingString"
        } else {
            this.rating?.value.orEmpty()
        }

val Video.hasFormattedSeasonEpisodeInfo: Boolean
    get() = !seasonNumber.isNullOrBlank() && !episodeNumber.isNullOrBlank()

val Video.isGated: Boolean
    get() = AccessLevel.AUTHENTICATED == accessLevel

/**
 * Same as !isGated || userAuthenticated, so an ungated video is always unlocked.
 */
fun Video.isUnlocked(userAuthenticated: Boolean): Boolean = !this.isGated || this.isGated && userAuthenticated

fun Video.wasCompletelyWatched(bookmarkPosition: Int): Boolean {
    return bookmarkPosition.percentOf(duration) >= COMPLETE_PERCENTAGE
}

fun Video.getMetaData(body: (String, Int?, Int?) -> Unit) {
    var metadata = ""
    var seasonNumber: Int? = null
    var episodeNumber: Int? = null

    when (this.category) {
        VideoCategory.TYPICAL_SHOW -> {
            metadata = this.title.orEmpty()
            // A null or non-numeric value throws inside the try, so that number is passed on as
            // null.
            seasonNumber = try {
                this.seasonNumber!!.toInt()
            } catch (ex: Exception) {
                null
            }
            episodeNumber = try {
                this.episodeNumber!!.toInt()
            } catch (ex: Exception) {
                null
            }
        }
        VideoCategory.CLIP, VideoCategory.SPECIAL_MOVIE -> metadata = this.title.orEmpty()
        VideoCategory.DAILY_SHOW -> metadata = this.formattedAirDate.orEmpty()
        else -> {
        }
    }

    body(metadata, seasonNumber, episodeNumber)
}

/**
 * Single-character episodes are zero-padded: season "3" with episode "7" gives "ep307", and
 * episode "12" gives "ep312"; a blank part gives null.
 */
fun Video.getTrackCode(): String? {
    val season = seasonNumber
    val episode = episodeNumber

    if (season.isNullOrBlank() || episode.isNullOrBlank())
        return null

    return if (episode.length == 1) {
        "ep${season}0$episode"
    } else {
        "ep$season$episode"
    }
}

fun Video.network(videoNetwork: String): String = this.show?.brand?.analyticsId
    ?: videoNetwork

private fun leavingMessage(video: Video, context: Context, date: Date): String {
    val leavingDays = daysBefore(date, video.expiredDate)
    // A positive day count picks the plural leaving-in text; zero or less shows the leaving-today
    // text.
    return if (leavingDays > 0) {
        context.resources.getQuantityString(
            R.plurals.video_thumbnail_leaving_in_message,
            leavingDays,
            leavingDays
        )
    } else {
        context.getString(R.string.video_thumbnail_leaving_today_message)
    }
}

/**
 * No expiry date means never expired, and a date equal to the expiry is not yet expired.
 */
fun Video.isExpired(currentDate: Date) = if (expiredDate == null) false else currentDate.after(expiredDate)

/**
 * A video is new when daysBefore from air time to currentDate is under 7; with no air time it is
 * never new.
 */
fun Video.isNew(currentDate: Date) = airTime?.let {
    daysBefore(it, currentDate) < 7
} ?: false
