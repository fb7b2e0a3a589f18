/*
 * Builds and sends error-tracking events. The constructor stores default properties: the error
 * code, is_live_flag set to false, and the page-name entries for "error". Each of the three
 * methods builds a fresh property map and passes it to track with its own tag string. adError
 * sends everything videoError sends plus four ad fields. In both video methods, nullable inputs go
 * through valueOrNone, and the buildPageName entries are merged last, so they replace any earlier
 * key of the same name.
 */
package com.evtetec.datg.groot.omniture

import com.evtetec.datg.groot.EventProperties
import java.util.Date

/**
 * A log event that reports video, ad and other errors.
 *
 * @param errorCode The error code
 */
internal class OmnitureErrorEvent(
    errorCode: String
) : OmnitureLogEvent(
    name = "error_event",
    specifier = OmnitureEvent.Specifier.STATE
) {

    /**
     * Runs once at construction, so these defaults are fixed for the life of the instance whatever
     * the later calls pass.
     */
    init {
        val properties = EventProperties().apply {
            put("error_code", errorCode)
            put("is_live_flag", false)
            // Page-name entries here come from the "error" section alone; unlike the methods
            // below, no video network or start source is passed.
            putAll(buildPageName("error"))
        }
        // Assigning replaces whatever defaults held before, so this map becomes the whole default
        // set after construction.
        defaults = properties
    }

    /**
     * Reports an ad failure with the ad slot data plus the same video metadata as videoError.
     * startSource defaults to MANUAL and bingePlayCount to 0. The videoNetwork default calls
     * getVideoNetwork() afresh on every call that omits it.
     */
    @Suppress("LongParameterList")
    fun adError(
        adBreakNumber: Int,
        adInstanceNumber: Int,
        adId: String?,
        adRenditionId: String?,
        contentLanguage: String?,
        videoGenre: String?,
        videoShowName: String?,
        contentLockFlag: Boolean?,
        videoId: String,
        videoTrackCode: String?,
        digitalFlag: Boolean,
        videoContentType: String?,
        videoDaypart: String?,
        airDate: Date?,
        episodeReleaseDate: Date?,
        episodeLength: Int?,
        videoTitle: String,
        playType: OmniturePlayType,
        startSource: OmnitureVideoStartSource = OmnitureVideoStartSource.MANUAL,
        contentPlayDuration: Int?,
        cposition: Int,
        bingePlayCount: Int = 0,
        videoNetwork: String = getVideoNetwork()
    ) {
        val properties = EventProperties().apply {
            // Break and instance numbers are non-null Ints and are stored as given, with no
            // valueOrNone step.
            put("ad_break_number", adBreakNumber)
            put("ad_instance_number", adInstanceNumber)
            // Null ad ids are passed through valueOrNone rather than stored as null.
            put("ad_id", adId.valueOrNone())
            put("ad_rendition_id", adRenditionId.valueOrNone())

            put("content_language", contentLanguage.valueOrNone())
            put("video_genre", videoGenre.valueOrNone())
            put(
                "video_show_name",
                videoShowName.valueOrNone().reformat()
            )
            put("content_lock_flag", contentLockFlag.valueOrNone())
            // videoId is a non-null String and is stored raw, unlike the nullable fields around
            // it.
            put("video_id_code", videoId)
            put("video_track_code", videoTrackCode.valueOrNone())
            put("digital_flag", digitalFlag)
            put(
                "video_content_type",
                videoContentType.valueOrNone()
            )
            put("video_daypart", videoDaypart.valueOrNone())
            // formatDate receives the nullable Date and valueOrNone is applied to whatever it
            // returns.
            put("video_air_date", formatDate(airDate).valueOrNone())
            put(
                "video_episode_release_date",
                formatDate(episodeReleaseDate).valueOrNone()
            )
            put(
                "video_episode_length",
                episodeLength.valueOrNone()
            )
            // The title goes through the same valueOrNone-then-reformat chain as the show name.
            put("video_episode_title", videoTitle.valueOrNone().reformat())
            // The enum's value field is stored, not the enum constant itself.
            put("video_play_type", playType.value)
            put("content_play_duration", contentPlayDuration.valueOrNone())
            put("cposition", cposition)
            put(
                "video_binge_play_count",
                bingePlayCount
            )
            // This will override previous settings
            putAll(
                buildPageName(
                    videoNetwork,
                    "error",
                    localStartSource = startSource
                )
            )
        }
        // Tag "f_error02" marks ad errors; videoError uses "f_error01" and otherError uses
        // "f_error03".
        track(properties, "f_error02")
    }

    /**
     * Reports a playback failure with the same video fields and defaults as adError, minus the
     * four ad fields, under tag "f_error01".
     */
    @Suppress("LongParameterList")
    fun videoError(
        contentLanguage: String?,
        videoGenre: String?,
        videoShowName: String?,
        contentLockFlag: Boolean?,
        videoId: String,
        videoTrackCode: String?,
        digitalFlag: Boolean,
        videoContentType: String?,
        videoDaypart: String?,
        airDate: Date?,
        episodeReleaseDate: Date?,
        episodeLength: Int?,
        videoTitle: String,
        playType: OmniturePlayType,
        startSource: OmnitureVideoStartSource = OmnitureVideoStartSource.MANUAL,
        contentPlayDuration: Int?,
        cposition: Int,
        bingePlayCount: Int = 0,
        videoNetwork: String = getVideoNetwork()
    ) {
        val properties = EventProperties().apply {
            put("content_language", contentLanguage.valueOrNone())
            put("video_genre", videoGenre.valueOrNone())
            put(
                "video_show_name",
                videoShowName.valueOrNone().reformat()
            )
            put("content_lock_flag", contentLockFlag.valueOrNone())
            put("video_id_code", videoId)
            put("video_track_code", videoTrackCode.valueOrNone())
            put("digital_flag", digitalFlag)
            put(
                "video_content_type",
                videoContentType.valueOrNone()
            )
            put("video_daypart", videoDaypart.valueOrNone())
            put("video_air_date", formatDate(airDate).valueOrNone())
            put(
                "video_episode_release_date",
                formatDate(episodeReleaseDate).valueOrNone()
            )
            put(
                "video_episode_length",
                episodeLength.valueOrNone()
            )
            put("video_episode_title", videoTitle.valueOrNone().reformat())
            put("video_play_type", playType.value)
            put("content_play_duration", contentPlayDuration.valueOrNone())
            put("cposition", cposition)
            put(
                "video_binge_play_count",
                bingePlayCount
            )
            // This will override previous settings
            putAll(
                buildPageName(
                    videoNetwork,
                    "error",
                    localStartSource = startSource
                )
            )
        }
        track(properties, "f_error01")
    }

    /**
     * Sends only the page-name entries for the network and "error", with no video metadata and no
     * start source, under tag "f_error03".
     */
    fun otherError(videoNetwork: String = getVideoNetwork()) {
        val properties = EventProperties().apply {
            putAll(
                buildPageName(
                    videoNetwork,
                    "error"
                )
            )
        }
        track(properties, "f_error03")
    }
}
