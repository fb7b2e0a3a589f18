package com.evtetec.datg.android.disneynow.common.adapter

import androidx.recyclerview.widget.RecyclerView
import android.view.ViewGroup
import com.evtetec.datg.android.disneynow.common.extension.animationsShouldRun
import com.evtetec.datg.android.disney.common.ui.animators.DATGAnimationUtils
import com.evtetec.datg.android.disneynow.common.ui.animators.DropPopTileAnimator
import com.evtetec.datg.android.starlord.common.adapter.AdapterItem
import com.evtetec.datg.android.starlord.common.adapter.ItemAdapter

class AnimatedItemAdapter
constructor(private val adapterItems: List<AdapterItem> = mutableListOf(),
            private val viewHolderFactory: Map<Int, ((parent: ViewGroup, layoutId: Int) ->
            RecyclerView.ViewHolder)> = mutableMapOf())
    : ItemAdapter(adapterItems, viewHolderFactory) {

    var animateTiles = false

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        super.onBindViewHolder(holder, position)
        // When animations are off, holders are bound with no animation and are not cleared either.
        if (animationsShouldRun) {
            if (animateTiles) {
                animateTile(holder, position)
            } else {
                // Recycled holders may carry a leftover animation state, so it is reset whenever
                // tiles are not animating.
                DATGAnimationUtils.clearView(holder.itemView)
            }

        }
    }

    fun animateTile(holder: RecyclerView.ViewHolder, position: Int) {
        DropPopTileAnimator.entranceAnime(holder, position)
    }

    // Only stops new entrance animations on later binds; animations already running are not
    // cancelled.
    fun stopAnimations() {
        animateTiles = false
    }
}
