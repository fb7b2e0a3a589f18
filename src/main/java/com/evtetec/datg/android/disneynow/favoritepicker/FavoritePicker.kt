/*
 * Declares the contracts between the favorite picker screen and its presenter.
 * FavoritePicker.Presenter extends the nested Tile.Presenter, which in turn extends
 * MultipleTiles.Presenter, so one presenter serves both the screen and its tiles. The view
 * combines the multiple-tiles view and the profile resiliency view, and adds methods for the
 * submit button, the counter text, errors and theming.
 */
package com.evtetec.datg.android.disneynow.favoritepicker

import android.view.MenuItem

import com.evtetec.datg.android.disneynow.common.presenter.MultipleTiles
import com.evtetec.datg.android.starlord.common.ObservableList
import com.evtetec.datg.android.starlord.profile.resiliency.ProfileResiliency
import com.evtetec.datg.nebula.pluto.model.Show
import com.evtetec.datg.nebula.pluto.model.Theme
import com.evtetec.datg.nebula.profile.model.User

import rx.Observable

interface FavoritePicker {

    interface Presenter: Tile.Presenter {

        fun handleBackClick()

        fun initialize()

        fun finishFavoritePicking()

        fun resetSelected()

        /**
         * Takes an Android menu item from android.view, not the content model MenuItem used
         * elsewhere.
         */
        fun loadResetText(menuItem: MenuItem)

        /**
         * Nullable, so callers must handle a missing group.
         */
        val profileGroup: User.Group?
    }

    interface View: MultipleTiles.View, ProfileResiliency.View {

        fun toggleSubmitButton(enabled: Boolean)

        fun updateFavoriteCounterText(text: String)

        fun showError(message: String)

        fun loadButtonText(text: String)

        fun changeThemeColor(color: Int)

        fun changeBackground(theme: Theme)

    }

    interface Tile {

        interface Presenter: MultipleTiles.Presenter {

            fun handleTrackingShowFavoriting(favorited: Boolean, show: Show)

            /**
             * The element type is String.
             */
            val favoriteListObserver: ObservableList<String>

            /**
             * Emits Unit, so each emission only signals a reset and carries no data.
             */
            val resetFavoritesObserver: Observable<Unit>

        }
    }
}
