/*
 * Records interactive ad milestones during a video's playback as `ad_event` action events. The
 * constructor packs the content-level video metadata into one EventProperties and assigns it to
 * the inherited defaults, so that metadata stays the same for the life of the instance. Each of
 * the seven public methods builds a fresh EventProperties with the ad's break number, rendition
 * id, instance number and id. It merges in the result of buildLinkName and hands the whole to
 * track with its own code. The layout, module, start source and initial layout and module given to
 * the constructor are reused by every method, so one instance reports all its ads against the same
 * screen context.
 */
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
     * The content-level fields below are collected once per instance and set as the defaults, so
     * each ad method only has to add the per-ad fields.
     */
    init {
        // Nullable inputs go through valueOrNone, while the non-null digitalFlag and the play
        // type's value are stored as given. The show name and episode title also pass through
        // reformat, which runs after valueOrNone, so reformat receives the substituted value
        // rather than null.
        val properties = EventProperties()
        properties.put("content_language", contentLanguage.valueOrNone())
        properties.put("video_genre", videoGenre.valueOrNone())
        properties.put("video_show_name", videoShowName.valueOrNone().reformat())
        properties.put("video_prefix", videoPrefix.valueOrNone())
        properties.put("content_lock_flag", contentLockFlag.valueOrNone())
        properties.put("video_id_code", videoIdCode.valueOrNone())
        properties.put("video_track_code", videoTrackCode.valueOrNone())
        // is_live_flag is fixed to false here and no constructor parameter can change it, whereas
        // the live autoplay methods put true.
        properties.put("is_live_flag", false)
        properties.put("digital_flag", digitalFlag)
        properties.put("video_content_type", videoContentType.valueOrNone())
        properties.put("video_daypart", videoDaypart.valueOrNone())
        // valueOrNone is applied to what formatDate returns, not to the Date itself, so a null
        // airDate or episodeReleaseDate first goes through formatDate.
        properties.put("video_air_date", formatDate(airDate).valueOrNone())
        properties.put("video_episode_release_date", formatDate(episodeReleaseDate).valueOrNone())
        properties.put("video_episode_length", episodeLength.valueOrNone())
        properties.put("video_episode_title", videoTitle.valueOrNone().reformat())
        properties.put("video_play_type", playType.value)
        // device_ad_id uses Kotlin's orEmpty instead of valueOrNone, so a null id, which is the
        // default, is stored as an empty string rather than whatever valueOrNone would substitute.
        properties.put("device_ad_id", deviceAdId.orEmpty())
        // Because the content fields are assigned to defaults here, none of the ad methods puts
        // these keys itself. Content metadata can only be changed in this block.
        defaults = properties
    }

    /**
     * Interactive ad free pod earned.
     */
    fun interactiveAdFreePodEarned(
        adRenditionId: String?,
        adInstanceNumber: Int,
        adId: String?,
        adBreakNumber: Int,
        videoNetwork: String = getVideoNetwork()
    ) {
        // Each call starts from a new EventProperties, so nothing from an earlier ad call carries
        // into the next. The non-null adBreakNumber and adInstanceNumber are stored as given,
        // while the nullable ids go through valueOrNone. All seven ad methods follow this same
        // pattern.
        val properties = EventProperties()
        properties.put("ad_break_number", adBreakNumber)
        properties.put("ad_rendition_id", adRenditionId.valueOrNone())
        properties.put("ad_instance_number", adInstanceNumber)
        properties.put("ad_id", adId.valueOrNone())
        // buildLinkName receives LINK, the network, this method's action text and the
        // constructor's layout and module, plus the start source and initial layout and module as
        // named arguments. The six other ad methods pass the same values and differ only in the
        // action text.
        properties.putAll(
            buildLinkName(
                LINK,
                videoNetwork,
                "interactive ad free pod earned",
                layout,
                module,
                localStartSource = startSource,
                startSourceLayout = initialLayout,
                startSourceModule = initialModule
            )
        )
        // Each method passes its own code to track, and the numeric suffixes do not follow the
        // order of the methods in the class: this one is f_truex04. Match codes to methods by
        // name, not by position.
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
        videoNetwork: String = getVideoNetwork()
    ) {
        val properties = EventProperties()
        properties.put("ad_break_number", adBreakNumber)
        properties.put("ad_rendition_id", adRenditionId.valueOrNone())
        properties.put("ad_instance_number", adInstanceNumber)
        properties.put("ad_id", adId.valueOrNone())
        properties.putAll(
            buildLinkName(
                LINK,
                videoNetwork,
                "interactive ad free pod redeemed",
                layout,
                module,
                localStartSource = startSource,
                startSourceLayout = initialLayout,
                startSourceModule = initialModule
            )
        )
        // Same body as interactiveAdFreePodEarned, with only the action text and the code
        // f_truex06 changed.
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
        videoNetwork: String = getVideoNetwork()
    ) {
        val properties = EventProperties()
        properties.put("ad_break_number", adBreakNumber)
        properties.put("ad_rendition_id", adRenditionId.valueOrNone())
        properties.put("ad_instance_number", adInstanceNumber)
        properties.put("ad_id", adId.valueOrNone())
        properties.putAll(
            buildLinkName(
                LINK,
                videoNetwork,
                "interactive ad free stream earned",
                layout,
                module,
                localStartSource = startSource,
                startSourceLayout = initialLayout,
                startSourceModule = initialModule
            )
        )
        // Stream earned uses f_truex05, while pod earned uses f_truex04.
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
        videoNetwork: String = getVideoNetwork()
    ) {
        val properties = EventProperties()
        properties.put("ad_break_number", adBreakNumber)
        properties.put("ad_rendition_id", adRenditionId.valueOrNone())
        properties.put("ad_instance_number", adInstanceNumber)
        properties.put("ad_id", adId.valueOrNone())
        properties.putAll(
            buildLinkName(
                LINK,
                videoNetwork,
                "interactive ad impression",
                layout,
                module,
                localStartSource = startSource,
                startSourceLayout = initialLayout,
                startSourceModule = initialModule
            )
        )
        // The impression uses f_truex02.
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
        videoNetwork: String = getVideoNetwork()
    ) {
        val properties = EventProperties()
        properties.put("ad_break_number", adBreakNumber)
        properties.put("ad_rendition_id", adRenditionId.valueOrNone())
        properties.put("ad_instance_number", adInstanceNumber)
        properties.put("ad_id", adId.valueOrNone())
        properties.putAll(
            buildLinkName(
                LINK,
                videoNetwork,
                "interactive ad interaction",
                layout,
                module,
                localStartSource = startSource,
                startSourceLayout = initialLayout,
                startSourceModule = initialModule
            )
        )
        // The interaction uses f_truex03.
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
        videoNetwork: String = getVideoNetwork()
    ) {
        val properties = EventProperties()
        properties.put("ad_break_number", adBreakNumber)
        properties.put("ad_rendition_id", adRenditionId.valueOrNone())
        properties.put("ad_instance_number", adInstanceNumber)
        properties.put("ad_id", adId.valueOrNone())
        // The action text passed here is exactly "interactive opt out". Unlike the other six
        // texts, it does not contain the word "ad".
        properties.putAll(
            buildLinkName(
                LINK,
                videoNetwork,
                "interactive opt out",
                layout,
                module,
                localStartSource = startSource,
                startSourceLayout = initialLayout,
                startSourceModule = initialModule
            )
        )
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
        videoNetwork: String = getVideoNetwork()
    ) {
        val properties = EventProperties()
        properties.put("ad_break_number", adBreakNumber)
        properties.put("ad_rendition_id", adRenditionId.valueOrNone())
        properties.put("ad_instance_number", adInstanceNumber)
        properties.put("ad_id", adId.valueOrNone())
        properties.putAll(
            buildLinkName(
                LINK,
                videoNetwork,
                "interactive ad timed out",
                layout,
                module,
                localStartSource = startSource,
                startSourceLayout = initialLayout,
                startSourceModule = initialModule
            )
        )
        // Across the seven methods, the codes f_truex01 through f_truex07 are each used exactly
        // once.
        track(properties, "f_truex07")
    }

    companion object {
        /**
         * LINK is the first argument to buildLinkName in every ad method. The autoplay events pass
         * the literal "video" in that position instead.
         */
        const val LINK = "video ad"
    }
}
