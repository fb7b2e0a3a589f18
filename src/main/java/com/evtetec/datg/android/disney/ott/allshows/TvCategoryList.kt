package com.evtetec.datg.android.disney.ott.allshows

import com.evtetec.datg.android.disney.ott.common.ui.FocusView
import com.evtetec.datg.android.disney.tabcategory.CategoryList
import com.evtetec.datg.android.starlord.common.Lifecycle
import com.evtetec.datg.nebula.pluto.model.MenuItem

interface TvCategoryList {

    /**
     * Contract for the category screen view, adding focus handling to the shared category list
     * view.
     */
    interface View : CategoryList.View, FocusView {
        fun setBackground(url: String?)
        fun setCategoryLogo(url: String?)
        fun setDefaultTheme()
        fun setSingleCategory()
        fun showCategoryTiles(visible: Boolean, item: MenuItem, position: Int)
        fun toggleLoadingState(loading: Boolean)
        /**
         * Cancel pending navigation animations.
         */
        fun cancelPendingNavigation()
        /**
         * Notify view that the category bar focus changed.
         * @param hasFocus true to indicate that the category bar currently has focus - false otherwise.
         */
        fun categoryBarFocusChange(hasFocus: Boolean)
        /**
         * Used to refresh the view if needed.
         */
        fun refreshItems()

        fun displayNoAccessMessage()
    }

    /**
     * Contract for the category screen presenter; it also keeps the selected position and focus
     * text colour the item rows read while binding.
     */
    interface Presenter : CategoryList.Presenter, Lifecycle.Presenter {
        /**
         * Load the current screen info.
         */
        fun loadInfo()
        /**
         * @param position item clicked.
         * @param item item that was clicked.
         */
        fun itemClicked(position: Int, item: MenuItem)
        /**
         * Cancel any pending navigation animations.
         */
        fun cancelPendingNavigation()

        /**
         * Notify Category Presenter of category bar focus change.
         * @param hasFocus true if category bar has focus - false otherwise.
         */
        fun categoryBarFocusChange(hasFocus: Boolean)


        /**
         * Null means no focus colour was set for the titles.
         */
        var focusTextColor: Int?
        /**
         * Adapter position of the selected category, compared against each holder's layoutPosition
         * while binding.
         */
        var selectedPos: Int

        /**
         * Called from each row's click listener with its layout position and menu item.
         */
        fun handleItemClicked(position: Int, menuItem: MenuItem)
    }
}
