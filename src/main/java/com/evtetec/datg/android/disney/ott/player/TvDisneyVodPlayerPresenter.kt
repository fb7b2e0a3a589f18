/*
 * Presenter for TV video-on-demand playback, built on the shared Disney VOD presenter. It builds
 * the media player in one of two modes, client-side or server-side ads, and the mode is fixed when
 * the presenter is constructed. For gated videos, player creation waits until the authentication
 * manager has initialised. It also formats the show, episode and season text into a styled
 * spannable for the TV view. Its lifecycle overrides run ensureAuthorized before the superclass
 * init, tear the player down when paused during an ad, and treat any pause during an ad or end
 * card as user-initiated.
 */
package com.evtetec.datg.android.disney.ott.player

import android.content.Context
import android.graphics.Typeface
import android.support.v4.media.session.MediaControllerCompat
import android.support.v4.media.session.PlaybackStateCompat
import android.text.SpannableString
import android.text.style.RelativeSizeSpan
import android.text.style.StyleSpan
import android.util.TypedValue

import com.evtetec.datg.android.disney.messages.DisneyMessages
import com.evtetec.datg.android.disney.ott.R
import com.evtetec.datg.android.disney.player.DisneyVodPlayerPresenter
import com.evtetec.datg.android.starlord.analytics.AnalyticsTracker
import com.evtetec.datg.android.starlord.analytics.heartbeat.HeartbeatTracker
import com.evtetec.datg.android.starlord.common.Navigator
import com.evtetec.datg.android.starlord.common.content.Content
import com.evtetec.datg.android.starlord.common.extensions.getClientSideVodRequired
import com.evtetec.datg.android.starlord.common.extensions.getContinuousPlaybackEnabled
import com.evtetec.datg.android.starlord.common.extensions.getFormattedSeasonEpisode
import com.evtetec.datg.android.starlord.common.extensions.getTVAdsMarkers
import com.evtetec.datg.android.starlord.common.extensions.isGated
import com.evtetec.datg.android.starlord.common.manager.ConnectionManager
import com.evtetec.datg.android.starlord.common.repository.UserConfigRepository
import com.evtetec.datg.android.starlord.common.ui.player.PlayerData
import com.evtetec.datg.android.starlord.player.CaptioningRepository
import com.evtetec.datg.android.starlord.player.ExternalDisplayChecker
import com.evtetec.datg.android.starlord.player.PlayerCreationErrorHandler
import com.evtetec.datg.android.starlord.player.VideoAnalyticsTracker
import com.evtetec.datg.android.starlord.player.videoprogress.manager.VideoProgressManager
import com.evtetec.datg.android.starlord.player.videoprogress.repository.VideoProgressRepository
import com.evtetec.datg.android.starlord.profile.Profile
import com.evtetec.datg.groot.Groot
import com.evtetec.datg.milano.auth.Authentication
import com.evtetec.datg.nebula.ads.model.AdBreak
import com.evtetec.datg.nebula.config.Guardians
import com.evtetec.datg.novacorps.auth.Authenticated
import com.evtetec.datg.novacorps.auth.AuthenticationWorkflow
import com.evtetec.datg.novacorps.auth.AuthorizationWorkflow
import com.evtetec.datg.novacorps.geo.NonLbsGeoWorkflow
import com.evtetec.datg.novacorps.player.AYSWManager
import com.evtetec.datg.novacorps.player.AudioChangeDetector
import com.evtetec.datg.novacorps.player.MediaPlayer
import com.evtetec.datg.novacorps.player.ad.AbcClientSideAds
import com.evtetec.datg.novacorps.player.ad.AbcServerSideAds
import com.evtetec.datg.novacorps.player.creation.VodPlayerCreation
import com.evtetec.datg.novacorps.player.ext.concurrencymonitoring.models.ApplicationPlatform
import com.evtetec.datg.novacorps.player.extension.toMedia
import com.evtetec.datg.walkman.Walkman
import com.evtetec.datg.walkman.exoplayer.id3frame.UplynkId3FrameSource
import com.evtetec.datg.walkman.exoplayer.players.AdaptiveStreamingExoPlayer
import com.google.android.exoplayer2.C

