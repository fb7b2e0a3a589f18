/*
 * Writes a fixed title string into a TextViewHolder, using the item_title_card layout unless
 * another layout is given.
 */
package com.evtetec.datg.android.disneynow.common.adapter.item

import androidx.recyclerview.widget.RecyclerView
import com.evtetec.datg.android.disneynow.R
import com.evtetec.datg.android.disneynow.common.adapter.viewholder.TextViewHolder
import com.evtetec.datg.android.starlord.common.adapter.AdapterItem

class TextAdapterItem constructor(
        override val layoutResource: Int = R.layout.item_title_card,
        private val title: String) : AdapterItem {

    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder) {
        // A mismatched holder type throws IllegalArgumentException at bind time instead of writing
        // to a missing view.
        if (viewHolder !is TextViewHolder) throw IllegalArgumentException("ViewHolder type must be TextViewHolder")
        viewHolder.titleView.text = title
    }
}
