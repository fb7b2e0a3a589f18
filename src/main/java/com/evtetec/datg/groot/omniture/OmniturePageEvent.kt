/*
 * Turns screen appearances and user taps into analytics records. Each public method builds a fresh
 * EventProperties from its arguments, merges in a name map from buildPageName or buildLinkName,
 * and passes the result to track with an event code and a specifier. Every method that tracks with
 * STATE uses only buildPageName. Every ACTION method uses buildLinkName, and categoryRowClick and
 * epgInteractionClick also add a page name. The class keeps no fields of its own, so calls can
 * come in any order. The only outside state read is getVideoNetwork(), evaluated at each call that
 * omits videoNetwork, and getGlobalData(), which can change the event code.
 */
package com.evtetec.datg.groot.omniture

import com.evtetec.datg.groot.EventProperties

import java.util.Date

/**
 * The constructor fixes the event name "page_event" and an ACTION specifier, and forwards the
 * optional clock unchanged to OmnitureLogEvent. Each method still passes its own specifier to
 * track, so STATE events are reported too.
 */
internal class OmniturePageEvent(clock: (() -> Long)? = null) : OmnitureLogEvent("page_event", OmnitureEvent.Specifier.ACTION, clock) {

    /**
     * mirroringType becomes the link argument of buildLinkName, and no other fields are added, so
     * the event carries only link-name keys under code f_mirror01. Omitting videoNetwork reads
     * getVideoNetwork() at call time, while passing null explicitly sends null instead.
     */
    fun castConnection(layout: OmnitureLayout, module: OmnitureModule?, mirroringType: String, videoNetwork: String? = getVideoNetwork()) {
        val eventProperties = EventProperties()
        // Despite its name, this holds the link-name map, not a page-name map.
        val pageName = buildLinkName(mirroringType, videoNetwork, layout = layout, module = module)
        eventProperties.putAll(pageName)
        track(eventProperties, "f_mirror01", OmnitureEvent.Specifier.ACTION)
    }


    /**
     * ctaText feeds four places: the raw cta_text field, channel_category through valueOrNone, and
     * both the first and third arguments of buildLinkName. The event carries link names and a page
     * name together under code f_click05a.
     */
    fun categoryRowClick(layout: OmnitureLayout, module: OmnitureModule?, ctaText: String, liveStreamName: String, showName: String? = null,
                         featureTileCount: Int? = null) {
        val eventProperties = EventProperties()
        eventProperties.put("cta_text", ctaText)
        // The result of valueOrNone is what gets reformatted, so a missing show name also passes
        // through reformat.
        eventProperties.put("video_show_name", showName.valueOrNone().reformat())
        eventProperties.put("feature_tile_count", featureTileCount.valueOrNone())
        eventProperties.put("channel_category", ctaText.valueOrNone())
        // liveStreamName is a non-null parameter, so it is reformatted directly without
        // valueOrNone.
        eventProperties.put("live_stream_name", liveStreamName.reformat())

        // Like the page name below, the link names here take getVideoNetwork() directly.
        val linkNames = buildLinkName(ctaText, getVideoNetwork(), ctaText, layout, module)
        eventProperties.putAll(linkNames)

        // No videoNetwork parameter exists on this method, so the page name always uses the value
        // currently held in getVideoNetwork().
        val pageName = buildPageName(videoNetworkBase = getVideoNetwork(), layout = layout, module = module)
        eventProperties.putAll(pageName)

        track(eventProperties, "f_click05a", OmnitureEvent.Specifier.ACTION)
    }

    /**
     * subPage does two jobs: it selects the event code and becomes pageNameKey for buildPageName.
     * For example, subPage "featured" gives code f_page02a with that key, and null gives f_page02
     * with no key.
     */
    fun collectionAppear(layout: OmnitureLayout, module: OmnitureModule?, collectionName: String,
                         playlistName: String?, subPage: String? = null, videoNetwork: String? = getVideoNetwork()) {
        val pageCode = if (subPage != null) "f_page02a" else "f_page02"
        val eventProperties = EventProperties()
        eventProperties.put("collection_name", collectionName)
        eventProperties.put("playlist_name", playlistName.valueOrNone())

        val pageName = buildPageName(videoNetwork, pageNameKey = subPage, layout = layout, module = module)
        eventProperties.putAll(pageName)

        track(eventProperties, pageCode, OmnitureEvent.Specifier.STATE)
    }

