/*
 * Builds a sectioned playlist from a layout's tile groups, showing one group at a time and paging
 * through its tiles on request. populatePlayList keeps only the titled, non-empty TileGroups,
 * queues them, and adds the head group's title and first tiles to the view. requestNextTiles then
 * fetches further pages from the head group's resource, starting at itemCount. It moves to the
 * next group when a page is empty, the group has no resource, or a retry also fails. Each layout
 * emitted by layoutSubject replaces the current one and rebuilds the list.
 */
package com.evtetec.datg.android.disney.playlists

import android.content.Context
import com.evtetec.datg.android.disney.common.DescriptorItem
import com.evtetec.datg.android.disney.common.Disney
import com.evtetec.datg.android.disney.common.ModuleData
import com.evtetec.datg.android.disney.common.TextData
import com.evtetec.datg.android.disney.common.TextViewType
import com.evtetec.datg.android.disney.common.VideoTileData
import com.evtetec.datg.android.disney.common.presenters.BasePlaylist
import com.evtetec.datg.android.disney.common.presenters.BasePlaylistPresenter
import com.evtetec.datg.android.starlord.analytics.AnalyticsLayoutData
import com.evtetec.datg.android.starlord.analytics.AnalyticsTracker
import com.evtetec.datg.android.starlord.common.content.Content
import com.evtetec.datg.android.starlord.common.content.NotConnectedToInternetException
import com.evtetec.datg.android.starlord.common.extensions.disposeWith
import com.evtetec.datg.android.starlord.common.extensions.getBackgroundColor
import com.evtetec.datg.android.starlord.common.extensions.getBackgroundTheme
import com.evtetec.datg.android.starlord.common.extensions.getPaginationSizeShow
import com.evtetec.datg.android.starlord.common.extensions.isCollection
import com.evtetec.datg.android.starlord.common.extensions.isNotNullOrEmpty
import com.evtetec.datg.android.starlord.common.extensions.isNullOrEmptyOrNoTitle
import com.evtetec.datg.android.starlord.common.publish.Publish
import com.evtetec.datg.android.starlord.common.ui.AspectRatioCardLayout
import com.evtetec.datg.android.starlord.player.videoprogress.repository.VideoProgressRepository
import com.evtetec.datg.android.starlord.profile.Profile
import com.evtetec.datg.groot.Groot
import com.evtetec.datg.milano.auth.Authentication
import com.evtetec.datg.nebula.config.Guardians
import com.evtetec.datg.nebula.pluto.model.Layout
import com.evtetec.datg.nebula.pluto.model.LayoutModuleType
import com.evtetec.datg.nebula.pluto.model.Show
import com.evtetec.datg.nebula.pluto.model.VideoTile
import com.evtetec.datg.nebula.pluto.model.module.LayoutModule
import com.evtetec.datg.nebula.pluto.model.module.TileGroup
import com.evtetec.datg.nebula.profile.model.User
import io.reactivex.Scheduler
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.PublishSubject
import java.util.LinkedList
import java.util.Queue

