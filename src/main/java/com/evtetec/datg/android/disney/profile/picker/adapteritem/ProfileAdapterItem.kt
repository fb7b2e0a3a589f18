package com.evtetec.datg.android.disney.profile.picker.adapteritem

import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.evtetec.datg.android.disney.common.canPerformClick
import com.evtetec.datg.android.disney.ott.R
import com.evtetec.datg.android.disney.profile.picker.ProfilePicker
import com.evtetec.datg.android.starlord.common.adapter.AdapterItem
import com.evtetec.datg.android.starlord.common.extensions.getAvatarImage
import com.evtetec.datg.android.starlord.common.extensions.getRewardsToggleIsOn
import com.evtetec.datg.android.starlord.common.extensions.isEmpty
import com.evtetec.datg.nebula.config.Guardians
import com.evtetec.datg.nebula.pluto.model.module.UserProfile

/**
 * One grid cell in the profile picker; an empty UserProfile stands for the "add profile" tile
 * rather than a real profile.
 */
open class ProfileAdapterItem(override val layoutResource: Int,
                              private val userProfile: UserProfile,
                              private val presenter: ProfilePicker.Presenter) : AdapterItem {

    internal fun onClick() {
        if (isEmpty(userProfile)) {
            // An empty profile is the "add profile" entry
            if (!presenter.hitProfileLimit()) {
                presenter.createNewProfile()
            }
        } else {
            userProfile.run {
                presenter.selectProfile(this)
            }
        }
    }

    private fun setupAddImage(viewHolder: ProfileViewHolder, @DrawableRes addImage: Int) {
        viewHolder.profileAvatar.setImageDrawable(
                ContextCompat.getDrawable(viewHolder.itemView.context, addImage))
    }

    private fun setupDisabledAdd(viewHolder: ProfileViewHolder) {
        setupAddImage(viewHolder, R.drawable.avatar_new_profile_disabled)
        viewHolder.profileName.setTextColor(ContextCompat.getColor(viewHolder.itemView.context, R.color.profilePickerInactiveColor))
    }

    private fun setupEnabledAdd(viewHolder: ProfileViewHolder) {
        setupAddImage(viewHolder, R.drawable.avatar_new_profile_enabled)
        viewHolder.profileName.setTextColor(ContextCompat.getColor(viewHolder.itemView.context, R.color.profilePickerActiveColor))
    }

    open protected fun setupAddProfile(viewHolder: ProfileViewHolder) {
        viewHolder.profileName.text = presenter.loadAddProfileMessage()
        // The limit is read again on every bind, so the tile's enabled look follows the presenter
        // at bind time.
        if (presenter.hitProfileLimit()) {
            setupDisabledAdd(viewHolder)
        } else {
            setupEnabledAdd(viewHolder)
        }
    }

    private fun setupProfile(viewHolder: ProfileViewHolder) {
        viewHolder.profileName.setTextColor(ContextCompat.getColor(viewHolder.itemView.context, R.color.profilePickerActiveColor))
        // A missing username shows as an empty label, never as "null".
        viewHolder.profileName.text = userProfile.username ?: ""
        //Check for the toggle and set the placeholder for the avatar
        val placeholder = if(Guardians.getRewardsToggleIsOn()) R.drawable.avatar_backplate else R.drawable.default_avatar_mickey
        Glide.with(viewHolder.itemView.context)
                .load(userProfile.avatar?.getAvatarImage()?.assetUrl ?: R.drawable.mickey_smile)
                .placeholder(placeholder)

                .error(placeholder)
                .into(viewHolder.profileAvatar)
    }

    private fun setupViewHolder(viewHolder: ProfileViewHolder) {
        if (isEmpty(userProfile)) {
            setupAddProfile(viewHolder)
        } else {
            setupProfile(viewHolder)
        }
    }

    /**
     * The click listener is set again on each bind, so a recycled holder acts for the item bound
     * last.
     */
    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder) {
        if (viewHolder is ProfileViewHolder) {
            viewHolder.profileContainer.setOnClickListener {
                // canPerformClick gates the handler, so onClick runs only when that check lets the
                // click through.
                it.canPerformClick {
                    onClick()
                }
            }
            setupViewHolder(viewHolder)
        } else {
            // Only holders made by ProfileAdapterItemFactory are expected here; any other type is
            // a wiring error.
            throw IllegalArgumentException("ViewHolder type must be ProfileViewHolder")
        }
    }
}
