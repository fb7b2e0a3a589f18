/*
 * Loads the all-page layout for a menu item, turns its modules into tiles, a sponsorship header
 * and an optional image ad, and loads further tile pages on demand. initialize starts
 * requestLayout, which stores the layout and its background theme and then walks the modules:
 * TileGroups go through addTileGroup and addDescriptorItems to the view, FreeText sets the message
 * and AdMarker starts requestAdList. The resource of each module is kept in tilesListResource,
 * which requestNextTiles later uses together with the shared pageCount. Theme broadcasts and ad
 * impression tracking happen only while selectedView is true, and every subscription is added to
 * the inherited subscriptions.
 */
package com.evtetec.datg.android.disneynow.allpage.module

import com.evtetec.datg.android.disneynow.common.extension.toV1
import android.content.Context

import com.evtetec.datg.android.disneynow.common.adapter.DescriptorItem
import com.evtetec.datg.android.disneynow.common.playlist.BasePlaylistPresenter
import com.evtetec.datg.milano.auth.Authentication
import com.evtetec.datg.android.starlord.analytics.AnalyticsTracker
import com.evtetec.datg.android.starlord.common.Navigator
import com.evtetec.datg.android.starlord.common.content.Content
import com.evtetec.datg.android.starlord.common.content.NotConnectedToInternetException
import com.evtetec.datg.android.starlord.common.extensions.isNotNullOrEmpty
import com.evtetec.datg.android.starlord.common.extensions.fireImpressionBeacon
import com.evtetec.datg.android.starlord.common.extensions.getBackgroundTheme
import com.evtetec.datg.android.starlord.common.publish.Publish
import com.evtetec.datg.android.starlord.player.videoprogress.repository.VideoProgressRepository
import com.evtetec.datg.android.starlord.profile.Profile
import com.evtetec.datg.groot.Groot
import com.evtetec.datg.nebula.ads.model.Ad
import com.evtetec.datg.nebula.pluto.model.AdList
import com.evtetec.datg.nebula.pluto.model.Layout
import com.evtetec.datg.nebula.pluto.model.MenuItem
import com.evtetec.datg.nebula.pluto.model.Theme
import com.evtetec.datg.nebula.pluto.model.Tile
import com.evtetec.datg.nebula.pluto.model.module.AdMarker
import com.evtetec.datg.nebula.pluto.model.module.FreeText
import com.evtetec.datg.nebula.pluto.model.module.TileGroup
import com.evtetec.datg.nebula.profile.model.User

import rx.Scheduler
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers

/**
 * Presenter for [AllPageList].
 */
