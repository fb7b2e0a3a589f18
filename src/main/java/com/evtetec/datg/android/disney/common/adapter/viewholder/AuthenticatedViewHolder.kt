/*
 * Holds the views of the authenticated card, looked up by id once when the holder is created, so
 * binding code reaches the card, its text and its logo directly.
 */
package com.evtetec.datg.android.disney.common.adapter.viewholder

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView

import com.evtetec.datg.android.disney.ott.R

class AuthenticatedViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView){
    val authenticatedCard = itemView.findViewById<ConstraintLayout>(R.id.authenticatedCard)
    val mvpdTextView = itemView.findViewById<TextView>(R.id.authenticatedCardMVPDTextView)
    val mvpdLogoImageView = itemView.findViewById<ImageView>(R.id.authenticatedCardMVPDLogoImageView)
}
