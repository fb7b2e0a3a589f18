/*
 * Turns the link type of a menu item into an error message and shows it on the view. initialize()
 * picks a string resource for movies, games or all shows, falls back to a generic message for
 * anything else, and calls showErrorMessage exactly once.
 */
package com.evtetec.datg.android.disneynow.error

import android.content.Context

import com.evtetec.datg.android.disneynow.R
import com.evtetec.datg.nebula.pluto.model.MenuItem

class ErrorPresenter(
    private val context: Context,
    private val view: Error.View,
    private val menuItem: MenuItem) : Error.Presenter {

    /**
     * Depending on the [MenuItem] type that is passed, the appropriate error message
     * will be displayed to the user.
     */
    override fun initialize() {
        // The match is exact and case-sensitive, so any other value, including an empty string,
        // gets the generic message.
        when (menuItem.link.type) {
            "movies" -> {
                val movieErrorMessage = context.getString(R.string.error_all_age_movies)
                view.showErrorMessage(movieErrorMessage)
            }
            "games" -> {
                val gamesErrorMessage = context.getString(R.string.error_all_age_games)
                view.showErrorMessage(gamesErrorMessage)
            }
            "allshows" -> {
                val showsErrorMessage = context.getString(R.string.error_all_age_shows)
                view.showErrorMessage(showsErrorMessage)
            }
            else -> {
                val errorMessage = context.getString(R.string.generic_error)
                view.showErrorMessage(errorMessage)
            }
        }
    }

}
