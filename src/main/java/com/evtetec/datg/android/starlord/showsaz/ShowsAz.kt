/*
 * Pairs a presenter contract (initialize, filter by a query, cancel pending navigation, destroy)
 * with a view contract that switches among progress, data and load-error states.
 */
package com.evtetec.datg.android.starlord.showsaz

import com.evtetec.datg.android.starlord.common.ui.PageView
import com.evtetec.datg.android.starlord.common.ui.SimpleTileItemPresenter

interface ShowsAz {
    interface Presenter : SimpleTileItemPresenter {
        fun initialize()
        fun filter(query: String)
        fun destroy()
        fun cancelPendingNavigation()
    }
    interface View: PageView {
        var navigatedAway : Boolean
        fun showProgress()
        fun hideProgress()
        fun onDataSetChanged(isEmpty: Boolean)
        fun onLoadError()
    }
}
