/*
 * Looks up the row's container, avatar and name views once, when the holder is created, so later
 * binds do not search the view tree; a layout missing any of these ids fails at creation.
 */
package com.evtetec.datg.android.disneynow.profile.picker.adapteritem

import androidx.recyclerview.widget.RecyclerView
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.evtetec.datg.android.disneynow.R

class ProfileViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    val profileContainer: View = itemView.findViewById(R.id.userProfileContainer)

    val profileAvatar: ImageView = itemView.findViewById(R.id.userProfileAvatarImageView)

    val profileName: TextView = itemView.findViewById(R.id.userProfileNameTextView)
}
