/*
 * Fills a continue-watching row with tiles, first from the tile group it is given and then page by
 * page from the content manager. `initialize` hands the group's existing tiles straight to the
 * view. Each `requestNextTiles` call fetches the next page of the group's resource, runs the work
 * on `subscribeOn` and delivers the tiles to the view's `addTiles` on `observeOn`. The page
 * counter is kept between calls, and each request's subscription is stored in the base presenter's
 * `subscriptions`.
 */
package com.evtetec.datg.android.disneynow.home.viewholder

import com.evtetec.datg.android.disneynow.common.extension.toV1
import com.evtetec.datg.android.disneynow.common.presenter.BaseTilePresenter
import com.evtetec.datg.android.starlord.common.content.Content
import com.evtetec.datg.android.starlord.common.extensions.isNotNullOrEmpty
import com.evtetec.datg.android.starlord.common.publish.Publish
import com.evtetec.datg.groot.Groot
import com.evtetec.datg.nebula.pluto.model.Tile
import com.evtetec.datg.nebula.pluto.model.module.TileGroup
import rx.Observable
import rx.Scheduler
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers

class ContinueWatchingPresenter(private val view: ContinueWatching.View,
                                private val playlist: TileGroup,
                                publishManager: Publish.Manager,
                                private val contentManager: Content.Manager,
                                subscribeOn: Scheduler = Schedulers.io(),
                                observeOn: Scheduler = AndroidSchedulers.mainThread()) : BaseTilePresenter(publishManager, subscribeOn = subscribeOn, observeOn = observeOn), ContinueWatching.Presenter {

    /**
     * Last page number requested; the tiles from `initialize` come before page 1.
     */
    private var currentPage = 0

    override fun initialize() {
        if (playlist.tiles.isNotNullOrEmpty()) {
            view.addTiles(playlist.tiles.orEmpty())
        }
    }

    override fun requestNextTiles() {
        // The counter is increased before the call, so the first call asks for page 1 and the
        // second for page 2. `resource` must be non-null here, or `!!` throws.
        val subscription = contentManager.loadVideosPlaylist(playlist.resource!!, ++currentPage).toV1()
                .filter { it != null }
                .flatMap { Observable.just<List<Tile>>(it.tiles) }
                .subscribeOn(subscribeOn)
                .observeOn(observeOn)
                .subscribe({
                    // A page whose tile list is null adds nothing to the view.
                    it?.let { view.addTiles(it) }
                }, {
                    // Errors are only logged, so the view receives no tiles for that page.
                    Groot.error(TAG, "Error requesting next tiles: $it")
                }, {
                    Groot.debug(TAG, "requestNextTiles: Completed called")
                })
        subscriptions.add(subscription)
    }

    companion object {
        private const val TAG = "ContinueWatchingPresenter"
    }
}
