/*
 * Records voice-command analytics events. Each public method fills a new EventProperties map with
 * content fields and with keys from buildLinkName or buildPageName, then passes the map and an
 * event code to track. The on-demand playback commands all build one field layout and differ only
 * in their action label and code. The two live-stream methods send the live flag and the stream
 * name. The three search-results methods send a page name with STATE. The class holds no fields of
 * its own, and when videoNetwork is omitted it is read from getVideoNetwork() at each call.
 */
package com.evtetec.datg.groot.omniture

import com.evtetec.datg.groot.EventProperties
import com.evtetec.datg.groot.omniture.buildLinkName
import com.evtetec.datg.groot.omniture.reformat
import com.evtetec.datg.groot.omniture.valueOrNone
import java.util.Date

/**
 * Passes the event name voice_event and ACTION to OmnitureLogEvent. The methods below call track,
 * formatDate, getVideoNetwork and buildPageName, none of which this class defines.
 */
class OmnitureVoiceCommandEvent : OmnitureLogEvent("voice_event", OmnitureEvent.Specifier.ACTION) {

    private companion object {

        @Deprecated("Not used")
        internal const val LINK = "voice"

    }

    @JvmOverloads
    fun closedCaptions(
        contentLanguage: String?,
        videoGenre: String?,
        videoShowName: String?,
        videoPrefix: String?,
        contentLockFlag: Boolean?,
        videoId: String,
        videoTrackCode: String?,
        digitalFlag: Boolean,
        videoDaypart: String?,
        videoAirDate: Date?,
        videoEpisodeReleaseDate: Date?,
        videoEpisodeLength: Int?,
        videoEpisodeTitle: String?,
        contentPlayDuration: Int,
        cposition: Int,
        videoNetwork: String = getVideoNetwork()
    ) {
        // All on-demand playback calls build this same set of keys. Nullable strings,
        // contentLockFlag and videoEpisodeLength go through valueOrNone. videoId, digitalFlag,
        // contentPlayDuration and cposition are put unchanged.
        val parameters = EventProperties().apply {
            // is_live_flag is fixed at false. Only liveStreamStart and liveStreamStop send true,
            // and the flag is one of the fields that separates their payload from the on-demand
            // payload when both use f_input05.
            put("is_live_flag", false)
            put("content_language", contentLanguage.valueOrNone())
            put("video_genre", videoGenre.valueOrNone())
            // reformat runs on valueOrNone's result, not on the raw argument, so a null show name
            // reaches reformat as whatever valueOrNone substitutes. Only the show name and the
            // episode title get this extra step.
            put("video_show_name", videoShowName.valueOrNone().reformat())
            put("video_prefix", videoPrefix.valueOrNone())
            // contentLockFlag is a Boolean? and videoEpisodeLength is an Int?, so the valueOrNone
            // used here has to accept non-string nullable values as well as String?.
            put("content_lock_flag", contentLockFlag.valueOrNone())
            put("video_id_code", videoId)
            put("video_track_code", videoTrackCode.valueOrNone())
            put("video_daypart", videoDaypart.valueOrNone())
            // The Date goes through formatDate first, and valueOrNone is applied to that result.
            // For a null videoAirDate, the outcome depends on what formatDate returns for null
            // before the fallback is chosen.
            put("video_air_date", formatDate(videoAirDate).valueOrNone())
            put("video_episode_release_date", formatDate(videoEpisodeReleaseDate).valueOrNone())
            put("video_episode_length", videoEpisodeLength.valueOrNone())
            put("video_episode_title", videoEpisodeTitle.valueOrNone().reformat())
            put("digital_flag", digitalFlag)
            put("content_play_duration", contentPlayDuration)
            put("cposition", cposition)
            // The link-name keys are added after the content keys. The third argument is the
            // action label, which is the only part that differs between most playback methods.
            // localStartSource is passed by name because the optional layout and module parameters
            // of buildLinkName come before it and are left at their defaults.
            putAll(
                buildLinkName(
                    "video:voice",
                    videoNetwork,
                    "closed captions",
                    localStartSource = OmnitureVideoStartSource.MANUAL
                )
            )
        }
        // f_input05 is shared by closedCaptions, fastForward, liveStreamStop, nextVideo, pause,
        // play, rewind, seekEnd, seekStart and stopVideo. Among these calls, the action label from
        // buildLinkName is what tells the events apart.
        track(parameters, "f_input05")
    }

