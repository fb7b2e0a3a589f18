/*
 * Acts as the presenter for the main screen: it loads the global menu and each menu item's layout
 * through the content manager off the main thread, and delivers the results to the view on the
 * observe scheduler. It also prepares navigation button animations, where a remote URL can replace
 * a bundled raw-resource default. Per-request loads live in one subscription group that is cleared
 * before every new request. Theme, profile-group and error streams live in a second group that is
 * subscribed at construction and cleared only in onDestroy. The onPause/onResume focus flag makes
 * a global menu request wait until the screen is visible again.
 */
package com.evtetec.datg.android.disneynow.main

import com.evtetec.datg.drax.Present
import com.evtetec.datg.novacorps.auth.Authenticated
import com.evtetec.datg.nebula.config.Guardians
import com.evtetec.datg.android.disneynow.common.extension.toV1
import android.content.Context
import androidx.annotation.RawRes
import androidx.annotation.VisibleForTesting
import android.util.Log
import com.evtetec.datg.android.disneynow.R
import com.evtetec.datg.android.disneynow.common.DisneyNavigator
import com.evtetec.datg.android.disneynow.live.LiveChannelManager
import com.evtetec.datg.android.disneynow.main.navigation.NavigationButton
import com.evtetec.datg.milano.auth.Authentication
import com.evtetec.datg.android.starlord.analytics.AnalyticsTracker
import com.evtetec.datg.android.starlord.common.Navigator
import com.evtetec.datg.android.starlord.common.content.Content
import com.evtetec.datg.android.starlord.common.content.NotConnectedToInternetException
import com.evtetec.datg.android.starlord.common.extensions.getBackgroundColor
import com.evtetec.datg.android.starlord.common.extensions.getBackgroundTheme
import com.evtetec.datg.android.starlord.common.extensions.getCompulsiveAnimation
import com.evtetec.datg.android.starlord.common.extensions.getIconAnimation
import com.evtetec.datg.android.starlord.common.extensions.getInitialLoadSize
import com.evtetec.datg.android.starlord.common.extensions.getInitialLoadSizeHome
import com.evtetec.datg.android.starlord.common.extensions.unsubscribeWith
import com.evtetec.datg.android.starlord.common.publish.Publish
import com.evtetec.datg.android.starlord.common.repository.UserConfigRepository
import com.evtetec.datg.android.starlord.main.MainPresenter
import com.evtetec.datg.android.starlord.profile.Profile
import com.evtetec.datg.groot.Groot
import com.evtetec.datg.groot.Oops
import com.evtetec.datg.nebula.config.ConfigurationManager
import com.evtetec.datg.nebula.pluto.model.Layout
import com.evtetec.datg.nebula.pluto.model.MenuItem
import com.evtetec.datg.rocket.Rocket
import com.google.gson.JsonParser
import org.json.JSONException
import org.json.JSONObject
import com.evtetec.datg.android.starlord.chromecast.CastManager
import rx.Observable
import rx.Scheduler
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers
import rx.subscriptions.CompositeSubscription
import java.io.InputStreamReader

/**
 * The subscribeOn and observeOn schedulers default to the IO pool and the Android main thread;
 * every stream in this class uses them, so tests can pass other schedulers.
 */
