/*
 * Turns tile clicks and menu presses into navigation calls, and records an analytics event before
 * most of them. goToLink picks a route by the tile's runtime type and returns an RxJava 1
 * Observable, converting navigator results with toV1. Profile and menu screens go through
 * disneyNavigator, which init sets only when the injected navigator is a DisneyNavigator;
 * otherwise those calls do nothing or return a stored error Observable. Layout loads run on
 * subscribeOn and deliver on observeOn. They show and hide the view's progress indicator when the
 * view is a ProgressView, and are added to the subscriptions inherited from BaseTilePresenter.
 */
package com.evtetec.datg.android.disneynow.common.presenter

import android.content.Context
import com.evtetec.datg.android.disneynow.common.DisneyNavigator
import com.evtetec.datg.android.disneynow.common.adapter.BannerAdWithData
import com.evtetec.datg.android.disneynow.common.extension.toV1
import com.evtetec.datg.android.disneynow.live.LiveChannelManager
import com.evtetec.datg.android.disneynow.live.LiveIntentData
import com.evtetec.datg.android.disney.profile.ProfileFlowType
import com.evtetec.datg.android.starlord.analytics.AnalyticsLayoutData
import com.evtetec.datg.android.starlord.analytics.AnalyticsTracker
import com.evtetec.datg.android.starlord.common.Navigator
import com.evtetec.datg.android.starlord.common.content.Content
import com.evtetec.datg.android.starlord.common.content.NotConnectedToInternetException
import com.evtetec.datg.android.starlord.common.extensions.getAuthImage
import com.evtetec.datg.android.starlord.common.extensions.getMenuModule
import com.evtetec.datg.android.starlord.common.publish.Publish
import com.evtetec.datg.android.starlord.common.ui.ProgressView
import com.evtetec.datg.android.starlord.common.ui.player.PlayType
import com.evtetec.datg.android.starlord.common.ui.player.PlayerData
import com.evtetec.datg.groot.Groot
import com.evtetec.datg.milano.auth.Authentication
import com.evtetec.datg.nebula.pluto.model.CollectionTile
import com.evtetec.datg.nebula.pluto.model.GameTile
import com.evtetec.datg.nebula.pluto.model.Image
import com.evtetec.datg.nebula.pluto.model.Layout
import com.evtetec.datg.nebula.pluto.model.Link
import com.evtetec.datg.nebula.pluto.model.LinkTile
import com.evtetec.datg.nebula.pluto.model.MenuItem
import com.evtetec.datg.nebula.pluto.model.ShowTile
import com.evtetec.datg.nebula.pluto.model.Theme
import com.evtetec.datg.nebula.pluto.model.Tile
import com.evtetec.datg.nebula.pluto.model.VideoTile
import com.evtetec.datg.nebula.pluto.model.module.LayoutModule
import com.evtetec.datg.nebula.pluto.model.module.TileGroup
import com.evtetec.datg.nebula.pluto.model.module.UserProfile
import rx.Observable
import rx.Scheduler
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers

/**
 * authenticationManager and liveChannelManager default to null, and every use of them is
 * null-safe. The two schedulers are handed to BaseTilePresenter and reused for the layout loads
 * below, so callers can replace the io and main-thread defaults.
 */
