/*
 * Builds a ValueAnimator that grows the selected-tab indicator of a DisneyTabLayout from an
 * initial height to a final height, both taken from dimension resources. Calling get immediately
 * shrinks the indicator to the initial height. Each frame of the returned animator then writes the
 * interpolated height back to the layout, so the caller only has to start it.
 */
package com.evtetec.datg.android.disney.common.ui.animators

import android.animation.TimeInterpolator
import android.animation.ValueAnimator

import com.evtetec.datg.android.disney.common.ui.DisneyTabLayout
import com.evtetec.datg.android.disney.ott.R

import androidx.core.view.animation.PathInterpolatorCompat

object TabBarIndicatorAnimator {

    operator fun get(tabLayout: DisneyTabLayout): ValueAnimator {
        val res = tabLayout.resources
        val initialSizeValue = res.getDimension(R.dimen.allpage_filter_indicator_initial_size)
        val finalSizeValue = res.getDimension(R.dimen.allpage_filter_indicator_size)

        // Both dimensions are truncated to whole pixels, so 2.7 becomes 2.
        val animationValues = intArrayOf(initialSizeValue.toInt(), finalSizeValue.toInt())

        // Initial
        tabLayout.setSelectedTabIndicatorHeight(animationValues[0])

        // Animator
        val indicatorScaleAnimator = ValueAnimator.ofInt(*animationValues)
        indicatorScaleAnimator.duration = res.getInteger(R.integer.animation_allpage_tabbar_indicator_duration).toLong()
        indicatorScaleAnimator.startDelay = res.getInteger(R.integer.animation_allpage_tabbar_indicator_delay).toLong()
        indicatorScaleAnimator.interpolator = tabIndicatorScaleAnimatorInterpolator
        indicatorScaleAnimator.addUpdateListener { animation -> tabLayout.setSelectedTabIndicatorHeight(animation.animatedValue as Int) }

        return indicatorScaleAnimator
    }

    /**
     * The second control point has Y 1.6, so the curve passes 1. Near 70% of the time it reaches
     * about 1.09, and the indicator briefly grows past the final size before settling. A new
     * interpolator is built on each access.
     */
    private val tabIndicatorScaleAnimatorInterpolator: TimeInterpolator
        get() {
            val controlX1 = 0f
            val controlY1 = 0.205f
            val controlX2 = 0.46f
            val controlY2 = 1.6f
            return PathInterpolatorCompat.create(controlX1, controlY1, controlX2, controlY2)
        }
}