    fun episodeSearchResultsAppeared(
        layout: OmnitureLayout,
        module: OmnitureModule?,
        videoNetwork: String = getVideoNetwork()
    ) {
        val parameters = EventProperties().apply {
            // Only page-name keys are put. No content fields and no is_live_flag are sent, unlike
            // the playback methods.
            putAll(
                buildPageName(
                    videoNetworkBase = videoNetwork,
                    layout = layout,
                    module = module
                )
            )
        }
        // Passes STATE explicitly, unlike the ACTION given to the superclass constructor. The
        // three ResultsAppeared methods are the only calls in this class that give track a third
        // argument, and each uses its own code.
        track(parameters, "f_input12", OmnitureEvent.Specifier.STATE)
    }

    /**
     * Same payload as closedCaptions, with the label fast forward and code f_input05. Each
     * playback method builds its own copy of the key set, so adding or renaming a key means
     * editing every one of them.
     */
    @JvmOverloads
    fun fastForward(
        contentLanguage: String?,
        videoGenre: String?,
        videoShowName: String?,
        videoPrefix: String?,
        contentLockFlag: Boolean?,
        videoId: String,
        videoTrackCode: String?,
        digitalFlag: Boolean,
        videoDaypart: String?,
        videoAirDate: Date?,
        videoEpisodeReleaseDate: Date?,
        videoEpisodeLength: Int?,
        videoEpisodeTitle: String?,
        contentPlayDuration: Int,
        cposition: Int,
        videoNetwork: String = getVideoNetwork()
    ) {
        // The keys are put in the same order as in closedCaptions. Keeping that order in every
        // copy makes a difference between two methods easy to see.
        val parameters = EventProperties().apply {
            put("is_live_flag", false)
            put("content_language", contentLanguage.valueOrNone())
            put("video_genre", videoGenre.valueOrNone())
            put("video_show_name", videoShowName.valueOrNone().reformat())
            put("video_prefix", videoPrefix.valueOrNone())
            put("content_lock_flag", contentLockFlag.valueOrNone())
            put("video_id_code", videoId)
            put("video_track_code", videoTrackCode.valueOrNone())
            put("video_daypart", videoDaypart.valueOrNone())
            put("video_air_date", formatDate(videoAirDate).valueOrNone())
            put("video_episode_release_date", formatDate(videoEpisodeReleaseDate).valueOrNone())
            put("video_episode_length", videoEpisodeLength.valueOrNone())
            put("video_episode_title", videoEpisodeTitle.valueOrNone().reformat())
            put("digital_flag", digitalFlag)
            put("content_play_duration", contentPlayDuration)
            put("cposition", cposition)
            putAll(
                buildLinkName(
                    "video:voice",
                    videoNetwork,
                    "fast forward",
                    localStartSource = OmnitureVideoStartSource.MANUAL
                )
            )
        }
        track(parameters, "f_input05")
    }

    @JvmOverloads
    fun liveStreamStart(
        liveStreamName: String? = null,
        videoNetwork: String = getVideoNetwork()
    ) {
        val parameters = EventProperties().apply {
            put("is_live_flag", true)
            // liveStreamName is put as given, without the valueOrNone step applied to on-demand
            // fields. When the caller omits it, the default null is what reaches put.
            put("live_stream_name", liveStreamName)
            putAll(
                buildLinkName(
                    "video:voice",
                    videoNetwork,
                    "live start",
                    localStartSource = OmnitureVideoStartSource.MANUAL
                )
            )
        }
        // Starting and stopping a live stream use different codes: f_input06 here and f_input05 in
        // liveStreamStop.
        track(parameters, "f_input06")
    }

    /**
     * Mirrors liveStreamStart with the label live stop. It shares f_input05 with the on-demand
     * commands, so is_live_flag true and the absence of content keys distinguish its events.
     */
    @JvmOverloads
    fun liveStreamStop(
        liveStreamName: String? = null,
        videoNetwork: String = getVideoNetwork()
    ) {
        val parameters = EventProperties().apply {
            put("is_live_flag", true)
            put("live_stream_name", liveStreamName)
            putAll(
                buildLinkName(
                    "video:voice",
                    videoNetwork,
                    "live stop",
                    localStartSource = OmnitureVideoStartSource.MANUAL
                )
            )
        }
        track(parameters, "f_input05")
    }

