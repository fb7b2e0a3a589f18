package com.evtetec.datg.android.disney.common.adapter.viewholder

import android.view.View
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.evtetec.datg.android.disney.ott.R

/**
 * Open base holder exposing one title view. It is a var, so subclasses or binders may replace it.
 */
open class TextViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    var titleView: TextView = itemView.findViewById(R.id.itemTitleCardTextView)
}
