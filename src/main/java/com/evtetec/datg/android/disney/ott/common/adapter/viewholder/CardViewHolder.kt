/*
 * Caches the single TextView of a RecyclerView card row when the holder is built, so binding code
 * can set its text without repeated lookups.
 */
package com.evtetec.datg.android.disney.ott.common.adapter.viewholder

import android.view.View
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.evtetec.datg.android.disney.ott.R

class CardViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    var cardViewTextView: TextView = itemView.findViewById(R.id.cardViewTextView)

}