class AllPlaylistPresenter(context: Context,
                           layout: Layout,
                           private val profileManager: Profile.Manager,
                           contentManager: Content.Manager,
                           publishManager: Publish.Manager,
                           override val view: BasePlaylist.View,
                           navigator: Disney.Navigator,
                           videoProgressRepository: VideoProgressRepository,
                           authManager: Authentication.Manager,
                           analyticsTracker: AnalyticsTracker,
                           private val layoutSubject: PublishSubject<Layout>? = null,
                           subscribeOn: Scheduler = Schedulers.io(),
                           observeOn: Scheduler = AndroidSchedulers.mainThread()) : BasePlaylistPresenter(
        context,
        navigator,
        contentManager,
        publishManager,
        videoProgressRepository,
        authManager,
        analyticsTracker,
        subscribeOn = subscribeOn,
        observeOn = observeOn
) {
    companion object {
        private const val TAG: String = "AllPlaylistPresenter"
        private const val ALL = "all"
    }

    /**
     * The single in-flight page request. It is disposed before each new request and on every
     * rebuild, so a late response cannot append tiles to the wrong group.
     */
    private var disposable: Disposable? = null
    override var layout: Layout? = layout
    /**
     * The head is the group currently being paged. The queue only advances while more than one
     * group remains, so the last group is never removed.
     */
    private var playlistQueue: Queue<TileGroup> = LinkedList()
    /**
     * Used only to find each group's position, which is passed into the tile data; that position
     * is -1 for a group not in this list.
     */
    private var tileGroupsFiltered: List<TileGroup> = arrayListOf()
    /**
     * Offset for the next page of the head group: how many of its tiles are already shown. For
     * example, 10 initial tiles followed by a page of 20 make the next request start at 30.
     */
    private var itemCount = 0
    override fun getProfileGroup(): User.Group =
        profileManager.currentGroup

    /**
     * Allows exactly one retry after a non-connectivity failure; any successful response clears
     * it.
     */
    private var hasRequestedAgain = false

    /**
     * Strings become centered headers, VideoTiles become VideoTileData and LayoutModules become
     * ModuleData; anything else passes through unchanged. Each result is wrapped in a
     * DescriptorItem when the group has descriptors, or with FAVORITE when it is a favorite list.
     */
    private fun addDescriptorItems(group: TileGroup, tiles: List<Any>) {
        val itemsWithDescriptors = arrayListOf<Any>()
        val isCollection = layout?.isCollection() ?: false
        val tileGroupIndex = tileGroupsFiltered.indexOfFirst { it.id == group.id }
        // Add to a new list with the description items content
        tiles.mapTo(itemsWithDescriptors) {
            if (it is String)
                TextData(it, type = TextViewType.HEADER_CENTER)
            else {
                // Uses the layout's background theme color when present, otherwise the view's
                // theme color.
                val background = layout?.getBackgroundTheme()?.getBackgroundColor() ?: view.getThemeColor()
                var data = it
                // The second argument is false only when the layout is a collection.
                if (it is VideoTile) data = VideoTileData(it, !isCollection, group, AspectRatioCardLayout.CalculateRatioBy.WIDTH, background, tileGroupIndex)
                if (it is LayoutModule) data = ModuleData(it, background)
                val tileUnchecked = data

                if (group.descriptors.isNotNullOrEmpty()) {
                    DescriptorItem(tileUnchecked, group.descriptors!!, group, tileGroupIndex)
                } else {
                    if (group.type == LayoutModuleType.FAVORITE_LIST) {
                        DescriptorItem(tileUnchecked, listOf(TileGroup.Descriptor.FAVORITE), group, tileGroupIndex)
                    } else {
                        tileUnchecked
                    }
                }
            }
        }
        // Appends to what the view already shows; clearing happens only in populatePlayList.
        view.addTiles(itemsWithDescriptors)
    }

    /**
     * Has a side effect as well as a return value: it pushes the items to the view and resets
     * itemCount. The returned list holds the raw title and tiles, not the wrapped items. When
     * tiles is null, nothing is shown and itemCount is left unchanged.
     */
    private fun getPlaylistWithTitle(group: TileGroup): List<Any> {
        val newPlaylist: MutableList<Any> = mutableListOf()
        group.tiles?.let {
            itemCount = it.size
            // The title goes first so that addDescriptorItems turns it into the section header; a
            // null title becomes an empty string.
            newPlaylist.add(0, group.title.orEmpty())
            newPlaylist.addAll(it)

            addDescriptorItems(group, newPlaylist)
        }
        return newPlaylist
    }

    /**
     * Shows the head group without removing it, so later page requests keep using that same group.
     */
    private fun loadPlaylist() {
        if (!playlistQueue.isEmpty()) {
            val group = playlistQueue.peek()
            getPlaylistWithTitle(group)
        }
    }

    /**
     * Disposes any pending page request and clears the view before rebuilding, so the new layout's
     * sections start empty.
     */
    private fun populatePlayList() {
        disposable?.dispose()
        view.clear()
        // With no layout or modules, the view stays cleared and the earlier queue is kept.
        val modules = layout?.modules ?: return
        val tileGroups = modules
                .filter {
                    !it.isNullOrEmptyOrNoTitle()
                            && it is TileGroup
                            && it.tiles.isNotNullOrEmpty()
                }
                .map { it as TileGroup }

        tileGroupsFiltered = tileGroups

        if (tileGroups.isNotEmpty()) {
            playlistQueue = LinkedList(tileGroups)
            loadPlaylist()
        }
    }

    /**
     * Skips a group only when another one follows it. The offset is zeroed first, then
     * loadPlaylist sets it to the new head's initial tile count.
     */
    private fun requestNextSection() {
        if (playlistQueue.size > 1) {
            itemCount = 0
            playlistQueue.remove()
            loadPlaylist()
        }
    }

    private fun trackCollection(layout: Layout, data: AnalyticsLayoutData) {
        analyticsTracker.trackCollectionPageView(data, ALL, layout)
    }

    private fun trackShow(show: Show, data: AnalyticsLayoutData) {
        analyticsTracker.trackShowPageView(show, data, ALL)
    }

    /**
     * Like loadPlaylist, this also adds the head group's items to the view, besides returning
     * them.
     */
    override fun getInitialPlaylist(): List<Any> {
        return if (!playlistQueue.isEmpty()) {
            val group = playlistQueue.peek()
            getPlaylistWithTitle(group)
        } else {
            arrayListOf<Any>()
        }
    }

    /**
     * The subscription is set up before the first populate. Every later emission swaps the layout
     * and rebuilds the view on the observe scheduler.
     */
    override fun initialize() {
        super.initialize()
        layoutSubject?.run {
            subscribeOn(subscribeOn)
                    .observeOn(observeOn)
                    .subscribe {
                        this@AllPlaylistPresenter.layout = it
                        populatePlayList()
                    }
                    .disposeWith(disposables)
        }
        populatePlayList()
    }

    override fun requestNextTiles() {
        disposable?.dispose()
        if (!playlistQueue.isEmpty()) {
            playlistQueue.peek().resource?.let {
                disposable = contentManager.loadTileGroupPage(
                        it,
                        itemCount,
                        Guardians.getPaginationSizeShow()
                )
                        .observeOn(observeOn)
                        .subscribeOn(subscribeOn)
                        .toObservable()
                        .subscribe({ group ->
                            hasRequestedAgain = false
                            // Counts the page toward the offset and appends it under the group at
                            // the queue head when the response arrives.
                            if (group.tiles.isNotNullOrEmpty()) {
                                itemCount += group.tiles!!.size
                                addDescriptorItems(playlistQueue.peek(), group.tiles!!)
                            } else {
                                // An empty page means the head group is exhausted.
                                requestNextSection()
                            }
                        }, {
                            Groot.error(TAG, "Error requesting playlist: $it")
                            // With no connection, the error is shown and the queue neither retries
                            // nor advances.
                            if (it is NotConnectedToInternetException) {
                                view.showNoInternetConnectionError()
                            } else if (!hasRequestedAgain) {
                                hasRequestedAgain = true
                                requestNextTiles()
                            } else {
                                hasRequestedAgain = false
                                requestNextSection()
                            }
                        }, { Groot.debug(TAG, "requestNextTiles: Completed called") })
                // The request is also kept in the shared disposables, besides the single-request
                // field.
                disposables.add(disposable!!)

            } ?: run {
                // A group without a resource has no further pages to fetch, so paging moves on.
                requestNextSection()
            }
        }
    }
}