    /**
     * Because videoNetwork is the first parameter and has a default, a caller that omits it must
     * pass the later arguments by name.
     */
    fun collectionClick(videoNetwork: String? = getVideoNetwork(),
                        layout: OmnitureLayout,
                        module: OmnitureModule?,
                        ctaText: String,
                        positionNumber: Int?,
                        collectionName: String?,
                        contentLanguage: String?,
                        videoGenre: String?,
                        linkTag: String? = null,
                        isHero: Boolean = false
    ) {
        val eventProperties = EventProperties()
        eventProperties.put("cta_text", ctaText.valueOrNone())
        eventProperties.put("position_number", positionNumber.valueOrNone())
        eventProperties.put("collection_name", collectionName.valueOrNone())
        eventProperties.put("content_language", contentLanguage.valueOrNone())
        eventProperties.put("video_genre", videoGenre.valueOrNone())

        // Both vals are assigned in each branch below, so the compiler guarantees that track
        // always receives a code.
        val code: String
        val linkName: Map<String, Any?>
        // Hero tiles use the collection name as the link and ctaText after valueOrNone as the
        // suffix, under code f_click01a. Other tiles use the fixed link "tile" and the reformatted
        // ctaText, under f_click02a. For example, collectionName "Drama" with isHero true links on
        // "Drama". The same call with isHero false links on "tile".
        if (isHero) {
            linkName = buildLinkName(
                link = collectionName.valueOrNone(),
                videoNetwork = videoNetwork,
                customLinkSuffix = ctaText.valueOrNone(),
                layout = layout,
                module = module,
                pageNameKey = linkTag)
            eventProperties.putAll(linkName)
            code = "f_click01a"
        } else {
            linkName = buildLinkName(
                link = "tile",
                videoNetwork = videoNetwork,
                customLinkSuffix = ctaText.reformat(),
                layout = layout,
                module = module,
                pageNameKey = linkTag
            )
            eventProperties.putAll(linkName)
            code = "f_click02a"
        }

        track(eventProperties, code, OmnitureEvent.Specifier.ACTION)
    }

    /**
     * module is non-null here because module.title is read directly for section_page. ctaText also
     * becomes the longName of the page name.
     */
    @Suppress("LongParameterList")
    fun detailAppear(layout: OmnitureLayout, module: OmnitureModule, contentLanguage: String?,
                     videoGenre: String?, showName: String?, videoPrefix: String?, ctaText: String,
                     contentLock: Boolean?, videoId: String, videoTrackCode: String?, digital: Boolean,
                     videoContentType: String?, videoDaypart: String?, airDate: Date?, episodeReleaseDate: Date?,
                     episodeLength: Int?, videoTitle: String,
                     videoNetwork: String? = getVideoNetwork()) {
        val eventProperties = EventProperties()
        eventProperties.put("content_language", contentLanguage.valueOrNone())
        eventProperties.put("video_genre", videoGenre.valueOrNone())
        eventProperties.put("video_show_name", showName.valueOrNone().reformat())
        eventProperties.put("video_prefix", videoPrefix.valueOrNone())
        eventProperties.put("cta_text", ctaText)
        eventProperties.put("section_page", module.title)
        eventProperties.put("content_lock_flag", contentLock.valueOrNone())
        eventProperties.put("video_id_code", videoId)
        eventProperties.put("video_track_code", videoTrackCode.valueOrNone())
        // This method always records is_live_flag as false.
        eventProperties.put("is_live_flag", false)
        eventProperties.put("digital_flag", digital)
        eventProperties.put("video_content_type", videoContentType.valueOrNone())
        eventProperties.put("video_daypart", videoDaypart.valueOrNone())
        eventProperties.put("video_air_date", formatDate(airDate).valueOrNone())
        eventProperties.put("video_episode_release_date", formatDate(episodeReleaseDate).valueOrNone())
        eventProperties.put("video_episode_length", episodeLength.valueOrNone())
        eventProperties.put("video_episode_title", videoTitle.valueOrNone().reformat())

        val pageName = buildPageName(videoNetwork, longName = ctaText, layout = layout, module = module)
        eventProperties.putAll(pageName)

        // The "a" code is chosen only when the app name is "abc" and the network differs from
        // "abc". For example, app "abc" with network "xyz" gives f_page04a. App "abc" with network
        // "abc" or null gives f_page04. A null getGlobalData() makes the comparison false, which
        // also gives f_page04.
        val pageEventCode = if (getGlobalData()?.appName == "abc" && isCrossBrand(videoNetwork)) "f_page04a" else "f_page04"
        track(eventProperties, pageEventCode, OmnitureEvent.Specifier.STATE)
    }

