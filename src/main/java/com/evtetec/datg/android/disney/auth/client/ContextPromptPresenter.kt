/*
 * Drives the authentication context prompt. On construction it runs the inherited sign-in flow
 * init, themes the view for the current profile group, fills in the messaging and reports a page
 * view. The copy comes from the messages manager and depends on whether the prompt is for live
 * content or, for on-demand content, on the category of the video in the player data. Next reports
 * a click and a page exit, then passes the player data, live flag, resource and deeplink flag to
 * the navigator's provider selector.
 */
package com.evtetec.datg.android.disney.auth.client

import com.evtetec.datg.android.disney.common.Disney
import com.evtetec.datg.android.disney.messages.DisneyMessages
import com.evtetec.datg.android.starlord.analytics.AnalyticsLayoutData
import com.evtetec.datg.android.starlord.analytics.AnalyticsTracker
import com.evtetec.datg.android.starlord.common.extensions.getCategory
import com.evtetec.datg.android.starlord.common.extensions.VideoCategory
import com.evtetec.datg.android.starlord.common.ui.player.PlayerData
import com.evtetec.datg.android.starlord.profile.Profile
import com.evtetec.datg.android.starlord.signin.SignInFlowManager
import com.evtetec.datg.android.starlord.signin.SignInFlowPresenter
import com.evtetec.datg.milano.auth.Authentication

class ContextPromptPresenter(override val view: ContextPrompt.View,
                             profileManager: Profile.Manager,
                             private val navigator: Disney.Navigator,
                             private val playerData: PlayerData?,
                             private val isLive: Boolean = false,
                             private val resource: String? = null,
                             private val fromDeeplink: Boolean = false,
                             signInFlowManager: SignInFlowManager,
                             authenticationManager: Authentication.Manager,
                             private val analyticsTracker: AnalyticsTracker,
                             private val messagesManager: DisneyMessages.Manager) :
    SignInFlowPresenter(view, playerData, isLive, signInFlowManager, authenticationManager, analyticsTracker),
    ContextPrompt.Presenter {

    companion object {
        private const val NEXT_CLICK = "next"
        private const val PAGE_TITLE = "authenticate instructions"
    }

    init {
        init()
        view.changeTheme(profileManager.currentGroup)
        setupMessaging()
        trackPageView()
    }

    private fun setupMessaging() {
        // The generic layout is applied first as a baseline. On-demand prompts with no player
        // data, no video or an unlisted category therefore keep the generic look and get only the
        // on-demand button text.
        view.setupForGeneric()
        if (isLive) {
            view.setupButtonText(messagesManager.authInitialStepLiveButton)
            view.setupForLive(messagesManager.authInitialStepLiveMessage,
                messagesManager.authInitialStepLiveUrl,
                messagesManager.authInitialStepLiveFooter)
        } else {
            view.setupButtonText(messagesManager.authInitialStepButton)
            playerData?.video?.let { video ->
                when (video.getCategory()) {
                    VideoCategory.SPECIAL_MOVIE -> view.setupForMovie(
                        video,
                        messagesManager.authInitialStepMovieMessage,
                        messagesManager.authInitialStepMovieUrl,
                        messagesManager.authInitialStepMovieFooter)
                    // Clips use the same show copy as typical shows.
                    VideoCategory.CLIP,
                    VideoCategory.TYPICAL_SHOW -> view.setupForShow(
                        messagesManager.authInitialStepVideoMessage,
                        messagesManager.authInitialStepVideoUrl,
                        messagesManager.authInitialStepVideoFooter)
                    else -> view.setupForGeneric()
                }
            }
        }
    }

    /**
     * Live prompts report a plain page view. On-demand prompts report a show page view, with the
     * view's layout and the playlist title, only when the player data, its video and the video's
     * show are all present; otherwise nothing is reported.
     */
    private fun trackPageView() {
        if (isLive) {
            analyticsTracker.trackSimplePageView(PAGE_TITLE)
        } else {
            val trackingData = playerData ?: return
            val video = trackingData.video ?: return
            video.show?.let {
                analyticsTracker.trackShowPageView(it,
                    AnalyticsLayoutData(view.layout),
                    trackingData.playlistTitle)
            }
        }
    }

    override fun onNextClicked() {
        analyticsTracker.trackSimpleScreenClick(PAGE_TITLE, NEXT_CLICK)
        analyticsTracker.trackSimplePageExit(PAGE_TITLE)
        navigator.goToProviderSelector(playerData, isLive, resource, fromDeeplink)
    }

    /**
     * Passes straight to the navigator without reporting any analytics.
     */
    override fun goToWebView(url: String, title: String) {
        navigator.goToWebView(url, title)
    }
}
