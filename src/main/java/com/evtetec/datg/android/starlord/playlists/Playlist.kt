/*
 * Declares the view and presenter contracts for a playlist page. The view accepts tiles in
 * batches. The presenter extends the shared playlist presenter with paging, a single-show flag and
 * teardown.
 */
package com.evtetec.datg.android.starlord.playlists

import com.evtetec.datg.android.starlord.common.ui.PageView
import com.evtetec.datg.nebula.pluto.model.Tile

interface Playlist {

    interface View : PageView {
        fun loadVideosBatch(tiles: List<Tile>)
    }

    interface Presenter : com.evtetec.datg.android.starlord.common.ui.playlist.Playlist.Presenter {
        var isSingleShowPlaylist: Boolean
        fun getNextPage()
        fun destroy()
    }
}