    /**
     * Combines the click details with every field of videoContentMetadata, then adds link names
     * and a page name under code f_click05b. Optional arguments left out still produce their keys,
     * each through valueOrNone.
     */
    fun epgInteractionClick(layout: OmnitureLayout, module: OmnitureModule?, ctaText: String,
                           videoContentMetadata: OmnitureVideoContentMetadata, timing: OmnitureEpisodeTiming? = null, clickType: String? = null, channelCategory: String? = null,
                           progressLoadAt: Int? = null, airDate: Date? = null, lockStatus: OmnitureLiveLockStatus? = null, liveStreamName: String? = null, collectionName: String? = null,
                           videoNetwork: String? = getVideoNetwork()) {
        val eventProperties = EventProperties()

        eventProperties.put("cta_text", ctaText)
        eventProperties.put("channel_category", channelCategory.valueOrNone())
        eventProperties.put("video_progress_load_at", progressLoadAt.valueOrNone())
        // A null lockStatus skips the let, so valueOrNone receives null. Otherwise it receives the
        // result of toContentLockStatus().
        eventProperties.put("content_lock_status", (lockStatus?.let { it.toContentLockStatus() }).valueOrNone())
        eventProperties.put("collection_name", collectionName.valueOrNone())
        // This value does not go through valueOrNone, unlike the neighbouring fields, so a missing
        // stream name is put as null.
        eventProperties.put("live_stream_name", liveStreamName?.let { it.reformat() })
        eventProperties.put("type_of_click", clickType.valueOrNone())
        eventProperties.put("scheduled_air_date", formatDate(airDate).valueOrNone())

        eventProperties.put("content_language", videoContentMetadata.language.valueOrNone())
        eventProperties.put("video_genre", videoContentMetadata.genre.valueOrNone())
        eventProperties.put("video_show_name", videoContentMetadata.showName.valueOrNone())
        eventProperties.put("video_prefix", videoContentMetadata.prefix.valueOrNone())
        eventProperties.put("content_lock_flag", videoContentMetadata.contentLock.valueOrNone())
        eventProperties.put("video_id_code", videoContentMetadata.videoId.valueOrNone())
        eventProperties.put("video_track_code", videoContentMetadata.trackCode.valueOrNone())
        eventProperties.put("digital_flag", videoContentMetadata.digital.valueOrNone())
        eventProperties.put("video_content_type", videoContentMetadata.contentType.valueOrNone())
        eventProperties.put("video_daypart", videoContentMetadata.dayPart.valueOrNone())
        eventProperties.put("video_air_date", formatDate(videoContentMetadata.airDate).valueOrNone())
        eventProperties.put("video_episode_title", videoContentMetadata.episodeTitle.valueOrNone())
        eventProperties.put("episode_number", videoContentMetadata.episodeNumber.valueOrNone())

        // Follows the same null path as content_lock_status, using toEpisodeTimingStatus().
        eventProperties.put("episode_timing", (timing?.let { it.toEpisodeTimingStatus() }).valueOrNone())

        // The link names use the videoNetwork argument, so they can differ from the page name
        // built below.
        val linkNames = buildLinkName(ctaText, videoNetwork, ctaText, layout, module)
        eventProperties.putAll(linkNames)

        // The page name takes getVideoNetwork() here, not the videoNetwork argument, so a
        // caller's override changes only the link names built above.
        val pageName = buildPageName(videoNetworkBase = getVideoNetwork(), layout = layout, module = module)
        eventProperties.putAll(pageName)

        track(eventProperties, "f_click05b", OmnitureEvent.Specifier.ACTION)
    }