    /**
     * Same on-demand payload with the label next under f_input05. The caller supplies all the
     * metadata sent; this method looks nothing up itself.
     */
    @JvmOverloads
    fun nextVideo(
        contentLanguage: String?,
        videoGenre: String?,
        videoShowName: String?,
        videoPrefix: String?,
        contentLockFlag: Boolean?,
        videoId: String,
        videoTrackCode: String?,
        digitalFlag: Boolean,
        videoDaypart: String?,
        videoAirDate: Date?,
        videoEpisodeReleaseDate: Date?,
        videoEpisodeLength: Int?,
        videoEpisodeTitle: String?,
        contentPlayDuration: Int,
        cposition: Int,
        videoNetwork: String = getVideoNetwork()
    ) {
        val parameters = EventProperties().apply {
            put("is_live_flag", false)
            put("content_language", contentLanguage.valueOrNone())
            put("video_genre", videoGenre.valueOrNone())
            put("video_show_name", videoShowName.valueOrNone().reformat())
            put("video_prefix", videoPrefix.valueOrNone())
            put("content_lock_flag", contentLockFlag.valueOrNone())
            put("video_id_code", videoId)
            put("video_track_code", videoTrackCode.valueOrNone())
            put("video_daypart", videoDaypart.valueOrNone())
            put("video_air_date", formatDate(videoAirDate).valueOrNone())
            put("video_episode_release_date", formatDate(videoEpisodeReleaseDate).valueOrNone())
            put("video_episode_length", videoEpisodeLength.valueOrNone())
            put("video_episode_title", videoEpisodeTitle.valueOrNone().reformat())
            put("digital_flag", digitalFlag)
            put("content_play_duration", contentPlayDuration)
            put("cposition", cposition)
            putAll(
                buildLinkName(
                    "video:voice",
                    videoNetwork,
                    "next",
                    localStartSource = OmnitureVideoStartSource.MANUAL
                )
            )
        }
        track(parameters, "f_input05")
    }

    /**
     * Same on-demand payload with the label pause under f_input05. contentPlayDuration and
     * cposition are Ints put without any range check, so zero or negative values are sent
     * unchanged.
     */
    @JvmOverloads
    fun pause(
        contentLanguage: String?,
        videoGenre: String?,
        videoShowName: String?,
        videoPrefix: String?,
        contentLockFlag: Boolean?,
        videoId: String,
        videoTrackCode: String?,
        digitalFlag: Boolean,
        videoDaypart: String?,
        videoAirDate: Date?,
        videoEpisodeReleaseDate: Date?,
        videoEpisodeLength: Int?,
        videoEpisodeTitle: String?,
        contentPlayDuration: Int,
        cposition: Int,
        videoNetwork: String = getVideoNetwork()
    ) {
        val parameters = EventProperties().apply {
            put("is_live_flag", false)
            put("content_language", contentLanguage.valueOrNone())
            put("video_genre", videoGenre.valueOrNone())
            put("video_show_name", videoShowName.valueOrNone().reformat())
            put("video_prefix", videoPrefix.valueOrNone())
            put("content_lock_flag", contentLockFlag.valueOrNone())
            put("video_id_code", videoId)
            put("video_track_code", videoTrackCode.valueOrNone())
            put("video_daypart", videoDaypart.valueOrNone())
            put("video_air_date", formatDate(videoAirDate).valueOrNone())
            put("video_episode_release_date", formatDate(videoEpisodeReleaseDate).valueOrNone())
            put("video_episode_length", videoEpisodeLength.valueOrNone())
            put("video_episode_title", videoEpisodeTitle.valueOrNone().reformat())
            put("digital_flag", digitalFlag)
            put("content_play_duration", contentPlayDuration)
            put("cposition", cposition)
            putAll(
                buildLinkName(
                    "video:voice",
                    videoNetwork,
                    "pause",
                    localStartSource = OmnitureVideoStartSource.MANUAL
                )
            )
        }
        track(parameters, "f_input05")
    }

