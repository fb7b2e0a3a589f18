/*
 * Keeps references to a favorite picker card's layout, thumbnail, fallback title and heart
 * animation view, resolved once from the item view when the holder is built.
 */
package com.evtetec.datg.android.disneynow.common.adapter.viewholder

import androidx.recyclerview.widget.RecyclerView
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.evtetec.datg.android.disneynow.R
import com.evtetec.datg.android.disneynow.common.ui.FavoriteAnimationView
import com.evtetec.datg.android.starlord.common.ui.AspectRatioCardLayout

class FavoritePickViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    val cardView: AspectRatioCardLayout = itemView.findViewById(R.id.favoritePickerCardView)
    /**
     * The thumbnail and title ids come from the watchdc R class, not this module's R, so the
     * inflated layout must contain those ids.
     */
    val thumbnailImageView: ImageView =  itemView.findViewById(com.evtetec.datg.videoplatforms.android.watchdc.R.id.allpageImageView)
    val titleTextView: TextView = itemView.findViewById(com.evtetec.datg.videoplatforms.android.watchdc.R.id.allpageFallbackTextView)
    val favoriteIcon: FavoriteAnimationView = itemView.findViewById(R.id.favoritePickerHeartIcon)
}
