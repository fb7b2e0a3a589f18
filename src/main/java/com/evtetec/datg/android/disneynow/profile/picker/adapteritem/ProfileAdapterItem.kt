/*
 * Shows one user profile as a tile in the profile picker and passes taps to the presenter.
 * onBindViewHolder sets the click handler first, then branches on whether the profile is empty. A
 * filled profile gets its name and a Glide-loaded avatar. An empty one becomes an add tile,
 * enabled or greyed out according to presenter.hitProfileLimit(). onClick repeats the same empty
 * and limit checks, so a greyed-out add tile ignores taps.
 */
package com.evtetec.datg.android.disneynow.profile.picker.adapteritem

import android.content.Context
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.evtetec.datg.android.disneynow.R
import com.evtetec.datg.android.disneynow.profile.picker.ProfilePicker
import com.evtetec.datg.android.starlord.common.adapter.AdapterItem
import com.evtetec.datg.android.starlord.common.extensions.getAvatarImage
import com.evtetec.datg.android.starlord.common.extensions.isEmpty
import com.evtetec.datg.nebula.pluto.model.module.UserProfile

internal class ProfileAdapterItem(override val layoutResource: Int,
                                  private val context: Context,
                                  private val userProfile: UserProfile,
                                  private val presenter: ProfilePicker.Presenter) : AdapterItem {

    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder) {
        if (viewHolder is ProfileViewHolder) {
            // A recycled holder gets a new listener on each bind, so taps always reach the profile
            // bound most recently.
            viewHolder.profileContainer.setOnClickListener { onClick() }
            setupViewHolder(viewHolder)
        } else {
            // Any other holder type is rejected instead of being bound partly.
            throw IllegalArgumentException("ViewHolder type must be PosterViewHolder")
        }
    }

    // An empty profile stands for the "add profile" tile
    private fun setupViewHolder(viewHolder: ProfileViewHolder) {
        if (userProfile.isEmpty()) {
            setupAddProfile(viewHolder)
        } else {
            setupProfile(viewHolder)
        }
    }

    private fun setupProfile(viewHolder: ProfileViewHolder) {
        // The colour is set again on each bind because a recycled holder may still carry the
        // inactive colour from a disabled add tile.
        viewHolder.profileName.setTextColor(ContextCompat.getColor(context, R.color.profilePickerActiveColor))
        // A null username shows as blank text, not the word null.
        viewHolder.profileName.text = userProfile.username ?: ""
        // If the avatar, its image or its URL is null, Glide gets a null model and the default
        // avatar drawable appears instead.
        Glide.with(context)
                .load(userProfile.avatar?.getAvatarImage()?.assetUrl)
                .placeholder(R.drawable.default_avatar_mickey)
                .error(R.drawable.default_avatar_mickey)
                .into(viewHolder.profileAvatar)
    }

    private fun setupAddProfile(viewHolder: ProfileViewHolder) {
        viewHolder.profileName.text = context.resources.getString(R.string.profile_picker_add_profile_text)
        // The limit is read only when the tile is bound, so its look can lag behind the presenter
        // until the next bind.
        if (presenter.hitProfileLimit()) {
            setupDisabledAdd(viewHolder)
        } else {
            setupEnabledAdd(viewHolder)
        }
    }

    private fun setupEnabledAdd(viewHolder: ProfileViewHolder) {
        setupAddImage(viewHolder, R.drawable.avatar_new_profile_enabled)
        viewHolder.profileName.setTextColor(ContextCompat.getColor(context, R.color.profilePickerActiveColor))
    }

    private fun setupDisabledAdd(viewHolder: ProfileViewHolder) {
        setupAddImage(viewHolder, R.drawable.avatar_new_profile_disabled)
        viewHolder.profileName.setTextColor(ContextCompat.getColor(context, R.color.profilePickerInactiveColor))
    }

    /**
     * The drawable is used as the model, the placeholder and the error image, so the tile shows it
     * in every load state and replaces any avatar request from an earlier bind of this view.
     */
    private fun setupAddImage(viewHolder: ProfileViewHolder, placeholder: Int) {
        Glide.with(context)
                .load(placeholder)
                .placeholder(placeholder)
                .error(placeholder)
                .into(viewHolder.profileAvatar)
    }


    private fun onClick() {
        if (userProfile.isEmpty()) {
            // The limit is checked again at tap time, so a tile bound before the limit was reached
            // still cannot create a profile.
            if (!presenter.hitProfileLimit()) {
                presenter.createNewProfile()
            }
        } else {
            presenter.selectProfile(userProfile)
        }
    }

}
