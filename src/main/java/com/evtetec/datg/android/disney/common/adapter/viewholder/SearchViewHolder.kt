package com.evtetec.datg.android.disney.common.adapter.viewholder

import android.view.View
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.evtetec.datg.android.disney.ott.R

/**
 * Adds a name label and a container to the inherited poster views, so a search layout must also
 * carry every poster id.
 */
class SearchViewHolder(itemView: View) : PosterViewHolder(itemView){
    val posterName: TextView = itemView.findViewById(R.id.searchNameTextView)
    val searchContainer: ConstraintLayout = itemView.findViewById(R.id.searchContainer)
}
