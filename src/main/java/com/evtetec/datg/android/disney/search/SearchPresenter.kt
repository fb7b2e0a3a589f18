/*
 * Runs a search screen: text from filter is debounced, a debounced term that differs from the last
 * one searched clears the results and starts a query, and the returned layout's modules with a
 * resource are queued. The queue is then paged one module at a time, with each non-empty page
 * appended to tiles and pushed to the view, and an empty page moving on to the next module. The
 * fields currentSearchTerm, itemCount and searchQueue are shared by every step of that chain.
 * Pausing disposes all subscriptions and resuming re-subscribes the debounce.
 */
package com.evtetec.datg.android.disney.search

import android.content.Context
import com.evtetec.datg.android.disney.common.Disney
import com.evtetec.datg.android.disney.common.presenters.LinkingPresenter
import com.evtetec.datg.android.disney.messages.DisneyMessages
import com.evtetec.datg.android.starlord.analytics.AnalyticsLayoutData
import com.evtetec.datg.android.starlord.analytics.AnalyticsTracker
import com.evtetec.datg.android.starlord.common.content.Content
import com.evtetec.datg.android.starlord.common.extensions.isNotNullOrEmpty
import com.evtetec.datg.android.starlord.common.extensions.getBackgroundColor
import com.evtetec.datg.android.starlord.common.extensions.getBackgroundImage
import com.evtetec.datg.android.starlord.common.extensions.getBackgroundTheme
import com.evtetec.datg.android.starlord.common.extensions.getPaginationSizeShow
import com.evtetec.datg.android.starlord.common.extensions.getSearchDebounceDuration
import com.evtetec.datg.android.starlord.common.extensions.isNullOrEmpty
import com.evtetec.datg.android.starlord.common.publish.Publish
import com.evtetec.datg.android.starlord.profile.Profile
import com.evtetec.datg.nebula.config.Guardians
import com.evtetec.datg.nebula.pluto.model.CollectionTile
import com.evtetec.datg.nebula.pluto.model.GameTile
import com.evtetec.datg.nebula.pluto.model.Layout
import com.evtetec.datg.nebula.pluto.model.Link
import com.evtetec.datg.nebula.pluto.model.ShowTile
import com.evtetec.datg.nebula.pluto.model.Tile
import com.evtetec.datg.nebula.pluto.model.VideoTile
import com.evtetec.datg.nebula.pluto.model.module.LayoutModule
import com.evtetec.datg.nebula.pluto.model.module.TileGroup
import com.evtetec.datg.nebula.profile.model.User
import io.reactivex.Scheduler
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.BehaviorSubject
import java.util.LinkedList
import java.util.Queue
import java.util.concurrent.TimeUnit

