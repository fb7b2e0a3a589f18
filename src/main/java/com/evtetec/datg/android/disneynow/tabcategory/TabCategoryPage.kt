package com.evtetec.datg.android.disneynow.tabcategory

import com.evtetec.datg.android.disney.common.presenters.Base
import com.evtetec.datg.android.disney.tabcategory.CategoryList
import com.evtetec.datg.android.starlord.common.ui.PageView
import com.evtetec.datg.nebula.pluto.model.MenuItem
import com.evtetec.datg.nebula.pluto.model.Theme
import com.evtetec.datg.nebula.profile.model.User

interface TabCategoryPage {
    /**
     * Defines view interactions for the [TabCategoryPagePresenter].
     *
     */
    interface View: PageView {

        /**
         * Colors are passed as Int color values.
         */
        fun updateTabBarColor(color: Int)

        /**
         * Change the colors to reflect the theme.
         */
        fun changeTheme(theme: Theme)

        /**
         * Sets up the view pager
         */
        fun setupViewPager()

        /**
         * Run page load animations
         */
        fun runEntranceAnimations()

        /**
         * Change the background of the page view to reflect the themes.
         */
        fun updateBackground(color: Int, urlPath: String)

        /**
         * Hide filter buttons
         */
        fun hideFilters()

        /**
         * Set tab color with a default theme color
         */
        fun setTabColorWithTheme(group: User.Group)

    }

    /**
     * Defines logical interactions for the [TabCategoryPage].
     *
     */
    interface Presenter: Base.Presenter, CategoryList.Presenter {
        /**
         * Hides filters when fewer than two menu items exist, then sets up the pager and runs
         * animations.
         */
        fun initialize()

        /**
         * Index must be within the menu item list.
         */
        fun getMenuItemAt(i: Int): MenuItem

        fun getParentLayoutTitle(): String

        fun getParentLayoutType(): String

        /**
         * Records a click for the given call-to-action text.
         */
        fun handleClickTracking(text: String)
    }
}
