package com.evtetec.dtci.android.dnow.rewards.dailysurprise

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.app.Activity
import com.airbnb.lottie.LottieDrawable
import com.evtetec.dtci.android.dnow.rewards.databinding.ActivityDailySurpriseBinding

/**
 * Plays the daily surprise's animation: it loops while the surprise waits to be opened, finishes
 * its loop when a redemption starts, and plays once more to reveal the reward.
 */
class DailySurpriseHelper(private val activity: Activity, binding: ActivityDailySurpriseBinding) {
    private val lottieView = binding.lottieAnimationView

    fun bind(viewModel: DailySurpriseViewModel) {
        lottieView.repeatCount = LottieDrawable.INFINITE
        lottieView.playAnimation()
    }

    /** The loop in progress is the last. */
    fun unbind(viewModel: DailySurpriseViewModel) {
        lottieView.repeatCount = 0
    }

    /** Runs [action] once the animation ends, or now if none plays; not once the screen is finishing. */
    fun afterAnimation(action: () -> Unit) {
        if (!lottieView.isAnimating) {
            action()
            return
        }
        lottieView.addAnimatorListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                lottieView.removeAnimatorListener(this)
                if (!activity.isFinishing) action()
            }
        })
    }

    fun playAnimation() {
        lottieView.repeatCount = 0
        lottieView.playAnimation()
    }

    fun pause() = lottieView.pauseAnimation()

    fun resume() {
        if (lottieView.progress > 0f) lottieView.resumeAnimation()
    }

    fun release() {
        lottieView.removeAllAnimatorListeners()
        lottieView.cancelAnimation()
    }
}