class AllPageListPresenter(
        context: Context,
        private val profileManager: Profile.Manager,
        contentManager: Content.Manager,
        navigator: Navigator,
        publishManager: Publish.Manager,
        override val view: AllPageList.View,
        val menuItem: MenuItem,
        videoProgressRepository: VideoProgressRepository,
        authManager: Authentication.Manager,
        analyticsTracker: AnalyticsTracker,
        subscribeOn: Scheduler = Schedulers.io(),
        observeOn: Scheduler = AndroidSchedulers.mainThread()) :
        BasePlaylistPresenter(context, navigator, contentManager, publishManager, videoProgressRepository,
                authManager, analyticsTracker, subscribeOn, observeOn), AllPageList.Presenter {

    companion object {
        private var TAG = "AllPageListPresenter"
    }

    override var layout: Layout? = null
    override var transactionID: String? = null

    /**
     * Overwritten for every layout module, so the last module's resource wins; it stays null until
     * a layout with modules arrives.
     */
    private var tilesListResource: String? = null
    /**
     * Shared by requestLayout and requestNextTiles and read before incrementing: the layout uses
     * page 0, the first next-tiles request uses 1, the next uses 2.
     */
    private var pageCount = 0
    private var message: String? = null
    private var theme: Theme? = null
    /**
     * Set through broadcastTheme(selected) and cleared in onDestroy.
     */
    private var selectedView = false

    override fun populateTransactionID(adList: AdList) {
        super.populateTransactionID(adList)
    }

    override fun initialize() {
        requestLayout()
    }

    /**
     * Empty, so tiles reach the view only through the layout and next-tiles loads.
     */
    override val initialPlaylist: List<Any> get() {
        return ArrayList()
    }

    override val profileGroup: User.Group get() {
        return profileManager.currentGroup
    }

    override fun requestNextTiles() {
        // Nothing can be paged until the layout has supplied a module resource.
        val resource = tilesListResource ?: return

        // The filter drops null and non-TileGroup emissions, so the cast in onNext cannot fail.
        val subscription = contentManager.loadVideosPlaylist(resource, pageCount++)
                .toV1().filter { it != null && it is TileGroup }
                .subscribeOn(subscribeOn)
                .observeOn(observeOn)
                .subscribe(
                        { addTileGroup(it as TileGroup) },
                        {
                            error -> Groot.error(TAG, "Error requesting next tiles: $error")
                            // A failure is shown as a page error only while nothing is displayed;
                            // errors on later pages are only logged.
                            if (view.getAdapterSize() == 0) {
                                handlePageLoadingError(error)
                            }
                        },
                        { Groot.debug(TAG, "requestNextTiles: Completed called") }
                )
        subscriptions.add(subscription)
    }

    override fun onDestroy() {
        // Cleared before the base teardown so no further theme broadcast or impression is sent.
        selectedView = false
        super.onDestroy()
    }

    override fun broadcastTheme(selected: Boolean) {
        selectedView = selected
        broadcastTheme()
    }

    override fun handleAdImpressionTracking(ad: Ad) {
        // While this page is not selected, the tracking call and the impression beacon are both
        // skipped.
        if (selectedView) {
            analyticsTracker.trackAdImpression(transactionID)
            ad.fireImpressionBeacon()
        }
    }

    override fun handleAdImpressionError(error: Throwable) {
        analyticsTracker.trackPageError(error)
    }

    private fun requestLayout() {
        val subscription = contentManager.loadAllPageLayout(menuItem.resource, pageCount++).toV1()
                .subscribeOn(subscribeOn)
                .observeOn(observeOn)
                .filter { it != null }
                .map { layout ->
                    this.layout = layout
                    // Stored here, before the modules are handled, so every later
                    // prepareSponsorship call and theme broadcast can use it.
                    theme = layout.getBackgroundTheme()
                    broadcastTheme()
                    layout
                }
                .filter { it.modules.isNotNullOrEmpty() }
                .map { it.modules }
                .subscribe(
                        { it?.forEach { module ->
                            tilesListResource = module.resource
                            // There is no else branch, so other module types only update
                            // tilesListResource.
                            when(module) {
                                is TileGroup -> addTileGroup(module)
                                is FreeText -> message = module.content
                                is AdMarker -> requestAdList(module)
                            }
                            // Runs once per module with the latest message and no ad; any ad from
                            // requestAdList arrives later through its own call.
                            view.prepareSponsorship(theme, null, message)
                        } },
                        { error ->
                            Groot.error(TAG, "Error requesting layout: $error")
                            analyticsTracker.trackPageError(error)
                            // The no-connection error is shown in addition to the generic message
                            // below when the adapter is empty.
                            if (error is NotConnectedToInternetException) {
                                view.showNoInternetConnectionError()
                            }
                            if (view.getAdapterSize() == 0) {
                                view.showErrorMessage()
                            }
                        },
                        {
                            // This also covers a stream that emitted nothing because the layout
                            // was null or had no modules.
                            if (view.getAdapterSize() == 0) {
                                view.showErrorMessage()
                                analyticsTracker.trackPageError(Throwable("No tiles loaded"))
                            }
                            Groot.debug(TAG, "requestLayout: Completed called")
                        }
                )
        subscriptions.add(subscription)
    }

    private fun addTileGroup(tileGroup: TileGroup) {
        // A group without tiles is reported as an error only when the view has nothing to show.
        if (tileGroup.tiles.isNotNullOrEmpty()) {
            addDescriptorItems(tileGroup, tileGroup.tiles.orEmpty())
        } else if (view.getAdapterSize() == 0) {
            analyticsTracker.trackPageError(Throwable("No tiles loaded"))
            view.showErrorMessage()
        }
    }

    private fun requestAdList(adMarker: AdMarker) {
        val subscription = contentManager.loadAdsList(adMarker)
                .filter { adList ->
                    populateTransactionID(adList)
                    adList.adGroup?.ads?.isNotNullOrEmpty() == true
                }
                .map { adList -> adList.adGroup?.ads?.first() }
                .filter { ad -> ad != null &&
                        (ad.format == Ad.Format.JPEG || ad.format == Ad.Format.JPG || ad.format == Ad.Format.PNG) }.toV1()
                .subscribeOn(subscribeOn)
                .observeOn(observeOn)
                .subscribe(
                        { ad -> view.prepareSponsorship(theme, ad, message) },
                        { error ->
                            Groot.error(TAG, "Error retrieving the Ads list", error)
                            // Reported through handleAdImpressionError, which records it as a page
                            // error.
                            handleAdImpressionError(error)
                        }
                )
        subscriptions.add(subscription)
    }

    /**
     * Adds the items to the view, wrapped with the group's descriptors when it has any.
     *
     * @param tileGroup contextual data
     * @param items the tiles to add
     */
    private fun addDescriptorItems(tileGroup: TileGroup, items: List<Tile>) {
        val mapped = ArrayList<Any>()

        for (i in items.indices) {
            // When the group has descriptors, each tile is wrapped in a DescriptorItem with those
            // descriptors and the group. Otherwise the tile is added as it is.
            if (tileGroup.descriptors.isNotNullOrEmpty()) {
                mapped.add(DescriptorItem(items[i], tileGroup.descriptors.orEmpty(), tileGroup))
            } else {
                mapped.add(items[i])
            }
        }

        // The whole group goes to the view in one call.
        view.addTiles(mapped)
    }

    private fun broadcastTheme() {
        if (selectedView) {
            // Nothing is broadcast before a layout has set a theme.
            theme?.let { publishManager.broadcastTheme(it) }
        }
    }
}
