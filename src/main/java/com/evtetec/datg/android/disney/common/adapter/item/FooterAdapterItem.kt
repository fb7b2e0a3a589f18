/*
 * Binds a footer row by putting the item's message into a TextViewHolder's title and making its
 * links tappable; any other holder type is rejected with IllegalArgumentException.
 */
package com.evtetec.datg.android.disney.common.adapter.item

import android.text.method.LinkMovementMethod
import androidx.recyclerview.widget.RecyclerView
import com.evtetec.datg.android.disney.common.adapter.viewholder.TextViewHolder
import com.evtetec.datg.android.starlord.common.adapter.AdapterItem

class FooterAdapterItem(override val layoutResource: Int, private val menuItem: SpannableFooterItem) : AdapterItem {

    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder) {
        when (viewHolder) {
            is TextViewHolder -> {
                setUpWithTextViewHolder(viewHolder)
            }
            else -> {
                throw IllegalArgumentException("ViewHolder type must be TextViewHolder")
            }
        }
    }

    private fun setUpWithTextViewHolder(holder: TextViewHolder) {
        holder.titleView.text = menuItem.message
        // Without LinkMovementMethod, clickable spans in the message would be drawn but would not
        // respond to taps.
        holder.titleView.movementMethod = LinkMovementMethod.getInstance()
    }
}
