package com.evtetec.dtci.android.dnow.rewards.pins.reveal

import android.view.View
import com.evtetec.dtci.android.dnow.rewards.databinding.FragmentPinRevealBinding

/**
 * The pin reveal's steps: the set's progress fades in, the pin is collected with a pulse, and the
 * screen returns to its first look. Each step runs its end action when its animation ends.
 */
class PinRevealAnimations(private val binding: FragmentPinRevealBinding) {

    private val progressViews: List<View> = listOf(binding.pinRevealSetName, binding.pinRevealProgress)
    private val buttons: List<View> = listOf(binding.pinRevealPrimaryButton, binding.pinRevealSecondaryButton)

    init {
        progressViews.forEach { it.alpha = 0f }
    }

    fun animateRevealProgress(endAction: () -> Unit) {
        fadeTo(progressViews, 1f, endAction)
    }

    /** The unlock hint shows only while the set still misses pins. */
    fun showIncomplete(incompleted: Boolean) {
        binding.pinRevealUnlockAction.visibility = if (incompleted) View.VISIBLE else View.INVISIBLE
    }

    fun animateStartCollecting(endAction: () -> Unit) {
        fadeTo(buttons + progressViews + binding.pinRevealUnlockAction, 0f, endAction)
    }

    fun playCollectAnimation(endAction: () -> Unit) {
        binding.pinRevealImage.animate()
            .scaleX(PULSE_SCALE).scaleY(PULSE_SCALE)
            .setDuration(DURATION_MS)
            .withEndAction {
                binding.pinRevealImage.animate()
                    .scaleX(1f).scaleY(1f)
                    .setDuration(DURATION_MS)
                    .withEndAction(endAction)
                    .start()
            }
            .start()
    }

    fun animatePinsCollected(endAction: () -> Unit) {
        fadeTo(listOf(binding.pinRevealImage), 0f) {
            endAction()
            fadeTo(listOf(binding.pinRevealImage) + buttons, 1f) {}
        }
    }

    /** Stops every running step and puts each view back as the layout has it. */
    fun resetAnimations() {
        (progressViews + buttons + binding.pinRevealImage + binding.pinRevealUnlockAction).forEach {
            it.animate().cancel()
            it.scaleX = 1f
            it.scaleY = 1f
        }
        progressViews.forEach { it.alpha = 0f }
        buttons.forEach { it.alpha = 1f }
        binding.pinRevealImage.alpha = 1f
        binding.pinRevealUnlockAction.alpha = 1f
        binding.pinRevealUnlockAction.visibility = View.INVISIBLE
    }

    /** Fades each view to [alpha]; [endAction] runs once, when the last fade ends. */
    private fun fadeTo(views: List<View>, alpha: Float, endAction: () -> Unit) {
        views.forEachIndexed { index, view ->
            view.animate().alpha(alpha).setDuration(DURATION_MS).apply {
                if (index == views.lastIndex) withEndAction(endAction)
            }.start()
        }
    }

    companion object {
        private const val DURATION_MS = 500L
        private const val PULSE_SCALE = 1.2f
    }
}
