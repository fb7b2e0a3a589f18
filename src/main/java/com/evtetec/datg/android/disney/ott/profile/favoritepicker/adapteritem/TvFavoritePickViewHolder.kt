/*
 * Adds to the base favorite-pick holder a border view that the TV tile item styles and focuses.
 */
package com.evtetec.datg.android.disney.ott.profile.favoritepicker.adapteritem

import android.view.View

import com.evtetec.datg.android.disney.common.adapter.viewholder.FavoritePickViewHolder
import com.evtetec.datg.android.disney.ott.R
import com.evtetec.datg.android.starlord.common.ui.AspectRatioRelativeLayout

class TvFavoritePickViewHolder(itemView: View) : FavoritePickViewHolder(itemView) {
    /**
     * Looked up once; a layout missing this id fails construction with a null-check exception.
     */
    val borderCard : AspectRatioRelativeLayout = itemView.findViewById(R.id.favoritePickerBorderView)
}
