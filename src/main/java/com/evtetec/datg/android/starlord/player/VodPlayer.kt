/*
 * Declares the contracts of a player screen as a View plus several presenters. The View renders
 * playback position, ad progress, ratings and end cards. The Presenter drives playback, seeking
 * and analytics, and holds an optional EndCardPresenter for the end-card panel.
 * EndCardPlaylistPresenter opens the recommended shows and videos from that panel, and
 * ControlsPresenter keeps the seek bar in step with playback.
 */
package com.evtetec.datg.android.starlord.player

import android.webkit.WebView
import android.view.SurfaceView
import com.evtetec.datg.android.starlord.common.ui.PageView
import com.evtetec.datg.android.starlord.common.ui.player.Player
import com.evtetec.datg.android.starlord.common.ui.playlist.Playlist
import com.evtetec.datg.nebula.ads.model.AdBreak
import com.evtetec.datg.nebula.pluto.model.Rating
import com.evtetec.datg.nebula.pluto.model.Show
import com.evtetec.datg.nebula.pluto.model.Video
import com.evtetec.datg.nebula.pluto.model.VideoTile
import com.evtetec.datg.nebula.pluto.model.module.TileGroup
import io.reactivex.Observable

interface VodPlayer {

    /**
     * Extends PageView and Player.View, so any implementation must satisfy those contracts as well
     * as the members declared here.
     */
    interface View : PageView, Player.View {

        var showingEndCards: Boolean
        var showingAdsInRegularScreen: Boolean

        val interactiveAdsWebView: WebView

        val showingTvRating: Boolean

        /**
         * resume defaults to the opposite of autoPlay: openVideo(tile, true) does not resume,
         * while openVideo(tile, false) does unless resume is passed explicitly.
         */
        fun openVideo(tile: VideoTile, autoPlay: Boolean, resume: Boolean = !autoPlay)

        fun autoPlayCountdownTick()

        fun updatePosition(position: Int, duration: Int)
        fun setDuration(duration: Int)
        /**
         * The markers are passed as Int percentages, alongside the ad breaks they mark.
         */
        fun setAdMarkers(adMarkers: List<Int>, adBreaks: List<AdBreak>?)
        fun updateShowName(name: String)

        /**
         * Updates the show title; the subtitle is optional.
         */
        fun updateShowSubtitle(title: String, subtitle: String? = null)
        fun updatePlayPauseButton(isPlaying: Boolean)

        fun updateAdProgress(adProgress: Pair<AdBreak, Int>)
        fun updateAdCounter(adCounter: Pair<Int, Int>)
        fun showAdCounterAndTimer()
        fun hideAdCounterAndTimer()
        fun updateVideoThumbnailPosition()

        fun showSystemBar()

        fun showAdControls()
        fun hideAdControls()

        fun hideSmallPlayer()

        /**
         * Sizes and margins are Doubles, unlike the Int positions used elsewhere in this view.
         */
        fun resizePlayer(playerView: android.view.View, height: Double, width: Double, marginLeft: Double, marginTop: Double, fitToHeight: Boolean)

        /**
         * Declares the reflective IllegalAccessException and InstantiationException so Java
         * callers must catch them. It takes a non-null tile, whereas the Presenter's
         * onEndCardAutoPlayCountdownFinished accepts null.
         */
        @Throws(IllegalAccessException::class, InstantiationException::class)
        fun onEndcardAutoPlayCountdownFinished(tile: VideoTile)
        fun stopCountdown()

        // endcard panel methods
        fun showEndCard(recommendedVideos: TileGroup, recommendedShows: TileGroup?, countdownTime: Int)
        fun showEndCardPlayButton()
        fun showEndCardShowThumbnail(thumbnailUrl: String, showTitle: String)
        fun showEndCardRelatedShows(tileGroup: TileGroup)
        fun showEndCardPlaylist(endCardPlaylist: TileGroup, countdownTime: Int)

        fun updateSponsorSiteButton(sponsorSiteUrl: String?)
        fun setupSponsorshipButton()
        fun updateRating(rating: Rating)

