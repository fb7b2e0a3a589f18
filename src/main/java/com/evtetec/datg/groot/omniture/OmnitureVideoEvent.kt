/*
 * Builds and sends analytics actions for video playback. The constructor stores session-wide
 * values (content type, play type, collection, playlist and binge count) as the inherited
 * defaults. It also keeps the start source, initial layout, initial module and start-source prefix
 * for later calls. Each reporting method builds a fresh property set for one interaction, adds the
 * link-name properties from buildLinkName and passes the set to track with a fixed code. The
 * stored values are read-only, so one instance can report any number of interactions in any order.
 */
package com.evtetec.datg.groot.omniture

import com.evtetec.datg.groot.EventProperties
import java.util.Date

/**
 * The base class gets the ACTION specifier, so OmnitureWriter sends these events through
 * MobileCore.trackAction rather than trackState.
 */
class OmnitureVideoEvent(contentType: String?,
                         playType: OmniturePlayType,
                         collectionName: String?,
                         playlistName: String?,
                         bingePlayCount: Int?,
                         private val startSource: OmnitureVideoStartSource = OmnitureVideoStartSource.MANUAL,
                         private val initialLayout: OmnitureLayout? = null,
                         private val initialModule: OmnitureModule? = null,
                         private val newVideoStartSource: String? = null,
                         timeProvider: (() -> Long)? = null) :
        OmnitureLogEvent("video_event", OmnitureEvent.Specifier.ACTION, timeProvider) {

    companion object {
        /**
         * Link identifier passed as the first argument to every buildLinkName call in this class.
         */
        const val LINK = "video"

        const val VIDEO_SOURCE_ALL_SHOWS = "allshows"
        const val VIDEO_SOURCE_SHOW_DETAIL = "showdetail"
        const val VIDEO_SOURCE_MY_LIST = "mylist"
    }

    init {
        val properties = EventProperties().apply {
            // A null content type falls back to "lf", while bingePlayCount is stored with no
            // fallback, unlike the other values.
            put("video_content_type", contentType ?: "lf")
            put("video_play_type", playType.value)
            put("collection_name", collectionName.valueOrNone())
            put("playlist_name", playlistName.valueOrNone())
            put("video_binge_play_count", bingePlayCount)
        }

        // Set once at construction; the reporting methods below put only per-interaction keys into
        // their own property sets.
        defaults = properties
    }

    /**
     * Reports a play started from an on-demand item. Optional descriptors pass through
     * valueOrNone, show name and title also pass through reformat, and dates go through formatDate
     * first. The id, digital flag, duration, position and CTA text are stored as given.
     * videoNetwork defaults to getVideoNetwork(), which is evaluated anew on each call.
     * playlist_name and collection_name are also keys in the constructor defaults, and here they
     * default to null.
     */
    fun click(contentLanguage: String?,
              genre: String?,
              showName: String?,
              prefix: String?,
              contentLock: Boolean?,
              videoId: String,
              trackCode: String?,
              digital: Boolean,
              dayPart: String?,
              airDate: Date?,
              episodeReleaseDate: Date?,
              episodeLength: Int?,
              videoTitle: String,
              contentPlayDuration: Int,
              cposition: Int,
              ctaText: String,
              videoNetwork: String = getVideoNetwork(),
              layout: OmnitureLayout? = null,
              module: OmnitureModule? = null,
              playlistName: String? = null,
              collectionName: String? = null) {

        val event = EventProperties().apply {
            put("is_live_flag", false)
            put("content_language", contentLanguage.valueOrNone())
            put("video_genre", genre.valueOrNone())
            put("video_show_name", showName.valueOrNone().reformat())
            put("video_prefix", prefix.valueOrNone())
            put("content_lock_flag", contentLock.valueOrNone())
            put("video_id_code", videoId)
            put("video_track_code", trackCode.valueOrNone())
            put("video_daypart", dayPart.valueOrNone())
            put("video_air_date", formatDate(airDate).valueOrNone())
            put("video_episode_release_date", formatDate(episodeReleaseDate).valueOrNone())
            put("video_episode_length", episodeLength.valueOrNone())
            put("video_episode_title", videoTitle.valueOrNone().reformat())
            put("digital_flag", digital)
            put("content_play_duration", contentPlayDuration)
            put("cposition", cposition)
            put("cta_text", ctaText)
            put("playlist_name", playlistName.valueOrNone())
            put("collection_name", collectionName.valueOrNone())

            // Combines the per-call layout and module with the start source, layout, module and
            // prefix captured at construction.
            putAll(buildLinkName(LINK, videoNetwork, ctaText, layout, module,
                    localStartSource = startSource, startSourceLayout = initialLayout, startSourceModule = initialModule,
                    startSourcePrefix = newVideoStartSource))
        }

        // liveClick uses the same code, so on-demand and live clicks differ only by is_live_flag
        // and the descriptor values.
        track(event, "videouishare09")
    }

    /**
     * Reports a click on live content. Every on-demand descriptor is the literal "none",
     * digital_flag is false and cposition is 0, which gives the same 19 keys as click.
     */
    fun liveClick(contentPlayDuration: Int,
                  ctaText: String,
                  videoNetwork: String = getVideoNetwork(),
                  layout: OmnitureLayout? = null,
                  module: OmnitureModule? = null,
                  playlistName: String? = null,
                  collectionName: String? = null) {

        val event = EventProperties().apply {
            put("is_live_flag", true)
            put("content_language", "none")
            put("video_genre", "none")
            put("video_show_name", "none")
            put("video_prefix", "none")
            put("content_lock_flag", "none")
            put("video_id_code", "none")
            put("video_track_code", "none")
            put("video_daypart", "none")
            put("video_air_date", "none")
            put("video_episode_release_date", "none")
            put("video_episode_length", "none")
            put("video_episode_title", "none")
            put("digital_flag", false)
            put("content_play_duration", contentPlayDuration)
            put("cposition", 0)
            put("cta_text", ctaText)
            put("playlist_name", playlistName.valueOrNone())
            put("collection_name", collectionName.valueOrNone())

            putAll(buildLinkName(LINK, videoNetwork, ctaText, layout, module,
                    localStartSource = startSource, startSourceLayout = initialLayout, startSourceModule = initialModule,
                    startSourcePrefix = newVideoStartSource))
        }

        track(event, "videouishare09")
    }

    /**
     * Reports a change of live stream with only the live flag and the reformatted stream name.
     * buildLinkName gets the fixed text "live switch" and the prefix but not the stored start
     * source, layout or module.
     */
    fun liveStreamSwitch(liveStreamName: String,
                         videoNetwork: String = getVideoNetwork()) {
        val event = EventProperties().apply {
            put("is_live_flag", true)
            put("live_stream_name", liveStreamName.reformat())

            putAll(buildLinkName(LINK, videoNetwork, "live switch",
                    startSourcePrefix = newVideoStartSource))
        }

        track(event, "f_video09")
    }

    /**
     * Mirrors click for a resumed on-demand video, except that videoTitle may be null, cta_text is
     * not sent, the link text is "video resume" and the code is "f_video03".
     */
    fun resume(contentLanguage: String?,
               genre: String?,
               showName: String?,
               prefix: String?,
               contentLock: Boolean?,
               videoId: String,
               trackCode: String?,
               digital: Boolean,
               dayPart: String?,
               airDate: Date?,
               episodeReleaseDate: Date?,
               episodeLength: Int?,
               videoTitle: String?,
               contentPlayDuration: Int,
               cposition: Int,
               videoNetwork: String = getVideoNetwork(),
               layout: OmnitureLayout? = null,
               module: OmnitureModule? = null,
               playlistName: String? = null,
               collectionName: String? = null) {

        val event = EventProperties().apply {
            put("is_live_flag", false)
            put("content_language", contentLanguage.valueOrNone())
            put("video_genre", genre.valueOrNone())
            put("video_show_name", showName.valueOrNone().reformat())
            put("video_prefix", prefix.valueOrNone())
            put("content_lock_flag", contentLock.valueOrNone())
            put("video_id_code", videoId)
            // A null track code is stored as "none", as in click.
            put("video_track_code", trackCode.valueOrNone())
            put("video_daypart", dayPart.valueOrNone())
            put("video_air_date", formatDate(airDate).valueOrNone())
            put("video_episode_release_date", formatDate(episodeReleaseDate).valueOrNone())
            put("video_episode_length", episodeLength.valueOrNone())
            put("video_episode_title", videoTitle.valueOrNone().reformat())
            put("digital_flag", digital)
            put("content_play_duration", contentPlayDuration)
            put("cposition", cposition)
            put("playlist_name", playlistName.valueOrNone())
            put("collection_name", collectionName.valueOrNone())

            putAll(buildLinkName(LINK, videoNetwork, "video resume", layout, module,
                    localStartSource = startSource, startSourceLayout = initialLayout, startSourceModule = initialModule,
                    startSourcePrefix = newVideoStartSource))
        }

        track(event, "f_video03")
    }
}
