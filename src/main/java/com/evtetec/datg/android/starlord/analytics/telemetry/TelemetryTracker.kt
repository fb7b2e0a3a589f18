/*
 * Turns app, session, device, page, video, ad and error happenings into event objects from the
 * telemetry library, filling each from the injected repositories, managers and build values.
 * Session changes arrive as a stream: the constructor merges the library's session updates with
 * locally pushed ones and handles each on the given schedulers by reporting the session, then the
 * device on a start, then any pending forced update. Page views store the unprefixed page name in
 * the session repository, and clicks and session ends read it back later. Page, click and favorite
 * names take the brand's analytics id as a prefix, while playback and ad changes go through event
 * objects held by the media player.
 */
package com.evtetec.datg.android.starlord.analytics.telemetry

import android.content.Context
import android.os.Build
import com.evtetec.datg.android.starlord.AuthenticationManager
import com.evtetec.datg.android.starlord.chromecast.CastManager
import com.evtetec.datg.android.starlord.common.SessionRepository
import com.evtetec.datg.android.starlord.common.extensions.buildStringList
import com.evtetec.datg.android.starlord.common.extensions.getOrientationAsText
import com.evtetec.datg.android.starlord.common.extensions.screenResolution
import com.evtetec.datg.android.starlord.common.extensions.isPhone
import com.evtetec.datg.android.starlord.common.extensions.toTelemetryEnvironment
import com.evtetec.datg.android.starlord.common.extensions.GeoValue
import com.evtetec.datg.android.starlord.common.manager.ConnectionManager
import com.evtetec.datg.android.starlord.common.repository.DistributorRepository
import com.evtetec.datg.android.starlord.common.repository.GeoStatusRepository
import com.evtetec.datg.android.starlord.common.repository.UserConfigRepository
import com.evtetec.datg.android.starlord.common.ui.player.PlayType
import com.evtetec.datg.groot.Groot
import com.evtetec.datg.groot.telemetry.AdEvent
import com.evtetec.datg.groot.telemetry.AppEvent
import com.evtetec.datg.groot.telemetry.DeviceEvent
import com.evtetec.datg.groot.telemetry.ErrorEvent
import com.evtetec.datg.groot.telemetry.PageEvent
import com.evtetec.datg.groot.telemetry.SessionEvent
import com.evtetec.datg.groot.telemetry.SessionManager
import com.evtetec.datg.groot.telemetry.SessionState
import com.evtetec.datg.groot.telemetry.VideoEvent
import com.evtetec.datg.nebula.ads.model.Ad
import com.evtetec.datg.nebula.ads.model.AdBreak
import com.evtetec.datg.nebula.config.ConfigurationManager
import com.evtetec.datg.nebula.config.model.Brand
import com.evtetec.datg.nebula.pluto.model.Show
import com.evtetec.datg.nebula.pluto.model.Video
import com.evtetec.datg.novacorps.player.factory.MediaPlayer
import java.util.concurrent.TimeUnit
import rx.Observable
import rx.Scheduler
import rx.schedulers.Schedulers
import rx.subjects.PublishSubject
import android.provider.Settings

/**
 * Keeps little state between calls: deepLinkUri, the cached campaign id and the session subject.
 * Most track methods build a fresh event object and call a single method on it, while playback and
 * ad changes use the event objects owned by the passed media player. Both schedulers default to
 * Schedulers.io().
 */
