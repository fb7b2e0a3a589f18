/*
 * Turns search result tiles into adapter items and supplies the view holder builders for their
 * card layouts. createAdapterItem picks a layout by tile subtype: shows and collections become
 * SearchAdapterItem, and games become SearchGameAdapterItem, which also gets the permissions
 * presenter, the game prompt presenter and the build number. getViewHolderFactory is keyed by the
 * same three layout ids, so every layout an item carries has a builder. Each builder wraps the
 * inflated view in a SearchViewHolder, which is the holder type the search items require when
 * binding.
 */
package com.evtetec.datg.android.disneynow.common.adapter

import android.content.Context
import android.view.ViewGroup

import androidx.annotation.LayoutRes
import androidx.recyclerview.widget.RecyclerView

import com.evtetec.datg.android.disney.common.presenters.Linking
import com.evtetec.datg.android.disneynow.R
import com.evtetec.datg.android.disneynow.common.adapter.item.SearchAdapterItem
import com.evtetec.datg.android.disneynow.common.adapter.item.SearchGameAdapterItem
import com.evtetec.datg.android.disneynow.common.adapter.viewholder.SearchViewHolder
import com.evtetec.datg.android.disneynow.game.prompt.GamePrompt
import com.evtetec.datg.android.starlord.common.adapter.AdapterItem
import com.evtetec.datg.android.starlord.permissions.Permissions
import com.evtetec.datg.nebula.pluto.model.CollectionTile
import com.evtetec.datg.nebula.pluto.model.GameTile
import com.evtetec.datg.nebula.pluto.model.ShowTile
import com.evtetec.datg.nebula.pluto.model.Tile
import com.evtetec.dtci.adnroid.dnow.core.extensions.inflate

/**
 * Holds the shared dependencies handed to each item it creates; only game items receive
 * permissionsPresenter, gamePromptPresenter and appBuildNumber.
 */
class SearchAdapterItemFactory(
    private val context: Context,
    private val presenter: Linking.Presenter,
    private val permissionsPresenter: Permissions.Presenter,
    private val gamePromptPresenter: GamePrompt.Presenter,
    private val appBuildNumber: String
) : AdapterItem.Factory {

    /**
     * Helper function to create a AdapterItem.
     * @param layoutRes the item's view layout resource.
     * @param item the item's data model objects.
     * @return a new instance of AdapterItem.
     */
    private fun createSearchAdapterItem(
        @LayoutRes layoutRes: Int,
        item: Tile,
        videoStartSource: String?,
    ) =
        SearchAdapterItem(
            layoutRes,
            context,
            presenter,
            item,
            null,
            videoStartSource
        )

    /**
     * Game items get no video start source, and like poster items they are built with a null tile
     * group.
     */
    private fun createSearchGameAdapterItem(
        @LayoutRes layoutRes: Int,
        item: Tile,
    ) =
        SearchGameAdapterItem(
            layoutRes,
            context,
            presenter,
            permissionsPresenter,
            gamePromptPresenter,
            item,
            null,
            appBuildNumber = appBuildNumber
        )

    /**
     * Returns null for anything that is not a ShowTile, CollectionTile or GameTile, so callers
     * must expect some inputs to produce no row.
     */
    override fun createAdapterItem(item: Any, videoStartSource: String?): AdapterItem? {
        return when (item) {
            is ShowTile -> createSearchAdapterItem(R.layout.item_search_poster_card, item, videoStartSource)
            is CollectionTile -> createSearchAdapterItem(R.layout.item_search_collection_card, item, videoStartSource)
            is GameTile -> createSearchGameAdapterItem(R.layout.item_search_game_card, item)
            else -> null
        }
    }

    /**
     * A new map is built on every call. Each builder inflates the layoutResId it is given rather
     * than its own key, so a caller must pass the same id it looked up.
     */
    override fun getViewHolderFactory(): MutableMap<Int, (container: ViewGroup, layoutRes: Int) -> RecyclerView.ViewHolder> =
        mutableMapOf(
            R.layout.item_search_poster_card to { viewGroup: ViewGroup, layoutResId: Int ->
                SearchViewHolder(
                    viewGroup.inflate(layoutResId)
                )
            },
            R.layout.item_search_collection_card to { viewGroup: ViewGroup, layoutResId: Int ->
                SearchViewHolder(
                    viewGroup.inflate(layoutResId)
                )
            },
            R.layout.item_search_game_card to { viewGroup: ViewGroup, layoutResId: Int ->
                SearchViewHolder(
                    viewGroup.inflate(layoutResId)
                )
            }
        )
}