    /**
     * Hero clicks link on the fixed text "hero" under code f_click01a. Other clicks link on
     * gameName and ctaText joined by a colon under f_click04. For example, "trivia" and "play"
     * give "trivia:play". Both paths still record cta_text and game_name as separate fields.
     */
    @Suppress("LongParameterList")
    fun gameClick(layout: OmnitureLayout, module: OmnitureModule?, ctaText: String, positionNumber: Int?, collectionName: String?,
                  playlistName: String?, showName: String?, videoPrefix: String?, contentLock: Boolean?, gameName: String,
                  videoNetwork: String? = getVideoNetwork(),
                  gameGenre: String? = null, isHero: Boolean = false) {
        val eventProperties = EventProperties()
        eventProperties.put("cta_text", ctaText)
        eventProperties.put("position_number", positionNumber.valueOrNone())
        eventProperties.put("collection_name", collectionName.valueOrNone())
        eventProperties.put("playlist_name", playlistName.valueOrNone())
        eventProperties.put("video_show_name", showName.valueOrNone().reformat())
        eventProperties.put("video_prefix", videoPrefix.valueOrNone())
        eventProperties.put("content_lock_flag", contentLock.valueOrNone())
        // As with the show name, the valueOrNone result is reformatted.
        eventProperties.put("game_genre", gameGenre.valueOrNone().reformat())
        eventProperties.put("game_name", gameName)

        val code: String
        val linkName: Map<String, Any?>
        if (isHero) {
            linkName = buildLinkName("hero", videoNetwork, module = module, layout = layout)
            eventProperties.putAll(linkName)
            code = "f_click01a"
        } else {
            linkName = buildLinkName("$gameName:$ctaText", videoNetwork, layout = layout, module = module)
            eventProperties.putAll(linkName)
            code = "f_click04"
        }

        track(eventProperties, code, OmnitureEvent.Specifier.ACTION)
    }

    /**
     * There are no layout or module arguments. identifier, "home" by default, is the longName and
     * subPage is the pageNameKey. The code stays f_home01 whether or not subPage is set, unlike
     * collectionAppear.
     */
    fun homeAppear(videoNetwork: String? = getVideoNetwork(), identifier: String = "home", subPage: String? = null) {
        val eventProperties = EventProperties()

        val pageNameMap = buildPageName(videoNetwork, longName = identifier, pageNameKey = subPage)
        eventProperties.putAll(pageNameMap)

        track(eventProperties, "f_home01", OmnitureEvent.Specifier.STATE)
    }

