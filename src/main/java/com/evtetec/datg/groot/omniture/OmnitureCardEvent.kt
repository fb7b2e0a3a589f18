/*
 * Records card interactions for analytics. Each public method fills a fresh EventProperties set
 * with video and content fields, adds a continuous-play pair built from the constructor's source
 * metadata and the given target metadata, and passes the set to track with its own code. The
 * constructor fixes the shared context: start source, card position, binge count, and the initial
 * layout and module. It also stores a base property set in defaults. appear is sent as a STATE
 * event built around a page name, while the four click and countdown methods send ACTION events
 * built around a link name.
 */
package com.evtetec.datg.groot.omniture

import com.evtetec.datg.groot.EventProperties
import java.util.Date

/**
 * The event is named "card_event" with ACTION as its base specifier. fromContentMetadata,
 * startSource, cposition, initialLayout and initialModule are kept as fields so every tracking
 * method can reuse them. startSource falls back to MANUAL when not given.
 */
class OmnitureCardEvent(
        layout: OmnitureLayout,
        module: OmnitureModule?,
        val fromContentMetadata: OmnitureFromMetadata?,
        playType: OmniturePlayType,
        val startSource: OmnitureVideoStartSource = OmnitureVideoStartSource.MANUAL,
        duration: Int?,
        private val cposition: Int,
        bingePlayCount: Int,
        private val initialLayout: OmnitureLayout? = null,
        private val initialModule: OmnitureModule? = null
) : OmnitureLogEvent("card_event", OmnitureEvent.Specifier.ACTION) {

    init {
        // Builds the base set once, at construction: play type, duration, card position, binge
        // count and a live flag that is always false for this event. The finished set is then
        // stored in defaults.
        with(EventProperties()) {
            put("video_play_type", playType.value)
            put("content_play_duration", duration.valueOrNone())
            put("cposition", cposition.valueOrNone())
            put("video_binge_play_count", bingePlayCount)
            put("is_live_flag", false)
            defaults = this
        }
    }

    @JvmOverloads
    fun appear(
            layout: OmnitureLayout,
            module: OmnitureModule?,
            contentLanguage: String?,
            videoGenre: String?,
            videoPrefix: String?,
            upNextContentMetadata: OmnitureToMetadata,
            contentLockFlag: Boolean?,
            digitalFlag: Boolean,
            videoContentType: String?,
            videoDaypart: String?,
            airDate: Date?,
            episodeReleaseDate: Date?,
            episodeLength: Int,
            videoTitle: String,
            videoNetwork: String? = getVideoNetwork(),
            cposition: Int = this.cposition
    ) {
        with(EventProperties()) {
            put("content_language", contentLanguage.valueOrNone())
            put("video_genre", videoGenre.valueOrNone())
            // Show name, video id and track code here come from fromContentMetadata rather than
            // from a target. When fromContentMetadata is null, the safe call gives null, which is
            // then passed to valueOrNone.
            put("video_show_name", ((fromContentMetadata?.showName).valueOrNone()).reformat())
            put("video_prefix", videoPrefix.valueOrNone())
            put("content_lock_flag", contentLockFlag.valueOrNone())
            put("video_id_code", (fromContentMetadata?.videoId).valueOrNone())
            put("video_track_code", (fromContentMetadata?.trackCode).valueOrNone())
            put("digital_flag", digitalFlag)
            put("video_content_type", videoContentType.valueOrNone())
            put("video_daypart", videoDaypart.valueOrNone())
            put("video_air_date", formatDate(airDate).valueOrNone())
            put("video_episode_release_date", formatDate(episodeReleaseDate).valueOrNone())
            put("video_episode_length", episodeLength.valueOrNone())
            put("video_episode_title", videoTitle.valueOrNone().reformat())
            // Unlike the other methods, appear builds a page name instead of a link name, from the
            // current layout and module together with the start source.
            putAll(buildPageName(videoNetwork, layout = layout, module = module, localStartSource = startSource))
            put("cposition", cposition.valueOrNone())
            addContinuousPlay(this, fromContentMetadata, upNextContentMetadata)
            // The start source is built from the constructor's initialLayout and initialModule
            // rather than from the layout and module passed to this call, so the two may differ.
            put("video_start_source", buildLinkNameStartSource(videoNetwork, startSource, initialLayout, initialModule))
            // Sent as a STATE event with code f_card01; every other method here sends ACTION.
            track(this, "f_card01", OmnitureEvent.Specifier.STATE)
        }
    }

    /**
     * The link name uses the fixed text "final countdown" rather than caller-supplied CTA text.
     * Show name, video id and track code default to the values in toContentMetadata and can be
     * overridden per call.
     */
    @JvmOverloads
    fun countdown(
            layout: OmnitureLayout,
            module: OmnitureModule?,
            contentLanguage: String?,
            videoGenre: String?,
            videoPrefix: String?,
            toContentMetadata: OmnitureToMetadata,
            contentLockFlag: Boolean?,
            digitalFlag: Boolean,
            videoContentType: String?,
            videoDaypart: String?,
            airDate: Date?,
            episodeReleaseDate: Date?,
            episodeLength: Int?,
            videoTitle: String,
            videoNetwork: String? = getVideoNetwork(),
            videoShowName: String? = toContentMetadata.showName,
            videoIdCode: String? = toContentMetadata.videoId,
            videoTrackCode: String? = toContentMetadata.trackCode,
            cposition: Int = this.cposition
    ) {
        with(EventProperties()) {
            put("content_language", contentLanguage.valueOrNone())
            put("video_genre", videoGenre.valueOrNone())
            // These three values are put without valueOrNone or reformat, so a null taken from
            // toContentMetadata reaches put unchanged. appear, by contrast, passes the same fields
            // through valueOrNone.
            put("video_show_name", videoShowName)
            put("video_prefix", videoPrefix.valueOrNone())
            put("content_lock_flag", contentLockFlag.valueOrNone())
            put("video_id_code", videoIdCode)
            put("video_track_code", videoTrackCode)
            put("digital_flag", digitalFlag)
            put("video_content_type", videoContentType.valueOrNone())
            put("video_daypart", videoDaypart.valueOrNone())
            put("video_air_date", formatDate(airDate).valueOrNone())
            put("video_episode_release_date", formatDate(episodeReleaseDate).valueOrNone())
            put("video_episode_length", episodeLength.valueOrNone())
            put("video_episode_title", videoTitle.valueOrNone().reformat())
            put("cposition", cposition.valueOrNone())
            // The link name receives both the current layout and module and the constructor's
            // initial ones. Sent with code f_card03.
            putAll(buildLinkName("final countdown", videoNetwork, layout = layout, module = module, localStartSource = startSource, startSourceLayout = initialLayout, startSourceModule = initialModule))
            addContinuousPlay(this, fromContentMetadata, toContentMetadata)
            track(this, "f_card03", OmnitureEvent.Specifier.ACTION)
        }
    }

    /**
     * Carries the same fields as countdown plus cta_text and position_number, and the CTA text
     * also names the link. Sent with code f_card02.
     */
    @JvmOverloads
    fun videoClick(
            layout: OmnitureLayout,
            module: OmnitureModule?,
            ctaText: String,
            position: Int?,
            contentLanguage: String?,
            videoGenre: String?,
            videoPrefix: String?,
            toContentMetadata: OmnitureToMetadata,
            contentLockFlag: Boolean?,
            digitalFlag: Boolean,
            videoContentType: String?,
            videoDaypart: String?,
            airDate: Date?,
            episodeReleaseDate: Date?,
            episodeLength: Int?,
            videoTitle: String,
            videoNetwork: String? = getVideoNetwork(),
            videoShowName: String? = toContentMetadata.showName,
            videoIdCode: String? = toContentMetadata.videoId,
            videoTrackCode: String? = toContentMetadata.trackCode,
            cposition: Int = this.cposition
    ) {
        with(EventProperties()) {
            put("cta_text", ctaText)
            put("position_number", position.valueOrNone())
            put("content_language", contentLanguage.valueOrNone())
            put("video_genre", videoGenre.valueOrNone())
            put("video_show_name", videoShowName)
            put("video_prefix", videoPrefix.valueOrNone())
            put("content_lock_flag", contentLockFlag.valueOrNone())
            put("video_id_code", videoIdCode)
            put("video_track_code", videoTrackCode)
            put("digital_flag", digitalFlag)
            put("video_content_type", videoContentType.valueOrNone())
            put("video_daypart", videoDaypart.valueOrNone())
            put("video_air_date", formatDate(airDate).valueOrNone())
            put("video_episode_release_date", formatDate(episodeReleaseDate).valueOrNone())
            put("video_episode_length", episodeLength.valueOrNone())
            put("video_episode_title", videoTitle.valueOrNone().reformat())
            put("cposition", cposition.valueOrNone())
            putAll(buildLinkName(ctaText, videoNetwork, layout = layout, module = module, localStartSource = startSource, startSourceLayout = initialLayout, startSourceModule = initialModule))
            addContinuousPlay(this, fromContentMetadata, toContentMetadata)
            track(this, "f_card02", OmnitureEvent.Specifier.ACTION)
        }
    }

    /**
     * A lighter click with only language, genre, prefix and the target's show name: no video id,
     * dates or flags. Sent with code f_card04.
     */
    @JvmOverloads
    fun showClick(
            layout: OmnitureLayout,
            module: OmnitureModule?,
            ctaText: String,
            position: Int?,
            contentLanguage: String?,
            videoGenre: String?,
            videoPrefix: String?,
            toContentMetadata: OmnitureToMetadata,
            videoNetwork: String? = getVideoNetwork(),
            cposition: Int = this.cposition
    ) {
        with(EventProperties()) {
            put("cta_text", ctaText)
            put("position_number", position.valueOrNone())
            put("content_language", contentLanguage.valueOrNone())
            put("video_genre", videoGenre.valueOrNone())
            // The show name is read straight from toContentMetadata with no per-call override and
            // no valueOrNone.
            put("video_show_name", toContentMetadata.showName)
            put("video_prefix", videoPrefix.valueOrNone())
            put("cposition", cposition.valueOrNone())
            putAll(buildLinkName(ctaText, videoNetwork, layout = layout, module = module, localStartSource = startSource, startSourceLayout = initialLayout, startSourceModule = initialModule))
            addContinuousPlay(this, fromContentMetadata, toContentMetadata)
            track(this, "f_card04", OmnitureEvent.Specifier.ACTION)
        }
    }

    /**
     * The smallest record: CTA text, two positions, the link name and the continuous-play pair,
     * sent as f_card05. toContentMetadata is still required because the continuous-play pair reads
     * it.
     */
    @JvmOverloads
    fun simpleClick(
            layout: OmnitureLayout,
            module: OmnitureModule?,
            ctaText: String,
            position: Int?,
            toContentMetadata: OmnitureToMetadata,
            videoNetwork: String? = getVideoNetwork(),
            cposition: Int = this.cposition
    ) {
        with(EventProperties()) {
            put("cta_text", ctaText)
            put("position_number", position.valueOrNone())
            // Two positions are recorded: position_number from the caller, which may be null, and
            // cposition, which defaults to the constructor value.
            put("cposition", cposition.valueOrNone())
            putAll(buildLinkName(ctaText, videoNetwork, layout = layout, module = module, localStartSource = startSource, startSourceLayout = initialLayout, startSourceModule = initialModule))
            addContinuousPlay(this, fromContentMetadata, toContentMetadata)
            track(this, "f_card05", OmnitureEvent.Specifier.ACTION)
        }
    }

    /**
     * Puts continuous_play_from_to into the given set. When from is present, six parts go to
     * createContinuousPlayToString: show name, track code and video id for the source, then the
     * same three for the target, with both show names reformatted. When from is null, the key gets
     * the literal "none". For example, a card built with fromContentMetadata = null records
     * continuous_play_from_to = "none" whatever the target.
     */
    private fun addContinuousPlay(properties: EventProperties, from: OmnitureFromMetadata?, to: OmnitureToMetadata) {
        properties.put("continuous_play_from_to",
                from?.let {
                    createContinuousPlayToString(
                            it.showName.valueOrNone().reformat(),
                            it.trackCode.valueOrNone(),
                            it.videoId.valueOrNone(),

                            to.showName.valueOrNone().reformat(),
                            to.trackCode.valueOrNone(),
                            to.videoId.valueOrNone()
                    )
                } ?: "none"
        )
    }
}
