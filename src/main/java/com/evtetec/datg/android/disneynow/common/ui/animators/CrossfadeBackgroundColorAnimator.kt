/*
 * Builds an unstarted animator that fades a view's background from one ARGB color to another over
 * a duration read from resources.
 */
package com.evtetec.datg.android.disneynow.common.ui.animators

import android.animation.ArgbEvaluator
import android.animation.ObjectAnimator
import android.view.View

import com.evtetec.datg.android.disneynow.R

/**
 * Animate the crossfading in an out of a new background color
 */
object CrossfadeBackgroundColorAnimator {

    fun get(view: View, startingColor: Int, newColor: Int): ObjectAnimator {
        // ArgbEvaluator blends each channel on its own. On each frame the "backgroundColor"
        // property goes to View.setBackgroundColor.
        val crossFadeBackgroundColorAnimator = ObjectAnimator.ofObject(view, "backgroundColor", ArgbEvaluator(), startingColor, newColor)
        val animationDuration = view.resources.getInteger(R.integer.animation_backgroundcolor_default_crossfade_duration).toLong()
        crossFadeBackgroundColorAnimator.duration = animationDuration
        return crossFadeBackgroundColorAnimator
    }
}
