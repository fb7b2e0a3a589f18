/*
 * Reports autoplay playback moments, split into live-video events and slide-autoplay events, as
 * `autoplay_event` action events. The only value fixed per instance is the video content type,
 * which init stores in the inherited defaults; everything else is passed per call. The two live
 * methods put is_live_flag true plus the play type, and they pass the caller's start source to
 * buildLinkName. The three slide methods put is_live_flag false together with the full content
 * metadata of the video, and they pass no start source. Every method builds a fresh
 * EventProperties, merges in buildLinkName output under the "video" link and calls track with its
 * own code.
 */
package com.evtetec.datg.groot.omniture

import com.evtetec.datg.groot.EventProperties
import java.util.Date

/**
 * Event model for `autoplay_event` events.
 */
class OmnitureAutoplayEvent(videoContentType: String?) : OmnitureLogEvent("autoplay_event", OmnitureEvent.Specifier.ACTION) {

    init {
        // Unlike OmnitureAdEvent, the defaults here hold only video_content_type, so each method
        // must put every other content field itself.
        val properties = EventProperties()
        properties.put("video_content_type", videoContentType.valueOrNone())
        defaults = properties
    }

    /**
     * Live video fullscreen.
     */
    fun liveFullscreen(
        layout: OmnitureLayout,
        module: OmnitureModule?,
        playType: OmniturePlayType,
        startSource: OmnitureVideoStartSource = OmnitureVideoStartSource.MANUAL,
        videoNetwork: String = getVideoNetwork()
    ) {
        // The videoNetwork default is a Kotlin default argument, so getVideoNetwork() is
        // read again on each call rather than once per instance.
        val properties = EventProperties()
        properties.put("video_play_type", playType.value)
        // The live methods put is_live_flag true unconditionally. Their module parameter is
        // nullable, whereas the slide methods require a non-null module.
        properties.put("is_live_flag", true)
        properties.putAll(
            buildLinkName(
                "video",
                videoNetwork,
                "autoplay fullscreen",
                layout,
                module,
                localStartSource = startSource
            )
        )
        // liveFullscreen uses f_auto2, and liveStart differs from it only in its action text and
        // the code f_auto1.
        track(properties, "f_auto2")
    }

    /**
     * Live autoplay started.
     */
    fun liveStart(
        layout: OmnitureLayout,
        module: OmnitureModule?,
        playType: OmniturePlayType,
        startSource: OmnitureVideoStartSource = OmnitureVideoStartSource.MANUAL,
        videoNetwork: String = getVideoNetwork()
    ) {
        val properties = EventProperties()
        properties.put("video_play_type", playType.value)
        properties.put("is_live_flag", true)
        // localStartSource is the only start-source argument given here. Unlike the ad events, no
        // start-source layout or module is passed.
        properties.putAll(
            buildLinkName(
                "video",
                videoNetwork,
                "autoplay start",
                layout,
                module,
                localStartSource = startSource
            )
        )
        track(properties, "f_auto1")
    }

    /**
     * Slide autoplay closed.
     */
    fun slideClose(
        layout: OmnitureLayout,
        module: OmnitureModule,
        contentLanguage: String?,
        videoGenre: String?,
        videoShowName: String?,
        videoPrefix: String?,
        contentLockFlag: Boolean?,
        videoId: String,
        videoTrackCode: String?,
        digitalFlag: Boolean,
        videoDaypart: String?,
        airDate: Date?,
        episodeReleaseDate: Date?,
        episodeLength: Int?,
        videoTitle: String,
        videoNetwork: String = getVideoNetwork()
    ) {
        // Because this instance's defaults carry only the content type, the slide methods take
        // content metadata per call. Their keys match those in OmnitureAdEvent's init, except that
        // video_play_type and device_ad_id are not set.
        val properties = EventProperties()
        properties.put("is_live_flag", false) // slide autoplay is always VOD
        properties.put("content_language", contentLanguage.valueOrNone())
        properties.put("video_genre", videoGenre.valueOrNone())
        properties.put("video_show_name", videoShowName.valueOrNone().reformat())
        properties.put("video_prefix", videoPrefix.valueOrNone())
        properties.put("content_lock_flag", contentLockFlag.valueOrNone())
        // videoId and videoTitle are non-null and are put directly without valueOrNone. The title
        // also skips reformat, although the show name is still reformatted.
        properties.put("video_id_code", videoId)
        properties.put("video_track_code", videoTrackCode.valueOrNone())
        properties.put("digital_flag", digitalFlag)
        properties.put("video_daypart", videoDaypart.valueOrNone())
        properties.put("video_air_date", formatDate(airDate).valueOrNone())
        properties.put("video_episode_release_date", formatDate(episodeReleaseDate).valueOrNone())
        properties.put("video_episode_length", episodeLength.valueOrNone())
        properties.put("video_episode_title", videoTitle)
        // Only the link, network, action text, layout and module are passed, so buildLinkName's
        // remaining parameters keep their defaults.
        properties.putAll(
            buildLinkName(
                "video",
                videoNetwork,
                "slide autoplay close",
                layout,
                module
            )
        )
        // slideClose uses f_auto5. slideEnd and slideStart repeat this body with only the action
        // text and the code changed.
        track(properties, "f_auto5")
    }

