/*
 * Loads a category page and fills its view: a layout request yields a theme and a list of modules,
 * which become tiles, headers, messages or sponsorship logos, and further playlist pages are
 * fetched on demand. initialize shows the loading state and calls requestLayout; requestLayout
 * stores the layout and theme, then dispatches each module, and it remembers a playlist resource
 * that requestNextTiles later pages through. Both requests share one pageCount, which reloadPage
 * resets. All work subscribes on subscribeOn, delivers on observeOn, and its subscriptions go into
 * the base presenter's disposables.
 */
package com.evtetec.datg.android.disney.categorylist

import android.content.Context
import com.evtetec.datg.android.disney.common.DescriptorItem
import com.evtetec.datg.android.disney.common.Disney
import com.evtetec.datg.android.disney.common.GoogleAdUtil
import com.evtetec.datg.android.disney.common.LiveTileData
import com.evtetec.datg.android.disney.common.TextData
import com.evtetec.datg.android.disney.common.TextViewType
import com.evtetec.datg.android.disney.common.getDefaultColor
import com.evtetec.datg.android.disney.common.presenters.BasePlaylistPresenter
import com.evtetec.datg.android.disney.live.LiveChannelManager
import com.evtetec.datg.android.disney.ott.R
import com.evtetec.datg.android.disney.messages.DisneyMessages
import com.evtetec.datg.android.starlord.analytics.AnalyticsLayoutData
import com.evtetec.datg.android.starlord.analytics.AnalyticsTracker
import com.evtetec.datg.android.starlord.common.content.Content
import com.evtetec.datg.android.starlord.common.content.NotConnectedToInternetException
import com.evtetec.datg.android.starlord.common.extensions.fireImpressionBeacon
import com.evtetec.datg.android.starlord.common.extensions.getBackgroundColor
import com.evtetec.datg.android.starlord.common.extensions.getBackgroundImage
import com.evtetec.datg.android.starlord.common.extensions.getBackgroundTheme
import com.evtetec.datg.android.starlord.common.extensions.getLogoImage
import com.evtetec.datg.android.starlord.common.extensions.isNotNullOrEmpty
import com.evtetec.datg.android.starlord.common.extensions.isNullOrEmpty
import com.evtetec.datg.android.starlord.common.publish.Publish
import com.evtetec.datg.android.starlord.player.videoprogress.repository.VideoProgressRepository
import com.evtetec.datg.android.starlord.profile.Profile
import com.evtetec.datg.groot.Groot
import com.evtetec.datg.milano.auth.Authentication
import com.evtetec.datg.nebula.ads.model.Ad
import com.evtetec.datg.nebula.pluto.model.AdList
import com.evtetec.datg.nebula.pluto.model.Layout
import com.evtetec.datg.nebula.pluto.model.LiveTile
import com.evtetec.datg.nebula.pluto.model.MenuItem
import com.evtetec.datg.nebula.pluto.model.Theme
import com.evtetec.datg.nebula.pluto.model.module.AdMarker
import com.evtetec.datg.nebula.pluto.model.module.FreeText
import com.evtetec.datg.nebula.pluto.model.module.TileGroup
import com.evtetec.datg.nebula.profile.model.User
import io.reactivex.Scheduler
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

/**
 * The schedulers default to the RxJava io pool for work and the Android main thread for results;
 * they go to the base presenter and are also reused for ad impression beacons.
 */
