/*
 * Turns navigation requests into router calls, loading any content the destination needs first.
 * Each loading method cancels the previous operation, then builds an RxJava chain on
 * contentManager that runs on subscribeOn, delivers on observeOn and picks a router call from the
 * result. Callers receive subject.hide(), a read-only view of one shared ReplaySubject that
 * collects loaded data, player data, completion or errors for the current operation. Video
 * requests load the player URL, then the player, then check availability, and that availability
 * result decides whether the user sees the player, authentication or a fallback screen. Player
 * starts go to Chromecast when a cast session is active.
 */
package com.evtetec.datg.android.starlord.common

import android.os.SystemClock
import com.evtetec.datg.android.starlord.ContentAvailability
import com.evtetec.datg.android.starlord.analytics.AnalyticsTracker
import com.evtetec.datg.android.starlord.chromecast.CastManager
import com.evtetec.datg.android.starlord.common.content.Content
import com.evtetec.datg.android.starlord.common.extensions.getAuthImage
import com.evtetec.datg.android.starlord.common.extensions.getInitialLoadSizeShow
import com.evtetec.datg.android.starlord.common.extensions.storeUri
import com.evtetec.datg.android.starlord.common.ui.player.PlayType
import com.evtetec.datg.android.starlord.common.ui.player.PlayerData
import com.evtetec.datg.groot.Groot
import com.evtetec.datg.nebula.config.Guardians
import com.evtetec.datg.nebula.pluto.model.HelpIssue
import com.evtetec.datg.nebula.pluto.model.Layout
import com.evtetec.datg.nebula.pluto.model.Link
import com.evtetec.datg.nebula.pluto.model.MenuItem
import com.evtetec.datg.nebula.pluto.model.Theme
import com.evtetec.datg.nebula.pluto.model.Video
import com.evtetec.datg.nebula.pluto.model.module.TileGroup
import com.evtetec.datg.nebula.pluto.model.module.VideoPlayer
import com.evtetec.datg.nebula.presentation.model.Distributor
import com.evtetec.datg.novacorps.player.ext.heartbeat.HeartbeatConstants
import io.reactivex.Observable
import io.reactivex.Scheduler
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.ReplaySubject

/**
 * Log tag for the live player debug messages in goToLivePlayer.
 */
private const val TAG = "BASE_NAVIGATOR"

/**
 * Navigator base whose protected members let subclasses add destinations that follow the same
 * cancel, load and route pattern. The schedulers are constructor parameters, so a caller can
 * supply other schedulers in place of the io and main-thread defaults.
 */
