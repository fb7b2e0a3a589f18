/*
 * Builds a bounce for a view by playing six short steps one after another. Each step animates
 * translationY, scaleX and scaleY together toward fixed targets over its own duration. Each
 * ObjectAnimator gets only one value, so it runs from whatever the property holds when that step
 * starts, and each step continues from where the last one ended. get returns the set without
 * starting it.
 */
package com.evtetec.datg.android.disneynow.common.ui.animators

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.view.View

/**
 * A helper to perform an avatar bounce animation on a View.
 */
object AvatarBounceAnimator {

    /**
     * Targets are absolute translationY values and scale factors, not deltas. Durations are in
     * milliseconds and total 720 ms for these five steps.
     */
    private val keyFrames = listOf(AvatarBounceKeyFrame(-30f, .8f, 1f, 108),
            AvatarBounceKeyFrame(50f, 1f, 1f, 117),
            AvatarBounceKeyFrame(-35f, 1.1f, .8f, 180),
            AvatarBounceKeyFrame(15f, 1f, 1f, 135),
            AvatarBounceKeyFrame(15f, 1.1f, .9f, 180))


    fun get(view: View): AnimatorSet {
        val animatorSet = AnimatorSet()
        val originalY = view.y
        // playSequentially starts each step only when the previous one ends.
        animatorSet.playSequentially(
                keyFrames[0].getAnimatorSet(view),
                keyFrames[1].getAnimatorSet(view),
                keyFrames[2].getAnimatorSet(view),
                keyFrames[3].getAnimatorSet(view),
                keyFrames[4].getAnimatorSet(view),
                AvatarBounceKeyFrame(view.y - originalY, 1f, 1f, 90).getAnimatorSet(view)
        )
        return animatorSet
    }

    private data class AvatarBounceKeyFrame(
            val translateYChange: Float,
            val scaleX: Float,
            val scaleY: Float,
            val duration: Long) {

        /**
         * The duration set on the AnimatorSet replaces each child's duration, so all three
         * properties share the keyframe's timing.
         */
        fun getAnimatorSet(view: View): AnimatorSet {
            val translateY = ObjectAnimator.ofFloat(view, "translationY", translateYChange)
            val scaleXAnime = ObjectAnimator.ofFloat(view, ScaleAxisType.scaleX.name, scaleX)
            val scaleYAnime = ObjectAnimator.ofFloat(view, ScaleAxisType.scaleY.name, scaleY)
            val animatorSet = AnimatorSet()
            animatorSet.duration = duration
            animatorSet.playTogether(translateY,
                    scaleXAnime, scaleYAnime)

            return animatorSet
        }
    }
}