open class CategoryListPresenter(
    context: Context,
    private val profileManager: Profile.Manager,
    contentManager: Content.Manager,
    navigator: Disney.Navigator,
    publishManager: Publish.Manager,
    override val view: CategoryList.View,
    open val menuItem: MenuItem,
    videoProgressRepository: VideoProgressRepository,
    authManager: Authentication.Manager,
    analyticsTracker: AnalyticsTracker,
    parentId: String? = null,
    private val messagesManager: DisneyMessages.Manager,
    liveChannelManager: LiveChannelManager? = null,
    subscribeOn: Scheduler = Schedulers.io(),
    observeOn: Scheduler = AndroidSchedulers.mainThread()
) : BasePlaylistPresenter(
    context,
    navigator,
    contentManager,
    publishManager,
    videoProgressRepository,
    authManager,
    analyticsTracker,
    parentId,
    liveChannelManager,
    subscribeOn,
    observeOn
), CategoryList.Presenter {

    companion object {
        private const val TAG = "CategoryListPresenter"
    }

    /**
     * Stays null until the first layout arrives, so page view or exit tracking before that passes
     * null.
     */
    protected var analyticsLayoutData: AnalyticsLayoutData? = null

    /**
     * Keeps requestNextTiles from starting a second playlist request while one is running.
     */
    private var isLoadingPlaylist: Boolean = false

    override var transactionID: String? = null

    override var layout: Layout? = null

    /**
     * Page index shared by the layout request and the playlist requests.
     */
    private var pageCount: Int = 0

    /**
     * Set through broadcastTheme(Boolean) and cleared in onDestroy; gates theme broadcasting and
     * ad impression tracking.
     */
    private var selectedView: Boolean = false

    private var theme: Theme? = null

    private var themeDisposable: Disposable? = null

    /**
     * Playlist resource taken from the layout modules; requestNextTiles does nothing while it is
     * null.
     */
    private var tilesListResource: String? = null

    private var positionInTab: Int? = null

    override fun getInitialPlaylist(): List<Any> =
        arrayListOf()

    override fun getProfileGroup(): User.Group =
        profileManager.currentGroup

    /**
     * Before a theme has loaded, this only records the state; requestLayout broadcasts once the
     * theme is set.
     */
    override fun broadcastTheme(selectedState: Boolean) {
        selectedView = selectedState
        theme?.let {
            broadcastTheme()
        }
    }

    private fun broadcastTheme() {

        // While unselected nothing is broadcast; while selected, a theme that lacks a background
        // image or colors is broadcast as null.
        if (selectedView) {
            val hasBackground = theme?.getBackgroundImage() != null
            val colors = theme?.colors

            if (hasBackground && colors != null && colors.isNotNullOrEmpty()) {
                publishManager.broadcastTheme(theme)
            } else {
                publishManager.broadcastTheme(null)
            }
        }
    }

    override fun handleAdImpressionError(error: Throwable) {
        this.analyticsTracker.trackPageError(error)
    }

    /**
     * Impressions are tracked and beacons fired only while this page is the selected one.
     */
    override fun handleAdImpressionTracking(ad: Ad) {
        if (selectedView) {
            analyticsTracker.trackAdImpression(transactionID)
            ad.fireImpressionBeacon(subscribeOn, observeOn)
        }
    }

    override fun initialize() {
        super.initialize()
        view.toggleLoadingState(true)
        requestLayout()
    }

    override fun onDestroy() {
        // Cleared first so no ad impression is tracked for this page after exit tracking.
        selectedView = false
        onTrackPageExit()
        super<BasePlaylistPresenter>.onDestroy()
    }

    override fun reloadPage() {
        // Resetting the counter makes requestLayout ask for page 0 again.
        view.clearTiles()
        pageCount = 0
        requestLayout()
    }

    override fun requestNextTiles() {
        if (isLoadingPlaylist) {
            return
        }

        isLoadingPlaylist = tilesListResource != null

        // The flag is set only when tilesListResource is present, because otherwise no
        // subscription runs to reset it.
        tilesListResource?.let { videosPlaylistId ->
            contentManager.loadVideosPlaylist(videosPlaylistId, pageCount)
                .filter { true }
                .subscribeOn(subscribeOn)
                .observeOn(observeOn)
                .subscribe({ newPlaylist ->
                    pageCount++
                    isLoadingPlaylist = false
                    // pageCount advances only on success, so a failed page is asked for again on
                    // the next call.
                    addTileGroup(newPlaylist)
                }, { error: Throwable ->
                    Groot.error(TAG, "Error requesting next tiles: $error")
                    // With nothing shown yet the failure becomes a full page error; otherwise it
                    // is only tracked and the loaded tiles stay.
                    if (view.getAdapterSize() == 0) {
                        handlePageLoadingError(error)
                    } else {
                        analyticsTracker.trackPageError(error)
                    }

                    isLoadingPlaylist = false
                }, {
                    Groot.debug(TAG, "requestNextTiles: Completed called")
                    // A request that ends with no playlist still clears the flag, so paging can be
                    // retried.
                    isLoadingPlaylist = false
                })
                .also {
                    it?.let {
                        disposables.add(it)
                    }
                }
        }
    }

    /**
     * Used for non-Google ad markers: the first ad of the list becomes the sponsorship logo, but
     * only if it is a JPEG, JPG or PNG image; a list without ads sets a null logo, and any other
     * format leaves the logo untouched.
     */
    private fun requestAdList(marker: AdMarker) {
        contentManager.loadAdsList(marker)
            .subscribeOn(subscribeOn)
            .observeOn(observeOn)
            .filter {
                // The transaction ID is stored before the ad check, so it is kept even when the
                // list has no ads.
                populateTransactionID(it)

                val adGroup = it.adGroup
                val ads = adGroup?.ads
                // hasAds is null when the group or its ads are null, and true only for a non-empty
                // list, so the check below rejects null and empty alike.
                val hasAds = adGroup?.let { ads?.let { !ads.isNullOrEmpty() } }

                if (hasAds != true) {
                    loadSponsorShipLogo(null)
                    false
                } else {
                    true
                }
            }.map<Ad> {
                // The previous filter has ensured the list is non-empty, so first() finds an
                // element here.
                it.adGroup?.ads?.first()
            }.filter {
                it.format == Ad.Format.JPEG || it.format == Ad.Format.JPG || it.format == Ad.Format.PNG
            }.subscribe({ ad ->
                loadSponsorShipLogo(ad)
            }) { throwable ->
                Groot.error(TAG, "Error retrieving the Ads list", throwable)
                analyticsTracker.trackPageError(throwable)
                handleAdImpressionError(throwable)
            }.also {
                disposables.add(it)
            }
    }

    private fun requestLayout() {
        // A previous layout request is disposed so its result cannot arrive after the new one
        // starts.
        themeDisposable?.dispose()
        // Post-increment sends the current page and leaves the next value for requestNextTiles:
        // after reloadPage the layout asks for page 0 and the first next-tiles call asks for page
        // 1.
        themeDisposable = contentManager.loadAllPageLayout(menuItem.getResource(), pageCount++)
            .subscribeOn(subscribeOn)
            .observeOn(observeOn)
            .filter { true }
            .map { layout ->
                this.layout = layout
                // Theme and logo are applied before the modules are checked, so a layout with no
                // modules still sets them.
                theme = layout.getBackgroundTheme()
                loadCategoryLogo(theme?.getLogoImage()?.assetUrl)

                analyticsLayoutData = AnalyticsLayoutData(this.layout)

                // Broadcasting here covers a page that was already selected before its layout
                // loaded.
                broadcastTheme()

                layout
            }
            .filter { layout ->
                layout.modules.isNotNullOrEmpty()
            }
            .map { layout ->
                layout.modules
            }
            .subscribe({ layoutModules ->
                layoutModules?.forEach {
                    // Assigned for every module in turn, so the last module's resource, even a
                    // null one, is what requestNextTiles pages through.
                    tilesListResource = it.resource
                    when (it) {
                        is TileGroup -> addTileGroup(it)
                        is FreeText -> {
                            // On a watch_live menu the free text becomes a composite header; on
                            // other menus it is shown as a message.
                            if (menuItem.link.type == "watch_live") {
                                addHeader(it, TextViewType.COMPOSITE_HEADER)
                            } else {
                                view.loadMessage(it.content)
                            }
                        }
                        is AdMarker -> {
                            // Exact case match on the provider: Google markers are drawn by the
                            // view, and all others go through requestAdList.
                            if (it.provider.equals(
                                    GoogleAdUtil.PROVIDER_GOOGLE,
                                    false
                                )
                            ) {
                                view.loadGoogleSponsorshipLogo(it)
                            } else {
                                requestAdList(it)
                            }
                        }
                    }
                }

                // Loading ends once the modules are dispatched, even if ad requests are still
                // pending.
                view.toggleLoadingState(false)
            }, { error ->
                Groot.error(TAG, "Error requesting layout: $error")
                analyticsTracker.trackPageError(error)
                view.toggleLoadingState(false)
                if (error is NotConnectedToInternetException) {
                    view.showNoInternetConnectionError()
                }
                // Shows an error only if the list is still empty.
                handleTilesError()
            }, {
                // Completion without a value means the layout had no modules (dropped by the
                // filter), so it is treated as an empty page.
                handleTilesError()

                analyticsTracker.trackPageError(Throwable("No tiles loaded"))
                Groot.debug(TAG, "requestLayout: Completed called")
                view.toggleLoadingState(false)
            })
            .also {
                it?.let {
                    disposables.add(it)
                }
            }
    }

    /**
     * Each live tile is wrapped with the category color: the layout's background theme color, else
     * the default color for the profile group. Every item is wrapped again in a DescriptorItem
     * when the group has descriptors, and the list goes to the view in one call.
     */
    private fun addDescriptorItems(group: TileGroup, tiles: List<Any>) {
        val items = arrayListOf<Any>()
        tiles.forEach { item ->
            val data = if (item is LiveTile) {
                val categoryColor = layout?.getBackgroundTheme()?.getBackgroundColor()
                    ?: getDefaultColor(profileManager.currentGroup, context)
                LiveTileData(item, group, categoryColor)
            } else item
            if (group.descriptors.isNotNullOrEmpty())
                items.add(DescriptorItem(data, group.descriptors!!, group, positionInTab))
            else
                items.add(data)
        }

        view.addTiles(items)
    }

    private fun addTileGroup(group: TileGroup) {
        val tiles = group.tiles
        // An empty group only raises an error when nothing is shown yet, so an empty later page
        // adds nothing silently.
        if (tiles.isNotNullOrEmpty()) {
            addDescriptorItems(group, tiles as List<Any>)
        } else if (view.getAdapterSize() == 0) {
            analyticsTracker.trackPageError(Throwable("No tiles loaded"))
            view.showErrorMessage()
        }
    }

    private fun addHeader(freeText: FreeText, type: TextViewType) {
        // A missing title or content falls back to the live tile string resources.
        val headerTitle = freeText.title
            ?: context.getString(R.string.live_tile_title)
        val headerSubTitle = freeText.content
            ?: context.getString(R.string.live_tile_subtitle)
        val headerText = TextData(headerTitle, headerSubTitle, type)
        view.loadHeader(headerText)
    }

    private fun handleTilesError() {
        if (view.getAdapterSize() == 0) {
            if (menuItem.link.type == "watch_live") {
                // Signed-in users on a watch_live page get the live no-access header and message;
                // everyone else gets the generic error.
                if (isUserAuthenticated()) {
                    view.showErrorMessage(
                        messagesManager.liveNoAccessHeader,
                        messagesManager.liveNoAccessMessage
                    )
                } else {
                    view.showErrorMessage()
                }
            } else {
                view.showErrorMessage()
            }
        }
    }

    override fun onTileAnimationFinished() {
        Groot.debug(TAG, "Tile animation finished.")
    }

    /**
     * Open so subclasses can change how the sponsorship logo is shown; null means no ad was
     * available.
     */
    protected open fun loadSponsorShipLogo(ad: Ad?) {
        view.loadSponsorshipLogo(ad)
    }

    protected open fun loadCategoryLogo(url: String?) {
        view.loadCategoryLogo(url)
    }

    override fun onTrackPageView() {
        analyticsTracker.trackPageView(analyticsLayoutData)
    }

    override fun onTrackPageExit() {
        analyticsTracker.trackPageExit(analyticsLayoutData)
    }

    override fun positionInTab(position: Int?) {
        // Stored for DescriptorItem, so it only affects tiles added after this call.
        this.positionInTab = position
    }

    override fun trackClick(ctaText: String) {
        analyticsTracker.trackClick(ctaText, analyticsLayoutData)
    }
}
