/*
 * Binds a registration-code character into a CardViewHolder's text view, rejecting any other
 * holder type with IllegalArgumentException.
 */
package com.evtetec.datg.android.disney.ott.common.adapter.item

import androidx.recyclerview.widget.RecyclerView

import com.evtetec.datg.android.disney.ott.common.adapter.viewholder.CardViewHolder
import com.evtetec.datg.android.starlord.common.adapter.AdapterItem

class CardViewAdapterItem(override val layoutResource: Int,
                          private val regCodeCharacter: String): AdapterItem {

    /**
     * Each bind overwrites the text, so a recycled holder shows only this item's character.
     */
    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder) {
        (viewHolder as? CardViewHolder?)?.run {
            cardViewTextView.text = regCodeCharacter
        } ?: throw IllegalArgumentException("ViewHolder type must be CardViewHolder")
    }

}