class SearchPresenter(
        context: Context,
        navigator: Disney.Navigator,
        private val messagesManager: DisneyMessages.Manager,
        override val analyticsTracker: AnalyticsTracker,
        override val view: Search.View,
        contentManager: Content.Manager,
        publishManager: Publish.Manager,
        private val profileManager: Profile.Manager,
        override var layout: Layout? = null,
        val tiles: MutableList<Tile> = mutableListOf(),
        subscribeOn: Scheduler = Schedulers.io(),
        observeOn: Scheduler = AndroidSchedulers.mainThread(),
        private val delayScheduler: Scheduler = Schedulers.computation()
) : LinkingPresenter(context, navigator, contentManager, analyticsTracker, publishManager, subscribeOn = subscribeOn, observeOn = observeOn), Search.Presenter {

    override var shouldTrackPageView: Boolean = true

    /**
     * Set for every query, including ones rejected by the character check, and sent with the
     * search analytics events.
     */
    private var currentSearchTerm: String? = null
    /**
     * The in-flight page load. requestNextTiles disposes it before starting another.
     */
    private var disposable: Disposable? = null
    /**
     * Offset into the head module's tiles. It counts raw tile counts, so duplicates removed in
     * populateItems still move the offset.
     */
    private var itemCount: Int = 0
    private var searchDisposable: Disposable? = null
    /**
     * Modules still to page through. The head is removed only when it returns an empty page or has
     * no resource.
     */
    private var searchQueue: Queue<LayoutModule> = LinkedList()
    /**
     * A BehaviorSubject keeps the last text. When initDebounce subscribes again on resume, that
     * text is replayed, and the currentSearchTerm check stops it from re-running the same search.
     */
    private val searchDebounceSubject: BehaviorSubject<String> = BehaviorSubject.create<String>()

    override fun initialize(defaultText: String?) {
        onTrackPageView()
        // Sets the default style from the profile group before any layout is loaded.
        view.setDefaultPageStyle(profileManager.currentGroup)
        initDebounce()
        if (profileManager.currentGroup == User.Group.KID_SAFE) {
            view.setEmptyStateText(messagesManager.searchHintKidSafe)
        } else {
            view.setEmptyStateText(messagesManager.searchHintAllAges)
        }
        // The layout is null unless one was passed in, so the style check fails and showSearchDown
        // runs.
        setPageStyle()
    }

    override fun onBackPressed() {

        val trackData = AnalyticsLayoutData(layout)
        analyticsTracker.trackClick("close", trackData)
    }

    override fun onDestroy() {
        lastItemSelectedPosition = null
        // Disposes the debounce subscription and any load in progress.
        disposables.clear()
        navigator.cancelPendingOperations()
        onTrackPageExit()
    }

    override fun onPause() {
        // Clearing here also ends the debounce subscription, so onResume must call initDebounce
        // again.
        disposables.clear()
        // The explicit supertype selects Search.Presenter's implementation rather than
        // LinkingPresenter's.
        super<Search.Presenter>.onPause()
    }

    override fun onResume() {
        super<Search.Presenter>.onResume()
        initDebounce()
    }

    override fun requestNextTiles() {
        disposable?.dispose()
        if (searchQueue.isNotEmpty()) {
            // Resources are already filtered in doQuery, so a null resource here just skips the
            // module.
            if (searchQueue.peek().resource != null) {
                // The head module stays on the queue until an empty page ends it, so the next call
                // pages further into the same module. itemCount is the offset into that module's tiles.
                disposable = contentManager.loadTileGroupPage(searchQueue.peek().resource!!, itemCount, Guardians.getPaginationSizeShow())
                        .observeOn(observeOn)
                        .subscribeOn(subscribeOn)
                        .subscribe({ tileGroup ->
                            trackSearchResponse(tileGroup.tiles)
                            // Example with a page size of 20: a full page moves itemCount to 20
                            // and the next call asks from offset 20. An empty reply then resets
                            // the offset and drops the module.
                            if (tileGroup.tiles.isNotNullOrEmpty()) {
                                populateItems(tileGroup)
                                // Selects the previously chosen tile again once the new items are
                                // in the view.
                                lastItemSelectedPosition?.let {
                                    view.selectTile(it)
                                }
                            } else {
                                requestNextSection()
                            }
                        }, {
                            analyticsTracker.trackPageError(it)
                            view.hideProgressIndicator()
                        })

                // Added to disposables so that onPause and onDestroy cancel it.
                disposables.add(disposable!!)
            } else {
                requestNextSection()
            }

        } else {
            // Nothing left to load, so the spinner stops.
            view.hideProgressIndicator()
        }
    }

    override fun trackLink(analyticsTrackerPageType: String?, link: Link, tile: Tile, tileGroup: TileGroup?, rowIndex: Int, scrolledPosition: Int?) {

        val trackDataSearch = AnalyticsLayoutData(layout)

        val trackData = AnalyticsLayoutData(layout, tileGroup)

        when (tile) {
            is GameTile -> analyticsTrackerPageType?.let {
                analyticsTracker.trackSearchInteractiveGame(tile.game, rowIndex, tileGroup?.title, currentSearchTerm, trackData)
            }
            is ShowTile -> analyticsTracker.trackSearchInteractiveShow(tile.show, rowIndex, currentSearchTerm, trackData)
            is CollectionTile -> analyticsTracker.trackSearchInteractiveCollection(tile.collection, rowIndex, currentSearchTerm, trackData)
            is VideoTile -> analyticsTracker.trackSearchInteractiveVideo(tile.video, rowIndex, tileGroup?.title, currentSearchTerm, trackData)
            else -> {
                // Unrecognised tile types fall back to a plain click with the link value and
                // layout-only data.
                analyticsTracker.trackClick(link.value, trackDataSearch)
            }
        }
    }

    override fun filter(text: String) {
        searchDebounceSubject.onNext(text)
    }

    override fun onTrackPageExit() {
        analyticsTracker.trackSearchPageExit()
    }

    override fun onTrackPageView() {
        analyticsTracker.trackSearchPageView()
    }

    override fun trackClearTextClick(previousText: String) {
        analyticsTracker.trackSearchClick("clear query", previousText)
    }

    override fun trackClick(ctaText: String) {
        analyticsTracker.trackSearchClick(ctaText)
    }

    override fun trackDictation(query: String) {
        analyticsTracker.trackDictationInput(query)
    }

    override fun trackVoiceSearchClick() {
        analyticsTracker.trackDictationInput("voice Search")
    }

    private fun checkPageStyleIsPresent(): Boolean {
        // True only when the layout's background theme has a non-empty image URL and a non-null
        // colour.
        return !layout?.let { layout?.getBackgroundTheme()?.getBackgroundImage()?.assetUrl }.isNullOrEmpty() && layout?.let { layout?.getBackgroundTheme()?.getBackgroundColor() } != null
    }

    private fun doQuery(term: String) {
        searchDisposable?.dispose()
        currentSearchTerm = term
        view.showProgressIndicator()

        // Only letters, digits and spaces pass. For example, "frozen 2" searches, but "frozen!"
        // just hides the spinner, leaving the results already cleared by the debounce step.
        if (isQueryNotBlankAndHasNoSpecialCharacters(term)) {
            itemCount = 0
            searchDisposable = contentManager.loadSearchContent(term)
                    .subscribeOn(subscribeOn)
                    .observeOn(observeOn)
                    .filter { it.modules.isNotNullOrEmpty() }
                    .map {
                        // Stores the search layout for the analytics data and tracking calls that
                        // follow.
                        layout = it
                        return@map it.modules
                    }
                    .map {
                        // Keeps only modules that have content and a non-blank resource. If none
                        // remain, the queue stays as cleared by the debounce step, and
                        // requestNextTiles just hides the spinner.
                        val filteredModules = it.filter { module -> !module.isNullOrEmpty() && !module.resource.isNullOrBlank() }
                        if (filteredModules.isNotEmpty()) {
                            searchQueue = LinkedList(filteredModules)
                        }
                    }
                    .subscribe(
                            { requestNextTiles() },
                            {
                                analyticsTracker.trackPageError(it)
                                view.hideProgressIndicator()
                                view.showSearchDown()
                            },
                            { view.hideProgressIndicator() }
                    )
            disposables.add(searchDisposable!!)
        } else {
            disposable?.dispose()
            view.hideProgressIndicator()
        }

    }

    private fun initDebounce() {
        // The debounce timer runs on delayScheduler, and results arrive on observeOn.
        disposables.add(
                searchDebounceSubject
                        .debounce(Guardians.getSearchDebounceDuration(), TimeUnit.MILLISECONDS, delayScheduler)
                        .observeOn(observeOn)
                        .subscribe { text ->
                            // Start a new search only when the latest text differs from the term already searched
                            if (searchDebounceSubject.value != currentSearchTerm) {
                                // Resets the queue, the adapter and the accumulated tiles before
                                // the new query, so results from terms searched earlier are not
                                // mixed in.
                                searchQueue.clear()
                                view.clearAdapter()
                                tiles.clear()
                                doQuery(text)
                            }
                        }
        )

    }

    private fun isQueryNotBlankAndHasNoSpecialCharacters(term: String): Boolean {
        return !term.isBlank() && term.matches("^[a-zA-Z0-9 ]+$".toRegex())
    }

    private fun populateItems(tileGroup: TileGroup) {
        // Advances the offset by the raw page size, matching what the server returned.
        itemCount += tileGroup.tiles?.size ?: 0
        // distinct removes repeats within this page only. A tile repeated across pages is kept.
        tiles.addAll(tileGroup.tiles?.distinct() ?: arrayListOf())
        view.hideProgressIndicator()
        // Passes the whole accumulated list, not just the new page.
        view.addItems(tiles)
    }

    private fun requestNextSection() {
        if (searchQueue.isNotEmpty()) {
            // The next module starts from offset 0.
            itemCount = 0
            searchQueue.remove()
            // Recurses until a module yields tiles or the queue runs out.
            requestNextTiles()
        } else {
            view.hideProgressIndicator()
        }
    }

    private fun setPageStyle() {
        if (checkPageStyleIsPresent()) {
            // The colour is non-null here because checkPageStyleIsPresent has just confirmed it.
            view.setPageStyle(layout?.getBackgroundTheme()?.getBackgroundImage()?.assetUrl.toString(), layout?.getBackgroundTheme()?.getBackgroundColor()!!, layout?.getBackgroundTheme())
        } else {
            view.showSearchDown()
        }
    }

    /**
     * Runs for every page response, including empty ones. A null tile list is reported as no ids.
     */
    private fun trackSearchResponse(tiles: List<Tile>?) {
        val tileIDs = tiles?.map { tile -> tile.id } ?: emptyList()
        analyticsTracker.trackSearchResultsPageView(tileIDs)
        trackSearchResultsAppear()
    }

    private fun trackSearchResultsAppear() {
        val data = AnalyticsLayoutData(layout)

        // Reports the current term with a fixed count of 0 and the layout data.
        analyticsTracker.trackSearchResultsPageView(currentSearchTerm, 0, data)
    }
}
