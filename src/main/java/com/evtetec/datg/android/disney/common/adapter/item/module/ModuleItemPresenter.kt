/*
 * Feeds one module's tile group into its view, first from the tiles the group already holds and
 * then page by page from the content manager. Both initialize and requestNextTiles pass each batch
 * through addDescriptorItem. That method caps the batch against tileLimit and the view's current
 * adapter size, wraps VideoTile entries in VideoTileData, and wraps every item in DescriptorItem
 * when the group has descriptors. It then hands any non-empty result to view.addTiles. The shared
 * itemCount sets the offset of the next page request, and page loads subscribe on subscribeOn,
 * deliver on observeOn, and are tracked in the base class's disposables.
 */
package com.evtetec.datg.android.disney.common.adapter.item.module

import com.evtetec.datg.android.disney.common.DescriptorItem
import com.evtetec.datg.android.disney.common.VideoTileData
import com.evtetec.datg.android.disney.common.presenters.BaseTilePresenter
import com.evtetec.datg.android.starlord.common.content.Content
import com.evtetec.datg.android.starlord.common.extensions.getPaginationSize
import com.evtetec.datg.android.disney.extensions.hasTilesFromMultipleShows
import com.evtetec.datg.android.starlord.common.extensions.isNotNullOrEmpty
import com.evtetec.datg.android.starlord.common.publish.Publish
import com.evtetec.datg.android.starlord.common.ui.AspectRatioCardLayout
import com.evtetec.datg.groot.Groot
import com.evtetec.datg.nebula.config.Guardians
import com.evtetec.datg.nebula.pluto.model.LayoutModuleType
import com.evtetec.datg.nebula.pluto.model.VideoTile
import com.evtetec.datg.nebula.pluto.model.module.TileGroup
import io.reactivex.Observable
import io.reactivex.Scheduler
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class ModuleItemPresenter(private val view: ModuleItem.View,
                          private val playlist: TileGroup,
                          publishManager: Publish.Manager,
                          private val contentManager: Content.Manager,
                          private val themeColor: Int,
                          private val tileLimit: Int? = null,
                          private val type: LayoutModuleType? = null,
                          subscribeOn: Scheduler = Schedulers.io(),
                          observeOn: Scheduler = AndroidSchedulers.mainThread()) :
        BaseTilePresenter(publishManager, subscribeOn = subscribeOn, observeOn = observeOn), ModuleItem.Presenter {

    companion object {
        private const val TAG = "ModuleItemPresenter"
    }

    /**
     * Grows by the full size of each received batch, before any trimming by tileLimit, so it
     * counts tiles fetched rather than tiles shown.
     */
    private var itemCount = 0

    private fun addDescriptorItem(group: TileGroup, list: List<Any>) {
        // The cap is applied to raw tiles before wrapping. A VideoTile counts as single-show when
        // the module is a HISTORY_LIST or when the group's tiles do not span multiple shows, and
        // any other tile passes through unchanged.
        list.limitTileSize()
                .map { tile ->
                    when (tile) {
                        is VideoTile -> VideoTileData(tile,
                                isSingleShowPlaylist = !(type != LayoutModuleType.HISTORY_LIST &&
                                        group.hasTilesFromMultipleShows),
                                tileGroup = group,
                                aspectRatioCalculationType = AspectRatioCardLayout.CalculateRatioBy.HEIGHT,
                                themeColor = themeColor)
                        else -> tile
                    }
                }
                .map {
                    // Every item, video or not, gets the group's descriptors attached when the
                    // group has any.
                    if (group.descriptors.isNotNullOrEmpty()) {
                        DescriptorItem(it, group.descriptors!!, group)
                    } else it
                }
                .apply {
                    // Empty results, such as when the adapter has already reached tileLimit, never
                    // reach the view.
                    if (isNotNullOrEmpty()) {
                        view.addTiles(this)
                    }
                }
    }

    // Trims the list so the adapter never holds more than tileLimit items
    private fun List<Any>.limitTileSize() =
            tileLimit?.let { limit ->
                if (view.getAdapterSize() >= limit) {
                    listOf()
                } else {
                    // With no tileLimit the list comes back unchanged. For example, with a limit
                    // of 10 and 7 items in the adapter the range is 3, so a batch of 5 keeps its
                    // first 3 and a batch of 2 passes whole.
                    val range = limit - view.getAdapterSize()

                    if (range < size) {
                        subList(0, range)
                    } else {
                        this
                    }
                }
            } ?: this

    override fun initialize() {
        // Must run before requestNextTiles, because otherwise itemCount is still 0 and the first
        // page would be loaded from the start again.
        if (playlist.tiles.isNotNullOrEmpty()) {
            playlist.tiles?.let { list ->
                itemCount += list.size
                addDescriptorItem(playlist, list)
            }
        }
    }

    override fun requestNextTiles() {
        // Without a resource no page can be loaded, so only an error is logged. Otherwise the page
        // starts at itemCount and its size comes from Guardians.getPaginationSize(), with null
        // tiles turned into an empty list.
        playlist.resource?.let { resource ->
            disposables.add(contentManager
                    .loadTileGroupPage(resource, itemCount, Guardians.getPaginationSize())
                    .flatMapObservable { tileGroup -> Observable.just(tileGroup.tiles.orEmpty()) }
                    .subscribeOn(subscribeOn)
                    .observeOn(observeOn)
                    .subscribe(
                            { tileSet ->
                                tileSet?.let { tiles ->
                                    itemCount += tiles.size
                                    // The count was already advanced for this page, so the next
                                    // request's offset follows it even if limitTileSize drops some
                                    // of these tiles.
                                    addDescriptorItem(playlist, tiles)
                                }
                            },
                            { error -> Groot.error(TAG, "Error requesting next tiles: $error") },
                            { Groot.debug(TAG, "requestNextTiles: Completed called") }))
        } ?: Groot.error(TAG, "Request tiles failed. No resource available")
    }
}
