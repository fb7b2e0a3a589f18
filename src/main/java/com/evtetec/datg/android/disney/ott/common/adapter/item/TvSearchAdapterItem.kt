/*
 * Binds a search result poster on TV, extending the shared poster item with a title label and a
 * click path. Binding requires a SearchViewHolder and runs the base poster binding first. It then
 * applies toggle focus states and overwrites the name for show and collection tiles. The label
 * constructor argument is forwarded to the base as videoStartSource.
 */
package com.evtetec.datg.android.disney.ott.common.adapter.item

import android.content.Context
import androidx.annotation.CallSuper
import androidx.annotation.LayoutRes
import androidx.recyclerview.widget.RecyclerView
import com.evtetec.datg.android.disney.common.adapter.item.PosterAdapterItem
import com.evtetec.datg.android.disney.common.adapter.viewholder.SearchViewHolder
import com.evtetec.datg.android.disney.common.presenters.Linking
import com.evtetec.datg.android.disney.common.canPerformClick
import com.evtetec.datg.android.disney.common.setToggleFocusStates
import com.evtetec.datg.android.disney.ott.R
import com.evtetec.datg.android.disney.sound.AudioEngine
import com.evtetec.datg.nebula.pluto.model.CollectionTile
import com.evtetec.datg.nebula.pluto.model.ShowTile
import com.evtetec.datg.nebula.pluto.model.Tile
import com.evtetec.datg.nebula.pluto.model.module.TileGroup
import io.reactivex.Scheduler
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

open class TvSearchAdapterItem(
    @LayoutRes override val layoutResource: Int = R.layout.item_search_poster_card,
    val context: Context,
    val presenter: Linking.Presenter,
    val tile: Tile,
    val tileGroup: TileGroup?,
    val subscribeOn: Scheduler = Schedulers.io(),
    val observeOn: Scheduler = AndroidSchedulers.mainThread(),
    label: String?
) : PosterAdapterItem(layoutResource, context, presenter, tile, tileGroup, subscribeOn, observeOn, videoStartSource = label) {

    @CallSuper
    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder) {
        if (viewHolder !is SearchViewHolder) {
            throw IllegalArgumentException("ViewHolder type must be SearchViewHolder")
        }

        // The base binding runs first, so the name and click listener set below replace whatever
        // it put on those views.
        super.onBindViewHolder(viewHolder)

        viewHolder.searchContainer.setToggleFocusStates()

        // The local copy lets the is-checks below smart cast tile; tiles that are neither shows
        // nor collections keep the name the base binding left.
        val tile = tile
        if (tile is ShowTile) {
            // formatTitle splits on single spaces and capitalizes only the first character of each
            // word, so "the lion  king" becomes "The Lion  King", keeping the doubled space and
            // leaving other letters unchanged.
            viewHolder.posterName.text = tile.show.title.formatTitle()
        } else if (tile is CollectionTile) {
            viewHolder.posterName.text = tile.collection.title.toUpperCase()
        }

        viewHolder.searchContainer.setOnClickListener { view ->
            AudioEngine.instance?.play(R.string.sound_select)
            // The select sound plays on every press, but navigateToLink runs only when
            // canPerformClick lets the click through.
            view.canPerformClick {
                navigateToLink(viewHolder)
            }
        }
    }


    /*
        Formats the title by capitalizing the first letter of each word in the title.
     */
    private fun String.formatTitle() =
        split(" ").joinToString(separator = " ") { titleText ->
            titleText.capitalize()
        }
}