    /**
     * Same on-demand payload with the label play under f_input05. play and startVideo are separate
     * events: startVideo uses the label video start and code f_input07.
     */
    @JvmOverloads
    fun play(
        contentLanguage: String?,
        videoGenre: String?,
        videoShowName: String?,
        videoPrefix: String?,
        contentLockFlag: Boolean?,
        videoId: String,
        videoTrackCode: String?,
        digitalFlag: Boolean,
        videoDaypart: String?,
        videoAirDate: Date?,
        videoEpisodeReleaseDate: Date?,
        videoEpisodeLength: Int?,
        videoEpisodeTitle: String?,
        contentPlayDuration: Int,
        cposition: Int,
        videoNetwork: String = getVideoNetwork()
    ) {
        val parameters = EventProperties().apply {
            put("is_live_flag", false)
            put("content_language", contentLanguage.valueOrNone())
            put("video_genre", videoGenre.valueOrNone())
            put("video_show_name", videoShowName.valueOrNone().reformat())
            put("video_prefix", videoPrefix.valueOrNone())
            put("content_lock_flag", contentLockFlag.valueOrNone())
            put("video_id_code", videoId)
            put("video_track_code", videoTrackCode.valueOrNone())
            put("video_daypart", videoDaypart.valueOrNone())
            put("video_air_date", formatDate(videoAirDate).valueOrNone())
            put("video_episode_release_date", formatDate(videoEpisodeReleaseDate).valueOrNone())
            put("video_episode_length", videoEpisodeLength.valueOrNone())
            put("video_episode_title", videoEpisodeTitle.valueOrNone().reformat())
            put("digital_flag", digitalFlag)
            put("content_play_duration", contentPlayDuration)
            put("cposition", cposition)
            putAll(
                buildLinkName(
                    "video:voice",
                    videoNetwork,
                    "play",
                    localStartSource = OmnitureVideoStartSource.MANUAL
                )
            )
        }
        track(parameters, "f_input05")
    }

    /**
     * Same on-demand payload with the label video resume. It is the only method here that sends
     * f_input08.
     */
    @JvmOverloads
    fun resumeVideo(
        contentLanguage: String?,
        videoGenre: String?,
        videoShowName: String?,
        videoPrefix: String?,
        contentLockFlag: Boolean?,
        videoId: String,
        videoTrackCode: String?,
        digitalFlag: Boolean,
        videoDaypart: String?,
        videoAirDate: Date?,
        videoEpisodeReleaseDate: Date?,
        videoEpisodeLength: Int?,
        videoEpisodeTitle: String?,
        contentPlayDuration: Int,
        cposition: Int,
        videoNetwork: String = getVideoNetwork()
    ) {
        val parameters = EventProperties().apply {
            put("is_live_flag", false)
            put("content_language", contentLanguage.valueOrNone())
            put("video_genre", videoGenre.valueOrNone())
            put("video_show_name", videoShowName.valueOrNone().reformat())
            put("video_prefix", videoPrefix.valueOrNone())
            put("content_lock_flag", contentLockFlag.valueOrNone())
            put("video_id_code", videoId)
            put("video_track_code", videoTrackCode.valueOrNone())
            put("video_daypart", videoDaypart.valueOrNone())
            put("video_air_date", formatDate(videoAirDate).valueOrNone())
            put("video_episode_release_date", formatDate(videoEpisodeReleaseDate).valueOrNone())
            put("video_episode_length", videoEpisodeLength.valueOrNone())
            put("video_episode_title", videoEpisodeTitle.valueOrNone().reformat())
            put("digital_flag", digitalFlag)
            put("content_play_duration", contentPlayDuration)
            put("cposition", cposition)
            putAll(
                buildLinkName(
                    "video:voice",
                    videoNetwork,
                    "video resume",
                    localStartSource = OmnitureVideoStartSource.MANUAL
                )
            )
        }
        track(parameters, "f_input08")
    }

