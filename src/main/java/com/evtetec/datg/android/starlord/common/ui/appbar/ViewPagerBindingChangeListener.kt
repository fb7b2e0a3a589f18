/*
 * Mirrors the horizontal scroll position of one ViewPager onto another as pages scroll, keeping
 * the follower's vertical scroll unchanged.
 */
package com.evtetec.datg.android.starlord.common.ui.appbar

import androidx.viewpager.widget.ViewPager

abstract class ViewPagerBindingChangeListener(private val followingViewPager: ViewPager, private val scrolledViewPager: ViewPager) :
    ViewPager.SimpleOnPageChangeListener() {

    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
        followingViewPager.scrollTo(scrolledViewPager.scrollX, followingViewPager.scrollY)
    }
}
