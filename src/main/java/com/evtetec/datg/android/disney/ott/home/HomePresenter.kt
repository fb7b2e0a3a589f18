/*
 * Builds a home screen by loading a layout's modules one at a time and passing view-ready items to
 * Home.View through addTiles. initialize sets up theming, avatar, analytics and dialogs, then
 * loadModules queues the non-hero modules and requests the hero tile group first. Each
 * requestNextTiles call works on the head of homeModuleQueue: the first call may add a sign-in or
 * distributor item, tile groups show their embedded tiles and then fetch further pages, and ad
 * markers become banners. The queue, current tile group, pagination indexes and current hero tile
 * are shared state that the Rx callbacks update on the observeOn scheduler. onPause and onResume
 * compare auth state and favorites to decide whether refreshHomePage reloads the layout.
 */
package com.evtetec.datg.android.disney.ott.home

import android.content.Context
import android.content.pm.PackageManager

import com.evtetec.datg.android.disney.auth.client.AuthUtil
import com.evtetec.datg.android.disney.common.AddFavoriteData
import com.evtetec.datg.android.disney.common.BannerAdWithData
import com.evtetec.datg.android.disney.common.DescriptorItem
import com.evtetec.datg.android.disney.common.Disney
import com.evtetec.datg.android.disney.common.HeroTile
import com.evtetec.datg.android.disney.common.ModuleData
import com.evtetec.datg.android.disney.common.TextData
import com.evtetec.datg.android.disney.common.TextViewType
import com.evtetec.datg.android.disney.common.VideoTileData
import com.evtetec.datg.android.disney.common.ViewHolderType
import com.evtetec.datg.android.disney.common.dialog.DisneyDialog
import com.evtetec.datg.android.disney.common.presenters.BasePlaylistPresenter
import com.evtetec.datg.android.disney.home.Home
import com.evtetec.datg.android.disney.home.HomeHeroRepository
import com.evtetec.datg.android.disney.messages.DisneyMessages
import com.evtetec.datg.android.disney.ott.R
import com.evtetec.datg.android.starlord.analytics.AnalyticsLayoutData
import com.evtetec.datg.android.starlord.analytics.AnalyticsTracker
import com.evtetec.datg.android.starlord.common.content.Content
import com.evtetec.datg.android.starlord.common.content.NotConnectedToInternetException
import com.evtetec.datg.android.starlord.common.extensions.isTablet
import com.evtetec.datg.android.starlord.common.extensions.isNotNullOrEmpty
import com.evtetec.datg.android.starlord.common.extensions.doesNotContain
import com.evtetec.datg.android.starlord.common.extensions.getHeroTheme
import com.evtetec.datg.android.starlord.common.extensions.getBackgroundColor
import com.evtetec.datg.android.starlord.common.extensions.getContinueWatchingTileLimit
import com.evtetec.datg.android.starlord.common.extensions.isNotEmpty
import com.evtetec.datg.android.starlord.common.extensions.isNullOrEmpty
import com.evtetec.datg.android.starlord.common.extensions.isShowModule
import com.evtetec.datg.android.starlord.common.extensions.isVideoModule
import com.evtetec.datg.android.disney.extensions.possessiveName
import com.evtetec.datg.android.starlord.common.extensions.getPromptLimit
import com.evtetec.datg.android.starlord.common.extensions.getAvatarImage
import com.evtetec.datg.android.disney.extensions.getMainLogoUrl
import com.evtetec.datg.android.starlord.common.extensions.getPaginationSizeHero
import com.evtetec.datg.android.starlord.common.extensions.getPaginationSizeHome
import com.evtetec.datg.android.starlord.common.extensions.fireImpressionBeacon
import com.evtetec.datg.android.starlord.common.extensions.disposeWith
import com.evtetec.datg.android.starlord.common.extensions.UserAction
import com.evtetec.datg.android.starlord.common.manager.RateThisAppManager
import com.evtetec.datg.android.starlord.common.publish.Publish
import com.evtetec.datg.android.starlord.common.repository.UserConfigRepository
import com.evtetec.datg.android.starlord.common.ui.AspectRatioCardLayout
import com.evtetec.datg.android.starlord.player.videoprogress.repository.VideoProgressRepository
import com.evtetec.datg.android.starlord.profile.Profile
import com.evtetec.datg.android.starlord.profile.resiliency.ProfileResiliency
import com.evtetec.datg.drax.Empty
import com.evtetec.datg.drax.Present
import com.evtetec.datg.groot.Groot
import com.evtetec.datg.milano.auth.Authentication
import com.evtetec.datg.nebula.ads.model.Ad
import com.evtetec.datg.nebula.config.Guardians
import com.evtetec.datg.nebula.pluto.model.AdList
import com.evtetec.datg.nebula.pluto.model.GameTile
import com.evtetec.datg.nebula.pluto.model.Layout
import com.evtetec.datg.nebula.pluto.model.LayoutModuleType
import com.evtetec.datg.nebula.pluto.model.Link
import com.evtetec.datg.nebula.pluto.model.Theme
import com.evtetec.datg.nebula.pluto.model.Tile
import com.evtetec.datg.nebula.pluto.model.VideoTile
import com.evtetec.datg.nebula.pluto.model.module.AdMarker
import com.evtetec.datg.nebula.pluto.model.module.LayoutModule
import com.evtetec.datg.nebula.pluto.model.module.TileGroup
import com.evtetec.datg.nebula.profile.model.User

import io.reactivex.Observable
import io.reactivex.Scheduler

