/*
 * Builds the drop-pop entrance: a view fades in, moves in translationY and scales from a hook size
 * to its end size, with four animators running together and values, durations and delays read from
 * resources. get first calls preAnimateAddImpl, which writes the start values onto the view at
 * once. The view therefore sits in its start state during any start delay instead of showing its
 * final state. Alpha and scale wait for their own delays, while translation begins immediately.
 * The returned set is not started.
 */
package com.evtetec.datg.android.disney.common.ui.animators

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.TimeInterpolator
import android.content.res.Resources
import android.util.TypedValue
import android.view.View
import android.view.animation.LinearInterpolator
import androidx.core.view.animation.PathInterpolatorCompat
import com.evtetec.datg.android.disney.ott.R

object DropPopAnimator {
    /**
     * Fades linearly from the start alpha resource to the end alpha resource, beginning only after
     * the alpha delay.
     */
    private fun getAlphaAnimator(resources: Resources, view: View): ObjectAnimator {
        val alphaStart = TypedValue()
        val alphaEnd = TypedValue()
        val duration = resources.getInteger(R.integer.animation_drop_pop_alpha_duration).toLong()
        val delay = resources.getInteger(R.integer.animation_drop_pop_alpha_delay).toLong()
        resources.getValue(R.dimen.animation_drop_pop_alpha_start, alphaStart, true)
        resources.getValue(R.dimen.animation_drop_pop_alpha_end, alphaEnd, true)

        val alphaAnimator = ObjectAnimator.ofFloat(view, "alpha", alphaStart.float, alphaEnd.float)
        alphaAnimator.interpolator = LinearInterpolator()
        alphaAnimator.duration = duration
        alphaAnimator.startDelay = delay
        return alphaAnimator
    }

    /**
     * Called once per axis, and both axes read the same resources, so the view scales uniformly.
     */
    private fun getScaleAnimator(resources: Resources, view: View, type: ScaleAxisType): ObjectAnimator {
        val scaleHookStart = TypedValue()
        val scaleEnd = TypedValue()
        val duration = resources.getInteger(R.integer.animation_drop_pop_scale_duration).toLong()
        val delay = resources.getInteger(R.integer.animation_drop_pop_scale_delay).toLong()
        val name = type.name
        resources.getValue(R.dimen.animation_drop_pop_hook_scale_start, scaleHookStart, true)
        resources.getValue(R.dimen.animation_drop_pop_scale_end, scaleEnd, true)
        val scaleAnimator = ObjectAnimator.ofFloat(view, name, scaleHookStart.float, scaleEnd.float)
        scaleAnimator.interpolator = getScaleInterpolator()
        scaleAnimator.duration = duration
        scaleAnimator.startDelay = delay
        return scaleAnimator
    }

    private fun getTranslateYAnimator(resources: Resources, view: View): ObjectAnimator {
        val yPositionStart = TypedValue()
        val yPositionEnd = TypedValue()
        val duration = resources.getInteger(R.integer.animation_drop_pop_position_duration).toLong()
        resources.getValue(R.dimen.animation_drop_pop_position_start, yPositionStart, true)
        resources.getValue(R.dimen.animation_drop_pop_position_end, yPositionEnd, true)
        // Animates translationY, the same property preAnimateAddImpl sets, so the two line up
        // wherever the view's top is.
        val translateYAnimator = ObjectAnimator.ofFloat(view, "translationY", yPositionStart.float, yPositionEnd.float)
        translateYAnimator.interpolator = getPositionInterpolator()
        translateYAnimator.duration = duration
        return translateYAnimator
    }

    fun get(view: View): AnimatorSet {
        val resources = view.context.resources
        val alphaAnimator = getAlphaAnimator(resources, view)
        val scaleXAnimator = getScaleAnimator(resources, view, ScaleAxisType.ScaleX)
        val scaleYAnimator = getScaleAnimator(resources, view, ScaleAxisType.ScaleY)
        val translateYAnimator = getTranslateYAnimator(resources, view)
        val animatorSet = AnimatorSet()
        // Runs while the set is being built, before it starts, so the view takes its start state
        // now even though alpha and scale begin later.
        preAnimateAddImpl(resources, view)
        animatorSet.playTogether(
                alphaAnimator,
                translateYAnimator,
                scaleXAnimator,
                scaleYAnimator)
        return animatorSet
    }

    // Puts the view into the animation's starting state
    fun preAnimateAddImpl(resources: Resources, view: View) {
        // Reads the same start resources the animators use, so the values written here match each
        // animator's first frame and nothing jumps when the set starts.
        val scaleHookStart = TypedValue()
        val yPositionStart = TypedValue()
        val alphaStart = TypedValue()
        resources.getValue(R.dimen.animation_drop_pop_hook_scale_start, scaleHookStart, true)
        resources.getValue(R.dimen.animation_drop_pop_hook_scale_start, scaleHookStart, true)
        resources.getValue(R.dimen.animation_drop_pop_position_start, yPositionStart, true)
        resources.getValue(R.dimen.animation_drop_pop_alpha_start, alphaStart, true)
        view.translationY = yPositionStart.float
        view.scaleY = scaleHookStart.float
        view.scaleX = scaleHookStart.float
        view.alpha = alphaStart.float
    }

    /**
     * The control points give a slow start that eases into the finish, and a y1 just above 1 lets
     * the scale pass marginally beyond its end value before settling.
     */
    private fun getScaleInterpolator(): TimeInterpolator {
        val x0 = 0.215f
        val y0 = 0.005f
        val x1 = 0.515f
        val y1 = 1.005f
        return PathInterpolatorCompat.create(x0, y0, x1, y1)
    }

    /**
     * This curve is like the scale curve, but its second control point sits at x 0.31, so the drop
     * decelerates earlier in its run.
     */
    private fun getPositionInterpolator(): TimeInterpolator {
        val x0 = 0.22f
        val y0 = 0.01f
        val x1 = 0.31f
        val y1 = 1.005f
        return PathInterpolatorCompat.create(x0, y0, x1, y1)
    }
}
