/*
 * Adds a sub-header text view, found by id at construction, to the views that TextViewHolder
 * provides.
 */
package com.evtetec.datg.android.disney.common.adapter.viewholder

import android.view.View
import android.widget.TextView

import com.evtetec.datg.android.disney.ott.R

class TextWithMessageViewHolder(itemView: View) : TextViewHolder(itemView) {

    var titleMessageSubHeaderView: TextView = itemView.findViewById(R.id.tileMessageSubHeader)

}
