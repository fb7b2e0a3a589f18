/*
 * Contracts for a favorite picker screen. ViewProvider supplies integer resources, and View
 * renders the counter, buttons, theme and errors. The Presenter extends the tile presenter, so one
 * object both drives the screen and receives per-tile favoriting.
 */
package com.evtetec.datg.android.disney.favoritepicker

import android.view.MenuItem
import com.evtetec.datg.android.disney.common.MultipleTiles
import com.evtetec.datg.android.starlord.common.ObservableList
import com.evtetec.datg.android.starlord.profile.resiliency.ProfileResiliency
import com.evtetec.datg.nebula.pluto.model.Show
import com.evtetec.datg.nebula.pluto.model.Theme
import com.evtetec.datg.nebula.profile.model.User
import io.reactivex.Observable

interface FavoritePicker {

    interface ViewProvider {
        val backgroundRes : Int
        val progressBackgroundRes : Int
        val columnCountRes : Int
        val layoutRes : Int
        val contentViewRes : Int
        val counterTextRes : Int
        val errorMessageTextRes : Int
        val errorHeaderTextRes : Int
        val doneButtonRes : Int}

    interface View : MultipleTiles.View, ProfileResiliency.View {
        fun updateFavoriteCounterText(count: Int, counterText: String)
        fun loadButtonText(localizedSubmit: String)
        fun toggleResetButton(enabled: Boolean)
        fun changeBackground(theme: Theme)
        fun toggleSubmitButton(enabled: Boolean)
        fun changeThemeColor(color: Int)
        fun showError(errorHeaderText: String, errorMessageText: String)
    }

    /**
     * Because this extends Tile.Presenter, it also exposes the favorite list and the reset stream,
     * which the tiles can observe.
     */
    interface Presenter : FavoritePicker.Tile.Presenter {

        val profileGroup: User.Group

        fun initialize()

        fun finishFavoritePicking()

        fun loadResetText(resetItem: MenuItem?)

        fun resetSelected()

        fun handleBackClick()
    }

    interface Tile {
        interface Presenter: MultipleTiles.Presenter {

            /**
             * The done flag goes with the show to the tracking call.
             */
            fun handleTrackingShowFavoriting(done: Boolean, show: Show)

            val favoriteListObservable: ObservableList<String>
            /**
             * Emits Unit, so each item is only a signal that favorites were reset.
             */
            val resetFavoritesObservable: Observable<Unit>
        }
    }
}
