/*
 * Drives an A–Z list of show and video tiles. initialize() prepares the repository, loads the
 * unfiltered list into the shared tiles list and reports it to the view, and filter() replaces
 * that list with query results. Both loads subscribe on the subscribe scheduler and deliver on the
 * observe scheduler. By default these are an IO thread and the Android main thread. Selecting a
 * tile records analytics and returns a navigator observable that flags the view as navigated away
 * when it completes.
 */
package com.evtetec.datg.android.starlord.showsaz

import com.evtetec.datg.android.starlord.analytics.AnalyticsTracker
import com.evtetec.datg.android.starlord.common.Navigator
import com.evtetec.datg.android.starlord.common.content.NotConnectedToInternetException
import com.evtetec.datg.android.starlord.common.ui.search.repository.SearchableRepository
import com.evtetec.datg.groot.Groot
import com.evtetec.datg.nebula.pluto.model.ShowTile
import com.evtetec.datg.nebula.pluto.model.Tile
import com.evtetec.datg.nebula.pluto.model.VideoTile
import io.reactivex.Observable
import io.reactivex.Scheduler
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

class ShowsAzPresenter(
    private val navigator: Navigator,
    override val analyticsTracker: AnalyticsTracker,
    override val view: ShowsAz.View,
    private val searchableRepository: SearchableRepository,
    override val tiles: MutableList<Tile> = mutableListOf(),
    private val subscribeOn: Scheduler = Schedulers.io(),
    private val observeOn: Scheduler = AndroidSchedulers.mainThread()
) : ShowsAz.Presenter {

    /**
     * Only a successful initial load sets this, and trackPageView() ignores calls until then, so
     * no page view is logged before data arrives.
     */
    private var hasFinishedLoading: Boolean = false
    /**
     * Null until the first filter() call, so that first call never matches and always runs a
     * query.
     */
    private var query: String? = null
    private val disposables = CompositeDisposable()
    /**
     * Kept out of the composite so each new query can cancel the previous one without cancelling
     * the initial load.
     */
    private var filterDisposable: Disposable? = null

    override var shouldTrackPageView = true

    private fun setupPageExitTracking() {
        val pageExit = subscribeToPageExitEvents()
        disposables.add(pageExit)
    }

    companion object {
        private const val TAG = "ShowsAzPresenter"
    }

    override fun destroy() {
        // Disposing the composite cancels the initial load and page-exit tracking; the filter
        // subscription is disposed separately.
        disposables.dispose()
        filterDisposable?.dispose()
        navigator.cancelPendingOperations()
    }

    override fun filter(text: String) {
        // The match ignores case, so "abc" after "ABC" keeps the current results and starts no new
        // query.
        if (text.equals(query, ignoreCase = true)) return

        query = text
        tiles.clear()
        view.showProgress()

        // Disposing first stops an older, slower query from appending its results after the new
        // ones.
        filterDisposable?.dispose()
        // If queryRepo returns null, the safe calls subscribe to nothing and filterDisposable
        // becomes null.
        filterDisposable = searchableRepository
            .queryRepo(text)
            ?.subscribeOn(subscribeOn)
            ?.observeOn(observeOn)
            ?.subscribe({ list ->
                this.tiles.addAll(list)
                view.onDataSetChanged(this.tiles.isEmpty())
            }) { view.onLoadError() }
    }

    override fun handleNavigation() {
        trackPageExit()
        view.hideProgress()
    }

    override fun handlePageLoadingError(throwable: Throwable) {
        analyticsTracker.trackPageError(throwable)
        if (throwable is NotConnectedToInternetException) {
            view.showNoInternetConnectionError()
        } else {
            view.onLoadError()
        }
    }

    override fun initialize() {
        setupPageExitTracking()
        tiles.clear()
        view.showProgress()

        // getUnfilteredList() is called while the chain is built, but its Single is only
        // subscribed after initialize() completes. A null source becomes an empty list, which
        // leads to onLoadError and then onDataSetChanged(true).
        val disposable = searchableRepository
            .initialize()
            .subscribeOn(subscribeOn)
            .observeOn(observeOn)
            .andThen(searchableRepository.getUnfilteredList() ?: Single.just(emptyList()))
            .subscribe({ list ->
                hasFinishedLoading = true
                trackPageView()
                tiles.addAll(list)
                if (tiles.size == 0) {
                    view.onLoadError()
                }
                Groot.debug(TAG, "Loaded ${tiles.size} tiles")
                view.onDataSetChanged(tiles.isEmpty())
            }) { throwable ->
                throwable.message
                handlePageLoadingError(throwable)
            }

        disposables.add(disposable)
    }

    override fun navigate(tile: Tile, position: Int): Observable<Any> {
        Groot.debug(TAG, "navigating to $tile")
        // handleNavigation() hides this progress indicator again once navigation is handled.
        view.showProgress()
        val observable: Observable<Any> =
            when (tile) {
                is ShowTile -> {
                    val show = tile.show
                    analyticsTracker.trackShowsAzShowSelected(show, position)
                    navigator.goToShowDetails(tile.show.id)
                }
                is VideoTile -> {
                    val video = tile.video
                    trackVideoClick(video, position)
                    navigator.goToPlayer(tile.video.id)
                }
                else -> Observable.empty()
            }

        // An unknown tile type returns an empty observable, which completes as soon as it is
        // subscribed, so it also flags the view.
        return observable.doOnComplete { view.navigatedAway = true }
    }

    override fun trackPageView() {
        // Defers to the ShowsAz.Presenter default only after the first load has finished.
        if (hasFinishedLoading) {
            super<ShowsAz.Presenter>.trackPageView()
        }
    }

    override fun cancelPendingNavigation() = navigator.cancelPendingOperations()

    override fun onTrackPageExit() {
        analyticsTracker.trackShowsAzPageExit()
    }

    override fun onTrackPageView() {
        analyticsTracker.trackShowsAzPageView()
    }

    override fun trackClick(ctaText: String) {
        analyticsTracker.trackShowsAzClick(ctaText)
    }
}
