/*
 * Caches a sponsorship row's two text views and two image views, each found once when the holder
 * is built, so binding code can fill the sponsor text and images without repeated lookups.
 */
package com.evtetec.datg.android.disney.ott.common.adapter.viewholder

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.evtetec.datg.android.disney.ott.R

class SponsorshipViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    val sponsoredByText = itemView.findViewById<TextView>(R.id.sponsoredByText)
    val messageTextView = itemView.findViewById<TextView>(R.id.messageTextView)
    val filterImageView = itemView.findViewById<ImageView>(R.id.filterImageView)
    val sponsorImageView = itemView.findViewById<ImageView>(R.id.sponsorImageView)

}
