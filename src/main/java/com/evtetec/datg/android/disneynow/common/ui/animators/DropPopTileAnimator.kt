/*
 * Starts DropPopAnimator's pop-in on a RecyclerView item. It gives the whole set one duration and
 * staggers its start by adapter position.
 */
package com.evtetec.datg.android.disneynow.common.ui.animators

import androidx.recyclerview.widget.RecyclerView

import com.evtetec.datg.android.disneynow.R

/**
 * A utility for starting the entrance animation for tiles
 */
object DropPopTileAnimator {

    fun entranceAnime(holder: RecyclerView.ViewHolder, position: Int) {
        val resources = holder.itemView.context.resources

        val entranceAnimation = DropPopAnimator[holder.itemView]
        // Setting the duration on the AnimatorSet replaces every child's own duration read inside
        // DropPopAnimator.
        entranceAnimation.duration = (
                resources.getInteger(R.integer.animation_droppop_duration)).toLong()
        // The delay grows linearly with position. If the offset were 50 ms, position 3 would wait
        // 150 ms and position 0 would start at once.
        entranceAnimation.startDelay = position.toLong() * resources
                .getInteger(R.integer.animation_droppop_offset)
        entranceAnimation.start()
    }
}
