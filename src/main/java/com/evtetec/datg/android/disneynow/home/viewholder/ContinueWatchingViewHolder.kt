/*
 * Shows a continue-watching module as a horizontal row of tiles and loads more tiles as they are
 * needed. `setupContent` runs on each bind. It builds a new adapter and ends any previous
 * presenter. For a `TileGroup` it creates a `ContinueWatchingPresenter` that calls back into
 * `addTiles`. It then sets the layout, the spacing decoration and an infinite-scroll listener.
 * More pages are requested in two ways: from `addTiles` while the row holds fewer tiles than a
 * minimum set in resources, and from the scroll listener near the end of the row.
 */
package com.evtetec.datg.android.disneynow.home.viewholder

import android.content.Context
import androidx.core.view.ViewCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import android.view.View
import com.bumptech.glide.RequestManager
import com.evtetec.datg.android.disneynow.R
import com.evtetec.datg.android.disneynow.allpage.MultipleTilesAdapter
import com.evtetec.datg.android.disneynow.common.ui.itemdecorations.DisneyTileItemSpaceDecoration
import com.evtetec.datg.android.disneynow.common.ui.itemdecorations.DisneyTileItemSpaceDirection
import com.evtetec.datg.android.disneynow.home.Home
import com.evtetec.datg.android.starlord.common.ui.InfiniteScrollListener
import com.evtetec.datg.nebula.pluto.model.module.LayoutModule
import com.evtetec.datg.nebula.pluto.model.module.TileGroup
import java.util.ArrayList
import java.util.Date

class ContinueWatchingViewHolder(itemView: View,
                                 private val context: Context,
                                 private val requestManager: RequestManager,
                                 private val presenter: Home.Presenter,
                                 private val pageType: MultipleTilesAdapter.PageType,
                                 private val isSingleShowPlaylist: Boolean,
                                 private val serverTime: Date? = null,
                                 private val themeColor: Int? = null): RecyclerView.ViewHolder(itemView), ContinueWatching.View  {

    val continueWatchingContentView: RecyclerView = itemView.findViewById(R.id.continueWatchingContentView) as RecyclerView
    private val itemDecorator = DisneyTileItemSpaceDecoration(context.resources.getDimensionPixelSize(R.dimen.grid_spacing), DisneyTileItemSpaceDirection.LEFT)
    /**
     * Stays null when the module is not a `TileGroup`; the row then never loads more tiles.
     */
    private var continueWatchingPresenter: ContinueWatching.Presenter? = null
    private var scrollListener: InfiniteScrollListener? = null
    /**
     * Set only in `setupContent`. Calling `addTiles` or `getAdapterSize` before that throws.
     */
    private lateinit var playlistAdapter: MultipleTilesAdapter

    override fun addTiles(tiles: List<Any>) {
        tiles.forEach { playlistAdapter.addItem(it) }
        // Keeps asking for pages until the row reaches the minimum. For example, with a minimum of
        // 6 and a 4-tile page, 4 < 6, so the next page is requested. An empty page ends the chain,
        // so the loop stops when the server runs out of tiles.
        if (tiles.isNotEmpty() && getAdapterSize() < context.resources.getInteger(R.integer.continue_watching_minimum_tile_count)) {
            continueWatchingPresenter?.requestNextTiles()
        }
    }

    override fun getAdapterSize() = playlistAdapter.itemCount

    fun setupContent(layoutModule: LayoutModule) {
        // A new adapter on each bind, so tiles from the module this holder showed before are not
        // carried over.
        playlistAdapter = createAdapter()
        continueWatchingContentView.adapter = playlistAdapter
        // The previous module's presenter is ended, so its pages still loading don't reach this one.
        continueWatchingPresenter?.onDestroy()
        continueWatchingPresenter = null

        if (layoutModule is TileGroup) {
            // Must come after the adapter is assigned, because `initialize` calls `addTiles` at
            // once and that needs `playlistAdapter`.
            createContinueWatchingPresenter(layoutModule)
        }

        continueWatchingContentView.layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
        ViewCompat.setNestedScrollingEnabled(continueWatchingContentView, false)

        continueWatchingContentView.run {
            // Removing before adding keeps exactly one copy of the decoration when the holder is
            // bound again.
            removeItemDecoration(itemDecorator)
            addItemDecoration(itemDecorator)
        }

        // Adds a listener to detect when we need to call next tile in adapter
        scrollListener?.let { continueWatchingContentView.removeOnScrollListener(it) }
        // The old listener was removed above, so a reused holder does not stack listeners that
        // would each request pages.
        val listener = InfiniteScrollListener(
                TILES_FROM_END_TO_LOAD_MORE,
                onLoadMore = {
                    continueWatchingPresenter?.requestNextTiles()
                })
        scrollListener = listener
        continueWatchingContentView.addOnScrollListener(listener)
    }

    private fun createAdapter(): MultipleTilesAdapter {
        return MultipleTilesAdapter(context,
                requestManager,
                ArrayList(),
                presenter,
                pageType,
                isSingleShowPlaylist,
                false,
                serverTime,
                themeColor)
    }

    private fun createContinueWatchingPresenter(tileGroup: TileGroup) {
        // Passes this holder as the view, so loaded pages come back through `addTiles`.
        continueWatchingPresenter = ContinueWatchingPresenter(this, tileGroup, presenter.publishManager, presenter.getContent())
        continueWatchingPresenter?.initialize()
    }

    // Listener for whenever the user is x items from the end. At this point, we need to call next tiles
    companion object {
        /**
         * Loading starts once the user is within three tiles of the row's end.
         */
        private const val TILES_FROM_END_TO_LOAD_MORE = 3
    }
}
