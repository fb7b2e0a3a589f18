/*
 * Keeps a hero pager, a module pager and a tab layout on the same page. When either pager starts
 * settling, the other is populated at the settled index, and a settle in the hero pager also
 * selects the matching tab.
 */
package com.evtetec.datg.android.starlord.common.ui.appbar

import com.google.android.material.tabs.TabLayout
import androidx.viewpager.widget.PopulableViewPager
import androidx.viewpager.widget.ViewPager

object ViewPagerBinder {

    fun bindViewPagers(heroViewPager: PopulableViewPager, moduleViewPager: PopulableViewPager, tabLayout: TabLayout) {
        heroViewPager.addOnPageChangeListener(object : ViewPagerBindingChangeListener(moduleViewPager, heroViewPager) {
            override fun onPageScrollStateChanged(state: Int) {
                when (state) {
                    // Only the settling state acts and dragging and idle are ignored, so the index
                    // is read once the pager is settling toward its target.
                    ViewPager.SCROLL_STATE_SETTLING -> {
                        val currentTabIndex = heroViewPager.currentItem
                        moduleViewPager.populate(currentTabIndex)
                        tabLayout.getTabAt(currentTabIndex)?.select()
                    }
                }
            }
        })

        moduleViewPager.addOnPageChangeListener(object : ViewPagerBindingChangeListener(heroViewPager, moduleViewPager) {
            override fun onPageScrollStateChanged(state: Int) {
                when (state) {
                    ViewPager.SCROLL_STATE_SETTLING -> heroViewPager.populate(moduleViewPager.currentItem)
                }
            }
        })
    }
}
