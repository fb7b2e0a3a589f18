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
 * Slide Down Exit Animator slides a view down off the screen.
 */
object SlideDownExitAnimator {

    /**
     * The end position is read from the view when get() is called, so build the animator just
     * before starting it.
     */
    operator fun get(view: View): AnimatorSet {
        val resources = view.context.resources
        val translateY = getTranslateYAnimator(resources, view)
        val animatorSet = AnimatorSet()
        animatorSet.playTogether(translateY)
        return animatorSet
    }

    private fun getTranslateYAnimator(resources: Resources, view: View): ObjectAnimator {
        val duration = resources.getInteger(R.integer.animation_slide_down_exit_duration).toLong()
        val wm = view.context
                .getSystemService(Context.WINDOW_SERVICE) as WindowManager
        val display = wm.defaultDisplay
        // The display height plus the current y sets a translationY large enough to move the view
        // past the bottom edge, even if it already sits lower on screen.
        val endingPosition = display.height + view.y
        // With one value, the start is the view's current translationY.
        val translateY = ObjectAnimator.ofFloat(view, "translationY", endingPosition)
        translateY.setInterpolator(FastOutSlowInInterpolator())
        translateY.setDuration(duration)
        return translateY
    }
}
