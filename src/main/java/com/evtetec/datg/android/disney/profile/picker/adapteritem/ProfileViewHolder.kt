/*
 * Looks up a profile row's avatar image, name text and clickable container once, when the holder
 * is created, so each bind can reuse them; the container is open for subclasses to override.
 */
package com.evtetec.datg.android.disney.profile.picker.adapteritem

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.evtetec.datg.android.disney.ott.R

open class ProfileViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    val profileAvatar: ImageView = itemView.findViewById(com.evtetec.datg.videoplatforms.android.watchdc.R.id.avatarImageView)
    val profileName: TextView = itemView.findViewById(R.id.userProfileNameTextView)
    open val profileContainer: View = itemView.findViewById(R.id.userProfileContainer)
}
