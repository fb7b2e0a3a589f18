/*
 * Turns user actions such as menu taps, tile taps and profile steps into navigator calls, loading
 * a layout from the content manager first when the destination needs one. Most profile methods
 * forward straight to the navigator. Menu items go through goToLayout, which loads the item's
 * layout and then runs either a success or a fallback navigation. navigateToLink picks a
 * destination by tile type and link type, and sends live content to onNowPressed. onNowPressed
 * checks authentication, loads the live layout, stores its menu module and opens the live player.
 * Subscriptions are kept in the disposables collection, and progress is shown only when the
 * current view is a ProgressView.
 */
package com.evtetec.datg.android.disney.common.presenters

import android.content.Context
import com.evtetec.datg.android.disney.common.BannerAdWithData
import com.evtetec.datg.android.disney.common.Disney
import com.evtetec.datg.android.disney.live.LiveChannelManager
import com.evtetec.datg.android.disney.live.LiveIntentData
import com.evtetec.datg.android.disney.live.LivePlayerState
import com.evtetec.datg.android.disney.profile.ProfileFlowType
import com.evtetec.datg.android.starlord.analytics.AnalyticsLayoutData
import com.evtetec.datg.android.starlord.analytics.AnalyticsTracker
import com.evtetec.datg.android.starlord.common.content.Content
import com.evtetec.datg.android.starlord.common.content.NotConnectedToInternetException
import com.evtetec.datg.android.starlord.common.extensions.getAuthImage
import com.evtetec.datg.android.starlord.common.extensions.getBackgroundTheme
import com.evtetec.datg.android.starlord.common.extensions.getMenuModule
import com.evtetec.datg.android.starlord.common.publish.Publish
import com.evtetec.datg.android.starlord.common.ui.ProgressView
import com.evtetec.datg.android.starlord.common.ui.player.PlayerData
import com.evtetec.datg.groot.Groot
import com.evtetec.datg.milano.auth.Authentication
import com.evtetec.datg.nebula.pluto.model.CollectionTile
import com.evtetec.datg.nebula.pluto.model.GameTile
import com.evtetec.datg.nebula.pluto.model.Layout
import com.evtetec.datg.nebula.pluto.model.Link
import com.evtetec.datg.nebula.pluto.model.LinkTile
import com.evtetec.datg.nebula.pluto.model.LiveTile
import com.evtetec.datg.nebula.pluto.model.MenuItem
import com.evtetec.datg.nebula.pluto.model.ShowTile
import com.evtetec.datg.nebula.pluto.model.Theme
import com.evtetec.datg.nebula.pluto.model.Tile
import com.evtetec.datg.nebula.pluto.model.VideoTile
import com.evtetec.datg.nebula.pluto.model.module.TileGroup
import com.evtetec.datg.nebula.pluto.model.module.UserProfile
import io.reactivex.Observable
import io.reactivex.Scheduler
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.SingleSubject
import org.json.JSONObject

/**
 * authenticationManager and liveChannelManager may be null; with no authentication manager,
 * onNowPressed always goes to sign-in for live and onTVProviderPressed does nothing, and with no
 * live channel manager the live menu is simply not stored.
 */
