/*
 * Holds the clickable container and the image view of a reward tile, looked up once when the
 * holder is created so each bind reuses them.
 */
package com.evtetec.datg.android.disney.profile.rewards.myrewards.adapter

import android.view.View
import android.widget.ImageView

import androidx.recyclerview.widget.RecyclerView

import com.evtetec.datg.android.disney.ott.R

class MyRewardsViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    val myRewardsContainer: View = itemView.findViewById(R.id.myRewardsContainer)
    val myRewardsImageView : ImageView = itemView.findViewById(R.id.myRewardsImageView)
}
