package com.evtetec.datg.android.starlord.show

import com.evtetec.datg.android.starlord.analytics.AnalyticsLayoutData
import com.evtetec.datg.android.starlord.common.Lifecycle
import com.evtetec.datg.android.starlord.common.ui.PagePresenter
import com.evtetec.datg.android.starlord.common.ui.PageView
import com.evtetec.datg.android.starlord.profile.resiliency.ProfileResiliency
import com.evtetec.datg.nebula.pluto.model.Layout
import com.evtetec.datg.nebula.pluto.model.module.LayoutModule

import io.reactivex.subjects.PublishSubject

/**
 * Interface definition for the Show Details View.
 */
interface ShowDetails {

    /**
     * Methods representing the View
     */
    interface View : PageView, ProfileResiliency.View {

        /**
         * Displays the image at [url] as the screen background.
         */
        fun showBackground(url: String)

        /**
         * Displays the image located at [url] on screen.
         */
        fun showImage(url: String)

        /**
         * Display a TuneIn button for the station [callsign]
         */
        fun showTuneIn(callsign: String)

        /**
         * Sets the view's background color.
         */
        fun setBackgroundColor(color: Int)

        /**
         * Sets the fallback background.
         */
        fun setBackgroundColorFallback()

        /**
         * Setup fallback watch button
         */
        fun setupFallback(title: String)

        /**
         * Tells us if the show is currently a favorite of the user
         */
        fun setFavoriteState(isFavorite: Boolean)

        /**
         * Subject used to pass back the current layout we're displaying, so it can be saved in state
         * and reinitialized later.
         */
        val layoutSubject: PublishSubject<Layout>

        /**
         * Handles success or failure when adding the show to favorites
         */
        fun handleAddToFavoritesEvent(successful: Boolean)

        /**
         * Handles success or failure when removing the show from favorites
         */
        fun handleRemoveFromFavoritesEvent(successful: Boolean)

        /**
         * Tells the view to set the currently selected module in the view pager
         */
        fun setSelectedModule(position: Int)

        /**
         * Tells the view to refresh what it is currently displaying
         */
        fun refresh()
    }

    /**
     * Methods representing the Presenter
     */
    interface Presenter : PagePresenter, Lifecycle.Presenter {

        /**
         * Returns the show presented by this class
         */
        var showDetails: Layout

        /**
         * Returns the show detail at the given [index]
         */
        fun getDetailAt(index: Int): LayoutModule

        /**
         * Returns the number of show details.
         */
        fun getDetailCount(): Int

        /**
         * Initialize this [Presenter]
         */
        fun init()

        /**
         * Goes to search screen.
         */
        fun goToSearch()

        /**
         * Keeps track of the last visited view pager page.
         * Used for analytics tracking.
         */
        var lastSelectedModulePosition: Int

        /**
         * Tracks a click or when a view pager page is selected.
         */
        fun trackModuleSelected(selectedModulePosition: Int = 0, title: String? = null)

        /**
         * Returns the position of the currently selected page in the view pager.
         */
        val selectedDetail: Int

        /**
         * Clears any pending navigation so that a future navigation can occur.
         */
        fun cancelPendingNavigation()

        /**
         * Used by views when loading
         */
        val analyticsLayoutData : AnalyticsLayoutData

        /**
         * Returns the first module that needs to be shown for the view pager.
         */
        val firstSelectedModule: Int

        /**
         * Add the show to the current Profile's favorites
         */
        fun addShowToFavorites()

        /**
         * Remove the show from the current Profile's favorites
         */
        fun removeShowFromFavorites()

        /**
         * Updates the tracked favorite button state.
         * @param isFavorite state of the favorite button
         */
        fun handleShowFavoriteTracking(isFavorite: Boolean)

        /**
         * Checks if the show is a favorite or not
         */
        fun requestFavoriteStatus()

        /**
         * Returns the view pager's layout for the position passed
         */
        fun analyticsLayoutDataFor(modulePosition: Int): AnalyticsLayoutData

        /**
         * Asks for the new layout data for the view pager or refreshes to get the layout data
         * */
        fun requestLayout()

        /**
         * Called when a module is clicked from the view
         */
        fun handleModuleClicked(position: Int = 0, title: String? = null)
    }
}