open class BaseNavigator(
    protected val router: Router,
    protected val contentManager: Content.Manager,
    protected val contentAvailabilityChecker: ContentAvailabilityChecker,
    protected val castManager: CastManager?,
    protected val analyticsTracker: AnalyticsTracker,
    protected val applicationId: String,
    protected val subscribeOn: Scheduler = Schedulers.io(),
    protected val observeOn: Scheduler = AndroidSchedulers.mainThread()
) : Navigator {
    /**
     * Uptime in milliseconds of the last show details screen that was actually routed to. It
     * starts at 0, so the first request passes the time check unless the device has been up for
     * less than 500 ms.
     */
    private var lastGoToDetailsTime: Long = 0

    /**
     * Starts as the subscription of an empty Observable, which is already finished. This lets
     * cancelAnyCurrentDisposable run before any real load without a null check.
     */
    protected var currentDisposable: Disposable = Observable.empty<Any>().subscribe()
    /**
     * Replaced with a fresh subject on every cancel. Because it replays, a caller that subscribes
     * after the load finished still receives every earlier emission of the current operation.
     */
    protected var subject: ReplaySubject<Any> = ReplaySubject.create()

    /**
     * Makes EXPIRED a failure so the error consumer in goToPlayer forwards it to the subject and
     * never reaches play. Every other result, including NOT_AUTHENTICATED, passes through
     * unchanged.
     */
    private fun checkExpired(
        availability: ContentAvailability<VideoPlayer>,
        videoId: String
    ): Single<ContentAvailability<VideoPlayer>> {
        return when (availability.result) {
            ContentAvailability.Result.EXPIRED -> {
                Single.error(IllegalStateException("Video $videoId is expired"))
            }
            else -> {
                Single.just(
                    availability
                )
            }
        }
    }

    /**
     * Builds player data for a normal play, copying screen context from the player data the caller
     * already has. When currentPlayerData is null, the layout title and type fall back to the
     * literal strings "layoutTitle" and "layoutType", module and index positions fall back to 0,
     * and the initiation type falls back to a general click. Returns null when the player carries
     * no video.
     */
    private fun createPlayerData(
        player: VideoPlayer,
        group: TileGroup?,
        collectionTitle: String?,
        isContinuous: Boolean,
        isEndCardClick: Boolean,
        position: Int,
        currentPlayerData: PlayerData?,
        isAuthorized: Boolean,
        videoStartSource: String?
    ): PlayerData? {
        // Continuous play outranks an end card click. For example, isContinuous = true with
        // isEndCardClick = true gives CONTINUOUS, and both false gives GENERAL.
        val playType = if (isContinuous) {
            PlayType.CONTINUOUS
        } else if (isEndCardClick) {
            PlayType.END_CARD_CLICK
        } else {
            PlayType.GENERAL
        }

        val layoutTitle = currentPlayerData?.layoutTitle ?: "layoutTitle"
        val layoutType = currentPlayerData?.layoutType ?: "layoutType"
        val modulePosition = currentPlayerData?.modulePosition ?: 0
        // Without a video, no PlayerData can be built, so the caller reports that the video was
        // not found.
        val video: Video = player.video ?: return null

        return PlayerData(
            video = video,
            collectionName = collectionTitle,
            playlistTitle = group?.title,
            playlistId = group?.playlistId,
            recommendationEngineList = group?.recommendationId,
            bingePlayCount = position,
            playType = playType,
            layoutTitle = layoutTitle,
            layoutType = layoutType,
            moduleTitle = currentPlayerData?.moduleTitle,
            moduleType = currentPlayerData?.moduleType,
            modulePosition = modulePosition,
            videoImages = player.images,
            authImage = currentPlayerData?.authImage,
            playlistSize = group?.totalNumberOfTiles ?: -1,
            initialLayoutTitle = currentPlayerData?.initialLayoutTitle,
            initialLayoutType = currentPlayerData?.initialLayoutType,
            initialModuleTitle = currentPlayerData?.initialModuleTitle,
            initialModuleType = currentPlayerData?.initialModuleType,
            videoStartSource = videoStartSource,
            indexPosition = currentPlayerData?.indexPosition ?: 0,
            playlistName = currentPlayerData?.playlistName,
            initiationType = currentPlayerData?.initiationType
                ?: HeartbeatConstants.HeartbeatVideoPlayType.GENERAL_CLICK
        )
    }

    /**
     * Receives availability that checkExpired has already screened, so only NOT_AUTHENTICATED
     * needs special handling here. The subject stays open on the authentication path, and
     * goToPlayer completes it on the playback path.
     */
    private fun play(
        availability: ContentAvailability<VideoPlayer>,
        group: TileGroup?,
        collectionTitle: String?,
        isContinuous: Boolean,
        isEndCardClick: Boolean,
        position: Int,
        currentPlayerData: PlayerData?,
        isAuthorized: Boolean,
        videoStartSource: String?
    ) {
        val playerData = createPlayerData(
            availability.data,
            group,
            collectionTitle,
            isContinuous,
            isEndCardClick,
            position,
            currentPlayerData,
            isAuthorized,
            videoStartSource
        )

        if (playerData != null) {
            when (availability.result) {
                ContentAvailability.Result.NOT_AUTHENTICATED -> {
                    // Publishes the pending player data before authentication, so observers know
                    // which video the login is for.
                    subject.onNext(playerData)
                    router.authentication(playerData)
                }
                else -> {
                    goToPlayer(playerData)
                }
            }
        } else {
            videoNotFoundError()
        }
    }

    /**
     * Routes a video deep link that arrived with a channel. With no channel, the layout title and
     * type are "none", while a channel with a null title or type gives an empty string. EXPIRED
     * goes to the home screen before the video is checked, so an expired link with no video still
     * lands on home.
     */
    private fun playAsDeepLinkWithChannel(
        availability: ContentAvailability<VideoPlayer>,
        menu: List<MenuItem>?,
        selectedChannel: Layout?
    ) {
        val title = if (selectedChannel != null) selectedChannel.title ?: "" else "none"
        val type = if (selectedChannel != null) selectedChannel.type ?: "" else "none"
        val content = selectedChannel?.collection
        val playerData = availability.data.video?.let { video ->
            PlayerData(
                video = video,
                playType = PlayType.DEEPLINK,
                layoutTitle = title,
                layoutType = type,
                collectionName = content?.title
            )
        }
        when (availability.result) {
            ContentAvailability.Result.NOT_AUTHENTICATED -> {
                if (playerData != null) {
                    router.authenticationForPlayerAsDeepLinkWithChannel(playerData, menu, selectedChannel)
                } else {
                    videoNotFoundError()
                }
            }
            ContentAvailability.Result.EXPIRED -> {
                router.homeAsDeepLink(menu, selectedChannel)
            }
            else -> {
                if (playerData != null) {
                    // Goes straight to the router with no Chromecast check.
                    router.startPlayerAsDeepLinkWithChannel(playerData, menu, selectedChannel)
                } else {
                    videoNotFoundError()
                }
            }
        }
    }

    /**
     * Routes a video deep link that arrived with a show or collection layout. The layout title and
     * type are fixed to "video", and the auth image is read from the player's image bundle when
     * one exists. An expired video opens the layout's details screen with no collection name. A
     * playable video is cast when a session is active and otherwise starts the local player.
     */
    private fun playAsDeepLinkWithShow(
        availability: ContentAvailability<VideoPlayer>,
        selectedShow: Layout
    ) {
        val playerData = availability.data.video?.let { video ->
            val authImage = availability.data.images?.let { imageBundle ->
                imageBundle.getAuthImage()
            }
            PlayerData(
                video = video,
                playType = PlayType.DEEPLINK,
                layoutType = "video",
                layoutTitle = "video",
                authImage = authImage
            )
        }
        when (availability.result) {
            ContentAvailability.Result.NOT_AUTHENTICATED -> {
                if (playerData != null) {
                    router.authenticationForPlayerAsDeepLinkWithShow(playerData, selectedShow)
                } else {
                    videoNotFoundError()
                }
            }
            ContentAvailability.Result.EXPIRED -> {
                router.showDetailsAsDeepLink(selectedShow, null)
            }
            else -> {
                if (playerData != null) {
                    if (!handleChromeCast(playerData)) {
                        router.startPlayerAsDeepLinkWithShow(playerData, selectedShow)
                    }
                } else {
                    videoNotFoundError()
                }
            }
        }
    }

    /**
     * zipWith waits for both the availability chain and the channel load. If either one fails,
     * defaultObserver sends the error to the subject and nothing is routed. There is no
     * checkExpired step here, so EXPIRED reaches playAsDeepLinkWithChannel and redirects instead
     * of failing.
     */
    override fun deepLinkToPlayerWithChannel(videoId: String, channelId: String): Observable<Any> {
        cancelAnyCurrentDisposable()
        currentDisposable = contentManager.loadVideoPlayerUrl(videoId)
            .flatMap { contentManager.loadVideoPlayer(videoId, it) }
            .flatMap { contentAvailabilityChecker.check(it) }
            .zipWith(
                contentManager.loadChannelsAndFirstChannelContent(channelId),
                { availability, (categories, selectedChannel) ->
                    Triple(
                        availability,
                        categories,
                        selectedChannel
                    )
                }
            )
            .subscribeOn(subscribeOn)
            .observeOn(observeOn)
            .subscribe(defaultObserver<Triple<ContentAvailability<VideoPlayer>, List<MenuItem>?, Layout?>> {
                // defaultObserver has already emitted the whole Triple; this block then tracks the
                // deep link, emits the VideoPlayer itself and routes.
                val video = it.first.data.video
                video?.let {
                    analyticsTracker.trackVodDeepLink(video)
                }
                subject.onNext(it.first.data)
                playAsDeepLinkWithChannel(it.first, it.second, it.third)
            })
        return subject.hide()
    }

    /**
     * Same flow as the channel deep link, except it is zipped with the collection layout. The
     * layout is loaded with 1 as the second argument, not the configured initial load size used by
     * goToCollectionDetails.
     */
    override fun deepLinkToPlayerWithCollection(videoId: String, collectionId: String): Observable<Any> {
        cancelAnyCurrentDisposable()
        currentDisposable = contentManager.loadVideoPlayerUrl(videoId)
            .flatMap { contentManager.loadVideoPlayer(videoId, it) }
            .flatMap { contentAvailabilityChecker.check(it) }
            .zipWith(
                contentManager.loadCollectionDetails(collectionId, 1),
                { availability, selectedShow ->
                    Pair(
                        availability,
                        selectedShow
                    )
                }
            )
            .subscribeOn(subscribeOn)
            .observeOn(observeOn)
            .subscribe(defaultObserver<Pair<ContentAvailability<VideoPlayer>, Layout>> {
                val video = it.first.data.video
                video?.let {
                    analyticsTracker.trackVodDeepLink(video)
                }
                subject.onNext(it.first.data)
                playAsDeepLinkWithShow(it.first, it.second)
            })
        return subject.hide()
    }

    /**
     * Same as the collection variant but loads show details, again with 1 as the second argument.
     * Both routes end in playAsDeepLinkWithShow.
     */
    override fun deepLinkToPlayerWithShow(videoId: String, showId: String): Observable<Any> {
        cancelAnyCurrentDisposable()
        currentDisposable = contentManager.loadVideoPlayerUrl(videoId)
            .flatMap { contentManager.loadVideoPlayer(videoId, it) }
            .flatMap { contentAvailabilityChecker.check(it) }
            .zipWith(
                contentManager.loadShowDetails(showId, 1),
                { availability, selectedShow ->
                    Pair(
                        availability,
                        selectedShow
                    )
                }
            )
            .subscribeOn(subscribeOn)
            .observeOn(observeOn)
            .subscribe(defaultObserver<Pair<ContentAvailability<VideoPlayer>, Layout>> {
                val video = it.first.data.video
                video?.let {
                    analyticsTracker.trackVodDeepLink(video)
                }
                subject.onNext(it.first.data)
                playAsDeepLinkWithShow(it.first, it.second)
            })
        return subject.hide()
    }

    /**
     * Routes to collection details once the layout loads. Only the non-deep-link route receives
     * videoStartSource. A load error goes to the subject through defaultObserver, and no screen
     * opens.
     */
    override fun goToCollectionDetails(
        collectionId: String,
        isDeepLink: Boolean,
        collectionName: String?,
        videoStartSource: String?
    ): Observable<Any> {
        cancelAnyCurrentDisposable()
        currentDisposable = contentManager.loadCollectionDetails(collectionId, Guardians.getInitialLoadSizeShow())
            .subscribeOn(subscribeOn)
            .observeOn(observeOn)
            .subscribe(defaultObserver<Layout> {
                subject.onNext(it)
                if (!isDeepLink) {
                    router.showDetails(it, collectionName, videoStartSource)
                } else {
                    router.showDetailsAsDeepLink(it, collectionName)
                }
            })
        return subject.hide()
    }

    /**
     * Marks the start source as "deeplink" so the deep-link branch of goToCollectionDetails is
     * taken.
     */
    override fun deepLinkToCollectionDetails(collectionId: String): Observable<Any> {
        return goToCollectionDetails(collectionId, true, videoStartSource = "deeplink")
    }

    override fun goToFeedback() {
        cancelAnyCurrentDisposable()
        router.goToFeedback()
    }

    /**
     * Deep links and clearTask requests both use the deep-link home route, which also receives
     * failedDeepLink. Other requests use the plain home route.
     */
    override fun goToHome(
        channelId: String?,
        isDeepLink: Boolean,
        failedDeepLink: Boolean?,
        clearTask: Boolean
    ): Observable<Any> {
        cancelAnyCurrentDisposable()
        currentDisposable = contentManager.loadChannelsAndFirstChannelContent(channelId)
            .subscribeOn(subscribeOn)
            .observeOn(observeOn)
            // On failure, go on with an empty menu and no layout
            .onErrorResumeNext { Single.just(Pair<List<MenuItem>?, Layout?>(emptyList(), null)) }
            .subscribe(defaultObserver<Pair<List<MenuItem>?, Layout?>> {
                subject.onNext(it)
                if (isDeepLink || clearTask) {
                    router.homeAsDeepLink(
                        items = it.first,
                        layout = it.second,
                        failedDeepLink = failedDeepLink
                    )
                } else {
                    router.home(
                        items = it.first,
                        layout = it.second
                    )
                }
            })
        return subject.hide()
    }

    override fun deepLinkToHome(channelId: String?, failedDeepLink: Boolean?): Observable<Any> {
        return goToHome(channelId, true, failedDeepLink)
    }

    /**
     * Dispatches on the link type string. Collections and shows load their details, videos go
     * through the full player chain, and "live" opens the live section.
     */
    override fun goToLink(link: Link, videoStartSource: String?): Observable<Any> {
        when (link.type) {
            "collection" -> {
                return goToCollectionDetails(link.value, videoStartSource = videoStartSource)
            }
            "live" -> {
                return goToLiveSection()
            }
            "show" -> {
                return goToShowDetails(link.value, videoStartSource = videoStartSource)
            }
            "video" -> {
                return goToPlayer(link.value, videoStartSource = videoStartSource)
            }
        }

        // An unknown type routes nowhere and leaves the current operation running. The caller gets
        // a one-item Observable that is separate from the subject.
        return Observable.just(Any())
    }

    override fun configureAndGoToLivePlayer(resource: String, onCompleted: () -> Unit) {
        // no impl
    }

    /**
     * Does not cancel the current operation. In cast mode, the result is whatever startLiveCasting
     * emits. Otherwise the local live player starts and true is emitted at once.
     */
    override fun goToLivePlayer(isDeepLink: Boolean): Observable<Boolean> {
        val observable: Observable<Boolean> = if (castManager != null && castManager.isInCastMode()) {
            Groot.debug(TAG, "opening live player - is cast mode")
            castManager.startLiveCasting()
        } else {
            Groot.debug(TAG, "opening live player - is not cast mode")
            router.startLivePlayer()
            Observable.just(true)
        }
        return observable
    }

    override fun deepLinkToLivePlayer(isDeeplink: Boolean, isAuthorized: Boolean): Observable<Boolean> {
        return Observable.just(true)
    }

    /**
     * Only the deep-link path records analytics. The returned Observable is independent of the
     * subject and emits a single placeholder value.
     */
    override fun goToLiveSection(isDeepLink: Boolean): Observable<Any> {
        cancelAnyCurrentDisposable()
        if (!isDeepLink) {
            router.liveSection()
        } else {
            analyticsTracker.trackLiveDeepLink()
            router.liveSectionAsDeepLink()
        }
        return Observable.just(Any())
    }

    override fun deepLinkToLiveSection(): Observable<Any> {
        return goToLiveSection(true)
    }

    override fun goToLocationSettings() {
        cancelAnyCurrentDisposable()
        router.locationSettings()
    }

    override fun goToMoreInfo(url: String, playerData: PlayerData?, isLive: Boolean) {
        cancelAnyCurrentDisposable()
        router.moreInfo(url, playerData, isLive)
    }

    override fun goToMoreProviders(
        playerData: PlayerData?,
        isLive: Boolean,
        resource: String?,
        fromDeepLink: Boolean
    ) {
        cancelAnyCurrentDisposable()
        router.moreProviders(playerData, isLive, resource, fromDeepLink)
    }

    override fun goToNielsenWebView(url: String, title: String) {
        cancelAnyCurrentDisposable()
        router.nielsenWebView(url, title)
    }

    override fun goToPermissionSettings() {
        cancelAnyCurrentDisposable()
        router.permissionSettings()
    }

    /**
     * Uses explicit success and error consumers instead of defaultObserver, so the availability
     * result itself is never emitted. Observers see only the player data and the completion or
     * error produced later by play.
     */
    override fun goToPlayer(
        videoId: String,
        group: TileGroup?,
        collectionTitle: String?,
        isContinuous: Boolean,
        isEndCardClick: Boolean,
        position: Int,
        currentPlayerData: PlayerData?,
        isAuthorized: Boolean,
        videoStartSource: String?
    ): Observable<Any> {
        cancelAnyCurrentDisposable()
        currentDisposable = contentManager.loadVideoPlayerUrl(videoId)
            .flatMap { contentManager.loadVideoPlayer(videoId, it) }
            .flatMap { contentAvailabilityChecker.check(it) }
            .flatMap { checkExpired(it, videoId) }
            .subscribeOn(subscribeOn)
            .observeOn(observeOn)
            .subscribe({
                play(
                    availability = it,
                    group = group,
                    collectionTitle = collectionTitle,
                    isContinuous = isContinuous,
                    isEndCardClick = isEndCardClick,
                    position = position,
                    currentPlayerData = currentPlayerData,
                    isAuthorized = isAuthorized,
                    videoStartSource = videoStartSource
                )
            }, {
                // This also receives the expired-video error that checkExpired raises.
                subject.onError(it)
            })
        return subject.hide()
    }

    override fun goToProviderLogin(
        url: String,
        provider: Distributor,
        playerData: PlayerData?,
        isLive: Boolean,
        resource: String?,
        fromDeepLink: Boolean
    ) {
        cancelAnyCurrentDisposable()
        router.providerLogin(url, provider, playerData, isLive, resource, fromDeepLink)
    }

    override fun goToQuestionAnswer(
        helpIssue: HelpIssue,
        qaLayout: Int,
        itemLayout: Int,
        navLayout: Layout?
    ) {
        cancelAnyCurrentDisposable()
        router.goToQuestionAnswer(helpIssue, qaLayout, itemLayout, navLayout)
    }

    /**
     * Returns nothing, so callers cannot observe the search load. On failure, the error is tracked
     * and search opens without a layout.
     */
    override fun goToSearch() {
        cancelAnyCurrentDisposable()
        currentDisposable = contentManager.loadSearchLayout()
            .subscribeOn(subscribeOn)
            .observeOn(observeOn)
            .subscribe(
                { layout -> router.goToSearch(layout) },
                {
                    analyticsTracker.trackPageError(it)
                    router.goToSearch()
                }
            )
    }

    override fun goToSearchNative(query: String) {
        cancelAnyCurrentDisposable()
        router.goToSearchNative(query)
    }

    override fun goToShowDetails(
        showId: String,
        isDeepLink: Boolean,
        collectionName: String?,
        videoStartSource: String?
    ): Observable<Any> {
        // Ignore requests that come too soon after the last details navigation
        if (SystemClock.uptimeMillis() - lastGoToDetailsTime < MINIMUM_TIME_TO_ALLOW_NAVIGATION) {
            return subject.hide()
        }
        cancelAnyCurrentDisposable()
        currentDisposable = contentManager.loadShowDetails(showId, Guardians.getInitialLoadSizeShow())
            .subscribeOn(subscribeOn)
            .observeOn(observeOn)
            .subscribe(defaultObserver<Layout> {
                subject.onNext(it)
                if (!isDeepLink) {
                    router.showDetails(it, collectionName, videoStartSource)
                } else {
                    it.show?.let { show -> analyticsTracker.trackShowDeepLink(show) }
                    router.showDetailsAsDeepLink(it, collectionName)
                }
                // The timestamp is set only after a successful load and route, so failed loads do
                // not start the 500 ms window.
                lastGoToDetailsTime = SystemClock.uptimeMillis()
            })
        return subject.hide()
    }

    override fun deepLinkToShowDetails(showId: String): Observable<Any> {
        return goToShowDetails(showId, isDeepLink = true, videoStartSource = "deeplink")
    }

    override fun goToSignIn() {
        cancelAnyCurrentDisposable()
        router.authentication()
    }

    /**
     * Does not cancel the current operation before routing.
     */
    override fun goToBirthdateSurprise(theme: Theme?) {
        router.goToBirthdateSurprise(theme)
    }

    override fun goToSignInForLive(resource: String?, promptForModalPerm: Boolean) {
        cancelAnyCurrentDisposable()
        router.authenticationForLive(resource, promptForModalPerm)
    }

    /**
     * Routes only when a store URI can be built for applicationId. Otherwise nothing happens, and
     * the current operation keeps running.
     */
    override fun goToStore() {
        val uri = Guardians.storeUri(applicationId)
        if (uri != null) {
            router.browser(uri)
        }
    }

    override fun goToSystemBrowser(url: String) {
        cancelAnyCurrentDisposable()
        router.browser(url)
    }

    override fun goToWebView(url: String, title: String) {
        // Tracked before cancelling, so the page view is recorded even though the previous
        // operation is dropped.
        analyticsTracker.trackWebPageView(title)
        cancelAnyCurrentDisposable()
        router.webView(url, title)
    }

    /**
     * Returns true when the cast path has taken the request, and the caller must then not start
     * the local player. It returns false when there is no cast manager, casting is unavailable, or
     * no session is active.
     */
    override fun handleChromeCast(playerData: PlayerData): Boolean {
        if (castManager == null || !castManager.isCastAvailable() || !castManager.isInCastMode()) {
            return false
        }

        // Handing over the navigator's tracker lets cast playback report to the same analytics.
        castManager.analyticsTracker = analyticsTracker

        subject.onNext(playerData)

        // This subscription is not stored in currentDisposable, so cancelAnyCurrentDisposable does
        // not dispose it. No schedulers are applied, so its callbacks run wherever the cast
        // observable emits. The subject completes only when casting reports that it did not start.
        castManager.startCasting(playerData)
            .subscribe({ castingStarted ->
                if (!castingStarted) {
                    subject.onComplete()
                }
            }, {
                subject.onError(it)
            })

        return true
    }

    /**
     * On the local path, the player data is emitted, the player starts and the subject completes,
     * which ends the current operation for observers.
     */
    override fun goToPlayer(playerData: PlayerData) {
        if (!handleChromeCast(playerData)) {
            subject.onNext(playerData)
            router.startPlayer(playerData)
            subject.onComplete()
        }
    }

    // Forwards a result to the subject and runs onNextExecute, or forwards the error
    protected fun <T> defaultObserver(onNextExecute: (t: T) -> Unit): ((T?, Throwable?) -> Unit) {
        // Matches the (value, error) consumer that Single.subscribe accepts. A value is emitted
        // before onNextExecute runs, so the handler may emit more. If both arguments are null,
        // nothing happens.
        return { t, throwable ->
            t?.let {
                subject.onNext(it)
                onNextExecute(it)
            } ?: throwable?.let {
                subject.onError(it)
            }
        }
    }

    /**
     * Order matters. The old subject completes first so earlier observers end cleanly, then a new
     * subject replaces it, then the pending load is disposed. The load's callbacks read the
     * subject property, so a load left running would emit into the new subject. A subject that
     * already errored ignores the completion.
     */
    protected fun cancelAnyCurrentDisposable() {
        subject.onComplete()
        subject = ReplaySubject.create()

        if (!currentDisposable.isDisposed) {
            currentDisposable.dispose()
        }
    }

    protected fun videoNotFoundError() {
        // Ends the current operation with an error, so observers of the subject stop.
        subject.onError(Throwable("Video was not returned from service"))
    }

    /**
     * Public entry point that completes the current subject and disposes any pending load without
     * navigating.
     */
    override fun cancelPendingOperations() {
        cancelAnyCurrentDisposable()
    }

    companion object {
        /**
         * Window in milliseconds during which goToShowDetails ignores a new request after a
         * details screen has opened.
         */
        private const val MINIMUM_TIME_TO_ALLOW_NAVIGATION = 500L
    }
}
