/*
 * A favorite toggle built from two stacked Lottie views, where the favorite view is visible when
 * the state is true and the unfavorite view when it is false. A click flips isFavorite through
 * toggleIcon and pushes the new state into a PublishSubject. The subscription made in init
 * receives each state on the main thread, sets the icon again, plays the matching sound and
 * animation, and cancels the other animation. The favoriteState setter changes the icon and the
 * stored state with no broadcast, sound or animation. Outside code reads the stream through
 * favoriteStateSubject().
 */
package com.evtetec.datg.android.disneynow.common.ui

import android.animation.Animator
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import com.airbnb.lottie.LottieAnimationView
import com.evtetec.datg.android.disneynow.R
import com.evtetec.datg.android.disneynow.sound.AudioEngine
import com.evtetec.datg.android.starlord.common.extensions.setVisible
import rx.Observable
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers
import rx.subjects.PublishSubject

class FavoriteAnimationView : FrameLayout, View.OnClickListener {

    companion object {
        /**
         * Both on start and on cancel, this moves its Lottie view back to frame 0, so a new play
         * starts from the beginning and a cancelled view shows its first frame.
         */
        private class FavoriteAnimatorListener(private val view: LottieAnimationView) : Animator.AnimatorListener {

            override fun onAnimationRepeat(animation: Animator?) {}
            override fun onAnimationEnd(animation: Animator?) {}
            override fun onAnimationCancel(animation: Animator?) {
                view.progress = 0.0f
            }

            override fun onAnimationStart(animation: Animator?) {
                view.progress = 0.0f
            }
        }
    }

    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    private var isFavorite = false
    /**
     * Subscribers receive only states pushed after they subscribe, and the current state is never
     * replayed.
     */
    private val favoriteStateSubject: PublishSubject<Boolean> = PublishSubject.create()

    init {
        // Inflation must happen first, because the listener setup and the subscription below look
        // up the Lottie views by id.
        inflate(getContext(), R.layout.view_favorite, this)

        findViewById<LottieAnimationView>(R.id.favorite).addAnimatorListener(FavoriteAnimatorListener(findViewById(R.id.favorite)))
        findViewById<LottieAnimationView>(R.id.unfavorite).addAnimatorListener(FavoriteAnimatorListener(findViewById(R.id.unfavorite)))

        setupFavoriteStateSubscription()
    }

    /**
     * Toggles the icon and broadcasts the new state; the subscription plays the matching sound and
     * animation, and cancels the opposite one, on the main thread.
     */
    override fun onClick(v: View?) {
        // The icon switches at once, and the subscriber later calls toggleIcon with the same
        // value, which changes nothing more.
        if (isFavorite) {
            toggleIcon(false)
            broadcastFavoriteState(false)
        } else {
            toggleIcon(true)
            broadcastFavoriteState(true)
        }
    }

    var favoriteState: Boolean
        get() = isFavorite
        set(favorite) {
            // toggleIcon also writes isFavorite, so the field is overwritten right after with the
            // requested value. The visible icon matches the stored state. Both animations are
            // rewound to frame 0 without playing.
            toggleIcon(favorite)
            isFavorite = favorite
            findViewById<LottieAnimationView>(R.id.favorite).progress = 0.0f
            findViewById<LottieAnimationView>(R.id.unfavorite).progress = 0.0f
        }

    /**
     * By default the value is the opposite of the current state; for example, with isFavorite
     * false it emits true, and the subscriber shows the favorite view, plays its animation and
     * plays the favorite sound.
     */
    fun broadcastFavoriteState(state: Boolean = !isFavorite) {
        favoriteStateSubject.onNext(state)
    }

    /**
     * The subject is returned typed as Observable, so callers get no onNext and cannot push states
     * through this accessor.
     */
    fun favoriteStateSubject(): Observable<Boolean> = favoriteStateSubject

    private fun toggleIcon(state: Boolean) {
        findViewById<LottieAnimationView>(R.id.favorite).setVisible(state)
        findViewById<LottieAnimationView>(R.id.unfavorite).setVisible(!state)
        // Apart from the favoriteState setter, this is the only place that writes isFavorite.
        isFavorite = state
    }

    /**
     * observeOn moves each emission to the main thread, whatever thread onNext was called from,
     * which the view calls in the handler need.
     */
    private fun setupFavoriteStateSubscription() {
        favoriteStateSubject
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ state ->
                    if (!state) {
                        toggleIcon(state)
                        AudioEngine.instance?.play(R.string.sound_unfavorite)
                        findViewById<LottieAnimationView>(R.id.unfavorite).playAnimation()
                        // Cancelling the other view runs its listener, which moves that view back
                        // to frame 0.
                        findViewById<LottieAnimationView>(R.id.favorite).cancelAnimation()
                    } else {
                        toggleIcon(state)
                        findViewById<LottieAnimationView>(R.id.favorite).playAnimation()
                        AudioEngine.instance?.play(R.string.sound_favorite)
                        findViewById<LottieAnimationView>(R.id.unfavorite).cancelAnimation()
                    }
                })
    }
}