    /**
     * The base fields are always recorded. The four on-now fields are added only when onNow is
     * true. videoPrefix serves both as the video_prefix field and as the pageName of the link
     * names. The code f_click05 is shared with notificationClick.
     */
    @Suppress("LongParameterList")
    fun liveStreamClick(layout: OmnitureLayout, module: OmnitureModule?, ctaText: String,
                        positionNumber: Int?, videoNetwork: String? = getVideoNetwork(), linkTag: String? = null,
                        collectionName: String? = null, contentLanguage: String? = null,
                        videoPrefix: String? = null, videoGenre: String? = null, showName: String? = null,
                        videoId: String? = null, liveFlag: Boolean? = null, videoContentType: String? = null,
                        videoDaypart: String? = null, airDate: Date? = null, episodeTitle: String? = null, episodeNumber: String? = null,
                        onNow: Boolean = false, featureTileCount: Int? = null, liveLockStatus: OmnitureLiveLockStatus? = null,
                        scheduledAirDate: Date? = null) {
        val eventProperties = EventProperties()
        eventProperties.put("cta_text", ctaText)
        eventProperties.put("position_number", positionNumber.valueOrNone())
        eventProperties.put("collection_name", collectionName.valueOrNone())
        eventProperties.put("content_language", contentLanguage.valueOrNone())
        eventProperties.put("video_genre", videoGenre.valueOrNone())
        eventProperties.put("video_show_name", showName.valueOrNone())
        eventProperties.put("video_id_code", videoId.valueOrNone())
        eventProperties.put("is_live_flag", liveFlag.valueOrNone())
        eventProperties.put("video_content_type", videoContentType.valueOrNone())
        eventProperties.put("video_daypart", videoDaypart.valueOrNone())
        eventProperties.put("video_air_date", formatDate(airDate).valueOrNone())
        eventProperties.put("video_episode_title", episodeTitle.valueOrNone())
        eventProperties.put("episode_number", episodeNumber.valueOrNone())
        eventProperties.put("video_prefix", videoPrefix.valueOrNone())

        // With onNow false these keys are absent, not placeholders. A featureTileCount of 3 passed
        // with onNow false is dropped.
        if (onNow) {
            eventProperties.put("feature_tile_count", featureTileCount.valueOrNone())
            eventProperties.put("episode_timing", "on now")
            // The lock status here is read through its value property, while the other methods map
            // it with toContentLockStatus().
            eventProperties.put("live_lock_status", (liveLockStatus?.value).valueOrNone())
            eventProperties.put("scheduled_air_date", formatDate(scheduledAirDate).valueOrNone())
        }

        val linkNames = buildLinkName(ctaText, videoNetwork, layout = layout, module = module, pageNameKey = linkTag, pageName = videoPrefix)
        eventProperties.putAll(linkNames)

        track(eventProperties, "f_click05", OmnitureEvent.Specifier.ACTION)
    }

    /**
     * The page name uses the videoNetwork argument, so an override changes it, unlike in
     * epgInteractionClick. The lock status is read only from lockStatus, not from the metadata.
     */
    @Suppress("LongParameterList")
    fun liveTvAppear(layout: OmnitureLayout, module: OmnitureModule?,
                     videoContentMetadata: OmnitureVideoContentMetadata, featureTileCount: Int? = null, channelCategory: String? = null,
                     progressLoadAt: Int? = null, airDate: Date? = null, lockStatus: OmnitureLiveLockStatus? = null,
                     collectionName: String? = null, videoNetwork: String? = getVideoNetwork()) {

        val eventProperties = EventProperties()
        eventProperties.put("feature_tile_count", featureTileCount.valueOrNone())
        eventProperties.put("channel_category", channelCategory.valueOrNone())
        eventProperties.put("video_progress_load_at", progressLoadAt.valueOrNone())
        eventProperties.put("scheduled_air_date", formatDate(airDate).valueOrNone())
        eventProperties.put("collection_name", collectionName.valueOrNone())
        eventProperties.put("content_lock_status", (lockStatus?.let { it.toContentLockStatus() }).valueOrNone())

        eventProperties.put("content_language", videoContentMetadata.language.valueOrNone())
        eventProperties.put("video_genre", videoContentMetadata.genre.valueOrNone())
        eventProperties.put("video_show_name", videoContentMetadata.showName.valueOrNone())
        eventProperties.put("video_prefix", videoContentMetadata.prefix.valueOrNone())
        eventProperties.put("content_lock_flag", videoContentMetadata.contentLock.valueOrNone())
        eventProperties.put("video_id_code", videoContentMetadata.videoId.valueOrNone())
        eventProperties.put("video_track_code", videoContentMetadata.trackCode.valueOrNone())
        eventProperties.put("digital_flag", videoContentMetadata.digital.valueOrNone())
        eventProperties.put("video_content_type", videoContentMetadata.contentType.valueOrNone())
        eventProperties.put("video_daypart", videoContentMetadata.dayPart.valueOrNone())
        eventProperties.put("video_air_date", formatDate(videoContentMetadata.airDate).valueOrNone())
        eventProperties.put("video_episode_title", videoContentMetadata.episodeTitle.valueOrNone())
        eventProperties.put("episode_number", videoContentMetadata.episodeNumber.valueOrNone())

        eventProperties.put("episode_timing", "on now") // episode timing will always be on now for live tv

        val pageName = buildPageName(videoNetworkBase = videoNetwork, layout = layout, module = module)
        eventProperties.putAll(pageName)

        track(eventProperties, "f_page07", OmnitureEvent.Specifier.STATE)
    }

