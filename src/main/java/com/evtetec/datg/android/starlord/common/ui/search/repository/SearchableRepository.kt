package com.evtetec.datg.android.starlord.common.ui.search.repository

import com.evtetec.datg.nebula.pluto.model.Tile
import io.reactivex.Completable
import io.reactivex.Single

/**
 * A search source that loads its tiles up front and then answers text queries against them.
 */
interface SearchableRepository {

    /**
     * Returns all tiles held by this repository, without filtering.
     */
    fun getUnfilteredList(): Single<List<Tile>>?

    /**
     * Typically a one-time async operation to fill the repository with presumably /all/ the content.
     */
    fun initialize(): Completable = Completable.complete()

    /**
     * The main interface to query a repository.
     */
    fun queryRepo(searchText: String): Single<List<Tile>>?
}