class DisneyMainPresenter(private val context: Context,
                          private val view: DisneyMain.View,
                          private val liveManager: LiveChannelManager,
                          private val profileManager: Profile.Manager,
                          private val publishManager: Publish.Manager,
                          private val contentManager: Content.Manager,
                          private val analyticsTracker: AnalyticsTracker,
                          private val authenticationManager: Authentication.Manager,
                          private val navigator: Navigator,
                          distributorRepository: Authentication.Repository,
                          userConfigRepository: UserConfigRepository,
                          castManager: CastManager,
                          private val subscribeOn: Scheduler = Schedulers.io(),
                          private val observeOn: Scheduler = AndroidSchedulers.mainThread()) :
    MainPresenter(view, authenticationManager, navigator, distributorRepository,
        userConfigRepository, analyticsTracker, castManager), DisneyMain.Presenter {

    companion object {
        private const val TAG: String = "DisneyMainPresenter"
    }

    /**
     * Until this is true, requestGlobalMenu returns without doing anything.
     */
    override var passedInitialAuth: Boolean = false
    /**
     * Set when a global menu request arrives while the view is paused, so onResume can replay it
     * once.
     */
    private var refreshOnResume: Boolean = false
    private var viewInFocus: Boolean = true

    /**
     * Holds the global menu and layout loads. Because unsubscribe() clears it before each new
     * request, only the latest request can reach the view.
     */
    private val subscriptions = CompositeSubscription()
    /**
     * Holds the theme, profile group and error streams, which must outlive individual requests; it
     * is cleared only in onDestroy.
     */
    private val lifetimeSubscriptions = CompositeSubscription()

    /**
     * Runs during construction, so the view gets its initial profile theme before any lifecycle
     * callback.
     */
    init {
        setupThemeSubscriber()
        setupGroupSubscriber()
        setupErrorSubscriber()
    }

    override fun onResume() {
        viewInFocus = true
        // A request deferred while paused triggers exactly one refresh here, and the flag is reset
        // first so it cannot repeat.
        if (refreshOnResume) {
            refreshOnResume = false
            view.refreshGlobalMenu()
        }
    }

    override fun onPause() {
        viewInFocus = false
    }

    override fun onDestroy() {
        // Both groups are cleared here, ending every stream this presenter started.
        unsubscribe()
        lifetimeSubscriptions.clear()
    }

    override fun signInOrSignOut() {
        if (authenticationManager.isAuthenticated) {
            trackSignOutOverlay()
            trackMenuItemClick("sign out")

            // The provider id is read only when the last status is Authenticated; otherwise the
            // confirmation receives an empty string.
            val mvpdId = (authenticationManager.lastKnownAuthenticationStatus as? Authenticated)?.authentication?.mvpd
            view.showSignOutConfirmation(mvpdId ?: "")
        } else {
            trackMenuItemClick("sign in")

            (navigator as? DisneyNavigator)?.goToProviderSelector(null)
            view.closeDrawer()
        }
    }

    override fun requestMenuItemLayout(menuItem: MenuItem) {
        // This cancels any in-flight global menu or earlier layout load, since they share the same
        // group.
        unsubscribe()

        // The home link type gets its own initial page size from Guardians; every other type uses
        // the general size.
        val initialLoadSize = if (menuItem.link.type == "home") {
            Guardians.getInitialLoadSizeHome()
        } else {
            Guardians.getInitialLoadSize()
        }

        // A success goes to loadLayout, and any error goes to handleError with the same menu item.
        unsubscribeWith(contentManager.loadLayout(menuItem.resource, initialLoadSize).toV1()
            .subscribeOn(subscribeOn)
            .observeOn(observeOn)
            .subscribe({ layout -> loadLayout(menuItem, layout) },
                { error -> handleError(menuItem, error) }),
            compositeSubscription = subscriptions)
    }


    override fun requestGlobalMenu(selectedMenuItemType: String?) {
        if (!passedInitialAuth) return

        // For example, a call made after onPause sets refreshOnResume and returns, and the load
        // then runs from onResume.
        if (viewInFocus) {
            refreshOnResume = false
        } else {
            refreshOnResume = true
            return
        }

        unsubscribe()

        // The loading indicator is switched off here only on error; on success, hiding it is left
        // to loadMainActivity.
        view.toggleContentLoading(true)

        unsubscribeWith(
            contentManager.loadChannelsAndFirstChannelContent(null, selectedMenuItemType).toV1()
                .subscribeOn(subscribeOn)
                .observeOn(observeOn)
                .subscribe({ view.loadMainActivity(it.first.orEmpty(), it.second) },
                    {
                        view.toggleContentLoading(false)
                        Log.e(TAG, "Error requesting Global Menu.", it)
                        // Only a missing connection produces a user-facing error; other failures
                        // are just logged.
                        if (it is NotConnectedToInternetException) {
                            view.showNoInternetConnectionError()
                        }
                    },
                    { Groot.debug(TAG, "onComplete requesting Global Menu") }),
            compositeSubscription = subscriptions)
    }

    override fun requestNavigationButtonAnimationAssets(buttons: Iterable<NavigationButton>) {
        // For each button, the remote-or-default streams are attached first, then bundled defaults
        // are applied at once, and only then is the button added to the view.
        buttons.forEach {
            it.setIconObservable(requestIconAnimation(it))
            it.setCompulsiveObservable(requestCompulsiveAnimation(it))

            // The raw resources are parsed synchronously on the calling thread.
            @RawRes val iconAnimationRes = getDefaultIconAnimationRes(it.menuItem)
            it.setButtonAnimation(getJsonObjectFromResource(iconAnimationRes))

            // A full-screen animation is set only for link types that have a compulsive default.
            getDefaultCompulsiveAnimationRes(it.menuItem)?.let { compulsiveRes ->
                it.setFullScreenAnimation(getJsonObjectFromResource(compulsiveRes))
            }

            view.addNavigationButton(it)
        }
    }

    override fun notifyNavigationClick(menuItem: MenuItem, layout: Layout?) {
        trackNavigationItemClick(menuItem, layout)
    }

    /**
     * Passes a loaded layout straight to the view; it is exposed so tests can call it directly.
     */
    @VisibleForTesting
    internal fun loadLayout(menuItem: MenuItem, layout: Layout) {
        view.showMenuItemPage(menuItem, layout)
    }

    @VisibleForTesting
    internal fun handleError(menuItem: MenuItem, error: Throwable?) {
        Log.e(TAG, error?.message, error)
        // A missing connection only shows the connectivity error. Any other error is reported to
        // analytics, shows the error page and resets the theme to the current profile group.
        if (error is NotConnectedToInternetException) {
            view.showNoInternetConnectionError()
        } else {
            analyticsTracker.trackPageError(error)
            view.showErrorPage(menuItem, error)
            view.setAppThemeWithProfile(profileManager.currentGroup)
        }
    }

    /**
     * Clears only the per-request group and leaves lifetimeSubscriptions untouched.
     */
    private fun unsubscribe() {
        subscriptions.clear()
    }

    /**
     * Returns true only when the body parses as a JSONObject; a null body or a parse failure gives
     * false.
     */
    private fun isValidJsonObject(body: String?): Boolean {
        if (body != null) {
            try {
                JSONObject(body)
                return true
            } catch (e: JSONException) {
                //Do nothing
            }
        }
        return false
    }

    private fun getJsonObjectFromResource(@RawRes resource: Int): JSONObject {
        val inputStream = context.resources.openRawResource(resource)
        // The reader is closed by use. Parsing goes through Gson and then back to a JSONObject,
        // and malformed JSON throws out of this method.
        val jsonElement = InputStreamReader(inputStream, "UTF-8").use { JsonParser().parse(it) }
        return JSONObject(jsonElement.toString())
    }

    private fun setupThemeSubscriber() {
        // The profile theme is applied before subscribing, so the view has a theme even if no
        // theme is ever published.
        view.setAppThemeWithProfile(profileManager.currentGroup)

        // This subscription and the group one are kept apart from subscriptions, so unsubscribe()
        // leaves them running until onDestroy.
        lifetimeSubscriptions.add(publishManager.themeSubject().toV1()
            .subscribeOn(subscribeOn)
            .observeOn(observeOn)
            .subscribe({ theme ->
                val backgroundColor = (theme as? Present)?.value?.getBackgroundColor()
                // A Present value with a background color changes the theme; an absent value or
                // one without a color reverts to the current profile group theme.
                if (backgroundColor != null) {
                    view.changeTheme(backgroundColor)
                } else {
                    view.setAppThemeWithProfile(profileManager.currentGroup)
                }
            },
                { error -> Groot.error(TAG, error.toString()) },
                { Groot.info(TAG, "themeSubscriber onCompleted()") }))
    }

    private fun setupGroupSubscriber() {
        lifetimeSubscriptions.add(profileManager.profileGroupObservable.toV1()
            .subscribeOn(subscribeOn)
            .observeOn(observeOn)
            .subscribe( {
                // Every group emission clears the live channels and asks the view to refresh the
                // global menu. An error is only logged, and the stream then ends.
                liveManager.clear()
                view.refreshGlobalMenu() },
                {
                    Log.e(TAG, "Error with Profile Group subject.")
                }
            ))
    }

    private fun trackNavigationItemClick(menuItem: MenuItem, layout: Layout?) {
        // A null layout sends a null page title along with the menu item title.
        analyticsTracker.trackGlobalMenuItemClick(layout?.title, menuItem.title)
    }

    private fun setupErrorSubscriber() {
        // This stream is added to lifetimeSubscriptions, so unsubscribe() does not stop it.
        unsubscribeWith(
            publishManager.errorSubject().toV1()
                .subscribeOn(subscribeOn)
                .observeOn(observeOn)
                .subscribe(
                    { error ->
                        Log.e(TAG, "Error on errorSubscriber" + error)
                        // A connectivity error gets its own message, an Oops passes its
                        // instrumentation code to the dialog, and anything else shows the generic
                        // dialog.
                        when (error) {
                            is NotConnectedToInternetException -> view.showNoInternetConnectionError()
                            is Oops -> view.showGenericErrorDialog(error.instrumentationCode())
                            else -> view.showGenericErrorDialog()
                        }
                    },
                    { error -> Log.e(TAG, "Error on errorSubscriber" + error) }
                ),
            compositeSubscription = lifetimeSubscriptions)
    }

    private fun requestIconAnimation(button: NavigationButton): Observable<JSONObject> {
        // Any null along the chain from the menu item to the animation gives a null URL, and
        // requestAnimation then returns only the default.
        val url = button.menuItem?.getBackgroundTheme()?.getIconAnimation()?.value
        @RawRes val defaultRes = getDefaultIconAnimationRes(button.menuItem)
        return requestAnimation(url, defaultRes)
    }

    /**
     * Same as requestIconAnimation, except that the default can be null for unknown link types.
     */
    private fun requestCompulsiveAnimation(button: NavigationButton): Observable<JSONObject> {
        val url = button.menuItem?.getBackgroundTheme()?.getCompulsiveAnimation()?.value
        @RawRes val defaultRes = getDefaultCompulsiveAnimationRes(button.menuItem)
        return requestAnimation(url, defaultRes)
    }

    /**
     * A URL can override the default navigation button animation. Here we attempt to fetch the
     * animation from that URL and validate the response. If the body isn't valid (null or it fails
     * to parse to a JSONObject) or the request fails, we fall back to the default animation.
     */
    private fun requestAnimation(url: String?, @RawRes defaultRes: Int?): Observable<JSONObject> {
        // The default is read from resources eagerly, even when the remote fetch later succeeds.
        val defaultObservable = if (defaultRes != null) {
            Observable.just(getJsonObjectFromResource(defaultRes))
        } else {
            Observable.empty<JSONObject>()
        }

        // For example, a body of plain text fails the filter and switchIfEmpty emits the default,
        // while a network error reaches the default through onErrorResumeNext. With no default,
        // both cases complete without emitting anything.
        if (url != null) {
            return Rocket.get(url)
                .create().toV1()
                .map { stringResponse -> stringResponse.stringBody }
                .filter { body -> isValidJsonObject(body) }
                .map { body -> JSONObject(body) }
                .switchIfEmpty(defaultObservable)
                .onErrorResumeNext(defaultObservable)
        } else {
            return defaultObservable
        }
    }

    @RawRes
    private fun getDefaultIconAnimationRes(menuItem: MenuItem?): Int {
        // A null menu item, a null link or an unknown type all fall back to the "more" animation.
        return when (menuItem?.link?.type) {
            "movies" -> R.raw.movies
            "on_now" -> R.raw.live
            "home" -> R.raw.home
            "more" -> R.raw.more
            "games" -> R.raw.games
            "allshows" -> R.raw.shows
            else -> R.raw.more
        }
    }

    @RawRes
    private fun getDefaultCompulsiveAnimationRes(menuItem: MenuItem?): Int? {
        // Unknown or null types give null here, so no full-screen animation is set and the remote
        // fallback stays empty.
        return when (menuItem?.link?.type) {
            "movies" -> R.raw.compulsive_movies
            "on_now" -> R.raw.compulsive_live
            "home" -> R.raw.compulsive_home
            "more" -> R.raw.compulsive_more
            "games" -> R.raw.compulsive_games
            "allshows" -> R.raw.compulsive_shows
            else -> null
        }
    }
}