import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import io.reactivex.android.schedulers.AndroidSchedulers

import java.util.LinkedList
import java.util.Queue

/**
 * Log tag used by the access-enabler and ad-format error logs; other log calls use the class's
 * simple name.
 */
private const val TAG = "HomePresenter"

/**
 * Work is subscribed on subscribeOn and observed on observeOn, which default to the IO and Android
 * main-thread schedulers, so view calls inside the subscribe callbacks run on the main thread
 * unless other schedulers are injected.
 */
class HomePresenter(
     navigator: Disney.Navigator,
     context: Context,
     homeLayout: Layout,
     contentManager: Content.Manager,
     override val view: Home.View,
     private val profileManager: Profile.Manager,
     private val profileResiliencyManager: ProfileResiliency.Manager,
     publishManager: Publish.Manager,
     private val rateThisAppManager: RateThisAppManager,
     private val authenticationManager: Authentication.Manager,
     private val authenticationRepository: Authentication.Repository,
     private val userConfigRepository: UserConfigRepository,
     videoProgressRepository: VideoProgressRepository,
     private val homeHeroRepository: HomeHeroRepository,
     override val analyticsTracker: AnalyticsTracker,
     private val messagesManager: DisneyMessages.Manager,
     private val dialogManager: DisneyDialog.Manager,
     subscribeOn: Scheduler = Schedulers.io(),
     observeOn: Scheduler = AndroidSchedulers.mainThread()
) : BasePlaylistPresenter(
    context,
    navigator,
    contentManager,
    publishManager,
    videoProgressRepository,
    authenticationManager,
    analyticsTracker,
    subscribeOn = subscribeOn,
    observeOn = observeOn), Home.Presenter {

    companion object {
        /**
         * Index at which getConfiguredPlaylist inserts the section title, so the header comes
         * before the group's tiles.
         */
        const val HERO_DESCRIPTOR_POSITION = 0
    }

    /**
     * Tile group whose embedded tiles were last shown. When the same group is at the queue head
     * again, loadOrRequestNextTileGroupTiles fetches its next page instead of re-showing the
     * embedded tiles.
     */
    private var currentTileGroup: LayoutModule? = null
    private var currentHeroTile: Tile? = null
    private var currentHeroTileGroup: TileGroup? = null
    /**
     * Snapshot of the profile's favorites list, used by hasChangesOnFavorites to detect edits made
     * while the user is away from the screen.
     */
    private var currentFavoriteTiles = arrayListOf<String>()
    /**
     * Set once a sign-in or distributor item has been added, so loadSignInModule adds at most one
     * sign-in item per load.
     */
    private var hasLoadedAuthModule = false
    /**
     * False until the first requestNextTiles call has handled the auth module.
     * loadInitialOrAuthModule sets it before recursing, so the next call goes to the queue.
     */
    private var initialLoadCompleted = false
    /**
     * Offset of the next page to request for the current non-favorites group. removeFromQueue
     * resets it to 0 when it advances the queue.
     */
    private var startPaginationIndex = 0
    private var startFavoritePaginationIndex = 0
    /**
     * Head is the module currently being loaded. It stays in the queue while further pages may
     * follow and is removed once the module is exhausted.
     */
    private var homeModuleQueue: Queue<LayoutModule> = LinkedList<LayoutModule>()
    /**
     * Set when leaving through navigateToLink, so that the next onResume reloads the layout.
     */
    private var shouldReset = false
    override var transactionID: String? = null
    private var themeDisposable: Disposable? = null
    private var heroDisposable: Disposable? = null
    private var tileGroupDisposable: Disposable? = null
    private var heroPageDisposable: Disposable? = null
    /**
     * Auth state recorded in onPause. It is null until the first pause, so the first onResume
     * never counts as an auth change.
     */
    private var previousAuthStat: Boolean? = null
    /**
     * Allows one retry of a failed tile-group page request before that section is skipped.
     */
    private var hasRequestedAgain: Boolean = false
    /**
     * Exposed layout from the constructor. refreshHomePage replaces homeLayout, not this property.
     */
    override var layout: Layout? = homeLayout

    private var homeLayout: Layout = homeLayout
    /**
     * Built once from the constructor layout and used for click and page-exit tracking.
     */
    private var analyticsLayoutData = AnalyticsLayoutData(homeLayout)
    override var shouldTrackPageView = true

    override val content: Content.Manager
        get() = contentManager

    override fun getInitialPlaylist(): List<Any>
        = arrayListOf()

    override fun getProfileGroup(): User.Group
        = profileManager.currentGroup

    override fun initialize() {
        // setupThemeSubscriber runs before broadcastTheme so that the subscriber is already
        // listening when the first theme is published.
        super.initialize()
        initialLoadCompleted = false
        setupThemeSubscriber()
        broadcastTheme()
        loadAvatar()
        onTrackPageView()
        rateThisAppCheck()
        dialogManager.init()
        // Must run after dialogManager.init, because loadModules ends by asking the dialog manager
        // to show its initial dialogs.
        loadModules()
    }

    @Throws(PackageManager.NameNotFoundException::class)
    override fun initializeAccessEnabler() {
        // Without the required companion app, neither the loading state nor a refresh happens.
        if (!AuthUtil.hasRequiredCompanionApp(context)) {
            return
        }
        view.showLoadingHome()
        // Forces initialization, then checks auth status and preauthorized resources in sequence.
        // Success and failure both end in refreshHomePage, so the loading state set above is
        // always replaced by either a reloaded or the current page.
        val authAccessEnablerDisposable = authenticationManager
            .initialize(force = true)
            .andThen(authenticationManager.checkAuthenticationStatus())
            .flatMapCompletable { authenticationManager.checkPreauthorizedResources() }
            .subscribeOn(subscribeOn)
            .observeOn(observeOn).subscribe(
                {
                    refreshHomePage()
                },
                { throwable ->
                    Groot.error(TAG, "Error on initializing access enabler and checking status", throwable)
                    refreshHomePage()
                })
        disposables.add(authAccessEnablerDisposable)
    }

    override fun loadModules() {
        // If every non-empty tile group is a hero group, the queue is left as it is and only the
        // hero is loaded.
        if (!checkAllModules()) {
            filterLayoutForTileGroups()
        }
        filterLayoutForHero()
        profileResiliencyManager.showHistoryLostMessage()
        updateFavoritesTiles()
        dialogManager.displayInitialDialogsIfNecessary()
    }

    // True when every non-empty tile group carries the hero descriptor
    private fun checkAllModules(): Boolean = homeLayout.modules?.all { !(it.isNotEmpty() && it is TileGroup) || (it as? TileGroup)?.descriptors?.contains(TileGroup.Descriptor.HERO) == true } ?: true

    private fun filterLayoutForTileGroups() {
        // The safe cast with "?: true" keeps non-tile-group modules such as ad markers, so only
        // hero tile groups are filtered out. An empty result leaves the previous queue in place.
        val tileGroups = homeLayout.modules?.filter { (it as? TileGroup)?.descriptors?.doesNotContain(TileGroup.Descriptor.HERO) ?: true }
        if (tileGroups?.isNotEmpty() == true) {
            homeModuleQueue = tileGroups.toCollection(LinkedList<LayoutModule>())
        }
    }

    private fun filterLayoutForHero() {
        val modules = homeLayout.modules ?: return
        // Only the first hero group is used. Without one, loading goes straight to the queued
        // modules.
        val heroTileGroup = modules.firstOrNull { (it as? TileGroup)?.descriptors?.contains(TileGroup.Descriptor.HERO) ?: false } as? TileGroup
        if (heroTileGroup != null) {
            requestHeroTileGroup(heroTileGroup)
        } else {
            requestNextTiles()
        }
    }

    override fun navigateToProfilePicker() {
        // Tracks the avatar click and shows the loading state before navigating. Both outcomes
        // clear the loading state, and only success records the page exit.
        if (navigator is Disney.Navigator) {
            trackClick("profile avatar")
            view.toggleLoadingState(true)

            val disposable = navigator
                .goToProfilePicker()
                .subscribeOn(subscribeOn)
                .observeOn(observeOn)
                .subscribe(
                {
                    onTrackPageExit()
                    view.toggleLoadingState(false)
                },
                { throwable ->
                    view.toggleLoadingState(false)
                    handlePageLoadingError(throwable)
                })

            disposables.add(disposable)
        }
    }

    override fun navigateToHeroContent() {
        // Nothing happens when no hero has been selected or the hero has no link.
        currentHeroTile?.let { heroTile ->
            if (heroTile.link != null) {
                view.toggleHeroContentLoading(true)

                val heroTileGroup = currentHeroTileGroup
                val playlistTiles = heroTileGroup?.tiles
                var heroTileIndex = 0
                if (heroTileGroup != null && playlistTiles != null) {
                    // indexOfFirst returns -1 when the hero tile is not in the group's tiles. It
                    // stays 0 only when there is no group or tile list.
                    heroTileIndex = playlistTiles.indexOfFirst { it.id == heroTile.id }
                }

                // The "?: 0" applies only when layout or its modules are null. A group missing
                // from the modules gives -1.
                val tilePlaylistIndex = layout?.modules?.indexOfFirst { it.id == heroTileGroup?.id } ?: 0

                // Success only records the page exit. The loading indicator is cleared on error or
                // completion, and onPause also clears it.
                val disposable = goToLink(
                    heroTile.resource,
                    heroTile.link!!,
                    heroTile,
                    heroTileGroup,
                    heroTileIndex,
                    tilePlaylistIndex,
                    "home:hero")
                    .observeOn(observeOn)
                    .subscribeOn(subscribeOn)
                    .subscribe({
                        onTrackPageExit()
                    }, { throwable ->
                        view.toggleHeroContentLoading(false)
                        handlePageLoadingError(throwable)
                    }, {
                        view.toggleHeroContentLoading(false)
                    })

                disposables.add(disposable)
            }
        }
    }

    override fun navigateToLink(
        nodeId: String?,
        link: Link,
        tile: Tile,
        tileGroup: TileGroup?,
        ctaText: String?,
        position: Int?
    ): Observable<Any> {
        // Marks the screen for a layout reload in onResume after the user returns from the linked
        // content.
        shouldReset = true
        return super.navigateToLink(nodeId, link, tile, tileGroup, ctaText, position)
    }

    override val isHeroGameContent: Boolean
        get() = currentHeroTile is GameTile

    override fun requestNextTiles() {
        // The first call only handles the auth or distributor slot, and that path continues into
        // the queue when it adds nothing.
        if (!initialLoadCompleted) {
            loadInitialOrAuthModule()
        } else if (!homeModuleQueue.isEmpty()) {
            val nextModule = homeModuleQueue.peek()
            // Position of the module within the current layout, or -1 if it is not found. It is
            // attached to the created items as their modulePosition.
            val nextModulePosition = homeLayout.modules?.indexOf(nextModule)

            if (nextModule is TileGroup) {
                when (nextModule.type) {
                    LayoutModuleType.HISTORY_LIST -> {
                        loadModule(nextModule, nextModulePosition)
                    }
                    LayoutModuleType.FAVORITE_LIST -> {
                        loadFavorites(nextModule, nextModulePosition)
                    }
                    else -> {
                        loadOrRequestNextTileGroupTiles(nextModule, nextModulePosition)
                    }
                }
            } else if (nextModule is AdMarker) {
                requestAdvertisement(nextModule, nextModulePosition)
            } else if (nextModule != null) {
                if (nextModule.type == LayoutModuleType.FAVORITE_LIST) {
                    loadFavoritesError(nextModule, nextModulePosition)
                } else {
                    loadNextSection()
                }
            } else {
                loadNextSection()
            }
        }
    }

    private fun loadInitialOrAuthModule() {
        hasLoadedAuthModule = false
        initialLoadCompleted = true
        // Tablets skip the auth slot entirely. Signed-in users get a distributor item when it has
        // a logo. Signed-out users get the sign-in prompt only while launchNumber is within the
        // prompt limit, for example launch 2 with limit 3.
        when {
            context.isTablet -> requestNextTiles()
            isUserAuthenticated() -> {
                hasLoadedAuthModule = true
                // When the distributor item is shown, no more modules load in this call; they load
                // on the next requestNextTiles.
                if (!loadDistributor()) {
                    requestNextTiles()
                }
            }
            else -> {
                // Past the limit, for example launch 5 with limit 3, the prompt is skipped here.
                // hasLoadedAuthModule stays false, so loadSignInModule can still add it once the
                // queue runs out.
                if (userConfigRepository.launchNumber <= Guardians.getPromptLimit()) {
                    loadSignInModule()
                } else {
                    requestNextTiles()
                }
            }
        }
    }

    private fun loadSignInModule() {
        // Both checks keep the sign-in item off tablets and prevent it from being added twice.
        if (!context.isTablet && !hasLoadedAuthModule) {
            hasLoadedAuthModule = true
            val tiles = arrayListOf<Any>(ViewHolderType.UNAUTHENTICATED)
            view.addTiles(tiles)
        }
    }

    /**
     * Handles history lists: the title and the module itself are wrapped together, and
     * addDescriptorItems turns the module into ModuleData.
     */
    private fun loadModule(listModule: LayoutModule, modulePosition: Int?) {
        if (!listModule.isNullOrEmpty()) {
            // Removes the head directly rather than through removeFromQueue, so the last module is
            // dropped and startPaginationIndex is left as it is.
            homeModuleQueue.remove()

            val items = mutableListOf<Any>(
                getTitle(listModule),
                listModule)
            if (listModule is TileGroup) {
                addDescriptorItems(listModule, items, modulePosition)
            } else {
                view.addTiles(items)
            }
        } else {
            loadNextSection()
        }
    }

    private fun loadFavorites(favoriteModule: TileGroup, favoriteModulePosition: Int?) {
        // A favorites group with tiles follows the normal paging path. An empty one shows the
        // add-favorite prompt under the favorites title.
        if (favoriteModule.tiles.isNotNullOrEmpty()) {
            loadOrRequestNextTileGroupTiles(favoriteModule, favoriteModulePosition)
        } else {
            loadAddFavorite(getFavoriteTitle(), favoriteModulePosition)
        }
    }

    private fun loadFavoritesError(favoritesModule: LayoutModule, favoriteModulePosition: Int?) {
        // Shows an error header and message when the module reports an error, or when no tile
        // group has loaded yet while the profile has favorites. Otherwise the section is skipped.
        if (favoritesModule.error != null ||
            currentTileGroup == null && profileManager.favoritesList.isNotNullOrEmpty()) {
            removeFromQueue()

            val title = getFavoriteTitle()

            val errorItems = mutableListOf<Any>(
                TextData(title, type = TextViewType.HEADER_LEFT, modulePosition = favoriteModulePosition),
                TextData(context.resources.getString(R.string.favorite_module_error), type = TextViewType.MESSAGE_LEFT, modulePosition = favoriteModulePosition))
            view.addTiles(errorItems)
        } else {
            loadNextSection()
        }
    }

    private fun loadNextSection() {
        // Continues with the next module if one is left. Once the queue holds only its last
        // module, this ends loading with the sign-in prompt, if one is allowed.
        if (removeFromQueue()) {
            requestNextTiles()
        } else {
            loadSignInModule()
        }
    }

    /**
     * Returns true only when an item was actually added, which is when a distributor is signed in
     * and has a main logo URL.
     */
    private fun loadDistributor(): Boolean {
        authenticationRepository.signedInDistributor?.let { distributor ->
            val mainLogoUrl = distributor.getMainLogoUrl()
            if (mainLogoUrl != null) {
                val tiles = listOf(distributor)
                view.addTiles(tiles)
                return true
            }
        }

        return false
    }

    private fun loadAvatar() {
        // Without an avatar the view is not called. An avatar without an image URL passes an empty
        // string.
        profileManager.currentProfile.avatar?.let {
            val url = it.getAvatarImage()?.assetUrl
            view.showAvatar(url ?: "")
        }
    }

    private fun removeFromQueue(): Boolean {
        // Never removes the last module, so the queue is not emptied here. For example, with [A,
        // B] it drops A and returns true; with [B] it returns false and B stays.
        if (homeModuleQueue.size > 1) {
            startPaginationIndex = 0
            homeModuleQueue.remove()
            return true
        }
        return false
    }

    private fun requestAdvertisement(adMarker: AdMarker, position: Int?) {
        // The queue advances before the request, so the callbacks know whether another module
        // follows the ad.
        val hasNextModule = removeFromQueue()

        val adDisposable = contentManager.loadAdsList(adMarker)
            .subscribeOn(subscribeOn)
            .observeOn(observeOn)
            .subscribe({ adsResponse ->
            populateTransactionID(adsResponse)
            val adsResult = adsResponse.adGroup?.ads?.firstOrNull()
            when {
                adsResult == null -> {
                    if (hasNextModule) requestNextTiles() else loadSignInModule()
                }
                // Only these image and script formats are shown as banners. Any other first ad is
                // logged and skipped, the same as a missing ad.
                !listOf(Ad.Format.JS, Ad.Format.HTML, Ad.Format.JPG, Ad.Format.JPEG, Ad.Format.PNG).contains(adsResult.format) -> {
                    Groot.error(TAG, "Ad type is not supported.")
                    if (hasNextModule) requestNextTiles() else loadSignInModule()
                }
                else -> {
                    // A shown banner does not trigger the next module; loading continues on the
                    // next requestNextTiles call.
                    view.addTiles(listOf(BannerAdWithData(adsResult, adMarker, modulePosition = position)))
                }
            }
        }, { error ->
            if (hasNextModule) requestNextTiles() else loadSignInModule()
            handleAdImpressionError(error)
        })

        disposables.add(adDisposable)
    }

    override fun handleAdImpressionError(error: Throwable) {
        analyticsTracker.trackPageError(error)
    }

    override fun handleAdImpressionTracking(ad: Ad) {
        // Sends the transaction ID stored by populateTransactionID from the ad list response.
        analyticsTracker.trackAdImpression(transactionID)
        ad.fireImpressionBeacon(subscribeOn, observeOn)
    }

    private fun requestHeroTileGroup(heroTileGroup: TileGroup) {
        heroTileGroup.resource?.let { resource ->
            heroDisposable?.dispose()

            // Always requests the first page of the hero group, using
            // Guardians.getPaginationSizeHero() as the page size.
            heroDisposable = contentManager.loadTileGroupPage(
                    resource,
                    0,
                    Guardians.getPaginationSizeHero())
                    .observeOn(observeOn)
                    .subscribeOn(subscribeOn)
                    .subscribe({ tileGroupPage ->
                        if (tileGroupPage.tiles.isNotNullOrEmpty()) {
                            // The first tile of the page becomes the hero. An empty page still
                            // adds a hero item, which then carries only the group.
                            loadHeroFromTileGroup(tileGroupPage)
                        } else {
                            addHeroItem(tileGroup = tileGroupPage)
                        }
                    }, { throwable ->
                        Groot.error(HomePresenter::class.java.simpleName, "Error requesting hero tilegroup: $throwable", throwable)
                        analyticsTracker.trackPageError(throwable)
                        when (throwable) {
                            is NotConnectedToInternetException -> {
                                // With no connection, loading stops at the error view. Other
                                // errors skip the hero and continue with the queued modules.
                                view.showNoInternetConnectionError()
                            }
                            else -> requestNextTiles()
                        }
                    })

            disposables.add(heroDisposable!!)
        } ?: addHeroItem()
    }

    private fun requestTileGroupTiles(tileGroup: TileGroup, position: Int?) {
        tileGroup.resource?.let { resource ->
            tileGroupDisposable?.dispose()

            tileGroupDisposable = contentManager.loadTileGroupPage(
                    resource,
                    getPaginationIndexStartFromTiles(tileGroup),
                    Guardians.getPaginationSizeHome())
                    .observeOn(observeOn)
                    .subscribeOn(subscribeOn)
                    .toMaybe()
                    .subscribe({ tileGroupResponse ->
                        hasRequestedAgain = false
                        if (tileGroupResponse.tiles.isNotNullOrEmpty()) {
                            // Both offsets move forward by the page's tile count. For example, a
                            // favorites page of 10 tiles starting at offset 10 moves
                            // startFavoritePaginationIndex to 20.
                            startPaginationIndex += updatePaginationStartFromTiles(tileGroupResponse)
                            if (tileGroupResponse.type == LayoutModuleType.FAVORITE_LIST) {
                                startFavoritePaginationIndex += updatePaginationStartFromTiles(tileGroupResponse)
                            }
                            addDescriptorItems(tileGroupResponse, tileGroupResponse.tiles!!, position)
                        } else {
                            // An empty page ends the group. Favorites reset their offset and show
                            // the add-favorite prompt without a title; other groups move to the
                            // next section.
                            if (tileGroup.type == LayoutModuleType.FAVORITE_LIST) {
                                startFavoritePaginationIndex = 0
                                loadAddFavorite(position = position)
                            } else {
                                loadNextSection()
                            }
                        }
                    }, { throwable ->
                        analyticsTracker.trackPageError(throwable)
                        when {
                            throwable is NotConnectedToInternetException -> {
                                view.showNoInternetConnectionError()
                            }
                            // The first failure retries: the queue head and currentTileGroup are
                            // unchanged, so requestNextTiles issues the same page request again. A
                            // second failure skips the section and resets the flag.
                            !hasRequestedAgain -> {
                                hasRequestedAgain = true
                                requestNextTiles()
                            }
                            else -> {
                                hasRequestedAgain = false
                                loadNextSection()
                            }
                        }
                    }, {
                        Groot.debug(HomePresenter::class.java.simpleName, "requestNextTiles: Completed called")
                    })

            disposables.add(tileGroupDisposable!!)
        } ?: loadNextSection()
    }

    private fun getConfiguredPlaylist(group: TileGroup) : List<Any> {
        val tiles = mutableListOf<Any>()
        // Returns an empty list when the group has no tiles. Otherwise it returns the title
        // followed by the tiles, and addDescriptorItems turns the String into a header.
        group.tiles?.let {
            tiles.addAll(it)
            val title = getConfiguredTitle(group, getTitle(group))
            tiles.add(HERO_DESCRIPTOR_POSITION, title)
        }
        return tiles
    }

    private fun getTitle(listModule: LayoutModule): String {
        return when {
            // A blank title falls back to a localized string chosen by module type, and then by
            // show, video or mixed content.
            !listModule.title.isNullOrBlank() -> listModule.title!!
            else -> getFallbackTitle(listModule)
        }
    }

    private fun getFallbackTitle(listModule: LayoutModule): String {
        return when (listModule.type) {
            LayoutModuleType.HISTORY_LIST -> context.resources.getString(R.string.home_history_list_fallback_title)
            LayoutModuleType.FAVORITE_LIST -> getFavoriteTitle()
            else -> with (listModule) {
                when {
                    isShowModule() -> context.resources.getString(R.string.home_show_tile_group_fallback_title)
                    isVideoModule() -> context.resources.getString(R.string.home_video_tile_group_fallback_title)
                    else -> context.resources.getString(R.string.home_mixed_tile_group_fallback_title)
                }
            }
        }
    }

    private fun getConfiguredTitle(tileGroup: TileGroup, currentTitle: String) : String {
        return if (tileGroup.type == LayoutModuleType.FAVORITE_LIST) {
            getFavoriteTitle()
        } else {
            currentTitle
        }
    }

    private fun getFavoriteTitle() : String {
        // A named, non-default profile gets a possessive title built from its username plus a
        // suffix string. Default or unnamed profiles get the generic favorites title.
        return if (!profileManager.currentProfile.username.isNullOrEmpty() && !profileManager.currentProfile.default) {
            val name = profileManager.currentProfile.username.possessiveName(isCurrentUser = false)
            "$name ${context.getString(R.string.home_favorite_list_username_title)}"
        } else {
            context.getString(R.string.home_favorite_list_fallback_title)
        }
    }

    private fun getPaginationIndexStartFromTiles(module: TileGroup) : Int {
        return if (module.type == LayoutModuleType.FAVORITE_LIST) {
            // Has a side effect. On the first request for a favorites group, the offset moves past
            // the group's embedded tiles; for example, 10 embedded tiles give a request offset of
            // 10. Later calls leave the offset unchanged.
            startFavoritePaginationIndex +=
                    if (startFavoritePaginationIndex == 0) {
                        updatePaginationStartFromTiles(module)
                    } else {
                        0
                    }
            startFavoritePaginationIndex
        } else {
            startPaginationIndex
        }
    }

    private fun updatePaginationStartFromTiles(module: TileGroup) : Int {
        return module.tiles?.size ?: 0
    }

    private fun loadOrRequestNextTileGroupTiles(tileGroup: TileGroup, position: Int?) {
        // Compares the group with equals. When a group first reaches the queue head, its embedded
        // tiles are shown and it becomes current; each later call for the same group fetches the
        // next page.
        if (currentTileGroup == tileGroup) {
            requestTileGroupTiles(tileGroup, position)
        } else {
            // A group with no embedded tiles is skipped before any remote paging is tried.
            if (tileGroup.tiles.isNotNullOrEmpty()) {
                loadPlaylist(tileGroup, position)
            } else {
                loadNextSection()
            }
        }
    }

    private fun loadPlaylist(tileGroup: TileGroup, position: Int?) {
        currentTileGroup = tileGroup
        // Adds the number of embedded tiles to the offset. For example, 12 embedded tiles with the
        // offset at 0 make the first page request start at 12.
        startPaginationIndex += updatePaginationStartFromTiles(tileGroup)
        addDescriptorItems(tileGroup, getConfiguredPlaylist(tileGroup), position)
    }

    private fun loadHero(tile: Tile, tileGroup: TileGroup) {
        currentHeroTile = tile
        currentHeroTileGroup = tileGroup

        val tileTheme = tile.getHeroTheme()
        // Publishes the theme only when the hero defines one; the hero item is added either way.
        if (tileTheme != null) {
            broadcastTheme()
        }

        addHeroItem(tile, tileGroup)
    }

    private fun loadAddFavorite(title : String? = null, position: Int?) {
        // Leaves the current module first, unless it is the last one in the queue.
        removeFromQueue()

        val firstItems = mutableListOf<Any>()
        if (title != null) {
            firstItems.add(TextData(title, type = TextViewType.HEADER_LEFT, modulePosition = position))
        }
        val tileTheme = currentHeroTile?.let { it.getHeroTheme() }
        // The prompt uses the hero's background colour when there is one, otherwise the view's
        // current theme colour.
        val backgroundColor = tileTheme?.getBackgroundColor() ?: view.themeColor
        firstItems.add(AddFavoriteData(backgroundColor, position))
        view.addTiles(firstItems)
    }

    private fun loadHeroFromTileGroup(tileGroup: TileGroup) {
        // Does nothing when the group has no tiles.
        tileGroup.tiles?.firstOrNull()?.let { heroTile ->
            loadHero(heroTile, tileGroup)
        }
    }

    override fun refreshHomePage() {
        // Nothing happens when the layout has no resource.
        homeLayout.resource?.let {resource ->
            view.showLoadingHome()
            val homeDisposable = contentManager.loadLayout(resource)
                .subscribeOn(subscribeOn)
                .observeOn(observeOn)
                .subscribe({ newHomeLayout ->
                    this.homeLayout = newHomeLayout
                    if (hasChangesOnFavorites()) {
                        // firstOrNull gives null if the new layout has no favorites list. The cast
                        // gives null if that module is not a tile group.
                        val favoriteTileGroup = homeLayout.modules?.firstOrNull { it.type == LayoutModuleType.FAVORITE_LIST } as? TileGroup
                        // Sets the favorites offset to the number of tiles embedded in the new
                        // layout's favorites group, or 0 when there is none.
                        startFavoritePaginationIndex = favoriteTileGroup?.tiles?.size ?: 0
                        // Takes a new snapshot, so that hasChangesOnFavorites reports false until
                        // the profile's favorites change again.
                        updateFavoritesTiles()
                        // Disposing the carousel subscription lets pageCarouselSelectedObservable
                        // subscribe again after the reload.
                        heroPageDisposable?.dispose()
                        view.reloadHomePage()
                    } else {
                        view.showCurrentHomePage()
                    }
                    Groot.debug(HomePresenter::class.java.simpleName, "onNext requesting layout and refreshing home page")
                }, { throwable ->
                    view.showCurrentHomePage()
                    analyticsTracker.trackPageError(throwable)
                    Groot.error(HomePresenter::class.java.simpleName, "onError failed to request layout and refresh home page.", throwable)
                });
            disposables.add(homeDisposable)
        }
    }

    /**
     * Ignores order. For example, [a, b] against [b, a] is unchanged, [a, b] against [a, b, c]
     * fails containsAll, and [a, b, c] against [a, b] differs in size.
     */
    private fun hasChangesOnFavorites() = (!currentFavoriteTiles.containsAll(profileManager.favoritesList)) || (currentFavoriteTiles.size != profileManager.favoritesList.size)

    private fun updateFavoritesTiles() {
        currentFavoriteTiles.clear()
        currentFavoriteTiles.addAll(profileManager.favoritesList)
    }

    private fun broadcastTheme() {
        // A theme is published only when the hero theme has a background colour. Otherwise the
        // view falls back to the profile group's default theme, which is also the case while no
        // hero is set.
        val tileTheme = currentHeroTile?.let { it.getHeroTheme() }
        tileTheme?.getBackgroundColor()?.let {
            publishManager.broadcastTheme(currentHeroTile?.let { it.getHeroTheme() })
        } ?: view.changeToDefaultTheme(profileManager.currentGroup)
    }

    private fun setupThemeSubscriber() {
        // Kept outside the shared disposables and disposed by hand, both here before resubscribing
        // and in onDestroy.
        themeDisposable?.dispose()
        themeDisposable = publishManager.themeSubject()
            .subscribeOn(subscribeOn)
            .observeOn(observeOn)
            .subscribe({ tileThemeOpt ->
                when (tileThemeOpt) {
                    is Empty -> {
                        view.changeToDefaultTheme(profileManager.currentGroup)
                    }
                    is Present<Theme> -> {
                        val backgroundColor = tileThemeOpt.value.getBackgroundColor()
                        // A theme without a background colour is treated the same as no theme.
                        if (backgroundColor != null) {
                            view.changeTheme(backgroundColor)
                        } else {
                            view.changeToDefaultTheme(profileManager.currentGroup)
                        }
                    }
                }
            }, { throwable ->
                analyticsTracker.trackPageError(throwable)
            }, {
                Groot.info(HomePresenter::class.java.simpleName, "themeSubscriber onComplete()")
            })
    }

    override fun pageCarouselSelectedObservable(pageSelectedObservable: Observable<Int>, tiles: List<Tile>) {
        // Subscribes only when there is no subscription yet or the previous one was disposed, so
        // repeated calls do not stack listeners.
        if (heroPageDisposable?.isDisposed != false) {
            heroPageDisposable = pageSelectedObservable.subscribeOn(Schedulers.io())
                .subscribe { currentPosition ->
                    tiles?.let { tiles -> updateCurrentHero(tiles[currentPosition]) }
            }
            heroPageDisposable?.disposeWith(disposables)
        }
    }

    override fun updateCurrentHero(heroTile: Tile) {
        currentHeroTile = heroTile
        // A tile without a hero theme changes neither the stored theme nor the view's colour,
        // although it still becomes the current hero.
        val tileTheme = heroTile?.let { it.getHeroTheme() }
        if (tileTheme != null) {
            broadcastTheme()
            // Applies the colour directly as well as publishing the theme, so the view changes
            // even before the theme subscriber fires.
            tileTheme.getBackgroundColor()?.let { view.changeTheme(it) }
        }
    }

    override fun navigateToHero() {
        view.scrollListToTop()
    }

    override fun navigateToSearch() {
        navigator.goToSearch()
    }

    override fun onResume() {
        // Checks to see if auth status has changed.
        val authStatusChanged = previousAuthStat != null && previousAuthStat != isUserAuthenticated()
        when {
            (authStatusChanged && authenticationManager.isInitialized) ||
                    hasChangesOnFavorites() -> {
                dialogManager.displayRefreshDialogsIfNecessary()
                refreshHomePage()
            }
            shouldReset -> {
                shouldReset = false
                refreshHomePage()
            }
            // When nothing changed, only the navigation bar is updated.
            !authStatusChanged -> view.updateNavBar()
        }
    }

    override fun onPause() {
        // Recorded here for the comparison in the next onResume. Both loading indicators are
        // cleared so they are not left visible when the user returns.
        previousAuthStat = isUserAuthenticated()
        view.toggleHeroContentLoading(false)
        view.toggleLoadingState(false)
    }

    override fun onDestroy() {
        // These three disposables are held separately and are disposed here before the base class
        // clean-up runs.
        themeDisposable?.dispose()
        heroDisposable?.dispose()
        tileGroupDisposable?.dispose()
        dialogManager.onDestroy()
        onTrackPageExit()
        super<BasePlaylistPresenter>.onDestroy()
    }

    override fun optOutOfRatingThisApp() {
        rateThisAppManager.optOutOfRatingThisApp()
    }

    override fun goToPlayStore() {
        // Marks the app as rated before leaving for the store.
        rateThisAppManager.setThisAppHasBeenRated()
        navigator.goToStore()
    }

    override fun openDistributorLink(link: com.evtetec.datg.nebula.presentation.model.Link) {
        if (!link.value.isNullOrEmpty()) {
            // Links with an empty value are ignored. Others open only after the user confirms the
            // external-link warning.
            view.showExternalLinkWarning(onContinue = {
                super.openDistributorLink(link)
            })
        }
    }

    override fun trackClick(ctaText: String) {
        analyticsTracker.trackClick(ctaText, analyticsLayoutData)
    }

    private fun rateThisAppCheck() {
        if (rateThisAppManager.shouldDisplayDialog()) {
            view.showRateThisAppDialog()
        }
    }

    override fun onTrackPageView() {
        analyticsTracker.trackHomePageView()
    }

    override fun onTrackPageExit() {
        analyticsTracker.trackPageExit(analyticsLayoutData)
    }

    override fun handleTrackingDialogAppear(action: UserAction, dialogTitle: String, ctaText: String?) {
        // Dialog appearances count as page views. A click is tracked only when it has CTA text,
        // and other actions are ignored.
        when (action) {
            UserAction.DIALOG_APPEAR -> trackDialogView(dialogTitle)
            UserAction.CLICK -> ctaText?.let { trackDialogViewClick(dialogTitle, it) }
            else -> { }
        }
    }

    override fun handleAdditionalDialogs() { }

    private fun trackDialogView(dialogTitle: String) {
        analyticsTracker.trackSimplePageView(dialogTitle)
    }

    private fun trackDialogViewClick(dialogTitle: String, buttonText: String) {
        analyticsTracker.trackSimpleScreenClick(dialogTitle, buttonText)
    }

    private fun addHeroItem(tile: Tile? = null, tileGroup: TileGroup? = null) {
        // A hero item is added even when the tile and group are null, so the view always gets a
        // hero slot.
        val items = mutableListOf<Any>(
            HeroTile(tile, tileGroup, view.themeColor)
        )
        view.addTiles(items)
    }

    private fun addDescriptorItems(tileGroup: TileGroup, tiles: List<Any>, position: Int?) {
        val items = mutableListOf<Any>()
        for (tileItem in tiles) {
            // Strings become left-aligned headers. Video tiles become VideoTileData, and layout
            // modules become ModuleData, with a tile limit only for history lists. Other items
            // pass through unchanged.
            when (tileItem) {
                is String -> {
                    items.add(TextData(tileItem, type = TextViewType.HEADER_LEFT, modulePosition = position))
                }
                else -> {
                    // The hero theme's background colour is used when it exists, otherwise the
                    // view's theme colour.
                    val tileTheme = currentHeroTile?.let { it.getHeroTheme() }
                    val backgroundColor = tileTheme?.getBackgroundColor() ?: view.themeColor

                    val tile = when (tileItem) {
                        is VideoTile -> VideoTileData(tileItem, false, tileGroup, AspectRatioCardLayout.CalculateRatioBy.WIDTH, backgroundColor, position)
                        else -> tileItem
                    }

                    val containerTile = when (tileItem) {
                        is LayoutModule -> {
                            val continueWatchingLimit = if (tileItem.type == LayoutModuleType.HISTORY_LIST) Guardians.getContinueWatchingTileLimit() else null
                            ModuleData(tileItem, backgroundColor, continueWatchingLimit, position)
                        }
                        else -> tile
                    }

                    // Items are wrapped with the group's own descriptors when it has any. A
                    // favorites group without descriptors gets FAVORITE, and any other group's
                    // items are added unwrapped.
                    if (tileGroup.descriptors.isNotNullOrEmpty()) {
                        items.add(
                                DescriptorItem(containerTile, tileGroup.descriptors!!, tileGroup, position)
                        )
                    } else if (tileGroup.type == LayoutModuleType.FAVORITE_LIST) {
                        val descriptors = listOf(TileGroup.Descriptor.FAVORITE)
                        items.add(
                                DescriptorItem(containerTile, descriptors, tileGroup, position)
                        )
                    } else {
                        items.add(containerTile)
                    }
                }
            }
        }
        view.addTiles(items)
    }

    override fun populateTransactionID(adList: AdList) {
        // Delegates to the implementation from Home.Presenter instead of the base presenter's.
        super<Home.Presenter>.populateTransactionID(adList)
    }

}
