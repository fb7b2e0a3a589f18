/*
 * Extends the poster view holder with two image views found by ID when the holder is created.
 */
package com.evtetec.datg.android.disney.common.adapter.viewholder

import android.view.View
import android.widget.ImageView

import com.evtetec.datg.android.disneynow.R

class GameViewHolder(itemView: View) : PosterViewHolder(itemView) {
    val cardContentIcon: ImageView = itemView.findViewById(R.id.cardContentIcon)
    val lockIcon: ImageView = itemView.findViewById(R.id.gameCardGatedImageView)
}
