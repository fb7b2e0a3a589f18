/*
 * Loads further pages of a playlist and passes each batch of tiles to the view. Page requests run
 * on the IO scheduler, results arrive on the main thread, and all of them are held in one
 * `CompositeDisposable` that `destroy` clears. Analytics calls are routed by the layout type:
 * "show" attaches this playlist as the module, "collection" sends the data unchanged, and any
 * other type records nothing. The page counter is saved to and restored from the instance-state
 * bundle.
 */
package com.evtetec.datg.android.starlord.playlists

import android.os.Bundle
import android.util.Log

import com.evtetec.datg.android.starlord.analytics.AnalyticsLayoutData
import com.evtetec.datg.android.starlord.analytics.AnalyticsTracker
import com.evtetec.datg.android.starlord.common.Navigator
import com.evtetec.datg.android.starlord.common.content.Content
import com.evtetec.datg.android.starlord.common.extensions.getHasTilesFromMultipleShows
import com.evtetec.datg.android.starlord.common.ui.playlist.BasicPlaylistPresenter
import com.evtetec.datg.android.starlord.player.videoprogress.repository.VideoProgressRepository
import com.evtetec.datg.milano.auth.Authentication
import com.evtetec.datg.nebula.pluto.model.Video
import com.evtetec.datg.nebula.pluto.model.module.LayoutModule
import com.evtetec.datg.nebula.pluto.model.module.TileGroup

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

class PlaylistPresenter(playlist: TileGroup, private val contentManager: Content.Manager,
                        override val view: Playlist.View, authManager: Authentication.Manager,
                        videoProgressRepository: VideoProgressRepository,
                        navigator: Navigator,
                        private val analyticsLayoutData: AnalyticsLayoutData,
                        override val analyticsTracker: AnalyticsTracker) :
        BasicPlaylistPresenter(analyticsLayoutData.collectionTitle,
                playlist, authManager, videoProgressRepository, navigator), Playlist.Presenter {

    companion object {
        const val TAG = "PlaylistPresenter"
        const val CURRENT_PAGE_KEY = "currentPage"
    }

    /**
     * This holds the last page requested. It starts at 0, so the first `getNextPage` asks for page
     * 1.
     */
    private var currentPage = 0
    /**
     * This is evaluated once at construction and requires the playlist to be a `LayoutModule`.
     */
    override var isSingleShowPlaylist = !(playlist as LayoutModule).getHasTilesFromMultipleShows()
    override var shouldTrackPageView = false

    private var subscriptions = CompositeDisposable()

    /**
     * The counter is advanced before the request, so a failed page still moves it forward and the
     * next call asks for the page after it. A null tile list is ignored.
     */
    override fun getNextPage() {
        subscriptions.add(contentManager
                .loadVideosPlaylist(playlist.resource.orEmpty(), ++currentPage)
                .map { tileGroup -> tileGroup.tiles }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        { it?.apply { view.loadVideosBatch(this) } },
                        {
                            analyticsTracker.trackPageError(it)
                            // `currentPage` already holds the number of the page that failed.
                            Log.e(TAG, "Error when fetching playlist page $currentPage", it)
                        }
                ))
    }

    override fun trackPageExit() {
        // The comparison ignores case, so "Show" and "SHOW" also match.
        if (analyticsLayoutData.layoutType.equals("show", true)) {

            analyticsTracker.trackShowPageExit(analyticsLayoutData.copy(
                    module = playlist as LayoutModule))
        } else if (analyticsLayoutData.layoutType.equals("collection", true)) {
            analyticsTracker.trackCollectionPageExit(analyticsLayoutData)
        }
    }

    /**
     * The same show/collection routing as in `trackPageExit` applies, and `position` is the
     * adapter position of the clicked row.
     */
    override fun trackVideoClick(video: Video, position: Int) {
        val layoutType = analyticsLayoutData.layoutType
        if (layoutType.equals("show", true)) {
            analyticsTracker.trackPlaylistVideoClick(video, position,
                    analyticsLayoutData.copy(module = playlist as LayoutModule)
            )
        } else if (layoutType.equals("collection", true)) {
            analyticsTracker.trackPlaylistVideoClick(video, position, analyticsLayoutData)
        }
    }

    override fun trackClick(ctaText: String) {
        val layoutType = analyticsLayoutData.layoutType
        if (layoutType.equals("show", true)) {
            analyticsTracker.trackClick(ctaText,
                    analyticsLayoutData.copy(module = playlist as LayoutModule)
            )
        } else if (layoutType.equals("collection", true)) {
            analyticsTracker.trackClick(ctaText, analyticsLayoutData)
        }
    }

    override fun trackVideoNavigationError(throwable: Throwable) {
        analyticsTracker.trackVideoNavigationError(throwable)
    }

    /**
     * `clear` disposes any pending page loads but leaves the container usable for later requests.
     */
    override fun destroy() {
        subscriptions.clear()
    }

    /**
     * The interface's default state is written first, then the page counter is added to the same
     * bundle.
     */
    override fun saveInstanceState(bundle: Bundle?) {
        super<Playlist.Presenter>.saveInstanceState(bundle)
        bundle?.apply {
            putInt(CURRENT_PAGE_KEY, currentPage)
        }
    }

    override fun restoreInstanceState(bundle: Bundle?) {
        super<Playlist.Presenter>.restoreInstanceState(bundle)
        bundle?.apply {
            // `getInt` returns 0 when the key is missing, which puts the counter back in its
            // initial state.
            currentPage = getInt(CURRENT_PAGE_KEY)
        }
    }
}
