/*
 * Shows a token balance with Lottie animations: an endlessly looping updating coin while data
 * loads, then a reveal in which the amount is typed one character at a time before a reveal coin
 * plays and settles into a static coin, or an error message instead. Compositions are loaded once
 * during construction into BehaviorSubjects, so each step can wait on them with firstOrError
 * whether or not loading has finished. The reveal and error paths start a fade-out of the updating
 * view and wait on two more subjects, one per signal, before changing views. Every subscription
 * goes into one CompositeDisposable, which stopAllAnimations clears before each new step so only
 * the latest step drives the views.
 */
package com.evtetec.datg.android.disney.profile.rewards

import io.reactivex.Single

import android.animation.Animator
import android.animation.ValueAnimator
import android.content.Context
import android.content.res.Resources
import android.util.AttributeSet
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import androidx.constraintlayout.widget.ConstraintLayout
import com.airbnb.lottie.LottieAnimationView
import com.airbnb.lottie.LottieComposition
import com.airbnb.lottie.LottieCompositionFactory
import com.evtetec.datg.android.disney.ott.R
import com.evtetec.datg.android.starlord.common.extensions.format
import com.evtetec.datg.android.starlord.common.extensions.formatWithEngineerNotation
import com.evtetec.datg.android.starlord.common.extensions.getString
import com.evtetec.datg.android.starlord.common.extensions.isPhone
import com.evtetec.datg.android.starlord.common.extensions.setInvisible
import com.evtetec.datg.android.starlord.common.extensions.setVisible
import com.evtetec.datg.android.starlord.common.extensions.visible
import com.evtetec.datg.groot.Groot
import com.evtetec.datg.nebula.config.Guardians
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.BehaviorSubject
import kotlinx.android.synthetic.main.view_profile_coins_container.view.*
import io.reactivex.Observable
import java.util.concurrent.TimeUnit

class TokensAmountView(context: Context, attrs: AttributeSet?) : ConstraintLayout(context, attrs) {

    /**
     * Each composition subject replays its loaded value to late subscribers; a load failure puts
     * the subject into an error state, so every later firstOrError on it fails.
     */
    private val updatingAnimationSubject =
        BehaviorSubject.create<LottieComposition>()
    private val revealAnimationSubject =
        BehaviorSubject.create<LottieComposition>()
    private val staticAnimationSubject =
        BehaviorSubject.create<LottieComposition>()
    /**
     * Holds false while a fade-out is pending and true once it is done; waiters filter for true.
     */
    private val fadeOutAnimationSubject =
        BehaviorSubject.create<Boolean>()
    /**
     * Signals that the updating loop finished a pass or could not run. As a BehaviorSubject it
     * replays its last Unit, so after the first signal any later firstOrError completes at once.
     */
    private val updatingAnimationFinishedSubject =
        BehaviorSubject.create<Unit>()

    private val disposables = CompositeDisposable()

    /**
     * Either the dedicated updating view or profileTokensLottieView itself, chosen in init; in the
     * second case showing or hiding one shows or hides the other.
     */
    private lateinit var updatingLottieView: LottieAnimationView
    private var fadeOutAnimation: Animation? = null
    /**
     * Last amount passed to showTokensAmount, kept so the notation setter can re-render it; null
     * until then.
     */
    private var currentTokenAmount: Long? = null

    var useEngineerNotation: Boolean = false
        set(value) {
            // Only a real change re-renders, and only when an amount has been shown. The width is
            // set to the measured text so the view is sized to the new string.
            if (value != field) {
                field = value
                currentTokenAmount?.let {
                    val tokenAmountText = getTokenAmountText(it)
                    profileTokensTextView.width =
                        profileTokensTextView.paint.measureText(tokenAmountText).toInt()
                    profileTokensTextView.text = tokenAmountText
                }
            }
        }

    init {
        inflate(context, R.layout.view_profile_coins_container, this)
        profileTokensTextView.setInvisible(true)
        profileTokensLottieView.setInvisible(true)

        // updatingLottieView and the animation loading are set up only on this branch, so the
        // other methods expect the view to have been created with attributes, for example from
        // XML.
        if (attrs != null) {
            context.theme?.obtainStyledAttributes(attrs, R.styleable.TokensAmountView, 0, 0)?.apply {
                try {
                    // Index 0 is the first attribute of the TokensAmountView styleable; when true
                    // the updating loop plays on its own view with the rewards_token_updating_anim
                    // asset, otherwise it shares profileTokensLottieView and uses the no-copy
                    // asset.
                    val isPlaceHolderView = getBoolean(0, false)
                    updatingLottieView = if (isPlaceHolderView) {
                        profileTokensUpdatingLottieView
                    } else {
                        profileTokensLottieView
                    }
                    setUpAnimations(isPlaceHolderView)
                } finally {
                    // The typed array is recycled even if setup throws, hence the finally.
                    recycle()
                }
            }
        }
    }

