/*
 * Runs a search screen: typed text is debounced, the query loads a search layout, and the layout's
 * usable modules are queued as sections whose tiles are then paged in one page at a time. Shared
 * state ties the steps together: searchQueue holds the remaining sections, itemCount is the offset
 * into the head section, and tiles accumulates everything shown so far. When a page comes back
 * empty, the head section is dropped and paging moves to the next one. onPause clears every
 * subscription, including the debounce one, and onResume rebuilds it, so typed text only reaches
 * doQuery between those calls.
 */
package com.evtetec.datg.android.disneynow.search

import android.content.Context
import com.evtetec.datg.android.disney.common.Disney
import com.evtetec.datg.android.disney.common.presenters.LinkingPresenter
import com.evtetec.datg.android.disney.extensions.backgroundColor
import com.evtetec.datg.android.disney.extensions.backgroundImage
import com.evtetec.datg.android.disney.extensions.backgroundTheme
import com.evtetec.datg.android.disney.extensions.isNullOrEmpty
import com.evtetec.datg.android.disney.extensions.paginationSizeShow
import com.evtetec.datg.android.disney.extensions.searchDebounceDuration
import com.evtetec.datg.android.disney.messages.DisneyMessages
import com.evtetec.datg.android.starlord.analytics.AnalyticsLayoutData
import com.evtetec.datg.android.starlord.analytics.AnalyticsTracker
import com.evtetec.datg.android.starlord.common.content.Content
import com.evtetec.datg.android.starlord.common.publish.Publish
import com.evtetec.datg.android.starlord.profile.Profile
import com.evtetec.datg.groot.InstrumentationCode.ErrorCode
import com.evtetec.datg.groot.Oops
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
import com.evtetec.datg.android.starlord.common.extensions.isNotNullOrEmpty
import io.reactivex.Scheduler
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.PublishSubject
import java.util.LinkedList
import java.util.Queue
import java.util.concurrent.TimeUnit

/**
 * The tiles list grows across pages and sections, and the whole list is handed to the view after
 * each page; delayScheduler is used only to time the debounce.
 */
