/*
 * Builds a two-stage horizontal entrance for one tab view, all on its translationX property. get()
 * asks getLeftTranslate for a move from the right edge of the screen to a point left of the tab
 * bar, then asks getRightTranslate for a move from that same point to a final value read from
 * resources. It plays the two in sequence inside one AnimatorSet. The middle point is computed the
 * same way for both stages, so the second stage starts exactly where the first ends.
 */
package com.evtetec.datg.android.disneynow.common.ui.animators

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.TimeInterpolator
import android.content.Context
import android.content.res.Resources
import com.google.android.material.tabs.TabLayout
import androidx.core.view.animation.PathInterpolatorCompat
import android.util.DisplayMetrics
import android.util.TypedValue
import android.view.View
import android.view.WindowManager

import com.evtetec.datg.android.disneynow.R

/**
 * Builds the tab sling entrance animation.
 */
object TabSlingAnimation {

    /**
     * A cubic Bezier easing for the first stage, built fresh on each call so animators never share
     * an instance.
     */
    private fun getTabLeftAnimatorInterpolator(): TimeInterpolator =
            PathInterpolatorCompat.create(0.03f, 0.025f, 0f, 1f)

    private fun getTabRightAnimatorInterpolator(): TimeInterpolator =
            PathInterpolatorCompat.create(0.66f, 0f, 0.11f, 1f)

    fun get(tab: TabLayout.Tab, tabView: View, tabBarView: View): AnimatorSet {

        val resources = tabBarView.context.resources
        // The first tab (position 0) starts on the base delay, and each later one 25 ms after it.
        val position = tab.position
        // Building this animator already moves the view to the screen's right edge, before the
        // set's start delay has run.
        val translateLeft = getLeftTranslate(resources, tabView, tabBarView, tab.position)
        val translateRight = getRightTranslate(resources, tabView, tab.position)
        return AnimatorSet().apply {
            // Sling left, then right
            playSequentially(translateLeft, translateRight)
            // Stagger the start of each tab by its position
            startDelay = (resources.getInteger(R.integer.animation_allpage_tab_transition_delay) +
                    (position * 25)).toLong()
        }
    }

    /**
     * Uses the full width of the default display in pixels, not the width of the parent, so the
     * tab starts just off the right edge of the screen.
     */
    private fun getTabStartingAnimationPosition(parent: View): Float {
        val displayMetrics = DisplayMetrics().apply {
            val windowManager = parent.context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
            windowManager.defaultDisplay.getMetrics(this)
        }

        return displayMetrics.widthPixels.toFloat()
    }

    private fun getTabMidAnimationPosition(tab: View, index: Int): Float {
        val firstTabOffset = 50.9798f
        val offsetPerTab = 35.9915f

        // Always negative for a non-negative index and width, and tab.width / 2 is integer
        // division. Example: index 0 with width 100 gives (-50.9798 - 0 - 50) * 4 = -403.92. Index
        // 1 with width 100 gives (-50.9798 - 33.3751 - 50) * 4 ≈ -537.42. A view that has not been
        // laid out (width 0) drops the width term.
        return (-firstTabOffset - offsetPerTab * (index * 0.92730504f) - tab.width / 2) * 4
    }

    private fun getLeftTranslate(res: Resources, tab: View, parent: View, index: Int): ObjectAnimator {
        // Slide in from right end of the screen
        val startPosition = getTabStartingAnimationPosition(parent)
        // Intermediate position the tab slings past
        val endPosition = getTabMidAnimationPosition(tab, index)
        val duration = res.getInteger(R.integer.animation_allpage_tab_translate_start_duration)
        // Explicit start and end values mean the animation does not depend on the view's current
        // translationX.
        return ObjectAnimator.ofFloat(tab, "translationX", startPosition, endPosition).apply {
            // Ensure we are holding off at the starting position
            tab.x = startPosition
            interpolator = getTabLeftAnimatorInterpolator()
            this.duration = duration.toLong()
        }
    }

    private fun getRightTranslate(res: Resources, tab: View, index: Int): ObjectAnimator {
        val startPosition = getTabMidAnimationPosition(tab, index)
        val valueHolder = TypedValue()
        // TypedValue.float reads the raw data as a float, so this resource must be a float-typed
        // value. No density scaling is applied before it is used as translationX.
        res.getValue(R.dimen.animation_allpage_tab_transition_final_position, valueHolder, true)
        val endPosition = valueHolder.float
        val duration = res.getInteger(R.integer.animation_allpage_tab_translate_final_duration)

        return ObjectAnimator.ofFloat(tab, "translationX", startPosition, endPosition).apply {
            interpolator = getTabRightAnimatorInterpolator()
            this.duration = duration.toLong()
        }
    }
}
