/*
 * Builds a hero image entrance that slides the view in translationY while fading it from the
 * animation_fade_zero alpha to the animation_fade_hundred alpha, with the durations and a start
 * delay taken from resources.
 */
package com.evtetec.datg.android.disney.common.ui.animators

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.util.TypedValue
import android.view.View
import com.evtetec.datg.android.disney.ott.R

object HeroImageEntranceAnimator {
    fun get(view: View): AnimatorSet {
        val resources = view.resources

        val translationYStart = TypedValue()
        val translationYEnd = TypedValue()
        val alphaStart = TypedValue()
        val alphaEnd = TypedValue()

        resources.getValue(R.dimen.animation_hero_y_start, translationYStart, true)
        resources.getValue(R.dimen.animation_hero_y_end, translationYEnd, true)
        resources.getValue(R.dimen.animation_fade_zero, alphaStart, true)
        resources.getValue(R.dimen.animation_fade_hundred, alphaEnd, true)

        val translateYAnimator = ObjectAnimator.ofFloat(view, "translationY", translationYStart.float, translationYEnd.float)
        val alphaAnimator = ObjectAnimator.ofFloat(view, "alpha", alphaStart.float, alphaEnd.float)

        val animatorSet = AnimatorSet()

        alphaAnimator.duration = resources.getInteger(R.integer.animation_show_detail_hero_alpha_duration).toLong()
        translateYAnimator.duration = resources.getInteger(R.integer.animation_show_detail_hero_translate_duration).toLong()
        // The start values are written now because the set has a start delay, and without them the
        // view would show its final position and alpha until the delay ended.
        view.translationY = translationYStart.float
        view.alpha = alphaStart.float
        animatorSet.playTogether(alphaAnimator, translateYAnimator)
        // The set's duration is applied to both children, so both run for this one value.
        animatorSet.duration = resources.getInteger(R.integer.animation_show_detail_hero_duration).toLong()
        animatorSet.startDelay = resources.getInteger(R.integer.animation_show_detail_hero_delay).toLong()
        return animatorSet
    }
}
