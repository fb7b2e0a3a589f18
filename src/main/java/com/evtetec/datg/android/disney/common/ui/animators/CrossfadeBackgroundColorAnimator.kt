/*
 * Builds, without starting, an animator that fades a view's background from one ARGB color int to
 * another, with ArgbEvaluator blending each channel and the duration taken from a resource.
 */
package com.evtetec.datg.android.disney.common.ui.animators

import android.animation.ArgbEvaluator
import android.animation.ObjectAnimator
import android.view.View
import com.evtetec.datg.android.disney.ott.R

object CrossfadeBackgroundColorAnimator {
    fun get(view: View, colorStart: Int, colorEnd: Int): ObjectAnimator {
        val animator = ObjectAnimator.ofObject(view,
                "backgroundColor",
                ArgbEvaluator(),
                colorStart,
                colorEnd)

        animator.duration = view.resources.getInteger(R.integer.animation_backgroundcolor_default_crossfade_duration).toLong()

        return animator
    }
}