    /**
     * The page name has a fixed longName and no layout or module, so only the network varies
     * between calls.
     */
    fun notificationBannerAppear(videoNetwork: String? = getVideoNetwork()) {
        val eventProperties = EventProperties()

        val pageName = buildPageName(videoNetwork, longName = "notification banner")
        eventProperties.putAll(pageName)

        track(eventProperties, "f_page06", OmnitureEvent.Specifier.STATE)
    }

    /**
     * Links on the fixed text "opennotification", with a layout and no module.
     */
    fun notificationClick(layout: OmnitureLayout, videoNetwork: String? = getVideoNetwork()) {
        val eventProperties = EventProperties()

        val linkNames = buildLinkName(link = "opennotification", videoNetwork = videoNetwork, layout = layout)
        eventProperties.putAll(linkNames)

        track(eventProperties, "f_click05", OmnitureEvent.Specifier.ACTION)
    }

    /**
     * resultsCount is stored as given, so zero results are recorded as 0. A null keyword goes
     * through valueOrNone.
     */
    fun searchResultsPageAppears(layout: OmnitureLayout, module: OmnitureModule?, keyword: String?, resultsCount: Int,
                                 videoNetwork: String? = getVideoNetwork()) {
        val eventProperties = EventProperties()
        eventProperties.put("search_keyword", keyword.valueOrNone())
        eventProperties.put("search_results_count", resultsCount)

        val pageName = buildPageName(videoNetworkBase = videoNetwork, layout = layout, module = module)
        eventProperties.putAll(pageName)

        track(eventProperties, "f_page05", OmnitureEvent.Specifier.STATE)
    }

    /**
     * module may be null here, because section_page reads module?.title. The code follows the same
     * app-name and cross-brand rule as detailAppear, giving f_page03a or f_page03.
     */
    @Suppress("LongParameterList")
    fun showAppear(layout: OmnitureLayout, module: OmnitureModule?, playlistName: String?,
                   contentLanguage: String?, videoGenre: String?, showName: String?,
                   videoPrefix: String?, videoNetwork: String? = getVideoNetwork()) {
        val eventProperties = EventProperties()
        eventProperties.put("playlist_name", playlistName.valueOrNone())
        eventProperties.put("section_page", (module?.title).valueOrNone())
        eventProperties.put("content_language", contentLanguage.valueOrNone())
        eventProperties.put("video_genre", videoGenre.valueOrNone())
        eventProperties.put("video_show_name", showName.valueOrNone().reformat())
        eventProperties.put("video_prefix", videoPrefix.valueOrNone())

        // The long name prefers videoPrefix and falls back to the raw, unreformatted showName. For
        // example, prefix null and show "Lost" give "Lost". If both are null, null is passed.
        val pageName = buildPageName(videoNetworkBase = videoNetwork, layout = layout, module = module, longName = videoPrefix ?: showName)
        eventProperties.putAll(pageName)

        val pageEventCode = if (getGlobalData()?.appName == "abc" && isCrossBrand(videoNetwork)) "f_page03a" else "f_page03"
        track(eventProperties, pageEventCode, OmnitureEvent.Specifier.STATE)
    }

