package com.evtetec.datg.android.disney.common.adapter.item

import android.content.Context
import androidx.core.view.ViewCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.evtetec.datg.android.disney.common.ModuleData
import com.evtetec.datg.android.disney.common.adapter.item.module.ModuleItem
import com.evtetec.datg.android.disney.common.adapter.item.module.ModuleItemPresenter
import com.evtetec.datg.android.disney.common.adapter.viewholder.ModuleViewHolder
import com.evtetec.datg.android.disney.common.presenters.BasePlaylist
import com.evtetec.datg.android.disney.common.ui.itemdecorations.DisneyTileItemSpaceDecoration
import com.evtetec.datg.android.disney.common.ui.itemdecorations.DisneyTileItemSpaceDirection
import com.evtetec.datg.android.disney.ott.R
import com.evtetec.datg.android.starlord.common.adapter.AdapterItem
import com.evtetec.datg.android.starlord.common.adapter.ItemAdapter
import com.evtetec.datg.android.starlord.common.content.Content
import com.evtetec.datg.android.starlord.common.ui.InfiniteScrollListener
import com.evtetec.datg.nebula.pluto.model.module.LayoutModule
import com.evtetec.datg.nebula.pluto.model.module.TileGroup

/**
 * Represents a module, or row, within the main page.  This AdapterItem
 * holds a list of items within a row of the home screen.
 *
 * @see ItemAdapter
 */
class ModuleAdapterItem(override val layoutResource: Int = R.layout.view_continue_watching, private val context: Context, private val presenter: BasePlaylist.Presenter, private val moduleData: ModuleData, private val factory: AdapterItem.Factory, private val contentManager: Content.Manager) : AdapterItem, ModuleItem.View {


    companion object {
        /**
         * Load the next page once the visible position comes within three tiles of the end of the
         * row.
         */
        private const val TILES_FROM_END_TO_LOAD_MORE = 3
    }

    /**
     * Recreated on every bind, so tiles from a previous bind are never carried into the new
     * adapter.
     */
    private var playlistAdapter: ItemAdapter? = null

    private var modulePresenter: ModuleItem.Presenter? = null

    private var itemDecorator: DisneyTileItemSpaceDecoration =
            DisneyTileItemSpaceDecoration(context.resources.getDimensionPixelSize(R.dimen.grid_spacing), DisneyTileItemSpaceDirection.LEFT)

    /**
     * Create a new presenter to manage this Adapter
     * [TileGroup]
     */
    private fun createModulePresenter(group: TileGroup, themeColor: Int, tileLimit: Int?) {
        // The presenter is initialized at construction; the row view must be able to receive
        // addTiles from then on.
        modulePresenter = ModuleItemPresenter(this, group, presenter.publishManager, contentManager, themeColor, tileLimit, moduleData.layoutModule.type).apply { initialize() }
    }

    /**
     * Set up the nested [RecyclerView]
     * @see [ItemAdapter]
     */
    private fun setupContent(module: LayoutModule?, themeColor: Int, tileLimit: Int?, holder: ModuleViewHolder) {
        // The adapter is attached before the presenter exists, so tiles delivered during
        // initialize() have somewhere to go.
        playlistAdapter = ItemAdapter(viewHolderFactory = factory.getViewHolderFactory())
        holder.moduleContentView.adapter = playlistAdapter

        // Other module types get no presenter, so the row stays empty and load-more requests do
        // nothing.
        if (module is TileGroup) {
            createModulePresenter(module, themeColor, tileLimit)
        }

        // load the module's tile contents as often as is necessary to OBTAIN a larger dataset, set up the infinite scroll (paginate)
        holder.moduleContentView.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        ViewCompat.setNestedScrollingEnabled(holder.moduleContentView, false)
        // The holder is recycled across modules; the flag keeps the spacing decoration from being
        // added twice, which would double the gap.
        if(!holder.hasItemDecoration){
            holder.moduleContentView.addItemDecoration(itemDecorator)
            holder.hasItemDecoration = true
        }
        // The reused view keeps a single scroll listener across binds; it requests tiles
        // from whichever presenter is current.
        holder.moduleContentView.clearOnScrollListeners()
        holder.moduleContentView.addOnScrollListener(InfiniteScrollListener(TILES_FROM_END_TO_LOAD_MORE, onLoadMore = { modulePresenter?.requestNextTiles() }))
    }

    /**
     * Adds Tiles to our [ItemAdapter]
     */
    override fun addTiles(tiles: List<Any>) {
        tiles.forEach { httpTile ->
            val item = factory.createAdapterItem(httpTile)
            // Items the factory cannot map come back null and are dropped; addUniqueItem skips
            // tiles already present.
            item?.let { playlistAdapter?.addUniqueItem(it) }
        }

        playlistAdapter?.run {
            // Keep paging until the row holds at least the configured minimum, so a short first
            // page does not leave a sparse row.
            if (this.itemCount < context.resources.getInteger(R.integer.continue_watching_minimum_tile_count)) {
                modulePresenter?.requestNextTiles()
            }
        }

    }

    /**
     * Binds the module's content to the view holder
     */
    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder) {
        // This item only knows how to bind the module layout's holder; any other type is a wiring
        // error.
        if (viewHolder !is ModuleViewHolder) {
            throw IllegalArgumentException("ViewHolder type must be ModuleViewHolder")
        }

        setupContent(moduleData.layoutModule, moduleData.themeColor, moduleData.tileLimit, viewHolder)
    }

    /**
     * Gets adapter size
     */
    override fun getAdapterSize(): Int {
        // Zero until the first bind creates the adapter.
        return playlistAdapter?.itemCount ?: 0
    }

    /**
     * Only stored; it takes effect on the next bind, which passes the stored color to the
     * presenter.
     */
    override fun updateThemeColor(themeColor: Int) {
        moduleData.themeColor = themeColor
    }
}
