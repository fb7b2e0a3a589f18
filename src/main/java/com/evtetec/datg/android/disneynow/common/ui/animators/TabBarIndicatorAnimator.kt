/*
 * Builds, but does not start, an animator that grows a TabLayout's selected-tab indicator from 0
 * to the tab_bar_indicator_height dimension in pixels, over a duration read from resources.
 */
package com.evtetec.datg.android.disneynow.common.ui.animators

import android.animation.ValueAnimator
import androidx.interpolator.view.animation.FastOutSlowInInterpolator
import com.evtetec.datg.android.disneynow.R
import com.google.android.material.tabs.TabLayout

/**
 * Tab Bar Indicator Animator grows the selected tab's indicator from nothing to its full height.
 */
object TabBarIndicatorAnimator {

    /**
     * The get operator lets callers write TabBarIndicatorAnimator[tabLayout]. Each call returns a
     * new animator, which the caller must start.
     */
    operator fun get(tabLayout: TabLayout): ValueAnimator {
        val resources = tabLayout.resources
        val animator = ValueAnimator.ofInt(0, resources.getDimensionPixelSize(R.dimen.tab_bar_indicator_height))
        animator.duration = resources.getInteger(R.integer.animation_tab_bar_indicator_duration).toLong()
        animator.interpolator = FastOutSlowInInterpolator()
        animator.addUpdateListener { tabLayout.setSelectedTabIndicatorHeight(it.animatedValue as Int) }
        return animator
    }
}
