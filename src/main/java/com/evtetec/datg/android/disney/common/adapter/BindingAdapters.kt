/*
 * Holds data-binding adapters and View extensions. They load images with Glide, hide or show a
 * view with an automatic transition, and load a Lottie composition from a raw resource with
 * optional autoplay and looping. There are also two visibility properties that differ only in how
 * they hide a view.
 */
package com.evtetec.datg.android.disney.common.adapter

import android.graphics.drawable.Drawable
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import androidx.annotation.DrawableRes
import androidx.annotation.RawRes
import androidx.databinding.BindingAdapter
import androidx.transition.TransitionManager

import com.airbnb.lottie.LottieAnimationView
import com.airbnb.lottie.LottieCompositionFactory
import com.airbnb.lottie.LottieDrawable
import com.bumptech.glide.Glide

fun ImageView.loadImage(
    url: String?, placeholder: Drawable? = null, errorImage: Drawable? = null) {
    Glide.with(context).load(url).placeholder(placeholder).error(errorImage).into(this)
}

/**
 * This overload takes drawable resource ids, and both default to 0.
 */
@BindingAdapter(value = ["loadImage", "loadImagePlaceholder", "loadImageError"])
fun ImageView.loadImage(
    url: String?, @DrawableRes placeholder: Int = 0, @DrawableRes error: Int = 0) {
    Glide.with(context).load(url).placeholder(placeholder).error(error).into(this)
}

@BindingAdapter("isVisible")
fun setAnimatedVisibility(target: View, isVisible: Boolean) {
    (target.rootView as? ViewGroup)?.let { root ->
        TransitionManager.beginDelayedTransition(root)
        // The change comes after beginDelayedTransition so the transition animates it. If rootView
        // is not a ViewGroup, visibility is left unchanged.
        target.visibility = if (isVisible) View.VISIBLE else View.GONE
    }
}

@BindingAdapter(value = ["rawRes", "playAnimation", "loop"])
fun LottieAnimationView.loadLottieComposition(
    @RawRes rawResId: Int,
    playAnimation: Boolean = false,
    loop: Boolean = false
) {
    // The composition loads asynchronously, so repeat settings and playback are applied only
    // inside the listener. A null composition leaves the view untouched.
    LottieCompositionFactory.fromRawRes(context, rawResId).addListener { composition ->
        composition?.apply {
            setComposition(this)
            // For example, loop=true repeats without end, while loop=false gives a repeat count of
            // 0, so it plays once.
            repeatCount = if (loop) {
                LottieDrawable.INFINITE
            } else {
                0
            }
            repeatMode = LottieDrawable.RESTART

            if (playAnimation) {
                playAnimation()
            }
        }
    }
}

/**
 * Only VISIBLE reads as true, so an INVISIBLE view also reads false. Setting false gives GONE.
 */
@kotlin.Suppress("unused")
var View.visibleOrGone: Boolean
    get() = visibility == View.VISIBLE
    set(value) {
        visibility = if (value) View.VISIBLE else View.GONE
    }

/**
 * Same getter as visibleOrGone, but setting false gives INVISIBLE, so the view keeps its layout
 * space.
 */
@kotlin.Suppress("unused")
var View.visibleOrInvisible: Boolean
    get() = visibility == View.VISIBLE
    set(value) {
        visibility = if (value) View.VISIBLE else View.INVISIBLE
    }