class SearchPresenter(
        context: Context,
        navigator: Disney.Navigator,
        messagesManager: DisneyMessages.Manager,
        override val analyticsTracker: AnalyticsTracker,
        override val view: Search.View,
        contentManager: Content.Manager,
        publishManager: Publish.Manager,
        profileManager: Profile.Manager,
        override var layout: Layout? = null,
        val tiles: MutableList<Tile> = mutableListOf(),
        subscribeOn: Scheduler = Schedulers.io(),
        observeOn: Scheduler = AndroidSchedulers.mainThread(),
        private val delayScheduler: Scheduler = Schedulers.computation()) : LinkingPresenter(context, navigator, contentManager, analyticsTracker, publishManager, subscribeOn = subscribeOn, observeOn = observeOn), Search.Presenter {

    companion object {
        private const val TAG = "SearchPresenter"
    }

    /**
     * Holds the in-flight tile-page request; searchDisposable below holds the in-flight search
     * request, and both are also added to disposables so clearing that set cancels them.
     */
    private var disposable: Disposable? = null
    private var searchDisposable: Disposable? = null
    /**
     * Counts the raw tile count of every page received for the head section, duplicates included,
     * so it is the server offset for the next page; with a page size of 20, two full pages give an
     * offset of 40.
     */
    private var itemCount = 0
    override var shouldTrackPageView: Boolean = true
    /**
     * Set on every doQuery call, even for blank text, and reported by the analytics calls below.
     */
    private var currentSearchTerm: String? = null

    private var searchQueue: Queue<LayoutModule> = LinkedList<LayoutModule>()
    private val searchDebounceSubject : PublishSubject<String> = PublishSubject.create()

    init {
        // track page view
        onTrackPageView()

        // set default style
        view.setDefaultPageStyle(profileManager.currentGroup)

        initDebounce()

        // The empty-state hint depends on whether the current profile group is KID_SAFE.
        if (profileManager.currentGroup == User.Group.KID_SAFE){
            view.setEmptyStateText(messagesManager.searchHintKidSafe)
        } else {
            view.setEmptyStateText(messagesManager.searchHintAllAges)
        }
    }

    private fun checkPageStyleIsPresent(): Boolean {
        // The elvis binds before &&, so this is true only when the image URL is non-empty and the
        // background color is non-null.
        return layout?.backgroundTheme?.backgroundImage?.assetUrl?.isNotEmpty() ?: false
                && layout?.backgroundTheme?.backgroundColor != null
    }

    private fun doQuery(q: String) {
        // Cancels the previous search so its layout cannot overwrite the newer one.
        searchDisposable?.dispose()

        currentSearchTerm = q

        // Blank text makes no request; it only cancels tile paging and hides the indicator.
        if (q.isNotBlank()){
            itemCount = 0
            view.showProgressIndicator()

            searchDisposable = contentManager.loadSearchContent(q)
                    .subscribeOn(subscribeOn)
                    .observeOn(observeOn)
                    .filter { it.modules.isNotNullOrEmpty() }
                    .map {
                        // The search result's layout replaces the current one and is what later
                        // analytics and page-style calls read.
                        layout = it
                        it.modules
                    }
                    .map { modules ->
                        val sections = mutableListOf<LayoutModule>()
                        modules.forEach { module ->
                            if (!module.isNullOrEmpty && module.resource?.isNotBlank() == true) {
                                sections.add(module)
                            }
                        }
                        // When no module qualifies, the queue is left as it was, and
                        // requestNextTiles then works on whatever it still holds.
                        if (sections.isNotEmpty()) {
                            searchQueue = LinkedList<LayoutModule>(sections)
                        }
                    }
                    .subscribe({ requestNextTiles() },
                            { throwable ->
                                analyticsTracker.trackPageError(throwable)
                                view.hideProgressIndicator()

                                when (throwable) {
                                    is Oops -> {
                                        // Only NOT_FOUND and INTERNAL_SERVER_ERROR show the
                                        // search-down state; any other error just hides the
                                        // indicator.
                                        if (ErrorCode.NOT_FOUND == throwable.errorCode ||
                                                ErrorCode.INTERNAL_SERVER_ERROR == throwable.errorCode) {
                                            view.showSearchDown()
                                        }
                                    }
                                }
                            },
                            { view.hideProgressIndicator() })
            disposables.add(searchDisposable!!)
        }else{
            disposable?.dispose()
            view.hideProgressIndicator()
        }
    }

    private fun initDebounce() {
        // Only the last text emitted before a quiet period of searchDebounceDuration milliseconds
        // gets through; the timing runs on delayScheduler and the handler runs on observeOn.
        disposables.add(searchDebounceSubject
                .debounce(Guardians.searchDebounceDuration, TimeUnit.MILLISECONDS, delayScheduler)
                .observeOn(observeOn)
                .subscribe({query ->
                    searchQueue.clear()
                    view.clearAdapter()
                    tiles.clear()
                    doQuery(query)
                }))
    }

    private fun populateItems(group: TileGroup) {
        // The count is taken before distinct(), so a page of 20 tiles with 2 duplicates adds 20 to
        // the offset but only 18 tiles.
        itemCount += group.tiles?.size ?: 0

        val tileList = group.tiles?.distinct() ?: mutableListOf()
        tiles.addAll(tileList)
        view.hideProgressIndicator()
        // The view gets the full accumulated list, not just this page.
        view.addItems(tiles)
    }

    private fun requestNextSection() {
        if (!searchQueue.isEmpty()) {
            // Each section pages from offset 0.
            itemCount = 0
            // Drops the exhausted head of the queue before asking for the next section.
            searchQueue.remove()
            requestNextTiles()
        } else {
            view.hideProgressIndicator()
        }
    }

    private fun setPageStyle() {
        // The check guarantees the color is non-null, so the !! below cannot throw.
        if (checkPageStyleIsPresent()) {
            view.setPageStyle(layout?.backgroundTheme?.backgroundImage?.assetUrl.toString(),
                    layout?.backgroundTheme?.backgroundColor!!)
        }
    }

    private fun trackSearchResponse() {
        // Runs on every page response: first an empty result list, then the current term with a
        // count of 0.
        analyticsTracker.trackSearchResultsPageView(listOf())
        trackSearchResultsAppear()
    }

    private fun trackSearchResultsAppear() {
        analyticsTracker.trackSearchResultsPageView(currentSearchTerm, 0, AnalyticsLayoutData(layout))
    }

    override fun initialize(query: String?) {
        // A presenter built without a layout shows search-down and never runs the initial query;
        // the page style is applied in both cases.
        if (layout == null) {
            view.showSearchDown()
        } else if (query != null) {
            doQuery(query)
        }

        setPageStyle()
    }

    override fun onBackPressed() {
        analyticsTracker.trackClick("close", AnalyticsLayoutData(layout))
    }

    override fun onDestroy() {
        disposables.clear()
        navigator.cancelPendingOperations()
        onTrackPageExit()
    }

    override fun onPause() {
        // This also disposes the debounce subscription, so filter calls have no effect until
        // onResume.
        disposables.clear()
        super<Search.Presenter>.onPause()
    }

    override fun onResume() {
        super<Search.Presenter>.onResume()

        initDebounce()
    }

    override fun requestNextTiles() {
        disposable?.dispose()

        if (!searchQueue.isEmpty()) {
            // Sections are filtered for a non-blank resource, so a null resource here is skipped
            // by moving to the next section.
            if (searchQueue.peek().resource != null) {
                // The head module stays on the queue until an empty page ends it, so the next call
                // pages further into the same module; itemCount is the offset into that section's tiles.
                disposable = contentManager.loadTileGroupPage(searchQueue.peek().resource!!, itemCount, Guardians.paginationSizeShow)
                        .observeOn(observeOn)
                        .subscribeOn(subscribeOn)
                        .subscribe({ group ->
                            trackSearchResponse()
                            // A non-empty page is appended; an empty page ends the head section
                            // and starts the next one.
                            if (group.tiles.isNotNullOrEmpty()) {
                                populateItems(group)
                            } else {
                                requestNextSection()
                            }
                        }, { throwable ->
                            analyticsTracker.trackPageError(throwable)
                            view.hideProgressIndicator()
                        })

                disposables.add(disposable!!)
            } else {
                requestNextSection()
            }
        } else {
            view.hideProgressIndicator()
        }
    }

    override fun trackLink(searchTerm: String?, link: Link, tile: Tile, tileGroup: TileGroup?, index: Int, nodeId: Int?) {
        val analyticsScreenData = AnalyticsLayoutData(layout)
        val analyticsRowData = AnalyticsLayoutData(layout, tileGroup)


        when (tile) {
            is GameTile -> {
                // Game taps are tracked only when searchTerm is non-null, yet the call reports
                // currentSearchTerm; the other tile types are tracked whatever searchTerm is.
                searchTerm?.let {
                    analyticsTracker.trackSearchInteractiveGame(tile.game, index, tileGroup?.title, currentSearchTerm, analyticsRowData)
                }
            }
            is ShowTile -> {
                analyticsTracker.trackSearchInteractiveShow(tile.show, index, currentSearchTerm, analyticsRowData)
            }
            is CollectionTile -> {
                analyticsTracker.trackSearchInteractiveCollection(tile.collection, index, currentSearchTerm, analyticsRowData)
            }
            is VideoTile -> {
                analyticsTracker.trackSearchInteractiveVideo(tile.video, index, tileGroup?.title, currentSearchTerm, analyticsRowData)
            }
            else -> {
                // Tiles of any other type are reported as a plain click on the link value, using
                // screen-level layout data instead of row data.
                analyticsTracker.trackClick(link.value, analyticsScreenData)
            }
        }
    }

    override fun filter(text: String) {
        // Text only reaches the debounce stream here; the query itself runs later, from the
        // subscription that initDebounce builds.
        searchDebounceSubject.onNext(text)
    }

    override fun onTrackPageExit() {
        analyticsTracker.trackSearchPageExit()
    }

    override fun onTrackPageView() {
        analyticsTracker.trackSearchPageView()
    }

    override fun trackClearTextClick(previousText:String) {
        analyticsTracker.trackSearchClick("clear query", previousText)
    }

    override fun trackClick(ctaText: String) {
        analyticsTracker.trackSearchClick(ctaText)
    }

    override fun trackVoiceSearchClick() {
        analyticsTracker.trackDictationInput("voice Search")
    }
}
