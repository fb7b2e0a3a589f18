/*
 * Plays a video-on-demand title by handing every collaborator to VodPlayerPresenter and adding
 * behavior for its own player view. Only the view and the profile manager are kept as properties;
 * everything else goes to the base constructor alone. Once the base presenter is built, the init
 * block themes the view from the current profile group. Later calls fill in the rating and a
 * show-name label chosen by the video's category. They also switch the container background when
 * the surface changes and turn on concurrency monitoring only for authenticated-access videos. A
 * protected check shows a no-access error for gated videos whose brand is missing from the
 * preauthorized resources.
 */
package com.evtetec.datg.android.disney.player

import android.content.Context
import android.view.SurfaceHolder

import androidx.core.content.ContextCompat

import com.evtetec.datg.android.disney.messages.DisneyMessages
import com.evtetec.datg.android.disney.ott.R
import com.evtetec.datg.android.starlord.analytics.AnalyticsTracker
import com.evtetec.datg.android.starlord.analytics.heartbeat.HeartbeatTracker
import com.evtetec.datg.android.starlord.common.Navigator
import com.evtetec.datg.android.starlord.common.content.Content
import com.evtetec.datg.android.starlord.common.extensions.VideoCategory
import com.evtetec.datg.android.starlord.common.extensions.getCategory
import com.evtetec.datg.android.disney.extensions.formattedSeasonEpisode
import com.evtetec.datg.android.starlord.common.extensions.isGated
import com.evtetec.datg.android.starlord.common.manager.ConnectionManager
import com.evtetec.datg.android.starlord.common.repository.UserConfigRepository
import com.evtetec.datg.android.starlord.common.ui.player.PlayerData
import com.evtetec.datg.android.starlord.player.CaptioningRepository
import com.evtetec.datg.android.starlord.player.ExternalDisplayChecker
import com.evtetec.datg.android.starlord.player.PlayerCreationErrorHandler
import com.evtetec.datg.android.starlord.player.VideoAnalyticsTracker
import com.evtetec.datg.android.starlord.player.VodPlayerPresenter
import com.evtetec.datg.android.starlord.player.videoprogress.manager.VideoProgressManager
import com.evtetec.datg.android.starlord.player.videoprogress.repository.VideoProgressRepository
import com.evtetec.datg.android.starlord.profile.Profile
import com.evtetec.datg.milano.auth.Authentication
import com.evtetec.datg.nebula.config.Guardians
import com.evtetec.datg.nebula.config.model.AccessLevel
import com.evtetec.datg.nebula.profile.model.User
import com.evtetec.datg.novacorps.auth.AuthenticationWorkflow
import com.evtetec.datg.novacorps.auth.AuthorizationWorkflow
import com.evtetec.datg.novacorps.player.AYSWManager
import com.evtetec.datg.novacorps.player.AudioChangeDetector
import com.evtetec.datg.novacorps.player.ext.concurrencymonitoring.models.ApplicationPlatform

/**
 * The view is passed to the base presenter and also kept here with its narrower
 * DisneyVodPlayer.View type, so this class can call updateRating, updateShowName, setTheme and
 * setContainerBackgroundColor on it.
 */
open class DisneyVodPlayerPresenter(context: Context,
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
                               analyticsTracker: AnalyticsTracker,
                               heartbeatTracker: HeartbeatTracker,
                               guardians: Guardians,
                               playerCreationErrorHandler: PlayerCreationErrorHandler,
                               adobeConcurrencyId: String,
                               adobeConcurrencyApplicationPlatform: ApplicationPlatform,
                               ayswManager: AYSWManager,
                               messagesManager: DisneyMessages.Manager,
                               private val view: DisneyVodPlayer.View,
                               private val profileManager: Profile.Manager) :
        VodPlayerPresenter(context,
                view,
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
                messagesManager), DisneyVodPlayer.Presenter {

    override fun setMetadata() {
        // Copying to a local lets the null check smart-cast; with a null rating the view is not
        // told anything and keeps whatever rating it already shows.
        val rating = video.rating
        if (rating != null) {
            view.updateRating(rating)
        }
        // Daily shows and typical shows share the season-episode label, clips show the show title
        // and special movies the video title; any other category leaves the show name untouched.
        when (video.getCategory()) {
            VideoCategory.CLIP -> formatClipName()
            VideoCategory.DAILY_SHOW -> formatTypicalShowName()
            VideoCategory.SPECIAL_MOVIE -> formatSpecialMovieName()
            VideoCategory.TYPICAL_SHOW -> formatTypicalShowName()
            else -> {}
        }
    }

    override fun enableConcurrencyMonitoring(): Boolean {
        // Returns true only for AccessLevel.AUTHENTICATED; every other access level turns
        // monitoring off.
        return video.accessLevel == AccessLevel.AUTHENTICATED
    }

    // Read from the profile manager on each call, so a profile change is picked up without
    // rebuilding the presenter.
    override fun getProfileType(): User.Group = profileManager.currentGroup

    override fun formatClipName() {
        view.updateShowName(video.show.title)
    }

    override fun formatSpecialMovieName() {
        view.updateShowName(video.title)
    }

    override fun formatTypicalShowName() {
        // If formattedSeasonEpisode yields X and the show title is Y, the label reads "X - Y".
        view.updateShowName("${video.formattedSeasonEpisode} - ${video.show.title}")
    }

    override fun updateSurface(newSurfaceHolder: SurfaceHolder) {

        // The base surface handling runs first, and only then is the container background set, so
        // the color below is the last one applied.
        super.updateSurface(newSurfaceHolder)

        // Transparent while end cards are showing; otherwise the player background color resource
        // is used.
        if (showingEndCards) {
            view.setContainerBackgroundColor(ContextCompat.getColor(context, android.R.color.transparent))
        } else {
            view.setContainerBackgroundColor(ContextCompat.getColor(context,
                    R.color.playerBackgroundColor))
        }
    }

    // Kotlin runs this init block after the superclass constructor, so the base presenter already
    // holds the view before the theme is applied.
    init {
        view.setTheme(profileManager.currentGroup)
    }

    protected fun ensureAuthorized() {
        // When there are no preauthorized resources, the let block is skipped and no error is
        // shown. The method only reports through the error handler and returns Unit, so callers
        // cannot branch on the result.
        authenticationManager.preauthorizedResources?.let {
            // Gated content whose brand is not preauthorized cannot be played
            if (!it.contains(video.show.brand)
                    && video.isGated()) {
                // Both the message and the header come from the live no-access string resources,
                // even though this is on-demand playback.
                errorHandler.showError(context.getString(R.string.live_no_access_error_message),
                        header = context.getString(R.string.live_no_access_error_header))
            }
        }
    }
}
