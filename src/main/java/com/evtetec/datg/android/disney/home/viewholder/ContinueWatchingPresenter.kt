/*
 * Shows a continue-watching row of tiles from a TileGroup in a ContinueWatching.View. initialize
 * hands over the group's own tiles, and each requestNextTiles call loads one more page through the
 * Content.Manager and passes its tiles on. Loading runs on subscribeOn and results arrive on
 * observeOn, by default the io and Android main-thread schedulers, and each subscription is added
 * to the inherited disposables.
 */
package com.evtetec.datg.android.disney.home.viewholder

import com.evtetec.datg.android.disney.common.presenters.BaseTilePresenter
import com.evtetec.datg.android.starlord.common.content.Content
import com.evtetec.datg.android.starlord.common.extensions.isNotNullOrEmpty
import com.evtetec.datg.android.starlord.common.publish.Publish
import com.evtetec.datg.groot.Groot
import com.evtetec.datg.nebula.pluto.model.module.TileGroup
import io.reactivex.Observable
import io.reactivex.Scheduler
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class ContinueWatchingPresenter(
        private val view: ContinueWatching.View,
        private val playlist: TileGroup,
        publishManager: Publish.Manager,
        private val contentManager: Content.Manager,
        subscribeOn: Scheduler = Schedulers.io(),
        observeOn: Scheduler = AndroidSchedulers.mainThread())
    : BaseTilePresenter(publishManager, subscribeOn = subscribeOn, observeOn = observeOn),
    ContinueWatching.Presenter {

    /**
     * Last page number requested. The pre-increment in requestNextTiles makes the first load ask
     * for page 1, then page 2, and so on, and the count rises even when a load fails.
     */
    private var currentPage = 0

    override fun initialize() {
        playlist.tiles?.let { tiles ->
            if (tiles.isNotNullOrEmpty()) {
                view.addTiles(tiles)
            }
        }
    }

    override fun requestNextTiles() {
        // Without a resource no page can be fetched, so the call only logs an error.
        playlist.resource?.let {
            disposables.add(
                contentManager.loadVideosPlaylist(it, ++currentPage)
                    .flatMapObservable { Observable.just(it.tiles) }
                    .subscribeOn(subscribeOn)
                    .observeOn(observeOn)
                    .subscribe(
                        { it?.let { view.addTiles(it) } },
                        { Groot.error(TAG, "Error requesting next tiles: $it") },
                        { Groot.debug(TAG, "requestNextTiles: Completed called") }
                    )
            )
        } ?: Groot.error(TAG, "Error requesting tiles, no resource available")
    }

    companion object {
        private const val TAG = "ContinueWatchingPresenter"
    }
}
