/*
 * Binds one cell of the avatar picker, showing either a remote image bundle or a local drawable
 * resource in the holder's image view through Glide. A tap plays the select sound, runs a bounce
 * animation and reports the choice to the presenter only after the bounce ends. The image bundle
 * takes priority over the resource. When both are null, the bind does nothing.
 */
package com.evtetec.datg.android.disneynow.profile.avatarpicker.adapter

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.content.Context
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.evtetec.datg.android.disneynow.R
import com.evtetec.datg.android.disneynow.common.ui.animators.AvatarBounceAnimator
import com.evtetec.datg.android.disneynow.profile.avatarpicker.AvatarPicker
import com.evtetec.datg.android.disneynow.sound.AudioEngine
import com.evtetec.datg.android.starlord.common.adapter.AdapterItem
import com.evtetec.datg.android.starlord.common.extensions.getAvatarImage
import com.evtetec.datg.nebula.pluto.model.ImageBundle

/**
 * The factory always sets exactly one of avatar or avatarResource, so only one branch of
 * onBindViewHolder ever applies to a given item.
 */
class AvatarAdapterItem(
    override val layoutResource: Int,
    private val avatar: ImageBundle? = null,
    private val avatarResource: Int? = null,
    private val context: Context,
    private val presenter: AvatarPicker.Presenter) : AdapterItem {

    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder) {
        // The cast throws IllegalArgumentException for any other holder type, so the layout
        // resource must be paired with AvatarViewHolder in the factory's holder map.
        val viewHolder = viewHolder as? AvatarViewHolder
                ?: throw IllegalArgumentException("ViewHolder type must be AvatarViewHolder")

        // Copying the nullable property into a local lets it smart-cast to non-null inside the
        // else branch.
        val avatar = this.avatar
        // If both sources are null, no listener or image is set, and a recycled holder keeps
        // whatever an earlier bind left on it.
        if (avatar == null) {
            val defaultAvatar = avatarResource
            if (defaultAvatar != null) {
                setupDefaultAvatar(defaultAvatar, viewHolder)
            }
        } else {
            setupAvatar(avatar, viewHolder)
        }

    }

    private fun setupAvatar(avatar: ImageBundle, viewHolder: AvatarViewHolder) {
        setOnClickListener({
            presenter.pickAvatar(avatar)
        }, viewHolder)
        // The placeholder and the error drawable are the same default avatar, so a slow load and a
        // failed load look the same.
        Glide.with(context)
                .load(avatar.getAvatarImage()?.assetUrl ?: "")
                .placeholder(R.drawable.default_avatar_mickey)
                .error(R.drawable.default_avatar_mickey)
                .into(viewHolder.avatarImageView)
    }

    private fun setupDefaultAvatar(defaultAvatar: Int, viewHolder: AvatarViewHolder) {
        setOnClickListener({
            presenter.pickDefaultAvatar()
        }, viewHolder)
        Glide.with(context)
                .load(defaultAvatar)
                .placeholder(R.drawable.default_avatar_mickey)
                .error(R.drawable.default_avatar_mickey)
                .into(viewHolder.avatarImageView)
    }

    /**
     * Each bind replaces the view's previous click listener, so a recycled holder never reports an
     * earlier item's avatar.
     */
    private fun setOnClickListener(action: () -> Unit, viewHolder: AvatarViewHolder) {
        viewHolder.avatarImageView.setOnClickListener {
            AvatarBounceAnimator.get(it)
                    // play selected sound
                    .apply { AudioEngine.instance?.play(R.string.sound_select) }
                    .apply { start() }
                    .apply {
                        // The end listener is added after start(), and the selection still waits
                        // for the bounce, so the presenter's action never cuts the animation
                        // short.
                        addListener(object : AnimatorListenerAdapter() {
                            override fun onAnimationEnd(animation: Animator) {
                                action()
                                super.onAnimationEnd(animation)
                            }
                        })
                    }
        }
    }
}
