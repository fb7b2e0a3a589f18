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
     * Defaults shared by every error kind: the error code, a non-live flag and an "error" page
     * name; each report method layers its own fields on top.
     */
    init {
        val properties = EventProperties().apply {
            put("error_code", errorCode)
            put("is_live_flag", false)
            putAll(OmnitureUtil.buildPageName("error"))
        }
        setDefaults(properties)
    }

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
        videoNetwork: String = OmnitureUtil.getVideoNetwork()
    ) {
        // Ad errors carry the same video fields as videoError plus the ad break, instance, id and
        // rendition; null optional values are sent through valueOrNone rather than omitted.
        val properties = EventProperties().apply {
            put("ad_break_number", adBreakNumber)
            put("ad_instance_number", adInstanceNumber)
            put("ad_id", OmnitureUtil.valueOrNone(adId))
            put("ad_rendition_id", OmnitureUtil.valueOrNone(adRenditionId))

            put("content_language", OmnitureUtil.valueOrNone(contentLanguage))
            put("video_genre", OmnitureUtil.valueOrNone(videoGenre))
            put(
                "video_show_name",
                OmnitureUtil.reformat(OmnitureUtil.valueOrNone(videoShowName))
            )
            put("content_lock_flag", OmnitureUtil.valueOrNone(contentLockFlag))
            put("video_id_code", videoId)
            put("video_track_code", OmnitureUtil.valueOrNone(videoTrackCode))
            put("digital_flag", digitalFlag)
            put(
                "video_content_type",
                OmnitureUtil.valueOrNone(videoContentType)
            )
            put("video_daypart", OmnitureUtil.valueOrNone(videoDaypart))
            // formatDate is called on a nullable Date, so a missing air date still reaches
            // valueOrNone instead of throwing.
            put("video_air_date", OmnitureUtil.valueOrNone(airDate.formatDate()))
            put(
                "video_episode_release_date",
                OmnitureUtil.valueOrNone(episodeReleaseDate.formatDate())
            )
            put(
                "video_episode_length",
                OmnitureUtil.valueOrNone(episodeLength)
            )
            // The show name and episode title go through reformat after valueOrNone, so a null
            // show name is reformatted as the placeholder value too.
            put("video_episode_title", OmnitureUtil.reformat(OmnitureUtil.valueOrNone(videoTitle)))
            put("video_play_type", playType.value)
            put("content_play_duration", OmnitureUtil.valueOrNone(contentPlayDuration))
            put("cposition", cposition)
            put(
                "video_binge_play_count",
                bingePlayCount
            )
            // This will override previous settings
            putAll(
                OmnitureUtil.buildPageName(
                    videoNetwork,
                    "error",
                    startSource = startSource
                )
            )
        }
        // The tag id separates the error kinds: f_error02 for ads, f_error01 for video and
        // f_error03 for other errors.
        track(properties, "f_error02")
    }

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
        videoNetwork: String = OmnitureUtil.getVideoNetwork()
    ) {
        // Same field set as adError minus the ad fields; keep the two lists in step when adding
        // video properties.
        val properties = EventProperties().apply {
            put("content_language", OmnitureUtil.valueOrNone(contentLanguage))
            put("video_genre", OmnitureUtil.valueOrNone(videoGenre))
            put(
                "video_show_name",
                OmnitureUtil.reformat(OmnitureUtil.valueOrNone(videoShowName))
            )
            put("content_lock_flag", OmnitureUtil.valueOrNone(contentLockFlag))
            put("video_id_code", videoId)
            put("video_track_code", OmnitureUtil.valueOrNone(videoTrackCode))
            put("digital_flag", digitalFlag)
            put(
                "video_content_type",
                OmnitureUtil.valueOrNone(videoContentType)
            )
            put("video_daypart", OmnitureUtil.valueOrNone(videoDaypart))
            put("video_air_date", OmnitureUtil.valueOrNone(airDate.formatDate()))
            put(
                "video_episode_release_date",
                OmnitureUtil.valueOrNone(episodeReleaseDate.formatDate())
            )
            put(
                "video_episode_length",
                OmnitureUtil.valueOrNone(episodeLength)
            )
            put("video_episode_title", OmnitureUtil.reformat(OmnitureUtil.valueOrNone(videoTitle)))
            put("video_play_type", playType.value)
            put("content_play_duration", OmnitureUtil.valueOrNone(contentPlayDuration))
            put("cposition", cposition)
            put(
                "video_binge_play_count",
                bingePlayCount
            )
            // This will override previous settings
            putAll(
                OmnitureUtil.buildPageName(
                    videoNetwork,
                    "error",
                    startSource = startSource
                )
            )
        }
        track(properties, "f_error01")
    }

    /**
     * Sends only the network-specific page name on top of the defaults, with no video metadata.
     */
    fun otherError(videoNetwork: String = OmnitureUtil.getVideoNetwork()) {
        val properties = EventProperties().apply {
            putAll(
                OmnitureUtil.buildPageName(
                    videoNetwork,
                    "error"
                )
            )
        }
        track(properties, "f_error03")
    }
}
