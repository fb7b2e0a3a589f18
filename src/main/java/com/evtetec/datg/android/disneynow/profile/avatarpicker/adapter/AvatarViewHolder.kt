/*
 * Holds the single image view of an avatar cell, looked up once when the holder is created.
 */
package com.evtetec.datg.android.disneynow.profile.avatarpicker.adapter

import androidx.recyclerview.widget.RecyclerView
import android.view.View
import android.widget.ImageView
import com.evtetec.datg.android.disneynow.R

class AvatarViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    val avatarImageView: ImageView = itemView.findViewById(R.id.avatarImageView)

}
