/*
 * Builds a concurrency-monitoring action event for a video and sends it when a stream session
 * starts. The public constructor collects the video's metadata into an EventProperties map,
 * passing most optional values through valueOrNone and the dates through formatDate. It stores
 * that map as defaults, together with the start source. sessionStart then adds link-name data and
 * site-section keys built from the network to those defaults and hands the result to track under
 * f_cm01, so it relies on the constructor having filled defaults first.
 */
package com.evtetec.datg.groot.omniture

import com.evtetec.datg.groot.EventProperties
import java.util.Date

class OmnitureConcurrencyMonitoringEvent private constructor(
    internal val startSource: OmnitureVideoStartSource
) : OmnitureLogEvent("concurrency_monitoring", OmnitureEvent.Specifier.ACTION) {

    /**
     * This is the only public way to build the event; the private constructor just records
     * startSource, so every instance made from outside gets its defaults from this body.
     */
    constructor(
        isLive: Boolean = false,
        contentLanguage: String?,
        videoGenre: String?,
        videoShowName: String?,
        videoPrefix: String?,
        contentLockFlag: Boolean?,
        videoIdCode: String?,
        videoTrackCode: String?,
        isDigital: Boolean = false,
        videoContentType: String?,
        videoDaypart: String?,
        videoAirDate: Date?,
        videoEpisodeReleaseDate: Date?,
        videoEpisodeLength: Int?,
        videoEpisodeTitle: String?,
        videoNetwork: String = getVideoNetwork(),
        videoBingePlayCount: Int = 0,
        playType: OmniturePlayType = OmniturePlayType.GENERAL,
        startSource: OmnitureVideoStartSource = OmnitureVideoStartSource.MANUAL
    ) : this(startSource) {

        val eventProperties = EventProperties()
        eventProperties.put("content_language", contentLanguage.valueOrNone())
        eventProperties.put("video_genre", videoGenre.valueOrNone())
        // reformat runs on the output of valueOrNone, not on the raw nullable show name.
        val reformattedVideoShowName = videoShowName.valueOrNone().let {
            it.reformat()
        }
        eventProperties.put("video_show_name", reformattedVideoShowName)
        eventProperties.put("video_prefix", videoPrefix.valueOrNone())
        eventProperties.put("content_lock_flag", contentLockFlag.valueOrNone())

        eventProperties.put("video_id_code", videoIdCode.valueOrNone())
        eventProperties.put("video_track_code", videoTrackCode.valueOrNone())

        // isLive is stored as the raw Boolean, while isDigital below goes through valueOrNone.
        eventProperties.put("is_live_flag", isLive)
        eventProperties.put("digital_flag", isDigital.valueOrNone())
        eventProperties.put("video_content_type", videoContentType.valueOrNone())
        eventProperties.put("video_daypart", videoDaypart.valueOrNone())
        eventProperties.put(
            "video_air_date",
            formatDate(videoAirDate).valueOrNone()
        )
        eventProperties.put(
            "video_episode_release_date",
            formatDate(videoEpisodeReleaseDate).valueOrNone()
        )
        eventProperties.put("video_episode_length", videoEpisodeLength.valueOrNone())
        eventProperties.put("video_episode_title", videoEpisodeTitle.valueOrNone())
        eventProperties.put("video_network", videoNetwork)
        eventProperties.put("video_binge_play_count", videoBingePlayCount)
        eventProperties.put("video_play_type", playType.value)
        // The play duration starts at 0
        eventProperties.put("content_play_duration", 0)

        this.defaults = eventProperties
    }

    fun sessionStart(
        videoNetwork: String = getVideoNetwork(),
        position: Int = 0,
        layout: OmnitureLayout?,
        module: OmnitureModule?
    ) {
        val eventProperties = defaults
        eventProperties.putAll(
            buildLinkName(
                "concurrency stream start",
                videoNetwork,
                layout = layout,
                module = module
            )
        )

        // With network abc the key is abc:concurrencymonitoring, and it is reused for site section
        // levels 2 to 4, for ch and as the prefix of video_start_source.
        val concurrencyKey = videoNetwork + ":concurrencymonitoring"
        eventProperties.put("site_section", "concurrencymonitoring")
        eventProperties.put("site_section_level2", concurrencyKey)
        eventProperties.put("site_section_level3", concurrencyKey)
        eventProperties.put("site_section_level4", concurrencyKey)
        eventProperties.put("ch", concurrencyKey)
        eventProperties.put("video_start_source", concurrencyKey + ":" + startSource.value)

        eventProperties.put("cposition", position)

        // The event is sent with the same ACTION specifier it was constructed with.
        track(eventProperties, "f_cm01", OmnitureEvent.Specifier.ACTION)
    }
}
