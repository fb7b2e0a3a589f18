package com.evtetec.datg.android.disneynow.search

import com.evtetec.datg.android.disney.common.MultipleTiles
import com.evtetec.datg.android.starlord.common.Lifecycle
import com.evtetec.datg.android.starlord.common.ui.ProgressView
import com.evtetec.datg.android.starlord.permissions.Permissions
import com.evtetec.datg.nebula.profile.model.User

/**
 * Contract between the search screen and its presenter.
 */
interface Search {
    interface View : ProgressView, Permissions.View {
        fun onLoadError()
        fun setEmptyStateText(text: String)
        fun addItems(items: List<Any>)
        fun clearAdapter()
        fun setDefaultPageStyle(group: User.Group)
        /**
         * The search layout's background image URL, and its background colour, which the search
         * text and the gradient over the image take.
         */
        fun setPageStyle(assetURL: String, searchTextColor: Int)
        fun showSearchDown()
    }

    interface Presenter : MultipleTiles.Presenter, Lifecycle.Presenter {
        fun onBackPressed()
        fun filter(query: String)
        /**
         * The query defaults to null, so opening search with no term takes the same entry point.
         */
        fun initialize(query: String? = null)
        fun trackVoiceSearchClick()
        fun trackClearTextClick(query: String)
    }
}
