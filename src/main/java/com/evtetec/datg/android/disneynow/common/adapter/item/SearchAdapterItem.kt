/*
 * Search result card built on PosterAdapterItem. After the parent binds, it writes the uppercased
 * title of the show, game or collection behind the tile into posterName, so search results show
 * the name under the poster.
 */
package com.evtetec.datg.android.disneynow.common.adapter.item

import android.content.Context
import androidx.annotation.LayoutRes
import androidx.recyclerview.widget.RecyclerView

import com.evtetec.datg.android.disney.common.adapter.item.PosterAdapterItem
import com.evtetec.datg.android.disney.common.presenters.Linking
import com.evtetec.datg.android.disneynow.R
import com.evtetec.datg.android.disneynow.common.adapter.viewholder.SearchViewHolder
import com.evtetec.datg.nebula.pluto.model.CollectionTile
import com.evtetec.datg.nebula.pluto.model.GameTile
import com.evtetec.datg.nebula.pluto.model.ShowTile
import com.evtetec.datg.nebula.pluto.model.Tile
import com.evtetec.datg.nebula.pluto.model.module.TileGroup

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import io.reactivex.Scheduler

/**
 * Used for displaying the title underneath content item tile in search results
 */
open class SearchAdapterItem(
        @LayoutRes override val layoutResource: Int = R.layout.item_search_poster_card,
        val context: Context,
        val presenter: Linking.Presenter,
        val tile: Tile,
        val tileGroup: TileGroup?,
        val videoStartSource: String?,
        val subscribeOn: Scheduler = Schedulers.io(),
        val observeOn: Scheduler = AndroidSchedulers.mainThread()
) : PosterAdapterItem(layoutResource, context, presenter, tile, tileGroup, subscribeOn, observeOn, videoStartSource = videoStartSource) {

    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder) {
        // Any other holder type is rejected with IllegalArgumentException, because posterName is
        // only reachable through SearchViewHolder.
        if (viewHolder !is SearchViewHolder) {
            throw IllegalArgumentException("ViewHolder type must be SearchViewHolder")
        }

        // The parent binds first, and the title is written after it.
        super.onBindViewHolder(viewHolder)

        // Tile subtypes other than these three leave posterName as the parent bound it.
        when (tile) {
            is ShowTile -> {
                // toUpperCase uses the default locale, so the result can differ between locales.
                viewHolder.posterName.text = tile.show.title.toUpperCase()
            }
            is GameTile -> {
                viewHolder.posterName.text = tile.game.title.toUpperCase()
            }
            is CollectionTile -> {
                viewHolder.posterName.text = tile.collection.title.toUpperCase()
            }
        }
    }
}
