/*
 * Contract between a category page presenter and its view: the presenter exposes menu items and
 * their count and reacts to clicks and selections by position, while the view shows items or an
 * error.
 */
package com.evtetec.datg.android.disney.tabcategory

import com.evtetec.datg.android.starlord.common.ui.PagePresenter
import com.evtetec.datg.android.starlord.common.ui.PageView
import com.evtetec.datg.nebula.pluto.model.MenuItem

interface CategoryList {
    interface Presenter : PagePresenter {
        val categories: List<MenuItem>
        val filterCount: Int

        fun handleItemClicked(position: Int)
        fun itemSelected(position: Int)
    }

    interface View : PageView {
        fun addItems(items: List<MenuItem>)
        fun displayGenericErrorMessage()
    }
}
