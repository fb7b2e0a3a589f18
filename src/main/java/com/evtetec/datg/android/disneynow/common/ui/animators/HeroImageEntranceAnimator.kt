/*
 * Builds a slide-and-fade entrance for a hero image in which translationY and alpha run together
 * between start and end values read from resources. The view is moved to the start values at once,
 * at build time, so it is offset and faded before the caller starts the returned set and
 * throughout its start delay. The set carries its own duration and delay, also read from
 * resources.
 */
package com.evtetec.datg.android.disneynow.common.ui.animators

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.util.TypedValue
import android.view.View

import com.evtetec.datg.android.disneynow.R

/**
 * Hero Image Entrance Animator slides and fades a hero image into place.
 */
object HeroImageEntranceAnimator {

    operator fun get(view: View): AnimatorSet {
        val resources = view.resources
        val startYValueHolder = TypedValue()
        val endYValueHolder = TypedValue()
        val startAlphaValueHolder = TypedValue()
        val endAlphaValueHolder = TypedValue()
        resources.getValue(R.dimen.animation_hero_y_start, startYValueHolder, true)
        resources.getValue(R.dimen.animation_hero_y_end, endYValueHolder, true)
        resources.getValue(R.dimen.animation_fade_zero, startAlphaValueHolder, true)
        resources.getValue(R.dimen.animation_fade_hundred, endAlphaValueHolder, true)

        val translateY = ObjectAnimator.ofFloat(view, "translationY",
                startYValueHolder.float, endYValueHolder.float)
        val alphaAni = ObjectAnimator.ofFloat(view, "alpha",
                startAlphaValueHolder.float, endAlphaValueHolder.float)

        val animatorSet = AnimatorSet()

        // These per-animator durations get replaced by the set duration assigned below, because
        // AnimatorSet.duration applies to every child.
        alphaAni.duration = resources
                .getInteger(R.integer.animation_show_detail_hero_alpha_duration).toLong()
        translateY.duration = resources
                .getInteger(R.integer.animation_show_detail_hero_translate_duration).toLong()

        // This matches the animators' first values, so nothing jumps when the set starts.
        view.translationY = startYValueHolder.float
        view.alpha = startAlphaValueHolder.float
        animatorSet.playTogether(alphaAni, translateY)
        animatorSet.duration = resources
                .getInteger(R.integer.animation_show_detail_hero_duration).toLong()
        animatorSet.startDelay = resources
                .getInteger(R.integer.animation_show_detail_hero_delay).toLong()
        return animatorSet
    }
}
