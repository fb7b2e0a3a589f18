package com.evtetec.datg.android.disney.common.adapter.viewholder

import android.view.View
import android.widget.Space

import com.evtetec.datg.android.disney.ott.R

/**
 * Adds a Space view to the inherited title, so its layout needs both ids.
 */
class MoreFooterViewHolder(itemView: View) : TextViewHolder(itemView) {
    var spaceView: Space = itemView.findViewById(R.id.emptySpace)
}
