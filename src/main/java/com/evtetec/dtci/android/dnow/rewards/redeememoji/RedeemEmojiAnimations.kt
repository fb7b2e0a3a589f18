/*
 * Runs the redeem sequence on the views of a redeem-emoji binding. fadeOutAllViews waits 1000 ms
 * and fades each listed view over 666 ms. When the fade ends, landscape sweeps the guideline from
 * half to full container width, calling playRedeemAnimation on each frame, while portrait calls it
 * once. That call starts the Lottie view and the vending-machine sound, and a Lottie update
 * listener runs the end action past 70% progress. animatorSet is cleared when a fade ends, which
 * resume uses to tell a pending fade from a Lottie run, and setContainerSize must come before a
 * landscape fade ends.
 */
package com.evtetec.dtci.android.dnow.rewards.redeememoji

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.content.Context
import android.media.MediaPlayer
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import androidx.constraintlayout.widget.ConstraintLayout
import com.evtetec.datg.groot.Groot
import com.evtetec.dtci.adnroid.dnow.core.extensions.fadeOut
import com.evtetec.dtci.android.dnow.rewards.databinding.FragmentRedeemEmojiBinding as RedeemEmojiBinding
import rewardscore.R.raw as RawResources

class RedeemEmojiAnimations(binding: RedeemEmojiBinding, private val isLandscape: Boolean, context: Context) {

    private val tokenAmountView: RewardsTokensAmountView = binding.redeemEmojiTokenContainer
    private val contentLayout = binding.contentLayout
    private val guideline = binding.guideline
    private val lottieView = binding.lottieAnimation
    /**
     * One player per instance, created with the vending-machine sound; playRedeemAnimation starts
     * it and pauseAnimations fades it out.
     */
    private val mediaPlayer = MediaPlayer.create(context, RawResources.rewards_vending_machine)
    /**
     * When the binding has no contentLayout, the primary button takes its place in the fade list;
     * otherwise the primary button is not faded at all.
     */
    private val animatedViews = listOf(
        binding.btnBack,
        tokenAmountView,
        binding.textTitle,
        binding.textSubtitle,
        binding.textMessage,
        binding.contentLayout ?: binding.btnPrimary,
        binding.btnSecondary
    )
    /**
     * Lazy, so it captures containerSize at its first read inside setContainerSize: a size of 1080
     * gives 540, and later calls reuse that first value.
     */
    private val guidelineStartPosition by lazy { containerSize * 0.5f }
    private var animatorSet: AnimatorSet? = null
    private var containerSize: Int = 0

    fun setContainerSize(size: Int) {
        containerSize = size
        tokenAmountView.startUpdatingAnimation()
        guideline.setGuidelineBegin(guidelineStartPosition.toInt())
    }

    fun pauseAnimations() {
        Groot.debug(TAG, "pause lottie animation")
        animatorSet?.pause()
        if (lottieView.isAnimating) {
            lottieView.pauseAnimation()
        }
        mediaPlayer.fadeOut(0.5f)
        animatorSet?.pause()
    }

    /**
     * Cancelling the set does not fire its end listener's guideline or Lottie step, because
     * its listeners are removed before the cancel.
     */
    fun resetAnimations() {
        animatorSet?.removeAllListeners()
        animatorSet?.cancel()
        animatedViews.forEach {
            it.alpha = 1f
        }
        // Update listeners are removed first so no end action stays attached; frame 0 makes the
        // next play start from the beginning.
        lottieView.removeAllUpdateListeners()
        lottieView.cancelAnimation()
        lottieView.setFrame(0)
    }

    fun resumeAnimations() {
        animatorSet?.resume()
        // While a fade is pending, Lottie has not started: resuming it would play it early, and the
        // fade's end would then skip the start that adds the end action.
        if (animatorSet == null) {
            lottieView.resumeAnimation()
        }
    }

    fun isLandscape() = isLandscape

