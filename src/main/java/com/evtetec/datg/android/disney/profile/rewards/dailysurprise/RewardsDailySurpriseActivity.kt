/*
 * Runs a daily reward screen where the user claims a looping surprise-box animation and sees it
 * revealed. The launch intent carries a layout and a user profile. The concrete subclass injects
 * the presenter and view provider, views are bound by ids the provider supplies, and then the
 * presenter takes over by calling back through the View methods. A claim tap goes to the
 * presenter. Then startSurpriseReveal waits for the loop to end a cycle and swaps to the claiming
 * animation, and past its halfway point the presenter is told the reveal is done. The lifecycle
 * callbacks pause and resume the animations and looping sound together.
 */
package com.evtetec.datg.android.disney.profile.rewards.dailysurprise

import android.animation.AnimatorSet
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.Guideline
import com.airbnb.lottie.LottieAnimationView
import com.airbnb.lottie.LottieComposition
import com.airbnb.lottie.LottieCompositionFactory
import com.bumptech.glide.Glide
import com.evtetec.datg.android.disney.common.showGenericErrorMessage
import com.evtetec.datg.android.disney.common.showGenericErrorWithMessage
import com.evtetec.datg.android.disney.extension.setDefaultOrientation
import com.evtetec.datg.android.disney.ott.R
import com.evtetec.datg.android.disney.sound.AudioEngine
import com.evtetec.datg.android.starlord.common.extensions.screenWidth
import com.evtetec.datg.android.starlord.common.extensions.invisible
import com.evtetec.datg.android.starlord.common.extensions.setInvisible
import com.evtetec.datg.android.starlord.common.ui.CommonBaseActivity
import com.evtetec.datg.nebula.pluto.model.Layout
import com.evtetec.datg.nebula.pluto.model.module.UserProfile
import javax.inject.Inject

abstract class RewardsDailySurpriseActivity : CommonBaseActivity(), RewardsDailySurprise.View {

    companion object {
        private const val TAG = "RewardsDailySurpriseActivity"
        private const val EXTRA_PROFILE = "com.evtetec.datg.android.disney.profile.rewards.dailysurprise.profile"
        private const val EXTRA_LAYOUT = "com.evtetec.datg.android.disney.profile.rewards.dailysurprise.layout"
        /**
         * Fraction of the claiming animation after which the presenter is notified. The check is a
         * strict greater-than, so exactly 0.5 does not trigger it.
         */
        private const val ANIMATION_PERCENTAGE_POSITION_TO_REVEAL_VIEWS =  0.5
        /**
         * The loop's update listener compares animatedFraction with this value for exact equality,
         * so the reveal starts only on a frame that lands on the final position.
         */
        private const val ANIMATION_FRACTION = 1f

        /**
         * activityClass picks the concrete subclass to launch, since this class is abstract. Both
         * objects are put as extras that onCreate reads back with getParcelableExtra.
         */
        fun <T : RewardsDailySurpriseActivity> newIntent(context: Context, layout: Layout, userProfile: UserProfile, activityClass: Class<T>): Intent {
            val intent = Intent(context, activityClass)
            intent.putExtra(EXTRA_LAYOUT, layout)
            intent.putExtra(EXTRA_PROFILE, userProfile)

            return intent
        }
    }

    /**
     * Read from the intent in onCreate, and null when the extra is absent.
     */
    protected var layout: Layout? = null
    protected var userProfile: UserProfile? = null

    /**
     * Filled by the subclass's inject(), which onCreate calls before anything uses the presenter.
     */
    @Inject
    lateinit var presenter: RewardsDailySurprise.Presenter

    /**
     * Must be injected before setContentView, because the layout resource and every view id come
     * from it.
     */
    @Inject
    lateinit var viewProvider: RewardsDailySurprise.ViewProvider

