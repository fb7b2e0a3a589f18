package com.evtetec.datg.android.starlord.common.ui.search.repository

import com.evtetec.datg.android.starlord.common.content.Content
import com.evtetec.datg.android.starlord.common.extensions.isNotNullOrEmpty
import com.evtetec.datg.android.starlord.common.extensions.isPrefixSimilarTo
import com.evtetec.datg.android.starlord.common.extensions.isWithinSearch
import com.evtetec.datg.groot.Groot
import com.evtetec.datg.nebula.pluto.model.Tile
import g4.a_2
import g4.u_2

class AppSideShowRepository(private val contentManager: Content.Manager) : SearchableRepository {

    companion object {
        private const val TAG = "AppSideShowRepository"
    }

    private val originalListOfTiles = ArrayList<Tile>()
    private var initialized = false

    /**
     * Iterates through pages on the shows pane until all are loaded.
     */
    private fun getShows(page: Int = 0): a_2 {
        return when (page >= 0) {
            true -> {
                return contentManager.loadAllShows(page)
                    .v { tiles ->
                        val nextPage = when (tiles.isNotNullOrEmpty()) {
                            true -> {
                                Groot.debug(TAG, "Adding tiles for page: $page")
                                // Tiles from every page are added in page order to one shared
                                // list.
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
                initialized = true
                a_2.h()
            }
        }
    }

    override fun initialize(): a_2 {
        // Once loading has finished, later calls complete at once without reloading. A call made
        // while loading is still running clears the list and starts over.
        if (!initialized) {
            originalListOfTiles.clear()
            return getShows(0)
        }
        return a_2.h()
    }

    override fun getUnfilteredList(): u_2<List<Tile>> {
        // This hands back the live backing list rather than a snapshot.
        return u_2.y { originalListOfTiles }
    }

    override fun queryRepo(searchText: String): u_2<List<Tile>> {
        return u_2.l<List<Tile>> { subscriber ->
            val list = arrayListOf<Tile>()
            // The search text is lowercased first, so the tile matchers receive lowercase input.
            // An empty query returns every tile.
            val search = searchText.toLowerCase()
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