    /**
     * Both branches pass moduleExtra as pageName and linkTag as pageNameKey. Hero clicks link on
     * linkName after valueOrNone with ctaText as the suffix, under code f_click01a. Other clicks
     * build the link with prefixCTA under f_click02.
     */
    @Suppress("LongParameterList")
    fun showClick(layout: OmnitureLayout, module: OmnitureModule?, ctaText: String,
                  positionNumber: Int?, collectionName: String?, contentLanguage: String?,
                  videoGenre: String?, showName: String?, videoPrefix: String?,
                  videoNetwork: String? = getVideoNetwork(), linkTag: String? = null,
                  isHero: Boolean = false, moduleExtra: String? = null, linkName: String? = null) {
        val eventProperties = EventProperties()
        eventProperties.put("cta_text", ctaText)
        eventProperties.put("position_number", positionNumber.valueOrNone())
        eventProperties.put("collection_name", collectionName.valueOrNone())
        eventProperties.put("content_language", contentLanguage.valueOrNone())
        eventProperties.put("video_genre", videoGenre.valueOrNone())
        eventProperties.put("video_show_name", showName.valueOrNone().reformat())
        eventProperties.put("video_prefix", videoPrefix.valueOrNone())

        val code: String
        val linkNames: Map<String, Any?>
        if (isHero) {
            linkNames = buildLinkName(
                link = linkName.valueOrNone(),
                videoNetwork = videoNetwork,
                customLinkSuffix = ctaText,
                layout = layout,
                module = module,
                pageNameKey = linkTag,
                pageName = moduleExtra
            )
            eventProperties.putAll(linkNames)
            code = "f_click01a"
        } else {
            // The reformatted show name is what prefixCTA receives, matching the video_show_name
            // field.
            val videoName = showName.valueOrNone().reformat()
            linkNames = buildLinkName(
                link = videoPrefix.prefixCTA(videoName, ctaText),
                videoNetwork = videoNetwork,
                layout = layout,
                module = module,
                pageNameKey = linkTag,
                pageName = moduleExtra
            )
            eventProperties.putAll(linkNames)
            code = "f_click02"
        }

        track(eventProperties, code, OmnitureEvent.Specifier.ACTION)
    }

    /**
     * Records only the page name. The code is f_page01a or f_page01, using the same app-name and
     * cross-brand test as detailAppear.
     */
    fun simpleAppear(layout: OmnitureLayout, module: OmnitureModule?, videoNetwork: String? = getVideoNetwork()) {
        val eventProperties = EventProperties()

        val pageName = buildPageName(videoNetworkBase = videoNetwork, layout = layout, module = module)
        eventProperties.putAll(pageName)

        val pageEventCode = if (getGlobalData()?.appName == "abc" && isCrossBrand(videoNetwork)) "f_page01a" else "f_page01"
        track(eventProperties, pageEventCode, OmnitureEvent.Specifier.STATE)
    }

    /**
     * Builds the same page name as simpleAppear but always uses code f_mylist06, with no
     * cross-brand check.
     */
    fun simpleAppearMyListEmpty(layout: OmnitureLayout, module: OmnitureModule?, videoNetwork: String? = getVideoNetwork()) {
        val eventProperties = EventProperties()

        val pageName = buildPageName(videoNetworkBase = videoNetwork, layout = layout, module = module)
        eventProperties.putAll(pageName)

        track(eventProperties, "f_mylist06", OmnitureEvent.Specifier.STATE)
    }

    /**
     * moduleName becomes pageName in both branches. Hero clicks link on linkName with ctaText as
     * the suffix, under f_click01a. Other clicks link on ctaText itself, under f_click01.
     */
    fun simpleClick(layout: OmnitureLayout, module: OmnitureModule?, ctaText: String, positionNumber: Int?,
                    videoNetwork: String? = getVideoNetwork(), linkTag: String? = null,
                    isHero: Boolean = false, collectionName: String? = null, linkName: String? = null,
                    moduleName: String? = null) {
        val eventProperties = EventProperties()
        eventProperties.put("cta_text", ctaText)
        eventProperties.put("position_number", positionNumber.valueOrNone())
        eventProperties.put("collection_name", collectionName.valueOrNone())

        val code: String
        val linkNames: Map<String, Any?>
        if (isHero) {
            linkNames = buildLinkName(
                link = linkName.valueOrNone(),
                videoNetwork = videoNetwork,
                customLinkSuffix = ctaText,
                layout = layout,
                module = module,
                pageNameKey = linkTag,
                pageName = moduleName
            )
            eventProperties.putAll(linkNames)
            code = "f_click01a"
        } else {
            linkNames = buildLinkName(ctaText, videoNetwork, layout = layout, module = module, pageNameKey = linkTag, pageName = moduleName)
            eventProperties.putAll(linkNames)
            code = "f_click01"
        }

        track(eventProperties, code, OmnitureEvent.Specifier.ACTION)
    }

