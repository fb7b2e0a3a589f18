/*
 * Turns search results into adapter items. Show tiles get a poster card, collection tiles get a
 * collection card, and anything else returns null. Every item shares the context and presenter
 * from the constructor. Both layouts resolve to SearchViewHolder through the view holder map.
 */
package com.evtetec.datg.android.disney.ott.common.adapter

import android.content.Context
import android.view.ViewGroup

import androidx.annotation.LayoutRes
import androidx.recyclerview.widget.RecyclerView

import com.evtetec.datg.android.disney.common.adapter.viewholder.SearchViewHolder
import com.evtetec.datg.android.disney.common.presenters.Linking
import com.evtetec.datg.android.disney.ott.R
import com.evtetec.datg.android.disney.ott.common.adapter.item.TvSearchAdapterItem
import com.evtetec.datg.android.starlord.common.adapter.AdapterItem
import com.evtetec.datg.android.starlord.common.extensions.inflate
import com.evtetec.datg.nebula.pluto.model.CollectionTile
import com.evtetec.datg.nebula.pluto.model.ShowTile
import com.evtetec.datg.nebula.pluto.model.Tile

class TvSearchAdapterItemFactory(
    private val context: Context,
    private val presenter: Linking.Presenter
) : AdapterItem.Factory {

    /**
     * Shared builder for both tile types, so they differ only in the layout id.
     */
    private fun createSearchAdapterItem(
        @LayoutRes layoutRes: Int,
        tile: Tile,
        videoStartSource: String?
    ): TvSearchAdapterItem {
        // The fifth argument is always null here, and the start source is passed through
        // unchanged, including null.
        return TvSearchAdapterItem(
            layoutRes,
            context,
            presenter,
            tile,
            null,
            label = videoStartSource
        )
    }

    /**
     * The ShowTile check runs before the CollectionTile check. A value of any other type,
     * including a plain Tile, yields null.
     */
    override fun createAdapterItem(item: Any, videoStartSource: String?): AdapterItem? {
        return when (item) {
            is ShowTile ->
                createSearchAdapterItem(R.layout.item_search_poster_card, item, videoStartSource)
            is CollectionTile ->
                createSearchAdapterItem(R.layout.item_search_collection_card, item, videoStartSource)
            else -> null
        }
    }

    /**
     * A new map is built on each call. Its keys must match the two layout ids chosen in
     * createAdapterItem, or those items get no holder.
     */
    override fun getViewHolderFactory(): MutableMap<Int, (parent: ViewGroup, layout: Int) -> RecyclerView.ViewHolder> =
        mutableMapOf(
            R.layout.item_search_poster_card to { parent, layout -> SearchViewHolder(parent.inflate(layout)) },
            R.layout.item_search_collection_card to { parent, layout -> SearchViewHolder(parent.inflate(layout)) }
        )
}
