/*
 * Supplies the TV version of a favorite-pick tile item, and it expects a TvFavoritePickViewHolder.
 * On bind it gives the holder's border card a focus-scale animator and a click listener, then
 * hands off to the base class. A click runs changeState. It checks whether the tile's show id is
 * in the shared favoriteList, applies that state, and moves focus to the border card or the inner
 * card. setFavoriteState raises one card's elevation and flattens the other. It also swaps the
 * border background between a rounded frame and transparent.
 */
package com.evtetec.datg.android.disney.ott.profile.favoritepicker.adapteritem

import android.animation.AnimatorInflater
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.View

import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.RecyclerView

import com.evtetec.datg.android.disney.common.adapter.item.FavoritePickAdapterItem
import com.evtetec.datg.android.disney.common.adapter.viewholder.FavoritePickViewHolder
import com.evtetec.datg.android.disney.favoritepicker.FavoritePicker
import com.evtetec.datg.android.disney.ott.R
import com.evtetec.datg.android.starlord.common.ObservableList
import com.evtetec.datg.android.starlord.common.extensions.getDrawableCompat
import com.evtetec.datg.nebula.pluto.model.ShowTile

import io.reactivex.Observable

class TvFavoritePickAdapterItem(
        layoutResource: Int,
        context: Context,
        favoriteList: ObservableList<String>,
        resetFavorites: Observable<Unit>,
        showTile: ShowTile,
        presenter: FavoritePicker.Tile.Presenter
) : FavoritePickAdapterItem(layoutResource, context, favoriteList, resetFavorites, showTile, presenter) {

    override val layoutResource: Int = layoutResource

    private val favoriteList: ObservableList<String> = favoriteList
    private val showTile = showTile

    /**
     * Takes the elevation from a dimension resource. A CardView also keeps its own cardElevation,
     * so for one both values are set.
     */
    private fun toggleFocus(isFocused: Boolean, v: View) {
        val id = if (isFocused) {
            R.dimen.card_elevation
        } else {
            R.dimen.favorite_pick_card_no_elevation
        }

        val elevation = v.resources.getDimension(id)
        v.elevation = elevation

        if (v is CardView) {
            v.cardElevation = elevation
        }
    }

    override fun changeState(viewHolder: FavoritePickViewHolder) {
        super.changeState(viewHolder)
        (viewHolder as? TvFavoritePickViewHolder)?.let {
            // If the show or its id is null, only the base changeState runs and focus stays where
            // it is.
            showTile.show?.id?.let { id ->
                val isFavored = favoriteList.list.contains(id)
                setFavoriteState(isFavored, viewHolder)

                // Focus follows the new state: a favored tile focuses its border card, an
                // unfavored one its inner card.
                if (isFavored) {
                    it.borderCard.requestFocus()
                } else {
                    viewHolder.cardView.requestFocus()
                }
            }
        }
    }

    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder) {
        val tvViewHolder = viewHolder as? TvFavoritePickViewHolder
                ?: throw IllegalArgumentException("ViewHolder type must be TvFavoritePickViewHolder")
        tvViewHolder.borderCard.setOnClickListener {
            // The cast cannot fail, because the holder was already checked as a
            // TvFavoritePickViewHolder, which extends FavoritePickViewHolder.
            changeState(viewHolder as FavoritePickViewHolder)
        }
        tvViewHolder.borderCard.apply {
            stateListAnimator = AnimatorInflater.loadStateListAnimator(viewHolder.itemView.context, R.animator.scale_focus)
        }

        super.onBindViewHolder(viewHolder)
    }

    override fun setFavoriteState(isFavored: Boolean, viewHolder: FavoritePickViewHolder) {
        super.setFavoriteState(isFavored, viewHolder)
        (viewHolder as? TvFavoritePickViewHolder)?.let {
            // Exactly one card is raised. For example, isFavored true gives borderCard
            // card_elevation and cardView no elevation, and false gives the reverse.
            toggleFocus(isFavored, it.borderCard)
            toggleFocus(!isFavored, viewHolder.cardView)

            if (isFavored) {
                it.borderCard.background = viewHolder.itemView.context.getDrawableCompat(R.drawable.button_rounded_frame)
            } else {
                it.borderCard.background = ColorDrawable(Color.TRANSPARENT)
            }
        }
    }
}
