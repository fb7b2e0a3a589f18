package com.evtetec.datg.android.disneynow.main.navigation

import com.evtetec.datg.nebula.config.Guardians
import android.animation.Animator
import android.animation.ArgbEvaluator
import android.animation.ObjectAnimator
import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.LayerDrawable
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import android.util.AttributeSet
import android.view.View
import com.airbnb.lottie.LottieComposition
import com.airbnb.lottie.LottieCompositionFactory
import com.airbnb.lottie.OnCompositionLoadedListener
import com.evtetec.datg.android.disneynow.R
import com.evtetec.datg.android.disney.extensions.compulsiveRewardCount
import com.evtetec.datg.android.disney.extensions.compulsiveRewardEnabled
import com.evtetec.datg.android.starlord.common.extensions.setBackgroundCompat
import com.evtetec.datg.groot.Groot
import com.evtetec.datg.nebula.config.ConfigurationManager
import kotlinx.android.synthetic.main.view_navigation_bar.view.*
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers
import rx.subjects.PublishSubject

class NavigationBar @JvmOverloads constructor(context: Context, attrs: AttributeSet?) : ConstraintLayout(context, attrs), Animator.AnimatorListener {

    companion object {
        private const val TAG = "NavigationBar"
    }

    var navigationButtonSubject: PublishSubject<NavigationButton> = PublishSubject.create<NavigationButton>()
    /**
     * The cast requires a layer list with a ColorDrawable layer whose id is fillSpace, as used by
     * setNavigationBarColor.
     */
    private val defaultDrawable = ResourcesCompat.getDrawable(resources, R.drawable.navigation_bar_background, null) as LayerDrawable
    private var navigationBarColor: Int = ContextCompat.getColor(context, R.color.colorPrimary) //default value
    private var compulsiveRewardTapCount = 0
    private var currentButtonId: String? = null

    init {
        inflate(context, R.layout.view_navigation_bar, this)
        navigationBarAnimationLottieView.addAnimatorListener(this)
        navigationBarBackground.setBackgroundCompat(defaultDrawable)
        setupNavigationButtonSubscription()
    }

    /**
     * Repeats are ignored so a looping reward keeps playing. Only end or cancel hides it.
     */
    override fun onAnimationRepeat(animation: Animator?) {
        //ignore animation repeats for compulsive animation frame
    }

    override fun onAnimationEnd(animation: Animator?) {
        resetCompulsiveRewardAnimation()
    }

    override fun onAnimationCancel(animation: Animator?) {
        resetCompulsiveRewardAnimation()
    }

    override fun onAnimationStart(animation: Animator?) {}

    /**
     * Setup the navigation bar's subscription. This subscribes to the PublishSubject that is passed in to each button that is added
     */
    private fun setupNavigationButtonSubscription() {
        // Reward handling touches views, so emissions are observed on the main thread. Errors are
        // logged and end this subscription.
        navigationButtonSubject.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ button ->
                    if (Guardians.compulsiveRewardEnabled) {
                        compulsiveRewardAnimation(button)
                    }
                }, { error ->
                    Groot.error(TAG, "Error on navigation bar getting emission", error)
                })
    }

    /**
     * Add button to the navigation bar. Set the button's publisher subject, so the buttons can publish back to the navigation bar
     * BEFORE adding to the view
     */
    fun addButton(button: NavigationButton) {
        // Lottie data must be subscribed and the shared subject attached before the button is
        // shown. Each button listens to every button's taps.
        button.setupLottieSubscriptions()
        button.setNavigationButtonPublishSubject(navigationButtonSubject)
        navigationBarButtonHolderLinearLayout.addView(button)
    }

    /**
     * Clear the navigation bar of all buttons
     */
    fun clearButtons() {
        // Removed buttons stay subscribed to the shared subject.
        navigationBarButtonHolderLinearLayout.removeAllViews()
    }

    /**
     * Set the color of the navigation bar by animating the fill layer of the background drawable to the new color
     */
    fun setNavigationBarColor(color: Int) {
        val currentBackgroundColor = navigationBarColor
        // This layer belongs to the drawable set as the background in init, so animating its
        // colour changes the visible bar.
        val colorDrawable = defaultDrawable.findDrawableByLayerId(R.id.fillSpace) as ColorDrawable
        // The fade starts from the last requested colour, not the colour currently on screen. A
        // second call during a fade jumps to the previous target before animating.
        val colorFade = ObjectAnimator.ofObject(colorDrawable, "color", ArgbEvaluator(), currentBackgroundColor, color)
        val animationDuration = resources.getInteger(R.integer.animation_theme_transition_duration).toLong()
        navigationBarColor = color
        colorFade.duration = animationDuration
        colorFade.start()
    }

    /**
     * Get the current navigation bar's color
     */
    fun getNavigationBarColor(): Int {
        return navigationBarColor
    }

    /**
     * Process the navigation buttons tap count for compulsive rewards
     */
    private fun compulsiveRewardAnimation(button: NavigationButton) {
        // repeated taps on the same button count only while no reward animation is playing
        if (currentButtonId == button.menuItem?.id && !navigationBarAnimationLottieView.isAnimating) {
            compulsiveRewardTapCount++
            val fullScreenAnimationJsonObject = button.getFullScreenAnimation()

            // With a configured count of 3, three taps in a row on one button trigger the reward.
            // If the button has no full-screen JSON yet, the count keeps climbing past the
            // threshold, and the reward fires on the first tap after the JSON arrives.
            if (compulsiveRewardTapCount >= Guardians.compulsiveRewardCount && fullScreenAnimationJsonObject != null) {
                // Cancelling fires onAnimationCancel, which resets and hides the view before the
                // new composition is applied.
                navigationBarAnimationLottieView.cancelAnimation()
                // The composition loads asynchronously, so playback starts in this callback,
                // possibly after later taps have been handled. A null composition plays nothing
                // but still resets the count.
                LottieCompositionFactory.fromJsonString(fullScreenAnimationJsonObject.toString(), null).addListener { composition ->
                    if (composition != null) {
                        navigationBarAnimationLottieView.setComposition(composition)
                        navigationBarAnimationLottieView.visibility = View.VISIBLE
                        navigationBarAnimationLottieView.playAnimation()
                    }
                }
                // The count resets as soon as the load is requested, not when playback ends.
                compulsiveRewardTapCount = 0
            }
        } else {
            compulsiveRewardTapCount = 1
            currentButtonId = button.menuItem?.id
        }
    }

    /**
     * Reset the compulsive reward animation and setup for next animation set
     */
    private fun resetCompulsiveRewardAnimation() {
        // The view rewinds to frame zero and is hidden, so the next reward starts from the
        // beginning.
        navigationBarAnimationLottieView.progress = 0f
        navigationBarAnimationLottieView.pauseAnimation()
        navigationBarAnimationLottieView.visibility = View.INVISIBLE
        navigationBarAnimationLottieView.clearAnimation()
    }
}
