package com.evtetec.datg.android.starlord.player

import com.evtetec.datg.android.starlord.analytics.AnalyticsLayoutData
import com.evtetec.datg.android.starlord.analytics.AnalyticsTracker
import com.evtetec.datg.android.starlord.analytics.AnalyticsWatch
import com.evtetec.datg.android.starlord.common.Navigator
import com.evtetec.datg.android.starlord.common.ui.player.PlayerData
import com.evtetec.datg.android.starlord.common.ui.playlist.BasicPlaylistPresenter
import com.evtetec.datg.android.starlord.player.videoprogress.repository.VideoProgressRepository
import com.evtetec.datg.milano.auth.Authentication
import com.evtetec.datg.nebula.pluto.model.Show
import com.evtetec.datg.nebula.pluto.model.Video
import com.evtetec.datg.nebula.pluto.model.module.TileGroup
import io.reactivex.Observable

/**
 * The end card's playlist and related shows: opening a video continues the playlist in the
 * player, opening a show goes to its details; both are reported.
 * tileGroup and showsTileGroup are set by the view when it shows the end card.
 */
class EndCardPlaylistPresenter(
    override val view: VodPlayer.View,
    private val playerData: PlayerData,
    authenticationManager: Authentication.Manager,
    videoProgressRepository: VideoProgressRepository,
    override val analyticsTracker: AnalyticsTracker,
    private val analyticsWatch: AnalyticsWatch,
    private val navigator: Navigator
) : BasicPlaylistPresenter(playerData.collectionName, authenticationManager, videoProgressRepository, navigator),
    VodPlayer.EndCardPlaylistPresenter {

    override var pressedBack = false
    override var shouldTrackPageView = false
    override lateinit var showsTileGroup: TileGroup

    override fun openShow(tile: Show, position: Int): Observable<Any> {
        analyticsTracker.trackEndCardShowOpened(tile, AnalyticsLayoutData(module = showsTileGroup, integer = position))
        return navigator.goToShowDetails(tile.id, collectionName = collectionName)
    }

    override fun openVideo(
        video: Video,
        position: Int,
        autoPlay: Boolean,
        isFromEndCard: Boolean,
        nextVideo: Video?,
        isFullscreen: Boolean
    ): Observable<Any> {
        analyticsTracker.trackEndCardVideoOpened(playerData, !autoPlay, analyticsWatch.getPositionInSeconds())
        (nextVideo ?: playerData.video)?.let {
            analyticsTracker.trackEndCardVideoOpenedForOmniture(video, AnalyticsLayoutData(module = tileGroup, integer = position), !autoPlay, it)
        }
        // The navigator builds the next player data: continuous for an autoplay, an end card click
        // when opened from the end card, one more binge play, the rest carried over from this
        // video's data.
        return navigator.goToPlayer(video.id, playlist, collectionName, autoPlay, isFromEndCard, playerData.bingePlayCount + 1, playerData)
    }

    override fun stopCountdown() {
        view.stopCountdown()
    }
}
