/*
 * Shows a token balance: a looping "updating" Lottie animation plays while the amount is unknown,
 * then it fades out, the formatted amount is typed one character at a time, and a one-shot reveal
 * animation gives way to a static one. Three BehaviorSubjects hold the Lottie compositions that
 * load from assets in the background, so a subscriber gets each one whether it loaded before or
 * after the request. endedSubject and finishedSubject act as gates that the reveal and the
 * updating-result flows wait on. Every public entry point first disposes pending subscriptions, so
 * only the latest request drives the views.
 */
package com.evtetec.dtci.android.dnow.rewards.redeememoji

import android.animation.Animator
import android.content.Context
import android.content.res.Resources
import android.graphics.Rect
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.airbnb.lottie.LottieAnimationView
import com.airbnb.lottie.LottieComposition
import com.airbnb.lottie.LottieCompositionFactory
import com.airbnb.lottie.LottieDrawable
import com.evtetec.datg.groot.Groot
import com.evtetec.datg.android.starlord.common.extensions.formatWithEngineerNotation as formatEngineerNotation
import com.evtetec.datg.android.starlord.common.extensions.format as formatStandard
import com.evtetec.datg.android.starlord.common.extensions.isTablet
import com.evtetec.dtci.adnroid.dnow.core.extensions.getStringOrEmpty
import com.evtetec.dtci.adnroid.dnow.core.extensions.hidden
import com.evtetec.dtci.adnroid.dnow.core.extensions.shown
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.subjects.BehaviorSubject
import rewardscore.R

class RewardsTokensAmountView  (context: Context, attrs: AttributeSet?) : ConstraintLayout(context, attrs) {

    /**
     * Public flag. It is true after the reveal animation ends or is cancelled, or after
     * setTokenAmountWithoutAnimation. It is false while a reveal or an updating cycle is in
     * progress.
     */
    var animationHasEnded = false
    /**
     * Changing the flag reformats the current amount at once and resizes the text view to the new
     * text's measured width; with no amount set, only the flag changes.
     */
    var useEngineerNotation = false
        set(value) {
            if (value != field) {
                field = value
                tokenAmount?.let {
                    val formattedAmount = formatTokenAmount(it)
                    profileTokensTextView.width = profileTokensTextView.paint.measureText(formattedAmount).toInt()
                    profileTokensTextView.text = formattedAmount
                }
            }
        }

    /**
     * Each composition subject receives at most one value, from the loaders started in
     * setUpAnimations. A load error terminates the subject, so every later firstOrError on it
     * fails immediately.
     */
    private val updatingAnimationSubject = BehaviorSubject.create<LottieComposition>()
    private val revealAnimationSubject = BehaviorSubject.create<LottieComposition>()
    private val staticAnimationSubject = BehaviorSubject.create<LottieComposition>()
    /**
     * Reset to false by resetAnimationState; becomes true once the updating view has faded out or
     * was already hidden. Waiters filter for true, so a stale true from an earlier cycle is
     * overwritten before they subscribe.
     */
    private val endedSubject = BehaviorSubject.create<Boolean>()
    /**
     * Signals that the updating loop finished a cycle or was skipped. As a BehaviorSubject it
     * replays its last Unit, so once it has emitted, later firstOrError subscriptions complete at
     * once.
     */
    private val finishedSubject = BehaviorSubject.create<Unit>()
    /**
     * Cleared, not disposed, by cancelPendingAnimations, so it stays usable for new subscriptions.
     */
    private val disposables = CompositeDisposable()

    /**
     * Assigned in init on every path. It is either the separate updating view or the same view
     * used for reveal and static animations.
     */
    private lateinit var updatingLottieView : LottieAnimationView
    private var tokenAmount: Long? = null

    private var tokensAnimation : Animation? = null

    /**
     * These getters call findViewById on each access, so they only work after the layout is
     * inflated in init.
     */
    private val profileTokensTextView: TextView
        get() = findViewById(R.id.profileTokensTextView)

    private val profileTokensLottieView: LottieAnimationView
        get() = findViewById(R.id.profileTokensLottieView)

    private val profileTokensErrorTextView: TextView
        get() = findViewById(R.id.profileTokensErrorTextView)

    private val profileTokensUpdatingLottieView: LottieAnimationView
        get() = findViewById(R.id.profileTokensUpdatingLottieView)