abstract class LinkingPresenter(
    protected val context: Context,
    protected val navigator: Navigator,
    protected val contentManager: Content.Manager,
    analyticsTracker: AnalyticsTracker,
    publishManager: Publish.Manager,
    private val authenticationManager: Authentication.Manager? = null,
    protected val liveChannelManager: LiveChannelManager? = null,
    subscribeOn: Scheduler = Schedulers.io(),
    observeOn: Scheduler = AndroidSchedulers.mainThread()
) : BaseTilePresenter(publishManager, subscribeOn = subscribeOn, observeOn = observeOn), Linking.Presenter {

    companion object {
        private val TAG = "LinkingPresenter"
    }

    override var shouldTrackPageView: Boolean = true
    /**
     * Exposes the constructor's tracker under the overridden property, so every tracking call in
     * this class uses the injected instance.
     */
    override val analyticsTracker: AnalyticsTracker = analyticsTracker

    /**
     * Both error Observables are built once and shared. Each subscriber receives onError with the
     * same Throwable, so callers always get an Observable back instead of null.
     */
    private val notDisneyNavigatorError = Observable.error<Any>(Throwable("Not a DisneyNavigator. Cannot Navigate to Page."))
    private val nullValueNavigatorError = Observable.error<Any>(Throwable("Received null value. Cannot navigate to page."))

    private var disneyNavigator: DisneyNavigator? = null

    /**
     * disneyNavigator stays null for any other Navigator type, which turns each disneyNavigator?.
     * call below into a no-op.
     */
    init {
        if(navigator is DisneyNavigator) {
            disneyNavigator = navigator
        }
    }

    /**
     * With no banner data the click is logged by title, or by an empty string when the title is
     * null. With banner data it is logged against the current layout plus the ad marker.
     * Navigation happens in both cases.
     */
    override fun goToWebView(url: String, title: String?, bannerAdWithData: BannerAdWithData?) {
        if (bannerAdWithData == null) {
            analyticsTracker.trackSimpleScreenClick(title ?: "", url)
        } else {
            val analyticData = AnalyticsLayoutData(layout, bannerAdWithData.adMarker)
            analyticsTracker.trackClick(url, analyticData)
        }

        navigator.goToWebView(url, title ?: "")
    }

    /**
     * Most branches track first and then return the navigator's Observable. GameTile returns the
     * null error before any tracking. The LinkTile "on_now" and "url" branches return early
     * through their own methods. ShowTile and CollectionTile navigate by link.value.
     */
    override fun goToLink(resource: String?, link: Link, tile: Tile, tileGroup: TileGroup?, position: Int): Observable<Any> {

        var navigationObservable : Observable<Any>

        // Only the LinkTile fallback and the final else branch use this layout-only analytics
        // data; the typed branches build their own with the tile group.
        val analyticsLayoutData = AnalyticsLayoutData(layout)

        when (tile) {
            is GameTile -> {
                if(resource == null) return nullValueNavigatorError

                // A null tileGroup becomes a null LayoutModule, so the analytics data then carries
                // only the layout.
                analyticsTracker.trackGameClick(tile.game, position, AnalyticsLayoutData(layout, tileGroup as LayoutModule?))
                navigationObservable = (navigator as DisneyNavigator).goToGames(resource, link)
            }

            is ShowTile -> {
                analyticsTracker.trackShowClick(tile.show, position, AnalyticsLayoutData(layout, tileGroup as LayoutModule?))
                navigationObservable = navigator.goToShowDetails(link.value).toV1()
            }

            is CollectionTile -> {
                analyticsTracker.trackCollectionClick(tile.title, AnalyticsLayoutData(layout, tileGroup as LayoutModule?), tile.collection)
                navigationObservable = navigator.goToCollectionDetails(link.value).toV1()
            }

            is VideoTile -> {
                val videoData = tile.video

                // The layout's playlist id and the tile group's playlistId are passed separately,
                // and either may be null.
                val playListLayoutID: String? = layout?.playlist?.id

                val playlistId: String? = tileGroup?.playlistId

                val img: Image? = tile.images?.getAuthImage()

                // PlayerData is built positionally from the video, both playlist ids and the auth
                // image; every other slot is null, zero or PlayType.GENERAL.
                val playerData = PlayerData(
                        videoData, //newVideo
                        playListLayoutID,
                        null,
                        playlistId,
                        null,
                        0,
                        PlayType.GENERAL,
                        null,
                        null,
                        null,
                        null,
                        0,null, img
                )

                analyticsTracker.trackPlaylistVideoClick(videoData, position, AnalyticsLayoutData(layout, tileGroup as LayoutModule?))
                // The player is opened by the video id, with the tile group and the PlayerData
                // prepared above.
                navigationObservable = navigator.goToPlayer(tile.video.id, tileGroup, null, false, false, 0, playerData).toV1()
            }

            is LinkTile -> {
                // The switch reads the tile's own link type rather than the link parameter.
                // "on_now" hands off to onNowPressed, or returns the null error when the tile has
                // no resource. "url" opens a web view via goToWebView, which does the tracking,
                // and returns a single dummy item even when the link value is null.
                when (tile.link.type) {
                    "on_now" -> return onNowPressed(tile.resource ?: return nullValueNavigatorError)
                    "url" -> {
                        tile.link?.value?.let {
                            goToWebView(it)
                        }
                        return Observable.just(Any())
                    }
                    else -> {
                        // Any other link type falls back to generic link navigation, like non-tile
                        // types do.
                        analyticsTracker.trackClick(link.value, analyticsLayoutData)
                        navigationObservable = navigator.goToLink(link).toV1()
                    }
                }
            }

            else -> {
                analyticsTracker.trackClick(link.value, analyticsLayoutData)
                navigationObservable = navigator.goToLink(link).toV1()
            }
        }

        return navigationObservable
    }

    /**
     * This Link comes from the presentation model; a null value means nothing is opened.
     */
    override fun openDistributorLink(link: com.evtetec.datg.nebula.presentation.model.Link) {
        link.value?.let {
            navigator.goToSystemBrowser(it)
        }
    }

    override fun goToSignIn() {
        navigator.goToSignIn()
    }

    override fun goToMvpdSelector() {
        disneyNavigator?.goToProviderSelector(null)
    }

    override fun goToHome(): Observable<Any> {
        return navigator.goToHome().toV1()
    }

    /**
     * Each profile route returns notDisneyNavigatorError when no DisneyNavigator was supplied,
     * instead of failing silently.
     */
    override fun goToAvatarPicker(userProfile: UserProfile, profileFlowType: ProfileFlowType): Observable<Any> {
        return disneyNavigator?.goToAvatarPicker(userProfile, profileFlowType)?.toV1() ?: notDisneyNavigatorError
    }

    override fun goToFavoritePicker(userProfile: UserProfile, profileFlowType: ProfileFlowType): Observable<Any> {
        return disneyNavigator?.goToFavoritePicker(userProfile, profileFlowType)?.toV1() ?: notDisneyNavigatorError
    }

    override fun goToGroupPicker(userProfile: UserProfile, profileFlowType: ProfileFlowType): Observable<Any> {
        return disneyNavigator?.goToGroupPicker(userProfile, profileFlowType)?.toV1() ?: notDisneyNavigatorError
    }

    override fun goToProfilePicker(): Observable<Any> {
        return disneyNavigator?.goToProfilePicker()?.toV1() ?: notDisneyNavigatorError
    }

    /**
     * No return value, so without a DisneyNavigator this call and goToProfileCreationFinish leave
     * no trace.
     */
    override fun goToProfileUsername(userProfile: UserProfile, profileFlowType: ProfileFlowType, theme: Theme?) {
        disneyNavigator?.goToProfileUsername(userProfile, profileFlowType, theme)
    }

    override fun goToProfileCreationFinish(userProfile: UserProfile, theme: Theme?) {
        disneyNavigator?.goToProfileCreationFinish(userProfile, theme)
    }

    override fun goToProfileEdit(): Observable<Any> {
        return disneyNavigator?.goToProfileEdit()?.toV1() ?: notDisneyNavigatorError
    }

    /**
     * Profile creation starts at the avatar picker with an empty UserProfile in the CREATE flow.
     */
    override fun goToCreateProfile(): Observable<Any> {
        return disneyNavigator?.goToAvatarPicker(UserProfile(), ProfileFlowType.CREATE)?.toV1() ?: notDisneyNavigatorError
    }


    /**
     * Three outcomes. When authenticated, the menu item's layout is loaded and the TV provider
     * screen opens with it, or without it if loading fails. When not authenticated, the provider
     * selector opens. With no authentication manager, the null case does nothing.
     */
    override fun onTVProviderPressed(menuItem: MenuItem) {
        val isAuthenticated = authenticationManager?.isAuthenticated
        when (isAuthenticated) {
            true -> goToLayout(menuItem, { goTo -> disneyNavigator?.goToTVProvider(goTo) }, {disneyNavigator?.goToTVProvider()})
            false -> disneyNavigator?.goToProviderSelector(null)
            null -> Unit
        }
    }

    /**
     * Only an authenticated user triggers the layout load here. Any other state, including a
     * missing authentication manager, sends the user to the live sign-in and returns a single
     * dummy item.
     */
    override fun onNowPressed(resource : String): Observable<Any> {
        if (authenticationManager?.isAuthenticated == true) {
            val progressView = view as? ProgressView
            progressView?.showProgressIndicator()
            val layoutObservable = contentManager.loadLayout(resource).toV1()
            // The layout from this subscription both stores its menu module on liveChannelManager
            // and feeds the live player intent.
            val subscription = layoutObservable
                .subscribeOn(subscribeOn)
                .observeOn(observeOn)
                .subscribe({ layout ->
                    liveChannelManager?.menu = layout.getMenuModule()
                    disneyNavigator?.let {
                        it.goToLivePlayer(LiveIntentData(layout, true))
                                ?.subscribeOn(subscribeOn)
                                ?.observeOn(observeOn)
                                ?.subscribe { success ->
                                    if (success) {
                                        // The progress indicator is hidden only when the live
                                        // player emits true; a false emission leaves it showing.
                                        progressView?.hideProgressIndicator()
                                    }
                                }
                                ?.let { inner -> subscriptions.add(inner) }
                    }
                }, {
                    // A no-internet error is shown only for NotConnectedToInternetException. Every
                    // error hides the progress indicator and is logged, with an empty string when
                    // the message is null.
                    if (it is NotConnectedToInternetException) view.showNoInternetConnectionError()
                    progressView?.hideProgressIndicator()
                    Groot.error(TAG, it.message ?: "", it)
                })

            subscriptions.add(subscription)
            // Returns the same layout Observable that was subscribed above, cast to
            // Observable<Any> to fit the interface.
            return layoutObservable as Observable<Any>
        } else {
            disneyNavigator?.goToSignInForLive()
        }
        return Observable.just(Any())
    }

    /**
     * About, Settings, Feedback and Help share goToLayout. Each passes a screen opener that takes
     * the loaded layout and a no-argument fallback for load errors.
     */
    override fun onAboutPressed(aboutMenuItem: MenuItem) {
        goToLayout(aboutMenuItem, { goTo -> disneyNavigator?.goToAboutMenu(goTo) }, {disneyNavigator?.goToAboutMenu()})
    }

    override fun onSettingsPressed(menuItem: MenuItem) {
        goToLayout(menuItem, { goTo -> disneyNavigator?.goToSettings(goTo) }, {disneyNavigator?.goToSettings()})
    }

    override fun onFeedbackPressed(menuItem: MenuItem) {
        goToLayout(menuItem, { goTo -> disneyNavigator?.goToFeedback(goTo) }, {disneyNavigator?.goToFeedback()})
    }

    override fun onHelpPressed(helpMenuItem: MenuItem) {
        goToLayout(helpMenuItem, { goTo -> disneyNavigator?.goToHelp(goTo) }, {disneyNavigator?.goToHelp()})
    }

    /**
     * The progress indicator is hidden before goTo or onError runs, so the next screen never opens
     * while it is still visible. A failed load is logged and then falls back to onError, which
     * opens the screen without a layout.
     */
    private fun goToLayout(menuItem: MenuItem, goTo: (Layout) -> Unit, onError: () -> Unit) {
        val progressView = view as? ProgressView
        progressView?.showProgressIndicator()

        val subscription = contentManager.loadLayout(menuItem.resource).toV1()
                .subscribeOn(subscribeOn)
                .observeOn(observeOn)
                .subscribe({
                    progressView?.hideProgressIndicator()
                    goTo(it)
                }, {
                    Groot.error(TAG, "Error retrieving layout", it)
                    progressView?.hideProgressIndicator()
                    onError()
                })

        // Tracked with the inherited subscriptions so it is handled together with the presenter's
        // other work.
        subscriptions.add(subscription)
    }
}
