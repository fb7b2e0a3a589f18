package com.evtetec.datg.android.starlord.common

import com.evtetec.datg.android.disney.ott.R
import com.evtetec.datg.android.starlord.common.ui.player.PlayerData
import com.evtetec.datg.nebula.pluto.model.HelpIssue
import com.evtetec.datg.nebula.pluto.model.Layout
import com.evtetec.datg.nebula.pluto.model.Link
import com.evtetec.datg.nebula.pluto.model.Theme
import com.evtetec.datg.nebula.pluto.model.module.TileGroup
import com.evtetec.datg.nebula.presentation.model.Distributor
import io.reactivex.Observable

/**
 *
 * This is a common implementation for the routing between the pages. This is to be used to cover
 * the code for commonly shared screens like WebView etc.
 */
interface Navigator {
    /**
     * Opens home as the target of a deep link; a non-null channelId names the channel to bring up,
     * and failedDeepLink defaults to false even on this deep-link path.
     */
    fun deepLinkToHome(channelId: String? = null, failedDeepLink: Boolean? = false): Observable<Any>

    /**
     * Deep-link counterpart of goToLiveSection.
     */
    fun deepLinkToLiveSection(): Observable<Any>

    /**
     * The presentation might need to go to home for a given task
     *
     */
    fun goToHome(
            channelId: String? = null,
            isDeepLink: Boolean = false,
            failedDeepLink: Boolean? = false,
            clearTask: Boolean = false
    ): Observable<Any>

    /**
     * The presentation might need to go to Live section for a given task
     *
     */
    fun goToLiveSection(isDeepLink: Boolean = false): Observable<Any>

    /**
     * The presentation might need to go to Live Player for a deep link given task
     *
     */
    fun deepLinkToLivePlayer(
            isDeeplink: Boolean = false,
            isAuthorized: Boolean = false
    ): Observable<Boolean>

    /**
     * The presentation might need to go to Live Player for a given task
     */
    fun goToLivePlayer(isDeepLink: Boolean = false): Observable<Boolean>

    /**
     * The presentation might need to start player for a given task
     *
     */
    fun goToPlayer(
            videoId: String,
            group: TileGroup? = null,
            collectionTitle: String? = null,
            isContinuous: Boolean = false,
            isEndCardClick: Boolean = false,
            position: Int = 1,
            currentPlayerData: PlayerData? = null,
            isAuthorized: Boolean = false,
            videoStartSource: String? = null
    ): Observable<Any>

    /**
     * Fire-and-forget overload for callers that already hold a built PlayerData; unlike the
     * id-based overload it returns no Observable to subscribe to.
     */
    fun goToPlayer(playerData: PlayerData)

    /**
     * The presentation might need to start player for a given collection id
     *
     */
    fun deepLinkToPlayerWithCollection(videoId: String, collectionId: String): Observable<Any>

    /**
     * The presentation might need to start player for a given show id
     *
     */
    fun deepLinkToPlayerWithShow(videoId: String, showId: String): Observable<Any>

    /**
     * The presentation might need to start player for a given channel
     *
     */
    fun deepLinkToPlayerWithChannel(videoId: String, channelId: String): Observable<Any>

    /**
     * The presentation might need to go to collection details for a given collection id
     *
     */
    fun deepLinkToCollectionDetails(collectionId: String): Observable<Any>

    /**
     * The presentation might need to go to collection details for a given collection id
     *
     */
    fun goToCollectionDetails(
            collectionId: String,
            isDeepLink: Boolean = false,
            collectionName: String? = null,
            videoStartSource: String? = null
    ): Observable<Any>

    /**
     * The presentation might need to go to show details for a given show id
     *
     */
    fun deepLinkToShowDetails(showId: String): Observable<Any>

    /**
     * The presentation might need to go to show details for a given show id
     *
     */
    fun goToShowDetails(showId: String, isDeepLink: Boolean = false, collectionName: String? = null, videoStartSource: String? = null): Observable<Any>

    /**
     * The presentation might need to go to more info / coontent screen for a given  id
     *
     */
    fun goToMoreInfo(url: String, playerData: PlayerData?, isLive: Boolean)

    /**
     * The presentation might need to go to more providers screen for a given layout
     *
     */
    fun goToMoreProviders(playerData: PlayerData?, isLive: Boolean, resource: String? = null, fromDeepLink: Boolean = false)

    /**
     * The presentation might need to go to the sign-in page of the chosen provider
     *
     */
    fun goToProviderLogin(
            url: String,
            provider: Distributor,
            playerData: PlayerData?,
            isLive: Boolean,
            resource: String? = null,
            fromDeepLink: Boolean = false
    )

    /**
     * The presentation might need to go to store screen
     *
     */
    fun goToStore()

    /**
     * The presentation might need to go to sign in screen
     *
     */
    fun goToSignIn()

    /**
     * The presentation might need to go to sign in screen following by live screen
     * after sign in succeed
     *
     */
    fun goToSignInForLive(resource: String? = null, promptForModalPerm: Boolean = false)

    /**
     * Routes to whatever the Link points at, passing videoStartSource on to the screen it opens.
     */
    fun goToLink(link: Link, videoStartSource: String? = null): Observable<Any>

    /**
     * The presentation might need to go to feedback screen
     *
     */
    fun goToFeedback()

    /**
     * The presentation might need to go to location settings screen
     *
     */
    fun goToLocationSettings()

    /**
     * The presentation might need to go to permission settings screen
     *
     */
    fun goToPermissionSettings()

    /**
     * The presentation might need to go to QA screen
     *
     */
    fun goToQuestionAnswer(
            issue: HelpIssue,
            qaLayout: Int = R.layout.activity_qa,
            itemLayout: Int = R.layout.item_qa,
            layout: Layout? = null
    )

    /**
     * The presentation might need to go to Webview screen
     *
     */
    fun goToWebView(url: String, title: String = "")

    /**
     * Intent to open the system (that is to say, non-embedded) browser
     */
    fun goToSystemBrowser(url: String)

    /**
     * The presentation might need to go to Nielsen webview for differnet screen context
     *
     */
    fun goToNielsenWebView(url: String, title: String = "")

    /**
     * The presentation might need to go to Search native screen for differnet screen context
     *
     */
    fun goToSearchNative(query: String)

    /**
     * The presentation might need to go to Search screen for differnet screen context
     *
     */
    fun goToSearch()

    /**
     * The presentation might need to go to birthdate surprise screen for differnet screen context
     *
     */
    fun goToBirthdateSurprise(theme: Theme? = null)

    /**
     * For Google Cast. Handles the given player data when casting applies.
     */
    fun handleChromeCast(playerData: PlayerData): Boolean

    /**
     * Requesting the App to configure and start a Live Channel Playlist for a given channel
     */
    fun configureAndGoToLivePlayer(resource: String, onCompleted: () -> Unit = {})

    /**
     * Cancels pending navigation operations.
     *
     */
    fun cancelPendingOperations()

}
