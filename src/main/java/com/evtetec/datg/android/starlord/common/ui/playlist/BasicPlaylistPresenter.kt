/*
 * Supplies the shared playlist presenter behaviour: it exposes a TileGroup as the playlist, opens
 * videos through the Navigator, checks authentication and reads stored progress per video.
 * Subclasses complete the Presenter contract, and tileGroup must be set, through the secondary
 * constructor or later, before playlist or initialPlaylist is read.
 */
package com.evtetec.datg.android.starlord.common.ui.playlist

import com.evtetec.datg.android.starlord.common.Navigator
import com.evtetec.datg.android.starlord.common.ui.player.PlayerData
import com.evtetec.datg.android.starlord.player.videoprogress.repository.VideoProgressRepository
import com.evtetec.datg.milano.auth.Authentication
import com.evtetec.datg.nebula.pluto.model.Tile
import com.evtetec.datg.nebula.pluto.model.Video
import com.evtetec.datg.nebula.pluto.model.module.TileGroup
import com.evtetec.datg.nebula.profile.model.UserProfileElement

import io.reactivex.Observable

abstract class BasicPlaylistPresenter(override val collectionName: String?,
                                      private val authManager: Authentication.Manager,
                                      private val videoProgressRepository: VideoProgressRepository,
                                      private val navigator: Navigator
) : Playlist.Presenter {

    /**
     * Left unset by the primary constructor; reading playlist before assignment throws
     * UninitializedPropertyAccessException.
     */
    lateinit var tileGroup: TileGroup

    constructor(collectionName: String?,
                playlist: TileGroup,
                authManager: Authentication.Manager,
                videoProgressRepository: VideoProgressRepository,
                navigator: Navigator) : this(collectionName, authManager, videoProgressRepository, navigator) {
        this.tileGroup = playlist
    }

    override val playlist: TileGroup
        get() = tileGroup

    override val initialPlaylist: List<Tile>
        get() = playlist.tiles ?: emptyList()

    override fun openVideo(video: Video, data: PlayerData): Observable<Any> =
        navigator.goToPlayer(video.id, playlist, collectionName, currentPlayerData = data)

    override fun isUserAuthenticated(): Boolean = authManager.isAuthenticated

    override fun readVideoProgress(video: Video): UserProfileElement? =
        videoProgressRepository.readVideoProgress(video)

}
