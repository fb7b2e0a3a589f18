/*
 * Builds a two-stage horizontal slide for one tab view. The tab first enters from the right screen
 * edge to an intermediate offset computed from its position and width. It then moves to a final
 * offset read from a resource. The two ObjectAnimators run back to back in an AnimatorSet, and
 * later tabs get longer start delays so they arrive one after another. Building the set already
 * moves the view to the screen edge.
 */
package com.evtetec.datg.android.disney.common.ui.animators

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.TimeInterpolator
import android.content.Context
import android.content.res.Resources
import android.util.DisplayMetrics
import android.util.TypedValue
import android.view.View
import android.view.WindowManager

import com.evtetec.datg.android.disney.ott.R
import com.google.android.material.tabs.TabLayout

import androidx.core.view.animation.PathInterpolatorCompat

/**
 * Helper class to hold all tab animators for the all page.
 */
object TabSlingAnimation {
    /**
     * Slides the tab in from the right edge of the screen to its mid animation position.
     */
    private fun getLeftTranslate(resources: Resources, view: View, tabBarView: View, tabPosition: Int): ObjectAnimator {
        val initialTabValue = getTabStartingAnimationPosition(tabBarView)
        val finalTabValue = getTabMidAnimationPosition(view, tabPosition)
        val duration = resources.getInteger(R.integer.animation_allpage_tab_translate_start_duration).toLong()
        val tabTranslateXAnimator = ObjectAnimator.ofFloat(view, "translationX", initialTabValue, finalTabValue)
        // Moves the view off screen as soon as the set is built, before any animation frame runs.
        view.x = initialTabValue
        tabTranslateXAnimator.interpolator = getTabLeftAnimatorInterpolator()
        tabTranslateXAnimator.duration = duration

        return tabTranslateXAnimator
    }

    private fun getRightTranslate(resources: Resources, view: View, tabPosition: Int): ObjectAnimator {
        val initialTabValue = getTabMidAnimationPosition(view, tabPosition)
        val endIndexValue = TypedValue()
        // The value is read raw through TypedValue.float rather than through getDimension, so no
        // density conversion is applied.
        resources.getValue(R.dimen.animation_allpage_tab_transition_final_position, endIndexValue, true)

        val duration = resources.getInteger(R.integer.animation_allpage_tab_translate_final_duration).toLong()
        val tabTranslateXAnimator = ObjectAnimator.ofFloat(view, "translationX", initialTabValue, endIndexValue.float)

        tabTranslateXAnimator.interpolator = getTabRightAnimatorInterpolator()
        tabTranslateXAnimator.duration = duration

        return tabTranslateXAnimator
    }

    /**
     * Get the tab starting animation point, the width of the screen.
     */
    private fun getTabStartingAnimationPosition(view: View): Float {
        // tabBarView supplies only its context; the start point is the default display's full
        // pixel width.
        val displayMetrics = DisplayMetrics()
        val systemWindowManager = view.context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        val display = systemWindowManager.defaultDisplay
        display.getMetrics(displayMetrics)
        return displayMetrics.widthPixels.toFloat()
    }

    operator fun get(tab: TabLayout.Tab, tabView: View, tabBarView: View): AnimatorSet {
        val resources = tabBarView.context.resources
        // The tab's zero-based position staggers the delay, so the first tab starts on the base.
        val tabPosition = tab.position
        val leftTabTranslateAnimator = getLeftTranslate(resources, tabView, tabBarView, tab.position)
        val rightTabTranslateAnimator = getRightTranslate(resources, tabView, tab.position)

        // Set up the animation.
        val animationSet = AnimatorSet()
        // The mid position ends the first slide and starts the second, so the hand-off has no
        // jump.
        animationSet.playSequentially(leftTabTranslateAnimator, rightTabTranslateAnimator)

        // Start the animation after a delay staggered by tab position.
        animationSet.startDelay = (resources.getInteger(R.integer.animation_allpage_tab_transition_delay) + tabPosition * 25).toLong()
        return animationSet
    }

    /**
     * This curve is fast early: at about 15% of the duration it has covered about half the
     * distance. The right-hand curve instead starts slowly, reaching about 16% progress at about
     * 31% of its time.
     */
    private fun getTabLeftAnimatorInterpolator(): TimeInterpolator {
        val controlX1 = 0.03f
        val controlY1 = 0.025f
        val controlX2 = 0f
        val controlY2 = 1f
        return PathInterpolatorCompat.create(controlX1, controlY1, controlX2, controlY2)
    }

    private fun getTabRightAnimatorInterpolator(): TimeInterpolator {
        val controlX1 = 0.66f
        val controlY1 = 0f
        val controlX2 = 0.11f
        val controlY2 = 1f
        return PathInterpolatorCompat.create(controlX1, controlY1, controlX2, controlY2)
    }

    private fun getTabMidAnimationPosition(view: View, tabPosition: Int): Float {
        // Each tab position shifts the mid point about 33.375 further left, and view.width / 2
        // uses integer division. For example, position 1 with width 100 gives (-50.98 - 33.375 -
        // 50) × 4 ≈ -537.4.
        val finalPosition = -50.9798f - tabPosition * 0.927305f*35.9915f - view.width / 2
        return finalPosition * 4
    }
}
