/*
 * Routes app, page, playback, ad, error and game events from UI and player code to five injected
 * trackers, logging each through Groot first. Page views, page exits and clicks that send anything
 * send it to omnitureTracker, built either from fixed page labels or from AnalyticsLayoutData
 * fields. Content and ad playback drive load, start and stop calls on nielsenTracker and
 * comScoreTracker. Errors are reduced to an instrumentation code for omnitureTracker and
 * newRelicTracker. Shared state is the current deep link, read by deep-link launch and live
 * play-type tracking, and a subject that broadcasts page-exit signals to subscribers.
 */
package com.evtetec.datg.android.starlord.analytics

import com.evtetec.datg.android.starlord.analytics.comscore.ComScoreTracker
import com.evtetec.datg.android.starlord.analytics.kochava.Kochava
import com.evtetec.datg.android.starlord.analytics.newrelic.NewRelicTracker
import com.evtetec.datg.android.starlord.analytics.nielsen.NielsenTracker
import com.evtetec.datg.android.starlord.analytics.omniture.OmnitureTracker
import com.evtetec.datg.android.starlord.common.extensions.analyticsFormat
import com.evtetec.datg.android.starlord.common.extensions.isHero
import com.evtetec.datg.android.starlord.common.extensions.isNotPostroll
import com.evtetec.datg.android.starlord.common.extensions.isNotPreroll
import com.evtetec.datg.android.starlord.common.ui.player.PlayType
import com.evtetec.datg.android.starlord.common.ui.player.PlayerData
import com.evtetec.datg.groot.Groot
import com.evtetec.datg.groot.Oops
import com.evtetec.datg.groot.VideoEventType
import com.evtetec.datg.nebula.ads.model.Ad
import com.evtetec.datg.nebula.ads.model.AdBreak
import com.evtetec.datg.nebula.pluto.model.Collection
import com.evtetec.datg.nebula.pluto.model.CollectionTile
import com.evtetec.datg.nebula.pluto.model.Game
import com.evtetec.datg.nebula.pluto.model.GameTile
import com.evtetec.datg.nebula.pluto.model.Layout
import com.evtetec.datg.nebula.pluto.model.Link
import com.evtetec.datg.nebula.pluto.model.Show
import com.evtetec.datg.nebula.pluto.model.ShowTile
import com.evtetec.datg.nebula.pluto.model.Tile
import com.evtetec.datg.nebula.pluto.model.Video
import com.evtetec.datg.nebula.pluto.model.VideoTile
import com.evtetec.datg.nebula.pluto.model.module.TileGroup
import com.evtetec.datg.nebula.presentation.model.Distributor
import com.evtetec.datg.novacorps.player.MediaPlayer
import com.evtetec.datg.novacorps.player.ad.interactive.TrueXEvent
import com.evtetec.datg.novacorps.player.ad.model.AdInfo
import com.google.android.gms.cast.CastDevice
import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject

/**
 * Stateless facade apart from the deep-link fields and the page-exit subject. Each public method
 * logs a debug line, reshapes its arguments and calls one or more trackers. Several methods only
 * log and send nothing. Page views and exits funnel through the private trackPageView and
 * trackPageExit, whose parameter defaults fill in labels the public callers leave out.
 */
