/*
 * Records clicks on search results as action events, with one tag per result kind: f_search01 for
 * a show, f_search02 for a video, f_search03 for a game and f_search04 for a collection. The
 * search keyword is set once, as defaults, when the instance is built. Each public method fills a
 * new EventProperties with its kind's fields and passes it to trackResult. trackResult adds
 * link-name properties built from the result name, network, search section, layout and module,
 * then sends the event under the method's tag.
 */
package com.evtetec.datg.groot.omniture

import com.evtetec.datg.groot.EventProperties

/**
 * Event model for `search_event` events: a click on a search result. Every event of one instance
 * carries its search keyword.
 */
class OmnitureSearchEvent(searchTerm: String?) : OmnitureLogEvent("search_event", OmnitureEvent.Specifier.ACTION) {

    /**
     * Nothing in this class sets defaults again, so every event this instance tracks keeps the
     * keyword given at construction.
     */
    init {
        defaults = EventProperties().apply {
            put("search_keyword", searchTerm.valueOrNone())
        }
    }

    @Suppress("LongParameterList")
    fun searchInteractionShow(
        layout: OmnitureLayout,
        module: OmnitureModule?,
        language: String?,
        genre: String?,
        shortTitle: String,
        channel: String?,
        collectionName: String?,
        collectionPosition: Int,
        networkName: String?,
        searchSection: String?
    ) {
        // position_number goes in as the raw Int without valueOrNone; every other field passes
        // through valueOrNone, and the show name is also reformatted.
        val properties = EventProperties().apply {
            put("content_language", language.valueOrNone())
            put("video_genre", genre.valueOrNone())
            put("video_show_name", shortTitle.valueOrNone().reformat())
            put("video_prefix", channel.valueOrNone())
            put("collection_name", collectionName.valueOrNone())
            put("position_number", collectionPosition)
        }
        // The show's shortTitle serves both as a property above and as the result name of the
        // link.
        trackResult("f_search01", properties, shortTitle, layout, module, networkName, searchSection)
    }

    @Suppress("LongParameterList")
    fun searchInteractionCollection(
        layout: OmnitureLayout,
        module: OmnitureModule?,
        language: String?,
        genre: String?,
        shortTitle: String?,
        channel: String?,
        collectionName: String?,
        collectionPosition: Int,
        networkName: String?,
        searchSection: String?
    ) {
        // Unlike a show, a collection puts no video_show_name, and its shortTitle, nullable here,
        // is used only for the link name.
        val properties = EventProperties().apply {
            put("content_language", language.valueOrNone())
            put("video_genre", genre.valueOrNone())
            put("video_prefix", channel.valueOrNone())
            put("collection_name", collectionName.valueOrNone())
            put("position_number", collectionPosition)
        }
        trackResult("f_search04", properties, shortTitle, layout, module, networkName, searchSection)
    }

    @Suppress("LongParameterList")
    fun searchInteractionGame(
        layout: OmnitureLayout,
        module: OmnitureModule?,
        shortTitle: String,
        title: String?,
        channel: String?,
        isGated: Boolean?,
        collectionTitle: String?,
        networkName: String?,
        searchSection: String?,
        genre: String?
    ) {
        // A game carries its title as game_name while the link name uses shortTitle; its genre is
        // reformatted, unlike video_genre in the other kinds.
        val properties = EventProperties().apply {
            put("game_name", title.valueOrNone())
            put("game_genre", genre.valueOrNone().reformat())
            put("video_prefix", channel.valueOrNone())
            put("content_lock_flag", isGated.valueOrNone())
            put("collection_name", collectionTitle.valueOrNone())
        }
        trackResult("f_search03", properties, shortTitle, layout, module, networkName, searchSection)
    }

    @Suppress("LongParameterList")
    fun searchInteractionVideo(
        layout: OmnitureLayout,
        module: OmnitureModule?,
        language: String?,
        genre: String?,
        shortTitle: String,
        channel: String?,
        isGated: Boolean?,
        videoId: String?,
        trackCode: String?,
        videoType: String?,
        isDigitalOnly: Boolean?,
        dayPart: String?,
        airTime: String?,
        isoAirDate: String?,
        duration: Int?,
        title: String?,
        videoTitle: String,
        collectionTitle: String?,
        networkName: String?,
        searchSection: String?
    ) {
        // Episode title and show name are reformatted; the air time, release date and duration go
        // in through valueOrNone only.
        val properties = EventProperties().apply {
            put("content_language", language.valueOrNone())
            put("video_genre", genre.valueOrNone())
            put("video_show_name", shortTitle.valueOrNone().reformat())
            put("video_prefix", channel.valueOrNone())
            put("content_lock_flag", isGated.valueOrNone())
            put("video_id_code", videoId.valueOrNone())
            put("video_track_code", trackCode.valueOrNone())
            put("video_content_type", videoType.valueOrNone())
            put("digital_flag", isDigitalOnly.valueOrNone())
            put("video_daypart", dayPart.valueOrNone())
            put("video_air_date", airTime.valueOrNone())
            put("video_episode_release_date", isoAirDate.valueOrNone())
            put("video_episode_length", duration.valueOrNone())
            put("video_episode_title", videoTitle.valueOrNone().reformat())
            put("collection_name", collectionTitle.valueOrNone())
        }
        // The link name for a video is built from title, not from shortTitle or videoTitle.
        trackResult("f_search02", properties, title, layout, module, networkName, searchSection)
    }

    /**
     * The link name is the result's name, with the search section as its suffix.
     */
    @Suppress("LongParameterList")
    private fun trackResult(
        tagId: String,
        properties: EventProperties,
        resultName: String?,
        layout: OmnitureLayout,
        module: OmnitureModule?,
        networkName: String?,
        searchSection: String?
    ) {
        // The link-name properties are added after the caller's own keys, so the map that reaches
        // track holds both sets.
        properties.putAll(buildLinkName(resultName.valueOrNone().reformat(), networkName, searchSection, layout, module))
        track(properties, tagId)
    }
}
