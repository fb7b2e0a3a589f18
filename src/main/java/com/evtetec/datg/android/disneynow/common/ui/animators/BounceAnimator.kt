/*
 * Builds a pulse that scales a view from a start scale up to a peak and back, on both axes at
 * once. getScaleTransition reads the duration and both scale values from resources on each call
 * and builds the animator for one axis. get plays the X and Y animators together in an
 * AnimatorSet, which the caller starts.
 */
package com.evtetec.datg.android.disneynow.common.ui.animators

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.TimeInterpolator
import android.content.res.Resources
import androidx.core.view.animation.PathInterpolatorCompat
import android.util.TypedValue
import android.view.View

import com.evtetec.datg.android.disneynow.R

object BounceAnimator {

    /**
     * Being a getter, it creates a new interpolator on each access. The control point with y 1.2
     * lets the curve pass slightly above 1 just before it ends.
     */
    private val scaleInterpolator: TimeInterpolator
        get() = PathInterpolatorCompat.create(0f, .205f, .46f, 1.2f)

    private fun getScaleTransition(resources: Resources, view: View,
                                   scaleAxisType: ScaleAxisType): ObjectAnimator {
        val animationDuration = resources.getInteger(R.integer.animation_bounce_scale_duration).toLong()
        val startValue = TypedValue()
        val endValue = TypedValue()
        // TypedValue.float reads the raw value, so these dimens must hold plain floats (scale
        // factors), not dp sizes.
        resources.getValue(R.dimen.animation_bounce_scale_start, startValue, true)
        resources.getValue(R.dimen.animation_bounce_scale_peak, endValue, true)

        // start -> peak -> start
        val scaleAnime = ObjectAnimator.ofFloat(view, scaleAxisType.name, startValue.float,
                endValue.float, startValue.float)
        scaleAnime.interpolator = scaleInterpolator
        scaleAnime.duration = animationDuration
        return scaleAnime
    }

    /**
     * As an operator, callers can write BounceAnimator[view].
     */
    operator fun get(view: View): AnimatorSet {
        val resources = view.context.resources
        val scaleXAnime = getScaleTransition(resources, view, ScaleAxisType.scaleX)
        val scaleYAnime = getScaleTransition(resources, view, ScaleAxisType.scaleY)
        val animatorSet = AnimatorSet()
        animatorSet.playTogether(scaleXAnime, scaleYAnime)
        return animatorSet
    }
}
