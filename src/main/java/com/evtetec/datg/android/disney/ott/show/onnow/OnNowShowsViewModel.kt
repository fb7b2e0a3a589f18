/*
 * Loads a page layout for a menu item and turns it into screen state exposed as LiveData:
 * TileGroup modules become a list of LiveTileData, and a FreeText module becomes the title and
 * subtitle. The view observes this state, forwards lifecycle events, and routes tile clicks
 * through goToLink. requestLayout drives loading; it runs on every resume and whenever the
 * authentication status changes. A click on a tile whose link is one of three channel types loads
 * that channel's layout and opens the live player, or opens the provider selector when the user is
 * signed out. setupMenuItem must run before the first resume, because requestLayout reads menuItem
 * and the fallback texts.
 */
package com.evtetec.datg.android.disney.ott.show.onnow

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.OnLifecycleEvent
import androidx.lifecycle.ViewModel

import com.evtetec.datg.android.disney.common.Disney
import com.evtetec.datg.android.disney.common.LiveTileData
import com.evtetec.datg.android.disney.live.LiveChannelManager
import com.evtetec.datg.android.disney.live.LiveIntentData
import com.evtetec.datg.android.disney.live.LivePlayerState
import com.evtetec.datg.android.disney.ott.messages.TvDisneyMessages
import com.evtetec.datg.android.starlord.analytics.AnalyticsLayoutData
import com.evtetec.datg.android.starlord.analytics.AnalyticsTracker
import com.evtetec.datg.android.starlord.common.content.Content
import com.evtetec.datg.android.starlord.common.content.NotConnectedToInternetException
import com.evtetec.datg.android.starlord.common.extensions.disposeWith
import com.evtetec.datg.android.starlord.common.extensions.getBackgroundColor
import com.evtetec.datg.android.starlord.common.extensions.getBackgroundImage
import com.evtetec.datg.android.starlord.common.extensions.getBackgroundTheme
import com.evtetec.datg.android.starlord.common.extensions.getMenuModule
import com.evtetec.datg.android.starlord.common.extensions.isNotNullOrEmpty
import com.evtetec.datg.android.starlord.common.publish.Publish
import com.evtetec.datg.drax.Empty
import com.evtetec.datg.drax.Present
import com.evtetec.datg.groot.Groot
import com.evtetec.datg.milano.auth.Authentication
import com.evtetec.datg.nebula.pluto.model.Layout
import com.evtetec.datg.nebula.pluto.model.Link
import com.evtetec.datg.nebula.pluto.model.LiveTile
import com.evtetec.datg.nebula.pluto.model.MenuItem
import com.evtetec.datg.nebula.pluto.model.Theme
import com.evtetec.datg.nebula.pluto.model.Tile
import com.evtetec.datg.nebula.pluto.model.module.FreeText
import com.evtetec.datg.nebula.pluto.model.module.TileGroup

import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

private const val TAG = "OnNowShowsViewModel"
/**
 * Page index passed to loadAllPageLayout; every request asks for page 0.
 */
private const val LAYOUT_PAGE = 0

/**
 * liveChannelManager is optional. When it is null, the menu module read from a channel layout in
 * onLiveSelected is dropped.
 */
