/*
 * Holds the title TextView of a title card item, found once. The field is a var, so other code may
 * reassign it.
 */
package com.evtetec.datg.android.disneynow.common.adapter.viewholder

import androidx.recyclerview.widget.RecyclerView
import android.view.View
import android.widget.TextView
import com.evtetec.datg.android.disneynow.R

class TextViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    var titleView: TextView = itemView.findViewById(R.id.itemTitleCardTextView) as TextView
}
