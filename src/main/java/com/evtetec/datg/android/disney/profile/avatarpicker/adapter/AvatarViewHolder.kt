/*
 * Holds the avatar cell's two views, looked up once when the holder is created so that binding
 * does not repeat findViewById.
 */
package com.evtetec.datg.android.disney.profile.avatarpicker.adapter

import android.view.View
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.evtetec.datg.android.disney.ott.R

class AvatarViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    /**
     * Receives the tap, while the image view below receives the loaded image and the bounce.
     */
    val avatarContainer: View = itemView.findViewById(R.id.avatarContainer)
    val avatarImageView: ImageView = itemView.findViewById(R.id.avatarImageView)
}