    fun setTokenAmount(tokenAmount: Long) {
        tokenAmountView.setTokenAmount(tokenAmount)
    }

    fun resetTokenAmount() {
        tokenAmountView.resetTokenAmount()
    }

    fun fadeOutAllViews(skipAnimation: Boolean?, endAction: (() -> Unit)?) {
        fadeOutViews(animatedViews, skipAnimation, endAction)
    }

    fun playRedeemAnimation(skipAnimation: Boolean?, endAction: (() -> Unit)?) {
        Groot.debug(TAG, "Start redeem animation")
        // In landscape this runs on every guideline frame, so the isAnimating check keeps a
        // running Lottie from being restarted; with skip true, neither Lottie, the sound nor the
        // end action starts.
        if (isAnimating() || skipAnimation == true) {
            return
        }

        lottieView.addAnimatorUpdateListener { onLottieUpdate(endAction, it) }
        lottieView.playAnimation()
        mediaPlayer.start()
    }

    fun isAnimating(): Boolean = lottieView.isAnimating

    private fun animateGuideline(skipAnimation: Boolean?, endAction: (() -> Unit)?) {
        val container = containerSize
        // For a container of 1080 px the guideline begin moves from 540 to 1080 over 1000 ms,
        // eased at both ends.
        val widthAnimator = ValueAnimator.ofFloat(container * 0.5f, container.toFloat())
        widthAnimator.duration = 1000
        widthAnimator.interpolator = AccelerateDecelerateInterpolator()
        widthAnimator.addUpdateListener { onGuidelineAnimationUpdate(skipAnimation, endAction, it) }
        widthAnimator.start()
    }

    private fun onGuidelineAnimationUpdate(skipAnimation: Boolean?, endAction: (() -> Unit)?, valueAnimator: ValueAnimator) {
        val params = guideline.layoutParams as ConstraintLayout.LayoutParams
        params.guideBegin = (valueAnimator.animatedValue as Float).toInt()
        guideline.layoutParams = params
        playRedeemAnimation(skipAnimation, endAction)
    }

    private fun fadeOutViews(views: List<View>, skipAnimation: Boolean?, endAction: (() -> Unit)?) {
        val animators = views.map { view ->
            val animator: ObjectAnimator = if (view == contentLayout) {
                ObjectAnimator.ofFloat(view, "alpha", 0.4f, 0f)
            } else {
                ObjectAnimator.ofFloat(view, "alpha", 1f, 0f)
            }
            animator.duration = 666
            animator
        }
        // Each call replaces the stored set; the 1000 ms start delay means the views hold still
        // for a second before all fades run together.
        animatorSet = AnimatorSet()
        animatorSet!!.startDelay = 1000
        animatorSet!!.playTogether(animators)
        animatorSet!!.start()
        animatorSet!!.addListener(object : Animator.AnimatorListener {
            override fun onAnimationRepeat(animation: Animator) {}

            override fun onAnimationEnd(animation: Animator) {
                Groot.debug(TAG, "Fade out animation ended")
                // Clearing the set tells resumeAnimations that the fade is over and Lottie may now
                // be resumed directly.
                animatorSet = null
                if (isLandscape) {
                    animateGuideline(skipAnimation, endAction)
                } else {
                    playRedeemAnimation(skipAnimation, endAction)
                }
            }

            override fun onAnimationCancel(animation: Animator) {}

            override fun onAnimationStart(animation: Animator) {}
        })
    }

    // Runs the end action once the animation is past 70% and then stops listening
    private fun onLottieUpdate(
        endAction: (() -> Unit)?,
        animation: ValueAnimator
    ) {
        val isAtEnd = animation.animatedFraction > 0.7
        if (isAtEnd) {
            endAction?.invoke()
            lottieView.removeAllUpdateListeners()
        }
    }

    companion object {
        private const val TAG = "RedeemEmojiAnimations"
    }
}