    /**
     * Same on-demand payload with the label rewind under f_input05. Apart from its label, it
     * matches fastForward field for field.
     */
    @JvmOverloads
    fun rewind(
        contentLanguage: String?,
        videoGenre: String?,
        videoShowName: String?,
        videoPrefix: String?,
        contentLockFlag: Boolean?,
        videoId: String,
        videoTrackCode: String?,
        digitalFlag: Boolean,
        videoDaypart: String?,
        videoAirDate: Date?,
        videoEpisodeReleaseDate: Date?,
        videoEpisodeLength: Int?,
        videoEpisodeTitle: String?,
        contentPlayDuration: Int,
        cposition: Int,
        videoNetwork: String = getVideoNetwork()
    ) {
        val parameters = EventProperties().apply {
            put("is_live_flag", false)
            put("content_language", contentLanguage.valueOrNone())
            put("video_genre", videoGenre.valueOrNone())
            put("video_show_name", videoShowName.valueOrNone().reformat())
            put("video_prefix", videoPrefix.valueOrNone())
            put("content_lock_flag", contentLockFlag.valueOrNone())
            put("video_id_code", videoId)
            put("video_track_code", videoTrackCode.valueOrNone())
            put("video_daypart", videoDaypart.valueOrNone())
            put("video_air_date", formatDate(videoAirDate).valueOrNone())
            put("video_episode_release_date", formatDate(videoEpisodeReleaseDate).valueOrNone())
            put("video_episode_length", videoEpisodeLength.valueOrNone())
            put("video_episode_title", videoEpisodeTitle.valueOrNone().reformat())
            put("digital_flag", digitalFlag)
            put("content_play_duration", contentPlayDuration)
            put("cposition", cposition)
            putAll(
                buildLinkName(
                    "video:voice",
                    videoNetwork,
                    "rewind",
                    localStartSource = OmnitureVideoStartSource.MANUAL
                )
            )
        }
        track(parameters, "f_input05")
    }

    /**
     * Reports a voice search as a link event, not a page event. It calls buildLinkName with layout
     * and module as the fourth and fifth positional arguments. It leaves localStartSource at
     * buildLinkName's default, unlike the playback methods, which pass MANUAL.
     */
    fun search(
        layout: OmnitureLayout,
        module: OmnitureModule?,
        videoNetwork: String = getVideoNetwork()
    ) {
        val parameters = EventProperties().apply {
            putAll(
                buildLinkName(
                    "video:voice",
                    videoNetwork,
                    "search",
                    layout,
                    module
                )
            )
        }
        // Sent under f_input10 with no Specifier argument, unlike the ResultsAppeared methods,
        // which pass STATE.
        track(parameters, "f_input10")
    }

    /**
     * Same page-name payload as episodeSearchResultsAppeared. All three ResultsAppeared methods
     * pass identical arguments to buildPageName, so the event code is the only thing separating
     * them; here it is f_input13.
     */
    fun seasonSearchResultsAppeared(
        layout: OmnitureLayout,
        module: OmnitureModule?,
        videoNetwork: String = getVideoNetwork()
    ) {
        val parameters = EventProperties().apply {
            putAll(
                buildPageName(
                    videoNetworkBase = videoNetwork,
                    layout = layout,
                    module = module
                )
            )
        }
        track(parameters, "f_input13", OmnitureEvent.Specifier.STATE)
    }

    /**
     * Reports the end of a voice-driven seek with the label seek end under f_input05. seekStart
     * and seekEnd are independent calls, and nothing here checks that one came before the other.
     */
    @JvmOverloads
    fun seekEnd(
        contentLanguage: String?,
        videoGenre: String?,
        videoShowName: String?,
        videoPrefix: String?,
        contentLockFlag: Boolean?,
        videoId: String,
        videoTrackCode: String?,
        digitalFlag: Boolean,
        videoDaypart: String?,
        videoAirDate: Date?,
        videoEpisodeReleaseDate: Date?,
        videoEpisodeLength: Int?,
        videoEpisodeTitle: String?,
        contentPlayDuration: Int,
        cposition: Int,
        videoNetwork: String = getVideoNetwork()
    ) {
        val parameters = EventProperties().apply {
            put("is_live_flag", false)
            put("content_language", contentLanguage.valueOrNone())
            put("video_genre", videoGenre.valueOrNone())
            put("video_show_name", videoShowName.valueOrNone().reformat())
            put("video_prefix", videoPrefix.valueOrNone())
            put("content_lock_flag", contentLockFlag.valueOrNone())
            put("video_id_code", videoId)
            put("video_track_code", videoTrackCode.valueOrNone())
            put("video_daypart", videoDaypart.valueOrNone())
            put("video_air_date", formatDate(videoAirDate).valueOrNone())
            put("video_episode_release_date", formatDate(videoEpisodeReleaseDate).valueOrNone())
            put("video_episode_length", videoEpisodeLength.valueOrNone())
            put("video_episode_title", videoEpisodeTitle.valueOrNone().reformat())
            put("digital_flag", digitalFlag)
            put("content_play_duration", contentPlayDuration)
            put("cposition", cposition)
            putAll(
                buildLinkName(
                    "video:voice",
                    videoNetwork,
                    "seek end",
                    localStartSource = OmnitureVideoStartSource.MANUAL
                )
            )
        }
        track(parameters, "f_input05")
    }

