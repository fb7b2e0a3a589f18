/*
 * Drives the authentication prompt on top of the shared sign-in flow presenter. At construction it
 * themes the view for the current profile group, fills in message text for the content being
 * unlocked, and records a page view. The content kind decides the messaging: the live flag is
 * checked first, then the game tile and the video category. onNextClicked records the click and
 * the exit, then forwards the same playback arguments to the provider selector.
 */
package com.evtetec.datg.android.disney.client

import com.evtetec.datg.android.disney.common.Disney
import com.evtetec.datg.android.disney.extensions.VideoCategory
import com.evtetec.datg.android.disney.extensions.category
import com.evtetec.datg.android.disney.messages.DisneyMessages
import com.evtetec.datg.android.starlord.analytics.AnalyticsLayoutData
import com.evtetec.datg.android.starlord.analytics.AnalyticsTracker
import com.evtetec.datg.android.starlord.common.ui.game.GameData
import com.evtetec.datg.android.starlord.common.ui.player.PlayerData
import com.evtetec.datg.android.starlord.profile.Profile
import com.evtetec.datg.android.starlord.signin.SignInFlowManager
import com.evtetec.datg.android.starlord.signin.SignInFlowPresenter
import com.evtetec.datg.milano.auth.Authentication

class ContextPromptPresenter(
        override val view: ContextPrompt.View,
        profileManager: Profile.Manager,
        private val navigator: Disney.Navigator,
        private val playerData: PlayerData?,
        private val isLive: Boolean = false,
        private val resource: String? = null,
        private val fromDeeplink: Boolean = false,
        signInFlowManager: SignInFlowManager,
        authenticationManager: Authentication.Manager,
        private val analyticsTracker: AnalyticsTracker,
        private val messagesManager: DisneyMessages.Manager,
        private val gameData: GameData? = null
) : SignInFlowPresenter(
    view,
    playerData,
    isLive,
    signInFlowManager,
    authenticationManager,
    analyticsTracker
), ContextPrompt.Presenter {

    /**
     * Runs once at construction, so the view must already accept calls when the presenter is
     * built. The base init() comes before any view setup.
     */
    init {
        init()
        view.changeTheme(profileManager.currentGroup)
        setupMessaging()
        trackPageView()
    }

    private fun setupMessaging() {
        // Generic setup and the button label are applied first, so any branch below only overrides
        // them, and content with no match stays generic.
        view.setupForGeneric()
        view.setupButtonText(messagesManager.authInitialStepButton)

        if (isLive) {
            view.setupForLive(
                messagesManager.authInitialStepLiveMessage,
                messagesManager.authInitialStepLiveUrl,
                messagesManager.authInitialStepLiveFooter
            )
        } else {
            // A game tile and a video can both apply. With both present, setupForGame runs first
            // and then the video branch, so a SPECIAL_MOVIE ends on setupForMovie.
            gameData?.tile?.let { view.setupForGame(it) }
            playerData?.video?.let {
                when (it.category) {
                    VideoCategory.TYPICAL_SHOW, VideoCategory.CLIP -> {
                        view.setupForShow(
                            messagesManager.authInitialStepVideoMessage,
                            messagesManager.authInitialStepVideoUrl,
                            messagesManager.authInitialStepVideoFooter
                        )
                    }
                    VideoCategory.SPECIAL_MOVIE -> {
                        view.setupForMovie(
                            it,
                            messagesManager.authInitialStepMovieMessage,
                            messagesManager.authInitialStepMovieUrl,
                            messagesManager.authInitialStepMovieFooter
                        )
                    }
                    else -> {
                        view.setupForGeneric()
                    }
                }
            }
        }
    }

    private fun trackPageView() {
        if (isLive) {
            analyticsTracker.trackSimplePageView(PAGE_TITLE)
        } else {
            // When not live, a page view is recorded only if the video has a show; otherwise
            // nothing is tracked. playerData is a val, so it is known to be non-null inside this
            // let.
            playerData?.video?.show?.let { show ->
                analyticsTracker.trackShowPageView(show, AnalyticsLayoutData(view.getLayout()), playerData.playlistTitle)
            }
        }
    }

    override fun onNextClicked() {
        analyticsTracker.trackSimpleScreenClick(PAGE_TITLE, NEXT_CLICK)
        analyticsTracker.trackSimplePageExit(PAGE_TITLE)

        // gameData is not forwarded; only the player data, live flag, resource and deeplink flag
        // reach the provider selector.
        navigator.goToProviderSelector(playerData, isLive, resource, fromDeeplink)
    }

    override fun goToWebView(url: String, title: String) {
        navigator.goToWebView(url, title)
    }

    companion object {

        private const val PAGE_TITLE = "authenticate instructions"

        private const val NEXT_CLICK = "next"
    }
}
