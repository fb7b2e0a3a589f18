/*
 * Caches the views of an authenticated card: its layout, provider text and provider logo. They are
 * looked up once from the item view, so binding code can set them without repeated findViewById
 * calls.
 */
package com.evtetec.datg.android.disneynow.common.adapter.viewholder

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.evtetec.datg.android.disneynow.R

class AuthenticatedViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    val authenticatedCard: ConstraintLayout = itemView.findViewById(R.id.authenticatedCard)
    val mvpdTextView: TextView = itemView.findViewById(R.id.authenticatedCardMVPDTextView)
    val mvpdLogoImageView: ImageView = itemView.findViewById(R.id.authenticatedCardMVPDLogoImageView)
}
