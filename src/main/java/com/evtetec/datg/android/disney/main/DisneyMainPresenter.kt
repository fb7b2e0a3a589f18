/*
 * Drives the main screen. It loads the global menu and each menu item's layout through the content
 * manager and hands them to the view, keeps the app theme in step with published theme and
 * profile-group changes, and sends load and published errors to the view and analytics.
 * initialize() starts three long-lived subscriptions that last until onDestroy(). Menu and layout
 * requests live in disposables, which is cleared whenever a new request starts, so only the latest
 * response reaches the view. viewInFocus and refreshOnResume work with onPause/onResume so that a
 * menu refresh asked for while paused, or one that failed, runs again on the next resume.
 */
package com.evtetec.datg.android.disney.main

import android.content.Context

import com.evtetec.datg.android.disney.common.Disney
import com.evtetec.datg.android.disney.extensions.asLottieIconType
import com.evtetec.datg.android.disney.common.dialog.DisneyDialog
import com.evtetec.datg.android.disney.live.LiveChannelManager
import com.evtetec.datg.android.disney.messages.DisneyMessages
import com.evtetec.datg.android.disney.navigation.NavigationButton
import com.evtetec.datg.android.starlord.analytics.AnalyticsTracker
import com.evtetec.datg.android.starlord.chromecast.CastManager
import com.evtetec.datg.android.starlord.common.Navigator
import com.evtetec.datg.android.starlord.common.content.Content
import com.evtetec.datg.android.starlord.common.content.NotConnectedToInternetException
import com.evtetec.datg.android.starlord.common.extensions.disposeWith
import com.evtetec.datg.android.starlord.common.extensions.getAnimations
import com.evtetec.datg.android.starlord.common.extensions.getAvatarImage
import com.evtetec.datg.android.starlord.common.extensions.getBackgroundColor
import com.evtetec.datg.android.starlord.common.extensions.getCompulsiveRewardEnabled
import com.evtetec.datg.android.starlord.common.extensions.getInitialLoadSize
import com.evtetec.datg.android.starlord.common.extensions.getInitialLoadSizeHome
import com.evtetec.datg.android.starlord.common.extensions.getLastKnownMvpd
import com.evtetec.datg.android.starlord.common.extensions.readFile
import com.evtetec.datg.android.starlord.common.manager.ThemeManifestManager
import com.evtetec.datg.android.starlord.common.publish.Publish
import com.evtetec.datg.android.starlord.common.repository.UserConfigRepository
import com.evtetec.datg.android.starlord.database.thememanifest.ThemeManifest
import com.evtetec.datg.android.starlord.main.MainPresenter
import com.evtetec.datg.android.starlord.profile.Profile
import com.evtetec.datg.drax.Empty
import com.evtetec.datg.drax.Present
import com.evtetec.datg.groot.Groot
import com.evtetec.datg.groot.Oops
import com.evtetec.datg.milano.auth.Authentication
import com.evtetec.datg.nebula.config.Guardians
import com.evtetec.datg.nebula.pluto.model.Layout
import com.evtetec.datg.nebula.pluto.model.LayoutType
import com.evtetec.datg.nebula.pluto.model.MenuItem

import io.reactivex.Scheduler

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

/**
 * The subscribeOn and observeOn schedulers are shared with MainPresenter, so every stream here and
 * in the base class runs its work on one and delivers on the other.
 */