    init {
        // Must run before any child-view getter is used below.
        LayoutInflater.from(context).inflate(R.layout.view_profile_coins_container, this)
        profileTokensTextView.hidden = true
        profileTokensLottieView.hidden = true

        attrs?.let {
            context.theme?.obtainStyledAttributes(it, R.styleable.TokensAmountView, 0, 0)?.apply {
                try {
                    val updatingTokens = getBoolean(R.styleable.TokensAmountView_isPlaceHolderView, false)
                    // Without attributes, this property is assigned after this block with the
                    // same default. When updatingTokens is false, the
                    // updating and reveal views are the same view.
                    updatingLottieView = if (updatingTokens) {
                        profileTokensUpdatingLottieView
                    } else {
                        profileTokensLottieView
                    }

                    setUpAnimations(updatingTokens)
                } finally {
                    recycle()
                }
            }
        }
        // The attrs block above is skipped when attrs is null, so the view and animations are set
        // up here with the non-placeholder default.
        if (attrs == null) {
            updatingLottieView = profileTokensLottieView
            setUpAnimations(false)
        }
    }

    /**
     * Starts three asset loads whose callbacks feed the composition subjects. updatingTokens only
     * chooses which updating asset is used. If the fade_out resource is missing, tokensAnimation
     * stays null and resetAnimationState skips the fade.
     */
    private fun setUpAnimations(updatingTokens : Boolean) {
        // Updating Animation
        val updatingCompositionName = if (updatingTokens) getStringOrEmpty(R.string.rewards_token_updating_anim) else getStringOrEmpty(R.string.rewards_token_updating_no_copy_anim)
        LottieCompositionFactory.fromAsset(context, updatingCompositionName)
            .addListener(::onUpdatingCompositionLoaded)
            .addFailureListener(::onUpdatingCompositionError)

        // Reveal Animation
        val revealCompositionName = getStringOrEmpty(R.string.rewards_token_reveal_anim)
        LottieCompositionFactory.fromAsset(context, revealCompositionName)
            .addListener(::onRevealCompositionLoaded)
            .addFailureListener(::onRevealCompositionError)

        //Static Animation
        val staticCompositionName = getStringOrEmpty(R.string.rewards_token_static_anim)
        LottieCompositionFactory.fromAsset(context, staticCompositionName)
            .addListener(::onStaticCompositionLoaded)
            .addFailureListener(::onStaticCompositionError)

        tokensAnimation = try {
            AnimationUtils.loadAnimation(context, R.anim.fade_out)
        } catch (e: Resources.NotFoundException) {
            null
        }
    }

    @Suppress("UNUSED_PARAMETER")
    private fun onUpdatingCompositionLoaded(composition : LottieComposition?) {
        composition?.let { updatingAnimationSubject.onNext(it) }
    }

    @Suppress("UNUSED_PARAMETER")
    private fun onUpdatingCompositionError(throwable: Throwable) {
        updatingAnimationSubject.onError(throwable)
    }

    @Suppress("UNUSED_PARAMETER")
    private fun onRevealCompositionLoaded(composition : LottieComposition?) {
        composition?.let { revealAnimationSubject.onNext(it) }
    }

    @Suppress("UNUSED_PARAMETER")
    private fun onRevealCompositionError(throwable: Throwable) {
        revealAnimationSubject.onError(throwable)
    }

    @Suppress("UNUSED_PARAMETER")
    private fun onStaticCompositionLoaded(composition : LottieComposition?) {
        composition?.let { staticAnimationSubject.onNext(it) }
    }

    @Suppress("UNUSED_PARAMETER")
    private fun onStaticCompositionError(throwable: Throwable) {
        staticAnimationSubject.onError(throwable)
    }

    /**
     * Hiding the updating view first makes resetAnimationState take its not-shown branch. For
     * example, calling this with 500 opens both gates immediately, so the reveal starts as soon as
     * its composition is loaded, with no fade.
     */
    fun setTokenAmount(tokenAmount: Long) {
        this.tokenAmount = tokenAmount
        animationHasEnded = false

        updatingLottieView.shown = false

        revealTokenAmount(tokenAmount)
    }

    /**
     * After both gates open (the fade has run or been skipped, and the loop finished or was
     * skipped), this hides every view and shows the optional message in the error text view.
     */
    fun showUpdatingTokens(updateResultMessage: String? = null) {
        cancelPendingAnimations()

        profileTokensLottieView.hidden = true
        profileTokensTextView.hidden = true

        resetAnimationState()

        disposables.add(finishedSubject
                .firstOrError()
                .flatMap {
                    // Wait until the endedSubject reports that the animation has ended
                    endedSubject.filter(::isTrue).firstOrError()
                }
                .subscribe { animationEnded ->
                    profileTokensLottieView.hidden = true
                    profileTokensTextView.hidden = true
                    updatingLottieView.shown = false
                    updateResultMessage?.let {
                        profileTokensErrorTextView.text = updateResultMessage
                        profileTokensErrorTextView.shown = true
                    }
                })
    }