    /**
     * module is non-null because its title and position are read directly. They fill section_page
     * and module_position_number and are also passed as siteSection and moduleNumber. isFeatured
     * decides the link text, whether module is passed, and the event code.
     */
    @Suppress("LongParameterList")
    fun videoClick(layout: OmnitureLayout, module: OmnitureModule, ctaText: String, positionNumber: Int? = null,
                   collectionName: String? = null, contentLanguage: String? = null, videoGenre: String? = null, showName: String? = null,
                   videoPrefix: String? = null, contentLock: Boolean? = null, videoId: String? = null, videoTrackCode: String? = null,
                   digitalFlag: Boolean? = null, videoContentType: String? = null, videoDaypart: String? = null, airDate: Date? = null,
                   episodeReleaseDate: Date? = null, episodeLength: Int? = null, episodeTitle: String? = null,
                   videoNetwork: String? = getVideoNetwork(), isFeatured: Boolean = false, moduleExtra: String? = null) {
        val eventProperties = EventProperties()
        eventProperties.put("cta_text", ctaText)
        eventProperties.put("section_page", module.title)
        eventProperties.put("module_position_number", module.position)
        eventProperties.put("position_number", positionNumber.valueOrNone())
        eventProperties.put("collection_name", collectionName.valueOrNone())
        eventProperties.put("content_language", contentLanguage.valueOrNone())
        eventProperties.put("video_genre", videoGenre.valueOrNone())
        eventProperties.put("video_show_name", showName.valueOrNone().reformat())
        eventProperties.put("video_prefix", videoPrefix.valueOrNone())
        eventProperties.put("content_lock_flag", contentLock.valueOrNone())
        eventProperties.put("video_id_code", videoId.valueOrNone())
        eventProperties.put("video_track_code", videoTrackCode.valueOrNone())
        eventProperties.put("is_live_flag", false)
        eventProperties.put("digital_flag", digitalFlag.valueOrNone())
        eventProperties.put("video_content_type", videoContentType.valueOrNone())
        eventProperties.put("video_daypart", videoDaypart.valueOrNone())
        eventProperties.put("video_air_date", formatDate(airDate).valueOrNone())
        eventProperties.put("video_episode_release_date", formatDate(episodeReleaseDate).valueOrNone())
        eventProperties.put("video_episode_length", episodeLength.valueOrNone())
        eventProperties.put("video_episode_title", episodeTitle.valueOrNone().reformat())

        // Featured videos leave the video prefix out of the link name
        val linkName = if (isFeatured)
                // Calling prefixCTA on null gives the same link as a non-featured call whose
                // videoPrefix is null.
                null.prefixCTA(showName.valueOrNone(), ctaText)
            else
                videoPrefix.prefixCTA(showName.valueOrNone(), ctaText)
        val linkNames = buildLinkName(
            link = linkName,
            videoNetwork = videoNetwork,
            layout = layout,
            module = if (isFeatured) module else null,
            pageName = moduleExtra,
            siteSection = module.title,
            moduleNumber = module.position
        )
        eventProperties.putAll(linkNames)

        // A featured video click reports f_click01a, the same code used for hero clicks elsewhere.
        // Any other video click reports f_click03.
        val pageEventCode = if (isFeatured) "f_click01a" else "f_click03"
        track(eventProperties, pageEventCode, OmnitureEvent.Specifier.ACTION)
    }

    /**
     * A null network counts as not cross-brand, through the elvis fallback. A non-null network is
     * judged by isVideoNetworkCrossBrand.
     */
    private fun isCrossBrand(videoNetwork: String?): Boolean {
        return videoNetwork?.let { isVideoNetworkCrossBrand(videoNetwork) } ?: false
    }

    /**
     * The comparison is exact and case-sensitive. "abc" gives false, while "ABC" or any other text
     * gives true.
     */
    private fun isVideoNetworkCrossBrand(videoNetwork: String): Boolean {
        return videoNetwork != "abc"
    }
}
