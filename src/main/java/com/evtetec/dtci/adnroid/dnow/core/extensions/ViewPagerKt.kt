package com.evtetec.dtci.adnroid.dnow.core.extensions

import androidx.viewpager.widget.ViewPager

/** Runs [action] with the page and the offset into it on every scroll step. */
fun ViewPager.addOnPageScrolled(action: (position: Int, positionOffset: Float) -> Unit) {
    addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
        override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
            action(position, positionOffset)
        }
    })
}

/** Runs [action] with the page each time a page is selected. */
fun ViewPager.addOnPageSelected(action: (position: Int) -> Unit) {
    addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
        override fun onPageSelected(position: Int) {
            action(position)
        }
    })
}
