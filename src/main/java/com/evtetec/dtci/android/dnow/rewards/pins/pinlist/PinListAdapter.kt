/*
 * Adapts a list of pins for a RecyclerView. It inflates one item view per holder and binds the pin
 * found at each position. The list is read as given, so the item count always follows its size.
 */
package com.evtetec.dtci.android.dnow.rewards.pins.pinlist

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import model.Pin
import res.R

/** The grid's pins; a tap hands the pin to [onPinClick]. */
class PinListAdapter(
    private val items: List<Pin>,
    private val onPinClick: (Pin) -> Unit
) : RecyclerView.Adapter<PinItemViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PinItemViewHolder =
        PinItemViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.pin_list_item, parent, false))

    override fun onBindViewHolder(holder: PinItemViewHolder, position: Int) {
        val pin = items[position]
        holder.onBind(pin)
        // The listener is replaced on each bind, so a recycled holder reports the pin it shows
        // now.
        holder.itemView.setOnClickListener { onPinClick(pin) }
    }

    override fun getItemCount(): Int = items.size
}
