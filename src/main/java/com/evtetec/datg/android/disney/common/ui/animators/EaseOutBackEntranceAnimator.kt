/*
 * Builds an entrance where a view slides in translationY and grows from a start scale to an end
 * scale. All three use one ease-out-back curve, so the motion overshoots its target slightly and
 * then settles back. Scale is animated per axis from the same resources, and the three animators
 * share one duration resource and play together. Unlike the drop-pop entrance, nothing is written
 * to the view in advance, and the returned animator is not started.
 */
package com.evtetec.datg.android.disney.common.ui.animators

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.TimeInterpolator
import android.content.res.Resources
import android.util.TypedValue
import android.view.View
import androidx.core.view.animation.PathInterpolatorCompat
import com.evtetec.datg.android.disney.ott.R

object EaseOutBackEntranceAnimator {
    /**
     * Both axes read the same start and end values, so the scale stays uniform.
     */
    private fun getScaleAnimator(resources: Resources, view: View, type: ScaleAxisType): ObjectAnimator {
        val scaleStart = TypedValue()
        val scaleEnd = TypedValue()
        val duration = resources.getInteger(R.integer.animation_ease_out_back_entrance_duration).toLong()
        val name = type.name
        resources.getValue(R.dimen.animation_ease_out_back_entrance_scale_start, scaleStart, true)
        resources.getValue(R.dimen.animation_ease_out_back_entrance_scale_end, scaleEnd, true)
        val scaleAnimator = ObjectAnimator.ofFloat(view, name, scaleStart.float, scaleEnd.float)
        scaleAnimator.interpolator = getEaseOutBackInterpolator()
        scaleAnimator.duration = duration
        scaleAnimator.startDelay = 0L
        return scaleAnimator
    }

    private fun getTranslateYAnimator(resources: Resources, view: View): ObjectAnimator {
        val yPositionStart = TypedValue()
        val yPositionEnd = TypedValue()
        val duration = resources.getInteger(R.integer.animation_ease_out_back_entrance_duration).toLong()
        resources.getValue(R.dimen.animation_ease_out_back_entrance_position_start, yPositionStart, true)
        resources.getValue(R.dimen.animation_ease_out_back_entrance_position_end, yPositionEnd, true)
        val translateYAnimator = ObjectAnimator.ofFloat(view, "translationY", yPositionStart.float, yPositionEnd.float)
        translateYAnimator.interpolator = getEaseOutBackInterpolator()
        translateYAnimator.duration = duration
        return translateYAnimator
    }

    fun get(view: View): Animator {
        val resources = view.context.resources
        val scaleXAnimator = getScaleAnimator(resources, view, ScaleAxisType.ScaleX)
        val scaleYAnimator = getScaleAnimator(resources, view, ScaleAxisType.ScaleY)
        val translateYAnimator = getTranslateYAnimator(resources, view)
        val animatorSet = AnimatorSet()
        animatorSet.playTogether(
                translateYAnimator,
                scaleXAnimator,
                scaleYAnimator)
        // Setting the set's duration applies this resource value to each child, matching the
        // duration the children already use.
        animatorSet.duration = resources.getInteger(R.integer.animation_ease_out_back_entrance_duration).toLong()
        return animatorSet
    }

    /**
     * With control points (0.175, 0.885) and (0.32, 1.275), the output rises fast and passes above
     * 1 before returning to 1 at the end, which gives the back-out overshoot.
     */
    private fun getEaseOutBackInterpolator(): TimeInterpolator {
        val x0 = 0.175f
        val y0 = 0.885f
        val x1 = 0.32f
        val y1 = 1.275f
        return PathInterpolatorCompat.create(x0, y0, x1, y1)
    }
}
