/*
 * Declares the contracts of a search screen: a View with methods for showing progress, permission
 * prompts, result tiles, page styling and empty or error states; a Presenter that takes lifecycle,
 * back-press, query and tracking events; and a ViewProvider that supplies resource ids.
 */
package com.evtetec.datg.android.disney.search

import com.evtetec.datg.android.disney.common.MultipleTiles
import com.evtetec.datg.android.starlord.common.Lifecycle
import com.evtetec.datg.android.starlord.common.ui.ProgressView
import com.evtetec.datg.android.starlord.permissions.Permissions
import com.evtetec.datg.nebula.pluto.model.Theme
import com.evtetec.datg.nebula.profile.model.User

interface Search {
    interface View : ProgressView, Permissions.View {
        fun clearAdapter()
        /**
         * Tiles are typed as Any, so nothing here checks their element types.
         */
        fun addItems(tiles: List<Any>)
        fun selectTile(position: Int)
        fun showSearchDown()
        fun onLoadError()

        /**
         * Title defaults to null, so callers may pass only linkType and titleRes.
         */
        fun setPageStyle(linkType: String, titleRes: Int, title: Theme? = null)
        fun setDefaultPageStyle(userGroup: User.Group)

        fun setEmptyStateText(query: String)
    }

    interface Presenter : MultipleTiles.Presenter, Lifecycle.Presenter {
        /**
         * Query defaults to null, so initialize() needs no starting query.
         */
        fun initialize(query: String? = null)
        fun onBackPressed()
        fun filter(query: String)
        fun trackVoiceSearchClick()
        fun trackDictation(query: String)
        /**
         * Takes the query as it was before clearing.
         */
        fun trackClearTextClick(previousQuery: String)
    }

    interface ViewProvider {
        val layoutRes: Int
        val backgroundRes: Int
        val searchGradientRes: Int
        val progressBarRes: Int
        val searchViewRes: Int
        val searchSpeechViewRes: Int
        val searchResultsRes: Int
        val searchPromptRes: Int
        val searchDownLayoutRes: Int
    }
}
