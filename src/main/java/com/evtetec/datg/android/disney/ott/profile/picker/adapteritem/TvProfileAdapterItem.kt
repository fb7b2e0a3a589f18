/*
 * Builds the TV profile-picker tile for each profile and controls its focus, marquee and edit-icon
 * behaviour on binding. onBindViewHolder checks the holder type and pins the holder so it is not
 * recycled. It lets the base class bind, adds the focus listeners, and then moves initial focus to
 * the current profile. setupAddProfile overrides the base add-profile setup so that, once the
 * presenter reports the profile limit, the add tile can no longer take focus.
 */
package com.evtetec.datg.android.disney.ott.profile.picker.adapteritem

import android.view.View

import androidx.annotation.LayoutRes
import androidx.recyclerview.widget.RecyclerView

import com.evtetec.datg.android.disney.ott.profile.avatarpicker.AvatarFocusView
import com.evtetec.datg.android.disney.profile.picker.ProfilePicker
import com.evtetec.datg.android.disney.profile.picker.adapteritem.ProfileAdapterItem
import com.evtetec.datg.android.disney.profile.picker.adapteritem.ProfileViewHolder
import com.evtetec.datg.nebula.pluto.model.module.UserProfile

class TvProfileAdapterItem(
        @LayoutRes override val layoutResource: Int,
        private val isCurrentProfile: Boolean,
        userProfile: UserProfile,
        private val presenter: ProfilePicker.Presenter) : ProfileAdapterItem(layoutResource, userProfile, presenter) {

    /**
     * Per item instance, so the current profile grabs focus only on its first bind and later
     * rebinds leave the user's focus where it is.
     */
    private var isFirstTime = true

    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder) {
        // setupEditProfile and setupAddProfile both depend on the TV-only views, so any other
        // holder type is rejected here.
        if (viewHolder !is TvProfileViewHolder) {
            throw IllegalArgumentException("ViewHolder type must be TvProfileViewHolder")
        }
        // Keeps this holder out of RecyclerView's pool, so its listeners and focus state are never
        // reused for another profile.
        viewHolder.setIsRecyclable(false)
        viewHolder.profileContainer.setRayAbility(true)
        super.onBindViewHolder(viewHolder)
        // Marquee on the name runs only while focused; for the current profile setupEditProfile
        // then replaces this listener with one that also runs the marquee.
        viewHolder.profileContainer.setOnFocusChangeListener { _, hasFocus ->
            viewHolder.profileName.isSelected = hasFocus
        }
        setupEditProfile(viewHolder)
        // Focus is requested after all listeners are attached, so the new focus change goes
        // through the current profile's listener.
        if (isCurrentProfile && isFirstTime) {
            isFirstTime = false
            viewHolder.itemView.requestFocus()
        }
    }

    override fun setupAddProfile(viewHolder: ProfileViewHolder) {
        super.setupAddProfile(viewHolder)
        (viewHolder.profileContainer as? AvatarFocusView)?.setRayAbility(false)
        // At the limit the tile cannot be focused and shows the default image instead. Below the
        // limit both are restored, because the holder may earlier have been bound at the limit.
        if (presenter.hitProfileLimit()) {
            viewHolder.profileContainer.isFocusable = false
            (viewHolder as TvProfileViewHolder).profileDefaultContainer.visibility = View.VISIBLE
        } else {
            viewHolder.profileContainer.isFocusable = true
            (viewHolder as TvProfileViewHolder).profileDefaultContainer.visibility = View.GONE
        }
    }

    /**
     * Only the current profile gets an edit action. Other tiles keep the marquee-only listener
     * from onBindViewHolder.
     */
    private fun setupEditProfile(viewHolder: TvProfileViewHolder) {
        if (isCurrentProfile) {
            viewHolder.profileEdit.setOnClickListener {
                presenter.goToProfileEdit()
            }

            viewHolder.profileContainer.setOnFocusChangeListener { _, hasFocus ->
                viewHolder.profileName.isSelected = hasFocus
                // The profileEdit check keeps the icon visible when focus moves from the tile onto
                // the icon itself. INVISIBLE rather than GONE keeps the tile's layout the same
                // whichever way focus goes.
                viewHolder.profileEdit.visibility = if (hasFocus || viewHolder.profileEdit.isFocused) View.VISIBLE else View.INVISIBLE
            }
        }
    }
}
