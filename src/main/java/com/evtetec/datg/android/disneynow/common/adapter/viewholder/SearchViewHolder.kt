/*
 * Extends PosterViewHolder with the search name label. SearchGameAdapterItem accepts only this
 * holder type and writes the upper-cased game title into that label.
 */
package com.evtetec.datg.android.disneynow.common.adapter.viewholder

import android.view.View
import android.widget.TextView
import com.evtetec.datg.android.disney.common.adapter.viewholder.PosterViewHolder
import com.evtetec.datg.android.disneynow.R

class SearchViewHolder(itemView: View) : PosterViewHolder(itemView) {
    val posterName: TextView = itemView.findViewById(R.id.searchNameTextView)
}
