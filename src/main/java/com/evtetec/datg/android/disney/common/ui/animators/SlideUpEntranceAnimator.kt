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
 * Animator that slides the view up, bringing it on screen.
 */
object SlideUpEntranceAnimator {

    private fun Y_TRANSLATE_PROPERTY_NAME(): String {
        return "translationY"
    }

    /**
     * Translates the view internally by the amount of its current Y.
     * Performing the translation ensures the view starts below the bottom of the screen.
     */
    private fun getTranslateYAnimator(resources: Resources, view: View): ObjectAnimator {
        // Shares its duration with the exit slide, so both slides take the same time.
        val duration = resources.getInteger(R.integer.animation_slide_down_exit_duration).toLong()

        val systemWindowManager = view.context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        val display = systemWindowManager.defaultDisplay
        val height = display.height + view.y

        // Animates from below the screen back to a translation of zero, its laid-out position.
        val animation = ObjectAnimator.ofFloat(view, Y_TRANSLATE_PROPERTY_NAME(), height, 0f)
        // Moves the view off screen at once so it is not seen in place before the animation
        // starts.
        view.y = height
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

        animationSet.playTogether(yTranslateAnimator)

        return animationSet
    }

}
