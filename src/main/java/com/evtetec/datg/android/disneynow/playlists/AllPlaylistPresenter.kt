/*
 * Feeds a playlist screen section by section: initialize records a page view, queues the layout's
 * titled, non-empty tile groups and pushes the head group (its title as a header, then its tiles)
 * to the view. Each call to requestNextTiles pages more tiles for the head group, using itemCount
 * as the offset. An empty page, or a second failure in a row, drops the head group and pushes the
 * next one. Every batch passes through addDescriptorItems, which wraps tiles with background
 * colour and descriptors before a single view.addTiles call.
 */
package com.evtetec.datg.android.disneynow.playlists

import com.evtetec.datg.nebula.config.Guardians
import com.evtetec.datg.android.disneynow.common.extension.toV1
import android.content.Context
import com.evtetec.datg.android.disneynow.common.adapter.DescriptorItem
import com.evtetec.datg.android.disneynow.common.adapter.ModuleData
import com.evtetec.datg.android.disneynow.common.adapter.TextData
import com.evtetec.datg.android.disneynow.common.adapter.TextViewType
import com.evtetec.datg.android.disneynow.common.adapter.VideoTileData
import com.evtetec.datg.android.disneynow.common.playlist.BasePlaylist
import com.evtetec.datg.android.disneynow.common.playlist.BasePlaylistPresenter
import com.evtetec.datg.milano.auth.Authentication
import com.evtetec.datg.android.starlord.analytics.AnalyticsLayoutData
import com.evtetec.datg.android.starlord.analytics.AnalyticsTracker
import com.evtetec.datg.android.starlord.common.Navigator
import com.evtetec.datg.android.starlord.common.content.Content
import com.evtetec.datg.android.starlord.common.content.NotConnectedToInternetException
import com.evtetec.datg.android.starlord.common.extensions.getBackgroundColor
import com.evtetec.datg.android.starlord.common.extensions.getBackgroundTheme
import com.evtetec.datg.android.starlord.common.extensions.getPaginationSizeShow
import com.evtetec.datg.android.starlord.common.extensions.isMovie
import com.evtetec.datg.android.starlord.common.extensions.isNotNullOrEmpty
import com.evtetec.datg.android.starlord.common.extensions.isNullOrEmptyOrNoTitle
import com.evtetec.datg.android.starlord.common.extensions.isShow
import com.evtetec.datg.android.starlord.common.publish.Publish
import com.evtetec.datg.android.starlord.common.ui.AspectRatioCardLayout
import com.evtetec.datg.android.starlord.player.videoprogress.repository.VideoProgressRepository
import com.evtetec.datg.android.starlord.profile.Profile
import com.evtetec.datg.groot.Groot
import com.evtetec.datg.nebula.config.ConfigurationManager
import com.evtetec.datg.nebula.pluto.model.Layout
import com.evtetec.datg.nebula.pluto.model.LayoutModuleType
import com.evtetec.datg.nebula.pluto.model.Show
import com.evtetec.datg.nebula.pluto.model.VideoTile
import com.evtetec.datg.nebula.pluto.model.module.LayoutModule
import com.evtetec.datg.nebula.pluto.model.module.TileGroup
import com.evtetec.datg.nebula.profile.model.User
import rx.Scheduler
import rx.Subscription
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers
import java.util.LinkedList
import java.util.Queue

/**
 * The two schedulers are passed to the base presenter and used by requestNextTiles: work runs on
 * subscribeOn, results arrive on observeOn.
 */