@Suppress("LargeClass")
abstract class LinkingPresenter(
    override val context: Context,
    protected val navigator: Disney.Navigator,
    protected val contentManager: Content.Manager,
    override val analyticsTracker: AnalyticsTracker,
    publishManager: Publish.Manager,
    val parentLayoutTitle: String? = null,
    private val authenticationManager: Authentication.Manager? = null,
    protected val liveChannelManager: LiveChannelManager? = null,
    subscribeOn: Scheduler = Schedulers.io(),
    observeOn: Scheduler = AndroidSchedulers.mainThread()
) : BaseTilePresenter(publishManager, subscribeOn = subscribeOn, observeOn = observeOn), Linking.Presenter {

    override var lastItemSelectedPosition: Int? = null
    override var shouldTrackPageView: Boolean = true

    private val notDisneyNavigatorError: Observable<Any>
            = Observable.error(Throwable("Not a DisneyNavigator. Cannot Navigate to Page."))

    /**
     * Returned by navigateToLink when a game id or live resource is missing, so the subscriber
     * receives onError instead of a navigation.
     */
    private val nullValueNavigatorError: Observable<Any>
            = Observable.error(Throwable("Received null value. Cannot navigate to page."))

    companion object {
        // Tag for the Groot error logs written when a layout fails to load.
        private const val TAG = "LinkingPresenter"
    }

    // --------------------------------------------------------------------------------------------
    // presenter functions
    // --------------------------------------------------------------------------------------------

    override fun goToCreateProfile(): Observable<Any> =
        navigator.goToAvatarPickerOnboarding(UserProfile(JSONObject()), ProfileFlowType.CREATE)

    /**
     * The no-argument form passes false, so the task is not cleared.
     */
    fun goToHome(): Observable<Any> = goToHome(false)

    /**
     * isRoot is passed through as clearTask.
     */
    override fun goToHome(isRoot: Boolean): Observable<Any> = navigator.goToHome(clearTask = isRoot)

    override fun goToAvatarPicker(userProfile: UserProfile, profileFlowType: ProfileFlowType): Observable<Any> =
        navigator.goToAvatarPicker(userProfile, profileFlowType)

    override fun goToAvatarPickerOnbarding(userProfile: UserProfile, profileFlowType: ProfileFlowType): Observable<Any> =
        navigator.goToAvatarPickerOnboarding(userProfile, profileFlowType)

    override fun goToFavoritePicker(userProfile: UserProfile, profileFlowType: ProfileFlowType) =
        navigator.goToFavoritePicker(userProfile, profileFlowType)

    override fun goToGroupPicker(userProfile: UserProfile, profileFlowType: ProfileFlowType) =
        navigator.goToGroupPicker(userProfile, profileFlowType)

    /**
     * Calls the provider selector with every argument null or false, while onTVProviderPressed
     * calls it with no arguments.
     */
    override fun goToMvpdSelector() {
        navigator.goToProviderSelector(null, false, null)
    }

    override fun goToMyRewards(userProfile: UserProfile): Observable<Any> = navigator.goToMyRewards(userProfile)

    /**
     * The Nielsen page is opened with its loaded layout, or without one if loading fails, and no
     * progress indicator is shown.
     */
    override fun goToNielsenInformation(menuItem: MenuItem) {
        goToLayout(
            menuItem,
            { navigator.goToNielsenInformation(it) },
            { navigator.goToNielsenInformation() },
            false
        )
    }

    override fun goToProfileBirthdate(userProfile: UserProfile, profileFlowType: ProfileFlowType, theme: Theme?) =
        navigator.goToProfileBirthdate(userProfile, profileFlowType, theme)

    override fun goToProfileBirthdateSuccess(userProfile: UserProfile, profileFlowType: ProfileFlowType, theme: Theme?) =
        navigator.goToProfileBirthdateSuccess(userProfile, profileFlowType, theme)

    override fun goToProfileCreationFinish(userProfile: UserProfile, theme: Theme?) =
        navigator.goToProfileCreationFinish(userProfile, theme)

    override fun goToProfileEdit(): Observable<Any> =
        navigator.goToProfileEdit()

    override fun goToProfilePicker(): Observable<Any> = navigator.goToProfilePicker()

    override fun goToProfileUsername(userProfile: UserProfile, profileFlowType: ProfileFlowType, theme: Theme?) =
        navigator.goToProfileUsername(userProfile, profileFlowType, theme)

    override fun goToSignIn() {
        navigator.goToSignIn()
    }

    /**
     * With no banner data the click is tracked as a simple screen click, otherwise against the
     * current layout with the banner's ad marker; a null screenName becomes an empty string for
     * both tracking and navigation.
     */
    override fun goToWebView(url: String, screenName: String?, data: BannerAdWithData?) {
        if (data == null) {
            analyticsTracker.trackSimpleScreenClick(screenName ?: "", url)
        } else {
            analyticsTracker.trackClick(url, AnalyticsLayoutData(layout, data.adMarker))
        }
        navigator.goToWebView(url, screenName ?: "")
    }

    override fun navigateToLink(
        gameId: String?,
        link: Link,
        tile: Tile,
        group: TileGroup?,
        pageName: String?,
        integer: Int?
    ): Observable<Any> {
        // indexOfFirst gives -1 when the tile is not in the group, and the value is 0 only when
        // group or its tiles are null; for group tiles [a, b, c], tapping b gives 1. Only the
        // VideoTile branch uses this index.
        val tileIndex = group?.tiles?.indexOfFirst { groupTile -> groupTile.id == tile.id } ?: 0
        return when (tile) {
            is GameTile -> {
                // A game needs gameId; when it is null the null-value error is returned. Missing
                // prompts become an empty list, and the theme comes from the current layout's
                // background.
                gameId?.let {
                    navigator.goToGames(
                        gameId,
                        link,
                        tile.prompts ?: emptyList(),
                        layout?.getBackgroundTheme()
                    )
                } ?: nullValueNavigatorError
            }

            is ShowTile -> {
                // A null pageName is passed as an empty video start source here and in the other
                // branches that use orEmpty.
                navigator.goToShowDetails(link.value, videoStartSource = pageName.orEmpty())
            }

            is CollectionTile -> {
                navigator.goToCollectionDetails(link.value, videoStartSource = pageName.orEmpty())
            }

            is VideoTile -> {
                tile.run {
                    // Module title and type come from the first module of the current layout,
                    // whichever module holds the tile. A null integer becomes module position 0,
                    // and videoStartSource keeps pageName as it is, which may be null.
                    val playerData = PlayerData(
                        video = video,
                        playlistId = group?.playlistId,
                        authImage = images?.getAuthImage(),
                        modulePosition = integer ?: 0,
                        layoutTitle = layout?.title,
                        layoutType = layout?.type,
                        moduleTitle = layout?.modules?.firstOrNull()?.title,
                        moduleType = layout?.modules?.firstOrNull()?.type?.type,
                        videoStartSource = pageName,
                        indexPosition = tileIndex
                    )
                    navigator.goToPlayer(
                        videoId = video.id,
                        group = group,
                        currentPlayerData = playerData,
                        videoStartSource = pageName.orEmpty()
                    )
                }
            }
            is LinkTile -> {
                // "watch_live" uses the live flow with the tile's resource, and a null resource
                // gives the null-value error; "url" opens a web view; any other type uses the
                // generic link navigation.
                if (tile.link.type == "watch_live") {
                    tile.resource?.let {
                        onNowPressed(it).toObservable()
                    } ?: nullValueNavigatorError
                } else if (tile.link.type == "url") {
                    tile.link?.value?.let {
                        goToWebView(it)
                    }
                    // Emits one item at once, even when the link had no value and no web view
                    // opened.
                    Observable.just(Any())
                } else {
                    navigator.goToLink(link, pageName.orEmpty())
                }
            }

            is LiveTile -> {
                // Only these three live link types open the live player directly; any other
                // LiveTile link goes through generic link navigation.
                if (tile.link.type == "live_dch" ||
                    tile.link.type == "live_djr" ||
                    tile.link.type == "live_dxd") {
                    tile.resource?.let {
                        onNowPressed(it).toObservable()
                    } ?: nullValueNavigatorError
                } else {
                    navigator.goToLink(link, pageName.orEmpty())
                }
            }

            else -> {
                navigator.goToLink(link, pageName.orEmpty())
            }
        }
    }

    /**
     * Only an authenticated user (isAuthenticated exactly true) loads the live layout; anyone else
     * is sent to sign-in for live, and the Single emits at once.
     */
    override fun onNowPressed(resource: String): Single<Any> =
        if (authenticationManager?.isAuthenticated == true) {
            val progressIndicatorView: ProgressView? = view as? ProgressView
            progressIndicatorView?.showProgressIndicator()

            // The subject joins the nested layout load and player navigation into one Single for
            // the caller. It takes only the first success or error, so later onSuccess calls have
            // no effect.
            val result = SingleSubject.create<Any>()
            // The load is subscribed here, when onNowPressed runs, not when the caller subscribes,
            // so it runs even if the returned Single is never subscribed.
            contentManager.loadLayout(resource).run {
                disposables.add(this.subscribeOn(subscribeOn).observeOn(observeOn).subscribe({ layout ->
                    liveChannelManager?.menu = layout.getMenuModule()
                    disposables.add(navigator
                        .goToLivePlayer(LiveIntentData(layout, LivePlayerState.FULLSCREEN_PLAYER))
                        .subscribeOn(subscribeOn)
                        .observeOn(observeOn)
                        .subscribe { complete ->
                            result.onSuccess(complete)
                            // Success is emitted whatever the flag says, but the progress
                            // indicator is hidden only when it is true.
                            if (complete) {
                                progressIndicatorView?.hideProgressIndicator()
                            }
                        })
                }, { throwable ->
                    if (throwable is NotConnectedToInternetException) {
                        // Only a no-connection error shows the offline message. Every error hides
                        // the indicator, is logged, and fails the returned Single.
                        view.showNoInternetConnectionError()
                    }
                    progressIndicatorView?.hideProgressIndicator()
                    Groot.error(TAG, throwable?.message ?: "", throwable)
                    result.onError(throwable)
                }))
                // The returned Single is fed by the subscription above; it emits the first live
                // player navigation result, or the load error, without loading again.
                result
            }
        } else {
            navigator.goToSignInForLive(resource)
            Single.just(Any())
        }

    /**
     * isAuthenticated is null when there is no authentication manager, and then neither branch
     * matches and nothing happens.
     */
    override fun onTVProviderPressed(menuItem: MenuItem) {
        val isAuthenticated = authenticationManager?.isAuthenticated
        when {
            isAuthenticated == true -> goToLayout(
                menuItem,
                { navigator.goToMvpdProvider(it) },
                { navigator.goToMvpdProvider() },
                false
            )
            // A user who is not authenticated goes to the provider selector instead of loading the
            // provider layout.
            isAuthenticated == false -> navigator.goToProviderSelector()
        }
    }

    /**
     * This Link comes from the presentation model, not the pluto one used elsewhere; a null value
     * opens nothing.
     */
    override fun openDistributorLink(link: com.evtetec.datg.nebula.presentation.model.Link) {
        link.value?.run {
            navigator.goToSystemBrowser(this)
        }
    }

    override fun onAboutPressed(aboutMenuItem: MenuItem) {
        goToLayout(
            aboutMenuItem,
            { navigator.goToAboutMenu(it) },
            { navigator.goToAboutMenu() },
            false
        )
    }

    override fun onFeedbackPressed(menuItem: MenuItem) {
        goToLayout(
            menuItem,
            { navigator.goToFeedback(it) },
            { navigator.goToFeedback() },
            false
        )
    }

    override fun onHelpPressed(helpMenuItem: MenuItem) {
        goToLayout(
            helpMenuItem,
            { navigator.goToHelp(it) },
            { navigator.goToHelp() },
            false
        )
    }

    /**
     * Preferences and Settings keep the default showProgressIndicator of true, unlike the other
     * menu items here, which pass false.
     */
    override fun onPreferencesPressed(menuItem: MenuItem) {
        goToLayout(
            menuItem,
            { navigator.goToPreferences(it) },
            { navigator.goToPreferences() }
        )
    }

    override fun onSettingsPressed(menuItem: MenuItem) {
        goToLayout(
            menuItem,
            { navigator.goToSettings(it) },
            { navigator.goToSettings() }
        )
    }

    /**
     * index is passed on as given, and a null integer is recorded as 0.
     */
    override fun trackLink(
        moduleTitle: String?,
        link: Link,
        tile: Tile,
        group: TileGroup?,
        index: Int,
        integer: Int?
    ) {
        analyticsTracker.tileClick(
            layout,
            parentLayoutTitle,
            moduleTitle,
            link,
            tile,
            group,
            index,
            integer ?: 0
        )
    }

    /**
     * Forwards to the navigator so that navigations not yet completed are cancelled.
     */
    override fun cancelPendingNavigation() {
        navigator.cancelPendingOperations()
    }

    // ------------------------------------------------------------------------
    // helper functions.
    // ------------------------------------------------------------------------

    /**
     * @param menuItem Link to access the requested Layout.
     * @param successNavigation Unit param containing Unit for successfully retrieving a Layout.
     *     Can be used to perform navigation actions upon Layout retrieval.
     * @param failureNavigation Unit param containing Unit for unsuccessfully retrieving a Layout,
     *     can be used to perform navigation actions upon Layout retrieval failure.
     * @param showProgressIndicator Unit param containing Boolean for showing, or not showing,
     *     the progress indicator while the layout is being retrieved.
     */
    private fun goToLayout(
        menuItem: MenuItem,
        successNavigation: (layout: Layout) -> Unit,
        failureNavigation: () -> Unit,
        showProgressIndicator: Boolean = true
    ) {
        // If the view is not a ProgressView, all indicator calls are skipped. Hiding runs on both
        // outcomes even when the indicator was never shown.
        val progressIndicatorView = view as? ProgressView
        if (showProgressIndicator) {
            progressIndicatorView?.showProgressIndicator()
        }
        disposables.add(
            contentManager.loadLayout(menuItem.resource)
                .subscribeOn(subscribeOn)
                .observeOn(observeOn)
                .subscribe({ layout ->
                    progressIndicatorView?.hideProgressIndicator()
                    // The indicator is hidden before the navigation callback runs.
                    successNavigation(layout)
                }, { throwable ->
                    Groot.error(TAG, "Error retrieving layout", throwable)
                    progressIndicatorView?.hideProgressIndicator()
                    // After the error is logged, the fallback opens the same destination without a
                    // layout.
                    failureNavigation()
                })
        )
    }
}
