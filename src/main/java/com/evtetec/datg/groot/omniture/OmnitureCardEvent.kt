package com.evtetec.datg.groot.omniture

import com.evtetec.datg.groot.EventProperties
import java.util.Date

/**
 * Analytics for an up-next card over a play session. The constructor fixes the values shared by
 * every event from this card. Each public method sends one event with its own code: appear
 * f_card01, videoClick f_card02, countdown f_card03, showClick f_card04 and simpleClick f_card05.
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

    /**
     * These properties become the defaults for every event this card sends. Each method then adds
     * its own values on top, and repeats cposition so that a per-call override can replace the
     * default.
     */
    init {
        with(EventProperties()) {
            put("video_play_type", playType.value)
            put("content_play_duration", OmnitureUtil.valueOrNone(duration))
            put("cposition", OmnitureUtil.valueOrNone(cposition))
            put("video_binge_play_count", bingePlayCount)
            // The card event always reports is_live_flag false. Nothing in this class sets it to
            // true.
            put("is_live_flag", false)
            setDefaults(this)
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
            videoNetwork: String? = OmnitureUtil.videoNetwork,
            cposition: Int = this.cposition
    ) {
        with(EventProperties()) {
            put("content_language", OmnitureUtil.valueOrNone(contentLanguage))
            put("video_genre", OmnitureUtil.valueOrNone(videoGenre))
            // In appear, the show, id and track come from the card's origin metadata, not from
            // upNextContentMetadata. The up-next values reach the event only through
            // continuous_play_from_to.
            put("video_show_name", OmnitureUtil.reformat(OmnitureUtil.valueOrNone(fromContentMetadata?.showName)))
            put("video_prefix", OmnitureUtil.valueOrNone(videoPrefix))
            put("content_lock_flag", OmnitureUtil.valueOrNone(contentLockFlag))
            put("video_id_code", OmnitureUtil.valueOrNone(fromContentMetadata?.videoId))
            put("video_track_code", OmnitureUtil.valueOrNone(fromContentMetadata?.trackCode))
            put("digital_flag", digitalFlag)
            put("video_content_type", OmnitureUtil.valueOrNone(videoContentType))
            put("video_daypart", OmnitureUtil.valueOrNone(videoDaypart))
            put("video_air_date", OmnitureUtil.valueOrNone(formatDate(airDate)))
            put("video_episode_release_date", OmnitureUtil.valueOrNone(formatDate(episodeReleaseDate)))
            put("video_episode_length", OmnitureUtil.valueOrNone(episodeLength))
            put("video_episode_title", OmnitureUtil.reformat(OmnitureUtil.valueOrNone(videoTitle)))
            // appear builds a page name, where the click and countdown events build a link name.
            // Its start source comes from a separate call that uses the initial layout and module
            // rather than the current ones.
            putAll(OmnitureUtil.buildPageName(videoNetwork, layout = layout, module = module, startSource = startSource))
            put("cposition", OmnitureUtil.valueOrNone(cposition))
            addContinuousPlay(this, fromContentMetadata, upNextContentMetadata)
            // The start source is keyed on initialLayout/initialModule, which may differ from the
            // layout and module passed to this call. That is how the first screen of a binge
            // session stays attributed after later cards.
            put("video_start_source", OmnitureUtil.buildLinkNameStartSource(videoNetwork, startSource, initialLayout, initialModule))
            // The appear event alone is tracked as a STATE. It is sent as "f_card01" even though
            // the class is built with the ACTION specifier.
            track(this, "f_card01", OmnitureEvent.Specifier.STATE)
        }
    }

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
            videoNetwork: String? = OmnitureUtil.videoNetwork,
            videoShowName: String? = toContentMetadata.showName,
            videoIdCode: String? = toContentMetadata.videoId,
            videoTrackCode: String? = toContentMetadata.trackCode,
            cposition: Int = this.cposition
    ) {
        with(EventProperties()) {
            put("content_language", OmnitureUtil.valueOrNone(contentLanguage))
            put("video_genre", OmnitureUtil.valueOrNone(videoGenre))
            // These three values are put as they are, with no valueOrNone or reformat, unlike in
            // appear. A caller who passes null here sends null instead of the none marker.
            put("video_show_name", videoShowName)
            put("video_prefix", OmnitureUtil.valueOrNone(videoPrefix))
            put("content_lock_flag", OmnitureUtil.valueOrNone(contentLockFlag))
            put("video_id_code", videoIdCode)
            put("video_track_code", videoTrackCode)
            put("digital_flag", digitalFlag)
            put("video_content_type", OmnitureUtil.valueOrNone(videoContentType))
            put("video_daypart", OmnitureUtil.valueOrNone(videoDaypart))
            put("video_air_date", OmnitureUtil.valueOrNone(formatDate(airDate)))
            put("video_episode_release_date", OmnitureUtil.valueOrNone(formatDate(episodeReleaseDate)))
            put("video_episode_length", OmnitureUtil.valueOrNone(episodeLength))
            put("video_episode_title", OmnitureUtil.reformat(OmnitureUtil.valueOrNone(videoTitle)))
            put("cposition", OmnitureUtil.valueOrNone(cposition))
            // The countdown's link name uses the fixed text "final countdown" where the click
            // events pass their ctaText.
            putAll(OmnitureUtil.buildLinkName("final countdown", videoNetwork, layout = layout, module = module, startSource = startSource, initialLayout = initialLayout, initialModule = initialModule))
            addContinuousPlay(this, fromContentMetadata, toContentMetadata)
            track(this, "f_card03", OmnitureEvent.Specifier.ACTION)
        }
    }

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
            videoNetwork: String? = OmnitureUtil.videoNetwork,
            videoShowName: String? = toContentMetadata.showName,
            videoIdCode: String? = toContentMetadata.videoId,
            videoTrackCode: String? = toContentMetadata.trackCode,
            cposition: Int = this.cposition
    ) {
        with(EventProperties()) {
            put("cta_text", ctaText)
            put("position_number", OmnitureUtil.valueOrNone(position))
            put("content_language", OmnitureUtil.valueOrNone(contentLanguage))
            put("video_genre", OmnitureUtil.valueOrNone(videoGenre))
            put("video_show_name", videoShowName)
            put("video_prefix", OmnitureUtil.valueOrNone(videoPrefix))
            put("content_lock_flag", OmnitureUtil.valueOrNone(contentLockFlag))
            put("video_id_code", videoIdCode)
            put("video_track_code", videoTrackCode)
            put("digital_flag", digitalFlag)
            put("video_content_type", OmnitureUtil.valueOrNone(videoContentType))
            put("video_daypart", OmnitureUtil.valueOrNone(videoDaypart))
            put("video_air_date", OmnitureUtil.valueOrNone(formatDate(airDate)))
            put("video_episode_release_date", OmnitureUtil.valueOrNone(formatDate(episodeReleaseDate)))
            put("video_episode_length", OmnitureUtil.valueOrNone(episodeLength))
            put("video_episode_title", OmnitureUtil.reformat(OmnitureUtil.valueOrNone(videoTitle)))
            put("cposition", OmnitureUtil.valueOrNone(cposition))
            putAll(OmnitureUtil.buildLinkName(ctaText, videoNetwork, layout = layout, module = module, startSource = startSource, initialLayout = initialLayout, initialModule = initialModule))
            addContinuousPlay(this, fromContentMetadata, toContentMetadata)
            track(this, "f_card02", OmnitureEvent.Specifier.ACTION)
        }
    }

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
            videoNetwork: String? = OmnitureUtil.videoNetwork,
            cposition: Int = this.cposition
    ) {
        with(EventProperties()) {
            put("cta_text", ctaText)
            put("position_number", OmnitureUtil.valueOrNone(position))
            put("content_language", OmnitureUtil.valueOrNone(contentLanguage))
            put("video_genre", OmnitureUtil.valueOrNone(videoGenre))
            // showClick sends no lock, date, episode or content-type fields, only the show-level
            // properties and the continuous-play pair.
            put("video_show_name", toContentMetadata.showName)
            put("video_prefix", OmnitureUtil.valueOrNone(videoPrefix))
            put("cposition", OmnitureUtil.valueOrNone(cposition))
            putAll(OmnitureUtil.buildLinkName(ctaText, videoNetwork, layout = layout, module = module, startSource = startSource, initialLayout = initialLayout, initialModule = initialModule))
            addContinuousPlay(this, fromContentMetadata, toContentMetadata)
            track(this, "f_card04", OmnitureEvent.Specifier.ACTION)
        }
    }

    @JvmOverloads
    fun simpleClick(
            layout: OmnitureLayout,
            module: OmnitureModule?,
            ctaText: String,
            position: Int?,
            toContentMetadata: OmnitureToMetadata,
            videoNetwork: String? = OmnitureUtil.videoNetwork,
            cposition: Int = this.cposition
    ) {
        with(EventProperties()) {
            // simpleClick sends only the CTA, the positions, the link name and the continuous-play
            // pair.
            put("cta_text", ctaText)
            put("position_number", OmnitureUtil.valueOrNone(position))
            put("cposition", OmnitureUtil.valueOrNone(cposition))
            putAll(OmnitureUtil.buildLinkName(ctaText, videoNetwork, layout = layout, module = module, startSource = startSource, initialLayout = initialLayout, initialModule = initialModule))
            addContinuousPlay(this, fromContentMetadata, toContentMetadata)
            track(this, "f_card05", OmnitureEvent.Specifier.ACTION)
        }
    }

    /**
     * Fills "continuous_play_from_to" from the card's origin and target videos. With no origin
     * metadata the value is the literal "none" and the target is not recorded at all. When the
     * origin exists, each of the six fields goes through valueOrNone first, so a missing field
     * inside either side does not drop the pair.
     */
    private fun addContinuousPlay(properties: EventProperties, from: OmnitureFromMetadata?, to: OmnitureToMetadata) {
        properties.put("continuous_play_from_to",
                from?.let {
                    OmnitureUtil.createContinuousPlayToString(
                            OmnitureUtil.reformat(OmnitureUtil.valueOrNone(it.showName)),
                            OmnitureUtil.valueOrNone(it.trackCode),
                            OmnitureUtil.valueOrNone(it.videoId),

                            OmnitureUtil.reformat(OmnitureUtil.valueOrNone(to.showName)),
                            OmnitureUtil.valueOrNone(to.trackCode),
                            OmnitureUtil.valueOrNone(to.videoId)
                    )
                } ?: "none"
        )
    }
}