import io.reactivex.Single

import androidx.core.content.res.ResourcesCompat

/**
 * isClientSideVodRequired defaults to the guardians flag read once at construction, so the ad mode
 * cannot change for this presenter's lifetime; tvView is handed to the superclass and also kept
 * here for TV-only view calls.
 */
class TvDisneyVodPlayerPresenter(
    context: Context,
    playerData: PlayerData,
    audioChangeDetector: AudioChangeDetector,
    videoProgressRepository: VideoProgressRepository,
    videoProgressManager: VideoProgressManager,
    captioningRepository: CaptioningRepository,
    userConfigRepository: UserConfigRepository,
    authenticationManager: Authentication.Manager,
    authenticationWorkflow: AuthenticationWorkflow,
    authorizationWorkflow: AuthorizationWorkflow,
    connectionManager: ConnectionManager,
    navigator: Navigator,
    contentManager: Content.Manager,
    externalDisplayChecker: ExternalDisplayChecker,
    videoAnalyticsTracker: VideoAnalyticsTracker,
    private val heartbeatTracker: HeartbeatTracker,
    analyticsTracker: AnalyticsTracker,
    guardians: Guardians,
    playerCreationErrorHandler: PlayerCreationErrorHandler,
    adobeConcurrencyId: String,
    adobeConcurrencyApplicationPlatform: ApplicationPlatform,
    private val tvView: TvDisneyVodPlayer.View,
    profileManager: Profile.Manager,
    ayswManager: AYSWManager,
    messagesManager: DisneyMessages.Manager,
    private val isClientSideVodRequired: Boolean = guardians.getClientSideVodRequired()
) : DisneyVodPlayerPresenter(
    context,
    playerData,
    audioChangeDetector,
    videoProgressRepository,
    videoProgressManager,
    captioningRepository,
    userConfigRepository,
    authenticationManager,
    authenticationWorkflow,
    authorizationWorkflow,
    connectionManager,
    navigator,
    contentManager,
    externalDisplayChecker,
    videoAnalyticsTracker,
    analyticsTracker,
    heartbeatTracker,
    guardians,
    playerCreationErrorHandler,
    adobeConcurrencyId,
    adobeConcurrencyApplicationPlatform,
    ayswManager,
    messagesManager,
    tvView,
    profileManager
), TvDisneyVodPlayer.Presenter {

    // Only logs play and pause transitions from the media session; every other state, including a
    // null state, falls through the when with no effect.
    override var mediaControllerCallback: MediaControllerCompat.Callback = object : MediaControllerCompat.Callback() {
        override fun onPlaybackStateChanged(state: PlaybackStateCompat?) {
            super.onPlaybackStateChanged(state)
            when (state?.state) {
                PlaybackStateCompat.STATE_PLAYING -> Groot.debug("VodPlayerPresenter", "MediaSession: Play")
                PlaybackStateCompat.STATE_PAUSED -> Groot.debug("VodPlayerPresenter", "MediaSession: Paused")
            }
        }
    }

    override val playerData: PlayerData = playerData

    // Each call builds a fresh ExoPlayer-based instance, so the client-side path gets two
    // independent players, one for content and one for ads.
    private fun createPlayer(): Walkman = AdaptiveStreamingExoPlayer(
        context = context,
        id3FrameSource = UplynkId3FrameSource()
    )

    override fun createVodPlayerSingle(): Single<MediaPlayer> {
        Groot.debug(
            "VodPlayerPresenter",
            "Creating player for " +
                "video ${video.id} " +
                "authenticated ${authenticationManager.isAuthenticated}"
        )
        // Deferred so the authentication status and player construction are read at subscription
        // time, after any ensureInitialized step below has finished, not when this method is
        // called.
        val playerObservable = Single.defer<MediaPlayer> {
            // Only an Authenticated status yields an authentication object; otherwise the mvpd
            // token passed to the player creation is null.
            val authentication = when (val authStatus = authenticationManager.lastKnownAuthenticationStatus) {
                is Authenticated -> authStatus.authentication
                else -> null
            }
            val isGated = authenticationManager.isAuthenticated
            when {
                // The client-side path needs separate content and ads players plus the view's web
                // view for interactive ads. The brand is the first preauthorized resource, falling
                // back to the show's brand when that list is null or empty.
                isClientSideVodRequired -> VodPlayerCreation.clientSideVod(
                    context = context,
                    media = video.toMedia(),
                    contentPlayer = createPlayer(),
                    adsPlayer = createPlayer(),
                    geoWorkflow = NonLbsGeoWorkflow,
                    authenticationWorkflow = authenticationWorkflow,
                    authorizationWorkflow = authorizationWorkflow,
                    ads = AbcClientSideAds(),
                    forceAuth = isGated,
                    webView = vodPlayerView.interactiveAdsWebView,
                    token = authentication?.mvpd,
                    streamQuality = userConfigRepository.videoQualitySettings,
                    brand = authenticationManager.preauthorizedResources?.firstOrNull() ?: video.show.brand,
                    playlistId = playerData.playlistId
                )
                else -> VodPlayerCreation.serverSideVod(
                    context = context,
                    media = video.toMedia(),
                    player = createPlayer(),
                    geoWorkflow = NonLbsGeoWorkflow,
                    authenticationWorkflow = authenticationWorkflow,
                    authorizationWorkflow = authorizationWorkflow,
                    ads = AbcServerSideAds(),
                    forceAuth = isGated,
                    token = authentication?.mvpd,
                    streamQuality = userConfigRepository.videoQualitySettings,
                    brand = authenticationManager.preauthorizedResources?.firstOrNull() ?: video.show.brand,
                    playlistId = playerData.playlistId
                )
            }
        }
        // For gated videos, the deferred Single subscribes only after ensureInitialized completes,
        // so an initialisation error is emitted in place of a player; ungated videos skip that
        // wait.
        return when {
            video.isGated() -> authenticationManager.ensureInitialized().andThen(playerObservable)
            else -> playerObservable
        }
    }

    // Each read of this property returns a new lambda that delegates to the TV-specific
    // getTVAdsMarkers extension with the same arguments.
    override val calculateAdMarker: (adBreaks: List<AdBreak>, duration: Int, isLiveDVR: Boolean) -> List<Int>
        get() = { adBreaks: List<AdBreak>, duration: Int, isLiveDVR: Boolean ->
            adBreaks.getTVAdsMarkers(duration, isLiveDVR)
        }

    private val delimiter = "\n"
    // Joins the lines with newlines, skipping showType when it is null or empty, then styles the
    // span covering showTitle. Example: ("S1 E2", "SHOW", "Pilot") gives "S1 E2\nSHOW\nPilot",
    // indexOf returns 6, so characters 6 to 10 are styled.
    private fun formatVideoMetadata(showType: String?, showTitle: String, episodeTitle: String) {
        val displayString = if (showType.isNullOrEmpty())
            "${showTitle}$delimiter${episodeTitle}"
        else
            "${showType}$delimiter${showTitle}$delimiter${episodeTitle}"
        val startIndex = displayString.indexOf(showTitle)
        updateMetadata(displayString, startIndex, startIndex + showTitle.length)
    }

    // Applies a bold style span and a relative size span over [startIndex, endIndex) and pushes
    // the result to the TV view; if the font resource resolves to null, only the size span is
    // applied.
    private fun updateMetadata(displayString: String, startIndex: Int, endIndex: Int) {
        // The font file's typeface may report its weight (700) as its style; the span takes Typeface.BOLD.
        val bold = ResourcesCompat.getFont(context, R.font.avenir_nextroundedstd_bold)?.let { Typeface.create(it, Typeface.BOLD) }
        // Reading into a TypedValue with resolveRefs true lets the dimension resource hold a plain
        // float proportion, which RelativeSizeSpan uses as its multiplier.
        val outValue = TypedValue()
        context.resources.getValue(R.dimen.video_controls_show_name_proportion, outValue, true)
        val formattedDisplayString = SpannableString(displayString)
        // The span receives only the style int of the created typeface, so it bolds the current
        // text font rather than switching to the bundled font.
        bold?.let { formattedDisplayString.setSpan(StyleSpan(it.style), startIndex, endIndex, 0) }
        formattedDisplayString.setSpan(RelativeSizeSpan(outValue.float), startIndex, endIndex, 0)
        tvView.updateShowNameSpannable(formattedDisplayString)
    }

    // region VIDEO CONTROLS

    override fun formatClipName() {
        // Clips put the uppercased show title first, styled, with the clip title underneath.
        formatVideoMetadata(null, video.show.title.toUpperCase(), video.title)
    }

    override fun formatSpecialMovieName() {
        // Special movies swap the order: the uppercased movie title is the styled line and the
        // show title sits below it.
        formatVideoMetadata(null, video.title.toUpperCase(), video.show.title)
    }

    override fun formatTypicalShowName() {
        // Typical episodes add a season and episode line on top; if that text is null or empty,
        // the output falls back to the two-line layout.
        formatVideoMetadata(video.getFormattedSeasonEpisode(), video.show.title.toUpperCase(), video.title)
    }

    override fun handleVideoEnd() {

        // Marks the video as fully watched by saving its whole duration only when continuous
        // playback is off or there is no end card presenter; otherwise this method saves nothing.
        if (!Guardians.getContinuousPlaybackEnabled() || endCardPresenter == null) {
            videoProgressManager.saveVideoProgress(video.duration)
        }
    }

    // endregion VIDEO CONTROLS

    override fun initPlayerSubscribers(mediaPlayer: MediaPlayer) {
        super.initPlayerSubscribers(mediaPlayer)
    }

    override fun init() {
        // Authorization is requested before the superclass init runs.
        ensureAuthorized()
        super.init()
    }

    override fun onPause() {
        // While an ad plays, pausing discards all subscriptions, flags the presenter to restart,
        // and detaches and stops the player instead of only pausing it. Outside ads, only the
        // superclass pause runs.
        if (isInAd()) {
            disposables.dispose()
            shouldRestart = true
            mediaPlayer?.let {
                clearVideoPlayerDisposables()
                it.setDisplay(null)
                it.stop()
            }
        }
        super.onPause()
    }

    override fun pausePlayback(fromUser: Boolean, delegate: Boolean, durationEnd: Boolean) {
        // While the end card shows or an ad plays, fromUser is forced to true, whatever the caller
        // passed.
        if (endCardPresenter?.showingEndCard == true || isInAd()) {
            super.pausePlayback(true, delegate, durationEnd)
        } else {
            super.pausePlayback(fromUser, delegate, durationEnd)
        }
    }

    override fun seekTo(milliseconds: Int) {
        // The fade-out timer is cleared first and restarted only when the seek succeeds; on error
        // or with no player it stays cleared.
        clearControlsFadeOutTimer()
        mediaPlayer?.apply {
            // Disposing the earlier seek means only the most recent seek reports completion to the
            // view.
            seekToDisposable?.dispose()
            seekToDisposable = this.seekToSingle(milliseconds).subscribeOn(observeOn)
                .observeOn(observeOn)
                .subscribe({
                    Groot.debug("VodPlayerPresenter", "Finished seek to $milliseconds")
                    tvView.seekFinished()
                    restartControlsFadeOutTimer()
                }, { trackError(it) })
        }
    }

    /**
     * @param milliSeconds Used to seek to a new position on a video
     */
    override fun seekToAndResume(milliSeconds: Int) {
        // Playback resumes before the seek is issued, so the seek completion callback runs with
        // the player already playing.
        resumePlayback()
        seekTo(milliSeconds)
    }

    override fun togglePlayback(): Boolean {
        // The paused state is read before toggling, so a paused video that is about to play keeps
        // the screen on, and a playing video about to pause releases it.
        tvView.keepScreenOn(isVideoPaused())
        return super.togglePlayback()
    }
}
