/*
 * Builds a pulse that grows a view from a resting scale to a peak and back on both axes at once,
 * with the scale values and duration read from resources. get makes one animator per axis through
 * getScaleTransition and plays them together. The returned set is not started.
 */
package com.evtetec.datg.android.disney.common.ui.animators

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.TimeInterpolator
import android.content.res.Resources
import android.util.TypedValue
import android.view.View
import androidx.core.view.animation.PathInterpolatorCompat
import com.evtetec.datg.android.disney.ott.R

object BounceAnimator {
    private fun getScaleTransition(resources: Resources, view: View, type: ScaleAxisType): ObjectAnimator {
        val duration = resources.getInteger(R.integer.animation_bounce_scale_duration).toLong()
        val scaleStart = TypedValue()
        val scalePeak = TypedValue()
        resources.getValue(R.dimen.animation_bounce_scale_start, scaleStart, true)
        resources.getValue(R.dimen.animation_bounce_scale_peak, scalePeak, true)
        // Three values make one animator go start, peak, start, so the interpolator shapes the
        // whole out-and-back path rather than each half.
        val scaleAnimator = ObjectAnimator.ofFloat(view, type.name, scaleStart.float, scalePeak.float, scaleStart.float)
        scaleAnimator.interpolator = getScaleInterpolator()
        scaleAnimator.duration = duration
        return scaleAnimator
    }

    fun get(view: View): AnimatorSet {
        val resources = view.context.resources
        val scaleXAnimator = getScaleTransition(resources, view, ScaleAxisType.ScaleX)
        val scaleYAnimator = getScaleTransition(resources, view, ScaleAxisType.ScaleY)
        val animatorSet = AnimatorSet()
        animatorSet.playTogether(scaleXAnimator, scaleYAnimator)
        return animatorSet
    }

    private fun getScaleInterpolator(): TimeInterpolator {
        val x0 = 0.0f
        val y0 = 0.205f
        val x1 = 0.46f
        // The control points are (0, 0.205) and (0.46, 1.2): the curve starts fast, and its y1
        // above 1 pushes the fraction past 1, so the scale briefly moves beyond the final keyframe
        // before settling.
        val y1 = 1.2f
        return PathInterpolatorCompat.create(x0, y0, x1, y1)
    }
}