    /**
     * Label seek start under f_input05. The class keeps no seek state, so seekStart and seekEnd
     * each report only the cposition their caller passes at that moment.
     */
    @JvmOverloads
    fun seekStart(
        contentLanguage: String?,
        videoGenre: String?,
        videoShowName: String?,
        videoPrefix: String?,
        contentLockFlag: Boolean?,
        videoId: String,
        videoTrackCode: String?,
        digitalFlag: Boolean,
        videoDaypart: String?,
        videoAirDate: Date?,
        videoEpisodeReleaseDate: Date?,
        videoEpisodeLength: Int?,
        videoEpisodeTitle: String?,
        contentPlayDuration: Int,
        cposition: Int,
        videoNetwork: String = getVideoNetwork()
    ) {
        val parameters = EventProperties().apply {
            put("is_live_flag", false)
            put("content_language", contentLanguage.valueOrNone())
            put("video_genre", videoGenre.valueOrNone())
            put("video_show_name", videoShowName.valueOrNone().reformat())
            put("video_prefix", videoPrefix.valueOrNone())
            put("content_lock_flag", contentLockFlag.valueOrNone())
            put("video_id_code", videoId)
            put("video_track_code", videoTrackCode.valueOrNone())
            put("video_daypart", videoDaypart.valueOrNone())
            put("video_air_date", formatDate(videoAirDate).valueOrNone())
            put("video_episode_release_date", formatDate(videoEpisodeReleaseDate).valueOrNone())
            put("video_episode_length", videoEpisodeLength.valueOrNone())
            put("video_episode_title", videoEpisodeTitle.valueOrNone().reformat())
            put("digital_flag", digitalFlag)
            put("content_play_duration", contentPlayDuration)
            put("cposition", cposition)
            putAll(
                buildLinkName(
                    "video:voice",
                    videoNetwork,
                    "seek start",
                    localStartSource = OmnitureVideoStartSource.MANUAL
                )
            )
        }
        track(parameters, "f_input05")
    }

    fun showSearchResultsAppeared(
        layout: OmnitureLayout,
        module: OmnitureModule?,
        videoNetwork: String = getVideoNetwork()
    ) {
        val parameters = EventProperties().apply {
            putAll(
                buildPageName(
                    videoNetworkBase = videoNetwork,
                    layout = layout,
                    module = module
                )
            )
        }
        track(parameters, "f_input11", OmnitureEvent.Specifier.STATE)
    }