        fun showTvRating()
        fun hideTvRating()

        /**
         * Nullable, so callers must handle the case where the view has no surface.
         */
        val surfaceView: SurfaceView?

        var endcardPlayerHorizontalPosition: Int
        var endcardPlayerVerticalPosition: Int
    }

    interface Presenter : Player.Presenter {

        /**
         * Non-null, so implementations must have a video whenever this is read.
         */
        val currentVideo: Video

        /**
         * Nullable and writable, so the presenter can hold an end-card presenter only while one
         * exists and drop it afterwards.
         */
        var endCardPresenter: EndCardPresenter?

        fun getThumbnailUrlForTime(positionMs: Int): String

        @Throws(IllegalAccessException::class, InstantiationException::class)
        fun onEndCardAutoPlayCountdownFinished(tile: VideoTile?)

        /**
         * Takes a playback position, as the seek bar gives it; seekToAndResume also resumes
         * playback afterwards.
         */
        fun seekTo(position: Int)
        fun startSeek()
        fun seekToAndResume(position: Int)
        fun isVideoPaused(): Boolean

        /**
         * By default autoplay is cancelled and the end card dropped; pass false to keep both.
         */
        fun exitEndCard(cancelAutoPlay: Boolean = true)

        fun disableAutomaticPlaybackResume()
        fun changeToEndCardShowsTab()
        fun changeToEndCardPlaylistTab()

        fun restartEndCardTimer()
        fun stopAutoplayCountdown()
        fun goToSponsorSite(url: String)
        fun rewind(seconds: Int)
        fun togglePlayback(): Boolean
        fun updateSeekBarPosition(position: Int)

        // Analytics
        fun trackComScoreStop()
        /**
         * These analytics getters return nullable Ints, unlike
         * EndCardPresenter.getEndCardPosition, which always returns an Int.
         */
        fun getCurrentPosition(): Int?
        fun getDuration(): Int?
        fun getEndCardPosition(): Int?
        fun isInAd(): Boolean
        fun onUserInteraction()
    }

    /**
     * Controls the end-card panel: whether it is showing, its autoplay countdown and timer, its
     * tabs, and closing or destroying it.
     */
    interface EndCardPresenter {

        var showingEndCard: Boolean

        fun getEndCardPosition(): Int
        fun getVideoEnded(): Boolean

        fun stopAutoPlayCountdown()
        fun pause(isAutoPause: Boolean)
        fun restartTimer()
        fun close()
        /**
         * By default no exit is tracked and the autoplay countdown is cancelled.
         */
        fun destroy(trackExit: Boolean = false, cancelAutoPlay: Boolean = true)
        fun changeToEndCardShowsTab()
        fun changeToEndCardPlaylistTab()
    }

    /**
     * Extends Playlist.Presenter. openShow and openVideo return Observable<Any>, so callers get no
     * typed result from them.
     */
    interface EndCardPlaylistPresenter : Playlist.Presenter {

        var pressedBack: Boolean

        fun openShow(tile: Show, position: Int): Observable<Any>
        /**
         * isFromEndCard and isFullscreen default to false; without nextVideo (the video the end
         * card closes) the player data's video is reported.
         */
        fun openVideo(video: Video, position: Int, autoPlay: Boolean, isFromEndCard: Boolean = false, nextVideo: Video? = null, isFullscreen: Boolean = false): Observable<Any>

        fun stopCountdown()

        /**
         * Both groups are non-null vars that the implementation must have set before use, one for
         * videos and one for shows.
         */
        var tileGroup: TileGroup
        var showsTileGroup: TileGroup
    }

    /**
     * Extends Player.ControlsPresenter. startAutoUpdatingVideoPosition and
     * stopAutoUpdatingVideoPosition are declared as a pair, and destroy is declared separately.
     */
    interface ControlsPresenter : Player.ControlsPresenter {

        fun updateSeekBar(position: Int)
        fun startAutoUpdatingVideoPosition()
        fun stopAutoUpdatingVideoPosition()
        fun destroy()
    }
}
