/*
 * Declares what a playlist screen's presenter provides beyond TilePagePresenter: the collection
 * name and tile group it shows, the starting tile list, a per-video progress lookup, opening a
 * video with player data, and an authentication check.
 */
package com.evtetec.datg.android.starlord.common.ui.playlist

import com.evtetec.datg.android.starlord.common.ui.TilePagePresenter
import com.evtetec.datg.android.starlord.common.ui.player.PlayerData
import com.evtetec.datg.nebula.pluto.model.Tile
import com.evtetec.datg.nebula.pluto.model.Video
import com.evtetec.datg.nebula.pluto.model.module.TileGroup
import com.evtetec.datg.nebula.profile.model.UserProfileElement

import io.reactivex.Observable

interface Playlist {

    interface Presenter : TilePagePresenter {
        val collectionName: String?

        val initialPlaylist: List<Tile>

        val playlist: TileGroup

        fun readVideoProgress(video: Video): UserProfileElement?

        fun openVideo(video: Video, data: PlayerData): Observable<Any>

        fun isUserAuthenticated(): Boolean
    }
}