    private fun setUpAnimations(isPlaceHolderView: Boolean) {
        val updatingAnimPath = if (isPlaceHolderView) {
            getString(R.string.rewards_token_updating_anim)
        } else {
            getString(R.string.rewards_token_updating_no_copy_anim)
        }

        // The three assets load asynchronously; each result or error lands in its subject, which
        // decouples load timing from when the animation steps run.
        LottieCompositionFactory
            .fromAsset(Guardians.applicationContext, updatingAnimPath)
            .addListener { composition ->
                if (composition != null) {
                    updatingAnimationSubject.onNext(composition)
                }
            }
            .addFailureListener { error ->
                updatingAnimationSubject.onError(error)
            }
        LottieCompositionFactory
            .fromAsset(Guardians.applicationContext, getString(R.string.rewards_token_reveal_anim))
            .addListener { composition ->
                if (composition != null) {
                    revealAnimationSubject.onNext(composition)
                }
            }
            .addFailureListener { error ->
                revealAnimationSubject.onError(error)
            }
        LottieCompositionFactory
            .fromAsset(Guardians.applicationContext, getString(R.string.rewards_token_static_anim))
            .addListener { composition ->
                if (composition != null) {
                    staticAnimationSubject.onNext(composition)
                }
            }
            .addFailureListener { error ->
                staticAnimationSubject.onError(error)
            }

        // A missing fade-out resource leaves this null, and startUpdatingFadeOutAnimation then
        // hides the updating view without animating.
        fadeOutAnimation = try {
            AnimationUtils.loadAnimation(context, R.anim.fade_out)
        } catch (ex: Resources.NotFoundException) {
            null
        }
    }

    private fun displayStaticTokenLottie() {
        // Resolves immediately when the static composition has already loaded, since the subject
        // replays it.
        val staticSub = staticAnimationSubject
            .firstOrError()
            .subscribeForUi({ composition ->
                profileTokensErrorTextView.setVisible(false)
                // The error text view is hidden before the static coin is shown, so no earlier
                // error text stays on screen.
                profileTokensLottieView.setComposition(composition)
                // When updatingLottieView is profileTokensLottieView, this hide is undone two
                // lines later, so this order keeps the coin visible.
                updatingLottieView.setInvisible(true)
                profileTokensTextView.setInvisible(false)
                profileTokensLottieView.setInvisible(false)
            }) { throwable ->
                Groot.error(TAG, "Failed to load lottie: static token", throwable)
                // Without a static composition, all three views are made visible with whatever
                // they last held.
                updatingLottieView.setInvisible(false)
                profileTokensLottieView.setInvisible(false)
                profileTokensTextView.setInvisible(false)
            }

        disposables.add(staticSub)
    }

    private fun showTokensLoadingAnimation() {
        // Clearing first disposes any pending reveal, error or text subscription so it cannot
        // overwrite the loop.
        stopAllAnimations()
        profileTokensErrorTextView.setVisible(false)

        val loadingSub = updatingAnimationSubject
            .firstOrError()
            .subscribeForUi({ composition ->
                updatingLottieView.setComposition(composition)
                // An infinite loop never reaches onAnimationEnd, so completion of the first pass
                // is detected through onAnimationRepeat below.
                updatingLottieView.repeatCount = ValueAnimator.INFINITE
                updatingLottieView.repeatMode = ValueAnimator.RESTART
                updatingLottieView.setInvisible(false)
                updatingLottieView.playAnimation()
                updatingLottieView.addAnimatorListener(object : Animator.AnimatorListener {
                    override fun onAnimationRepeat(animation: Animator) {
                        // Emits and then removes itself, so only the first loop boundary after
                        // this call releases a waiting reveal.
                        updatingAnimationFinishedSubject.onNext(Unit)
                        updatingLottieView.removeAnimatorListener(this)
                    }

                    override fun onAnimationEnd(animation: Animator) {
                        // no-op
                    }

                    override fun onAnimationCancel(animation: Animator) {
                        // no-op
                    }

                    override fun onAnimationStart(animation: Animator) {
                        // no-op
                    }
                })
            }) { error ->
                Groot.error(TAG, "Failed to show tokens updating animation", error)
                // Signalling here keeps a reveal from waiting forever on a loop that never
                // started.
                updatingAnimationFinishedSubject.onNext(Unit)
            }

        disposables.add(loadingSub)
    }

