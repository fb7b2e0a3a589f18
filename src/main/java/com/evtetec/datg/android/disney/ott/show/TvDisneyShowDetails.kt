/*
 * Extends the shared show-details presenter and view contracts with favorite-state updates and
 * toolbar visibility control for the TV screens.
 */
package com.evtetec.datg.android.disney.ott.show

import androidx.recyclerview.widget.RecyclerView

interface TvDisneyShowDetails {

    interface Presenter : DisneyShowDetails.Presenter {
        fun updateFavoriteState()
    }

    interface View : DisneyShowDetails.View {
        fun loadFavoriteMessages(addMessage: String?, removeMessage: String?)
        fun updateFavoriteState(isFavorite: Boolean)
        fun toggleAppBarLayout(visible: Boolean)
        fun shouldToggleToolbar(recyclerView: RecyclerView?, dy: Int): Boolean
    }
}