    protected lateinit var backgroundImageView: ImageView
    protected lateinit var centerGuideline: Guideline
    protected lateinit var buttonClaimSurprise: Button
    protected lateinit var buttonSeeProfile: Button
    protected lateinit var loopLottieView: LottieAnimationView
    protected lateinit var claimingLottieView: LottieAnimationView
    protected lateinit var revealedLottieView: LottieAnimationView
    protected lateinit var textViewTitle: TextView
    protected lateinit var textViewSubtitle: TextView
    protected lateinit var textViewTokens: TextView
    protected lateinit var textViewError: TextView
    protected lateinit var imageViewTokens: ImageView
    /**
     * The views shown or hidden around the reveal. prepareAnimations and setupClaimingSurprise
     * replace the list, and startAnimation hides whatever it holds.
     */
    private lateinit var animatedViews: List<View>
    /**
     * Keeps presenter.onClaimSurpriseAnimationFinished to a single call, because the update
     * listener fires on every frame past the midpoint.
     */
    private var revealed = false
    /**
     * Set in onPause only if the loop was running, then cleared in onResume after resuming it.
     */
    private var shouldResumeLottie = false
    /**
     * Makes the loop-to-claiming swap in startSurpriseReveal run once, even if the final frame is
     * reported more than once.
     */
    private var isRevealing = false
    private var fadeOutAnimatorSet: AnimatorSet? = null
    private var fadeInAnimatorSet: AnimatorSet? = null

    abstract fun inject()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        layout = intent.getParcelableExtra(EXTRA_LAYOUT)
        userProfile = intent.getParcelableExtra(EXTRA_PROFILE)

        inject()

        // setUpViews must follow setContentView so findViewById can resolve the ids.
        // presenter.init comes last because its callbacks touch lateinit views, which would throw
        // if not yet assigned.
        setContentView(viewProvider.getLayoutRes())
        setDefaultOrientation()

        setUpViews()