class AllPlaylistPresenter(context: Context,
                           layout: Layout,
                           private val profileManager: Profile.Manager,
                           contentManager: Content.Manager,
                           publishManager: Publish.Manager,
                           override val view: BasePlaylist.View,
                           navigator: Navigator,
                           videoProgressRepository: VideoProgressRepository,
                           authManager: Authentication.Manager,
                           analyticsTracker: AnalyticsTracker,
                           subscribeOn: Scheduler = Schedulers.io(),
                           observeOn: Scheduler = AndroidSchedulers.mainThread())
    : BasePlaylistPresenter(context, navigator, contentManager, publishManager, videoProgressRepository, authManager, analyticsTracker, subscribeOn, observeOn) {

    companion object {
        private val TAG = "AllPlaylistPresenter"
        /**
         * Passed unchanged as the extra argument to both page-view tracking calls.
         */
        private val ALL = "all"
    }

    override var layout: Layout? = layout
    /**
     * The head is the section being paged; initialize replaces the whole queue and
     * requestNextSection removes the head.
     */
    private var playlistQueue: Queue<TileGroup>
    /**
     * Offset of the next page within the head group: set to the group's initial tile count, then
     * raised by each page, so 12 initial tiles plus a 20-tile page make the next request start at
     * 32.
     */
    private var itemCount: Int = 0
    /**
     * Only one page request runs at a time; the previous one is unsubscribed before a new one
     * starts.
     */
    private var subscription: Subscription? = null
    /**
     * Allows exactly one retry of a failed page before the section is skipped; cleared again by
     * any success.
     */
    private var hasRequestedAgain = false

    init {
        this.playlistQueue = LinkedList()
    }

    override fun initialize() {
        layout?.let {
            val analyticsLayoutData = AnalyticsLayoutData(it)

            // Shows and movies are tracked as a show page only when the layout carries a show; all
            // other layouts are tracked as a collection.
            if (it.isShow() || it.isMovie()) {
                it.show?.let {
                    trackShow(it, analyticsLayoutData)
                }
            } else {
                trackCollection(it, analyticsLayoutData)
            }
        }

        layout?.modules?.let { layoutModules ->
            val playlists = arrayListOf<TileGroup>()

            layoutModules.forEach { playlist ->
                if (!playlist.isNullOrEmptyOrNoTitle() && playlist is TileGroup && playlist.tiles.isNotNullOrEmpty()) {
                    playlists.add(playlist)
                }
            }

            // When nothing qualifies, the queue keeps its earlier contents and nothing is pushed
            // to the view.
            if (playlists.isNotEmpty()) {
                playlistQueue = LinkedList(playlists)
                loadPlaylist()
            }
        }
    }

    /**
     * Reading this also calls view.addTiles and resets itemCount through getPlaylistWithTitle, so
     * each read pushes the head section to the view again.
     */
    override val initialPlaylist: List<Any> get() {
        return if (playlistQueue.isNotEmpty()) {
            getPlaylistWithTitle(playlistQueue.peek())
        } else {
            arrayListOf<Any>()
        }
    }

    override val profileGroup: User.Group get() {
        return profileManager.currentGroup
    }

    override fun requestNextTiles() {
        subscription?.unsubscribe()

        if (playlistQueue.isNotEmpty())  {
            // Throws if the head group has no resource; the page size comes from the Guardians
            // configuration, and null pages are dropped by the filter below.
            subscription = contentManager.loadTileGroupPage(playlistQueue.peek().resource!!, itemCount, Guardians.getPaginationSizeShow()).toV1()
                    .observeOn(observeOn)
                    .subscribeOn(subscribeOn)
                    .filter({ it != null })
                    .subscribe({
                        hasRequestedAgain = false

                        if (it.tiles.isNotNullOrEmpty()) {
                            // The offset grows only by tiles actually returned, so a short page
                            // still moves the next request to the correct position.
                            itemCount += it.tiles.orEmpty().size

                            // Tiles go under the group still at the head, so they take that
                            // group's descriptors.
                            addDescriptorItems(playlistQueue.peek(), it.tiles.orEmpty())
                        } else {
                            // No more tiles from api, lay down the next section instead
                            requestNextSection()
                        }
                    }, {
                        Groot.error(TAG, "Error requesting playlist: $it")

                        // A lost connection only shows the error; it neither retries nor skips, so
                        // the same section and offset are requested again next time.
                        if (it is NotConnectedToInternetException) {
                            view.showNoInternetConnectionError()
                        } else {
                            // Any other failure first retries the same page; if that also fails,
                            // the flag is cleared and the next section is loaded.
                            if (!hasRequestedAgain) {
                                hasRequestedAgain = true
                                requestNextTiles()
                            } else {
                                hasRequestedAgain = false
                                requestNextSection()
                            }
                        }
                    }, {
                        Groot.debug(TAG, "requestNextTiles: Completed called")
                    })

            // Also added to the inherited subscriptions so the base presenter can dispose of it
            // along with its other subscriptions.
            subscriptions.add(subscription)
        }
    }

    private fun requestNextSection() {
        // If we don't have more than one, we don't have more sections to load
        if (playlistQueue.size > 1) {
            // Immediately overwritten by getPlaylistWithTitle through loadPlaylist, which sets it
            // to the new group's initial tile count.
            itemCount = 0

            playlistQueue.remove()
            loadPlaylist()
        }
    }

    /**
     * The built list is discarded; the call is made for its side effects of pushing tiles and
     * setting itemCount.
     */
    private fun loadPlaylist() {
        if (playlistQueue.isNotEmpty()) {
            getPlaylistWithTitle(playlistQueue.peek())
        }
    }

    /**
     * Puts the title first so addDescriptorItems renders it as a centred header; a null title
     * becomes an empty header, and the group's tiles follow.
     */
    private fun getPlaylistWithTitle(playlist: TileGroup): List<Any> {
        val listWithPlaylistTitle = arrayListOf<Any>()

        // Paging resumes after the tiles already embedded in the group, for example at offset 8
        // for a group with 8 tiles.
        itemCount = playlist.tiles?.size ?: 0

        listWithPlaylistTitle.add(0, playlist.title.orEmpty())
        listWithPlaylistTitle.addAll(playlist.tiles.orEmpty())

        addDescriptorItems(playlist, listWithPlaylistTitle)
        return listWithPlaylistTitle
    }

    private fun addDescriptorItems(tileGroup: TileGroup, tiles: List<Any>) {
        val descriptorItems = arrayListOf<Any>()

        // Strings become header text; anything else is converted and then wrapped with
        // descriptors.
        tiles.forEach {
            if (it is String) {
                descriptorItems.add(TextData(it, TextViewType.HEADER_CENTER))
            } else {
                var listable: Any = it

                // Use the layout's configured background color, falling back to the view's theme color
                val configuredTheme = layout?.getBackgroundTheme()
                val menuColor = configuredTheme?.getBackgroundColor()
                // The layout's configured theme colour is used only when the layout, its theme and
                // that theme's colour are all present; otherwise the view's theme colour is used.
                val backgroundColor = if (layout == null || configuredTheme == null || menuColor == null) {
                    view.themeColor
                } else {
                    menuColor
                }

                // VideoTiles and LayoutModules are converted to view data; any other object passes
                // through unchanged.
                if (it is VideoTile) {
                    listable = VideoTileData(it, false, tileGroup, AspectRatioCardLayout.CalculateRatioBy.WIDTH, backgroundColor)
                }

                if (it is LayoutModule) {
                    listable = ModuleData(it, backgroundColor)
                }

                // A group's own descriptors take precedence; a favourites group without any gets
                // the FAVORITE descriptor, and other groups add the item unwrapped.
                if (tileGroup.descriptors.isNotNullOrEmpty()) {
                    descriptorItems.add(DescriptorItem(listable, tileGroup.descriptors.orEmpty(), tileGroup))
                } else if (tileGroup.type == LayoutModuleType.FAVORITE_LIST) {
                    descriptorItems.add(DescriptorItem(listable, listOf(TileGroup.Descriptor.FAVORITE), tileGroup))
                } else {
                    descriptorItems.add(listable)
                }
            }
        }

        // The whole batch, header included, reaches the view in one call.
        view.addTiles(descriptorItems)
    }

    private fun trackShow(show: Show, analyticsLayoutData: AnalyticsLayoutData) {
        analyticsTracker.trackShowPageView(show, analyticsLayoutData, ALL)
    }

    private fun trackCollection(layout: Layout, analyticsLayoutData: AnalyticsLayoutData) {
        analyticsTracker.trackCollectionPageView(analyticsLayoutData, ALL, layout)
    }

}
