package com.evtetec.datg.android.starlord.common.ui.appbar

import androidx.viewpager.widget.ViewPager

abstract class ViewPagerBindingChangeListener(private val viewPager1: ViewPager, private val viewPager2: ViewPager) :
    ViewPager.SimpleOnPageChangeListener() {

    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
        // Only the horizontal position is copied, so the first pager mirrors the second while
        // keeping its own vertical scroll.
        viewPager1.scrollTo(viewPager2.scrollX, viewPager1.scrollY)
    }
}
