package com.evtetec.datg.android.disney.profile.avatarpicker.adapter

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.content.Context
import androidx.annotation.DrawableRes
import androidx.annotation.LayoutRes
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.evtetec.datg.android.disney.common.ui.animators.AvatarBounceAnimator
import com.evtetec.datg.android.disney.ott.R
import com.evtetec.datg.android.disney.profile.avatarpicker.AvatarPicker
import com.evtetec.datg.android.disney.sound.AudioEngine
import com.evtetec.datg.android.starlord.common.adapter.AdapterItem
import com.evtetec.datg.android.starlord.common.extensions.getAvatarImage
import com.evtetec.datg.android.starlord.common.extensions.getBackplateImage
import com.evtetec.datg.android.starlord.common.extensions.getRewardsToggleIsOn
import com.evtetec.datg.nebula.config.Guardians
import com.evtetec.datg.nebula.pluto.model.ImageBundle

/**
 * Binds one avatar cell. Either avatar or avatarResource should be set; if both are, avatar wins,
 * and if neither is, binding leaves the recycled view untouched.
 */
class AvatarAdapterItem(
        @LayoutRes override val layoutResource: Int,
        private val avatar: ImageBundle? = null,
        @DrawableRes private val avatarResource: Int? = null,
        private val context: Context,
        private val presenter: AvatarPicker.Presenter
) : AdapterItem {

    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder) {
        // Binding with any other holder type fails fast instead of silently showing a stale cell.
        if (viewHolder !is AvatarViewHolder) throw IllegalArgumentException("ViewHolder type must be AvatarViewHolder")
        when {
            avatar != null -> setupAvatar(avatar, viewHolder)
            avatarResource != null -> setupDefaultAvatar(avatarResource, viewHolder)
        }
    }

    /**
     * SRC_ATOP tints only the drawn pixels of the image, leaving its transparent areas clear.
     */
    private fun paintLockedAvatar(holder: AvatarViewHolder) {
        holder.avatarImageView.setColorFilter(ContextCompat.getColor(context, R.color.locked_special_avatar_blue), android.graphics.PorterDuff.Mode.SRC_ATOP)
    }

    private fun setupDefaultAvatar(@DrawableRes avatarResource: Int, holder: AvatarViewHolder) {
        setOnClickListener({ presenter.pickDefaultAvatar() }, holder)
        // The same image stands in while loading and on failure, chosen by the rewards toggle at
        // bind time.
        val placeholderResource = if (Guardians.getRewardsToggleIsOn()) {
            R.drawable.avatar_backplate
        } else {
            R.drawable.default_avatar_mickey
        }
        Glide.with(context)
                .load(avatarResource)
                .placeholder(placeholderResource)
                .error(placeholderResource)
                .into(holder.avatarImageView)
    }

    private fun setupAvatar(avatar: ImageBundle, holder: AvatarViewHolder) {
        // Prefer the backplate image URL, then the avatar image URL
        val imageUrl = avatar.getBackplateImage()?.assetUrl ?: avatar.getAvatarImage()?.assetUrl ?: ""
        // Position is read when the click fires, so it reflects the holder's current adapter slot
        // rather than the one at bind time.
        setOnClickListener({ presenter.pickAvatar(avatar, holder.adapterPosition) }, holder)

        val placeholderResource = if (Guardians.getRewardsToggleIsOn()) {
            R.drawable.avatar_backplate
        } else {
            R.drawable.default_avatar_mickey
        }

        Glide.with(context)
                .load(imageUrl)
                .placeholder(placeholderResource)
                .error(placeholderResource)
                .into(holder.avatarImageView)
    }

    private fun setOnClickListener(action: () -> Unit, holder: AvatarViewHolder) {
        holder.avatarContainer.setOnClickListener {
            // The flag blocks repeat taps and taps on other cells until the presenter clears it;
            // this code sets it but never resets it.
            if (presenter.isHandlingEmojiClick().not()) {
                presenter.handlingEmojiClick = true
                AudioEngine.instance?.play(R.string.sound_select)
                val anim = AvatarBounceAnimator.get(holder.avatarImageView)
                anim.start()
                // The listener is added after start(); the action still runs once, because
                // onAnimationEnd fires only when the animation finishes.
                anim.addListener(object : AnimatorListenerAdapter() {
                    override fun onAnimationEnd(animation: Animator) {
                        action()
                        super.onAnimationEnd(animation)
                    }
                })
            }
        }
    }
}
