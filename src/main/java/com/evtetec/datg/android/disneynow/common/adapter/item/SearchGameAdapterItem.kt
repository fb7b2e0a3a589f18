/*
 * Binds a game tile into a search-result card. The constructor arguments go to GameAdapterItem,
 * which does the common binding, and then this item writes the upper-cased game title into the
 * search holder's name label. The RecyclerView must create a SearchViewHolder for this item,
 * because any other holder type is rejected before anything is bound.
 */
package com.evtetec.datg.android.disneynow.common.adapter.item

import android.content.Context
import androidx.annotation.LayoutRes
import androidx.recyclerview.widget.RecyclerView
import com.evtetec.datg.android.disney.common.adapter.item.GameAdapterItem
import com.evtetec.datg.android.disney.common.presenters.Linking
import com.evtetec.datg.android.disneynow.R
import com.evtetec.datg.android.disneynow.common.adapter.viewholder.SearchViewHolder
import com.evtetec.datg.android.disneynow.game.prompt.GamePrompt
import com.evtetec.datg.android.starlord.permissions.Permissions
import com.evtetec.datg.nebula.pluto.model.GameTile
import com.evtetec.datg.nebula.pluto.model.Tile
import com.evtetec.datg.nebula.pluto.model.module.TileGroup
import io.reactivex.Scheduler
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class SearchGameAdapterItem(@LayoutRes override val layoutResource: Int = R.layout.item_game_card,
                            context: Context,
                            presenter: Linking.Presenter,
                            permissionsPresenter: Permissions.Presenter,
                            gamePromptPresenter: GamePrompt.Presenter,
                            private val tile: Tile,
                            group: TileGroup?,
                            subscribeOn: Scheduler = Schedulers.io(),
                            observeOn: Scheduler = AndroidSchedulers.mainThread(),
                            appBuildNumber: String) :
        GameAdapterItem(layoutResource, context, presenter, permissionsPresenter, tile, group, subscribeOn, observeOn) {

    companion object {
        private val TAG = SearchGameAdapterItem::class.java.simpleName
    }

    /**
     * The holder type is checked before the superclass binding runs. A mismatched holder therefore
     * fails at once with an exception and is never left half filled.
     */
    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder) {
        if (viewHolder is SearchViewHolder) {
            super.onBindViewHolder(viewHolder)
            // Only a GameTile has a game title. For any other Tile subtype this method leaves the
            // name label untouched, so it keeps whatever text it already held.
            if (tile is GameTile) {
                // toUpperCase uses the device's default locale, so a title such as "Puzzle Run" is
                // shown as "PUZZLE RUN".
                viewHolder.posterName.text = tile.game.title.toUpperCase()
            }
        } else {
            throw IllegalArgumentException("ViewHolder type must be SearchGameAdapterItem")
        }
    }
}
