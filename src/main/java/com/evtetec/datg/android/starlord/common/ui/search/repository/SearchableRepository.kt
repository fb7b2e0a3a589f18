package com.evtetec.datg.android.starlord.common.ui.search.repository

import com.evtetec.datg.nebula.pluto.model.Tile
import g4.a_2
import g4.u_2

/**
 * A search source that loads its tiles up front and then answers text queries against them.
 */
interface SearchableRepository {

    /**
     * Returns all tiles held by this repository, without filtering.
     */
    fun getUnfilteredList(): u_2<List<Tile>>?

    /**
     * Typically a one-time async operation to fill the repository with presumably /all/ the content.
     */
    fun initialize(): a_2 = a_2.h()

    /**
     * The main interface to query a repository.
     */
    fun queryRepo(searchText: String): u_2<List<Tile>>?
}
