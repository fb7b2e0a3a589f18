/*
 * Runs a rewards screen where a Lottie animation reveals an emoji, while an injected Presenter
 * drives the screen through the View callbacks it implements. onCreate reads the Layout and
 * UserProfile extras, injects dependencies, inflates the injected layout and binds views by the
 * ViewProvider's ids, then calls presenter.init and wires the buttons to the presenter. When the
 * presenter calls startEmojiRevealAnimation, the surrounding views fade out. On tablets a
 * guideline then slides from half to full screen width, and the Lottie animation plays and reports
 * back once it passes 70 percent. Lifecycle callbacks pause and resume the fade and the Lottie
 * through shared flags.
 */
package com.evtetec.datg.android.disney.profile.rewards.getemoji

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Guideline
import com.airbnb.lottie.LottieAnimationView
import com.evtetec.datg.android.disney.common.showGenericErrorMessage
import com.evtetec.datg.android.disney.common.showGenericErrorWithMessage
import com.evtetec.datg.android.disney.common.toggleLoading
import com.evtetec.datg.android.disney.common.adapter.loadLottieComposition
import com.evtetec.datg.android.disney.extension.setDefaultOrientation
import com.evtetec.datg.android.disney.ott.R
import com.evtetec.datg.android.disney.profile.rewards.TokensAmountView
import com.evtetec.datg.android.disney.sound.AudioEngine
import com.evtetec.datg.android.starlord.common.extensions.screenWidth
import com.evtetec.datg.android.starlord.common.extensions.isTablet
import com.evtetec.datg.android.starlord.common.extensions.setVisible
import com.evtetec.datg.android.starlord.common.ui.CommonBaseActivity
import com.evtetec.datg.groot.Groot
import com.evtetec.datg.nebula.pluto.model.Layout
import com.evtetec.datg.nebula.pluto.model.module.UserProfile
import javax.inject.Inject

/**
 * Subclasses supply inject(), which must set viewProvider and presenter, because onCreate reads
 * viewProvider.layoutRes right after calling it.
 */
abstract class RewardsGetEmojiActivity : CommonBaseActivity(), RewardsGetEmoji.View {

    @Inject
    lateinit var viewProvider: RewardsGetEmoji.ViewProvider
    @Inject
    lateinit var presenter: RewardsGetEmoji.Presenter

    protected lateinit var progressBackgroundView: ImageView
    protected lateinit var progressView: LottieAnimationView
    protected lateinit var backgroundImageView: ImageView
    protected lateinit var backButton: ImageView
    protected lateinit var tokensAmountView: TokensAmountView
    protected lateinit var titleTextView: TextView
    protected lateinit var subtitleTextView: TextView
    protected lateinit var lottieView: LottieAnimationView
    protected lateinit var alternativeStaticImage: ImageView
    protected lateinit var messageTextView: TextView
    protected lateinit var primaryButton: Button
    /**
     * Nullable because a layout may lack this id; when present it gets the same click handler as
     * primaryButton and is faded out in its place.
     */
    protected var primaryButtonLayout: View? = null
    protected lateinit var secondaryButton: Button
    protected lateinit var centerGuideline: Guideline
    protected var layout: Layout? = null
    protected var userProfile: UserProfile? = null


    /**
     * Becomes true once startRedeemAnimation starts playback; onResume uses it to choose between
     * resuming and starting fresh.
     */
    private var lottiePlayed = false

    /**
     * Set in onPause only when the Lottie was running; while true, startRedeemAnimation refuses to
     * start a new playback.
     */
    private var shouldResumeLottie = false

    /**
     * Filled by prepareAnimations and used by both the fade-out and the reset, so it must be set
     * before the presenter can trigger either.
     */
    private lateinit var animatedViews: List<View>

    /**
     * Non-null only while a fade is pending or running; the end callback and the reset both clear
     * it, so pause and resume touch only a live set.
     */
    private var fadeOutAnimatorSet: AnimatorSet? = null

    /**
     * Kept so resetEmojiRevealAnimation can cancel a guideline slide in progress.
     */
    private var centerAnimator: ValueAnimator? = null

