/*
 * Runs the home screen. On start it picks the hero tile from the layout module marked with the
 * HERO descriptor, publishes that tile's theme, and queues the other modules. It then hands those
 * modules to the view one at a time each time requestNextTiles is called. The head of
 * homeModuleQueue is the module being shown, itemCount is the paging offset inside it, and
 * removeFromQueue moves to the next module and resets that offset. When the last module is reached
 * the sign-in prompt may be appended. Every Rx call runs on subscribeOn, delivers on observeOn and
 * is added to the inherited subscriptions so it can be released with the presenter.
 */
package com.evtetec.datg.android.disneynow.home

import com.evtetec.datg.drax.Present
import com.evtetec.datg.nebula.config.Guardians
import com.evtetec.datg.android.disneynow.common.extension.toV1
import android.content.Context
import android.util.Log
import com.evtetec.datg.android.disney.common.dialog.DisneyDialog
import com.evtetec.datg.android.disneynow.R
import com.evtetec.datg.android.disneynow.common.DisneyNavigator
import com.evtetec.datg.android.disneynow.common.adapter.AddFavoriteData
import com.evtetec.datg.android.disneynow.common.adapter.BannerAdWithData
import com.evtetec.datg.android.disneynow.common.adapter.DescriptorItem
import com.evtetec.datg.android.disneynow.common.adapter.ModuleData
import com.evtetec.datg.android.disneynow.common.adapter.TextData
import com.evtetec.datg.android.disneynow.common.adapter.TextViewType
import com.evtetec.datg.android.disneynow.common.adapter.VideoTileData
import com.evtetec.datg.android.disneynow.common.adapter.ViewHolderType
import com.evtetec.datg.android.disneynow.common.messages.DisneyMessages
import com.evtetec.datg.android.disneynow.common.playlist.BasePlaylistPresenter
import com.evtetec.datg.android.starlord.analytics.AnalyticsLayoutData
import com.evtetec.datg.android.starlord.analytics.AnalyticsTracker
import com.evtetec.datg.android.starlord.common.Navigator
import com.evtetec.datg.android.starlord.common.content.Content
import com.evtetec.datg.android.starlord.common.content.NotConnectedToInternetException
import com.evtetec.datg.android.starlord.common.extensions.UserAction
import com.evtetec.datg.android.starlord.common.extensions.UserAction.CLICK
import com.evtetec.datg.android.starlord.common.extensions.UserAction.DIALOG_APPEAR
import com.evtetec.datg.android.starlord.common.extensions.isTablet
import com.evtetec.datg.android.starlord.common.extensions.doesNotContain
import com.evtetec.datg.android.starlord.common.extensions.isNotNullOrEmpty
import com.evtetec.datg.android.starlord.common.extensions.fireImpressionBeacon
import com.evtetec.datg.android.starlord.common.extensions.getPaginationSizeHome
import com.evtetec.datg.android.starlord.common.extensions.isNullOrEmpty
import com.evtetec.datg.android.starlord.common.extensions.getHeroTheme
import com.evtetec.datg.android.starlord.common.extensions.getBackgroundColor
import com.evtetec.datg.android.starlord.common.extensions.isNotEmpty
import com.evtetec.datg.android.starlord.common.extensions.getContinueWatchingTileLimit
import com.evtetec.datg.android.disney.extensions.possessiveName
import com.evtetec.datg.android.starlord.common.extensions.isShowModule
import com.evtetec.datg.android.starlord.common.extensions.isVideoModule
import com.evtetec.datg.android.starlord.common.extensions.getMainLogoUrl
import com.evtetec.datg.android.starlord.common.extensions.getPromptLimit
import com.evtetec.datg.android.starlord.common.extensions.getHeroCycleDuration
import com.evtetec.datg.android.starlord.common.extensions.getHomeHeroImage
import com.evtetec.datg.android.starlord.common.extensions.isUnlocked
import com.evtetec.datg.android.starlord.common.extensions.getAvatarImage
import com.evtetec.datg.android.starlord.common.manager.RateThisAppManager
import com.evtetec.datg.android.starlord.common.publish.Publish
import com.evtetec.datg.android.starlord.common.repository.DistributorRepository
import com.evtetec.datg.android.starlord.common.repository.UserConfigRepository
import com.evtetec.datg.android.starlord.common.ui.AspectRatioCardLayout
import com.evtetec.datg.android.starlord.player.videoprogress.repository.VideoProgressRepository
import com.evtetec.datg.android.starlord.profile.Profile
import com.evtetec.datg.android.starlord.profile.resiliency.ProfileResiliency
import com.evtetec.datg.groot.Groot
import com.evtetec.datg.nebula.ads.model.Ad
import com.evtetec.datg.nebula.ads.model.Ad.Format
import com.evtetec.datg.nebula.config.ConfigurationManager
import com.evtetec.datg.nebula.pluto.model.GameTile
import com.evtetec.datg.nebula.pluto.model.Layout
import com.evtetec.datg.nebula.pluto.model.LayoutModuleType.FAVORITE_LIST
import com.evtetec.datg.nebula.pluto.model.LayoutModuleType.HISTORY_LIST
import com.evtetec.datg.nebula.pluto.model.Theme
import com.evtetec.datg.nebula.pluto.model.Tile
import com.evtetec.datg.nebula.pluto.model.VideoTile
import com.evtetec.datg.nebula.pluto.model.module.AdMarker
import com.evtetec.datg.nebula.pluto.model.module.LayoutModule
import com.evtetec.datg.nebula.pluto.model.module.TileGroup
import com.evtetec.datg.nebula.pluto.model.module.TileGroup.Descriptor.FAVORITE
import com.evtetec.datg.nebula.pluto.model.module.TileGroup.Descriptor.HERO
import com.evtetec.datg.nebula.presentation.model.Link
import com.evtetec.datg.nebula.profile.model.User
import java.util.LinkedList
import java.util.Queue
import kotlin.math.abs
import com.evtetec.datg.milano.auth.Authentication
import rx.Scheduler
import rx.Subscription
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers

