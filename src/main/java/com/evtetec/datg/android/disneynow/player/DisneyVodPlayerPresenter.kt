/*
 * Presents video-on-demand playback for the current profile by extending the shared VOD presenter
 * and adding a profile-themed view and show metadata. All playback collaborators go to the
 * superclass unchanged. Only the view and the profile manager stay in this class. When the
 * presenter is built, the view is themed from the profile group. setMetadata later pushes the
 * rating and a show-name line, chosen by the video's category, to the same view.
 */
package com.evtetec.datg.android.disneynow.player

import android.content.Context

import com.evtetec.datg.android.starlord.AuthenticationManager
import com.evtetec.datg.android.starlord.analytics.AnalyticsTracker
import com.evtetec.datg.android.starlord.common.Navigator
import com.evtetec.datg.android.starlord.common.content.Content
import com.evtetec.datg.android.starlord.common.extensions.VideoCategory
import com.evtetec.datg.android.starlord.common.extensions.category
import com.evtetec.datg.android.starlord.common.extensions.formattedSeasonEpisode
import com.evtetec.datg.android.starlord.common.manager.ConnectionManager
import com.evtetec.datg.android.starlord.common.receiver.AudioChangeDetector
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
import com.evtetec.datg.nebula.config.ConfigurationManager
import com.evtetec.datg.nebula.profile.model.User
import com.evtetec.datg.novacorps.adobepass.AuthenticationWorkflow
import com.evtetec.datg.novacorps.adobepass.AuthorizationWorkflow

/**
 * VOD presenter that also implements DisneyVodPlayer.Presenter. The view is passed to the
 * superclass and also kept here, so both talk to the same view instance.
 */
class DisneyVodPlayerPresenter(
        context: Context,
        playerData: PlayerData,
        audioChangeDetector: AudioChangeDetector,
        videoProgressRepository: VideoProgressRepository,
        videoProgressManager: VideoProgressManager,
        captioningRepository: CaptioningRepository,
        userConfigRepository: UserConfigRepository,
        authenticationManager: AuthenticationManager,
        authenticationWorkflow: AuthenticationWorkflow,
        authorizationWorkflow: AuthorizationWorkflow,
        connectionManager: ConnectionManager,
        navigator: Navigator,
        contentManager: Content.Manager,
        externalDisplayChecker: ExternalDisplayChecker,
        videoAnalyticsTracker: VideoAnalyticsTracker,
        analyticsTracker: AnalyticsTracker,
        configurationManager: ConfigurationManager,
        playerCreationErrorHandler: PlayerCreationErrorHandler,
        private val view: DisneyVodPlayer.View,
        private val profileManager: Profile.Manager
) : VodPlayerPresenter(
        context,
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
        configurationManager,
        playerCreationErrorHandler
), DisneyVodPlayer.Presenter {

    // Reads the group live from the profile manager on every call, so it follows any profile
    // change made after construction.
    override fun getProfileType(): User.Group {
        return profileManager.currentGroup
    }

    // Kotlin runs this only after the superclass constructor has returned, so the superclass's
    // setup happens before the view is themed. Both constructor properties are already assigned at
    // this point.
    init {
        view.setTheme(profileManager.currentGroup)
    }

    // Builds the metadata from the video returned by the superclass. Call it only once that video
    // is available.
    override fun setMetadata() {
        val video = getVideo()
        // A null rating is skipped, so the view keeps whatever rating it showed before.
        video.rating?.let { view.updateRating(it) }
        // For the four categories listed, only a typical show adds season and episode. A typical
        // show gets "<formattedSeasonEpisode> - <show title>". A special movie uses its own title.
        // Daily shows and clips use just the show title. The when is a statement, so a category
        // not listed leaves the show name unchanged.
        when (video.category) {
            VideoCategory.DAILY_SHOW -> view.updateShowName(video.show.title)
            VideoCategory.TYPICAL_SHOW -> view.updateShowName("${video.formattedSeasonEpisode} - ${video.show.title}")
            VideoCategory.SPECIAL_MOVIE -> view.updateShowName(video.title)
            VideoCategory.CLIP -> view.updateShowName(video.show.title)
        }
    }

}
