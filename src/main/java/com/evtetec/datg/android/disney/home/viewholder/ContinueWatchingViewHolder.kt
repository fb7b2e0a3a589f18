/*
 * Binds a horizontal continue-watching row. setupContent makes a fresh adapter, ends any earlier
 * ContinueWatchingPresenter and creates a new one for TileGroup modules, then sets up layout,
 * spacing and infinite scrolling. The presenter pushes tiles back through addTiles, which keeps
 * asking for pages while the row holds fewer tiles than the configured minimum.
 */
package com.evtetec.datg.android.disney.home.viewholder

import android.content.Context
import android.view.View
import androidx.core.view.ViewCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.RequestManager
import com.evtetec.datg.android.disney.common.adapter.MultipleTilesAdapter
import com.evtetec.datg.android.disney.common.ui.itemdecorations.DisneyTileItemSpaceDecoration
import com.evtetec.datg.android.disney.common.ui.itemdecorations.DisneyTileItemSpaceDirection
import com.evtetec.datg.android.disney.home.Home
import com.evtetec.datg.android.disney.ott.R
import com.evtetec.datg.android.starlord.common.ui.InfiniteScrollListener
import com.evtetec.datg.nebula.pluto.model.module.LayoutModule
import com.evtetec.datg.nebula.pluto.model.module.TileGroup
import java.util.Date

class ContinueWatchingViewHolder(
    itemView: View,
    private val context: Context,
    private val requestManager: RequestManager,
    private val presenter: Home.Presenter,
    private val pageType: MultipleTilesAdapter.PageType,
    private val isSingleShowPlaylist: Boolean,
    private val serverTime: Date? = null,
    private val themeColor: Int? = null
) : RecyclerView.ViewHolder(itemView), ContinueWatching.View {

    /**
     * The !! throws at construction if the item layout lacks this RecyclerView.
     */
    val continueWatchingContentView: RecyclerView = itemView.findViewById<RecyclerView>(R.id.continueWatchingContentView)!!
    private lateinit var playlistAdapter: MultipleTilesAdapter
    /**
     * One instance is kept so setupContent can remove it before adding it again, which avoids
     * stacking spacing on each rebind.
     */
    private var itemDecorator = DisneyTileItemSpaceDecoration(
        context.resources.getDimensionPixelSize(R.dimen.grid_spacing),
        DisneyTileItemSpaceDirection.LEFT
    )
    private var continueWatchingPresenter: ContinueWatching.Presenter? = null
    private var scrollListener: RecyclerView.OnScrollListener? = null

    /**
     * playlistAdapter is lateinit, so calling this before setupContent throws.
     */
    override fun getAdapterSize(): Int = playlistAdapter.itemCount

    fun setupContent(layoutModule: LayoutModule) {
        // The adapter must exist before the presenter is created, because initialize calls
        // addTiles at once and that writes into playlistAdapter.
        playlistAdapter = createAdapter()
        continueWatchingContentView.adapter = playlistAdapter
        // The previous module's presenter is ended, so its pages still loading don't reach this one.
        continueWatchingPresenter?.onDestroy()
        continueWatchingPresenter = null
        if (layoutModule is TileGroup) {
            createContinueWatchingPresenter(layoutModule)
        }
        val layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
        continueWatchingContentView.layoutManager = layoutManager
        // Turns off nested scrolling for this horizontal list.
        ViewCompat.setNestedScrollingEnabled(continueWatchingContentView, false)
        continueWatchingContentView.removeItemDecoration(itemDecorator)
        continueWatchingContentView.addItemDecoration(itemDecorator)

        // Each call replaces the previous listener; with TILES_FROM_END_TO_LOAD_MORE = 3, loading starts
        // when about three tiles remain unseen.
        scrollListener?.let { continueWatchingContentView.removeOnScrollListener(it) }
        continueWatchingContentView.addOnScrollListener(InfiniteScrollListener(TILES_FROM_END_TO_LOAD_MORE,
            onLoadMore = {
                continueWatchingPresenter?.requestNextTiles()
            }).also { scrollListener = it })
    }

    private fun createAdapter() = MultipleTilesAdapter(
        context,
        requestManager,
        mutableListOf<Any>(),
        presenter,
        pageType,
        isSingleShowPlaylist,
        false,
        serverTime,
        themeColor,
        null
    )

    private fun createContinueWatchingPresenter(playlist: TileGroup) {
        // The presenter is stored before initialize runs, so the requestNextTiles call that
        // addTiles may make already reaches it.
        ContinueWatchingPresenter(this, playlist, presenter.publishManager, presenter.content).also { continueWatchingPresenter = it }.initialize()
    }

    override fun addTiles(tiles: List<Any>) {
        tiles.forEach { tile -> playlistAdapter.addItem(tile) }
        // For example, with a minimum of 5 and 3 tiles added, another page is requested. This
        // repeats on each addTiles until the count reaches the minimum.
        if (playlistAdapter.itemCount < context.resources.getInteger(R.integer.continue_watching_minimum_tile_count)) {
            continueWatchingPresenter?.requestNextTiles()
        }
    }

    companion object {
        private const val TILES_FROM_END_TO_LOAD_MORE = 3
    }
}