    /**
     * Slide autoplay ended.
     */
    fun slideEnd(
        layout: OmnitureLayout,
        module: OmnitureModule,
        contentLanguage: String?,
        videoGenre: String?,
        videoShowName: String?,
        videoPrefix: String?,
        contentLockFlag: Boolean?,
        videoId: String,
        videoTrackCode: String?,
        digitalFlag: Boolean,
        videoDaypart: String?,
        airDate: Date?,
        episodeReleaseDate: Date?,
        episodeLength: Int?,
        videoTitle: String,
        videoNetwork: String = getVideoNetwork()
    ) {
        val properties = EventProperties()
        properties.put("is_live_flag", false) // slide autoplay is always VOD
        properties.put("content_language", contentLanguage.valueOrNone())
        properties.put("video_genre", videoGenre.valueOrNone())
        properties.put("video_show_name", videoShowName.valueOrNone().reformat())
        properties.put("video_prefix", videoPrefix.valueOrNone())
        properties.put("content_lock_flag", contentLockFlag.valueOrNone())
        properties.put("video_id_code", videoId)
        properties.put("video_track_code", videoTrackCode.valueOrNone())
        properties.put("digital_flag", digitalFlag)
        properties.put("video_daypart", videoDaypart.valueOrNone())
        properties.put("video_air_date", formatDate(airDate).valueOrNone())
        properties.put("video_episode_release_date", formatDate(episodeReleaseDate).valueOrNone())
        properties.put("video_episode_length", episodeLength.valueOrNone())
        properties.put("video_episode_title", videoTitle)
        properties.putAll(
            buildLinkName(
                "video",
                videoNetwork,
                "slide autoplay end",
                layout,
                module
            )
        )
        // The codes f_auto1 through f_auto5 are each used by exactly one method in this class.
        track(properties, "f_auto4")
    }

    /**
     * Slide autoplay started.
     */
    fun slideStart(
        layout: OmnitureLayout,
        module: OmnitureModule,
        contentLanguage: String?,
        videoGenre: String?,
        videoShowName: String?,
        videoPrefix: String?,
        contentLockFlag: Boolean?,
        videoId: String,
        videoTrackCode: String?,
        digitalFlag: Boolean,
        videoDaypart: String?,
        airDate: Date?,
        episodeReleaseDate: Date?,
        episodeLength: Int?,
        videoTitle: String,
        videoNetwork: String = getVideoNetwork()
    ) {
        // Each slide method builds its properties independently, so a field added to one of them
        // is not picked up by the other two.
        val properties = EventProperties()
        properties.put("is_live_flag", false) // slide autoplay is always VOD
        properties.put("content_language", contentLanguage.valueOrNone())
        properties.put("video_genre", videoGenre.valueOrNone())
        properties.put("video_show_name", videoShowName.valueOrNone().reformat())
        properties.put("video_prefix", videoPrefix.valueOrNone())
        properties.put("content_lock_flag", contentLockFlag.valueOrNone())
        properties.put("video_id_code", videoId)
        properties.put("video_track_code", videoTrackCode.valueOrNone())
        properties.put("digital_flag", digitalFlag)
        properties.put("video_daypart", videoDaypart.valueOrNone())
        properties.put("video_air_date", formatDate(airDate).valueOrNone())
        properties.put("video_episode_release_date", formatDate(episodeReleaseDate).valueOrNone())
        properties.put("video_episode_length", episodeLength.valueOrNone())
        properties.put("video_episode_title", videoTitle)
        properties.putAll(
            buildLinkName(
                "video",
                videoNetwork,
                "slide autoplay start",
                layout,
                module
            )
        )
        track(properties, "f_auto3")
    }
}
