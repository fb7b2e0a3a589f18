/*
 * Binds one reward tile in the rewards grid, showing either a downloaded avatar backplate or a
 * local drawable. onBindViewHolder picks the path from whichever constructor value is set. Only
 * the downloaded path gets a click handler: it plays a sound, bounces unlocked avatars, and then
 * asks the presenter to pick the avatar. A flag on the shared presenter gates taps, so once one
 * tile starts handling a click, taps on any tile sharing that presenter are ignored while the flag
 * stays true.
 */
package com.evtetec.datg.android.disney.profile.rewards.myrewards.adapter

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.content.Context

import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.evtetec.datg.android.disney.common.ui.animators.AvatarBounceAnimator
import com.evtetec.datg.android.disney.ott.R
import com.evtetec.datg.android.disney.profile.rewards.myrewards.ProfileMyRewards
import com.evtetec.datg.android.disney.sound.AudioEngine
import com.evtetec.datg.android.starlord.common.adapter.AdapterItem
import com.evtetec.datg.android.starlord.common.extensions.getBackplateImage
import com.evtetec.datg.nebula.pluto.model.AvatarState
import com.evtetec.datg.nebula.pluto.model.ImageBundle

class MyRewardsAdapterItem(override val layoutResource: Int,
                        private val myRewards: ImageBundle? = null,
                        private val myRewardsResource: Int? = null,
                        private val context: Context,
                        private val presenter: ProfileMyRewards.Presenter) : AdapterItem {


    private fun setupAvatar(avatar: ImageBundle, holder: MyRewardsViewHolder) {
        // The lambda reads holder.adapterPosition when it runs, not at bind time. The position
        // sent to the presenter therefore follows the holder if items shift before the tap or
        // before the bounce ends.
        setOnClickListener({ presenter.pickAvatar(avatar, holder.adapterPosition) }, holder)

        // The placeholder and the error image are the same backplate drawable, so a slow or failed
        // load shows the same image.
        Glide.with(context)
                .load(avatar.getBackplateImage()?.assetUrl?:"")
                .placeholder(R.drawable.avatar_backplate)
                .error(R.drawable.avatar_backplate)
                .into(holder.myRewardsImageView)
    }

    private fun setupDefaultAvatar(avatarResource: Int, holder: MyRewardsViewHolder) {
        // Clears the listener because a recycled holder may still carry the one that setupAvatar
        // set for an earlier item.
        holder.myRewardsContainer.setOnClickListener(null)
        Glide.with(context)
                .load(avatarResource)
                .placeholder(R.drawable.avatar_backplate)
                .error(R.drawable.avatar_backplate)
                .into(holder.myRewardsImageView)
    }

    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder) {
        // Only holders built from the image layout in the factory's map reach this item, so any
        // other holder type fails fast here.
        if (viewHolder !is MyRewardsViewHolder) {
            throw IllegalArgumentException("ViewHolder type must be AvatarViewHolder")
        }

        when {
            // With both values null, neither setup runs and the holder is left untouched.
            myRewards == null -> myRewardsResource?.let { setupDefaultAvatar(it, viewHolder) }
            else -> setupAvatar(myRewards, viewHolder)
        }
    }

    private fun setOnClickListener(action:() -> Unit, holder: MyRewardsViewHolder) {
        holder.myRewardsContainer.setOnClickListener {
            if(!presenter.isHandlingEmojiClick) {
                // The flag is set before any sound or animation, so a second tap during the bounce
                // cannot start another pick.
                presenter.isHandlingEmojiClick = true
                AudioEngine.instance?.play(R.string.sound_select)
                // A null bundle or any state other than UNLOCKED skips the bounce and runs the
                // action at once.
                if (myRewards?.state == AvatarState.UNLOCKED) {
                    AvatarBounceAnimator.get(holder.myRewardsImageView).apply {
                        start()
                        addListener(object : AnimatorListenerAdapter() {
                            override fun onAnimationEnd(animation: Animator) {
                                // The action runs only after the bounce finishes, so the pick
                                // follows the animation rather than overlapping it.
                                action()
                                super.onAnimationEnd(animation)
                            }
                        })
                    }
                } else action()
            }
        }
    }
}