    /**
     * Label video start under f_input07, the only method using that code. Otherwise its payload is
     * identical to play.
     */
    @JvmOverloads
    fun startVideo(
        contentLanguage: String?,
        videoGenre: String?,
        videoShowName: String?,
        videoPrefix: String?,
        contentLockFlag: Boolean?,
        videoId: String,
        videoTrackCode: String?,
        digitalFlag: Boolean,
        videoDaypart: String?,
        videoAirDate: Date?,
        videoEpisodeReleaseDate: Date?,
        videoEpisodeLength: Int?,
        videoEpisodeTitle: String?,
        contentPlayDuration: Int,
        cposition: Int,
        videoNetwork: String = getVideoNetwork()
    ) {
        val parameters = EventProperties().apply {
            put("is_live_flag", false)
            put("content_language", contentLanguage.valueOrNone())
            put("video_genre", videoGenre.valueOrNone())
            put("video_show_name", videoShowName.valueOrNone().reformat())
            put("video_prefix", videoPrefix.valueOrNone())
            put("content_lock_flag", contentLockFlag.valueOrNone())
            put("video_id_code", videoId)
            put("video_track_code", videoTrackCode.valueOrNone())
            put("video_daypart", videoDaypart.valueOrNone())
            put("video_air_date", formatDate(videoAirDate).valueOrNone())
            put("video_episode_release_date", formatDate(videoEpisodeReleaseDate).valueOrNone())
            put("video_episode_length", videoEpisodeLength.valueOrNone())
            put("video_episode_title", videoEpisodeTitle.valueOrNone().reformat())
            put("digital_flag", digitalFlag)
            put("content_play_duration", contentPlayDuration)
            put("cposition", cposition)
            putAll(
                buildLinkName(
                    "video:voice",
                    videoNetwork,
                    "video start",
                    localStartSource = OmnitureVideoStartSource.MANUAL
                )
            )
        }
        track(parameters, "f_input07")
    }

    /**
     * Label stop under f_input05. Live streams use liveStreamStop instead, which sends
     * is_live_flag true and none of the on-demand keys.
     */
    @JvmOverloads
    fun stopVideo(
        contentLanguage: String?,
        videoGenre: String?,
        videoShowName: String?,
        videoPrefix: String?,
        contentLockFlag: Boolean?,
        videoId: String,
        videoTrackCode: String?,
        digitalFlag: Boolean,
        videoDaypart: String?,
        videoAirDate: Date?,
        videoEpisodeReleaseDate: Date?,
        videoEpisodeLength: Int?,
        videoEpisodeTitle: String?,
        contentPlayDuration: Int,
        cposition: Int,
        videoNetwork: String = getVideoNetwork()
    ) {
        val parameters = EventProperties().apply {
            put("is_live_flag", false)
            put("content_language", contentLanguage.valueOrNone())
            put("video_genre", videoGenre.valueOrNone())
            put("video_show_name", videoShowName.valueOrNone().reformat())
            put("video_prefix", videoPrefix.valueOrNone())
            put("content_lock_flag", contentLockFlag.valueOrNone())
            put("video_id_code", videoId)
            put("video_track_code", videoTrackCode.valueOrNone())
            put("video_daypart", videoDaypart.valueOrNone())
            put("video_air_date", formatDate(videoAirDate).valueOrNone())
            put("video_episode_release_date", formatDate(videoEpisodeReleaseDate).valueOrNone())
            put("video_episode_length", videoEpisodeLength.valueOrNone())
            put("video_episode_title", videoEpisodeTitle.valueOrNone().reformat())
            put("digital_flag", digitalFlag)
            put("content_play_duration", contentPlayDuration)
            put("cposition", cposition)
            putAll(
                buildLinkName(
                    "video:voice",
                    videoNetwork,
                    "stop",
                    localStartSource = OmnitureVideoStartSource.MANUAL
                )
            )
        }
        track(parameters, "f_input05")
    }

    @JvmOverloads
    fun voiceCommandComplete(
        videoNetwork: String = getVideoNetwork()
    ) {
        val parameters = EventProperties().apply {
            // buildLinkName gets only a label and the network. The label is voicecomplete rather
            // than the video:voice prefix the command methods use, and no action label or start
            // source is passed.
            putAll(
                buildLinkName(
                    "voicecomplete",
                    videoNetwork
                )
            )
        }
        track(parameters, "f_input03")
    }

    /**
     * Counterpart of voiceCommandComplete, sent under f_input02 with the label voiceinitiate. The
     * class does not pair the two calls, so a start without a matching complete is sent as it is.
     */
    @JvmOverloads
    fun voiceCommandStart(
        videoNetwork: String = getVideoNetwork()
    ) {
        val parameters = EventProperties().apply {
            putAll(
                buildLinkName(
                    "voiceinitiate",
                    videoNetwork
                )
            )
        }
        // This is the lowest event code used in the class. Each call is tracked at once, with no
        // buffering or ordering against other voice events.
        track(parameters, "f_input02")
    }

}
