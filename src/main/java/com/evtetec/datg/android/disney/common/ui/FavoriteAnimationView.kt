/*
 * Shows a favorite toggle as two stacked Lottie animations, with only one visible at a time. State
 * changes flow through favoriteStateSubject: onClick or broadcastFavoriteState pushes a Boolean,
 * and the subscription made in init switches the icon on the main thread, plays the matching sound
 * and animation and cancels the other. setFavoriteState sets the state silently, rewinding both
 * animations. Outside code subscribes to the same stream through favoriteStateSubject().
 */
package com.evtetec.datg.android.disney.common.ui

import android.animation.Animator
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout

import com.airbnb.lottie.LottieAnimationView
import com.evtetec.datg.android.disney.ott.R
import com.evtetec.datg.android.disney.sound.AudioEngine
import com.evtetec.datg.android.starlord.common.extensions.setVisible

import io.reactivex.Observable

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.PublishSubject

class FavoriteAnimationView : FrameLayout, View.OnClickListener {

    private lateinit var favorite: LottieAnimationView
    private lateinit var unfavorite: LottieAnimationView

    private var isFavorite: Boolean = false

    private val favoriteStateSubject: PublishSubject<Boolean> = PublishSubject.create()

    /**
     * These initializers run before either constructor body, so extractCustomAttrs can override
     * the defaults before init loads them.
     */
    private var favoriteFileName = context.getString(R.string.heart_icon)
    private var unFavoriteFileName = context.getString(R.string.unheart_icon)

    constructor(context: Context) : super(context) {
        init()
    }

    constructor(context: Context, attributeSet: AttributeSet?) : super(context, attributeSet) {
        extractCustomAttrs(context, attributeSet)
        init()
    }

    private fun extractCustomAttrs(context: Context, attributeSet: AttributeSet?) {
        attributeSet?.let {
            val typedArray = context.resources.obtainAttributes(it, R.styleable.FavoriteAnimation)

            // A null or blank attribute keeps the default asset name.
            val favoriteAtts = typedArray.getString(0)
            if (!favoriteAtts.isNullOrBlank())
                favoriteFileName = favoriteAtts

            val unFavoriteAtts = typedArray.getString(1)
            if (!unFavoriteAtts.isNullOrBlank())
                unFavoriteFileName = unFavoriteAtts

            typedArray.recycle()
        }
    }

    private fun init() {
        inflate(context, R.layout.view_favorite, this)

        favorite = findViewById(R.id.favorite)
        unfavorite = findViewById(R.id.unfavorite)

        favorite.setAnimation(favoriteFileName)
        unfavorite.setAnimation(unFavoriteFileName)

        favorite.addAnimatorListener(FavoriteAnimatorListener(favorite))
        unfavorite.addAnimatorListener(FavoriteAnimatorListener(unfavorite))

        setupFavoriteStateDisposable()
    }

    private fun setupFavoriteStateDisposable() {
        // Emissions are handled on the main thread because the handler changes views; false shows
        // the unfavorite icon and plays its sound and animation, true does the reverse.
        favoriteStateSubject
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    if (!it) {
                        toggleIcon(it)
                        AudioEngine.instance?.play(R.string.sound_unfavorite)
                        unfavorite.playAnimation()
                        favorite.cancelAnimation()
                    } else {
                        toggleIcon(it)
                        favorite.playAnimation()
                        AudioEngine.instance?.play(R.string.sound_favorite)
                        unfavorite.cancelAnimation()
                    }
                }
    }

    private fun toggleIcon(isFavorite: Boolean) {
        favorite.setVisible(isFavorite)
        unfavorite.setVisible(!isFavorite)
        this.isFavorite = isFavorite
    }

    /**
     * Flips the state at once, then emits it so the subscriber animates; toggleIcon runs again
     * there with the same value.
     */
    override fun onClick(v: View?) {
        if (isFavorite) {
            toggleIcon(false)
            broadcastFavoriteState(false)
        } else {
            toggleIcon(true)
            broadcastFavoriteState(true)
        }
    }

    /**
     * No emission, so no sound or animation plays; progress 0 leaves each animation on its first
     * frame.
     */
    fun setFavoriteState(isFavorite: Boolean) {
        toggleIcon(isFavorite)
        this.isFavorite = isFavorite
        favorite.progress = 0f
        unfavorite.progress = 0f
    }

    fun getFavoriteState() = isFavorite

    /**
     * With no argument it emits the opposite state, e.g. true while isFavorite is false;
     * isFavorite changes only when the subscriber runs.
     */
    fun broadcastFavoriteState(isFavorite: Boolean = !getFavoriteState()) {
        this.favoriteStateSubject.onNext(isFavorite)
    }

    fun favoriteStateSubject(): Observable<Boolean> {
        return this.favoriteStateSubject
    }

    /**
     * Rewinds its view to the first frame on start or cancel; an ended animation stays on its last
     * frame.
     */
    private inner class FavoriteAnimatorListener(private val view: LottieAnimationView) : Animator.AnimatorListener {
        override fun onAnimationRepeat(animator: Animator) {
            //no op
        }

        override fun onAnimationEnd(animator: Animator) {
            //no op
        }

        override fun onAnimationCancel(animator: Animator) {
            view.progress = 0f
        }

        override fun onAnimationStart(animator: Animator) {
            view.progress = 0f
        }
    }

}
