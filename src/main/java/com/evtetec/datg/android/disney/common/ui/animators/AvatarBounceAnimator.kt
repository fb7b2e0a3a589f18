/*
 * Builds a bounce for a view as a chain of keyframe steps played one after another. Each step
 * moves translationY and both scales together toward fixed targets over its own duration. Building
 * does not touch the view's properties, and the caller must start the returned set.
 */
package com.evtetec.datg.android.disney.common.ui.animators

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.view.View

object AvatarBounceAnimator {
    private val keyFrames = listOf(
            AvatarBounceKeyFrame(-30f, 0.8f, 1f, 108),
            AvatarBounceKeyFrame(50f, 1f, 1f, 117),
            AvatarBounceKeyFrame(-35f, 1.1f, 0.8f, 180),
            AvatarBounceKeyFrame(15f, 1f, 1f, 135),
            AvatarBounceKeyFrame(15f, 1.1f, 0.9f, 180))


    fun get(view: View): AnimatorSet {
        val set = AnimatorSet()
        val y = view.y
        // Each frame's single-value animators start from whatever values the previous frame left,
        // so list order is the motion order.
        val animators = keyFrames.map { it.getAnimatorSet(view) }.toMutableList()
        // Closing frame that settles the view back after the bounce
        val frameDelta = view.y - y
        animators.add(AvatarBounceKeyFrame(frameDelta, 1f, 1f, 90).getAnimatorSet(view))
        set.playSequentially(*animators.toTypedArray())
        return set
    }

    private data class AvatarBounceKeyFrame(val translateYChange: Float, val scaleX: Float, val scaleY: Float, val duration: Long) {
        fun getAnimatorSet(view: View): AnimatorSet {
            val translateYAnimator = ObjectAnimator.ofFloat(view, "translationY", translateYChange)
            val scaleXAnimator = ObjectAnimator.ofFloat(view, ScaleAxisType.ScaleX.name, scaleX)
            val scaleYAnimator = ObjectAnimator.ofFloat(view, ScaleAxisType.ScaleY.name, scaleY)
            val set = AnimatorSet()
            set.duration = duration
            set.playTogether(translateYAnimator, scaleXAnimator, scaleYAnimator)
            return set
        }
    }
}