    companion object {

        private const val TAG = "RewardsGetEmojiActivity"

        private const val EXTRA_LAYOUT = "com.evtetec.datg.android.disney.profile.rewards.getemoji.layout"
        private const val EXTRA_PROFILE = "com.evtetec.datg.android.disney.profile.rewards.getemoji.profile"

        /**
         * getEnabled treats a view as enabled only when its alpha equals ENABLED_ALPHA exactly, so
         * these values must stay in step with setEnabled.
         */
        protected const val DISABLED_ALPHA = 0.4f
        protected const val ENABLED_ALPHA = 1.0f

        private const val VENDING_MACHINE_CENTER_ANIM_DURATION = 1000L

        // Fraction of the lottie animation after which the emoji counts as revealed
        private const val ANIMATION_PERCENT_START = 0.7

        /**
         * Generic so each subclass launches itself; onCreate reads both extras back with
         * getParcelableExtra.
         */
        fun <T : RewardsGetEmojiActivity> newIntent(context: Context, layout: Layout, userProfile: UserProfile, activityClass: Class<T>): Intent {
            val intent = Intent(context, activityClass)
            intent.putExtra(EXTRA_LAYOUT, layout)
            intent.putExtra(EXTRA_PROFILE, userProfile)
            return intent
        }
    }

    abstract fun inject()

    /**
     * Slides the guideline's begin offset from half to full screen width over one second, e.g. 540
     * to 1080 px on a 1080 px screen. Every update frame calls startRedeemAnimation, but its
     * isAnimating guard lets only the first call start playback, so the Lottie begins with the
     * slide rather than after it.
     */
    private fun centerVendingMachine() {
        centerAnimator = ValueAnimator.ofFloat(guidelineStartPosition, guidelineEndPosition).apply {
            duration = VENDING_MACHINE_CENTER_ANIM_DURATION
            interpolator = AccelerateDecelerateInterpolator()
            addUpdateListener { animation ->
                val params = centerGuideline.layoutParams as ConstraintLayout.LayoutParams
                // The animated float is truncated to whole pixels for guideBegin.
                params.guideBegin = (animation.animatedValue as Float).toInt()
                centerGuideline.layoutParams = params
                startRedeemAnimation()
            }
        }
        centerAnimator?.start()
    }

    private fun prepareAnimations() {
        // The Lottie view is shown and the static fallback image hidden, so the reveal always uses
        // the animation.
        lottieView.loadLottieComposition(R.raw.rewards_get_emoji_anim)
        lottieView.setVisible(true)
        alternativeStaticImage.setVisible(false)
        animatedViews = primaryButtonLayout?.let {
                    listOf(
                            backButton,
                            tokensAmountView,
                            titleTextView,
                            subtitleTextView,
                            messageTextView,
                            it,
                            secondaryButton
                    )
                } ?:
                listOf(
                        backButton,
                        tokensAmountView,
                        titleTextView,
                        subtitleTextView,
                        messageTextView,
                        primaryButton,
                        secondaryButton
                )
    }

    /**
     * Sets the enabled flag and the alpha together so that getEnabled, which checks both, stays
     * consistent.
     */
    private fun setEnabled(view: View, enabled: Boolean) {
        view.isEnabled = enabled
        view.alpha = if (enabled) ENABLED_ALPHA else DISABLED_ALPHA
    }

    private fun setUpButtonListeners() {
        backButton.setOnClickListener {
            onBackPressed()
        }

        // Both the layout and the button call the same presenter method, so a tap on either one
        // counts.
        primaryButtonLayout?.setOnClickListener {
            presenter.handlePrimaryButtonClick()
        }
        primaryButton.setOnClickListener {
            presenter.handlePrimaryButtonClick()
        }

        secondaryButton.setOnClickListener {
            presenter.handleSecondaryButtonClick()
        }
    }

    /**
     * Must run after setContentView. The guideline starts at the animator's start value, so the
     * slide does not jump on its first frame.
     */
    private fun setUpViews() {
        progressBackgroundView = findViewById(viewProvider.progressBackgroundViewRes)
        progressView = findViewById(viewProvider.progressViewRes)
        backgroundImageView = findViewById(viewProvider.backgroundImageViewRes)
        backButton = findViewById(viewProvider.backButtonRes)
        tokensAmountView = findViewById(viewProvider.tokensAmountViewRes)
        titleTextView = findViewById(viewProvider.titleTextViewRes)
        subtitleTextView = findViewById(viewProvider.subtitleTextViewRes)
        lottieView = findViewById(viewProvider.lottieViewRes)
        alternativeStaticImage = findViewById(viewProvider.alternativeStaticImageRes)
        messageTextView = findViewById(viewProvider.messageTextViewRes)
        primaryButtonLayout = findViewById(viewProvider.primaryButtonLayoutRes)
        primaryButton = findViewById(viewProvider.primaryButtonRes)
        secondaryButton = findViewById(viewProvider.secondaryButtonRes)
        centerGuideline = findViewById(viewProvider.centerGuidelineRes)
        centerGuideline.setGuidelineBegin(guidelineStartPosition.toInt())
    }

