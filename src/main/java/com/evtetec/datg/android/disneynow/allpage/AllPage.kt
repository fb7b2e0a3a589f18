/*
 * Defines the contract for the all-content screen. The presenter supplies menu items by position
 * and their count to drive the pager, and it handles tracking; the view builds the pager, applies
 * theme and colors, hides filters and runs animations.
 */
package com.evtetec.datg.android.disneynow.allpage

import com.evtetec.datg.android.disneynow.common.presenter.Base
import com.evtetec.datg.android.starlord.common.ui.PagePresenter
import com.evtetec.datg.android.starlord.common.ui.PageView
import com.evtetec.datg.nebula.pluto.model.MenuItem
import com.evtetec.datg.nebula.pluto.model.Theme

interface AllPage {

    interface Presenter : Base.Presenter, PagePresenter {
        /**
         * This is the pager's page count, with one page per menu item.
         */
        val filterCount: Int
        fun getMenuItemAt(position: Int) : MenuItem
        fun handleClickTracking(ctaText: String)
        fun initialize()
    }

    interface View : PageView {
        fun setupViewPager()
        fun updateBackground(endColor: Int, colorHex: String)
        fun changeTheme(theme: Theme)
        fun hideFilters()
        fun runEntranceAnimations()
        fun updateTabBarColor(colorInt: Int)
    }
}