class HomePresenter(navigator: Navigator, context: Context,
                    private var homeLayout: Layout, contentManager: Content.Manager,
                    override val view: Home.View,
                    private val profileManager: Profile.Manager,
                    private val profileResiliencyManager: ProfileResiliency.Manager,
                    publishManager: Publish.Manager,
                    private val rateThisAppManager: RateThisAppManager,
                    private val authenticationManager: Authentication.Manager,
                    private val distributorRepository: DistributorRepository,
                    private val userConfigRepository: UserConfigRepository,
                    videoProgressRepository: VideoProgressRepository,
                    private val homeHeroRepository: HomeHeroRepository,
                    override val analyticsTracker: AnalyticsTracker,
                    private val messagesManager: DisneyMessages.Manager,
                    private val dialogManager: DisneyDialog.Manager,
                    subscribeOn: Scheduler = Schedulers.io(),
                    observeOn: Scheduler = AndroidSchedulers.mainThread())
    : BasePlaylistPresenter(context, navigator, contentManager, publishManager, videoProgressRepository,
        authenticationManager, analyticsTracker, subscribeOn, observeOn), Home.Presenter {

    /**
     * Ad transaction id sent with ad impression tracking; it stays null until something assigns
     * it.
     */
    override var transactionID: String? = null
    /**
     * Holds only the latest tile-group page request, so a new page request can cancel the one
     * still running before it starts.
     */
    private var subscription: Subscription? = null

    /**
     * Hero tile shown at the top; its theme colour also tints the tiles and the add-favorite
     * prompt, with the view's theme colour used when it is null.
     */
    private var currentHeroTile: Tile? = null
    /**
     * Tile group whose inline tiles were already shown; when the same group comes up again, its
     * next page is fetched from its resource instead.
     */
    private var currentTileGroup: LayoutModule? = null

    /**
     * Modules still to be shown, in layout order without the hero group; the head is peeked and
     * only removed once the presenter moves past it.
     */
    private var homeModuleQueue: Queue<LayoutModule> = LinkedList()
    /**
     * Number of tiles already added for the module at the queue head; it is the offset for the
     * next page request and is reset to 0 when the queue advances.
     */
    private var itemCount = 0
    /**
     * Set once the distributor or sign-in module has been handled for this load, so the sign-in
     * item is added at most once.
     */
    private var hasLoadedAuthModule = false
    /**
     * Allows one retry of a failed page request before the presenter skips to the next module.
     */
    private var hasRequestedAgain = false
    /**
     * Set on pause so that onResume reloads the layout only after the screen has actually been
     * left.
     */
    private var shouldRefresh = false

    override var shouldTrackPageView = true

    override var layout: Layout? = homeLayout
    private var analyticsLayoutData = AnalyticsLayoutData(homeLayout)

    /**
     * Returns a new empty list on every read; home content arrives through view.addTiles instead.
     */
    override val initialPlaylist: List<Any>
        get() = ArrayList()

    /**
     * Order matters. The theme subscriber is registered before any broadcast. The first
     * broadcastTheme runs with no hero yet, so it applies the default theme, and loading the hero
     * later broadcasts its theme again.
     */
    override fun initialize() {
        setupThemeSubscriber()
        broadcastTheme()
        loadAvatar()
        filterLayoutForHero()
        onTrackPageView()
        rateThisAppCheck()
        dialogManager.init()
        // When the layout has no non-empty tile group besides the hero, an error is shown and
        // module loading is skipped completely.
        if (checkAllModules()) {
            view.showError(messagesManager.homeErrorHeader, messagesManager.homeErrorMessage)
            analyticsTracker.trackPageError(Throwable("No tiles loaded"))
        } else {
            filterLayoutForTileGroups()
        }
        profileResiliencyManager.showHistoryLostMessage()
        dialogManager.displayInitialDialogsIfNecessary()
    }

    override fun onResume() {
        // Refreshes only after a pause and only once authentication is initialized, so the first
        // resume after initialize does not reload the layout.
        if (shouldRefresh && authenticationManager.isInitialized) refreshHomePage()
        view.updateNavBar()
    }

    override fun onPause() {
        shouldRefresh = true
        // Clears both loading indicators so they are not still showing when the screen comes back.
        view.toggleHeroContentLoading(false)
        view.toggleLoadingState(false)
    }

    override fun onDestroy() {
        onTrackPageExit()
        dialogManager.onDestroy()
        super.onDestroy()
    }

    override fun onTrackPageView() {
        analyticsTracker.trackHomePageView()
    }

    override fun onTrackPageExit() {
        analyticsTracker.trackPageExit(analyticsLayoutData)
    }

    override fun trackClick(ctaText: String) {
        analyticsTracker.trackClick(ctaText, analyticsLayoutData)
    }

    /**
     * Called for the first module and again whenever the view wants more content. It peeks without
     * removing, so the same module is served again until a loader advances the queue. TileGroup
     * and AdMarker are tested before the general LayoutModule branch, so that branch only sees
     * other module kinds.
     */
    override fun requestNextTiles() {
        if (homeModuleQueue.isNotEmpty()) {
            val currentModule = homeModuleQueue.peek()
            when (currentModule) {
                is TileGroup -> when (currentModule.type) {
                    // A history list is shown as one whole module item rather than as separate
                    // tiles.
                    HISTORY_LIST -> loadModule(currentModule)
                    FAVORITE_LIST -> loadFavorites(currentModule)
                    else -> loadOrRequestNextTileGroupTiles(currentModule)
                }
                is AdMarker -> requestAdvertisement(currentModule)
                is LayoutModule -> {
                    // A favorites module that is not a TileGroup goes to the favorites error
                    // message path.
                    if (currentModule.type == FAVORITE_LIST) loadFavoritesError(currentModule)
                    else loadNextSection()
                }
                else -> loadNextSection()
            }
        }
    }

    /**
     * Clears the refresh flag first, so a resume that arrives while the reload is running does not
     * start a second one.
     */
    override fun refreshHomePage() {
        shouldRefresh = false
        // A layout without a resource URL cannot be reloaded, so nothing happens and the current
        // page stays as it is.
        homeLayout.resource?.let { url ->
            view.showLoadingHome()
            val subscription = contentManager.loadLayout(url).toV1()
                    .subscribeOn(subscribeOn)
                    .observeOn(observeOn)
                    .subscribe({ layout ->
                        layout?.let { homeLayout = it }
                        view.reloadHomePage()
                        Groot.debug(TAG, "onNext requesting layout and refreshing home page")
                    }, { error ->
                        view.showCurrentHomePage()
                        analyticsTracker.trackPageError(error)
                        Log.e(TAG, "onError failed to request layout and refresh home page.", error)
                    }, {
                        Groot.debug(TAG, "onComplete requesting layout for refreshing home page")
                    })
            subscriptions.add(subscription)
        }
    }

    override fun getContent(): Content.Manager = contentManager

    /**
     * True only when the hero tile shown is a game tile.
     */
    override fun isHeroGameContent(): Boolean {
        return currentHeroTile is GameTile
    }

    override fun openDistributorLink(link: Link) {
        // A link with a null or empty value is ignored; any other link opens only after the user
        // accepts the external link warning.
        if (!link.value.isNullOrEmpty()) {
            view.showExternalLinkWarning { super.openDistributorLink(link) }
        }
    }

    override fun navigateToHeroContent() {
        val heroTile = currentHeroTile
        // A hero tile without a link cannot be opened, so the call only logs and returns.
        if (heroTile == null || heroTile.link == null) {
            Log.e(TAG, "Content trying to navigate to doesn't have a link or resource.")
            return
        }

        view.toggleHeroContentLoading(true)
        val subscription = goToLink(heroTile.resource, heroTile.link, heroTile)
                .observeOn(observeOn)
                .subscribeOn(subscribeOn)
                .subscribe({
                    // Page exit is tracked on each navigation emission; the loading indicator is
                    // cleared on error or on completion.
                    onTrackPageExit()
                },
                        { e ->
                            view.toggleHeroContentLoading(false)
                            Log.e(TAG, "Error while navigating", e)
                            handlePageLoadingError(e)
                        },
                        {
                            view.toggleHeroContentLoading(false)
                        })
        subscriptions.add(subscription)
    }

    override fun navigateToProfilePicker() {
        // Does nothing unless the navigator is a DisneyNavigator, because only that type offers
        // goToProfilePicker.
        if (navigator is DisneyNavigator) {
            trackClick("profile avatar")
            view.toggleLoadingState(true)
            val navigateToProfilePickerSubscription = navigator.goToProfilePicker().toV1()
                    .subscribeOn(subscribeOn)
                    .observeOn(observeOn)
                    .subscribe(
                            {
                                onTrackPageExit()
                                view.toggleLoadingState(false)
                            },
                            { error: Throwable ->
                                view.toggleLoadingState(false)
                                Log.e(TAG, "Error navigating to Profile Picker page.", error)
                                handlePageLoadingError(error)
                            })
            subscriptions.add(navigateToProfilePickerSubscription)
        }
    }

    override val profileGroup: User.Group get() = profileManager.currentGroup

    override fun initializeAccessEnabler() {
        view.showLoadingHome()
        // Chains initialize, then the authentication status check, then the preauthorized resource
        // check. The layout is refreshed whether the chain succeeds or fails, so the page always
        // reloads.
        val initializeSubscription = authenticationManager.initialize(true)
                .andThen(authenticationManager.checkAuthenticationStatus())
                .flatMapCompletable { authenticationManager.checkPreauthorizedResources() }.toV1()
                .subscribeOn(subscribeOn)
                .observeOn(observeOn)
                .subscribe(
                        {
                            refreshHomePage()
                        },
                        { error: Throwable ->
                            Log.e(TAG, "Error on initializing access enabler and checking status", error)
                            refreshHomePage()
                        }
                )
        subscriptions.add(initializeSubscription)
    }

    override fun optOutOfRatingThisApp() {
        rateThisAppManager.optOutOfRatingThisApp()
    }

    override fun goToPlayStore() {
        // The app is marked as rated before the store opens, so the rating prompt is not shown
        // again.
        rateThisAppManager.setThisAppHasBeenRated()
        navigator.goToStore()
    }

    override fun handleTrackingDialogAppear(action: UserAction, dialogTitle: String, trackText: String?) {
        when (action) {
            DIALOG_APPEAR -> trackDialogView(dialogTitle)
            // A click with no trackText is not tracked.
            CLICK -> trackText?.let { trackDialogViewClick(dialogTitle, it) }
            else -> {}
        }
    }

    override fun handleAdImpressionError(error: Throwable) {
        analyticsTracker.trackPageError(error)
    }

    override fun handleAdImpressionTracking(ad: Ad) {
        // Sends the current transactionID, which may still be null, and fires the ad's own
        // impression beacon as well.
        analyticsTracker.trackAdImpression(transactionID)
        ad.fireImpressionBeacon()
    }

    /**
     * Fetches the next page of a tile group's resource. The offset is itemCount and the size comes
     * from Guardians.getPaginationSizeHome. For example, a group that came with 10 inline tiles
     * asks for the page at offset 10. A group with no resource is skipped.
     */
    private fun requestTileGroupTiles(tileGroup: TileGroup) {
        if (tileGroup.resource != null) {
            // Cancels any page request still running so that two pages cannot both append tiles
            // and change itemCount.
            subscription?.unsubscribe()
            subscription = contentManager.loadTileGroupPage(tileGroup.resource!!,
                    itemCount, Guardians.getPaginationSizeHome()).toV1()
                    .observeOn(observeOn)
                    .subscribeOn(subscribeOn)
                    .filter { adaptiveTileGroup -> adaptiveTileGroup != null }
                    .subscribe({ adaptiveTileGroup ->
                        hasRequestedAgain = false
                        // A non-empty page adds to the offset and is appended. With a page size of
                        // 20 and an offset of 10, a full page moves itemCount to 30 for the next
                        // request.
                        if (adaptiveTileGroup.tiles.isNotNullOrEmpty()) {
                            itemCount += adaptiveTileGroup.tiles.orEmpty().size
                            addDescriptorItems(adaptiveTileGroup as TileGroup,
                                    adaptiveTileGroup.tiles.orEmpty())
                        } else if (tileGroup.type == FAVORITE_LIST) {
                            // An empty favorites page shows the add-favorite prompt with no
                            // header.
                            loadAddFavorite()
                        } else {
                            // An empty page for any other group means it is exhausted, so loading
                            // moves to the next module.
                            loadNextSection()
                        }
                    }, { error ->
                        Log.e(TAG, "Error requesting playlist: $error", error)
                        analyticsTracker.trackPageError(error)
                        // With no connection, loading stops and waits with the no-internet error;
                        // nothing is retried.
                        if (error is NotConnectedToInternetException) {
                            view.showNoInternetConnectionError()
                        } else if (!hasRequestedAgain) {
                            hasRequestedAgain = true
                            // On the first other failure, requestNextTiles runs again. The same
                            // group is still the current tile group, so the same page is requested
                            // once more.
                            requestNextTiles()
                        } else {
                            hasRequestedAgain = false
                            // A second failure in a row gives up on this module and moves on.
                            loadNextSection()
                        }
                    }, {
                        Groot.debug(TAG, "requestNextTiles: Completed called")
                    })

            // Added to the shared subscriptions so it is released with the presenter, while the
            // field still allows it to be cancelled on its own.
            subscriptions.add(subscription!!)
        } else {
            loadNextSection()
        }
    }

    /**
     * Takes the ad marker off the queue before the request starts, unless it is the last module,
     * and keeps hasNext to decide what follows if no banner can be shown.
     */
    private fun requestAdvertisement(adMarker: AdMarker) {
        val hasNext = removeFromQueue()
        val requestAdvertisementSubscription = contentManager.loadAdsList(adMarker)
                .map {
                    // Runs before the first ad of the first ad group is picked.
                    populateTransactionID(it)
                    it.adGroup?.ads?.firstOrNull()
                }
            .map {
                when(it?.format) {
                    // Only these display formats become a banner; any other format, or a missing
                    // ad, becomes null.
                    Format.JS, Format.HTML,Format.JPG,  Format.JPEG,  Format.PNG -> {
                        it
                    }
                    else -> {
                        null
                    }
                }
            }.toV1()
                .subscribeOn(subscribeOn)
                .observeOn(observeOn)
                .subscribe({ ad ->
                    if (ad == null) {
                            // With no usable ad, loading continues with the next module, or shows
                            // the sign-in module if the marker was the last module.
                            if (hasNext) requestNextTiles() else loadSignInModule()
                        } else {
                            val bannerAdData = BannerAdWithData(ad, adMarker)
                            // Adding the banner does not request the next module; that waits for
                            // the next requestNextTiles call.
                            view.addTiles(listOf(bannerAdData))
                        }
                }) { error: Throwable ->
                    if (hasNext) requestNextTiles() else loadSignInModule()
                    // A failed ad load continues loading first, then reports the error through the
                    // ad impression error path.
                    handleAdImpressionError(error)
                    Log.e(TAG, "Error retrieving the Ads list", error)
                }
        subscriptions.add(requestAdvertisementSubscription)
    }

    /**
     * Never removes the last module. With [A, B] it removes A and returns true. With [B] it
     * returns false and B stays at the head, so a later requestNextTiles would serve B again.
     */
    private fun removeFromQueue(): Boolean = if (homeModuleQueue.size > 1) {
        itemCount = 0
        homeModuleQueue.remove()
        true
    } else {
        false
    }

    /**
     * Moves to the next module, or adds the sign-in module once the queue cannot advance.
     */
    private fun loadNextSection() {
        if (removeFromQueue()) {
            requestNextTiles()
        } else {
            loadSignInModule()
        }
    }

    /**
     * The first visit to a group shows its inline tiles and makes it the current tile group; later
     * visits page from its resource. A new group with no inline tiles is skipped.
     */
    private fun loadOrRequestNextTileGroupTiles(tileGroup: TileGroup) {
        if (currentTileGroup == tileGroup) {
            requestTileGroupTiles(tileGroup)
        } else if (tileGroup.tiles.isNotNullOrEmpty()){
            loadPlaylist(tileGroup)
        } else {
            loadNextSection()
        }
    }

    /**
     * Removes the head directly without the size check in removeFromQueue, then adds the title
     * string and the module itself. addDescriptorItems turns these into a header and a ModuleData
     * item.
     */
    private fun loadModule(layoutModule: LayoutModule) {
        if (!layoutModule.isNullOrEmpty()) {
            homeModuleQueue.remove()
            val listWithModuleTitle = ArrayList<Any>()
            val moduleTitle = getTitle(layoutModule)
            listWithModuleTitle.add(moduleTitle)
            listWithModuleTitle.add(layoutModule)
            if (layoutModule is TileGroup) addDescriptorItems(layoutModule, listWithModuleTitle)
            else view.addTiles(listWithModuleTitle)
        } else loadNextSection()
    }

    private fun loadFavorites(favorites: TileGroup) {
        // A favorites group with tiles goes through the normal playlist and paging path; an empty
        // one shows the add-favorite prompt under the favorites title.
        if(favorites.tiles.isNotNullOrEmpty()) {
            loadOrRequestNextTileGroupTiles(favorites)
        } else {
            loadAddFavorite(getFavoriteTitle())
        }
    }

    private fun loadFavoritesError(favorites: LayoutModule) {
        // Shows the error only when the module has an error, or when no tile group has been shown
        // yet and the profile's favorites list is not empty. Otherwise the module is skipped.
        val favoritesEmpty = currentTileGroup == null && profileManager.favoritesList.isNotNullOrEmpty()
        if (favorites.error != null || favoritesEmpty) {
            removeFromQueue()
            val favoriteTitle = getFavoriteTitle()
            val tiles = ArrayList<Any>().apply {
                add(TextData(favoriteTitle, TextViewType.HEADER_LEFT))
                add(TextData(context.resources.getString(R.string.favorite_module_error), TextViewType.MESSAGE_LEFT))
            }
            view.addTiles(tiles)
        } else {
            loadNextSection()
        }
    }

    /**
     * The title is optional, so the prompt can be added under its own header or under a header
     * already shown.
     */
    private fun loadAddFavorite(title: String? = null) {
        // Advances the queue first, so the prompt closes this module; on the last module the queue
        // stays as it is.
        removeFromQueue()
        val tilesToAdd = ArrayList<Any>()
        if (title != null) tilesToAdd.add(TextData(title, TextViewType.HEADER_LEFT))
        val color = currentHeroTile?.let { it.getHeroTheme()?.getBackgroundColor() }
                ?: view.getThemeColor()
        tilesToAdd.add(AddFavoriteData(color))
        view.addTiles(tilesToAdd)
    }

    private fun loadPlaylist(tileGroup: TileGroup) {
        currentTileGroup = tileGroup
        // Starts the paging offset at the number of inline tiles, so the first page request
        // continues after them.
        itemCount += tileGroup.tiles.orEmpty().size
        addDescriptorItems(tileGroup, getConfiguredPlaylist(tileGroup))
    }

    private fun getConfiguredPlaylist(playlist: TileGroup): List<Any> {
        val listWithPlaylistTitle = ArrayList<Any>().apply {
            addAll(playlist.tiles.orEmpty())
        }
        val playlistTitle = getTitle(playlist)
        // The title is added at index 0 as a plain String, which addDescriptorItems later turns
        // into a header row.
        listWithPlaylistTitle.add(0, getConfiguredTitle(playlist, playlistTitle))
        return listWithPlaylistTitle
    }

    /**
     * Favorites lists always use the profile-based favorites title, even when the module has its
     * own title.
     */
    private fun getConfiguredTitle(tileGroup: TileGroup, title: String): String =
            if (tileGroup.type == FAVORITE_LIST) getFavoriteTitle() else title

    /**
     * A null, empty or blank module title falls back to a title chosen by module type and content.
     */
    private fun getTitle(layoutModule: LayoutModule): String {
        val moduleTitle = layoutModule.title
        return if (!moduleTitle.isNullOrBlank()) {
            moduleTitle
        } else {
            getFallbackTitle(layoutModule)
        }
    }

    private fun getFallbackTitle(layoutModule: LayoutModule) =
        when (layoutModule.type) {
            HISTORY_LIST -> context.resources.getString(R.string.home_history_list_fallback_title)
            FAVORITE_LIST -> getFavoriteTitle()
            else -> when {
                layoutModule.isShowModule() -> context.resources.getString(R.string.home_show_tile_group_fallback_title)
                layoutModule.isVideoModule() -> context.resources.getString(R.string.home_video_tile_group_fallback_title)
                else -> context.resources.getString(R.string.home_mixed_tile_group_fallback_title)
            }
        }

    /**
     * The default profile, or a profile without a username, gets the generic title. Any other
     * profile gets its possessive username followed by the favorites suffix.
     */
    private fun getFavoriteTitle() =
        if (profileManager.currentProfile.username.isNullOrEmpty() || profileManager.currentProfile.default) {
            context.getString(R.string.home_favorite_list_fallback_title)
        } else {
            profileManager.currentProfile.username.possessiveName(false) + " " + context.getString(R.string.home_favorite_list_username_title)
        }

    /**
     * Converts a mixed list for the view. A String becomes a left header and is never wrapped. A
     * VideoTile becomes VideoTileData sized by width. A LayoutModule becomes ModuleData, with the
     * continue-watching limit only for history lists. Anything else is passed through unchanged.
     */
    private fun addDescriptorItems(tileGroup: TileGroup, tiles: List<Any>) {
        val formattedTiles = ArrayList<Any>()
        for (tile: Any in tiles) {
            if (tile is String) {
                formattedTiles.add(TextData(tile, TextViewType.HEADER_LEFT))
            } else {
                var formattedTile = tile
                // Tile colour follows the hero theme background when there is one and falls back
                // to the view's theme colour.
                val color = currentHeroTile?.let { it.getHeroTheme()?.getBackgroundColor() }
                        ?: view.getThemeColor()
                if (tile is VideoTile) formattedTile = VideoTileData(tile, false, tileGroup,
                        AspectRatioCardLayout.CalculateRatioBy.WIDTH, color)
                if (tile is LayoutModule) {
                    val tileLimit =
                            if (tile.type == HISTORY_LIST) Guardians.getContinueWatchingTileLimit()
                            else null
                    formattedTile = ModuleData(tile, color, tileLimit)
                }

                // If a descriptor is found for a TileGroup, wrap it with the corresponding descriptor.
                if (tileGroup.descriptors.isNotNullOrEmpty()) {
                    // The group's own descriptors take precedence; favorites lists without
                    // descriptors get FAVORITE, and other tiles are added without a wrapper.
                    formattedTiles.add(DescriptorItem(formattedTile, tileGroup.descriptors.orEmpty(), tileGroup))
                } else if (tileGroup.type == FAVORITE_LIST) { // Get the favorite descriptor
                    formattedTiles.add(DescriptorItem(formattedTile, listOf(FAVORITE), tileGroup))
                } else {
                    formattedTiles.add(formattedTile)
                }
            }
        }

        view.addTiles(formattedTiles)
    }

    /**
     * Decides what goes before the first module. Tablets never get the auth module. A signed-in
     * phone user gets the distributor logo if there is one. An unauthenticated phone user gets the
     * sign-in module while the launch number is at most the prompt limit; for example, with a
     * limit of 3, launch 2 shows it and launch 4 does not.
     */
    private fun loadInitialOrAuthModule() {
        hasLoadedAuthModule = false
        when {
            context.isTablet -> requestNextTiles()
            isUserAuthenticated() -> {
                // Marking the auth module as handled for signed-in users stops the sign-in item
                // from being added at the end of the queue.
                hasLoadedAuthModule = true
                if (!loadDistributor()) requestNextTiles()
            }
            // In this branch no module is requested here; tiles load on the next requestNextTiles
            // call.
            userConfigRepository.getLaunchNumber() <= Guardians.getPromptLimit() -> loadSignInModule()
            else -> requestNextTiles()
        }
    }

    /**
     * Returns true only when a signed-in distributor with a main logo URL was added to the view.
     */
    private fun loadDistributor(): Boolean {
        val signedInDistributor = distributorRepository.getSignedInDistributor()
        return if (signedInDistributor != null && signedInDistributor.getMainLogoUrl() != null) {
            view.addTiles(listOf(signedInDistributor))
            true
        } else {
            false
        }
    }

    private fun loadSignInModule() {
        // Only phones get the sign-in item, and only once until loadInitialOrAuthModule resets the
        // flag.
        if (!context.isTablet && !hasLoadedAuthModule) {
            hasLoadedAuthModule = true
            view.addTiles(listOf(ViewHolderType.UNAUTHENTICATED))
        }
    }

    /**
     * If the hero group has the same tile contents as last time, the saved position is kept or
     * rotated. New contents start at the first tile and reset the view time.
     */
    private fun loadHeroFromTileGroup(heroGroup: TileGroup) {
        if (heroGroup.tileContents == homeHeroRepository.getHeroTileContent()) checkHeroPosition(heroGroup)
        else {
            heroGroup.tiles?.firstOrNull()?.let {
                saveHeroInformation(heroGroup, 0)
                homeHeroRepository.saveHomeHeroViewTime()
                loadHero(it)
            }
        }
    }

    private fun checkHeroPosition(heroGroup: TileGroup) {
        var currentPos = homeHeroRepository.getHeroPosition()
        // abs makes a clock that moved backwards still count as elapsed time instead of a negative
        // gap.
        val timeDiff = abs(System.currentTimeMillis() - homeHeroRepository.getHomeHeroViewTime())
        // Moves forward one hero when the cycle duration has passed, or when the saved position is
        // negative. A saved position of -1 becomes 0.
        if (timeDiff >= Guardians.getHeroCycleDuration() || currentPos < 0) {
            homeHeroRepository.saveHomeHeroViewTime()
            currentPos ++
        }
        if (heroGroup.tiles.isNotNullOrEmpty()) {
            // Wraps at the end of the list. For example, position 2 in a group of 3 advances to 3
            // and resets to 0.
            if (currentPos >= heroGroup.tiles.orEmpty().size) currentPos = 0
            heroGroup.tiles.orEmpty()[currentPos]?.let {
                saveHeroInformation(heroGroup, currentPos)
                loadHero(it)
            }
        }
    }

    private fun saveHeroInformation(heroGroup: TileGroup, position: Int) {
        homeHeroRepository.saveHeroTileContent(heroGroup.tileContents)
        homeHeroRepository.saveHeroPosition(position)
    }

    private fun loadHero(heroTile: Tile) {
        // The hero is stored even when it has no theme; in that case no image, text, icon or theme
        // is shown for it.
        currentHeroTile = heroTile
        heroTile.getHeroTheme()?.let {
            loadImage(it)
            loadTitle(it)
            loadText(it)
            loadIcon(heroTile)
            broadcastTheme()
        }
    }

    private fun loadImage(backgroundTheme: Theme) {
        backgroundTheme.getHomeHeroImage(context)?.assetUrl?.let {
            view.showHeroImage(it)
        }
    }

    private fun loadTitle(backgroundTheme: Theme) {
        backgroundTheme.title?.let {
            view.showHeroTitle(it)
        }
    }

    private fun loadText(backgroundTheme: Theme) {
        backgroundTheme.text?.let {
            view.showHeroText(it)
        }
    }

    private fun loadIcon(heroTile: Tile) {
        if (heroTile is VideoTile) {
            // A video hero gets a play or a locked icon depending on whether the video is unlocked
            // for the current authentication state.
            if (heroTile.video.isUnlocked(isUserAuthenticated())) {
                view.showPlayIcon()
            } else {
                view.showLockedIcon()
            }
        } else if (heroTile is GameTile) {
            view.showGameIcon()
        }
    }

    private fun loadAvatar() {
        profileManager.currentProfile.avatar?.let {
            // An avatar without an image asset gets an empty URL; only a profile with no avatar
            // gets the built-in drawable.
            val avatarUrl = it.getAvatarImage()?.assetUrl ?: ""
            view.showAvatar(avatarUrl)
        } ?: view.showAvatar(R.drawable.mickey_smile)
    }

    private fun setupThemeSubscriber() {
        // Subscribe to theme updates
        val themeSubscription = publishManager.themeSubject().toV1()
                .subscribeOn(subscribeOn)
                .observeOn(observeOn)
                .subscribe({ theme ->
                    val currentTheme = (theme as? Present)?.value
                    // Only a theme wrapped in Present with a background colour recolours the view;
                    // any other emission resets to the default theme for the profile group.
                    if (currentTheme?.getBackgroundColor() != null) {
                        view.changeTheme(currentTheme.getBackgroundColor()!!)
                    } else {
                        view.changeToDefaultTheme(profileManager.currentGroup)
                    }
                }, {
                    analyticsTracker.trackPageError(it)
                    Log.e(TAG, "Error on themeSubscriber$it") },
                        { Groot.info(TAG, "themeSubscriber onCompleted()") })
        subscriptions.add(themeSubscription)
    }

    private fun broadcastTheme() {
        // With no hero, or a hero theme without a background colour, the view is reset directly
        // and nothing is published.
        val heroTheme = currentHeroTile?.let { it.getHeroTheme() }
        if (heroTheme?.getBackgroundColor() != null) {
            publishManager.broadcastTheme(heroTheme)
        } else {
            view.changeToDefaultTheme(profileManager.currentGroup)
        }
    }


    private fun filterLayoutForTileGroups() {
        val filteredLayout = ArrayList<LayoutModule>()
        homeLayout.modules?.let {
            it.forEach { layoutModule ->
                if ((layoutModule as? TileGroup)?.descriptors?.doesNotContain(HERO) ?: true) {
                    filteredLayout.add(layoutModule)
                }
            }
            // If every module was a hero group, the queue is not replaced and nothing starts
            // loading.
            if (filteredLayout.isNotNullOrEmpty()) {
                homeModuleQueue = LinkedList(filteredLayout)
                loadInitialOrAuthModule()
            }
        }
    }

    private fun filterLayoutForHero() {
        // Only the first TileGroup carrying the HERO descriptor is used as the hero.
        homeLayout.modules?.find {
            (it as? TileGroup)?.descriptors?.contains(HERO) ?: false
        }?.let {
            loadHeroFromTileGroup(it as TileGroup)
        }
    }

    /**
     * Returns true unless at least one non-empty TileGroup lacks the HERO descriptor; ad markers
     * and other module kinds never count as content here.
     */
    private fun checkAllModules(): Boolean {
        var allEmpty = true
        homeLayout.modules?.forEach {
            if (it.isNotEmpty() && it is TileGroup) {
                if(it.descriptors?.contains(HERO) != true) {
                    allEmpty = false
                }
            }
        }
        return allEmpty
    }

    private fun rateThisAppCheck() {
        if (rateThisAppManager.shouldDisplayDialog()) {
            view.showRateThisAppDialog()
        }
    }

    private fun trackDialogView(title: String) {
        analyticsTracker.trackSimplePageView(title)
    }

    private fun trackDialogViewClick(title: String, ctaText: String) {
        analyticsTracker.trackSimpleScreenClick(title, ctaText)
    }

    companion object {
        private const val TAG = "HomePresenter"
    }
}