class OnNowShowsViewModel(
    private val defaultColorByUserProfile: Int,
    private val contentManager: Content.Manager,
    private val analyticsTracker: AnalyticsTracker,
    private val publishManager: Publish.Manager,
    private val authManager: Authentication.Manager,
    private val messagesManager: TvDisneyMessages.Manager,
    private val navigator: Disney.Navigator,
    private val liveChannelManager: LiveChannelManager? = null
) : ViewModel(), OnNowShowsDelegate, LifecycleObserver {

    /**
     * Built from the most recently loaded layout, so it stays null until the first load succeeds.
     */
    private var analyticsLayoutData: AnalyticsLayoutData? = null
    /**
     * Kept apart from disposables so listenAuthenticationChanges can swap out just this
     * subscription.
     */
    private var authenticationStatusDisposable: Disposable? = null
    /**
     * Set in setupMenuItem and used by addHeader when the FreeText module has no title or content.
     */
    private lateinit var fallbackSubTitle: String
    private lateinit var fallbackTitle: String
    /**
     * Recorded on each tile click and posted alongside the tiles, so a reload can restore the
     * selection.
     */
    private var lastPositionSelected: Int = 0
    /**
     * The last layout that loaded. It supplies the tile background color and the tile-click
     * analytics.
     */
    private var layout: Layout? = null
    private lateinit var menuItem: MenuItem
    /**
     * Gates broadcastTheme(); no theme is published until onResume sets this to true.
     */
    private var selectedView: Boolean = false
    private var theme: Theme? = null
    private var tilesListResource: String? = null
    private val disposables = CompositeDisposable()
    /**
     * Shared error stream returned when a channel tile has no resource; navigateToLink's doOnError
     * then broadcasts it.
     */
    private val nullValueNavigatorError =
        Observable.error<Any>(Throwable("Received null value. Cannot navigate to page."))
    /**
     * Captured at construction and updated on each change, so only an auth emission that differs
     * from the last seen status triggers a reload.
     */
    private var lastAuthenticationStatus = authManager.isAuthenticated

    private val _isContentVisible = MutableLiveData<Boolean>()
    private val _isLoadingVisible = MutableLiveData<Boolean>()
    private val _textError = MutableLiveData<Pair<String, String>>()
    private val _isErrorVisible = MutableLiveData<Boolean>()
    private val _textTitle = MutableLiveData<String>()
    private val _textSubTitle = MutableLiveData<String>()
    private val _showNoInternetConnection = MutableLiveData<Boolean>()
    /**
     * Pairs the tile list with the position to select in it.
     */
    private val _tiles = MutableLiveData<Pair<List<LiveTileData>, Int>>()

    val isContentVisible: LiveData<Boolean>
        get() = _isContentVisible

    val isLoadingVisible: LiveData<Boolean>
        get() = _isLoadingVisible

    val textError: LiveData<Pair<String, String>>
        get() = _textError

    val isErrorVisible: LiveData<Boolean>
        get() = _isErrorVisible

    val textTitle: LiveData<String>
        get() = _textTitle

    val textSubTitle: LiveData<String>
        get() = _textSubTitle

    val showNoInternetConnection: LiveData<Boolean>
        get() = _showNoInternetConnection

    val tiles: LiveData<Pair<List<LiveTileData>, Int>>
        get() = _tiles

    /**
     * Starts in the loading state before any layout is requested, then begins watching for
     * authentication changes.
     */
    init {
        _isLoadingVisible.postValue(true)
        _isContentVisible.postValue(false)
        _isErrorVisible.postValue(false)
        _showNoInternetConnection.postValue(false)
        listenAuthenticationChanges()
    }

    /**
     * Skips any entry that is not a LiveTile and posts the list even when it ends up empty. Each
     * call replaces the whole list, so when a layout has two TileGroups the later group's tiles
     * win.
     */
    private fun addDescriptorItems(group: TileGroup, tiles: List<Any>) {
        val finalTiles = ArrayList<LiveTileData>()
        tiles.forEach { tile ->
            if (tile is LiveTile) {
                // Uses the layout's background theme color when present, otherwise the profile
                // default; the value is the same for every tile.
                val backgroundColor = layout?.let { it.getBackgroundTheme() }?.let { it.getBackgroundColor() }
                    ?: defaultColorByUserProfile
                finalTiles.add(LiveTileData(tile, group, backgroundColor))
            }
        }
        _tiles.postValue(finalTiles to lastPositionSelected)
        _isContentVisible.postValue(true)
        _isErrorVisible.postValue(false)
    }

    private fun addHeader(freeText: FreeText) {
        _textTitle.postValue(freeText.title ?: fallbackTitle)
        _textSubTitle.postValue(freeText.content ?: fallbackSubTitle)
    }

    /**
     * When the user is signed out, the tiles are shown unfiltered. When signed in, the tiles are
     * shown only if both the preauthorized resources and the tiles are non-empty. If not, an error
     * appears only for an empty list, never for a null one. For example, resources empty and 3
     * tiles gives the error state, but resources null and 3 tiles returns silently with no tiles
     * and no error.
     */
    private fun addTileGroup(group: TileGroup) {
        if (authManager.isAuthenticated) {
            val resources = authManager.preauthorizedResources

            if (resources?.isNotNullOrEmpty() != true || !group.tiles.isNotNullOrEmpty()) {
                // A null tile list counts as not empty here.
                val isGroupModuleEmpty = group.tiles?.isEmpty() ?: false

                if (isGroupModuleEmpty ||
                    (authManager.isAuthenticated && authManager.preauthorizedResources?.isEmpty() == true)
                ) {
                    analyticsTracker.trackPageError(Throwable("No tiles loaded"))
                    handleTilesError()
                }
                return
            }
        }

        // Reached when unauthenticated, or when authenticated with both resources and tiles
        // present. A null tile list here returns without adding anything.
        addDescriptorItems(group = group, tiles = group.tiles as? List<Any> ?: return)
    }

    /**
     * Records whether the view is selected, then broadcasts only if a theme has already been
     * loaded.
     */
    private fun broadcastTheme(selectedView: Boolean) {
        this.selectedView = selectedView
        theme?.let { broadcastTheme() }
    }

    /**
     * Used both when no tiles load and for general load failures, so both cases show the same
     * no-access header and message.
     */
    private fun handleTilesError() {
        _isContentVisible.postValue(false)
        _isLoadingVisible.postValue(false)
        _isErrorVisible.postValue(true)
        _textError.postValue(messagesManager.getLiveNoAccessHeader() to messagesManager.getLiveNoAccessMessage())
    }

    /**
     * Disposing first keeps a single subscription if this is ever called again. After an error the
     * stream terminates, so later status changes are no longer seen.
     */
    private fun listenAuthenticationChanges() {
        authenticationStatusDisposable?.dispose()
        authenticationStatusDisposable =
            authManager.metadataObservable()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ authStatus ->

                    val status = when (authStatus) {
                        is Empty -> false
                        is Present -> true
                    }

                    Groot.debug(TAG, "Auth manager changed to $status - $lastAuthenticationStatus")

                    // The comparison is against the last seen status, so repeated
                    // emissions of the same status reload the layout only once.
                    if (status != lastAuthenticationStatus) {
                        lastAuthenticationStatus = status
                        requestLayout()
                    }
                }, { error ->
                    Groot.error(TAG, "Error on authenticationStatusChangedObservable ", error)
                    requestLayout()
                })
    }

    private fun navigateToLink(link: Link, tile: Tile): Observable<out Any> {
        // Only these three link types on a LiveTile go through onLiveSelected. Every other link
        // goes to the navigator with the "live" tag.
        val navigationObservable =
            if (tile is LiveTile && (tile.link.type == "live_dch" || tile.link.type == "live_djr" || tile.link.type == "live_dxd")) {
                val channelResource = tile.resource

                if (channelResource.isNullOrEmpty()) {
                    nullValueNavigatorError
                } else {
                    onLiveSelected(channelResource).toObservable()
                }
            } else {
                navigator.goToLink(link, "live")
            }

        // Every emission cancels pending requests, and every failure, including a missing channel
        // resource, is broadcast as an error.
        return navigationObservable
            .doOnNext {
                publishManager.broadcastCancelRequest()
            }
            .doOnError {
                publishManager.broadcastError(it)
            }
    }

    /**
     * When signed in, this shows the loading state and subscribes to the channel layout here. It
     * also returns that same Single to the caller. When signed out, it opens the provider selector
     * for the channel and returns a one-item Single, so navigateToLink's doOnNext still runs.
     */
    private fun onLiveSelected(channelResource: String) =
        if (authManager.isAuthenticated) {
            _isLoadingVisible.postValue(true)
            _isContentVisible.postValue(false)
            contentManager.loadLayout(channelResource)
                .let {
                    val disposable =
                        it.subscribeOn(Schedulers.io())
                            .doOnSuccess {
                                // The channel layout's menu module is stored before the live
                                // player opens.
                                liveChannelManager?.menu = it.getMenuModule()
                            }
                            .flatMapObservable {
                                navigator.goToLivePlayer(LiveIntentData(it, LivePlayerState.FULLSCREEN_PLAYER))
                            }
                            .subscribe({
                                // Loading is hidden only when the player navigation emits true.
                                if (it) _isLoadingVisible.postValue(false)
                            }, {
                                if (it is NotConnectedToInternetException) _showNoInternetConnection.postValue(true)
                                _isLoadingVisible.postValue(false)
                                Groot.error(TAG, it.message ?: "", it)
                            })

                    // Tied to disposables, so onDestroy cancels a channel load that is still in
                    // flight.
                    disposable.disposeWith(disposables)
                    it
                }
        } else {
            navigator.goToProviderSelector(null, true, channelResource)
            Single.just(Any())
        }

    /**
     * There is no observeOn in this chain, so the callbacks run on an io thread; that is why every
     * state change goes through postValue.
     */
    private fun requestLayout() {
        _isContentVisible.postValue(false)
        _isLoadingVisible.postValue(true)
        _isErrorVisible.postValue(false)

        // Preauthorized resources are checked before the layout loads, so addTileGroup sees the
        // current resource list.
        authManager.checkPreauthorizedResources()
            .toSingle { }
            .flatMap {
                contentManager.loadAllPageLayout(menuItem.resource, LAYOUT_PAGE)
            }
            .subscribeOn(Schedulers.io())
            .doOnSuccess {
                layout = it
                theme = it.getBackgroundTheme()
                analyticsLayoutData = AnalyticsLayoutData(layout)
            }
            .filter {
                it.modules.isNotNullOrEmpty()
            }
            .map {
                it.modules
            }
            .subscribe({ modules ->
                modules?.forEach {
                    tilesListResource = it.resource

                    if (it is TileGroup) {
                        addTileGroup(it)
                    } else if (it is FreeText && menuItem.link?.type == "on_now") {
                        addHeader(it)
                    }
                }
                _isLoadingVisible.postValue(false)
                broadcastTheme()
            }, {
                Groot.error(TAG, "Error requesting layout: $it")
                analyticsTracker.trackPageError(it)
                _isLoadingVisible.postValue(false)
                // A connectivity failure shows the no-internet flag without the tile error. Any
                // other failure shows the no-access error.
                if (it is NotConnectedToInternetException) {
                    _showNoInternetConnection.postValue(true)
                } else {
                    handleTilesError()
                }
                broadcastTheme()
            }, {
                // Reached only when the layout's modules are null or empty.
                handleTilesError()
                analyticsTracker.trackPageError(Throwable("No tiles loaded"))
                Groot.debug(TAG, "requestLayout: Completed called")
                broadcastTheme()
                _isLoadingVisible.postValue(false)
            })
            .disposeWith(disposables)
    }

    override fun goToLink(
        imgTag: String?,
        link: Link,
        tile: LiveTile,
        tileGroup: TileGroup,
        lastPositionSelected: Int
    ): Observable<out Any> {
        // Stored before tracking and navigating, so the next reload posts the tiles with this
        // position.
        this.lastPositionSelected = lastPositionSelected
        trackLink(
            imgTag = imgTag,
            tile = tile,
            link = link,
            group = tileGroup,
            index = lastPositionSelected
        )
        return navigateToLink(link, tile)
    }

    /**
     * Tracks the click with an empty first argument and the URL, then opens the web view.
     */
    fun goToWebView(url: String) {
        analyticsTracker.trackSimpleScreenClick("", url)
        navigator.goToWebView(url)
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onDestroy() {
        authenticationStatusDisposable?.dispose()
        // A disposed CompositeDisposable disposes anything added afterwards at once, so loads
        // started after this never deliver.
        disposables.dispose()
        ontrackPageExit()
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    fun onResume() {
        // The page view is tracked with the previous load's analytics data, which is null on the
        // first resume, before this resume's reload.
        onTrackPageView()
        broadcastTheme(true)
        requestLayout()
    }

    /**
     * Must be called before onResume; requestLayout and addHeader read these lateinit fields.
     */
    fun setupMenuItem(menuItem: MenuItem, fallbackTitle: String, fallbackSubTitle: String) {
        this.fallbackTitle = fallbackTitle
        this.fallbackSubTitle = fallbackSubTitle
        this.menuItem = menuItem
        _isLoadingVisible.postValue(true)
    }

    private fun broadcastTheme() {
        if (selectedView) {
            // Only a theme with both a background image and colors is broadcast
            if (theme?.let { it.getBackgroundImage() } != null && theme?.colors?.isNotNullOrEmpty() == true) {
                publishManager.broadcastTheme(theme)
            } else {
                // Publishing null when the theme lacks an image or colors clears any theme
                // broadcast earlier.
                publishManager.broadcastTheme(null)
            }
        }
    }

    private fun trackLink(imgTag: String?, link: Link, tile: Tile, group: TileGroup, index: Int) {
        // The second argument is always null here.
        analyticsTracker.tileClick(layout, null, imgTag, link, tile, group, index)
    }

    private fun onTrackPageView() {
        analyticsTracker.trackPageView(analyticsLayoutData)
    }

    private fun ontrackPageExit() {
        analyticsTracker.trackPageExit(analyticsLayoutData)
    }

    /**
     * Reads the current status directly rather than lastAuthenticationStatus.
     */
    override fun isUserAuthenticated() = authManager.isAuthenticated
}
