/*
 * Presents the sign-in prompt by extending the shared sign-in flow presenter with prompt-specific
 * text and a Next action. On construction it runs the parent's init, themes the view for the
 * current profile group, and fills the view's text from messages. Live playback selects the live
 * messages; otherwise the video's category chooses them. Next tracks a click and a page exit, then
 * opens the provider selector with the same player data and live flag.
 */
package com.evtetec.datg.android.disneynow.signin

import com.evtetec.datg.android.disneynow.common.DisneyNavigator
import com.evtetec.datg.android.disneynow.common.messages.DisneyMessages
import com.evtetec.datg.milano.auth.client.core.ClientAuthentication
import com.evtetec.datg.android.starlord.analytics.AnalyticsTracker
import com.evtetec.datg.android.starlord.common.Navigator
import com.evtetec.datg.android.starlord.common.extensions.VideoCategory
import com.evtetec.datg.android.starlord.common.extensions.getCategory
import com.evtetec.datg.android.starlord.common.ui.player.PlayerData
import com.evtetec.datg.android.starlord.profile.Profile
import com.evtetec.datg.android.starlord.signin.SignInFlowManager
import com.evtetec.datg.android.starlord.signin.SignInFlowPresenter
import com.evtetec.datg.nebula.pluto.model.Video

class ContextPromptPresenter(
                override val view: ContextPrompt.View,
                profileManager: Profile.Manager,
                private val navigator: Navigator,
                private val playerData: PlayerData?,
                private val isLive: Boolean = false,
                signInFlowManager: SignInFlowManager,
                authenticationManager: ClientAuthentication.Manager,
                private val analyticsTracker: AnalyticsTracker,
                private val messagesManager: DisneyMessages.Manager)
    : SignInFlowPresenter(view, playerData, isLive, signInFlowManager, authenticationManager, analyticsTracker), ContextPrompt.Presenter {

    companion object {

        private const val PAGE_TITLE = "authenticate instructions"
        private const val NEXT_CLICK = "next"
    }

    /**
     * The parent's init runs first, then the theme, then the messaging, so the view is themed
     * before its text is set.
     */
    init {
        super.init()

        view.changeTheme(profileManager.currentGroup)

        setupMessaging()
    }

    /* This is responsible for user tapping 'Next' in the ContextPrompt flow.
     */
    override fun onNextClicked() {
        // Only a DisneyNavigator offers goToProviderSelector; with any other navigator a tap does
        // nothing, including no tracking.
        if(navigator is DisneyNavigator) {
            analyticsTracker.trackSimpleScreenClick(NEXT_CLICK, PAGE_TITLE)
            analyticsTracker.trackSimplePageExit(PAGE_TITLE)
            navigator.goToProviderSelector(playerData, isLive)
        }
    }

    override fun goToWebView(url: String, title: String) {
        navigator.goToWebView(url, title)
    }

    private fun setupMessaging() {
        // Generic setup runs first, so the view already has content when no branch below applies,
        // such as non-live playback with no video; the branches below then set more specific text.
        view.setupForGeneric()

        // Live playback takes the live messages whatever the player data holds.
        if (isLive) {
            view.setupForLive(messagesManager.authInitialStepLiveMessage,
                    messagesManager.authInitialStepLiveUrl,
                    messagesManager.authInitialStepLiveFooter)

        } else {
            val video: Video? = playerData?.video

            video?.let {
                // Example: a CLIP video gets the show message, URL and footer; a SPECIAL_MOVIE
                // also passes the video itself to the view; any other category gets the generic
                // setup a second time.
                when (it.getCategory()) {
                    VideoCategory.TYPICAL_SHOW, VideoCategory.CLIP -> view.setupForShow(
                            messagesManager.authInitialStepVideoMessage,
                            messagesManager.authInitialStepVideoUrl,
                            messagesManager.authInitialStepVideoFooter)

                    VideoCategory.SPECIAL_MOVIE -> view.setupForMovie(
                            video,
                            messagesManager.authInitialStepMovieMessage,
                            messagesManager.authInitialStepMovieUrl,
                            messagesManager.authInitialStepMovieFooter)

                    else -> view.setupForGeneric()
                }
            }
        }
    }
}
