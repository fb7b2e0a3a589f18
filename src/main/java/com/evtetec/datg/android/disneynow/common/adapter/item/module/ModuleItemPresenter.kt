package com.evtetec.datg.android.disneynow.common.adapter.item.module

import com.evtetec.datg.android.disneynow.common.adapter.DescriptorItem
import com.evtetec.datg.android.disneynow.common.adapter.VideoTileData
import com.evtetec.datg.android.disneynow.common.presenter.BaseTilePresenter
import com.evtetec.datg.android.starlord.common.content.Content
import com.evtetec.datg.android.starlord.common.extensions.getHasTilesFromMultipleShows
import com.evtetec.datg.android.starlord.common.extensions.isNotNullOrEmpty
import com.evtetec.datg.android.starlord.common.publish.Publish
import com.evtetec.datg.android.starlord.common.ui.AspectRatioCardLayout
import com.evtetec.datg.groot.Groot
import com.evtetec.datg.nebula.pluto.model.Tile
import com.evtetec.datg.nebula.pluto.model.VideoTile
import com.evtetec.datg.nebula.pluto.model.module.LayoutModule
import com.evtetec.datg.nebula.pluto.model.module.TileGroup
import rx.Observable
import rx.Scheduler
import rx.android.schedulers.AndroidSchedulers
import rx.functions.Action0
import rx.functions.Action1
import rx.schedulers.Schedulers

/**
 * Presents one tile group as a row of tiles. The first page comes from the group itself, and later
 * pages are loaded on request and appended to the view.
 */
class ModuleItemPresenter(
    private val view: ModuleItem.View,
    private val playlist: TileGroup,
    publishManager: Publish.Manager,
    private val contentManager: Content.Manager,
    private val themeColor: Int,
    private val tileLimit: Int? = null,
    subscribeOn: Scheduler = Schedulers.io(),
    observeOn: Scheduler = AndroidSchedulers.mainThread()) :
    BaseTilePresenter(publishManager, subscribeOn = subscribeOn, observeOn = observeOn),
    ModuleItem.Presenter {

    /**
     * This is the index of the last page requested. Page 0 is the tiles already in the playlist,
     * so the first load asks for page 1.
     */
    private var currentPage = 0

    override fun initialize() {
        if (playlist.tiles.isNotNullOrEmpty()) {
            addDescriptorItem(playlist, playlist.tiles)
        }
    }

    override fun requestNextTiles() {
        // The page is incremented before the call. If a request fails, that page is not retried;
        // the next call asks for the one after it.
        val playlistSubscription = contentManager.loadVideosPlaylist(playlist.getResource(), ++currentPage)
                .filter { it != null }
                .flatMap { Observable.just (it.tiles) }
                .subscribeOn(subscribeOn)
                .observeOn(observeOn)
                .subscribe(
                        @Suppress("RedundantSamConstructor")
                        Action1<List<Tile>> {
                            // The upstream filter drops null responses, but a response's tiles can
                            // still be null, so they are checked again here.
                            if (it != null) {
                                addDescriptorItem(playlist, it)
                            }
                        },
                        @Suppress("RedundantSamConstructor")
                        Action1<Throwable> { Groot.error(TAG, "Error requesting next tiles: " + it) },
                        Action0 { Groot.debug(TAG, "requestNextTiles: Completed called") })
        subscriptions.add(playlistSubscription)
    }

    /**
     * Wraps each tile for the adapter. A VideoTile becomes VideoTileData, which assumes the group
     * is a LayoutModule; the cast throws for any other TileGroup. When the group has descriptors,
     * each item is also wrapped in a DescriptorItem.
     */
    private fun addDescriptorItem(tileGroup: TileGroup, tiles: List<Any>) {
        val list = ArrayList<Any>()

        for (tile in limitTileSize(tiles)) {
            val tileItem : Any = when (tile) {
                is VideoTile -> VideoTileData(tile, (tileGroup as LayoutModule).getHasTilesFromMultipleShows(), tileGroup, AspectRatioCardLayout.CalculateRatioBy.HEIGHT, themeColor)
                else -> tile
            }
            if (tileGroup.descriptors.isNotNullOrEmpty()) {
                list.add(DescriptorItem<Any>(tileItem, tileGroup.descriptors!!, tileGroup))
            } else {
                list.add(tileItem)
            }
        }

        // The view is not touched when nothing survives the limit, so it never receives an empty
        // batch.
        if (list.isNotNullOrEmpty()) {
            view.addTiles(list)
        }
    }

    /**
     * Trims the tiles so the adapter never holds more than tileLimit items. For example, with a
     * limit of 10 and 7 items already shown, a page of 5 becomes its first 3. At or over the
     * limit, nothing is returned. A null limit means no cap.
     */
    private fun limitTileSize(tiles: List<Any>) : List<Any> {
        return if (tileLimit != null) {
            when {
                view.adapterSize >= tileLimit -> listOf()
                (tileLimit - view.adapterSize) < tiles.size -> tiles.subList(0, tileLimit - view.adapterSize)
                else -> tiles
            }
        } else {
            tiles
        }
    }

    companion object {
        private const val TAG = "ModuleItemPresenter"
    }
}
