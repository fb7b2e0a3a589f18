/*
 * Looks up the TV tile's avatar container, edit icon and default image once, at construction.
 */
package com.evtetec.datg.android.disney.ott.profile.picker.adapteritem

import android.view.View
import android.widget.ImageView

import com.evtetec.datg.android.disney.ott.R
import com.evtetec.datg.android.disney.ott.profile.avatarpicker.AvatarFocusView
import com.evtetec.datg.android.disney.profile.picker.adapteritem.ProfileViewHolder

class TvProfileViewHolder(itemView: View) : ProfileViewHolder(itemView) {
    /**
     * Narrows the base property to AvatarFocusView, so the adapter item can call setRayAbility
     * without a cast.
     */
    override val profileContainer: AvatarFocusView = itemView.findViewById<AvatarFocusView>(R.id.userProfileContainer)
    val profileEdit: ImageView = itemView.findViewById<ImageView>(R.id.userProfileEditView)
    val profileDefaultContainer: ImageView = itemView.findViewById<ImageView>(R.id.userProfileDefaultContainer)
}
