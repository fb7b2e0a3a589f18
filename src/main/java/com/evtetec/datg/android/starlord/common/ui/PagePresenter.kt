/*
 * Shared page logic for presenters. The shouldTrackPageView flag lets a page view be tracked once
 * until it is re-armed, and exit tracking fires only after a view has been tracked. Load errors go
 * to analytics and to the PageView. Implementers supply the tracker, the view and the flag's
 * storage, and the flag survives recreation through the save and restore methods. By default,
 * subscribeToPageExitEvents re-arms the flag on each page-exit emission, so the next trackPageView
 * call tracks again.
 */
package com.evtetec.datg.android.starlord.common.ui

import android.os.Bundle
import com.evtetec.datg.android.starlord.analytics.AnalyticsTracker
import com.evtetec.datg.android.starlord.common.content.NotConnectedToInternetException
import com.evtetec.datg.nebula.pluto.model.MenuItem
import com.evtetec.datg.nebula.pluto.model.Tile
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

interface PagePresenter {
    val analyticsTracker: AnalyticsTracker
    var shouldTrackPageView: Boolean
    val view: PageView

    fun trackClick(ctaText: String) {}

    fun tileClick(tile: Tile) {}

    fun saveInstanceState(outState: Bundle?) {
        outState?.putBoolean(KEY_SHOULD_TRACK_PAGE_VIEW, shouldTrackPageView)
    }

    fun restoreInstanceState(savedInstanceState: Bundle?) {
        savedInstanceState?.let {
            // getBoolean returns false for an absent key, so such a bundle marks the page view as
            // already tracked.
            shouldTrackPageView = it.getBoolean(KEY_SHOULD_TRACK_PAGE_VIEW)
        }
    }

    val hasTrackedPageView: Boolean
        get() = !shouldTrackPageView

    /**
     * Clearing the flag after the hook runs makes repeated calls no-ops until the flag is set to
     * true again.
     */
    fun trackPageView() {
        if (shouldTrackPageView) {
            onTrackPageView()
            shouldTrackPageView = false
        }
    }

    fun trackPageExit() {
        if (hasTrackedPageView) {
            onTrackPageExit()
        }
    }

    fun onTrackPageView() {

    }
    fun onTrackModuleView(moduleTitle: String, menuItem: MenuItem) {

    }
    fun onTrackPageExit() {

    }

    fun handlePageLoadingError(throwable: Throwable) {
        analyticsTracker.trackPageError(throwable)
        showError(throwable)
    }

    fun showError(throwable: Throwable) {
        // Only NotConnectedToInternetException gets the no-internet message, and every other
        // throwable shows the generic dialog.
        when (throwable) {
            is NotConnectedToInternetException -> view.showNoInternetConnectionError()
            else -> view.showGenericErrorDialog()
        }
    }

    /**
     * The emitted Boolean is passed to onPageExit, and the default ignores it. The caller holds
     * the returned Disposable and disposes it to stop receiving events.
     */
    fun subscribeToPageExitEvents(onPageExit: (Boolean) -> Unit = { shouldTrackPageView = true }): Disposable {
        return analyticsTracker
            .getPageExitObservable()
            .subscribeOn(Schedulers.io())
            .subscribe { onPageExit(it) }
    }

    companion object {
        const val KEY_SHOULD_TRACK_PAGE_VIEW = "shouldTrackPageView"
    }
}