    private fun startFadeOutAnimation(views: List<View>) {
        val fadeAnims = views.map {
            // Start alphas are fixed values rather than the views' current alpha: DISABLED_ALPHA
            // for primaryButtonLayout and 1.0 for the rest. Each fade lasts 666 ms.
            ObjectAnimator.ofFloat(it, "alpha", if (it == primaryButtonLayout) DISABLED_ALPHA else ENABLED_ALPHA, 0f).apply {
                duration = 666
            }
        }
        fadeOutAnimatorSet = AnimatorSet().apply {
            // The fades begin after a one-second delay, so the end callback fires about 1.67 s
            // after start.
            startDelay = 1000L
            playTogether(fadeAnims)
        }


        fadeOutAnimatorSet!!.start()
        fadeOutAnimatorSet!!.addListener(object : Animator.AnimatorListener {
            // The field is cleared first so that a later onPause or onResume no longer touches the
            // finished set. Tablets slide the guideline, and other devices start the Lottie
            // directly.
            override fun onAnimationEnd(animation: Animator) {
                Groot.debug(TAG, "Fade out animation ended")
                fadeOutAnimatorSet = null
                if (isTablet) {
                    centerVendingMachine()
                } else {
                    startRedeemAnimation()
                }
            }

            override fun onAnimationCancel(animation: Animator) {
            }

            override fun onAnimationRepeat(animation: Animator) {
            }

            override fun onAnimationStart(animation: Animator) {
            }
        })
    }

