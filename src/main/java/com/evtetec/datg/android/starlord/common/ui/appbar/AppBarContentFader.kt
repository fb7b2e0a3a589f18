/*
 * Fades a content view out once the AppBarLayout has scrolled at least 10% of its range, and back
 * in below that. Each offset change becomes a fraction of the scroll range. A fade starts only
 * when that fraction crosses the threshold relative to the stored visibility flag, so repeated
 * offsets on the same side start nothing new. A new fade begins from the alpha of any fade still
 * running.
 */
package com.evtetec.datg.android.starlord.common.ui.appbar

import android.view.View
import android.view.animation.AlphaAnimation
import android.view.animation.Transformation
import com.google.android.material.appbar.AppBarLayout
import kotlin.math.abs

/**
 * This class fades in/out the view when the AppBarLayout is scrolled over 10%
 */
class AppBarContentFader(private val content: View) : AppBarLayout.OnOffsetChangedListener {

    private var isContentVisible = true

    companion object {
        private const val FADE_DURATION_IN_MILLIS = 400L
        private const val FULLY_OPAQUE_ALPHA = 1F
        private const val FULLY_TRANSPARENT_ALPHA = 0F
        /**
         * Fraction of totalScrollRange: with a range of 300, |offset| 30 gives 0.1 and fades out,
         * while 29 keeps the content visible.
         */
        private const val SCROLL_PERCENTAGE_TRIGGER = 0.1F
    }

    private enum class Fade {
        IN, OUT
    }

    private fun buildAlphaAnimation(fade: Fade, outStartAlpha: Float, inStartAlpha: Float): AlphaAnimation {
        val alphaAnimation = when (fade) {
            Fade.OUT -> {
                AlphaAnimation(outStartAlpha, FULLY_TRANSPARENT_ALPHA)
            }
            Fade.IN -> {
                AlphaAnimation(inStartAlpha, FULLY_OPAQUE_ALPHA)
            }
        }

        alphaAnimation.run {
            duration = FADE_DURATION_IN_MILLIS
            // Keeps the end alpha after the animation finishes, so the faded-out content stays
            // transparent instead of snapping back.
            fillAfter = true
        }

        return alphaAnimation
    }

    private fun handleContentFade(scrollPercentage: Float) {
        if (scrollPercentage >= SCROLL_PERCENTAGE_TRIGGER) {
            // Flipping the flag right after starting the fade means later offsets past the
            // threshold start no further fades.
            if (isContentVisible) {
                startAlphaAnimation(Fade.OUT)
                isContentVisible = false
            }
        } else {
            if (!isContentVisible) {
                startAlphaAnimation(Fade.IN)
                isContentVisible = true
            }
        }
    }

    private fun startAlphaAnimation(fade: Fade) {
        // Reads the fade this class last started, if any, so a reversal can begin from its current
        // alpha.
        val previousAnimation = content.animation as AlphaAnimation?

        var outStartAlpha = FULLY_OPAQUE_ALPHA
        var inStartAlpha = FULLY_TRANSPARENT_ALPHA
        // With a fade half done, both start values take the current alpha, for example 0.5, so
        // reversing direction does not jump to fully opaque or fully transparent.
        if (previousAnimation != null && !previousAnimation.hasEnded()) {
            val transformation = Transformation()
            previousAnimation.getTransformation(content.drawingTime, transformation)
            outStartAlpha = transformation.alpha
            inStartAlpha = transformation.alpha
        }

        val alphaAnimation = buildAlphaAnimation(fade, outStartAlpha, inStartAlpha)
        content.startAnimation(alphaAnimation)
    }

    override fun onOffsetChanged(appBarLayout: AppBarLayout, verticalOffset: Int) {
        // If totalScrollRange is 0, an offset of 0 gives NaN, which fails the threshold test and
        // takes the fade-in branch.
        val scrollPercentage = abs(verticalOffset).toFloat() / appBarLayout.totalScrollRange
        handleContentFade(scrollPercentage)
    }
}
