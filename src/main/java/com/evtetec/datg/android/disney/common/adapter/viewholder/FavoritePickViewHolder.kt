package com.evtetec.datg.android.disney.common.adapter.viewholder

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.evtetec.datg.android.disney.common.ui.FavoriteAnimationView
import com.evtetec.datg.android.disney.ott.R
import com.evtetec.datg.android.starlord.common.ui.AspectRatioCardLayout

/**
 * Open holder for a favorite-picker card. Its card and heart icon come from the ott R class, while
 * its image and fallback title ids come from the watchdc R class, so the inflated layout must
 * contain all four.
 */
open class FavoritePickViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    val cardView: AspectRatioCardLayout = itemView.findViewById(R.id.favoritePickerCardView)
    val thumbnailImageView: ImageView = itemView.findViewById(com.evtetec.datg.videoplatforms.android.watchdc.R.id.allpageImageView)
    val titleTextView: TextView = itemView.findViewById(com.evtetec.datg.videoplatforms.android.watchdc.R.id.allpageFallbackTextView)
    val favoriteIcon: FavoriteAnimationView = itemView.findViewById(R.id.favoritePickerHeartIcon)
}