    private fun startRedeemAnimation() {
        // Skips the start if the Lottie is already playing or a paused playback is waiting in
        // onResume, which makes repeated calls from the guideline updates harmless.
        if (!lottieView.isAnimating && !shouldResumeLottie) {
            // Fires the presenter callback once the fraction passes 0.7, e.g. at 0.71, then
            // removes all update listeners so the callback fires only once per playback.
            lottieView.addAnimatorUpdateListener { valueAnimator ->
                if (valueAnimator.animatedFraction > ANIMATION_PERCENT_START) {
                    presenter.onEmojiRevealAnimationFinished()
                    lottieView.removeAllUpdateListeners()
                }
            }
            lottieView.playAnimation()
            AudioEngine.instance?.play(R.string.sound_rewards_vending_machine)
            lottiePlayed = true
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Either field stays null if the launching intent lacks that extra.
        layout = intent.getParcelableExtra(EXTRA_LAYOUT)
        userProfile = intent.getParcelableExtra(EXTRA_PROFILE)

        inject()

        setContentView(viewProvider.layoutRes)
        setDefaultOrientation()
        setUpViews()
        // Must follow setUpViews because it reads the lateinit views.
        prepareAnimations()

        // init runs after the views are bound so its View callbacks find them; the listeners are
        // attached afterwards, so no click reaches the presenter before init.
        presenter.init()

        setUpButtonListeners()
    }

    override fun onDestroy() {
        tokensAmountView.onDestroy()
        presenter.onDestroy()
        super.onDestroy()
    }

    override fun onPause() {
        // Records a running Lottie so onResume can continue it instead of restarting it.
        if (lottieView.isAnimating) {
            lottieView.pauseAnimation()
            shouldResumeLottie = true
        }
        // The vending sound fades over half a second instead of cutting off.
        AudioEngine.instance?.fadeOut(R.string.sound_rewards_vending_machine, AudioEngine.FADE_HALF_SECOND)
        fadeOutAnimatorSet?.pause()
        presenter.onPause()
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        presenter.onResume()
        fadeOutAnimatorSet?.resume()
        // A playback paused mid-run resumes where it stopped; otherwise the pending flag is
        // cleared and a fresh start is attempted.
        if (shouldResumeLottie && lottiePlayed) {
            shouldResumeLottie = false
            lottieView.resumeAnimation()
        } else if (shouldResumeLottie && !lottiePlayed) {
            shouldResumeLottie = false
            startRedeemAnimation()
        }
    }

    /************************
     * RewardsGetEmoji.View
     ************************/
    override fun setCopyTexts(titleText: String,
                              subtitleText: String,
                              messageText: String?,
                              primaryText: String,
                              secondaryText: String) {
        titleTextView.text = titleText
        subtitleTextView.text = subtitleText
        // A null messageText clears the message view.
        messageTextView.text = messageText
        primaryButton.text = primaryText
        secondaryButton.text = secondaryText
    }

    override fun setSecondaryButtonState(enabled: Boolean) {
        // Unlike the primary button, only the enabled flag changes here and the alpha is left as
        // it is.
        secondaryButton.isEnabled = enabled
    }

    override fun showTokensAmount(amount: Long) {
        tokensAmountView.showTokensAmount(amount)
    }

    override fun showTokensUpdatingAnimation() {
        tokensAmountView.showTokensUpdatingAnimation()
    }

    /**
     * This is an exact float comparison, so a view partly faded or at DISABLED_ALPHA reads as
     * disabled.
     */
    private fun getEnabled(view: View): Boolean {
        return view.isEnabled && view.alpha == ENABLED_ALPHA
    }

    override fun setPrimaryButtonEnabled(enabled: Boolean) {
        primaryButtonLayout?.let { setEnabled(it, enabled) }
        setEnabled(primaryButton, enabled)
    }

    override fun setPrimaryButtonVisible(visible: Boolean) {
        primaryButtonLayout?.let { it.setVisible(visible) }
        primaryButton.setVisible(visible)
    }

    override fun showTokensError() {
        tokensAmountView.showTokensError()
    }

    override fun toggleLoading(show: Boolean) {
        // Shows or hides the progressView through the shared helper.
        toggleLoading(progressView, show, true)
    }

    override fun toggleUserTokenAmountContainer(show: Boolean) {
        tokensAmountView.setVisible(show)
    }

    override fun showErrorMessage(message: String, action: () -> Unit) {
        messageTextView.text = message
        // The text is set first and the action runs immediately, on the caller's thread.
        action()
    }

    override fun showDialogMessage(message: String?,
                                   messageRes: Int,
                                   dismissAction: () -> Unit) {
        // With a null message the generic error is shown; otherwise the text is shown, and
        // messageRes is passed on as the margin resource id.
        if (message == null) {
            showGenericErrorMessage(dismissAction)
        } else {
            showGenericErrorWithMessage(message, dismissAction, marginResourceId = messageRes)
        }
    }

    override fun startEmojiRevealAnimation() {
        // Clears any previous error text before the views start fading.
        hideErrorMessage()
        startFadeOutAnimation(animatedViews)
    }

    override fun resetEmojiRevealAnimation() {
        // The set's listeners are removed before cancelling so the end callback does not run;
        // alphas are restored by hand and the lottie is rewound to frame 0.
        fadeOutAnimatorSet?.removeAllListeners()
        fadeOutAnimatorSet?.cancel()
        fadeOutAnimatorSet = null
        // The guideline slide is stopped at its current position and is not moved back.
        centerAnimator?.cancel()
        centerAnimator = null
        // Every faded view, including primaryButtonLayout when present, is set to ENABLED_ALPHA.
        animatedViews.forEach {
            it.alpha = ENABLED_ALPHA
        }
        lottieView.cancelAnimation()
        lottieView.removeAllUpdateListeners()
        lottieView.setFrame(0)
    }

    override fun dismiss() {
        // Closing is left to the presenter, which calls this through the View interface.
        finish()
    }

    /************************
     * End RewardsGetEmoji.View
     ************************/

    override fun hideErrorMessage() {
        // Setting the text to null empties the message view without hiding it.
        messageTextView.text = null
    }

    /**
     * Half the screen width, e.g. 540f for 1080 px; lazy, so it is computed once, on first use in
     * setUpViews.
     */
    protected val guidelineStartPosition by lazy {
        screenWidth * (1f - 0.5f)
    }

    /**
     * The full screen width, where the guideline slide ends.
     */
    protected val guidelineEndPosition by lazy {
        screenWidth.toFloat()
    }
}
