/*
 * Binds items through ItemAdapter and, once binding is done, either plays a drop-pop entrance
 * animation on each tile or clears leftover animation state from its view. The animateTiles flag
 * picks between the two on every bind. stopAnimations only lowers that flag, so tiles bound after
 * it are cleared rather than animated.
 */
package com.evtetec.datg.android.disney.common.adapter

import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.evtetec.datg.android.disney.extensions.animationsShouldRun
import com.evtetec.datg.android.disney.common.ui.animators.DATGAnimationUtils
import com.evtetec.datg.android.disney.common.ui.animators.DropPopTileAnimator
import com.evtetec.datg.android.starlord.common.adapter.AdapterItem
import com.evtetec.datg.android.starlord.common.adapter.ItemAdapter

class AnimatedItemAdapter(
    private val adapterItems: MutableList<AdapterItem> = mutableListOf(),
    private val viewHolderFactory: Map<Int, (ViewGroup, Int) -> RecyclerView.ViewHolder> = mutableMapOf(),
    private val onAnimationEnd: () -> Unit = {}
) : ItemAdapter(adapterItems, viewHolderFactory) {

    var animateTiles: Boolean = false

    fun animateTile(holder: RecyclerView.ViewHolder, position: Int) {
        // Only the first tile reports the end of the entrance animation
        val endCallback = if (position == 0) onAnimationEnd else {
            {}
        }
        DropPopTileAnimator.entranceAnimation(holder, position, endCallback)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        super.onBindViewHolder(holder, position)

        // When animationsShouldRun is false, neither animating nor clearing happens, but the item
        // is still bound.
        if (!animationsShouldRun) return

        if (animateTiles) {
            animateTile(holder, position)
        } else {
            // Rebound views can carry state from an earlier entrance animation, so it is cleared
            // here.
            DATGAnimationUtils.clearView(holder.itemView)
        }
    }

    fun stopAnimations() {
        animateTiles = false
    }
}