    private fun showTokensRevealAnimation(amount: Long) {
        stopAllAnimations()
        profileTokensErrorTextView.setVisible(false)
        // Started before subscribing so that the false it pushes into fadeOutAnimationSubject
        // replaces any true left from an earlier fade, and only this fade's completion satisfies
        // the zip.
        startUpdatingFadeOutAnimation()

        // Emits only after the reveal composition has loaded, the updating animation has signalled
        // one loop done (or failed), and the fade-out has reported completion; whichever of the three
        // arrives last triggers the reveal.
        val revealSub = Single.zip(
            revealAnimationSubject.firstOrError(),
            updatingAnimationFinishedSubject.firstOrError(),
            fadeOutAnimationSubject.filter { it }.firstOrError()
        ) { composition, _, _ -> composition }
            .subscribeForUi({ composition ->
                profileTokensLottieView.setComposition(composition)
                // Both views are hidden while the amount is typed; the coin reappears when the
                // text stream reaches TOKEN_IMAGE. repeatCount 0 makes the reveal play once so
                // onAnimationEnd fires, and pauseAnimation halts the looping updating animation
                // when it shares this view.
                updatingLottieView.setInvisible(true)
                profileTokensLottieView.setInvisible(true)
                profileTokensLottieView.repeatCount = 0
                profileTokensLottieView.pauseAnimation()
                profileTokensLottieView.addAnimatorListener(object : Animator.AnimatorListener {
                    override fun onAnimationEnd(animation: Animator) {
                        // After the single reveal pass the coin is swapped for the static
                        // composition.
                        displayStaticTokenLottie()
                        profileTokensLottieView.removeAnimatorListener(this)
                        profileTokensLottieView.pauseAnimation()
                    }

                    override fun onAnimationCancel(animation: Animator) {
                        // no-op
                    }

                    override fun onAnimationRepeat(animation: Animator) {
                        // no-op
                    }

                    override fun onAnimationStart(animation: Animator) {
                        // no-op
                    }
                })
                // The text animation plays the reveal coin after the last character.
                startTokenAmountTextAnimation(getTokenAmountText(amount))
            }) { error ->
                Groot.error(TAG, "Failed to load lottie: reveal animation", error)
                // Show the amount without the reveal animation
                setTokenAmountWithoutAnimation(amount)
                displayStaticTokenLottie()
            }

        disposables.add(revealSub)
    }