        presenter.init()
    }

    protected open fun setUpViews() {
        backgroundImageView = findViewById(viewProvider.getBackgroundRes())
        centerGuideline = findViewById(viewProvider.getGuidelineRes())
        buttonClaimSurprise = findViewById(viewProvider.getButtonClaimSurpriseRes())
        buttonSeeProfile = findViewById(viewProvider.getButtonSeeProfileRes())
        loopLottieView = findViewById(viewProvider.getLottieViewLoopRes())
        claimingLottieView = findViewById(viewProvider.getLottieViewClaimingRes())
        textViewTitle = findViewById(viewProvider.getTextViewTitleRes())
        textViewSubtitle = findViewById(viewProvider.getTextViewSubtitleRes())
        textViewTokens = findViewById(viewProvider.getTextViewTokens())
        textViewError = findViewById(viewProvider.getTextViewErrorRes())
        imageViewTokens = findViewById(viewProvider.getImageViewTokens())
        revealedLottieView = findViewById(viewProvider.getLottieViewClaimedRes())

        // Puts the guideline at half the screen width in pixels. For example, a 1080-pixel-wide
        // screen places it at 540.
        centerGuideline.setGuidelineBegin((screenWidth / 2))

        // The claiming composition loads asynchronously. prepareAnimations then shows the loop and
        // makes the title, subtitle and claim button visible and fully opaque.
        setRevealAnimation()
        prepareAnimations()
        setUpButtonListeners()
    }

    private fun prepareAnimations() {
        loopLottieView.setInvisible(false)
        animatedViews = listOf(textViewTitle, textViewSubtitle, buttonClaimSurprise)
        setVisibilityViews(animatedViews)
    }

    private fun setUpButtonListeners() {
        buttonClaimSurprise.setOnClickListener { presenter.handleClaimSurpriseClick() }
        buttonSeeProfile.setOnClickListener { presenter.handleSeeProfileClick() }
        // Tapping the box acts like the claim button. setLottieBoxEnabled can switch this off.
        loopLottieView.setOnClickListener { presenter.handleClaimSurpriseClick() }
    }

    override fun onBackPressed() {
        // The presenter hears about the back press before the default handling runs.
        presenter.handleBackClick()
        super.onBackPressed()
    }

    /**
     * Already-claimed state shows the token count and icon and hides both buttons and both
     * animations. Glide loads a static drawable into revealedLottieView, which works because
     * LottieAnimationView is an ImageView.
     */
    override fun setupUserAlreadyClaimed() {
        textViewTokens.setInvisible(false)
        imageViewTokens.setInvisible(false)
        buttonSeeProfile.setInvisible(true)
        buttonClaimSurprise.setInvisible(true)
        loopLottieView.setInvisible(true)
        claimingLottieView.setInvisible(true)
        Glide.with(this).load(R.drawable.icon_surprise_box_claimed).into(revealedLottieView)
    }

    override fun setupUserNotClaimedYet() {
        buttonSeeProfile.setInvisible(true)
        buttonClaimSurprise.setInvisible(false)
        // The composition arrives in a callback. A null result skips both the animation and its
        // sound.
        LottieComposition.Factory.fromRawFile(this, R.raw.daily_surprise_claim_animation) {
            it?.let { lottieComposition ->
                loopLottieView.setComposition(lottieComposition)
                loopLottieView.playAnimation()

                // This sound plays until onPause or startSurpriseReveal fades it out.
                AudioEngine.instance?.play(R.string.sound_rewards_daily_surprise_loop, AudioEngine.LOOP_FOREVER)
            }
        }
    }

    override fun onDestroy() {
        presenter.onDestroy()
        super.onDestroy()
    }

    override fun onResume() {
        super.onResume()
        presenter.onResume()
        fadeOutAnimatorSet?.resume()
        fadeInAnimatorSet?.resume()
        // The loop restarts only if onPause actually paused a running loop, so an animation that
        // was already stopped stays stopped.
        if (shouldResumeLottie) {
            shouldResumeLottie = false
            loopLottieView.resumeAnimation()
            AudioEngine.instance?.play(R.string.sound_rewards_daily_surprise_loop, AudioEngine.LOOP_FOREVER)
        }
    }

    override fun onPause() {
        // The loop and its sound are paused only while playing. Apart from that, the reveal sound
        // is faded and all playback stops on every pause.
        if (loopLottieView.isAnimating) {
            loopLottieView.pauseAnimation()
            AudioEngine.instance?.fadeOut(R.string.sound_rewards_daily_surprise_loop, AudioEngine.FADE_ONE_SECOND)
            shouldResumeLottie = true
        }
        fadeOutAnimatorSet?.pause()
        fadeInAnimatorSet?.pause()
        AudioEngine.instance?.fadeOut(R.string.sound_rewards_daily_surprise_reveal, AudioEngine.FADE_HALF_SECOND)
        AudioEngine.instance?.stopPlayback()

        presenter.onPause()
        super.onPause()
    }

    /**
     * Error state shows the message and disables the claim button, drawn at 40% alpha. The box
     * composition is loaded but paused, so it shows a still frame instead of looping.
     */
    override fun showError(message: String) {
        textViewError.setInvisible(false)
        textViewError.text = message

        buttonClaimSurprise.setBackgroundResource(R.drawable.disney_button_background)
        buttonClaimSurprise.isEnabled = false
        buttonClaimSurprise.alpha = 0.4f

        LottieCompositionFactory.fromRawRes(this, R.raw.daily_surprise_claim_animation)
                .addListener { composition ->
                    composition?.let { lottieComposition ->
                        loopLottieView.setComposition(lottieComposition)
                        loopLottieView.pauseAnimation()
                    }
                }
    }

    override fun setClaimSurpriseButtonVisible(isVisible: Boolean) {
        buttonClaimSurprise.setInvisible(!isVisible)
    }

    override fun setLottieBoxEnabled(enabled: Boolean) {
        loopLottieView.isEnabled = enabled
    }

    override fun setClaimSurpriseButtonEnabled(enabled: Boolean) {
        buttonClaimSurprise.isEnabled = enabled
    }

    /**
     * A null argument leaves that view's current text unchanged. The token count gets a plus sign,
     * so "5" becomes "+5".
     */
    override fun setTexts(title: String?, subtitle: String?, buttonText: String?, numberOfTokens: String?) {
        buttonText?.let { buttonClaimSurprise.text = it }
        numberOfTokens?.let { textViewTokens.text = "+$it" }
        title?.let { textViewTitle.text = it }
        subtitle?.let { textViewSubtitle.text = it }
    }

    override fun setTokensClaimedVisible(visible: Boolean) {
        textViewTokens.setInvisible(!visible)
        imageViewTokens.setInvisible(!visible)
    }

    override fun setupClaimingSurprise(showNumberOfTokens: Boolean) {
        // After a claim, the See Profile button replaces the claim button in the set. The token
        // views are added only when requested, and setVisibilityViews makes them all visible until
        // startAnimation hides them.
        animatedViews = listOf(textViewTitle, textViewSubtitle, buttonSeeProfile)
        if (showNumberOfTokens) {
            animatedViews += listOf(textViewTokens, imageViewTokens)
        }
        setVisibilityViews(animatedViews)
    }

    override fun startSurpriseReveal() {
        // Only registers a listener. The actual swap from loop to claiming animation waits until
        // the current loop cycle reaches its last frame.
        loopLottieView.addAnimatorUpdateListener {
            if (it.animatedFraction == ANIMATION_FRACTION && !isRevealing) {
                isRevealing = true
                loopLottieView.removeAllAnimatorListeners()
                loopLottieView.pauseAnimation()
                AudioEngine.instance?.fadeOut(R.string.sound_rewards_daily_surprise_loop, AudioEngine.FADE_ONE_SECOND)
                loopLottieView.setInvisible(true)
                claimingLottieView.setInvisible(false)
                startAnimation(animatedViews)
            }
        }
    }




    /**
     * Resets each view to full opacity and clears invisibility, touching a property only when it
     * differs.
     */
    private fun setVisibilityViews(viewsToAnimate: List<View>) {
        viewsToAnimate.forEach { view ->
            if (view.alpha != 1f) {
                view.alpha = 1f
            }

            if (view.invisible) {
                view.setInvisible(false)
            }
        }
    }

    private fun setRevealAnimation() {
        // Plays once (repeatCount 0) and stays hidden until startSurpriseReveal shows it.
        LottieComposition.Factory.fromRawFile(this, R.raw.daily_surprise_claiming_animation) {
            it?.let { comp ->
                claimingLottieView.setComposition(comp)
                claimingLottieView.setInvisible(true)
                claimingLottieView.repeatCount = 0
                // Notify the presenter once the claiming animation is past its midpoint
                claimingLottieView.addAnimatorUpdateListener { animation ->
                    if (animation.animatedFraction > ANIMATION_PERCENTAGE_POSITION_TO_REVEAL_VIEWS && !revealed) {
                        revealed = true
                        claimingLottieView.removeAllAnimatorListeners()
                        presenter.onClaimSurpriseAnimationFinished()
                    }
                }
            }
        }
    }

    private fun startAnimation(viewsToAnimate: List<View>) {
        // Hides the text and buttons while the claiming animation plays. The reveal sound is
        // started with no loop argument.
        viewsToAnimate.forEach { it.setInvisible(true) }
        this.claimingLottieView.playAnimation()
        AudioEngine.instance?.play(R.string.sound_rewards_daily_surprise_reveal)
    }

    /**
     * Closing the screen just finishes the activity.
     */
    override fun dismiss() = finish()

    override fun showNoInternetConnectionError() {
        // The super<RewardsDailySurprise.View> qualifier selects the interface's default
        // implementation rather than another supertype's.
        super<RewardsDailySurprise.View>.showNoInternetConnectionError()
    }

    override fun showDialogMessage(message: String?, dismissAction: () -> Unit) {
        // A non-null message gets the message dialog, otherwise the generic one. dismissAction is
        // passed to whichever is shown.
        message?.let {
            showGenericErrorWithMessage(it, dismissAction)
        } ?: showGenericErrorMessage(dismissAction)
    }

    override fun showGenericErrorDialog() {
        // Uses the View interface's default implementation, chosen explicitly with the qualified
        // super call.
        super<RewardsDailySurprise.View>.showGenericErrorDialog()
    }
}
