package com.evtetec.datg.android.disneynow.common.ui.animators

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.Context
import android.content.res.Resources
import androidx.core.view.animation.FastOutSlowInInterpolator
import android.view.View
import android.view.WindowManager

import com.evtetec.datg.android.disneynow.R

/**
 * Slide Up Entrance Animator slides a view up from below the screen into place.
 */
object SlideUpEntranceAnimator {

    operator fun get(view: View): AnimatorSet {
        val resources = view.context.resources
        val translateY = getTranslateYAnimator(resources, view)
        val animatorSet = AnimatorSet()
        animatorSet.playTogether(translateY)
        return animatorSet
    }

    private fun getTranslateYAnimator(resources: Resources, view: View): ObjectAnimator {
        // Reuses the slide-down exit duration, so entrance and exit take the same time.
        val duration = resources.getInteger(R.integer.animation_slide_down_exit_duration).toLong()
        val wm = view.context
                .getSystemService(Context.WINDOW_SERVICE) as WindowManager
        val display = wm.defaultDisplay
        // The display height plus the current y places the view below the bottom edge. The
        // animation then returns translationY to 0, its laid-out spot.
        val startingPosition = display.height + view.y
        val translateY = ObjectAnimator.ofFloat(view, "translationY", startingPosition, 0f)
        // Moves the view off-screen right away, so it is not seen in place before the animation
        // starts.
        view.y = startingPosition
        translateY.setInterpolator(FastOutSlowInInterpolator())
        translateY.setDuration(duration)
        return translateY
    }
}