class AnalyticsTracker(
    private val newRelicTracker: NewRelicTracker,
    private val omnitureTracker: OmnitureTracker,
    private val kochavaTracker: Kochava.Tracker,
    private val nielsenTracker: NielsenTracker,
    private val comScoreTracker: ComScoreTracker
) {
    /**
     * Current deep link. trackDeepLinkLaunch sends it to kochavaTracker when it is non-null, and
     * initializeLiveEvent picks DEEPLINK instead of GENERAL while it is non-null, even when it is
     * empty. Nothing in this class clears it except assigning either deep-link property.
     */
    var deepLinkUri: String? = null

    // Setting the deferred deep link also makes it the current deep link
    var deferredDeepLinkUri: String? = null
        set(value) {
            // Keeps the deferred value itself, then mirrors it into deepLinkUri, so later launch
            // and live tracking see it. Assigning null here clears deepLinkUri as well, while
            // assigning deepLinkUri directly leaves this field unchanged.
            field = value
            deepLinkUri = value
        }

    fun trackAppInitialized() {
        Groot.debug(TAG, "tracking app initialized")
    }

    /**
     * Only logs the event type; the media player is not read.
     */
    fun trackVideoEvent(type: VideoEventType, mediaPlayer: MediaPlayer?) {
        Groot.debug(TAG, "tracking analytics video event $type")
    }

    fun trackVideoPlaybackStarted(mediaPlayer: MediaPlayer?, data: PlayerData) {
        Groot.debug(TAG, "tracking video playback started")
    }

    fun trackVideoPlaybackResumeSession(mediaPlayer: MediaPlayer?, data: PlayerData) {
        trackVideoPlaybackResume(mediaPlayer, data)
    }

    /**
     * Stops content measurement on both nielsenTracker and comScoreTracker whether or not this is
     * a session pause.
     */
    fun trackVideoPlaybackPause(mediaPlayer: MediaPlayer?, isSessionPause: Boolean) {
        Groot.debug(TAG, "tracking video playback pause")

        nielsenTracker.trackVodStop()
        comScoreTracker.trackStop()
    }

    /**
     * Nielsen needs different calls depending on where the playhead is. Inside an ad it is told
     * the content is loaded, outside an ad that content is playing. A null player counts as not in
     * an ad. comScoreTracker is told to start or resume in both cases. A null video in data sends
     * nothing to either tracker.
     */
    fun trackVideoPlaybackResume(mediaPlayer: MediaPlayer?, data: PlayerData) {
        Groot.debug(TAG, "tracking video playback resume")

        if (mediaPlayer != null && mediaPlayer.isInAd()) {
            data.video?.let {
                nielsenTracker.trackVodLoad(it)
            }
        } else {
            data.video?.let {
                nielsenTracker.trackVodStart(it)
            }
        }

        data.video?.let {
            comScoreTracker.trackVodStartOrResume(it)
        }
    }

    /**
     * Restarts content measurement on both trackers after an interruption, without the ad check
     * done by trackVideoPlaybackResume, so it suits callers that already know content is playing.
     * Nothing is sent when data holds no video.
     */
    fun trackVideoContentResume(data: PlayerData) {
        Groot.debug(TAG, "tracking video content resume")

        data.video?.let {
            nielsenTracker.trackVodStart(it)
        }

        data.video?.let {
            comScoreTracker.trackVodStartOrResume(it)
        }
    }

    /**
     * Only comScoreTracker is told that content started. Nielsen content start comes from
     * trackVideoLoaded, trackVideoContentResume or a completed non-postroll ad break.
     */
    fun trackVideoContentStart(data: PlayerData) {
        Groot.debug(TAG, "tracking video content start")

        data.video?.let {
            comScoreTracker.trackVodStartOrResume(it)
        }
    }

    fun trackAppLaunch() {
        Groot.debug(TAG, "tracking app launch")

        omnitureTracker.trackAppLaunch()
    }

    fun trackForcedUpdate() {
        Groot.debug(TAG, "tracking forced update")
    }

    fun trackOptionalUpdate() {
        Groot.debug(TAG, "tracking optional update")
    }

    fun trackSessionUpdate() {
        Groot.debug(TAG, "tracking session update")
    }

    /**
     * No-op when no deep link is set. The raw URI string is sent to kochavaTracker unchanged.
     */
    fun trackDeepLinkLaunch() {
        deepLinkUri?.let {
            Groot.debug(TAG, "tracking deep link launch: $it")

            kochavaTracker.trackDeepLink(it)
        }
    }

    fun trackVodDeepLink(video: Video) {
        Groot.debug(TAG, "tracking video deep link")

        omnitureTracker.trackVodDeepLink(video)
    }

    fun trackShowDeepLink(show: Show) {
        Groot.debug(TAG, "tracking show deep link")

        omnitureTracker.trackShowDeepLink(show)
    }

    fun trackLiveDeepLink() {
        Groot.debug(TAG, "tracking live deep link")

        omnitureTracker.trackLiveDeepLink()
    }

    fun trackNotificationBanner() {
        Groot.debug(TAG, "page view: notification banner")

        omnitureTracker.trackNotificationBanner()
    }

    fun trackNotificationClick() {
        Groot.debug(TAG, "click: open notification")

        omnitureTracker.trackNotificationClick()
    }

    /**
     * Prefixes the title, so "Help" is tracked with page title and layout title both
     * "webpage:Help", and empty layout and module labels from the trackPageView defaults.
     */
    fun trackWebPageView(title: String) {
        trackPageView(title = "webpage:$title")
    }

    /**
     * With only the title given, the trackPageView defaults send "menu" as title and layout title
     * and empty strings as layout type and module title. The debug line reads "page view: menu".
     */
    fun trackNavigationDrawerPageView() {
        trackPageView(
            title = "menu"
        )
    }

    /**
     * Logs "page exit: menu" but does not emit on the page-exit subject, because
     * notifyHomePageExit is false.
     */
    fun trackNavigationDrawerPageExit() {
        trackPageExit(title = "menu", notifyHomePageExit = false)
    }

    /**
     * The destination becomes the CTA text under the fixed "menu" page and "global_menu" section.
     */
    fun trackGlobalMenuItemClick(location: String? = "", destination: String) {
        Groot.debug(TAG, "click: menu - $destination")

        omnitureTracker.trackSimpleClick(
            ctaText = destination,
            pageName = "menu",
            sectionName = "global_menu"
        )
    }

    /**
     * Through the private trackClick defaults this becomes a simple click with CTA, page name and
     * page title all "menu", and empty section name and section title.
     */
    fun trackNavigationDrawerClick() {
        trackClick(
            ctaText = "menu",
            layoutTitle = "menu"
        )
    }

    /**
     * With trackPageView false, only the debug line is written and no home appear reaches
     * omnitureTracker.
     */
    fun trackHomePageView(trackPageView: Boolean = true) {
        Groot.debug(TAG, "page view: home")

        if (trackPageView) omnitureTracker.trackHomePageView()
    }

    /**
     * Left and right hero swipes differ only in the CTA text. The carousel position goes out as
     * the section position under the "home:hero" page.
     */
    fun trackHomeHeroRotateLeft(position: Int) {
        omnitureTracker.trackSimpleClick(
            ctaText = "swipe left",
            pageName = "home:hero",
            sectionPosition = position
        )
    }

    fun trackHomeHeroRotateRight(position: Int) {
        omnitureTracker.trackSimpleClick(
            ctaText = "swipe right",
            pageName = "home:hero",
            sectionPosition = position
        )
    }

    fun trackHomeHeroTileView(tileName: String, sourceModule: String?) {
        omnitureTracker.trackHomeHeroTileView(tileName, sourceModule)
    }

    /**
     * Resolves a tile click into labels before forwarding. Layout data is built from the layout
     * and tile group, and the hero flag comes from the tile group. The layout title is passed
     * through analyticsFormat while the layout type is not. If either is null, the method returns
     * after the debug line and no event is sent.
     */
    private fun trackCollectionClick(
        ctaText: String,
        layout: Layout?,
        collection: Collection,
        tileGroup: TileGroup?,
        modulePosition: Int
    ) {
        Groot.debug(TAG, "click: collection - ${collection.id}, modulePosition: $modulePosition")

        val collectionID = collection.id
        val collectionTitle = collection.title
        val layoutData = AnalyticsLayoutData(layout, tileGroup)
        val isHero = isHero(tileGroup)
        val layoutTitle = layoutData.layoutTitle?.analyticsFormat() ?: return
        val layoutType = layoutData.layoutType ?: return

        // Module title and type are formatted only when present, so null stays null in the
        // forwarded click.
        trackCollectionClick(
            ctaText,
            layoutTitle,
            layoutType,
            layoutData.moduleTitle?.analyticsFormat(),
            layoutData.moduleType?.analyticsFormat(),
            collectionID,
            collectionTitle,
            isHero,
            modulePosition
        )
    }

    /**
     * The collection click of a page that already holds its layout data (module position included).
     */
    fun trackCollectionClick(
        ctaText: String,
        layoutData: AnalyticsLayoutData,
        collection: Collection
    ) {
        val layoutTitle = layoutData.layoutTitle?.analyticsFormat() ?: return
        val layoutType = layoutData.layoutType ?: return

        trackCollectionClick(
            ctaText,
            layoutTitle,
            layoutType,
            layoutData.moduleTitle?.analyticsFormat(),
            layoutData.moduleType?.analyticsFormat(),
            collection.id,
            collection.title,
            modulePosition = layoutData.modulePosition
        )
    }

    /**
     * Forwards an already resolved collection click to Omniture. The collection title, not the id,
     * is sent as the collection name. modulePosition is sent as the position and the section position.
     */
    private fun trackCollectionClick(
        ctaText: String,
        layoutTitle: String,
        layoutType: String,
        moduleTitle: String?,
        moduleType: String?,
        collectionId: String,
        collectionName: String,
        isHero: Boolean = false,
        modulePosition: Int
    ) {
        // The collection id appears only in this debug line. The module type is sent as the
        // section title and the module title as the section name.
        Groot.debug(TAG, "collection click: $collectionId - $collectionName, modulePosition: $modulePosition")

        omnitureTracker.trackCollectionClick(
            ctaText = ctaText,
            layoutTitle = layoutTitle,
            layoutType = layoutType,
            sectionName = moduleTitle,
            sectionTitle = moduleType,
            collectionTitle = collectionName,
            position = modulePosition,
            isEverGreen = isHero,
            sectionPosition = modulePosition
        )
    }

    /**
     * A click on the A to Z shows page. Every label except the CTA text is fixed, so callers only
     * choose what was pressed.
     */
    fun trackShowsAzClick(ctaText: String) {
        Groot.debug(TAG, "click: shows az - $ctaText")

        omnitureTracker.trackSimpleClick(
            ctaText = ctaText,
            pageName = "shows",
            pageTitle = "allshows",
            sectionName = "shows",
            sectionTitle = "tilegroup"
        )
    }

    /**
     * The title becomes the layout title and "live setup" becomes both layout type and module
     * title through the defaults. The debug line reads "page view: live tv:live setup".
     */
    fun trackLiveLandingPageView() {
        trackPageView(
            title = "live tv",
            layoutType = "live setup"
        )
    }

    /**
     * Same shape as the live landing view, with "multi-affiliate" as layout type and module title.
     */
    fun trackInitialAffiliatePickerPageView() {
        trackPageView(
            title = "live tv",
            layoutType = "multi-affiliate"
        )
    }

    /**
     * With prop defaulting to the title and layoutType to layoutTitle, the log reads "page exit:
     * live tv:live setup" and false is emitted on the page-exit subject.
     */
    fun trackLiveLandingPageExit() {
        trackPageExit(
            title = "live tv",
            layoutTitle = "live setup"
        )
    }

    fun trackInitialAffiliatePickerPageExit() {
        trackPageExit(
            title = "live tv",
            layoutTitle = "multi-affiliate"
        )
    }

    fun trackLiveLandingPageClick(ctaText: String) {
        Groot.debug(TAG, "click: live landing page - $ctaText")

        omnitureTracker.trackSimpleClick(
            ctaText = ctaText,
            pageName = "live tv",
            sectionName = "live setup"
        )
    }

    fun trackInitialAffiliatePickerPageClick(ctaText: String) {
        Groot.debug(TAG, "click: affiliate picker - $ctaText")

        omnitureTracker.trackSimpleClick(
            ctaText = ctaText,
            pageName = "live tv",
            sectionName = "multi-affiliate"
        )
    }

    /**
     * Sends title "shows", layout title "allshows", layout type "shows", module title "tilegroup"
     * and module position 0. Because the log uses the layout type, it reads "page view:
     * shows:shows".
     */
    fun trackShowsAzPageView() {
        trackPageView(
            title = "shows",
            layoutTitle = "allshows",
            layoutType = "shows",
            moduleTitle = "tilegroup"
        )
    }

    fun trackShowsAzPageExit() {
        trackPageExit(
            title = "shows",
            prop = "allshows",
            layoutTitle = "shows",
            layoutType = "tilegroup"
        )
    }

    /**
     * Layout title, layout type and module type become page name, page title and section title,
     * and the module position is sent as the position. The position argument and the module title
     * are only used by the log line.
     */
    fun trackShowPageView(
        show: Show,
        analyticsLayoutData: AnalyticsLayoutData,
        position: String? = null
    ) {
        Groot.debug(TAG, "page view: show - ${show.id} - ${show.title} - ${analyticsLayoutData.moduleTitle}")

        omnitureTracker.trackShowAppear(
            show = show,
            pageName = analyticsLayoutData.layoutTitle,
            pageTitle = analyticsLayoutData.layoutType,
            sectionTitle = analyticsLayoutData.moduleType,
            position = analyticsLayoutData.modulePosition
        )
    }

    /**
     * Only signals subscribers. False is emitted when notifyHomePageExit holds, and nothing is
     * sent to any tracker.
     */
    fun trackShowPageExit(
        analyticsLayoutData: AnalyticsLayoutData,
        notifyHomePageExit: Boolean = true
    ) {
        Groot.debug(TAG, "page exit: show - ${analyticsLayoutData.showId} - ${analyticsLayoutData.moduleTitle}")

        if (notifyHomePageExit) {
            pageExitSubject.onNext(false)
        }
    }

    /**
     * Emits notifyOnlyPageExit rather than a fixed false, so subscribers can tell this call apart
     * from the plain page exits, which always emit false. Nothing is emitted when
     * sendMarketingActivity is false.
     */
    fun notifyHomePageExit(
        sendMarketingActivity: Boolean = true,
        notifyOnlyPageExit: Boolean = true
    ) {
        if (sendMarketingActivity) pageExitSubject.onNext(notifyOnlyPageExit)
    }

    /**
     * hide() exposes the subject only as an Observable, so subscribers cannot push values into it.
     */
    fun getPageExitObservable(): Observable<Boolean> = pageExitSubject.hide()

    /**
     * A PublishSubject replays nothing, so a subscriber only sees exits emitted after it
     * subscribed. Property initializers run in declaration order; code in an init block placed
     * above this line would find the subject not yet created.
     */
    private val pageExitSubject = PublishSubject.create<Boolean>()

    /**
     * The list position is sent as the section position under the fixed A to Z page labels.
     */
    fun trackShowsAzShowSelected(show: Show, position: Int) {
        Groot.debug(TAG, "click: shows az show - ${show.title}, $position")

        omnitureTracker.trackShowClick(
            show = show,
            sectionPosition = position,
            pageName = "shows",
            pageTitle = "allshows",
            sectionName = "shows",
            sectionTitle = "tilegroup"
        )
    }

    /**
     * Logs "page view: search:shows" and sends title "search", layout title "search", layout type
     * "shows" and module title "tilegroup".
     */
    fun trackSearchPageView() {
        trackPageView(
            title = "search",
            layoutTitle = "search",
            layoutType = "shows",
            moduleTitle = "tilegroup"
        )
    }

    /**
     * Layout title defaults to "search" and module title to "results", so the log reads "page
     * view: search:results". The impression ids are accepted by the private trackPageView.
     */
    fun trackSearchResultsPageView(impressionList: List<String>) {
        trackPageView(
            title = "search",
            layoutType = "results",
            impressionsIds = impressionList
        )
    }

    /**
     * Sends the search term as sourceModule and the results count as anchorId. The layout title
     * and type go out as page name and page title.
     */
    fun trackSearchResultsPageView(
        sourceModule: String?,
        anchorId: Int,
        analyticsLayoutData: AnalyticsLayoutData
    ) {
        // Only an empty module title is replaced. An empty title becomes "results", but a null
        // title stays null and reaches omnitureTracker as null. The module type below works the
        // same way, with "tilegroup" as the replacement.
        val moduleTitle = if (analyticsLayoutData.moduleTitle?.isEmpty() == true) {
            "results"
        } else {
            analyticsLayoutData.moduleTitle
        }
        val moduleType = if (analyticsLayoutData.moduleType?.isEmpty() == true) {
            "tilegroup"
        } else {
            analyticsLayoutData.moduleType
        }

        if (analyticsLayoutData.moduleTitle?.isEmpty() == true) analyticsLayoutData.layoutTitle else analyticsLayoutData.moduleTitle

        if (analyticsLayoutData.moduleType?.isEmpty() == true) analyticsLayoutData.layoutType else analyticsLayoutData.moduleType

        omnitureTracker.trackSearchResultsPageAppears(
            pageName = analyticsLayoutData.layoutTitle,
            pageTitle = analyticsLayoutData.layoutType,
            sectionName = moduleTitle,
            sectionTitle = moduleType,
            term = sourceModule,
            resultsCount = anchorId
        )
    }

    /**
     * Tile-click path for shows. Layout data and the hero flag come from the layout and tile
     * group. Unlike the collection path, labels are sent unformatted and a null layout title or
     * type does not stop the event.
     */
    private fun trackShowClick(
        show: Show,
        position: Int,
        layout: Layout?,
        sourceModule: String? = null,
        tileGroup: TileGroup?,
        modulePosition: Int
    ) {
        Groot.debug(TAG, "click: show - ${show.title}, position = $position, modulePosition = $modulePosition")

        val layoutData = AnalyticsLayoutData(layout, tileGroup)
        val isHero = isHero(tileGroup)
        omnitureTracker.trackShowClick(
            show,
            layoutData.collectionTitle,
            position,
            layoutData.layoutTitle,
            layoutData.layoutType,
            layoutData.moduleTitle,
            layoutData.moduleType,
            sourceModule,
            isHero,
            modulePosition
        )
    }

    /**
     * The show click of a page that already holds its layout data (module position included).
     */
    fun trackShowClick(
        show: Show,
        position: Int,
        layoutData: AnalyticsLayoutData
    ) {
        Groot.debug(TAG, "click: show - ${show.title}, position = $position, modulePosition = ${layoutData.modulePosition}")

        omnitureTracker.trackShowClick(
            show,
            layoutData.collectionTitle,
            position,
            layoutData.layoutTitle,
            layoutData.layoutType,
            layoutData.moduleTitle,
            layoutData.moduleType,
            null,
            false,
            layoutData.modulePosition
        )
    }

    /**
     * The list position becomes the section position under fixed search labels. The source module
     * is only accepted, not forwarded.
     */
    fun trackSearchShowSelected(
        show: Show,
        position: Int,
        sourceModule: String? = null
    ) {
        Groot.debug(TAG, "click: searched show - ${show.title}, $position")

        omnitureTracker.trackShowClick(
            show = show,
            sectionPosition = position,
            pageName = "search",
            pageTitle = "search",
            sectionName = "shows",
            sectionTitle = "tilegroup"
        )
    }

    /**
     * Fixed search labels around the CTA text; the source module only appears in the signature.
     */
    fun trackSearchClick(ctaText: String, sourceModule: String? = null) {
        Groot.debug(TAG, "click: search - $ctaText")

        omnitureTracker.trackSimpleClick(
            ctaText = ctaText,
            pageName = "search",
            sectionName = "shows",
            sectionTitle = "tilegroup"
        )
    }

    /**
     * Logs "page exit: search:close" and emits false on the page-exit subject.
     */
    fun trackSearchPageExit() {
        trackPageExit(
            title = "search",
            prop = "search",
            layoutTitle = "close",
            layoutType = "tilegroup"
        )
    }

    /**
     * Forwards the collection with the layout data's collection title, list position, the four
     * layout and module labels, and the source module, all unformatted.
     */
    fun trackSearchInteractiveCollection(
        collection: Collection,
        position: Int,
        sourceModule: String?,
        analyticsLayoutData: AnalyticsLayoutData
    ) {
        Groot.debug(TAG, "click: search collection - ${collection.title}, position = $position")

        omnitureTracker.trackSearchInteractiveCollection(
            collection,
            analyticsLayoutData.collectionTitle,
            position,
            analyticsLayoutData.layoutTitle,
            analyticsLayoutData.layoutType,
            analyticsLayoutData.moduleTitle,
            analyticsLayoutData.moduleType,
            sourceModule
        )
    }

    /**
     * Position defaults to 0 and the source module to null, while the search term is passed
     * through as given.
     */
    fun trackSearchInteractiveGame(
        game: Game,
        position: Int = 0,
        sourceModule: String? = null,
        searchTerm: String?,
        analyticsLayoutData: AnalyticsLayoutData
    ) {
        Groot.debug(TAG, "click: search game - ${game.title}, position = $position")

        omnitureTracker.trackSearchInteractiveGame(
            game,
            analyticsLayoutData.collectionTitle,
            sourceModule,
            analyticsLayoutData.layoutTitle,
            analyticsLayoutData.layoutType,
            analyticsLayoutData.moduleTitle,
            analyticsLayoutData.moduleType,
            position,
            searchTerm
        )
    }

    /**
     * Sends two show events per call: the interactive search event with layout data, then
     * trackSearchShowSelected, which adds a show click with fixed search labels.
     */
    fun trackSearchInteractiveShow(
        show: Show,
        position: Int,
        sourceModule: String?,
        analyticsLayoutData: AnalyticsLayoutData
    ) {
        Groot.debug(TAG, "click: search show - ${show.title}, position = $position")

        omnitureTracker.trackSearchInteractiveShow(
            show,
            analyticsLayoutData.collectionTitle,
            position,
            analyticsLayoutData.layoutTitle,
            analyticsLayoutData.layoutType,
            analyticsLayoutData.moduleTitle,
            analyticsLayoutData.moduleType,
            sourceModule
        )
        trackSearchShowSelected(show, position, sourceModule)
    }

    /**
     * Builds the section labels the same way as trackPlaylistVideoClick.
     */
    fun trackSearchInteractiveVideo(
        video: Video,
        position: Int,
        sourceModule: String? = null,
        searchTerm: String?,
        analyticsLayoutData: AnalyticsLayoutData
    ) {
        Groot.debug(TAG, "click: search video - ${video.title}, position = $position")

        // Module values fall back to the layout values when missing
        val layoutTitle = if (analyticsLayoutData.moduleTitle.isNullOrEmpty()) {
            analyticsLayoutData.layoutTitle
        } else {
            analyticsLayoutData.moduleTitle
        }
        val layoutType = if (analyticsLayoutData.moduleType.isNullOrEmpty()) {
            analyticsLayoutData.layoutType
        } else {
            analyticsLayoutData.moduleType
        }
        val formattedTitle = layoutTitle?.analyticsFormat()
        val formattedType = layoutType?.analyticsFormat()

        // The event is dropped when the layout title or type is null. The raw layout values go out
        // as page labels, and the formatted fallbacks as section labels.
        if (analyticsLayoutData.layoutTitle != null && analyticsLayoutData.layoutType != null) {
            omnitureTracker.trackSearchInteractiveVideo(
                video,
                analyticsLayoutData.collectionTitle,
                sourceModule,
                analyticsLayoutData.layoutTitle,
                analyticsLayoutData.layoutType,
                formattedTitle,
                formattedType,
                position,
                searchTerm
            )
        }
    }

    fun trackSplashScreenView() {
        Groot.debug(TAG, "tracking splash screen view")
    }

    fun trackSplashScreenExit() {
        Groot.debug(TAG, "tracking splash screen exit")
    }

    /**
     * A null player data or a missing video sends nothing. The hero type is sent as the click
     * position.
     */
    fun trackVideoClick(playerData: PlayerData?, action: String, heroType: Int) {
        if (playerData == null) return
        Groot.debug(TAG, "tracking VOD click")

        playerData.video?.let {
            omnitureTracker.trackVideoClick(
                video = it,
                action = action,
                position = heroType
            )
        }
    }

    /**
     * Nielsen is told the content loaded and then started, in that order. Both calls are skipped
     * when data holds no video.
     */
    fun trackVideoLoaded(data: PlayerData) {
        Groot.debug(TAG, "tracking video loaded")

        data.video?.let {
            nielsenTracker.trackVodLoad(it)
        }

        data.video?.let {
            nielsenTracker.trackVodStart(it)
        }
    }

    fun trackVideoProgress(
        video: Video?,
        failOverCount: Int,
        progress: Double,
        isChromeCast: Boolean = false
    ) {
        Groot.debug(TAG, "tracking video progress")
    }

    /**
     * Only the player data reaches omnitureTracker. The ordinal and cast flag only appear in the
     * signature.
     */
    fun trackVideoInitiate(
        data: PlayerData,
        ordinal: Int = 0,
        isChromeCast: Boolean
    ) {
        Groot.debug(TAG, "tracking video initiate")

        omnitureTracker.initializeVideoEvent(data = data)
    }

    /**
     * The code is the Oops instrumentation code, or "none" for any other Throwable.
     * omnitureTracker gets it with the module position as the playlist position, and
     * newRelicTracker gets the code, message and the Throwable itself.
     */
    fun trackVideoError(playerData: PlayerData, throwable: Throwable, modulePosition: Int) {
        val code = throwable.getInstrumentationCode()
        Groot.debug(TAG, "video error: code = $code, message = ${throwable.message}")

        omnitureTracker.trackVideoErrorEvent(
            playerData = playerData,
            errorCode = code,
            playlistPosition = modulePosition
        )

        newRelicTracker.trackVideoError(
            code = code,
            message = throwable.message,
            stackTrace = throwable
        )
    }

    /**
     * Navigation errors reach omnitureTracker only as a code, without player data.
     */
    fun trackVideoNavigationError(throwable: Throwable) {
        val code = throwable.getInstrumentationCode()
        Groot.debug(TAG, "video navigation error: code = $code, message = ${throwable.message}")

        omnitureTracker.trackError(code)
    }

    /**
     * Live errors go only to omnitureTracker, with the module position sent as the playlist
     * position.
     */
    fun trackLiveError(playerData: PlayerData, throwable: Throwable, modulePosition: Int) {
        val code = throwable.getInstrumentationCode()
        Groot.debug(TAG, "live error: code = $code, message = ${throwable.message}")

        omnitureTracker.trackLiveErrorEvent(
            playerData = playerData,
            errorCode = code,
            playlistPosition = modulePosition
        )
    }

    /**
     * The defaults differ from getInstrumentationCode: a Throwable that is not an Oops gives an
     * empty code rather than "none", and a null message gives an empty string.
     * RuntimeException("x") therefore logs "tracking MVPD error: x" with no code prefix.
     */
    fun trackMvpdError(
        throwable: Throwable,
        code: String = (throwable as? Oops)?.instrumentationCode() ?: "",
        message: String = throwable.message ?: ""
    ) {
        Groot.debug(TAG, "tracking MVPD error: ${if (code.isNotEmpty()) "$code - " else ""}$message")

        newRelicTracker.trackMvpdError(code, message, throwable)
    }

    /**
     * A general error goes to both omnitureTracker and newRelicTracker with the same code.
     */
    fun trackError(throwable: Throwable) {
        val code = throwable.getInstrumentationCode()
        Groot.debug(TAG, "page error: code = $code, message = ${throwable.message}")

        omnitureTracker.trackError(code)
        newRelicTracker.trackError(code = code, message = throwable.message, stackTrace = throwable)
    }

    /**
     * Logged at error level with the Throwable. A rewards-game error with the game id and profile
     * is added only when the game is known. The general game error and the omnitureTracker code
     * are always sent.
     */
    fun trackGameError(throwable: Throwable, game: Game?, profileId: String) {
        val code = throwable.getInstrumentationCode()
        Groot.error(TAG, "game error", throwable)

        game?.let {
            newRelicTracker.trackRewardsGameError(code, throwable.message, throwable, it.id, profileId)
        }
        newRelicTracker.trackGameError(code, throwable.message, throwable)

        omnitureTracker.trackError(code)
    }

    // The watch-and-play page beside an interactive video: its view is a simple page appear,
    // its load failures (HTTP status, or 0 when none) a page error.
    fun trackWatchAndPlayWebView() {
        Groot.debug(TAG, "watch and play web view")
        // WATCH_AND_PLAY_PAGE is the single page label for this appear.
        omnitureTracker.trackSimpleAppear(WATCH_AND_PLAY_PAGE)
    }

    /**
     * The status becomes the code, or an empty string when null. Status 404 with message "load
     * failed" gives the code "404" and the message "watch and play load failed: 404". A null
     * status leaves "null" at the end of the message.
     */
    fun trackWatchAndPlayError(status: Int?, message: String) {
        val throwable = Throwable("$WATCH_AND_PLAY_PAGE $message: $status")
        Groot.error(TAG, "watch and play error", throwable)
        newRelicTracker.trackPageError(status?.toString() ?: "", throwable.message, throwable)
    }

    /**
     * A null error is ignored. Otherwise the same code goes to omnitureTracker and, with the
     * message and error, to newRelicTracker as a page error.
     */
    fun trackPageError(error: Throwable?) {
        if (error == null) return
        val code = error.getInstrumentationCode()
        Groot.debug(TAG, "page error: code = $code, message = ${error.message}")

        omnitureTracker.trackError(code)
        newRelicTracker.trackPageError(code, error.message, error)
    }

    /**
     * Profile errors go only to newRelicTracker, using its general error call.
     */
    fun trackProfileError(throwable: Throwable) {
        val code = throwable.getInstrumentationCode()
        Groot.debug(TAG, "profile error: code = $code, message = ${throwable.message}")

        newRelicTracker.trackError(code = code, message = throwable.message, stackTrace = throwable)
    }

    /**
     * The card event is set up before the appear is tracked, from the current video, the playlist
     * position and the recommendation engines and binge count read from data. Both calls are
     * skipped when data holds no video.
     */
    fun trackEndCardAppeared(
        data: PlayerData,
        nextVideo: Video?,
        videoPosition: Int,
        bingePlayCount: Int
    ) {
        Groot.debug(TAG, "tracking end card appeared")

        data.video?.let {
            omnitureTracker.initializeCardEvent(
                fromVideo = it,
                playlistPosition = videoPosition,
                recommendationEngine = data.recommendationEngineList,
                bingePlayCount = data.bingePlayCount
            )
        }

        data.video?.let {
            omnitureTracker.trackEndCardAppeared(
                fromVideo = it,
                video = nextVideo
            )
        }
    }

    /**
     * The module title is sent as the card's display copy and the module position as the card
     * position.
     */
    fun trackEndCardVideoClicked(
        video: Video,
        analyticsLayoutData: AnalyticsLayoutData,
        previousVideo: Video
    ) {
        Groot.debug(TAG, "tracking end card video clicked")

        omnitureTracker.trackEndCardVideoClicked(
            video = video,
            displayCopy = analyticsLayoutData.moduleTitle,
            cardPosition = analyticsLayoutData.modulePosition,
            previousVideo = previousVideo
        )
    }

    fun trackEndCardVideoOpened(
        data: PlayerData,
        isUserClicked: Boolean,
        videoPosition: Int
    ) {
        Groot.debug(TAG, "tracking end card video opened, by user $isUserClicked")
    }

    /**
     * A user click is tracked as a click, and anything else as an autoplay. Both carry the same
     * display copy, card position and previous video.
     */
    fun trackEndCardVideoOpenedForOmniture(
        video: Video,
        analyticsLayoutData: AnalyticsLayoutData,
        isUserClicked: Boolean,
        previousVideo: Video
    ) {
        Groot.debug(TAG, "tracking end card video opened for omniture, by user $isUserClicked")

        if (isUserClicked) {
            omnitureTracker.trackEndCardVideoClicked(
                video = video,
                displayCopy = analyticsLayoutData.moduleTitle,
                cardPosition = analyticsLayoutData.modulePosition,
                previousVideo = previousVideo
            )
        } else {
            omnitureTracker.trackEndCardVideoAutoPlayed(
                video = video,
                displayCopy = analyticsLayoutData.moduleTitle,
                cardPosition = analyticsLayoutData.modulePosition,
                previousVideo = previousVideo
            )
        }
    }

    fun trackEndCardShowOpened(
        show: Show,
        analyticsLayoutData: AnalyticsLayoutData
    ) {
        Groot.debug(TAG, "tracking end card show opened")

        omnitureTracker.trackEndCardShowClicked(
            show = show,
            displayCopy = analyticsLayoutData.moduleTitle,
            cardPosition = analyticsLayoutData.modulePosition
        )
    }

    /**
     * No event is sent when data holds no video.
     */
    fun trackEndCardSimpleClick(data: PlayerData, action: String) {
        Groot.debug(TAG, "tracking end card simple click $action")

        data.video?.let {
            omnitureTracker.trackEndCardSimpleClick(
                ctaText = action,
                video = it
            )
        }
    }

    /**
     * Ends the Nielsen content session and stops comScoreTracker, which has no separate end call
     * on this path. trackComScoreEnd sends comScoreTracker's end call.
     */
    fun trackVideoEnd() {
        Groot.debug(TAG, "tracking VOD end")

        nielsenTracker.trackVodEnd()
        comScoreTracker.trackStop()
    }

    /**
     * Logs only when both values are present. The failover count is printed as the progress.
     */
    fun trackContentComplete(video: Video?, failOverCount: Int?) {
        if (video != null && failOverCount != null) {
            Groot.debug(TAG, "tracking video complete ${video.title} at progress $failOverCount")
        }
    }

    fun trackFeedbackSubmit(message: String) {
        Groot.debug(TAG, "feedback submit")
    }

    /**
     * Closes the finished ad on both trackers before opening the next one, so no two ads are
     * measured at once. The log counts from adPosition, so 2 prints "from 2 to 3". The started ad,
     * its break and the current video are passed to the start calls.
     */
    fun trackAdTransition(
        data: PlayerData,
        adBreak: AdBreak?,
        podPosition: Int,
        adCompleted: Ad,
        adStarted: Ad,
        adPosition: Int
    ) {
        Groot.debug(TAG, "tracking ad transition from $adPosition to ${adPosition + 1}")

        nielsenTracker.trackAdStop()
        comScoreTracker.trackStop()

        nielsenTracker.trackAdStart(adBreak, adStarted, data.video)
        comScoreTracker.trackAdStart(adBreak, adStarted)
    }

    fun trackAdClick(
        mediaPlayer: MediaPlayer?,
        adPosition: Int,
        adBreak: AdBreak?,
        ad: Ad?,
        podPosition: Int
    ) {
        Groot.debug(TAG, "tracking ad click")
    }

    fun trackAdPlaybackPause(
        mediaPlayer: MediaPlayer?,
        isUserClicked: Boolean,
        adPosition: Int,
        adBreak: AdBreak?,
        ad: Ad?,
        podPosition: Int
    ) {
        Groot.debug(TAG, "tracking ad playback pause")
    }

    fun trackAdPlaybackResume(
        mediaPlayer: MediaPlayer?,
        adBreak: AdBreak?,
        ad: Ad?,
        adPosition: Int,
        podPosition: Int
    ) {
        Groot.debug(TAG, "tracking ad playback resume")
    }

    /**
     * Six interactive ad events map one to one onto omnitureTracker calls with the same four
     * arguments. Any other TrueXEvent is logged and ignored.
     */
    fun trackTrueXAdEvent(
        data: PlayerData,
        adPosition: Int,
        ad: Ad,
        podPosition: Int,
        event: TrueXEvent
    ) {
        val adId = ad.id
        Groot.debug(TAG, "tracking trueX ad event $event for ad $adId")

        when (event) {
            TrueXEvent.INTERACTIVE_AD_IMPRESSION -> omnitureTracker.trackInteractiveAdImpression(
                data,
                adPosition,
                ad,
                podPosition
            )
            TrueXEvent.INTERACTIVE_AD_FREE_POD_EARNED -> omnitureTracker.trackInteractiveAdFreePodEarned(
                data,
                adPosition,
                ad,
                podPosition
            )
            TrueXEvent.INTERACTIVE_AD_INTERACTION -> omnitureTracker.trackInteractiveAdInteraction(
                data,
                adPosition,
                ad,
                podPosition
            )
            TrueXEvent.INTERACTIVE_AD_FREE_STREAM_EARNED -> omnitureTracker.trackInteractiveAdFreeStreamEarned(
                data,
                adPosition,
                ad,
                podPosition
            )
            TrueXEvent.INTERACTIVE_AD_FREE_POD_REDEEMED -> omnitureTracker.trackInteractiveAdFreePodRedeemed(
                data,
                adPosition,
                ad,
                podPosition
            )
            TrueXEvent.INTERACTIVE_AD_OPT_OUT -> omnitureTracker.trackInteractiveAdOptOut(
                data,
                adPosition,
                ad,
                podPosition
            )
            else -> {
                // No-op
            }

        }
    }

    fun trackAdImpression(impression: String?) {
        Groot.debug(TAG, "Ad impression appeared")
    }

    /**
     * omnitureTracker gets the break, pod, player data, code and ad position. newRelicTracker gets
     * the code, message and Throwable, plus the playing video's id or null as the ad id.
     */
    fun trackAdError(
        adBreak: AdBreak?,
        podPosition: Int?,
        playerData: PlayerData,
        throwable: Throwable,
        adPosition: Int
    ) {
        val errorCode = throwable.getInstrumentationCode()
        Groot.debug(TAG, "video error: code = $errorCode, message = ${throwable.message}")

        omnitureTracker.trackAdErrorEvent(adBreak, podPosition, playerData, errorCode, adPosition)
        newRelicTracker.trackAdError(
            code = errorCode,
            message = throwable.message,
            stackTrace = throwable,
            adId = playerData.video?.id
        )
    }

    fun trackAdPlaybackStop(
        mediaPlayer: MediaPlayer?,
        adPosition: Int,
        adBreak: AdBreak?,
        ad: Ad?,
        podPosition: Int
    ) {
        Groot.debug(TAG, "tracking telemetry ad playback stop")
    }

    /**
     * The playhead position goes to nielsenTracker unchanged.
     */
    fun trackPlayheadPosition(newPosition: Long) {
        Groot.debug(TAG, "tracking playhead position: $newPosition")

        nielsenTracker.trackPlayheadPosition(newPosition)
    }

    /**
     * A preroll runs before content measurement has started, so only mid-roll and postroll breaks
     * stop content on both trackers before the ad plays.
     */
    fun trackAdBreakStarted(data: PlayerData, adBreak: AdBreak?, podPosition: Int) {
        Groot.debug(TAG, "tracking ad break started $podPosition")

        if (isNotPreroll(adBreak)) {
            nielsenTracker.trackVodStop()
            comScoreTracker.trackStop()
        }
    }

    /**
     * Same content stop as trackAdBreakStarted, followed by the first ad's start on both trackers,
     * so the content stop always comes before the ad start.
     */
    fun trackAdBreakStartedWithAd(
        data: PlayerData,
        adBreak: AdBreak?,
        podPosition: Int,
        ad: Ad,
        adPosition: Int
    ) {
        Groot.debug(TAG, "tracking ad break started $podPosition with ad $adPosition")

        if (isNotPreroll(adBreak)) {
            nielsenTracker.trackVodStop()
            comScoreTracker.trackStop()
        }

        nielsenTracker.trackAdStart(adBreak, ad, data.video)
        comScoreTracker.trackAdStart(adBreak, ad)
    }

    /**
     * Content resumes after the break except after a postroll, when the video is over. Nielsen
     * restarts after prerolls and mid-rolls, while comScoreTracker restarts only after mid-rolls.
     * A preroll therefore restarts only Nielsen here, and a postroll restarts nothing.
     */
    fun trackAdBreakCompleted(data: PlayerData, adBreak: AdBreak?, podPosition: Int) {
        Groot.debug(TAG, "tracking ad break completed $podPosition")

        val video = data.video
        if (isNotPostroll(adBreak) && video != null) {
            nielsenTracker.trackVodStart(video)
        }

        if (isNotPostroll(adBreak) && isNotPreroll(adBreak) && video != null) {
            comScoreTracker.trackVodStartOrResume(video)
        }
    }

    /**
     * Stops the last ad on both trackers before applying the same resume rules as
     * trackAdBreakCompleted. Reversing the order would start content while an ad was still open.
     */
    fun trackAdBreakCompletedWithAd(
        data: PlayerData,
        adBreak: AdBreak?,
        podPosition: Int,
        ad: Ad,
        adPosition: Int
    ) {

        Groot.debug(TAG, "tracking ad break completed $podPosition with ad $adPosition")

        val video = data.video

        nielsenTracker.trackAdStop()
        comScoreTracker.trackStop()

        if (isNotPostroll(adBreak) && video != null) {
            nielsenTracker.trackVodStart(video)
        }

        if (isNotPostroll(adBreak) && isNotPreroll(adBreak) && video != null) {
            comScoreTracker.trackVodStartOrResume(video)
        }
    }

    /**
     * Starts one ad on both trackers. Nielsen also gets the content video, which may be null.
     */
    fun trackAdStarted(
        data: PlayerData,
        adBreak: AdBreak?,
        ad: Ad,
        adPosition: Int
    ) {
        Groot.debug(TAG, "tracking ad $adPosition started ${ad.id}")

        nielsenTracker.trackAdStart(adBreak, ad, data.video)
        comScoreTracker.trackAdStart(adBreak, ad)

    }

    /**
     * Stops the ad on both trackers. Resuming content is left to the break-completed calls.
     */
    fun trackAdCompleted(
        data: PlayerData,
        podPosition: Int,
        ad: Ad,
        adPosition: Int
    ) {
        Groot.debug(TAG, "tracking ad $adPosition completed ${ad.id}")

        nielsenTracker.trackAdStop()
        comScoreTracker.trackStop()
    }

    /**
     * Null device fields become empty strings. The third argument is the model name's first word:
     * split with a limit of 2 turns "Model X 2" into ["Model", "X 2"], so "Model" is sent, while
     * an empty model name gives [""] and sends "".
     */
    fun trackCastDeviceConnected(device: CastDevice) {
        nielsenTracker.trackCastDeviceConnected(
            device.friendlyName ?: "",
            device.deviceId ?: "",
            device.modelName?.split(" ".toRegex(), 2)?.get(0) ?: "",
            device.modelName ?: "",
            device.deviceVersion ?: ""
        )
    }

    fun trackCastDeviceDisconnected() {
        Groot.debug(TAG, "cast device disconnected")

        nielsenTracker.trackCastDeviceDisconnected()
    }

    fun trackComScoreEnd() {
        comScoreTracker.trackEnd()
    }

    fun trackComScoreStop() {
        comScoreTracker.trackStop()
    }

    /**
     * The MVPD picker is the section and the page comes from resolveSignInPageLayoutTitle. The
     * video is sent when player data holds one.
     */
    fun trackSsoAuthenticationSuccess(
        playerData: PlayerData? = null,
        isLive: Boolean = false,
        mvpd: Distributor
    ) {
        Groot.debug(TAG, "SSO authentication success")

        val layoutTitle = resolveSignInPageLayoutTitle(isLive, playerData)
        omnitureTracker.trackSsoAuthentication(
            video = playerData?.video,
            layoutTitle = layoutTitle,
            moduleTitle = "mvpd picker"
        )
    }

    fun trackAuthenticationSuccess(playerData: PlayerData?, isLive: Boolean) {
        Groot.debug(TAG, "authentication success")

        val layoutTitle = resolveSignInPageLayoutTitle(isLive, playerData)
        omnitureTracker.trackAuthenticationSuccess(
            video = playerData?.video,
            layoutTitle = layoutTitle,
            moduleTitle = "mvpd picker"
        )
    }

    fun trackHomeBasedAuthentication(playerData: PlayerData?, isLive: Boolean) {
        Groot.debug(TAG, "home based authentication")

        val layoutTitle = resolveSignInPageLayoutTitle(isLive, playerData)
        omnitureTracker.trackHomeBasedAuthentication(
            video = playerData?.video,
            layoutTitle = layoutTitle,
            moduleTitle = "mvpd picker"
        )
    }

    /**
     * Live wins over everything, then the presence of player data. isLive true with player data
     * gives "live", false with player data gives "shows", and false with no player data gives
     * "menu".
     */
    private fun resolveSignInPageLayoutTitle(isLive: Boolean, playerData: PlayerData?) = when {
        isLive -> "live"
        playerData != null -> "shows"
        else -> "menu"
    }

    /**
     * The module position defaults to 0 and is sent as the section position of the MVPD picker
     * section.
     */
    fun trackSignInClick(
        playerData: PlayerData?,
        isLive: Boolean,
        ctaText: String,
        modulePosition: Int = 0
    ) {
        Groot.debug(TAG, "click: sign in - $ctaText")

        val layoutTitle = resolveSignInPageLayoutTitle(isLive, playerData)
        omnitureTracker.trackSimpleClick(
            ctaText = ctaText,
            pageName = layoutTitle,
            sectionName = "mvpd picker",
            sectionPosition = modulePosition
        )
    }

    /**
     * With a distributor, only its name is logged; nothing is sent.
     */
    fun trackLogout(distributor: Distributor?) {
        if (distributor == null) return
        Groot.debug(TAG, "Logout from: ${distributor.name}")
    }

    /**
     * The CTA text is passed positionally and the page name by name. The three prompt outcomes
     * differ only in that text.
     */
    fun trackAreYouStillWatchingPositiveButtonClick() {
        Groot.debug(TAG, "AYSW positive button clicked")

        omnitureTracker.trackSimpleClick(
            "continue",
            pageName = "Are You Still Watching"
        )
    }

    fun trackAreYouStillWatchingNegativeButtonClick() {
        Groot.debug(TAG, "AYSW negative button clicked")

        omnitureTracker.trackSimpleClick(
            "back",
            pageName = "Are You Still Watching"
        )
    }

    fun trackAreYouStillWatchingTimeout() {
        Groot.debug(TAG, "AYSW prompt timed out")

        omnitureTracker.trackSimpleClick(
            "are you still watching timedout",
            pageName = "Are You Still Watching"
        )
    }

    /**
     * Sends two omnitureTracker events: the birthdate prompt view, then a simple appear through
     * trackSimplePageView with "birthdate_prompt" as title and layout title.
     */
    fun trackBirthdatePromptView() {
        Groot.debug(TAG, "Tracking birthdate prompt appear")

        omnitureTracker.trackBirthdatePromptView(
            "birthdate_prompt",
            "birthdate_prompt"
        )

        trackSimplePageView("birthdate_prompt")
    }

    fun trackBirthdateConfirmationModalView() {
        Groot.debug(TAG, "Tracking birthdate confirmation modal view")

        omnitureTracker.trackBirthdateConfirmationModalView(
            "birthdate_confirmation",
            "birthdate_confirmation"
        )

        trackSimplePageView("birthdate_confirmation")
    }

    fun trackBirthdatePromptSuccessView() {
        Groot.debug(TAG, "Tracking birthdate success view from prompt")

        omnitureTracker.trackBirthdateSuccessView(
            "birthdate success - prompt",
            "birthdate success - prompt"
        )
    }

    /**
     * A gated user is reported as "locked", any other as "unlocked". The status is sent as the CTA
     * text of the modal view.
     */
    fun trackEmojiDetailModalViewDisplayed(isUserGated: Boolean) {
        Groot.debug(TAG, "track Emoji Detail Modal View displayed")

        val ctaText = if (isUserGated) "locked" else "unlocked"
        omnitureTracker.trackUserInteractionSimplePageView(
            ctaText,
            "emoji detail modal",
            "emoji detail modal"
        )
    }

    /**
     * The rewards page and banner views map the layout title, layout type, module title and module
     * type onto page name, page title, section name and section title.
     */
    fun trackRewardsDailyBonusClaimClickableView(layoutData: AnalyticsLayoutData) {
        Groot.debug(TAG, "Tracking view of Daily Bonus page with clickable Claim Bonus button")

        omnitureTracker.trackRewardsDailyBonusClaimClickableView(
            pageName = layoutData.layoutTitle,
            pageTitle = layoutData.layoutType,
            sectionName = layoutData.moduleTitle,
            sectionTitle = layoutData.moduleType
        )
    }

    fun trackRewardsProfileDailyBonusCheckTomorrowView(layoutData: AnalyticsLayoutData) {
        Groot.debug(TAG, "Tracking Check Tomorrow rewards button on profile page")

        omnitureTracker.trackRewardsProfileDailyBonusCheckTomorrowView(
            pageName = layoutData.layoutTitle,
            pageTitle = layoutData.layoutType,
            sectionName = layoutData.moduleTitle,
            sectionTitle = layoutData.moduleType
        )
    }

    fun trackRewardsProfileDailyBonusReadyToClaimView(layoutData: AnalyticsLayoutData) {
        Groot.debug(TAG, "Tracking Ready To Claim rewards button on profile page")

        omnitureTracker.trackRewardsProfileDailyBonusReadyToClaimView(
            pageName = layoutData.layoutTitle,
            pageTitle = layoutData.layoutType,
            sectionName = layoutData.moduleTitle,
            sectionTitle = layoutData.moduleType
        )
    }

    fun trackRewardsDailyBonusClaimNotClickableView(layoutData: AnalyticsLayoutData) {
        Groot.debug(TAG, "Tracking view of Daily Bonus page with unclickable Claim Bonus button")

        omnitureTracker.trackRewardsDailyBonusClaimNotClickableView(
            pageName = layoutData.layoutTitle,
            pageTitle = layoutData.layoutType,
            sectionName = layoutData.moduleTitle,
            sectionTitle = layoutData.moduleType
        )
    }

    /**
     * The lock status travels in misc and the pressed link's text as the CTA.
     */
    fun trackEmojiDetailModalViewLinkClick(isUserGated: Boolean, ctaText: String) {
        Groot.debug(TAG, "Tracking Emoji Detail Modal View link click with ctaText $ctaText")

        val emojiStatus = if (isUserGated) "locked" else "unlocked"
        omnitureTracker.trackUserInteractionSimpleClick(
            misc = emojiStatus,
            ctaText = ctaText,
            layoutTitle = "emoji detail modal",
            layoutType = "emoji detail modal"
        )
    }

    fun trackRewardsDailyBonusReadyToClaimClick(
        ctaText: String,
        layoutData: AnalyticsLayoutData
    ) {
        Groot.debug(TAG, "Tracking Rewards Daily Bonus Ready To Claim click with ctaText $ctaText")

        omnitureTracker.trackRewardsDailyBonusReadyToClaimClick(
            ctaText = ctaText,
            pageName = layoutData.layoutTitle,
            pageTitle = layoutData.layoutType,
            sectionName = layoutData.moduleTitle,
            sectionTitle = layoutData.moduleType
        )
    }

    fun trackRewardsDailyBonusCheckTomorrowClick(
        ctaText: String,
        layoutData: AnalyticsLayoutData
    ) {
        Groot.debug(TAG, "Tracking Rewards Daily Bonus Check Tomorrow Click with ctaText $ctaText")

        omnitureTracker.trackRewardsDailyBonusCheckTomorrowClick(
            ctaText = ctaText,
            pageName = layoutData.layoutTitle,
            pageTitle = layoutData.layoutType,
            sectionName = layoutData.moduleTitle,
            sectionTitle = layoutData.moduleType
        )
    }

    fun trackRewardsCompleteDailyBonusClaimClick(
        ctaText: String,
        layoutData: AnalyticsLayoutData
    ) {
        Groot.debug(TAG, "Tracking Rewards Complete Daily Bonus Claim Click with ctaText: $ctaText")

        omnitureTracker.trackRewardsCompleteDailyBonusClaimClick(
            ctaText = ctaText,
            pageName = layoutData.layoutTitle,
            pageTitle = layoutData.layoutType,
            sectionName = layoutData.moduleTitle,
            sectionTitle = layoutData.moduleType
        )
    }

    fun trackRewardsBannerHomepageView(layoutData: AnalyticsLayoutData) {
        Groot.debug(TAG, "Tracking view of homepage with rewards banner displayed")

        omnitureTracker.trackRewardsBannerHomepageView(
            pageName = layoutData.layoutTitle,
            pageTitle = layoutData.layoutType,
            sectionName = layoutData.moduleTitle,
            sectionTitle = layoutData.moduleType
        )
    }

    fun trackRewardsBannerDismissClick(ctaText: String) {
        Groot.debug(TAG, "Tracking Rewards Banner Dismiss Click")

        omnitureTracker.trackRewardsBannerDismissClick(
            ctaText,
            "rewards banner dismiss",
            "rewards banner dismiss"
        )
    }

    /**
     * Returns before sending when the data, its layout title or its layout type is null. After
     * that check the elvis returns in the call below cannot fire.
     */
    fun trackRewardsBannerGamesView(analyticsLayoutData: AnalyticsLayoutData?) {
        if (analyticsLayoutData == null) return
        Groot.debug(TAG, "Tracking Rewards Banner View for All Games")

        if (
            analyticsLayoutData.layoutTitle == null ||
            analyticsLayoutData.layoutType == null
        ) return

        omnitureTracker.trackRewardsBannerGamesView(
            layoutTitle = analyticsLayoutData.layoutTitle ?: return,
            layoutType = analyticsLayoutData.layoutType ?: return,
            sectionName = analyticsLayoutData.moduleTitle,
            sectionTitle = analyticsLayoutData.moduleType
        )
    }

    fun trackRewardsPromptDisplayed() {
        Groot.debug(TAG, "Tracking rewards prompt displayed")

        omnitureTracker.trackRewardsPromptDisplayed("rewards prompt", "rewards prompt")
    }

    fun trackEmojiClick(isUserGated: Boolean, emojiName: String) {
        Groot.debug(TAG, "Tracking Emoji click with unlocked status $isUserGated")

        val emojiStatus = if (isUserGated) "locked" else "unlocked"

        omnitureTracker.trackUserInteractionSimpleClick(
            misc = emojiStatus,
            ctaText = emojiName,
            layoutTitle = "emoji",
            layoutType = "emoji"
        )
    }

    fun trackBirthdateEditView() {
        Groot.debug(TAG, "Tracking edit profile with birthdate view")

        omnitureTracker.trackBirthdateEditView(
            "edit profile - birthdate",
            "edit profile - birthdate"
        )
    }

    fun trackBirthdateEditClick() {
        Groot.debug(TAG, "Tracking birthdate edit click")

        omnitureTracker.trackBirthdateEditClick(
            "edit profile - birthdate",
            "edit profile - birthdate"
        )
    }

    fun trackBirthdateEditSuccessView() {
        Groot.debug(TAG, "Tracking birthdate success view from edit profile")

        omnitureTracker.trackBirthdateEditSuccessView(
            "birthdate success - edit",
            "birthdate success - edit"
        )
    }

    /**
     * Page label from resolveSignInPageLayoutTitle, so a live flow logs "page view: live:mvpd
     * picker".
     */
    fun trackProviderSelectionPageView(playerData: PlayerData?, isLive: Boolean) {
        val layoutTitle = resolveSignInPageLayoutTitle(isLive, playerData)
        Groot.debug(TAG, "page view: $layoutTitle:mvpd picker")

        omnitureTracker.trackProviderSelectionPageView(
            video = playerData?.video,
            layoutTitle = layoutTitle,
            moduleTitle = "mvpd picker"
        )
    }

    /**
     * With layoutType defaulting to "mvpd picker", a live flow logs "page exit: live:mvpd picker"
     * and false is emitted on the page-exit subject.
     */
    fun trackProviderSelectionPageExit(playerData: PlayerData?, isLive: Boolean) {
        val layoutTitle = resolveSignInPageLayoutTitle(isLive, playerData)
        trackPageExit(
            title = layoutTitle,
            layoutTitle = "mvpd picker"
        )
    }

    /**
     * The provider's name and id are sent, with the list position as the collection position.
     */
    fun trackProviderSelected(
        playerData: PlayerData?,
        isLive: Boolean,
        provider: Distributor,
        position: Int
    ) {
        Groot.debug(TAG, "provider selected")

        val layoutTitle = resolveSignInPageLayoutTitle(isLive, playerData)
        omnitureTracker.trackProviderSelected(
            video = playerData?.video,
            layoutTitle = layoutTitle,
            moduleTitle = "mvpd picker",
            providerName = provider.name,
            providerId = provider.id,
            collectionPosition = position
        )
    }

    fun trackLoginAttempt(mvpd: Distributor) {
        Groot.debug(TAG, "Login attempt")

        newRelicTracker.trackLoginAttempt(
            mvpd = mvpd.name
        )
    }

    /**
     * Each profile step initializes the profile event before tracking the step, and every profile
     * method keeps that order.
     */
    fun trackProfileSkip() {
        Groot.debug(TAG, "profile creation skipped")

        omnitureTracker.initializeProfileEvent()
        omnitureTracker.trackProfileSkip()
    }

    fun trackProfileSuccess() {
        Groot.debug(TAG, "profile creation successful")

        omnitureTracker.initializeProfileEvent()
        omnitureTracker.trackProfileSuccess()
    }

    fun trackProfileStart() {
        Groot.debug(TAG, "profile creation started")

        omnitureTracker.initializeProfileEvent()
        omnitureTracker.trackProfileStart()
    }

    fun trackProfileAvatarSubmit(position: String? = null) {
        Groot.debug(TAG, "profile avatar submitted with $position")

        omnitureTracker.initializeProfileEvent()
        omnitureTracker.trackProfileAvatarSubmit(position)
    }

    fun trackProfileModeSubmit(mode: String? = null) {
        Groot.debug(TAG, "profile module submitted with $mode")

        omnitureTracker.initializeProfileEvent()
        omnitureTracker.trackProfileModeSubmit(mode)
    }

    /**
     * Nothing is sent without layout data. Page labels are fixed as "live tv" and "schedule", and
     * the section labels come from the module fields.
     */
    fun trackScheduleClick(ctaText: String, layoutData: AnalyticsLayoutData?) {
        if (layoutData == null) return
        Groot.debug(TAG, "click: schedule - $ctaText")

        omnitureTracker.trackSimpleClick(
            ctaText = ctaText,
            pageName = "live tv",
            pageTitle = "schedule",
            sectionName = layoutData.moduleTitle,
            sectionTitle = layoutData.moduleType
        )
    }

    /**
     * Only the action, position and source module are forwarded.
     */
    fun trackLiveClick(
        action: String,
        position: Int,
        sourceModule: String? = null,
        layoutData: AnalyticsLayoutData? = null
    ) {
        Groot.debug(TAG, "click: live - $action")

        omnitureTracker.trackLiveClick(action, position, sourceModule)
    }

    fun trackLiveStationChangerClick(ctaText: String, layoutData: AnalyticsLayoutData?) {
        if (layoutData == null) return
        Groot.debug(TAG, "click: live station changer - $ctaText")

        omnitureTracker.trackSimpleClick(
            ctaText = ctaText,
            pageName = "live tv",
            pageTitle = "live",
            sectionName = layoutData.moduleTitle,
            sectionTitle = layoutData.moduleType
        )
    }

    /**
     * Public click entry. Null data sends nothing, and isFullTitle false blanks the module title
     * and type to empty strings. Show and collection ids that are empty become null before the
     * call.
     */
    fun trackClick(
        ctaText: String,
        layoutData: AnalyticsLayoutData?,
        prop: String? = null,
        isFullTitle: Boolean = true,
        isModal: Boolean = false
    ) {
        if (layoutData == null) return

        var moduleTitle: String?
        var moduleType: String?

        if (isFullTitle) {
            moduleTitle = layoutData.moduleTitle
            moduleType = layoutData.moduleType
        } else {
            moduleTitle = ""
            moduleType = ""
        }

        trackClick(
            ctaText = ctaText,
            layoutTitle = layoutData.layoutTitle,
            layoutType = layoutData.layoutType,
            moduleTitle = moduleTitle,
            moduleType = moduleType,
            moduleResource = layoutData.moduleResource,
            contentId = layoutData.showId?.takeIf { it.isNotEmpty() },
            collectionId = layoutData.collectionId?.takeIf { it.isNotEmpty() },
            showPrefix = layoutData.showPrefix,
            prop = prop,
            isModal = isModal
        )
    }

    /**
     * Nielsen first loads by title and then starts the live stream by video and channel, while
     * comScoreTracker starts with the video and affiliate ids.
     */
    fun trackLiveLoad(title: String, videoId: String, affiliateId: String, channelId: String?) {
        Groot.debug(TAG, "tracking live load")

        nielsenTracker.trackLiveLoad(title)
        nielsenTracker.trackLiveStart(videoId, channelId)
        comScoreTracker.trackLiveStartOrResume(videoId, affiliateId)
    }

    /**
     * The media player is not read; both trackers are stopped.
     */
    fun trackLiveStop(mediaPlayer: MediaPlayer?) {
        Groot.debug(TAG, "tracking live stop")

        nielsenTracker.trackLiveStop()
        comScoreTracker.trackStop()
    }

    /**
     * Emits false on the page-exit subject when notifyHomePageExit holds. Nothing goes to any
     * tracker.
     */
    fun trackCollectionPageExit(analyticsLayoutData: AnalyticsLayoutData, notifyHomePageExit: Boolean = true) {
        Groot.debug(TAG, "page exit: collection - ${analyticsLayoutData.layoutTitle}")

        if (notifyHomePageExit) {
            pageExitSubject.onNext(false)
        }

        if (analyticsLayoutData.moduleTitle?.isEmpty() == true) analyticsLayoutData.layoutTitle else analyticsLayoutData.moduleTitle

        if (analyticsLayoutData.moduleType?.isEmpty() == true) analyticsLayoutData.layoutType else analyticsLayoutData.moduleType
    }

    /**
     * A call with isPageView false still sends the collection appear, but with null section name
     * and section title.
     */
    fun trackCollectionPageView(
        analyticsLayoutData: AnalyticsLayoutData,
        position: String? = null,
        layout: Layout? = null,
        isPageView: Boolean = true
    ) {
        Groot.debug(TAG, "page view: collection - ${analyticsLayoutData.layoutTitle} ${position ?: ""}")

        val trackingModuleTitle = if (isPageView) {
            analyticsLayoutData.moduleTitle
        } else {
            null
        }

        val trackingModuleType = if (isPageView) {
            analyticsLayoutData.moduleType
        } else {
            null
        }

        omnitureTracker.trackCollectionAppear(
            collectionName = analyticsLayoutData.collectionTitle,
            pageName = analyticsLayoutData.layoutTitle,
            pageTitle = analyticsLayoutData.layoutType,
            sectionName = trackingModuleTitle,
            sectionTitle = trackingModuleType,
            sectionPosition = analyticsLayoutData.modulePosition,
            collectionId = analyticsLayoutData.collectionId
        )
    }

    /**
     * Forwards all six values in order. Module fields default to null and the position to 0.
     */
    fun trackAnimationViewed(
        misc: String? = null,
        layoutTitle: String,
        layoutType: String,
        moduleTitle: String? = null,
        moduleType: String? = null,
        modulePosition: Int = 0
    ) {
        Groot.debug(TAG, "animation view tracked. misc: $misc")

        omnitureTracker.trackAnimationViewed(
            misc,
            layoutTitle,
            layoutType,
            moduleTitle,
            moduleType,
            modulePosition
        )
    }

    fun trackLiveFullScreenOn(videoId: String) {
        Groot.debug(TAG, "tracking live fullscreen on. videoId = $videoId")
    }

    fun trackLiveFullScreenOff(videoId: String) {
        Groot.debug(TAG, "tracking live fullscreen off. videoId = $videoId")
    }

    fun trackDictationInput(input: String) {
        omnitureTracker.trackUserDictation(input)
    }

    /**
     * Needs both a layout and a game, and stops when the built layout title or type is null. The
     * layout title is sent twice, first and fifth, with the hero flag from the tile group.
     */
    private fun trackGameClick(
        game: Game?,
        position: Int = 0,
        layout: Layout?,
        tileGroup: TileGroup?,
        modulePosition: Int
    ) {
        Groot.debug(TAG, "click: game - ${game?.title}, position = $position, modulePosition: $modulePosition")

        if (layout != null && game != null) {
            val layoutData = AnalyticsLayoutData(layout, tileGroup)
            val isHero = isHero(tileGroup)
            if (layoutData.layoutTitle != null && layoutData.layoutType != null) {
                omnitureTracker.trackGameClick(
                    layoutData.layoutTitle,
                    layoutData.collectionTitle,
                    game,
                    position,
                    layoutData.layoutTitle,
                    layoutData.layoutType,
                    layoutData.moduleTitle,
                    layoutData.moduleType,
                    isHero,
                    modulePosition
                )
            }
        }
    }

    /**
     * The game click of a page that already holds its layout data (module position included).
     */
    fun trackGameClick(
        game: Game?,
        position: Int,
        layoutData: AnalyticsLayoutData
    ) {
        if (game != null && layoutData.layoutTitle != null && layoutData.layoutType != null) {
            omnitureTracker.trackGameClick(
                layoutData.layoutTitle,
                layoutData.collectionTitle,
                game,
                position,
                layoutData.layoutTitle,
                layoutData.layoutType,
                layoutData.moduleTitle,
                layoutData.moduleType,
                false,
                layoutData.modulePosition
            )
        }
    }

    /**
     * Games without a title are not tracked. The profile id is not forwarded.
     */
    fun trackGameStart(game: Game?, profileId: String) {
        if (game == null || game.title == null) return
        Groot.debug(TAG, "game start: ${game.title}")

        omnitureTracker.trackGameStart(game)
    }

    fun trackGameExit(game: Game?, profileId: String) {
        if (game == null || game.title == null) return
        Groot.debug(TAG, "game exit: ${game.title}")

        omnitureTracker.trackGameClose(game)
    }

    /**
     * Needs both the URL and the game; the URL is forwarded as the subgame start.
     */
    fun trackSubgameStart(startUrl: String?, game: Game?, profileId: String) {
        if (startUrl == null || game == null) return
        Groot.debug(TAG, "game selvinex start: $startUrl")

        omnitureTracker.trackSubgameStart(startUrl, game)
    }

    fun trackSubgameClose(closeUrl: String?, game: Game?) {
        if (closeUrl == null || game == null) return
        Groot.debug(TAG, "game selvinex close: $closeUrl")

        omnitureTracker.trackSubgameClose(closeUrl, game)
    }

    /**
     * A game without a title is skipped. The duration is converted with Long.toInt, which keeps
     * only the low 32 bits.
     */
    fun trackGameDuration(game: Game?, duration: Long, profileId: String) {
        if (game == null || game.title == null) return
        Groot.debug(TAG, "game duration: ${game.title} for duration of $duration")

        omnitureTracker.trackGameDuration(game, duration.toInt())
    }

    /**
     * Any null among game, ad info and module position skips the event. The module position goes
     * out as the ad length, the position as the ad offset, and the ad's rendition id as its name.
     */
    fun trackGameAdStart(
        game: Game?,
        adInfo: AdInfo?,
        modulePosition: Int?,
        position: Int
    ) {
        if (game == null || adInfo == null || modulePosition == null) return
        Groot.debug(TAG, "game ad start: ${game.title}")

        omnitureTracker.trackGameAdStart(
            game = game,
            adLength = modulePosition,
            adOffset = position,
            adId = adInfo.ad.id,
            adName = adInfo.ad.renditionId
        )
    }

    /**
     * Needs the game, break and module position. The break id is sent as the ad id and the
     * destination as the ad name.
     */
    fun trackGameAdEnd(
        game: Game?,
        adBreak: AdBreak?,
        modulePosition: Int?,
        position: Int,
        destination: String?
    ) {
        if (game == null || adBreak == null || modulePosition == null) return
        Groot.debug(TAG, "game ad end: ${game.title}")

        omnitureTracker.trackGameAdEnd(
            game = game,
            adLength = modulePosition,
            adOffset = position,
            adId = adBreak.id,
            adName = destination
        )
    }

    /**
     * A null show is ignored. The page name only appears in the signature.
     */
    fun trackManualAddToList(item: Show?, pageName: String) {
        if (item == null) return
        omnitureTracker.trackManualAddToList(item)
    }

    fun trackManualRemoveFromList(item: Show?, pageName: String) {
        if (item == null) return
        omnitureTracker.trackManualRemoveFromList(item)
    }

    /**
     * Maps the data one label down: layout title to title, layout type to prop, module title to
     * layout title, and module type to layout type. Then it logs and emits false.
     */
    fun trackPageExit(data: AnalyticsLayoutData?) {
        if (data == null) return
        trackPageExit(
            title = data.layoutTitle,
            prop = data.layoutType,
            layoutTitle = data.moduleTitle,
            layoutType = data.moduleType
        )
    }

    /**
     * Maps each data label one slot down: the layout title is sent as title, the layout type as
     * layout title, the module title as layout type and the module type as module title. So an
     * empty module title logs only the layout title.
     */
    fun trackPageView(data: AnalyticsLayoutData?) {
        if (data == null) return
        trackPageView(
            title = data.layoutTitle,
            layoutTitle = data.layoutType,
            layoutType = data.moduleTitle,
            moduleTitle = data.moduleType,
            modulePosition = data.modulePosition
        )
    }

    /**
     * An "on now" page's view: the page view of its layout data (as the TV's on-now page tracks
     * it), or of its layout while the data isn't set.
     */
    fun trackPageViewOnNow(data: AnalyticsLayoutData?, layout: Layout?) = trackPageView(data ?: AnalyticsLayoutData(layout))

    /**
     * Unlike trackPageView with data, the fields are sent to trackSimpleAppear in their own slots,
     * without the shift.
     */
    fun trackPageViewWithoutRewardsBanner(data: AnalyticsLayoutData?) {
        if (data == null) return
        Groot.debug(TAG, "page view without rewards banner ${data.layoutTitle}:${data.layoutType}")

        omnitureTracker.trackSimpleAppear(
            data.layoutTitle,
            data.layoutType,
            data.moduleTitle,
            data.moduleType,
            data.modulePosition
        )
    }

    /**
     * Sends nothing to any tracker; it logs and, unless told not to, emits false for page-exit
     * subscribers. Only an empty layoutTitle drops the suffix, so a null one logs "title:null".
     * trackSimplePageExit("x") logs "page exit: x".
     */
    private fun trackPageExit(
        title: String?,
        prop: String? = title,
        layoutTitle: String? = "",
        layoutType: String? = layoutTitle,
        notifyHomePageExit: Boolean = true
    ) {
        Groot.debug(
            TAG,
            "page exit: ${
                if (layoutTitle?.isEmpty() == true) {
                    title
                } else {
                    "$title:$layoutTitle"
                }
            }"
        )

        if (notifyHomePageExit) {
            pageExitSubject.onNext(false)
        }
    }

    /**
     * Defaults mirror each label into its type, so a call with only a layout title sends it as
     * page name and page title, with empty section labels. Only the CTA text and the four labels
     * reach trackSimpleClick.
     */
    private fun trackClick(
        ctaText: String,
        layoutTitle: String?,
        layoutType: String? = layoutTitle,
        moduleTitle: String? = "",
        moduleType: String? = moduleTitle,
        moduleResource: String? = "",
        contentId: String? = null,
        collectionId: String? = null,
        showPrefix: String? = null,
        prop: String? = null,
        isModal: Boolean = false
    ) {
        Groot.debug(TAG, "click: $layoutTitle - $ctaText")

        omnitureTracker.trackSimpleClick(
            ctaText = ctaText,
            pageName = layoutTitle,
            pageTitle = layoutType,
            sectionName = moduleTitle,
            sectionTitle = moduleType
        )
    }

    /**
     * Defaults chain: the layout title copies the title, and the module title copies the layout
     * type. trackSimplePageView("x") therefore sends ("x", "x", "", "", 0) and logs "page view:
     * x". A null layout type is not empty, so it logs "x:null".
     */
    private fun trackPageView(
        title: String?,
        layoutTitle: String? = title,
        layoutType: String? = "",
        moduleTitle: String? = layoutType,
        modulePosition: Int = 0,
        impressionsIds: List<String>? = null
    ) {
        Groot.debug(
            TAG,
            "page view: ${
                if (layoutType?.isEmpty() == true) {
                    title
                } else {
                    "$title:$layoutType"
                }
            }"
        )

        omnitureTracker.trackSimpleAppear(
            title,
            layoutTitle,
            layoutType,
            moduleTitle,
            modulePosition
        )
    }

    fun trackSimplePageView(pageTitle: String) {
        Groot.debug(TAG, "simplePageView - $pageTitle")

        trackPageView(pageTitle)
    }

    fun trackSimplePageExit(pageTitle: String) {
        Groot.debug(TAG, "simplePageExit - $pageTitle")

        trackPageExit(pageTitle)
    }

    /**
     * trackSimpleScreenClick, trackDailySurpriseClick and trackModalClick all send the same simple
     * click, with the screen as page name.
     */
    fun trackSimpleScreenClick(screen: String, ctaText: String) {
        Groot.debug(TAG, "click: $screen - $ctaText")

        omnitureTracker.trackSimpleClick(
            ctaText = ctaText,
            pageName = screen
        )
    }

    fun trackDailySurpriseClick(screen: String, ctaText: String) {
        Groot.debug(TAG, "click: $screen - $ctaText")

        omnitureTracker.trackSimpleClick(
            ctaText = ctaText,
            pageName = screen
        )
    }

    fun trackModalClick(screen: String, ctaText: String) {
        Groot.debug(TAG, "click: $screen - $ctaText")

        omnitureTracker.trackSimpleClick(
            ctaText = ctaText,
            pageName = screen
        )
    }

    /**
     * Every tag is logged, but only a "priv" key, matched ignoring case, whose value contains the
     * checked host text is forwarded to nielsenTracker.
     */
    fun sendId3Tag(key: String, value: String) {
        Groot.debug(TAG, "sending id3Tag - $key : $value")
        if (key.equals("priv", true) && value.contains("nielsen.com", true)) {
            nielsenTracker.sendId3Tag(value)
        }
    }

    /**
     * Dispatches on the tile's runtime type. Game tiles are tracked only with a page title, and
     * show, collection and video tiles use their own click paths. Any other tile becomes a plain
     * click with the link value as CTA and layout data built from the layout and module position.
     */
    fun tileClick(
        layout: Layout?,
        sourceModule: String?,
        pageTitle: String?,
        link: Link,
        tile: Tile,
        tileGroup: TileGroup?,
        position: Int,
        modulePosition: Int = 0
    ) {
        if (tile is GameTile) {
            if (pageTitle != null) {
                trackGameClick(tile.game, position, layout, tileGroup, modulePosition)
            }
        } else if (tile is ShowTile) {
            trackShowClick(tile.show, position, layout, sourceModule, tileGroup, modulePosition)
        } else if (tile is CollectionTile) {
            trackCollectionClick(tile.title, layout, tile.collection, tileGroup, modulePosition)
        } else if (tile is VideoTile) {
            trackPlaylistVideoClick(tile.video, position, layout, tileGroup, modulePosition)
        } else {
            val analyticsLayoutData = AnalyticsLayoutData(layout, integer = modulePosition)
            trackClick(
                ctaText = link.value,
                layoutData = analyticsLayoutData
            )
        }
    }

    /**
     * Builds layout data with the module position and a hero flag from the tile group, then
     * delegates.
     */
    fun trackPlaylistVideoClick(
        video: Video,
        position: Int,
        layout: Layout?,
        tileGroup: TileGroup?,
        modulePosition: Int
    ) {
        Groot.debug(TAG, "click: video - ${video.title}, position = $position, modulePosition = $modulePosition")

        trackPlaylistVideoClick(video, position, AnalyticsLayoutData(layout, tileGroup, modulePosition), isHero(tileGroup))
    }

    /**
     * The playlist video click of a page that already holds its layout data (module position
     * included).
     */
    fun trackPlaylistVideoClick(
        video: Video,
        position: Int,
        layoutData: AnalyticsLayoutData,
        isHero: Boolean = false
    ) {
        // Module values fall back to the layout values when missing
        val layoutTitle = if (layoutData.moduleTitle.isNullOrEmpty()) {
            layoutData.layoutTitle
        } else {
            layoutData.moduleTitle
        }
        val layoutType = if (layoutData.moduleType.isNullOrEmpty()) {
            layoutData.layoutType
        } else {
            layoutData.moduleType
        }
        val formattedTitle = layoutTitle?.analyticsFormat()
        val formattedType = layoutType?.analyticsFormat()

        omnitureTracker.trackPlaylistVideoClick(
            video,
            layoutData.collectionTitle,
            layoutData.layoutTitle,
            layoutData.layoutType,
            formattedTitle,
            formattedType,
            layoutData.modulePosition,
            position,
            isHero
        )
    }

    /**
     * Logs "page view: live tv:" followed by the module title; an empty module title logs just
     * "live tv".
     */
    fun trackLiveStationChangerPageView(layoutData: AnalyticsLayoutData?) {
        if (layoutData == null) return
        trackPageView(
            title = "live tv",
            layoutTitle = "live",
            layoutType = layoutData.moduleTitle,
            moduleTitle = layoutData.moduleType
        )
    }

    fun trackLiveStationChangerPageExit(layoutData: AnalyticsLayoutData?) {
        if (layoutData == null) return
        trackPageExit(
            title = "live tv",
            prop = "live",
            layoutTitle = layoutData.moduleTitle,
            layoutType = layoutData.moduleType
        )
    }

    /**
     * Logs "page view: live tv:live tv" and sends "live tv", "schedule", "live tv", "schedule" as
     * the four labels.
     */
    fun trackSchedulePageView() {
        trackPageView(
            title = "live tv",
            layoutTitle = "schedule",
            layoutType = "live tv",
            moduleTitle = "schedule"
        )
    }

    fun trackSchedulePageExit() {
        trackPageExit(
            title = "live tv",
            prop = "schedule",
            layoutTitle = "live tv",
            layoutType = "schedule"
        )
    }

    /**
     * Uses the stored deep link only to choose the play type, so this should be called after any
     * deep link has been set.
     */
    fun initializeLiveEvent() {
        val playType = if (deepLinkUri == null) {
            PlayType.GENERAL
        } else {
            PlayType.DEEPLINK
        }
        omnitureTracker.initializeLiveEvent(playType)
    }

    private companion object {
        const val TAG = "AnalyticsTracker"
        const val WATCH_AND_PLAY_PAGE = "watch and play"
    }

}

/**
 * Extension on a nullable Throwable: an Oops gives its own instrumentation code, while null or any
 * other Throwable gives "none".
 */
fun Throwable?.getInstrumentationCode(): String = (this as? Oops)?.instrumentationCode() ?: "none"
