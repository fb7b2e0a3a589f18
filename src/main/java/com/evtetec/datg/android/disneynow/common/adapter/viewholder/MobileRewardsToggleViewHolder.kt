/*
 * Caches the title label and the switch of a rewards toggle row. The inflated layout must contain
 * both ids: the properties are non-null, so a missing view makes the holder's construction fail.
 */
package com.evtetec.datg.android.disneynow.common.adapter.viewholder

import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import androidx.recyclerview.widget.RecyclerView
import com.evtetec.datg.android.disneynow.R

class MobileRewardsToggleViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    val textView: TextView = itemView.findViewById(R.id.itemTitleCardTextView)
    val toggleView: SwitchCompat = itemView.findViewById(R.id.itemCardSwitch)
}