class TelemetryTracker(
    private val context: Context,
    private val authenticationManager: AuthenticationManager,
    private val distributorRepository: DistributorRepository,
    private val geoStatusRepository: GeoStatusRepository,
    private val userConfigRepository: UserConfigRepository,
    private val connectionManager: ConnectionManager,
    private val sessionRepository: SessionRepository,
    private val appName: String,
    private val appVersion: String,
    private val brand: Brand,
    private val appBuildNumber: String,
    private val appBuildType: String,
    private val applicationId: String,
    private val castManager: CastManager,
    observeOn: Scheduler = Schedulers.io(),
    subscribeOn: Scheduler = Schedulers.io()
) {

    companion object {
        /**
         * Tag passed to every Groot log line written here.
         */
        const val TAG = "TelemetryTracker"
    }

    /**
     * Set from outside. A non-null value becomes the session entry screen with the marker
     * "deeplink", and it is also the first field of each click. When it is null, the entry screen
     * is "splash screen" and the marker is null.
     */
    var deepLinkUri: String? = null

    /**
     * Read from the user config repository on first use and then cached for this tracker's
     * lifetime, so a campaign id saved later is not picked up.
     */
    private val campaignId by lazy { userConfigRepository.getCampaignId() }

    /**
     * Prefix for page, site-section and favorite names, fixed at construction. With analyticsId
     * "net", the page "home" is reported as "net:home".
     */
    private val videoNetwork: String = brand.analyticsId

    /**
     * A new PageEvent is made for each page view, page exit and click, so no page state carries
     * over between calls.
     */
    private fun getNewPageEvent() = PageEvent()

    /**
     * Carries session states pushed by trackSessionUpdate into the same handler as the library's
     * own session updates.
     */
    private val sessionUpdateSubject = PublishSubject.create<SessionState>()

    init {
        // The order is fixed: the session event goes first, the device is reported only for START,
        // and a forced update is reported last.
        val callback = fun(sessionState: SessionState) {
            Groot.debug(TAG, "session update ${sessionState.type}")

            trackSession(sessionState)

            if (sessionState.type == SessionEvent.Type.START) {
                trackDevice()
            }

            // Clearing the flag right after reporting means later session updates do not report
            // the same forced-update display again.
            if (userConfigRepository.hasForcedUpdateBeenDisplayed()) {
                trackForcedUpdate()

                userConfigRepository.saveForcedUpdateBeenDisplayed(false)
            }
        }

        // Both sources share one subscription, so local UPDATE states are handled on the same
        // schedulers and by the same callback as library states.
        Observable.merge(SessionManager.sessionUpdateObserver, sessionUpdateSubject)
            .subscribeOn(subscribeOn)
            .observeOn(observeOn)
            .subscribe(callback)
    }

    fun trackSessionUpdate() {
        // Does nothing while the library has no session id, so an UPDATE is never emitted without
        // one.
        SessionManager.sessionId?.let { sessionId ->
            sessionUpdateSubject.onNext(SessionState(SessionEvent.Type.UPDATE, sessionId))
        }
    }

    /**
     * Collects auth, geo, distributor, affiliate, connection and screen data into a single
     * anonymous-user session event. The second status argument is the live authentication check.
     */
    private fun trackSession(sessionState: SessionState) {
        Groot.debug(TAG, "tracking session: ${sessionState.type.value}")

        val authStatus =
            if (authenticationManager.isAuthenticated()) SessionEvent.AuthStatus.AUTHENTICATED else SessionEvent.AuthStatus.UNAUTHENTICATED

        val ipAddress: String
        val longitude: String
        val latitude: String
        val zipCode: String
        var entryScreen = ""
        var exitScreen = ""

        // END reads geo values saved earlier through the GeoValue keys and sets only the exit
        // screen. START, UPDATE and any other type read the current geo status and set only the
        // entry screen.
        when (sessionState.type) {
            SessionEvent.Type.END -> {
                ipAddress = geoStatusRepository.getSavedGeoValue(GeoValue.IP_ADDRESS)
                longitude = geoStatusRepository.getSavedGeoValue(GeoValue.LONGITUDE)
                latitude = geoStatusRepository.getSavedGeoValue(GeoValue.LATITUDE)
                zipCode = geoStatusRepository.getSavedGeoValue(GeoValue.ZIP_CODE)
                // Returns the unprefixed name last stored by trackPageView. For example, "home" is
                // stored and read back as "home", without the network prefix.
                exitScreen = sessionRepository.getLastPageVisited()
            }
            else -> {
                // Each field falls back to "" when the geo status, its geo part or the field is
                // missing. Longitude and latitude are turned into text.
                ipAddress = geoStatusRepository.getGeoStatus()?.geo?.ipAddress ?: ""
                longitude = geoStatusRepository.getGeoStatus()?.geo?.longitude?.toString() ?: ""
                latitude = geoStatusRepository.getGeoStatus()?.geo?.latitude?.toString() ?: ""
                zipCode = geoStatusRepository.getGeoStatus()?.geo?.zipCode ?: ""
                entryScreen = deepLinkUri ?: "splash screen"
            }
        }

        // Taken from the last known authentication status rather than a fresh check. A null user
        // id is sent as "".
        var mui = authenticationManager.getLastKnownAuthenticationStatus().authentication?.userId
        Groot.info(
            TAG,
            "---- Authentication: ${authenticationManager.getLastKnownAuthenticationStatus()
                .authentication}"
        )
        Groot.info(TAG, "---- mui: $mui")

        val event = SessionEvent(SessionEvent.SessionUserType.ANONYMOUS)
        event.session(
            sessionState.type,
            sessionState.sessionId,
            ConfigurationManager.swId ?: "",
            castManager.castDeviceId,
            SessionEvent.AuthStatus.UNAUTHENTICATED,
            authStatus,
            ipAddress,
            zipCode,
            latitude,
            longitude,
            userConfigRepository.getSelectedAffiliateId() ?: "",
            distributorRepository.signedInDistributor?.name ?: "",
            distributorRepository.signedInDistributor?.id ?: "",
            mui ?: "",
            connectionManager.connectionTypeAsString() ?: "",
            entryScreen,
            exitScreen,
            if (deepLinkUri != null) "deeplink" else null,
            null,
            geoStatusRepository.getIsp() ?: "",
            geoStatusRepository.getAffiliates().buildStringList(),
            ConfigurationManager.profileId
        )
    }

    /**
     * Reports model and OS release from Build, the form factor ("android_phone" when the context
     * is a phone, otherwise "android_tablet"), screen resolution, and app name, version, build
     * number, environment and application id.
     */
    fun trackDevice() {
        Groot.debug(TAG, "tracking device")

        val event = DeviceEvent()
        event.deviceDetected(
            ConfigurationManager.device ?: "",
            brand.legacyId,
            if (context.isPhone) "android_phone" else "android_tablet",
            Build.MODEL,
            "Android",
            Build.VERSION.RELEASE,
            context.screenResolution,
            appName,
            appVersion,
            appBuildNumber,
            appBuildType.toTelemetryEnvironment(),
            "",
            null,
            applicationId
        )
    }

    fun trackAppLaunch() {
        val event = AppEvent()
        // The launch count comes from the user config repository.
        event.launch("", userConfigRepository.getLaunchNumber())
    }

    fun trackAppInitialized() {
        val event = AppEvent()
        event.initialize()
    }

    /**
     * Reports the URI only. deepLinkUri is not set here.
     */
    fun trackDeepLink(uri: String) {
        val event = AppEvent()
        event.deeplink(uri)
    }

    /**
     * Reports the optional-update event, then a page view and a page exit for "optional update"
     * one after the other. The view also stores "optional update" as the last page visited.
     */
    fun trackOptionalUpdate() {
        val event = AppEvent()
        event.optionalUpdate()

        trackPageView(
            "optional update",
            siteSectionL2 = "optional update",
            siteSectionL3 = "optional update",
            siteSectionL4 = "optional update"
        )
        trackPageExit(
            "optional update",
            siteSectionL2 = "optional update",
            siteSectionL3 = "optional update",
            siteSectionL4 = "optional update"
        )
    }

    /**
     * Also called from the session callback when the forced-update flag is set. It reports the
     * page view and exit the same way trackOptionalUpdate does.
     */
    fun trackForcedUpdate() {
        val event = AppEvent()
        event.forcedUpdate()

        trackPageView(
            "forced update",
            siteSectionL2 = "forced update",
            siteSectionL3 = "forced update",
            siteSectionL4 = "forced update"
        )
        trackPageExit(
            "forced update",
            siteSectionL2 = "forced update",
            siteSectionL3 = "forced update",
            siteSectionL4 = "forced update"
        )
    }

    fun trackFeedbackSubmit(message: String) {
        val event = AppEvent()
        event.feedbackSubmit(message)
    }

    /**
     * Orientation is read from the context at call time. The page name and the three site sections
     * get the network prefix, while ids, layout, keywords and multitasking pass through unchanged.
     */
    fun trackPageView(
        pageName: String,
        showId: String? = null,
        collectionId: String? = null,
        contentId: String? = null,
        layoutType: String? = null,
        siteSectionL2: String,
        siteSectionL3: String,
        siteSectionL4: String,
        multitasking: Boolean = false,
        searchKeywords: String? = null
    ) {
        val orientation = context.getOrientationAsText().toScreenOrientation()

        // With videoNetwork "net" and pageName "show", the result is "net:show".
        val formattedPageName = "$videoNetwork:$pageName"
        val formattedSiteSectionL2 = "$videoNetwork:$siteSectionL2"
        val formattedSiteSectionL3 = "$videoNetwork:$siteSectionL3"
        val formattedSiteSectionL4 = "$videoNetwork:$siteSectionL4"

        // Stored without the prefix. trackClick uses it as the click title, and a session END uses
        // it as the exit screen.
        sessionRepository.saveLastPageVisited(pageName)

        getNewPageEvent().pageView(
            formattedPageName,
            showId,
            collectionId,
            contentId,
            layoutType,
            campaignId,
            formattedSiteSectionL2,
            formattedSiteSectionL3,
            formattedSiteSectionL4,
            orientation,
            searchKeywords,
            multitasking
        )
    }

    /**
     * All four names are "home", so the view is sent as "net:home" with "net:home" for each site
     * section when videoNetwork is "net".
     */
    fun trackHomePageView() {
        trackPageView("home",
            siteSectionL2 = "home",
            siteSectionL3 = "home",
            siteSectionL4 = "home"
        )
    }

    /**
     * The site sections here are passed without the network prefix, since trackPageExit adds it.
     * With videoNetwork "net", L2 becomes "net:splash screen", the same name the view uses.
     */
    fun trackSplashScreenExit() {
        trackPageExit("splash screen",
            siteSectionL2 = "splash screen",
            siteSectionL3 = "splash screen",
            siteSectionL4 = "splash screen"
        )
    }

    /**
     * Pairs with trackSplashScreenExit under the same names. It also stores "splash screen" as the
     * last page visited.
     */
    fun trackSplashScreenView() {
        trackPageView("splash screen",
            siteSectionL2 = "splash screen",
            siteSectionL3 = "splash screen",
            siteSectionL4 = "splash screen"
        )
    }

    /**
     * Same prefixing and orientation as trackPageView, but it takes no content id or keywords and
     * does not change the last page visited.
     */
    fun trackPageExit(
        pageName: String,
        showId: String? = null,
        collectionId: String? = null,
        layoutType: String? = null,
        siteSectionL2: String,
        siteSectionL3: String,
        siteSectionL4: String,
        multitasking: Boolean = false
    ) {
        val orientation = context.getOrientationAsText().toScreenOrientation()

        val formattedPageName = "$videoNetwork:$pageName"
        val formattedSiteSectionL2 = "$videoNetwork:$siteSectionL2"
        val formattedSiteSectionL3 = "$videoNetwork:$siteSectionL3"
        val formattedSiteSectionL4 = "$videoNetwork:$siteSectionL4"

        getNewPageEvent().pageExit(
            formattedPageName,
            showId,
            collectionId,
            layoutType,
            campaignId,
            formattedSiteSectionL2,
            formattedSiteSectionL3,
            formattedSiteSectionL4,
            orientation,
            multitasking
        )
    }

    @Suppress("LongParameterList")
    fun trackClick(
        pageName: String,
        contentType: String? = null,
        showId: String? = null,
        collectionId: String? = null,
        siteSectionL2: String,
        siteSectionL3: String,
        siteSectionL4: String,
        multitasking: Boolean = false,
        searchKeywords: String? = null
    ) {
        // The unprefixed name stored by the latest trackPageView, used both as the click title and
        // as the fallback for empty site sections.
        val title = sessionRepository.getLastPageVisited()

        val formattedPageName = "$videoNetwork:$pageName"
        // An empty section falls back to the last page. With videoNetwork "net", L2 "" and last
        // page "shows", L2 becomes "net:shows". With L2 "hero", it becomes "net:hero".
        val formattedSiteSectionL2 =
            if (siteSectionL2.isEmpty()) "$videoNetwork:$title" else "$videoNetwork:$siteSectionL2"
        val formattedSiteSectionL3 =
            if (siteSectionL3.isEmpty()) "$videoNetwork:$title" else "$videoNetwork:$siteSectionL3"
        val formattedSiteSectionL4 =
            if (siteSectionL4.isEmpty()) "$videoNetwork:$title" else "$videoNetwork:$siteSectionL4"
        // The click carries deepLinkUri, the content type, the show id, the title and the
        // unprefixed page name. Every other slot is null.
        val click = PageEvent.Click(
            deepLinkUri,
            null,
            contentType,
            showId,
            null, null, title, null, pageName, null, null
        )

        getNewPageEvent().click(
            formattedPageName,
            showId,
            collectionId,
            campaignId,
            formattedSiteSectionL2,
            formattedSiteSectionL3,
            formattedSiteSectionL4,
            searchKeywords,
            multitasking,
            click
        )
    }

    /**
     * The video id and access level build the event, with live set to false. The position is
     * passed as given.
     */
    fun trackEndCardAppeared(video: Video, videoPosition: Int) {
        val event =
            VideoEvent(video.id, VideoEvent.AccessLevel.fromString(video.accessLevel.level), false)
        event.endCardDisplay(videoPosition)
    }

    fun trackEndCardVideoClicked(video: Video, videoPosition: Int) {
        val event =
            VideoEvent(video.id, VideoEvent.AccessLevel.fromString(video.accessLevel.level), false)
        event.continuousPlaybackTimeoutRejected(videoPosition)
    }

    fun trackEndCardVideoAutoPlayed(video: Video, videoPosition: Int) {
        val event =
            VideoEvent(video.id, VideoEvent.AccessLevel.fromString(video.accessLevel.level), false)
        event.continuousPlaybackTimeout(videoPosition)
    }

    @Suppress("LongParameterList")
    fun trackVideoInitiate(
        video: Video,
        playlistId: String?,
        recommendationEngineList: String?,
        playType: PlayType
    ) {
        // Gives "net:video:recommended" when a recommendation list is present and
        // "net:video:manual" when it is null, with videoNetwork "net".
        var siteSectionL4: String = "$videoNetwork:video"
        siteSectionL4 += ":${if (recommendationEngineList != null) "recommended" else "manual"}"

        val event =
            VideoEvent(video.id, VideoEvent.AccessLevel.fromString(video.accessLevel.level), false)
        // The start position is always 0, and a null playlist id is sent as "none".
        event.initiate(
            0, playlistId
                ?: "none", playType.toTelemetry(), null, siteSectionL4, null, null, null
        )
    }

    fun trackVideoLoaded(video: Video, progress: Int) {
        val event =
            VideoEvent(video.id, VideoEvent.AccessLevel.fromString(video.accessLevel.level), false)
        event.loaded(progress)
    }

    fun trackVideoSeek(video: Video, progress: Int) {
        val event =
            VideoEvent(video.id, VideoEvent.AccessLevel.fromString(video.accessLevel.level), false)
        event.seek(progress)
    }

    fun trackContentCompleted(video: Video, progress: Int) {
        val event =
            VideoEvent(video.id, VideoEvent.AccessLevel.fromString(video.accessLevel.level), false)
        event.contentComplete(progress)
    }

    /**
     * Live streams have no Video object, so the id is passed directly. The site section is always
     * "…:video:manual", and the initiation type is GENERAL.
     */
    fun trackLiveInitiate(videoId: String) {
        var siteSectionL4: String = "$videoNetwork:video"
        siteSectionL4 += ":manual"

        // Access level is fixed to GATED, and the live flag is true.
        val event = VideoEvent(videoId, VideoEvent.AccessLevel.GATED, true)
        event.initiate(
            0,
            "none",
            PlayType.GENERAL.toTelemetry(),
            null,
            siteSectionL4,
            null,
            null,
            null
        )
    }

    /**
     * Uses the event object owned by the player, so the video identity comes from the player
     * rather than from a new VideoEvent. A null player sends nothing.
     */
    fun trackVideoEvent(type: VideoEventType, mediaPlayer: MediaPlayer?) {
        mediaPlayer?.let { player ->
            val videoEvent = player.videoEvent
            // Position is in whole seconds, the same unit the ad methods use for ad positions.
            val videoPosition = player.getCurrentPosition(TimeUnit.SECONDS)
            when (type) {
                VideoEventType.PAUSE -> videoEvent.pause(videoPosition)
                VideoEventType.RESUME -> videoEvent.resume(videoPosition)
                VideoEventType.STOP -> videoEvent.stop(videoPosition)
                VideoEventType.INTERRUPT_START -> videoEvent.playbackInterruptStart(videoPosition)
                VideoEventType.INTERRUPT_END -> videoEvent.playbackInterruptEnd(videoPosition)
                VideoEventType.CC_ENABLED -> videoEvent.ccEnable(videoPosition)
                VideoEventType.CC_DISABLED -> videoEvent.ccDisable(videoPosition)
            }
        }
    }

    fun trackVideoProgress(
        video: Video?,
        videoPosition: Int,
        bitrate: Double,
        isLive: Boolean = false
    ) {
        // A null video sends nothing. Otherwise a fresh event reports the position and bitrate,
        // with isLive marking a live stream.
        video?.let { v ->
            val event =
                VideoEvent(v.id, VideoEvent.AccessLevel.fromString(v.accessLevel.level), isLive)
            event.progress(videoPosition, bitrate)
        }
    }

    fun trackAdEvent(
        type: AdEventType,
        mediaPlayer: MediaPlayer?,
        lastContentPosition: Int,
        adBreak: AdBreak?,
        ad: Ad?,
        adIndex: Int
    ) {
        // Events are dropped when either the break or the ad is null. Each AdEventType value maps
        // to one private method.
        if (adBreak != null && ad != null) {
            when (type) {
                AdEventType.PAUSE -> trackAdPause(
                    mediaPlayer,
                    lastContentPosition,
                    adBreak,
                    ad,
                    adIndex
                )
                AdEventType.RESUME -> trackAdResume(
                    mediaPlayer,
                    lastContentPosition,
                    adBreak,
                    ad,
                    adIndex
                )
                AdEventType.STOP -> trackAdStop(mediaPlayer, lastContentPosition, adBreak, ad, adIndex)
                AdEventType.CLICK -> trackAdClick(mediaPlayer, lastContentPosition, adBreak, ad, adIndex)
            }
        }
    }

    /**
     * Builds the ad event with only the transaction id. Approach, video, show, collection and game
     * ids stay null.
     */
    fun trackAdImpression(transactionID: String?) {
        val event = createAdEvent(transactionID)
        event.adBannerImpression()
    }

    /**
     * Each error method sends a null message as "none" and passes the code and throwable
     * unchanged.
     */
    fun trackPageError(code: String, message: String?, stackTrack: Throwable?) {
        val event = ErrorEvent()
        event.pageError(code, message ?: "none", stackTrack)
    }

    fun trackError(code: String, message: String?, stackTrack: Throwable?) {
        val event = ErrorEvent()
        event.error(code, message ?: "none", stackTrack)
    }

    fun trackGameError(code: String, message: String?, stackTrack: Throwable?) {
        val event = ErrorEvent()
        event.gameError(code, message ?: "none", stackTrack)
    }

    fun trackVideoError(code: String, message: String?, stackTrack: Throwable?) {
        val event = ErrorEvent()
        event.videoError(code, message ?: "none", stackTrack)
    }

    /**
     * The show id and campaign id are included, and the page name is sent bare but prefixed in all
     * three site sections. For example, "show" gives "net:show" three times. Multitasking is
     * always false.
     */
    fun trackFavoriteAdd(show: Show, pageName: String) {
        val event = PageEvent()
        event.favoriteAdd(
            pageName,
            show.id,
            null,
            campaignId,
            "$videoNetwork:$pageName",
            "$videoNetwork:$pageName",
            "$videoNetwork:$pageName",
            false
        )
    }

    /**
     * Same fields and prefixing as trackFavoriteAdd, sent as a removal.
     */
    fun trackFavoriteRemove(show: Show, pageName: String) {
        val event = PageEvent()
        event.favoriteRemove(
            pageName,
            show.id,
            null,
            campaignId,
            "$videoNetwork:$pageName",
            "$videoNetwork:$pageName",
            "$videoNetwork:$pageName",
            false
        )
    }

    /**
     * Reports only when getAdData returns data and the player has an ad event object.
     */
    private fun trackAdPause(
        mediaPlayer: MediaPlayer?,
        lastContentPosition: Int,
        adBreak: AdBreak?,
        ad: Ad?,
        adIndex: Int
    ) {
        val adData = getAdData(mediaPlayer, adBreak, ad, adIndex)
        adData?.let {
            val adEvent = mediaPlayer?.adEvent
            if (mediaPlayer != null && adEvent != null) {
                // Sends the pod index, the ad's index in its pod, ad identity, format, rendition
                // and asset, the content position, and the ad position. The ad position is null
                // for interactive ads and otherwise the player position in seconds.
                adEvent.adPause(
                    adData.podIndex,
                    adData.adIndex,
                    adData.ad.id,
                    adData.ad.adType.toString(),
                    adData.ad.format?.value,
                    adData.ad.renditionId,
                    adData.ad.assetUrl,
                    null,
                    lastContentPosition,
                    if (adData.ad.isInteractive()) null else mediaPlayer.getCurrentPosition(
                        TimeUnit.SECONDS
                    )
                )
            }
        }
    }

    /**
     * Sends only the content position and the ad position. The ad position is null when the ad is
     * interactive.
     */
    private fun trackAdResume(
        mediaPlayer: MediaPlayer?,
        lastContentPosition: Int,
        adBreak: AdBreak,
        ad: Ad,
        adIndex: Int
    ) {
        val adData = getAdData(mediaPlayer, adBreak, ad, adIndex)
        adData?.let {
            mediaPlayer?.adEvent?.let { adEvent ->
                adEvent.adResume(
                    lastContentPosition,
                    if (adData.ad.isInteractive()) null else mediaPlayer.getCurrentPosition(
                        TimeUnit.SECONDS
                    )
                )
            }
        }
    }

    /**
     * Same arguments as trackAdResume, sent as a stop.
     */
    private fun trackAdStop(
        mediaPlayer: MediaPlayer?,
        lastContentPosition: Int,
        adBreak: AdBreak,
        ad: Ad,
        adIndex: Int
    ) {
        val adData = getAdData(mediaPlayer, adBreak, ad, adIndex)
        adData?.let {
            mediaPlayer?.adEvent?.let { adEvent ->
                adEvent.adStop(
                    lastContentPosition,
                    if (adData.ad.isInteractive()) null else mediaPlayer.getCurrentPosition(
                        TimeUnit.SECONDS
                    )
                )
            }
        }
    }

    /**
     * Sends the same ad identity fields as trackAdPause, minus the slot that pause sets to null.
     */
    private fun trackAdClick(
        mediaPlayer: MediaPlayer?,
        lastContentPosition: Int,
        adBreak: AdBreak,
        ad: Ad,
        adIndex: Int
    ) {
        val adData = getAdData(mediaPlayer, adBreak, ad, adIndex)
        adData?.let {
            mediaPlayer?.adEvent?.let { adEvent ->
                adEvent.adClick(
                    adData.podIndex,
                    adData.adIndex,
                    adData.ad.id,
                    adData.ad.adType?.toString(),
                    adData.ad.format?.value,
                    adData.ad.renditionId,
                    adData.ad.assetUrl,
                    lastContentPosition,
                    if (adData.ad.isInteractive()) null else mediaPlayer.getCurrentPosition(
                        TimeUnit.SECONDS
                    )
                )
            }
        }
    }

    /**
     * Returns null when the player is null or its position call yields null, or when the break or
     * ad is null. Otherwise the pod index comes from the break's index.
     */
    private fun getAdData(
        mediaPlayer: MediaPlayer?,
        adBreak: AdBreak?,
        ad: Ad?,
        adIndex: Int
    ): AdData? {
        return if (mediaPlayer?.getCurrentPosition() != null && adBreak != null && ad != null) {
            AdData(
                podIndex = adBreak.index,
                adIndex = adIndex,
                ad = ad
            )
        } else {
            null
        }
    }

    /**
     * Only the exact text "landscape" maps to LANDSCAPE. "portrait", an empty string or any other
     * value maps to PORTRAIT.
     */
    private fun String.toScreenOrientation(): PageEvent.ScreenOrientation {
        return when (this) {
            "landscape" -> PageEvent.ScreenOrientation.LANDSCAPE
            else -> PageEvent.ScreenOrientation.PORTRAIT
        }
    }

    /**
     * Every argument defaults to null, so callers set only the ids they have.
     */
    @Suppress("LongParameterList")
    private fun createAdEvent(
        transactionID: String? = null,
        adApproach: AdEvent.AdApproach? = null,
        videoId: String? = null,
        showId: String? = null,
        collectionId: String? = null,
        gameId: String? = null
    ): AdEvent {
        return AdEvent(
            transactionId = transactionID,
            adApproach = adApproach,
            videoId = videoId,
            showId = showId,
            collectionId = collectionId,
            gameId = gameId
        )
    }

    /**
     * Each value maps to exactly one call on the player's video event in trackVideoEvent.
     */
    enum class VideoEventType {
        PAUSE, RESUME, STOP, INTERRUPT_START, INTERRUPT_END, CC_ENABLED, CC_DISABLED
    }

    /**
     * Each value maps to exactly one private ad method in trackAdEvent.
     */
    enum class AdEventType {
        PAUSE, RESUME, STOP, CLICK
    }

    /**
     * Carries the values shared by the ad methods: the break's index as the pod index, the ad's
     * position inside that pod, and the ad itself.
     */
    private data class AdData(
        val podIndex: Int,
        val adIndex: Int,
        val ad: Ad
    )
}

/**
 * Reads the "android_id" secure setting through the context's content resolver. The result is
 * nullable.
 */
private val Context.androidId: String?
    get() = Settings.Secure.getString(contentResolver, "android_id")

/**
 * The telemetry initiation type of a play type, one to one as toOmniture maps it for Omniture.
 */
private fun PlayType.toTelemetry(): VideoEvent.InitiationType = when (this) {
    PlayType.GENERAL -> VideoEvent.InitiationType.GENERAL
    PlayType.CONTINUOUS -> VideoEvent.InitiationType.CONTINUOUS
    // This is the one pair whose names differ beyond spelling: an end-card click is reported as
    // END_CARD.
    PlayType.END_CARD_CLICK -> VideoEvent.InitiationType.END_CARD
    PlayType.DEEPLINK -> VideoEvent.InitiationType.DEEP_LINK
    PlayType.AUTO -> VideoEvent.InitiationType.AUTO
}