open class DisneyMainPresenter(
        private val context: Context,
        private val view: DisneyMain.View,
        private val liveManager: LiveChannelManager,
        private val profileManager: Profile.Manager,
        private val publishManager: Publish.Manager,
        private val contentManager: Content.Manager,
        private val analyticsTracker: AnalyticsTracker,
        private val authenticationManager: Authentication.Manager,
        private val messagesManager: DisneyMessages.Manager,
        private val navigator: Navigator,
        authenticationRepository: Authentication.Repository,
        userConfigRepository: UserConfigRepository,
        castManager: CastManager? = null,
        private val themeManifestManager: ThemeManifestManager,
        dialogManager: DisneyDialog.Manager,
        private val subscribeOn: Scheduler = Schedulers.io(),
        private val observeOn: Scheduler = AndroidSchedulers.mainThread())
    : MainPresenter(view, authenticationManager, navigator, authenticationRepository, userConfigRepository,
        analyticsTracker, castManager, subscribeOn, observeOn), DisneyMain.Presenter {

    /**
     * Only records analytics; navigation itself happens elsewhere, and a null layout is passed
     * through as a null page title.
     */
    override fun notifyNavigationClick(menuItem: MenuItem, layout: Layout?) {
        trackNavigationItemClick(menuItem, layout)
    }

    protected val dialogManager = dialogManager

    /**
     * Starts true (see init) so that requests made before the first onResume are not deferred;
     * onPause clears it and onResume sets it again.
     */
    protected var viewInFocus = false
    /**
     * Set when a global menu refresh is skipped while out of focus or has failed; the next
     * onResume consumes it.
     */
    protected var refreshOnResume = false
    protected open var currentLayout: Layout? = null
    /**
     * Holds only the current menu or layout request; dispose() clears it before each new request.
     */
    protected val disposables = CompositeDisposable()

    private var timeStamp: Long = 0
    private var themeDisposable: Disposable? = null
    /**
     * Holds the error, profile-group and lottie subscriptions, which must outlive individual
     * requests and end only in onDestroy().
     */
    private val lifetimeDisposables = CompositeDisposable()

    init {
        viewInFocus = true
    }

    companion object {
        private const val TAG = "DisneyMainPresenter"
    }

    /**
     * Logs first, then either shows only the offline notice or tracks the failure, shows the error
     * page for the item and resets the theme to the current profile group.
     */
    internal fun handleError(item: MenuItem, error: Throwable) {
        Groot.error(TAG, error?.message ?: "", error)

        if (error is NotConnectedToInternetException) {
            view.showNoInternetConnectionError()
        } else {
            analyticsTracker.trackPageError(error)
            view.showErrorPage(item, error)
            view.setAppThemeWithProfile(profileManager.currentGroup)
        }
    }

    override fun initialize() {
        setupThemeSubscriber()
        setupGroupSubscriber()
        // The theme subscriber runs first, so the profile theme is applied before any group or
        // error event is handled.
        setupErrorSubscriber()
    }

    private fun setupErrorSubscriber() {
        publishManager.errorSubject()
                .subscribeOn(this.subscribeOn)
                .observeOn(this.observeOn)
                .subscribe({ error ->
                    Groot.error(TAG, "Error on errorSubscriber$error")
                    // Offline errors get their own notice; an Oops error passes its
                    // instrumentation code to the dialog, and any other error shows the plain
                    // generic dialog.
                    if (error is NotConnectedToInternetException) {
                        view.showNoInternetConnectionError()
                    } else if (error is Oops) {
                        view.showGenericErrorDialog(error.instrumentationCode())
                    } else {
                        view.showGenericErrorDialog()
                    }
                }, { error ->
                    Groot.error(TAG, "Error on errorSubscriber$error")
                })
                .disposeWith(lifetimeDisposables)
    }

    /**
     * This subscription is kept in lifetimeDisposables, not disposables, so only onDestroy ends
     * it.
     */
    private fun setupGroupSubscriber() {
        profileManager.profileGroupObservable
                .subscribeOn(subscribeOn)
                .observeOn(observeOn)
                .subscribe({ group ->
                    liveManager.clear()
                    view.setAppThemeWithProfile(profileManager.currentGroup)
                    view.refreshGlobalMenu()
                }, { throwable ->
                    Groot.error(TAG, "Error with Profile Group subject.")
                })
                .disposeWith(lifetimeDisposables)
    }

    private fun setupThemeSubscriber() {
        // Applies the profile theme right away, so the screen is themed before themeSubject emits
        // anything.
        view.setAppThemeWithProfile(profileManager.currentGroup)
        // Disposing any earlier subscription keeps repeated calls from stacking theme listeners.
        themeDisposable?.dispose()
        themeDisposable = publishManager.themeSubject()
                .subscribeOn(subscribeOn)
                .observeOn(observeOn)
                .subscribe({
                    when (it) {
                        is Present -> {
                            val theme = it.value
                            val backgroundColor = theme.getBackgroundColor()
                            if (backgroundColor != null) {
                                // A Present theme with a background color overrides the profile
                                // theme; a Present theme without one, or Empty, falls back to the
                                // profile group theme.
                                view.changeTheme(backgroundColor.toInt())
                            } else {
                                view.setAppThemeWithProfile(profileManager.currentGroup)
                            }
                        }
                        else -> {
                            view.setAppThemeWithProfile(profileManager.currentGroup)
                        }
                    }
                },
                        { error ->
                            Groot.error(TAG, error.toString())
                        },
                        {
                            Groot.info(TAG, "themeSubscriber onComplete()")
                        })
    }

    protected open fun loadAvatar() {
        // If the profile has no avatar the view is not touched; if the avatar has no image URL an
        // empty string is passed.
        profileManager.currentProfile.let { profile ->
            profile.avatar?.let { avatar ->
                view.setProfileAvatar(avatar.getAvatarImage()?.assetUrl ?: "", profile.username)
            }
        }
    }

    internal fun loadLayout(menuItem: MenuItem, layout: Layout) {
        with(layout) {
            // The type is compared case-insensitively with the SEARCH enum name, so "search" and
            // "Search" both clear a pending refresh.
            if (type?.equals(LayoutType.SEARCH.name, true) == true) {
                refreshOnResume = false
            }
        }

        view.showMenuItemPage(menuItem, layout)
    }

    override fun onDestroy() {
        dispose()
        themeDisposable?.dispose()
        // disposables is cleared by dispose() rather than disposed, so the lifetime composite is
        // the one that finally rejects further additions.
        lifetimeDisposables.dispose()
        dialogManager.onDestroy()
        super.onDestroy()
    }

    override fun onPause() {
        viewInFocus = false
        super.onPause()
    }

    override fun onResume() {
        // The base class resumes first; then a refresh deferred by requestGlobalMenu or a failed
        // one is run once and the flag is reset.
        super.onResume()
        viewInFocus = true

        when {
            refreshOnResume -> {
                dialogManager.displayRefreshDialogsIfNecessary()
                refreshOnResume = false
                view.refreshGlobalMenu()
            }
        }
        // The avatar is reloaded on every resume, since the current profile may have changed while
        // the screen was paused.
        loadAvatar()
    }

    override fun requestGlobalMenu(pageId: String?, showSpinner: Boolean, force: Boolean) {
        // Unless forced, a refresh requested while the view is out of focus waits for onResume
        if (!viewInFocus && !force) {
            refreshOnResume = true
            return
        }

        // Any earlier menu or layout request is cancelled, so its late result cannot replace this
        // one.
        refreshOnResume = false
        dispose()
        view.toggleContentLoading(true)

        // The preauthorization check must complete before channels load; toSingle turns the
        // completion into a Unit value so flatMap can chain on it.
        authenticationManager.checkPreauthorizedResources()
                .toSingle { Unit }
                .flatMap {
                    contentManager.loadChannelsAndFirstChannelContent(pageId)
                }
                .subscribeOn(subscribeOn)
                .observeOn(observeOn)
                .subscribe({ (menuItems, layout) ->
                    when {
                        // A null or empty menu list is treated as a failure with a synthetic
                        // Throwable; the spinner is hidden in both failure paths before the error
                        // is handled.
                        menuItems.isNullOrEmpty() -> {
                            view.toggleContentLoading(false)
                            handleGlobalMenuError(Throwable("Global Menu request has no menu items."))
                        }
                        else -> {
                            // currentLayout is stored before the view loads, so tracking and later
                            // calls see the new layout.
                            currentLayout = layout
                            view.loadMainActivity(menuItems, layout, showSpinner)
                        }
                    }
                }, { error ->
                    view.toggleContentLoading(false)
                    handleGlobalMenuError(error)
                })
                .disposeWith(disposables)
    }

    /**
     * Sets refreshOnResume, so after a failure the next onResume retries the menu, for example
     * after the user comes back from turning on Wi-Fi.
     */
    private fun handleGlobalMenuError(error: Throwable?) {
        Groot.error(TAG, error?.message ?: "", error)
        view.showGlobalMenuError(messagesManager.globalMenuErrorHeader, messagesManager.globalMenuErrorMessage)
        view.setAppThemeWithProfile(profileManager.currentGroup)
        refreshOnResume = true
        // Offline errors are not sent to analytics; every other error, including the empty-menu
        // one, is tracked as a page error.
        if (error is NotConnectedToInternetException) {
            view.showNoInternetConnectionError()
        } else {
            analyticsTracker.trackPageError(error)
        }
    }

    override fun requestMenuItemLayout(menuItem: MenuItem) {
        // Clears pending layout requests and navigator operations, so a quick second tap wins over
        // the first tap's slower response.
        dispose()
        navigator.cancelPendingOperations()

        // A link type of "home" uses the home-specific initial load size, and every other type
        // uses the general one.
        val initialLoadSize = if (menuItem.link.type == "home") {
            Guardians.getInitialLoadSizeHome()
        } else {
            Guardians.getInitialLoadSize()
        }

        // Search links do not load menuItem.resource; they load search content with a fixed query
        // string instead.
        if (menuItem.link.type != "search") {
            contentManager.loadLayout(menuItem.resource, initialLoadSize)
                    .subscribeOn(subscribeOn)
                    .observeOn(observeOn)
                    .subscribe({ layout ->
                        currentLayout = layout
                        // Both branches store currentLayout and go through loadLayout, so the
                        // SEARCH check there applies to either source.
                        loadLayout(menuItem, layout)
                    }, { error ->
                        handleError(menuItem, error)
                    })
                    .disposeWith(disposables)
        } else {
            contentManager.loadSearchContent("mickey")
                    .subscribeOn(subscribeOn)
                    .observeOn(observeOn)
                    .subscribe({ layout ->
                        currentLayout = layout
                        loadLayout(menuItem, layout)
                    }, { error ->
                        handleError(menuItem, error)
                    })
                    .disposeWith(disposables)
        }
    }

    override fun requestNavigationButtonAnimationAssets(buttons: Iterable<NavigationButton>) {
        // The lottie subscriptions are not added to disposables, so dispose() does not cancel
        // them; onDestroy() does. Each button is added to the view right away, not after its animation
        // loads.
        buttons.map { button ->
            button.apply { lottieIconType = menuItem.asLottieIconType() }
                    .lottieCompositionSubject
                    .subscribeOn(subscribeOn)
                    .observeOn(observeOn)
                    .subscribe({
                        // Runs on each emission of the button's composition subject; the press
                        // animation is checked first, then the compulsive one.
                        checkForLocalIconAnimation(button)
                        checkForLocalCompulsiveAnimation(button)
                    }, { throwable ->
                        Groot.debug(TAG, "Error loading lottie animations", throwable)
                    })
                    .disposeWith(lifetimeDisposables)
            view.addNavigationButton(button)
        }
        // The avatar is loaded after the buttons are added, once the navigation bar exists.
        loadAvatar()
    }

    override fun signInOrSignOut() {
        val isAuthenticated = authenticationManager.isAuthenticated
        if (isAuthenticated) {
            // Signed-in users get a confirmation dialog rather than an immediate sign-out; the
            // last known provider name is shown, or an empty string if there is none.
            trackSignOutOverlay()
            trackMenuItemClick("sign out")
            view.showSignOutConfirmation(authenticationManager.getLastKnownMvpd().orEmpty())
        } else {
            trackMenuItemClick("sign in")
            (navigator as? Disney.Navigator)?.goToProviderSelector()
            view.closeDrawer()
        }
    }

    override fun trackCompulsiveReward(animationName: String, currentLayout: Layout?) {
        // A null layout gives empty strings, so for example trackCompulsiveReward("stars", null)
        // reports "stars" with a blank page name and type.
        val currentPageName = currentLayout?.title.orEmpty()
        val currentPageType = currentLayout?.type.orEmpty()
        analyticsTracker.trackAnimationViewed(animationName, currentPageName, currentPageType)
    }

    override fun trackUnityCrash(message: String) {
        // The message is wrapped in a Throwable for the tracker; a missing profile id is sent as
        // an empty string.
        analyticsTracker.trackGameError(Throwable(message), null, profileManager.currentProfile.profileId.orEmpty())
    }

    /**
     * clear() rather than dispose() cancels the current requests while keeping the composite
     * usable for later ones.
     */
    private fun dispose() = disposables.clear()

    private fun trackNavigationItemClick(item: MenuItem, layout: Layout?) {
        analyticsTracker.trackGlobalMenuItemClick(layout?.title, item.title)
    }

    private fun checkForLocalIconAnimation(button: NavigationButton) {
        // Only saved "press" animations with a non-blank file location are candidates.
        val savedLottieAnimations = themeManifestManager.getAsset(ThemeManifest.AssetType.ANIMATION)
                ?.filter { it.type == "press" && it.fileLocation?.isNotBlank() == true }
        val animationsForMenuItem = button.menuItem
                ?.getAnimations()
                ?.asSequence()
                ?.map { it.id }
        // Asset ids are compared as strings with the menu item's animation ids; for example, ids
        // "12" and "40" match the first asset whose assetId is 40. If either side is null, nothing
        // matches.
        val assetForAnimation = savedLottieAnimations?.firstOrNull { animationsForMenuItem?.contains(it.assetId.toString()) == true }

        assetForAnimation?.let {
            Manifest -> assetForAnimation.fileLocation?.let {
                // If the file cannot be read, the whole method returns without touching the
                // button.
                val contents = assetForAnimation.readFile(it)
                button.setButtonAnimation(contents ?: return, assetForAnimation.value)
            }
        }
    }

    private fun checkForLocalCompulsiveAnimation(button: NavigationButton) {
        // The whole lookup is skipped while compulsive rewards are disabled in Guardians.
        if (Guardians.getCompulsiveRewardEnabled()) {
            val savedLottieAnimations = themeManifestManager.getAsset(ThemeManifest.AssetType.ANIMATION)
                    ?.filter { it.type == "compulsive" && it.fileLocation?.isNotBlank() == true }
            val animationsForMenuItem = button.menuItem
                    ?.getAnimations()
                    ?.asSequence()
                    ?.map { it.id }
            // Uses the same first-match-by-id rule as the press animation, but only over
            // "compulsive" assets.
            val assetForAnimation = savedLottieAnimations
                    ?.firstOrNull { animationsForMenuItem?.contains(it.assetId.toString()) == true }

            assetForAnimation?.let { animation ->
                val contents = animation.fileLocation?.let { animation.readFile(it) }

                // A null file location or unreadable file returns early, leaving the button's
                // full-screen animation unset.
                button.setFullScreenAnimation(contents ?: return)
            }
        }
    }

}
