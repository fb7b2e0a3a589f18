/*
 * Holds the sign-in card and its button. The casts fail when the holder is built if an id is
 * missing or has the wrong type.
 */
package com.evtetec.datg.android.disneynow.common.adapter.viewholder

import androidx.recyclerview.widget.RecyclerView
import android.view.View
import android.widget.Button
import com.evtetec.datg.android.disneynow.R

class SignInViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    val signInCard = itemView.findViewById(R.id.signInCard) as View
    val signInCardButton = itemView.findViewById(R.id.signInCardSignInButton) as Button
}
