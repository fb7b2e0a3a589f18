/*
 * Builds a pop-in for a view in which a fade, a drop along translationY and a scale-up on both
 * axes run together. Each animator reads its own duration, delay and values from resources and has
 * its own curve. get builds the four animators and then calls preAnimateAddImpl, so the view
 * already shows the start state before the caller starts the set. The scale animators and the
 * preset both start from the hook_scale_start dimen. The alpha and position starts also share
 * dimens with the preset, so the first animated frame matches what the view already shows.
 */
package com.evtetec.datg.android.disneynow.common.ui.animators

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.TimeInterpolator
import android.content.res.Resources
import androidx.core.view.animation.PathInterpolatorCompat
import android.util.TypedValue
import android.view.View
import android.view.animation.LinearInterpolator

import com.evtetec.datg.android.disneynow.R

/**
 * Drop Pop Animator is used to create the a simple Pop In effect for Tiles
 */
object DropPopAnimator {

    /**
     * Getters create a new interpolator on each access.
     */
    private val scaleInterpolator: TimeInterpolator
        get() = PathInterpolatorCompat.create(0.215f, 0.005f, 0.515f, 1.005f)

    private val positionInterpolator: TimeInterpolator
        get() = PathInterpolatorCompat.create(0.22f, 0.01f, 0.31f, 1.005f)

    /**
     * As an operator, callers can write DropPopAnimator[view]. This is how DropPopTileAnimator
     * uses it.
     */
    operator fun get(view: View): AnimatorSet {
        val resources = view.context.resources
        val alphaAni = getAlphaAnimator(resources, view)
        val scaleXAni = getScaleAnimator(resources, view, ScaleAxisType.scaleX)
        val scaleYAni = getScaleAnimator(resources, view, ScaleAxisType.scaleY)
        val translateY = getTranslateYAnimator(resources, view)
        val animatorSet = AnimatorSet()
        // This runs at build time, not at start. The view therefore stays at start alpha and scale
        // through the set's start delay and through the alpha and scale animators' own delays.
        preAnimateAddImpl(resources, view)
        // All four start together. Alpha and scale then wait for their own startDelay, while
        // translation starts at once.
        animatorSet.playTogether(alphaAni, translateY, scaleXAni, scaleYAni)
        return animatorSet
    }

    /**
     * Sets translationY, scale and alpha to the animation's start values. get() calls it, and callers can
     * call it directly to hide a view ahead of time.
     */
    fun preAnimateAddImpl(resources: Resources, view: View) {
        val scaleFromValue = TypedValue()
        val startPositionValue = TypedValue()
        val startAlphaValue = TypedValue()
        resources.getValue(R.dimen.animation_drop_pop_hook_scale_start, scaleFromValue, true)
        resources.getValue(R.dimen.animation_drop_pop_hook_scale_start, scaleFromValue, true)
        resources.getValue(R.dimen.animation_drop_pop_position_start, startPositionValue, true)
        resources.getValue(R.dimen.animation_drop_pop_alpha_start, startAlphaValue, true)

        // This sets translationY, the same property the animator drives;
        // the two refer to the same dimen.
        view.translationY = startPositionValue.float
        // Both axes get the same start factor, so the view keeps its aspect ratio at the first
        // frame.
        view.scaleY = scaleFromValue.float
        view.scaleX = scaleFromValue.float
        view.alpha = startAlphaValue.float
    }

    /**
     * A linear fade from the start alpha to the end alpha, held back by
     * animation_drop_pop_alpha_delay.
     */
    private fun getAlphaAnimator(resources: Resources, view: View): ObjectAnimator {
        val startValueHolder = TypedValue()
        val endValueHolder = TypedValue()
        val duration = resources.getInteger(R.integer.animation_drop_pop_alpha_duration).toLong()
        val delay = resources.getInteger(R.integer.animation_drop_pop_alpha_delay).toLong()
        resources.getValue(R.dimen.animation_drop_pop_alpha_start, startValueHolder, true)
        resources.getValue(R.dimen.animation_drop_pop_alpha_end, endValueHolder, true)

        val alphaAni = ObjectAnimator.ofFloat(view, "alpha",
                startValueHolder.float, endValueHolder.float)
        alphaAni.interpolator = LinearInterpolator()
        alphaAni.duration = duration
        alphaAni.startDelay = delay
        return alphaAni
    }

    /**
     * Called once per axis. The start value comes from the same dimen that preAnimateAddImpl
     * applies, and scale has its own delay and duration resources.
     */
    private fun getScaleAnimator(resources: Resources, view: View, scale: ScaleAxisType): ObjectAnimator {
        val startValueHolder = TypedValue()
        val endValueHolder = TypedValue()
        val duration = resources.getInteger(R.integer.animation_drop_pop_scale_duration).toLong()
        val delay = resources.getInteger(R.integer.animation_drop_pop_scale_delay).toLong()
        val propertyName = scale.name
        resources.getValue(R.dimen.animation_drop_pop_hook_scale_start, startValueHolder, true)
        resources.getValue(R.dimen.animation_drop_pop_scale_end, endValueHolder, true)

        val scaleAnime = ObjectAnimator.ofFloat(view, propertyName,
                startValueHolder.float, endValueHolder.float)
        scaleAnime.interpolator = scaleInterpolator
        scaleAnime.duration = duration
        scaleAnime.startDelay = delay
        return scaleAnime
    }

    /**
     * It has no startDelay, so the drop moves from the position start to the position end as soon
     * as the set starts.
     */
    private fun getTranslateYAnimator(resources: Resources, view: View): ObjectAnimator {
        val startValueHolder = TypedValue()
        val endValueHolder = TypedValue()
        val duration = resources.getInteger(R.integer.animation_drop_pop_position_duration).toLong()
        resources.getValue(R.dimen.animation_drop_pop_position_start, startValueHolder, true)
        resources.getValue(R.dimen.animation_drop_pop_position_end, endValueHolder, true)
        val translateY = ObjectAnimator.ofFloat(view, "translationY",
                startValueHolder.float, endValueHolder.float)
        translateY.interpolator = positionInterpolator
        translateY.duration = duration
        return translateY
    }
}