    private fun startTokenAmountTextAnimation(stringToAnimate: String) {
        // Cleared first because characters are appended one by one.
        profileTokensTextView.text = ""
        profileTokensTextView.setInvisible(false)
        // sets the width to the final text width to prevent constraining the UI
        // while text is animating.
        profileTokensTextView.width = profileTokensTextView.paint.measureText(stringToAnimate).toInt()

        // Zipping with a 250 ms interval paces the characters: for a five-character string they
        // appear at 250, 500, 750, 1000 and 1250 ms and the TOKEN_IMAGE marker at 1500 ms. The
        // marker is a multi-character string, so it cannot equal any single character of the
        // amount.
        val textSub = Observable.fromIterable(stringToAnimate.asIterable())
            .map { character -> character.toString() }
            .concatWith(Observable.just(TOKEN_IMAGE))
            .subscribeOn(Schedulers.io())
            .zipWith(
                Observable.interval(250, TimeUnit.MILLISECONDS)
            ) { char: String, _: Long -> char }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ textChar ->
                if (textChar == TOKEN_IMAGE) {
                    // Resets opacity before the reveal coin becomes visible and plays once.
                    profileTokensLottieView.alpha = 1f
                    profileTokensLottieView.setVisible(true)
                    profileTokensLottieView.playAnimation()
                } else {
                    profileTokensTextView.append(textChar)
                    profileTokensTextView.invalidate()
                }
            }) { throwable ->
                Groot.error(TAG, "Failed to animate tokens text view", throwable)
                // Show full string, it may be displayed with jumbled characters if it is
                // in the middle of animating.
                profileTokensTextView.text = stringToAnimate
                displayStaticTokenLottie()
            }

        disposables.add(textSub)
    }

    private fun startUpdatingFadeOutAnimation() {
        // Reset to false first: the BehaviorSubject would otherwise replay a true from an earlier
        // fade, and waiters would proceed before this fade finishes.
        fadeOutAnimationSubject.onNext(false)
        // If the updating view is not showing there is nothing to fade, so both signals are sent
        // at once and the method returns.
        if (!updatingLottieView.visible) {
            updatingLottieView.setInvisible(true)
            fadeOutAnimationSubject.onNext(true)
            updatingAnimationFinishedSubject.onNext(Unit)
            return
        }

        // The listener is set again on each call, replacing the previous one on the shared
        // Animation object.
        val fadeOut = fadeOutAnimation?.apply {
            setAnimationListener(object : Animation.AnimationListener {
                override fun onAnimationEnd(animation: Animation?) {
                    updatingLottieView.setInvisible(true)
                    fadeOutAnimationSubject.onNext(true)
                    updatingAnimationFinishedSubject.onNext(Unit)
                }

                override fun onAnimationRepeat(animation: Animation?) {
                    // no-op
                }

                override fun onAnimationStart(animation: Animation?) {
                    // no-op
                }
            })
        }

        // With no fade-out resource the view is hidden at once and the fade counts as done; the
        // updating-finished signal is left to the loading listener or an earlier replayed value.
        fadeOut?.apply {
            updatingLottieView.startAnimation(this)
        } ?: run {
            updatingLottieView.setInvisible(true)
            fadeOutAnimationSubject.onNext(true)
        }
    }

    private fun stopAllAnimations() {
        // clear disposes the subscriptions but keeps the composite usable for later adds, unlike
        // dispose.
        disposables.clear()
        fadeOutAnimation?.apply { cancel() }
    }

    fun showTokensAmount(amount: Long) {
        // Stored before animating so a later useEngineerNotation change can re-render this amount.
        currentTokenAmount = amount
        showTokensRevealAnimation(amount)
    }

    fun showTokensError(errorMessage: String? = null) {
        stopAllAnimations()
        profileTokensLottieView.setInvisible(true)
        profileTokensTextView.setInvisible(true)
        startUpdatingFadeOutAnimation()

        // flatMap waits for the updating signal first and then for the fade-out to report true;
        // only then are all coin views hidden and, if a message was given, the error text shown. A
        // null message leaves everything hidden.
        val hideViewsSub = updatingAnimationFinishedSubject
            .firstOrError()
            .flatMap { fadeOutAnimationSubject.filter { it }.firstOrError() }
            .subscribeOnSuccess {
                profileTokensLottieView.setInvisible(true)
                profileTokensTextView.setInvisible(true)
                updatingLottieView.setInvisible(true)
                errorMessage?.let {
                    profileTokensErrorTextView.text = it
                    profileTokensErrorTextView.setVisible(true)
                }
            }

        disposables.add(hideViewsSub)
    }

    fun showTokensUpdatingAnimation() {
        // The amount views are hidden so only the updating loop shows.
        profileTokensLottieView.setInvisible(true)
        profileTokensTextView.setInvisible(true)
        showTokensLoadingAnimation()
    }

    fun onDestroy() {
        // Stops pending subscriptions; loaded compositions stay cached in the subjects.
        disposables.clear()
    }

    fun setTokenAmountWithoutAnimation(amount: Long) {
        // Only the text is set; the width and currentTokenAmount are left as they are.
        profileTokensTextView.text = getTokenAmountText(amount)
    }

    private fun getTokenAmountText(amount: Long) =
        if (context.isPhone && useEngineerNotation) {
            amount.formatWithEngineerNotation()
        } else {
            amount.format()
        }

    companion object {
        private const val TAG = "TokensAmountView"
        /**
         * Sentinel appended after the amount's characters to mark when the coin should play.
         */
        private const val TOKEN_IMAGE = "com.evtetec.datg.android.disneynow.profile.tokenImage"
    }
}

/**
 * Delivers the value and the error on the main thread, where these callbacks touch the views.
 */
private fun <T> Single<T>.subscribeForUi(onSuccess: (T) -> Unit, onError: (Throwable) -> Unit): Disposable =
    observeOn(AndroidSchedulers.mainThread()).subscribe({ onSuccess(it) }, { onError(it) })

/**
 * Same main-thread delivery as subscribeForUi, with only a success callback.
 */
private fun <T> Single<T>.subscribeOnSuccess(onSuccess: (T) -> Unit): Disposable =
    observeOn(AndroidSchedulers.mainThread()).subscribe { value -> onSuccess(value) }
