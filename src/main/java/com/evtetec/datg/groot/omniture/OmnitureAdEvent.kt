package com.evtetec.datg.groot.omniture

import com.evtetec.datg.groot.EventProperties
import java.util.Date

/**
 * Event model for `ad_event` events.
 */
class OmnitureAdEvent(
    contentLanguage: String?,
    videoGenre: String?,
    videoShowName: String?,
    videoPrefix: String?,
    contentLockFlag: Boolean?,
    videoIdCode: String?,
    videoTrackCode: String?,
    digitalFlag: Boolean,
    videoContentType: String?,
    videoDaypart: String?,
    airDate: Date?,
    episodeReleaseDate: Date?,
    episodeLength: Int?,
    videoTitle: String,
    playType: OmniturePlayType,
    private val startSource: OmnitureVideoStartSource = OmnitureVideoStartSource.MANUAL,
    deviceAdId: String? = null,
    private val layout: OmnitureLayout? = null,
    private val module: OmnitureModule? = null,
    private val initialLayout: OmnitureLayout? = null,
    private val initialModule: OmnitureModule? = null
) : OmnitureLogEvent("ad_event", OmnitureEvent.Specifier.ACTION) {

    /**
     * The content-level fields below are collected once per instance and handed to setDefaults, so
     * each ad method only has to add the per-ad fields.
     */
    init {
        val properties = EventProperties()
        // Each nullable input goes through valueOrNone, so a missing value is reported through
        // that helper rather than being left out of the map.
        properties.put("content_language", OmnitureUtil.valueOrNone(contentLanguage))
        properties.put("video_genre", OmnitureUtil.valueOrNone(videoGenre))
        // reformat runs after valueOrNone, so the value that substitutes for a null show name is
        // reformatted too.
        properties.put("video_show_name", OmnitureUtil.reformat(OmnitureUtil.valueOrNone(videoShowName)))
        properties.put("video_prefix", OmnitureUtil.valueOrNone(videoPrefix))
        properties.put("content_lock_flag", OmnitureUtil.valueOrNone(contentLockFlag))
        properties.put("video_id_code", OmnitureUtil.valueOrNone(videoIdCode))
        properties.put("video_track_code", OmnitureUtil.valueOrNone(videoTrackCode))
        // Always false: this class has no live-stream parameter, so every ad event is reported as
        // not live.
        properties.put("is_live_flag", false)
        properties.put("digital_flag", digitalFlag)
        properties.put("video_content_type", OmnitureUtil.valueOrNone(videoContentType))
        properties.put("video_daypart", OmnitureUtil.valueOrNone(videoDaypart))
        properties.put("video_air_date", OmnitureUtil.valueOrNone(formatDate(airDate)))
        properties.put("video_episode_release_date", OmnitureUtil.valueOrNone(formatDate(episodeReleaseDate)))
        properties.put("video_episode_length", OmnitureUtil.valueOrNone(episodeLength))
        // videoTitle cannot be null, but it still goes through valueOrNone and reformat so it
        // matches the show-name handling above.
        properties.put("video_episode_title", OmnitureUtil.reformat(OmnitureUtil.valueOrNone(videoTitle)))
        properties.put("video_play_type", playType.value)
        properties.put("device_ad_id", OmnitureUtil.valueOrNone(deviceAdId))
        // Must run after every put above. Properties added afterwards would not be part of the
        // defaults.
        setDefaults(properties)
    }

    /**
     * Interactive ad free pod earned.
     */
    fun interactiveAdFreePodEarned(
        adRenditionId: String?,
        adInstanceNumber: Int,
        adId: String?,
        adBreakNumber: Int,
        videoNetwork: String = OmnitureUtil.videoNetwork
    ) {
        // All seven interactive ad methods build the same four ad fields and differ only in the
        // action label and the event code. A change to one usually belongs in all seven.
        val properties = EventProperties()
        properties.put("ad_break_number", adBreakNumber)
        properties.put("ad_rendition_id", OmnitureUtil.valueOrNone(adRenditionId))
        properties.put("ad_instance_number", adInstanceNumber)
        properties.put("ad_id", OmnitureUtil.valueOrNone(adId))
        // The link name combines LINK, the network, the action label and the layout, module and
        // start-source values stored at construction. Events from one instance therefore share the
        // same placement context.
        properties.putAll(
            OmnitureUtil.buildLinkName(
                LINK,
                videoNetwork,
                "interactive ad free pod earned",
                layout,
                module,
                startSource = startSource,
                initialLayout = initialLayout,
                initialModule = initialModule
            )
        )
        // The event codes are not in file order: opt out is 01, impression 02, interaction 03, pod
        // earned 04, stream earned 05, pod redeemed 06 and timed out 07. Keep each code paired
        // with its own label.
        track(properties, "f_truex04")
    }

    /**
     * Interactive ad free pod redeemed.
     */
    fun interactiveAdFreePodRedeemed(
        adRenditionId: String?,
        adInstanceNumber: Int,
        adId: String?,
        adBreakNumber: Int,
        videoNetwork: String = OmnitureUtil.videoNetwork
    ) {
        val properties = EventProperties()
        properties.put("ad_break_number", adBreakNumber)
        properties.put("ad_rendition_id", OmnitureUtil.valueOrNone(adRenditionId))
        properties.put("ad_instance_number", adInstanceNumber)
        properties.put("ad_id", OmnitureUtil.valueOrNone(adId))
        properties.putAll(
            OmnitureUtil.buildLinkName(
                LINK,
                videoNetwork,
                "interactive ad free pod redeemed",
                layout,
                module,
                startSource = startSource,
                initialLayout = initialLayout,
                initialModule = initialModule
            )
        )
        // Pod redeemed uses 06, which falls between stream earned (05) and timed out (07).
        track(properties, "f_truex06")
    }

    /**
     * Interactive ad free stream earned.
     */
    fun interactiveAdFreeStreamEarned(
        adRenditionId: String?,
        adInstanceNumber: Int,
        adId: String?,
        adBreakNumber: Int,
        videoNetwork: String = OmnitureUtil.videoNetwork
    ) {
        val properties = EventProperties()
        properties.put("ad_break_number", adBreakNumber)
        properties.put("ad_rendition_id", OmnitureUtil.valueOrNone(adRenditionId))
        properties.put("ad_instance_number", adInstanceNumber)
        properties.put("ad_id", OmnitureUtil.valueOrNone(adId))
        properties.putAll(
            OmnitureUtil.buildLinkName(
                LINK,
                videoNetwork,
                "interactive ad free stream earned",
                layout,
                module,
                startSource = startSource,
                initialLayout = initialLayout,
                initialModule = initialModule
            )
        )
        // Stream earned uses 05, next to pod earned's 04.
        track(properties, "f_truex05")
    }

    /**
     * Interactive ad impression.
     */
    fun interactiveAdImpression(
        adRenditionId: String?,
        adInstanceNumber: Int,
        adId: String?,
        adBreakNumber: Int,
        videoNetwork: String = OmnitureUtil.videoNetwork
    ) {
        val properties = EventProperties()
        properties.put("ad_break_number", adBreakNumber)
        properties.put("ad_rendition_id", OmnitureUtil.valueOrNone(adRenditionId))
        properties.put("ad_instance_number", adInstanceNumber)
        properties.put("ad_id", OmnitureUtil.valueOrNone(adId))
        properties.putAll(
            OmnitureUtil.buildLinkName(
                LINK,
                videoNetwork,
                "interactive ad impression",
                layout,
                module,
                startSource = startSource,
                initialLayout = initialLayout,
                initialModule = initialModule
            )
        )
        // Impression uses 02.
        track(properties, "f_truex02")
    }

    /**
     * Interactive ad interaction.
     */
    fun interactiveAdInteraction(
        adRenditionId: String?,
        adInstanceNumber: Int,
        adId: String?,
        adBreakNumber: Int,
        videoNetwork: String = OmnitureUtil.videoNetwork
    ) {
        val properties = EventProperties()
        properties.put("ad_break_number", adBreakNumber)
        properties.put("ad_rendition_id", OmnitureUtil.valueOrNone(adRenditionId))
        properties.put("ad_instance_number", adInstanceNumber)
        properties.put("ad_id", OmnitureUtil.valueOrNone(adId))
        properties.putAll(
            OmnitureUtil.buildLinkName(
                LINK,
                videoNetwork,
                "interactive ad interaction",
                layout,
                module,
                startSource = startSource,
                initialLayout = initialLayout,
                initialModule = initialModule
            )
        )
        // Interaction uses 03.
        track(properties, "f_truex03")
    }

    /**
     * Interactive ad opt out.
     */
    fun interactiveAdOptOut(
        adRenditionId: String?,
        adInstanceNumber: Int,
        adId: String?,
        adBreakNumber: Int,
        videoNetwork: String = OmnitureUtil.videoNetwork
    ) {
        val properties = EventProperties()
        properties.put("ad_break_number", adBreakNumber)
        properties.put("ad_rendition_id", OmnitureUtil.valueOrNone(adRenditionId))
        properties.put("ad_instance_number", adInstanceNumber)
        properties.put("ad_id", OmnitureUtil.valueOrNone(adId))
        // This label is "interactive opt out", without "ad", unlike the other six labels. The
        // string is sent exactly as written.
        properties.putAll(
            OmnitureUtil.buildLinkName(
                LINK,
                videoNetwork,
                "interactive opt out",
                layout,
                module,
                startSource = startSource,
                initialLayout = initialLayout,
                initialModule = initialModule
            )
        )
        // Opt out uses the first code, 01.
        track(properties, "f_truex01")
    }

    /**
     * Interactive ad timed out.
     */
    fun interactiveAdTimedOut(
        adRenditionId: String?,
        adInstanceNumber: Int,
        adId: String?,
        adBreakNumber: Int,
        videoNetwork: String = OmnitureUtil.videoNetwork
    ) {
        val properties = EventProperties()
        properties.put("ad_break_number", adBreakNumber)
        properties.put("ad_rendition_id", OmnitureUtil.valueOrNone(adRenditionId))
        properties.put("ad_instance_number", adInstanceNumber)
        properties.put("ad_id", OmnitureUtil.valueOrNone(adId))
        properties.putAll(
            OmnitureUtil.buildLinkName(
                LINK,
                videoNetwork,
                "interactive ad timed out",
                layout,
                module,
                startSource = startSource,
                initialLayout = initialLayout,
                initialModule = initialModule
            )
        )
        // Timed out uses the last code, 07.
        track(properties, "f_truex07")
    }

    /**
     * LINK is the first argument to buildLinkName for every ad action, so all ad link names begin
     * with "video ad".
     */
    companion object {
        const val LINK = "video ad"
    }
}
