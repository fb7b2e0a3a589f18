/*
 * Shows a tile group as a paged playlist. The group's own tiles are turned into view items first,
 * and further pages are then fetched from the content manager by offset. Each layout arriving on
 * the optional layout subject can replace the tile group and repopulate the view. The itemCount
 * field is shared state: populatePlayList resets it to the group's tile count, and
 * requestNextTiles uses it as the next page offset and grows it by each page's size.
 * addDescriptorItems turns strings, video tiles and layout modules into view data, adds
 * descriptors where the group has any, and passes each batch to the view.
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
import com.evtetec.datg.android.starlord.analytics.AnalyticsTracker
import com.evtetec.datg.android.starlord.common.content.Content
import com.evtetec.datg.android.starlord.common.content.NotConnectedToInternetException
import com.evtetec.datg.android.starlord.common.extensions.getBackgroundColor
import com.evtetec.datg.android.starlord.common.extensions.getBackgroundTheme
import com.evtetec.datg.android.starlord.common.extensions.getPaginationSizeShow
import com.evtetec.datg.android.starlord.common.extensions.isCollection
import com.evtetec.datg.android.starlord.common.extensions.isNotNullOrEmpty
import com.evtetec.datg.android.starlord.common.publish.Publish
import com.evtetec.datg.android.starlord.common.ui.AspectRatioCardLayout
import com.evtetec.datg.android.starlord.player.videoprogress.repository.VideoProgressRepository
import com.evtetec.datg.android.starlord.profile.Profile
import com.evtetec.datg.groot.Groot
import com.evtetec.datg.milano.auth.Authentication
import com.evtetec.datg.nebula.config.Guardians
import com.evtetec.datg.nebula.pluto.model.Layout
import com.evtetec.datg.nebula.pluto.model.LayoutModuleType
import com.evtetec.datg.nebula.pluto.model.VideoTile
import com.evtetec.datg.nebula.pluto.model.module.LayoutModule
import com.evtetec.datg.nebula.pluto.model.module.TileGroup
import com.evtetec.datg.nebula.profile.model.User
import io.reactivex.Scheduler
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.PublishSubject

class MultiplePlaylistPresenter(
    context: Context,
    override var layout: Layout? = null,
    private var playlist: TileGroup,
    private val profileManager: Profile.Manager,
    contentManager: Content.Manager,
    publishManager: Publish.Manager,
    override val view: BasePlaylist.View,
    navigator: Disney.Navigator,
    authManager: Authentication.Manager,
    videoProgressRepository: VideoProgressRepository,
    analyticsTracker: AnalyticsTracker,
    private val layoutSubject: PublishSubject<Layout>? = null,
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
    subscribeOn = subscribeOn,
    observeOn = observeOn
) {
    /**
     * Holds only the latest page request, so a new request can cancel one still in flight; it is
     * also added to the shared disposables.
     */
    private var disposable: Disposable? = null
    /**
     * Counts the tiles loaded so far and serves as the offset of the next page; for example, 10
     * initial tiles followed by a page of 20 makes the next request start at 30.
     */
    private var itemCount = 0

    companion object {
        val TAG = "MultiplePresenter"
    }

    override fun getInitialPlaylist(): MutableList<Any> {
        // A null or empty tile list yields a fresh empty list rather than a cast of the group's
        // list.
        return if (playlist.tiles.isNotNullOrEmpty()) playlist.tiles as MutableList<Any> else mutableListOf()
    }

    override fun initialize() {
        super.initialize()
        // Each layout emitted on the subject calls refreshPlaylist on the observe scheduler. The
        // subscription is kept in disposables alongside the presenter's other work, and nothing is
        // subscribed when no subject was given.
        layoutSubject?.subscribeOn(subscribeOn)?.observeOn(observeOn)?.subscribe {
            refreshPlaylist(it)
        }?.let { disposables.add(it) }
        populatePlayList()
    }

    override fun requestNextTiles() {
        // Cancels any unfinished page request so that only one page load runs at a time.
        disposable?.dispose()
        playlist.resource?.let { resource ->

            disposable = contentManager.loadTileGroupPage(
                resource,
                itemCount,
                pageSize = Guardians.getPaginationSizeShow()
            )
                .filter { true }
                .subscribeOn(subscribeOn)
                .observeOn(observeOn)
                .subscribe(
                    {
                        // A null or empty page adds nothing and leaves the offset unchanged, so
                        // the next request asks for the same offset again.
                        if (it.tiles.isNotNullOrEmpty()) {
                            itemCount += it.tiles!!.size
                            addDescriptorItems(it, it.tiles!!)
                        }
                    },
                    {
                        Groot.error(TAG, "Error requesting next tiles: $it")

                        // Only a lost connection is reported to the user; every other error is
                        // just logged.
                        if (it is NotConnectedToInternetException) {
                            view.showNoInternetConnectionError()
                        }
                    }
                )
            disposables.add(disposable!!)

        } ?: run {
            // Without a resource there is no page to request, so nothing is loaded.
            Groot.error(TAG, "Error requesting tiles, no resource.")
        }
    }

    override fun getProfileGroup(): User.Group {
        return profileManager.currentGroup
    }

    private fun populatePlayList() {
        // Clearing the view and resetting the offset together keeps them in step when a refreshed
        // group replaces the old one.
        view.clear()
        itemCount = 0

        if (playlist.tiles.isNotNullOrEmpty()) {
            itemCount = playlist.tiles!!.size
            addDescriptorItems(playlist, playlist.tiles!!)
        }
    }

    // Takes over every tile group of the new layout that has the current playlist's id
    private fun refreshPlaylist(layout: Layout) {
        layout.modules?.let {
            it.filterIsInstance<TileGroup>()
                .filter { playlist.playlistId == it.playlistId }
                .forEach {
                    // If several groups match, each one repopulates in turn, so the last match is
                    // the one left on screen.
                    playlist = it
                    populatePlayList()
                }
        }
    }

    private fun addDescriptorItems(tileGroup: TileGroup, items: List<Any>) {
        val listData = mutableListOf<Any>()
        // A missing layout counts as not a collection, so video tiles are then marked as a
        // single-show playlist.
        val isCollection = layout?.isCollection() ?: false

        items.forEach {
            // Strings become centered header text and are never wrapped with descriptors.
            if (it is String) {
                listData.add(TextData(it, type = TextViewType.HEADER_CENTER))
            } else {
                // The layout's background theme color is used when present; otherwise the view's
                // theme color is used.
                val bgColor = layout?.getBackgroundTheme()?.getBackgroundColor() ?: view.getThemeColor()
                var data: Any = it

                if (it is VideoTile) {
                    data = VideoTileData(
                        tile = it,
                        isSingleShowPlaylist = isCollection.not(),
                        tileGroup = tileGroup,
                        aspectRatioCalculationType = AspectRatioCardLayout.CalculateRatioBy.WIDTH,
                        themeColor = bgColor
                    )
                }

                if (it is LayoutModule) {
                    data = ModuleData(it, bgColor)
                }

                when {
                    // The group's own descriptors win. A favorite list without descriptors gets
                    // the FAVORITE descriptor, and anything else is added unwrapped.
                    tileGroup.descriptors.isNotNullOrEmpty() -> {
                        listData.add(DescriptorItem(data, tileGroup.descriptors!!, tileGroup = tileGroup))
                    }

                    tileGroup.type == LayoutModuleType.FAVORITE_LIST -> {
                        listData.add(
                            DescriptorItem(
                                data,
                                listOf(TileGroup.Descriptor.FAVORITE),
                                tileGroup = tileGroup
                            )
                        )
                    }

                    else -> {
                        listData.add(data)
                    }
                }
            }
        }

        // The whole batch goes to the view in one call, appended after any tiles already shown.
        view.addTiles(listData)
    }
}
