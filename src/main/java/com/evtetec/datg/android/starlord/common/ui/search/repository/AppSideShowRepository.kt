/*
 * Loads every show tile from the content manager, page by page, into an in-memory list and serves
 * searches from it. Initialize pages from 0 until a page comes back empty, then marks the
 * repository initialized so later calls skip loading. queryRepo and getUnfilteredList read the
 * accumulated list, so before loading finishes they see partial or empty results.
 */
package com.evtetec.datg.android.starlord.common.ui.search.repository

import com.evtetec.datg.android.starlord.common.content.Content
import com.evtetec.datg.android.starlord.common.extensions.isNotNullOrEmpty
import com.evtetec.datg.android.starlord.common.extensions.isPrefixSimilarTo
import com.evtetec.datg.android.starlord.common.extensions.isWithinSearch
import com.evtetec.datg.groot.Groot
import com.evtetec.datg.nebula.pluto.model.Tile
import io.reactivex.Completable
import io.reactivex.Single

class AppSideShowRepository(private val contentManager: Content.Manager) : SearchableRepository {

    companion object {
        private const val TAG = "AppSideShowRepository"
    }

    private val originalListOfTiles = ArrayList<Tile>()
    private var initialized = false

    /**
     * Iterates through pages on the shows pane until all are loaded.
     */
    private fun getShows(page: Int = 0): Completable {
        // A negative page is the stop signal; each non-empty page moves on to page + 1, so full
        // pages 0 and 1 and an empty page 2 load two pages and stop.
        return when (page >= 0) {
            true -> {
                return contentManager.loadAllShows(page)
                    .flatMapCompletable { tiles ->
                        val nextPage = when (tiles.isNotNullOrEmpty()) {
                            true -> {
                                Groot.debug(TAG, "Adding tiles for page: $page")
                                originalListOfTiles.addAll(tiles)
                                page + 1
                            }
                            false -> {
                                Groot.debug(TAG, "Got 0 tiles for page: $page")
                                -1
                            }
                        }
                        getShows(nextPage)
                    }
            }
            else -> {
                // Set only when an empty page ends paging, so a load error leaves it false and the
                // next initialize call clears and retries.
                initialized = true
                Completable.complete()
            }
        }
    }

    override fun initialize(): Completable {
        if (!initialized) {
            // Clearing drops tiles left by an earlier failed attempt, so a retry does not
            // duplicate them.
            originalListOfTiles.clear()
            return getShows(0)
        }
        return Completable.complete()
    }

    override fun getUnfilteredList(): Single<List<Tile>> {
        return Single.fromCallable { originalListOfTiles }
    }

    override fun queryRepo(searchText: String): Single<List<Tile>> {
        return Single.create<List<Tile>> { subscriber ->
            val list = arrayListOf<Tile>()
            val search = searchText.toLowerCase()
            // Empty text returns every tile; otherwise a tile matches by prefix similarity or when
            // its title passes isWithinSearch against the lowercased text.
            when (search.isEmpty()) {
                true -> list.addAll(originalListOfTiles)
                false -> {
                    for (tile in originalListOfTiles) {
                        if (tile.isPrefixSimilarTo(search) || tile.title.isWithinSearch(search)) {
                            list.add(tile)
                        }
                    }
                }
            }
            subscriber.onSuccess(list)
        }
    }
}
