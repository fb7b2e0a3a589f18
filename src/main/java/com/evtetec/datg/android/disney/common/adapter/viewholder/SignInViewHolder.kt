package com.evtetec.datg.android.disney.common.adapter.viewholder

import android.view.View
import android.widget.Button

import androidx.recyclerview.widget.RecyclerView

import com.evtetec.datg.android.disney.ott.R

/**
 * Holds the sign-in card and its button, looked up once by id so binding code can reach them
 * directly.
 */
class SignInViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView){

    val signInCard: View = itemView.findViewById(R.id.signInCard)
    val signInCardButton: Button = itemView.findViewById(R.id.signInCardSignInButton)

}
