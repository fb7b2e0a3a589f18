/*
 * Wraps an item view and exposes only its card view, found by id once at construction.
 */
package com.evtetec.datg.android.disneynow.common.adapter.viewholder

import androidx.recyclerview.widget.RecyclerView
import android.view.View
import com.evtetec.datg.videoplatforms.android.watchdc.R

class FavoriteViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    val cardView: View = itemView.findViewById(R.id.allpageCardView)
}
