package com.evtetec.datg.android.starlord.analytics.comscore

import com.evtetec.datg.android.starlord.common.extensions.isInt
import com.evtetec.datg.android.starlord.common.repository.UserConfigRepository
import com.evtetec.datg.groot.Groot
import com.evtetec.datg.groot.comscore.ComScoreMeasurement
import com.evtetec.datg.nebula.ads.model.Ad
import com.evtetec.datg.nebula.ads.model.AdBreak
import com.evtetec.datg.nebula.config.model.Brand
import com.evtetec.datg.nebula.pluto.model.Video
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class ComScoreTracker(private val userConfigRepository: UserConfigRepository,
                      brand: Brand) {
    private companion object {
        const val TAG = "ComScoreTracker"
    }

    private val videoNetwork = brand.analyticsId
    /**
     * SimpleDateFormat is not thread-safe; this shared instance assumes calls to formatDate do not
     * overlap.
     */
    private val dateFormat = SimpleDateFormat("yyyy-MM-dd", Locale.US)

    fun trackAdStart(ab: AdBreak?, ad: Ad) {
        Groot.debug(TAG, "ad play")
        // A null ad break is still passed through, so getComScoreAdType must handle null.
        ComScoreMeasurement().adStart(getComScoreAdType(ab), ad.duration.toLong())
    }

    fun trackEnd() {
        Groot.debug(TAG, "end")
        ComScoreMeasurement().end()
    }

    fun trackLiveStartOrResume(videoId: String, affiliateId: String) {
        Groot.debug(TAG, "live play")
        // No video metadata is sent for live streams; only the ID and affiliate are reported.
        ComScoreMeasurement().liveStartOrResume(null, videoId, affiliateId, "")
    }

    fun trackStop() {
        Groot.debug(TAG, "stop")
        ComScoreMeasurement().stop()
    }

    fun trackVodStartOrResume(video: Video) {
        Groot.debug(TAG, "content play")
        ComScoreMeasurement().vodStartOrResume(
            showId = video.show?.id ?: "",
            videoId = video.id ?: "",
            station = userConfigRepository.selectedAffiliateId ?: "",
            showCode = video.show?.showPrefix ?: "",
            clipLength = video.duration.toLong(),
            videoNetwork = videoNetwork,
            showTitle = video.show?.title ?: "",
            videoTitle = video.title ?: "",
            seasonNumber = if (video.seasonNumber.isInt()) video.seasonNumber?.toInt() else 0,
            episodeNumber = if (video.episodeNumber.isInt()) video.episodeNumber?.toInt() else 0,
            genre = video.show?.genre ?: "",
            title = video.tmsId ?: "",
            isLongForm = video.type == Video.Type.LONG_FORM,
            digitalDate = formatDate(video.availableDate) ?: "",
            tvDate = formatDate(video.airTime) ?: ""
        )
    }

    /**
     * Returns null for a null date; callers turn that into an empty string. Example: 5 March of
     * some year becomes "yyyy-03-05" in US digits.
     */
    private fun formatDate(date: Date?): String? {
        return date?.let { dateFormat.format(it) }
    }
}

/***
 * If the adbreak type contains "bb" (ignoring case), we report a pre roll ad
 * If the adbreak type is "ad" (ignoring case), we report a mid roll ad
 * If not, we report a post roll ad
 *
 * Rules are checked in order, so a type containing "bb" is pre roll even if it would also
 * match "ad"; a null break or null type falls through to post roll.
 */
internal fun getComScoreAdType(type: AdBreak?): ComScoreMeasurement.ComScoreAdType {
    val isPreRoll = type?.type?.contains("bb", true) ?: false
    // Only an exact match of "ad" ignoring case gives mid roll; "adx" or "AD1" give post roll.
    return if (isPreRoll) ComScoreMeasurement.ComScoreAdType.PREROLL
    else if (type?.type.equals("ad", true)) ComScoreMeasurement.ComScoreAdType.MIDROLL
    else ComScoreMeasurement.ComScoreAdType.POSTROLL
}
