/*
 * Hosts the redeem-emoji screen and links its view model to a RedeemEmojiAnimations instance.
 * onCreate injects dependencies and obtains the view model, onCreateView inflates the binding,
 * wires clicks and builds the animations, and onViewCreated sets the container width before
 * subscribing to the view-model streams. Those streams drive the token count, the fade-then-Lottie
 * sequence, dialogs and closing; when the sequence's end action runs, the view model is told
 * through onRedeemAnimationFinished. Three flags record whether the sequence has begun, has
 * finished and must be resumed, and onPause and onResume use them.
 */
package com.evtetec.dtci.android.dnow.rewards.redeememoji

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelProviders
import base.BaseFragment
import com.evtetec.dtci.adnroid.dnow.core.extensions.setTint as applyTint
import com.evtetec.datg.android.starlord.common.extensions.isLandscape
import com.evtetec.datg.android.starlord.common.extensions.screenWidth
import com.evtetec.dtci.android.dnow.rewards.databinding.FragmentRedeemEmojiBinding as RedeemEmojiBinding
import javax.inject.Inject
import model.RedeemEmoji
import rewardscore.R.color as ColorResources
import rewardscore.R.layout as LayoutResources
import rewardscore.R.string as StringResources

class RedeemEmojiFragment : BaseFragment() {

    companion object Factory {

        fun create(): RedeemEmojiFragment {
            return RedeemEmojiFragment().apply {}
        }
    }

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    private lateinit var viewModel: RedeemEmojiViewModel

    // Setup view model observers
    private fun RedeemEmojiViewModel.setupObservers() {
        // Observers are bound to the fragment's lifecycle, so each handler runs only while the
        // fragment is at least started.
        resetTokensEvent().observe(this@RedeemEmojiFragment) { onTokenReset(it) }
        tokenAmount().observe(this@RedeemEmojiFragment) { onTokenAmountChanged(it) }
        redeemAnimationEvent().observe(this@RedeemEmojiFragment) { onRedeemAnimationReady(it) }
        resetAnimationEvent().observe(this@RedeemEmojiFragment) { onResetAnimations(it) }
        redeemEmojiEvent().observe(this@RedeemEmojiFragment) { onRedeemEmojiLoaded(it) }
        closeEvent().observe(this@RedeemEmojiFragment) { onCloseRequested(it) }
        errorEvent().observe(this@RedeemEmojiFragment) { showErrorDialog(it) }
    }

    private var animations: RedeemEmojiAnimations? = null

    /**
     * Set once the redeem sequence has been started, by the ready event or by
     * startRedeemAnimation.
     */
    private var animationsReady = false
    /**
     * Set in onPause while the sequence is mid-flight, cleared again in onResume.
     */
    private var resumeAnimationPending = false
    /**
     * Set by the end action, that is once Lottie passes 70% progress.
     */
    private var redeemAnimationFinished = false

    private fun onRedeemAnimationReady(readyForAnimation: Unit) {
        context?.let {
            animationsReady = true
            redeemAnimationFinished = false
            // resumeAnimationPending becomes the skip flag: if a resume is pending, the fade still
            // runs but Lottie and this end action do not start.
            animations?.fadeOutAllViews(resumeAnimationPending) {
                redeemAnimationFinished = true
                viewModel.onRedeemAnimationFinished()
            }
        }
    }

    private fun onRedeemEmojiLoaded(redeemEmoji: RedeemEmoji) {
        activity?.let {
            val fm = it.supportFragmentManager ?: return@let
            viewModel.showRedeemedEmoji(redeemEmoji, fm)
        }
    }

    private fun showErrorDialog(message: String) {
        activity?.let {
            val fm = it.supportFragmentManager
            fm?.let { manager ->
                val header = getString(StringResources.rewards_generic_error_header)
                viewModel.showError(
                    fm = manager,
                    title = header,
                    message = message,
                    buttonText = getString(android.R.string.ok).toUpperCase())
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        rewardsComponent.inject(this)
        viewModel = ViewModelProviders.of(this, viewModelFactory).get(RedeemEmojiViewModel::class.java)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val binding = DataBindingUtil.inflate<RedeemEmojiBinding>(inflater, LayoutResources.fragment_redeem_emoji, container, false).apply {
            setViewModel(this@RedeemEmojiFragment.viewModel)
            lifecycleOwner = this@RedeemEmojiFragment
            btnBack.setOnClickListener(this@RedeemEmojiFragment::onBackClicked)
            btnSecondary.setOnClickListener(this@RedeemEmojiFragment::onSecondaryButtonClicked)
            contentLayout?.setOnClickListener(this@RedeemEmojiFragment::onTokenContainerClicked)
            btnPrimary.setOnClickListener(this@RedeemEmojiFragment::onPrimaryButtonClicked)
        }
        context?.let {
            binding.btnBack.applyTint(ContextCompat.getColor(it, ColorResources.back_button_tint))
            val isLandscape = it.isLandscape
            // Built only when a context is present; every later use is a safe call, so without it
            // the animation calls do nothing.
            animations = RedeemEmojiAnimations(binding, isLandscape, it)
        }
        return binding.root
    }

    override fun onPause() {
        super.onPause()

        // A running Lottie or an unfinished fade after the ready event marks a pending resume.
        if (animations?.isAnimating() == true || (animationsReady && !redeemAnimationFinished)) {
            resumeAnimationPending = true
        }

        animations?.pauseAnimations()
    }

    override fun onResume() {
        super.onResume()

        when {
            // Sequence started before the pause: continue the paused fade, or Lottie itself when
            // no fade is pending.
            animationsReady && resumeAnimationPending -> {
                resumeAnimationPending = false
                animations?.resumeAnimations()
            }
            // Pause came before the ready event: start Lottie directly; the flag is cleared first
            // so the skip argument passed is false.
            !animationsReady && resumeAnimationPending -> {
                resumeAnimationPending = false
                startRedeemAnimation()
            }
            else -> {
            }
        }
    }

    private fun startRedeemAnimation() {
        // Marks the sequence started without running the fade, so Lottie plays on the views as
        // they are.
        animationsReady = true
        animations?.playRedeemAnimation(resumeAnimationPending) {
            redeemAnimationFinished = true
            viewModel.onRedeemAnimationFinished()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        context?.let {
            val containerWidth = it.screenWidth
            // The screen width serves as the container size, so in landscape the guideline starts
            // at half the screen width.
            animations?.setContainerSize(containerWidth)
        }

        // Observers are attached after the container size is set, so events arriving at once find
        // the guideline already positioned.
        viewModel.setupObservers()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    private fun onBackClicked(@Suppress("UNUSED_PARAMETER") view: View) {
        activity?.onBackPressed()
    }

    private fun onSecondaryButtonClicked(@Suppress("UNUSED_PARAMETER") view: View) {
        viewModel.onSecondaryClicked()
    }

    /**
     * Tapping the token container counts as a primary click.
     */
    private fun onTokenContainerClicked(@Suppress("UNUSED_PARAMETER") view: View) {
        viewModel.onPrimaryClicked()
    }

    private fun onPrimaryButtonClicked(@Suppress("UNUSED_PARAMETER") view: View) {
        viewModel.onPrimaryClicked()
    }

    private fun onTokenAmountChanged(tokenAmount: Long) {
        animations?.setTokenAmount(tokenAmount)
    }

    private fun onResetAnimations(reset: Unit) {
        animations?.resetAnimations()
    }

    private fun onCloseRequested(closeRequested: Unit) {
        activity?.finish()
    }

    private fun onTokenReset(reset: Unit) {
        animations?.resetTokenAmount()
    }
}
