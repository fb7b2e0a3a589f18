/*
 * Fills a ModuleViewHolder with a horizontal row of tiles that loads more tiles as needed. Each
 * bind builds a fresh ItemAdapter. If the module's layout is a TileGroup, the bind also creates a
 * ModuleItemPresenter with this item as its ModuleItem.View. addTiles, the view side of that
 * pairing, turns incoming tiles into adapter items and asks the presenter for more tiles. It asks
 * while the row is below a configured minimum, and a scroll listener asks again near the end of
 * the row. The adapter and presenter fields are replaced on every bind, so addTiles before the
 * first bind adds nothing.
 */
package com.evtetec.datg.android.disneynow.common.adapter.item

import android.content.Context
import androidx.core.view.ViewCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.evtetec.datg.android.disneynow.R
import com.evtetec.datg.android.disneynow.common.adapter.ModuleData
import com.evtetec.datg.android.disneynow.common.adapter.item.module.ModuleItem
import com.evtetec.datg.android.disneynow.common.adapter.item.module.ModuleItemPresenter
import com.evtetec.datg.android.disneynow.common.adapter.viewholder.ModuleViewHolder
import com.evtetec.datg.android.disneynow.common.playlist.BasePlaylist
import com.evtetec.datg.android.disneynow.common.ui.itemdecorations.DisneyTileItemSpaceDecoration
import com.evtetec.datg.android.disneynow.common.ui.itemdecorations.DisneyTileItemSpaceDirection
import com.evtetec.datg.android.starlord.common.adapter.AdapterItem
import com.evtetec.datg.android.starlord.common.adapter.ItemAdapter
import com.evtetec.datg.android.starlord.common.content.Content
import com.evtetec.datg.android.starlord.common.ui.InfiniteScrollListener
import com.evtetec.datg.nebula.pluto.model.module.LayoutModule
import com.evtetec.datg.nebula.pluto.model.module.TileGroup

class ModuleAdapterItem constructor(
        override val layoutResource: Int = R.layout.view_continue_watching,
        private val context: Context,
        private val presenter: BasePlaylist.Presenter,
        private val moduleData: ModuleData,
        private val factory: AdapterItem.Factory,
        private val contentManager: Content.Manager) : ModuleItem.View, AdapterItem {

    private var modulePresenter: ModuleItem.Presenter? = null
    private var playlistAdapter: ItemAdapter? = null
    /**
     * Created once per item and reused across binds; the holder's hasItemDecoration flag decides
     * whether it is actually attached.
     */
    private var itemDecorator = DisneyTileItemSpaceDecoration(context.resources.getDimensionPixelSize(R.dimen.grid_spacing), DisneyTileItemSpaceDirection.LEFT)

    /* Public Functions */
    override fun addTiles(tiles: List<Any>) {
        // Tiles the factory maps to null are dropped, and with no adapter yet (no bind so far)
        // nothing is added.
        tiles
                .mapNotNull { factory.createAdapterItem(it) }
                .forEach { playlistAdapter?.addItem(it) }

        // keep requesting tiles until the minimum tile count is reached
        val continueWatchingMinTileCount = context.resources.getInteger(R.integer.continue_watching_minimum_tile_count)
        // The elvis binds tighter than the comparison, so a missing adapter counts as 0 items; the
        // null check skips the request in that case. Example: with a minimum of 6 and 4 items
        // after adding, the next tiles are requested, and this repeats on each later addTiles
        // until 6 is reached.
        if (playlistAdapter != null && playlistAdapter?.itemCount ?: 0 < continueWatchingMinTileCount) {
            modulePresenter?.requestNextTiles()
        }
    }

    override fun getAdapterSize(): Int {
        // Returns 0 until a bind has created the adapter.
        return playlistAdapter?.itemCount ?: 0
    }

    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder) {
        // A holder of any other type makes binding fail immediately rather than touching missing
        // views.
        if (viewHolder !is ModuleViewHolder) throw IllegalArgumentException("ViewHolder type must be ModuleViewHolder")
        setupContent(moduleData.layoutModule, moduleData.themeColor, moduleData.tileLimit, viewHolder)
    }

    /* Private Functions */
    private fun setupContent(layoutModule: LayoutModule, themeColor: Int, tileLimit: Int?, viewHolder: ModuleViewHolder) {
        // Each bind discards the previous adapter and its tiles; the row only refills through the
        // presenter created below.
        playlistAdapter = ItemAdapter(viewHolderFactory = factory.getViewHolderFactory())
        playlistAdapter = ItemAdapter(viewHolderFactory = factory.getViewHolderFactory())
        viewHolder.moduleContentView.adapter = playlistAdapter

        // Only TileGroup layouts get a presenter here, so other layouts leave the new adapter
        // empty.
        if (layoutModule is TileGroup) connectModule(layoutModule, themeColor, tileLimit)

        viewHolder.moduleContentView.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        // Disabling nested scrolling keeps the horizontal row from dispatching nested scroll
        // events to its parents.
        ViewCompat.setNestedScrollingEnabled(viewHolder.moduleContentView, false)

        // A recycled holder keeps decorations from earlier binds, so without this flag the spacing
        // would be added again on every bind.
        if (!viewHolder.hasItemDecoration) {
            viewHolder.moduleContentView.addItemDecoration(itemDecorator)
            viewHolder.hasItemDecoration = true
        }

        // Listeners from earlier binds are cleared before a new one is added, so a recycled holder
        // triggers loadMore once per scroll.
        viewHolder.moduleContentView.clearOnScrollListeners()
        viewHolder.moduleContentView.addOnScrollListener(InfiniteScrollListener(TILES_FROM_END_TO_LOAD_MORE, onLoadMore = {
            modulePresenter?.requestNextTiles()
        }))
    }

    private fun connectModule(tileGroup: TileGroup, themeColor: Int, tileLimit: Int?) {
        // The presenter receives this item as its view, the playlist presenter's publish manager,
        // the content manager, the theme color and a tile limit that may be null; it is
        // initialized right after construction.
        modulePresenter = ModuleItemPresenter(this, tileGroup, presenter.publishManager, contentManager, themeColor, tileLimit)
        modulePresenter?.initialize()
    }

    companion object {
        /**
         * Threshold passed to InfiniteScrollListener for deciding when onLoadMore fires.
         */
        private const val TILES_FROM_END_TO_LOAD_MORE = 3
    }
}
