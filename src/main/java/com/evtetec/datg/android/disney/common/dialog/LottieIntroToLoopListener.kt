/*
 * Acts as the animator listener for an intro Lottie view: when the intro ends, it hides that view
 * and starts a second view playing. The other callbacks do nothing.
 */
package com.evtetec.datg.android.disney.common.dialog

import android.animation.Animator

import com.airbnb.lottie.LottieAnimationView
import com.evtetec.datg.android.starlord.common.extensions.setVisible

// Swaps the finished intro animation for the looping one.
class LottieIntroToLoopListener(private val introView: LottieAnimationView, private val loopView: LottieAnimationView) : Animator.AnimatorListener {

    override fun onAnimationRepeat(animation: Animator) {}

    override fun onAnimationCancel(animation: Animator) {}

    override fun onAnimationStart(animation: Animator) {}

    override fun onAnimationEnd(animation: Animator) {
        introView.cancelAnimation()
        introView.setVisible(false)
        loopView.setVisible(true)
        loopView.playAnimation()
        // Looping is switched on so the second view keeps repeating.
        loopView.loop(true)
    }
}
