/*
 * A custom layout bar that holds navigation buttons, animates its background color and plays
 * Lottie reward animations. Buttons push taps into navigationButtonSubject, which the presenter
 * created here subscribes to. The presenter decides when to call runCompulsiveAnimation, and the
 * bar's own animator listener hides the Lottie view again when playback ends or is cancelled. The
 * background layer drawable is kept so that its fill layer can be recolored in place.
 */
package com.evtetec.datg.android.disney.navigation

import android.animation.Animator
import android.animation.ArgbEvaluator
import android.animation.ObjectAnimator
import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.LayerDrawable
import android.util.AttributeSet
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.airbnb.lottie.LottieComposition
import com.evtetec.datg.android.disney.ott.R
import com.evtetec.datg.android.starlord.common.extensions.setBackgroundCompat
import io.reactivex.subjects.PublishSubject
import kotlinx.android.synthetic.main.view_navigation_bar.view.*
import androidx.core.content.res.ResourcesCompat

open class NavigationBar(context: Context, attrs: AttributeSet?) :
        ConstraintLayout(context, attrs),
        Animator.AnimatorListener,
        Navigation.View {
    /**
     * Declared before presenter so that it exists when the presenter subscribes in its init;
     * reassigning it later would leave the presenter on the old subject.
     */
    override var navigationButtonSubject: PublishSubject<NavigationButton> = PublishSubject.create()

    override var focusButtonSubject: PublishSubject<NavigationButton> = PublishSubject.create()

    override val compulsiveAnimationSubject: PublishSubject<String> = PublishSubject.create()

    private val defaultDrawable: LayerDrawable =
            ResourcesCompat
                    .getDrawable(resources,
                            R.drawable.navigation_bar_background,
                            null) as LayerDrawable

    private var currentColor = ContextCompat.getColor(context, R.color.colorPrimary)

    /**
     * The presenter subscribes to navigationButtonSubject as soon as it is built, so this field
     * must stay below the subject fields.
     */
    private val presenter: Navigation.Presenter = NavigationPresenter(context, this)

    private var animating: Boolean = false

    init {
        inflate(context, R.layout.view_navigation_bar, this)
        navigationBarAnimationLottieView.addAnimatorListener(this)

        navigationBarBackground.setBackgroundCompat(defaultDrawable)
    }

    private fun resetCompulsiveRewardAnimation() {
        navigationBarAnimationLottieView.visibility = View.INVISIBLE
        navigationBarAnimationLottieView.clearAnimation()
    }

    open fun addButton(button: NavigationButton) {
        // Every added button shares one subject, so the presenter sees taps from all of them in a
        // single stream.
        button.setNavigationButtonPublishSubject(navigationButtonSubject)
        navigationBarButtonHolderLinearLayout.addView(button)
    }

    override fun runCompulsiveAnimation(composition: LottieComposition, animationName: String, soundName: String?) {
        // Announces the animation name to subscribers before the view is made visible and started.
        compulsiveAnimationSubject.onNext(animationName)
        navigationBarAnimationLottieView.setComposition(composition)
        navigationBarAnimationLottieView.visibility = View.VISIBLE
        navigationBarAnimationLottieView.playAnimation()

        if (soundName != null) {
            presenter.playCompulsiveSound(soundName)
        }
    }

    fun getNavigationBarColor(): Int {
        return currentColor
    }

    fun setNavigationBarColor(toColor: Int) {
        val fromColor = currentColor
        // Assumes the fillSpace layer is a ColorDrawable; otherwise the cast throws.
        val backgroundColor = defaultDrawable.findDrawableByLayerId(R.id.fillSpace) as ColorDrawable

        ObjectAnimator.ofObject(backgroundColor, "color", ArgbEvaluator(), fromColor, toColor)
        val objectAnimator = ObjectAnimator.ofObject(backgroundColor, "tint", ArgbEvaluator(), fromColor, toColor)
        val duration = resources.getInteger(R.integer.animation_theme_transition_duration).toLong()
        // currentColor is set to the target before the transition runs. getNavigationBarColor
        // therefore returns the new color at once, and a second call during a transition starts
        // from this target rather than from the color on screen.
        currentColor = toColor
        objectAnimator.setDuration(duration)
        objectAnimator.start()
    }

    override fun cancelCompulsiveAnimation() {
        navigationBarAnimationLottieView.cancelAnimation()
    }

    fun clearButtons() {
        navigationBarButtonHolderLinearLayout.removeAllViews()
    }

    fun getButtonWithTitle(title: String): NavigationButton? {
        // Matches the bar itself or any descendant whose tag equals the title, and returns null
        // when none does.
        return findViewWithTag<NavigationButton>(title)
    }

    override fun isAnimating(): Boolean {
        // Reports the Lottie view's own playback state; the presenter uses it to ignore taps while
        // an animation plays.
        return navigationBarAnimationLottieView.isAnimating
    }

    override fun onAnimationCancel(animator: Animator) {
        // Hides the view, so nothing is left showing after cancelCompulsiveAnimation stops
        // playback.
        resetCompulsiveRewardAnimation()
    }

    override fun onAnimationEnd(animator: Animator) {
        resetCompulsiveRewardAnimation()
    }

    override fun onAnimationRepeat(animator: Animator) {
    }

    override fun onAnimationStart(animator: Animator) {

    }

    override fun setAnimating(animating: Boolean) {
        this.animating = animating
    }

    companion object {
        private const val TAG = "NavigationBar"
    }
}
