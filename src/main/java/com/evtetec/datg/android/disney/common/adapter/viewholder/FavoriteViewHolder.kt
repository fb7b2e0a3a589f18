package com.evtetec.datg.android.disney.common.adapter.viewholder

import android.view.View

import androidx.recyclerview.widget.RecyclerView

import com.evtetec.datg.videoplatforms.android.watchdc.R

/**
 * Holds only the card view of a favorite item, found by the shared allpageCardView id.
 */
class FavoriteViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    val cardView: View = itemView.findViewById(R.id.allpageCardView)
}