    /**
     * The finishedSubject emission that unblocks waiting flows comes from playUpdatingAnimation on
     * the loop's first repeat.
     */
    fun startUpdatingAnimation() {
        animationHasEnded = false

        profileTokensLottieView.hidden = true
        profileTokensTextView.hidden = true

        updatingLottieView.shown = true
        playUpdatingAnimation()
    }

    /** Forgets the amount shown and plays the updating animation until a new amount is set. */
    fun resetTokenAmount() {
        tokenAmount = null
        startUpdatingAnimation()
    }

    /**
     * The returned value is the left edge of the text view's drawing rectangle, which
     * getDrawingRect takes from the view's scroll offset. It is 0 whenever the updating view is
     * hidden.
     */
    fun getStartXOffsetFromAmount() : Int {
        // The text view's drawing offset is only used while the updating view is visible
        if(updatingLottieView.shown) {
            val r = Rect()
            profileTokensTextView.getDrawingRect(r)
            return r.left
        }

        return 0
    }

    /**
     * Drops the subscriptions for typing, the reveal, the static display and the gate waits, and
     * stops the fade-out.
     */
    private fun cancelPendingAnimations() {
        disposables.clear()
        tokensAnimation?.cancel()
    }

    /**
     * The Lottie view is shown with whatever composition it last held. No composition is set here.
     */
    fun setTokenAmountWithoutAnimation(tokenAmount: Long) {
        cancelPendingAnimations()
        this.tokenAmount = tokenAmount
        animationHasEnded = true
        profileTokensTextView.text = formatTokenAmount(tokenAmount)

        updatingLottieView.shown = false
        profileTokensTextView.hidden = false
        profileTokensLottieView.hidden = false
    }

    /**
     * Engineer notation is used only when the device is a tablet and the flag is set; every other
     * case uses standard formatting.
     */
    private fun formatTokenAmount(amount : Long) : String =
        if (this.context.isTablet && useEngineerNotation) {
            amount.formatEngineerNotation()
        }
        else {
            amount.formatStandard()
        }

    /**
     * On a load error, the updating view is left visible beside the amount instead of the static
     * animation.
     */
    private fun showStaticAnimation() {
        disposables.add(staticAnimationSubject
            .firstOrError()
            .subscribe({ composition ->
                profileTokensErrorTextView.shown = false
                profileTokensLottieView.setComposition(composition)
                updatingLottieView.shown = false
                profileTokensTextView.hidden = false
                profileTokensLottieView.hidden = false
            }, { exception ->
                Groot.error("RewardsTokensAmountView", "Failed to load lottie: static token", exception)
                updatingLottieView.shown = true
                profileTokensLottieView.hidden = false
                profileTokensTextView.hidden = false
            }))
    }

    /**
     * zip emits only when all three inputs have arrived: the reveal composition, a finished
     * signal, and ended becoming true. Any one that fails sends the flow to the fallback branch.
     */
    private fun revealTokenAmount(tokenAmount: Long) {
        cancelPendingAnimations()
        profileTokensErrorTextView.shown = false
        resetAnimationState()

        disposables.add(Single
                .zip(revealAnimationSubject.firstOrError(), finishedSubject.firstOrError(), endedSubject.filter(::isTrue).firstOrError(), { composition, _, _ -> composition })
                .subscribe({ composition ->
                    profileTokensLottieView.setComposition(composition)
                    // Hide the updating lottie before the reveal begins
                    updatingLottieView.hidden = true
                    profileTokensLottieView.hidden = true
                    // A single play with no repeats, so onAnimationEnd fires and the listener can
                    // hand over to the static animation and remove itself.
                    profileTokensLottieView.repeatCount = 0
                    profileTokensLottieView.pauseAnimation()

                    profileTokensLottieView.addAnimatorListener(object : Animator.AnimatorListener {
                        override fun onAnimationRepeat(animation: Animator) {
                        }

                        override fun onAnimationEnd(animation: Animator) {
                            showStaticAnimation()
                            profileTokensLottieView.removeAnimatorListener(this)
                            profileTokensLottieView.pauseAnimation()
                            animationHasEnded = true
                        }

                        override fun onAnimationCancel(animation: Animator) {
                            animationHasEnded = true
                        }

                        override fun onAnimationStart(animation: Animator) {
                            animationHasEnded = false
                        }
                    })

                    // Typing starts only after the listener is attached. The Lottie view stays
                    // hidden and paused until the typing reaches the placeholder.
                    typeTokenText(formatTokenAmount(tokenAmount))

                }, {exception ->
                    Groot.error("RewardsTokensAmountView", "Failed to load lottie: reveal animation", exception)
                    // Fallback: show the amount at once, then try the static composition.
                    setTokenAmountWithoutAnimation(tokenAmount)
                    showStaticAnimation()
                } ))
    }

