package com.evtetec.datg.android.disney.common.ui.animators

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.Context
import android.content.res.Resources
import android.view.View
import android.view.WindowManager

import com.evtetec.datg.android.disney.ott.R

import androidx.interpolator.view.animation.FastOutSlowInInterpolator

/**
 * Animator that slides the view down, off screen.
 */
object SlideDownExitAnimator {

    /**
     * Property name looked up by reflection by ObjectAnimator, so it must match the View setter
     * exactly.
     */
    private fun Y_TRANSLATE_PROPERTY_NAME(): String {
        return "translationY"
    }

    /**
     * Translates the view internally by the amount of its current Y.
     * Performing the translation ensures the view will be displayed below the bottom of the screen.
     */
    private fun getTranslateYAnimator(resources: Resources, view: View): ObjectAnimator {
        val duration = resources.getInteger(R.integer.animation_slide_down_exit_duration).toLong()

        val systemWindowManager = view.context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        val display = systemWindowManager.defaultDisplay
        // Screen height plus the current Y, so the translation pushes the view fully below the
        // bottom edge wherever it starts.
        val height = display.height + view.y

        // With a single value, the animation starts from the view's current translationY.
        val animation = ObjectAnimator.ofFloat(view, Y_TRANSLATE_PROPERTY_NAME(), height)
        animation.interpolator = FastOutSlowInInterpolator()
        animation.duration = duration

        return animation
    }

    /**
     * Returns the [AnimatorSet] to manage all animations on.
     * Concrete animations are local to the class.
     */
    operator fun get(view: View): AnimatorSet {
        val resources = view.context.resources

        val yTranslateAnimator = getTranslateYAnimator(resources, view)

        val animationSet = AnimatorSet()

        // A set with one animator, so callers can treat every slide animator the same way.
        animationSet.playTogether(yTranslateAnimator)

        return animationSet
    }

}
