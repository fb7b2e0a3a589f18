/*
 * Starts the drop-pop entrance on a list item's view, staggered by adapter position so that tiles
 * pop in one after another.
 */
package com.evtetec.datg.android.disney.common.ui.animators

import android.animation.AnimatorSet
import androidx.core.view.ViewCompat
import androidx.recyclerview.widget.RecyclerView
import com.evtetec.datg.android.disney.ott.R
import com.evtetec.datg.android.starlord.common.extensions.animatorListener

object DropPopTileAnimator {
    fun entranceAnimation(holder: RecyclerView.ViewHolder, position: Int, onAnimationEnd: () -> Unit = {}): AnimatorSet {
        val resources = holder.itemView.context.resources
        val droppopAnimationSet = DropPopAnimator.get(holder.itemView)
        // An AnimatorSet duration is applied to every child, replacing the per-animator durations
        // DropPopAnimator read.
        droppopAnimationSet.setDuration(resources.getInteger(R.integer.animation_droppop_duration).toLong())
        // For example, position 3 waits three times the offset resource before starting, and
        // position 0 starts at once.
        droppopAnimationSet.startDelay = position * resources.getInteger(R.integer.animation_droppop_offset).toLong()
        // Later tiles sit lower so earlier ones are drawn on top
        ViewCompat.setElevation(holder.itemView, (position * -1).toFloat())
        droppopAnimationSet.animatorListener(onEnd = onAnimationEnd)
        droppopAnimationSet.start()
        return droppopAnimationSet
    }
}