    /**
     * The width is fixed to the final text's measured width, so the view does not grow as
     * characters are appended.
     */
    private fun typeTokenText(amountText: String) {
        profileTokensTextView.setText("")
        profileTokensTextView.hidden = false
        profileTokensTextView.width = profileTokensTextView.paint.measureText(amountText).toInt()

        // zipWith paces the items by Observable.interval, which first ticks after one period. For
        // a five-character string, characters appear at 250–1250 ms and the placeholder at 1500
        // ms, which starts the reveal animation.
        disposables.add(Observable.fromIterable(amountText.asIterable())
                .map{ it.toString() }
                .concatWith(Observable.just(TOKEN_IMAGE_PLACEHOLDER))
                .subscribeOn(Schedulers.computation())
                .zipWith(Observable.interval(250, TimeUnit.MILLISECONDS)) {item: String, delay: Long -> item}
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                { item ->
                    if (item == TOKEN_IMAGE_PLACEHOLDER) {
                        profileTokensLottieView.alpha = 1.0f
                        profileTokensLottieView.shown = true
                        profileTokensLottieView.playAnimation()
                    }
                    else {
                        profileTokensTextView.append(item)
                        profileTokensTextView.invalidate()
                    }
                },
                { error ->
                    Groot.error("RewardsTokensAmountView", "Failed to animate tokens text view", error)
                    profileTokensTextView.text = amountText
                    showStaticAnimation()
                }
            ))
    }

    /**
     * Trace: if the updating view is hidden, ended becomes true and finished emits at once. If it
     * is visible and a fade exists, both fire when the fade ends. With no fade, only ended is set,
     * so finished must come from the updating loop or from an earlier emission that is replayed.
     */
    private fun resetAnimationState() {
        endedSubject.onNext(false)

        // Nothing to animate out when the updating view is not visible
        if (!updatingLottieView.shown) {
            updatingLottieView.shown = false
            endedSubject.onNext(true)
            finishedSubject.onNext(Unit)
        } else {
            //Run the animation and signal endedSubject when it ends
            tokensAnimation?.let { anim ->
                anim.setAnimationListener(object : Animation.AnimationListener {
                    override fun onAnimationRepeat(animation: Animation?) {}
                    override fun onAnimationEnd(animation: Animation?) {
                        updatingLottieView.hidden = true
                        endedSubject.onNext(true)
                        finishedSubject.onNext(Unit)
                    }
                    override fun onAnimationStart(animation: Animation?) {}
                })
                updatingLottieView.startAnimation(anim)
            } ?: kotlin.run {
                updatingLottieView.shown = false
                endedSubject.onNext(true)
            }
        }
    }

    /**
     * The loop plays forever. Its first repeat emits finished, so a reveal waits for at least one
     * full cycle of the updating animation.
     */
    private fun playUpdatingAnimation() {
        cancelPendingAnimations()
        profileTokensErrorTextView.shown = false
        disposables.add(updatingAnimationSubject
                .firstOrError()
                .subscribe({ composition ->
                    updatingLottieView.setComposition(composition)
                    updatingLottieView.repeatCount = LottieDrawable.INFINITE
                    updatingLottieView.repeatMode = LottieDrawable.RESTART
                    updatingLottieView.shown = true
                    updatingLottieView.playAnimation()

                    // Notify once on the first repeat, then remove the listener
                    val listener = object : Animator.AnimatorListener {
                        override fun onAnimationRepeat(animation: Animator) {
                            finishedSubject.onNext(Unit)
                            updatingLottieView.removeAnimatorListener(this)
                        }
                        override fun onAnimationEnd(animation: Animator) {}
                        override fun onAnimationCancel(animation: Animator) {}
                        override fun onAnimationStart(animation: Animator) {}
                    }
                    updatingLottieView.addAnimatorListener(listener)
                }, { exception ->
                    Groot.error("RewardsTokensAmountView", "Failed to show tokens updating animation", exception)
                    // Emitting finished here lets waiting flows go on even when the composition
                    // failed to load.
                    finishedSubject.onNext(Unit) //Let waiting subscribers continue even though this failed
                }))
    }

    /**
     * Used as a method reference in filter, so gates wait only for a true value.
     */
    private fun isTrue(value: Boolean) = value

    /**
     * Disposes pending subscriptions without touching view visibility.
     */
    fun clearDisposables() {
        disposables.clear()
    }

    companion object {
        /**
         * A sentinel emitted after the characters. It is longer than one character, so it can
         * never equal a single-character item.
         */
        private const val TOKEN_IMAGE_PLACEHOLDER = "com.evtetec.datg.android.disneynow.profile.tokenImage"
    }
}
