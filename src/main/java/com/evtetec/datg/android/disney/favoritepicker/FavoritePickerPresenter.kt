/*
 * Runs a screen where the user picks favorite shows from the first tile group of the given layout,
 * either while creating a profile (CREATE) or in another flow such as EDIT. initialize sets the
 * theme, subscribes to the list of picked IDs to keep the counter current, and then shows the
 * first tiles or an error. requestNextTiles appends more pages. On finish, CREATE creates the
 * profile first and then posts favorites, while other flows post favorites directly; each path
 * ends by closing the view or showing an error. The picked list reaches the view through
 * favoriteListObservable, and each analytics call uses one AnalyticsLayoutData built from the
 * layout.
 */
package com.evtetec.datg.android.disney.favoritepicker

import android.content.Context
import android.view.MenuItem
import com.evtetec.datg.android.disney.common.DescriptorItem
import com.evtetec.datg.android.disney.common.Disney
import com.evtetec.datg.android.disney.common.getDefaultColor
import com.evtetec.datg.android.disney.common.getDisneyGroupType
import com.evtetec.datg.android.disney.common.presenters.LinkingPresenter
import com.evtetec.datg.android.disney.messages.DisneyMessages
import com.evtetec.datg.android.disney.profile.ProfileFlowType
import com.evtetec.datg.android.starlord.analytics.AnalyticsLayoutData
import com.evtetec.datg.android.starlord.analytics.AnalyticsTracker
import com.evtetec.datg.android.starlord.common.ObservableList
import com.evtetec.datg.android.starlord.common.content.Content
import com.evtetec.datg.android.starlord.common.content.NotConnectedToInternetException
import com.evtetec.datg.android.starlord.common.extensions.disposeWith
import com.evtetec.datg.android.starlord.common.extensions.getBackgroundColor
import com.evtetec.datg.android.starlord.common.extensions.getBackgroundTheme
import com.evtetec.datg.android.starlord.common.extensions.getRewardsToggleIsOn
import com.evtetec.datg.android.starlord.common.extensions.isNotNullOrEmpty
import com.evtetec.datg.android.starlord.common.extensions.profileResiliency
import com.evtetec.datg.android.starlord.common.publish.Publish
import com.evtetec.datg.android.starlord.profile.Profile
import com.evtetec.datg.android.starlord.profile.resiliency.ProfileResiliency
import com.evtetec.datg.groot.Groot
import com.evtetec.datg.groot.Oops
import com.evtetec.datg.nebula.config.Guardians
import com.evtetec.datg.nebula.pluto.model.Layout
import com.evtetec.datg.nebula.pluto.model.Show
import com.evtetec.datg.nebula.pluto.model.Tile
import com.evtetec.datg.nebula.pluto.model.module.TileGroup
import com.evtetec.datg.nebula.pluto.model.module.UserProfile
import com.evtetec.datg.nebula.profile.PreferenceType
import com.evtetec.datg.nebula.profile.model.User
import io.reactivex.Observable
import io.reactivex.Scheduler
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.PublishSubject

/**
 * Work runs on subscribeOn, which is io by default, and results arrive on observeOn, which is the
 * main thread by default; other schedulers can be passed in, for example in tests.
 */
open class FavoritePickerPresenter(context: Context,
                              private val favoriteLayout: Layout,
                              private val userProfile: UserProfile,
                              private val profileFlowType: ProfileFlowType,
                              override val view: FavoritePicker.View,
                              contentManager: Content.Manager,
                              private val profileManager: Profile.Manager,
                              private val profileResiliencyManager: ProfileResiliency.Manager,
                              protected val messagesManager: DisneyMessages.Manager,
                              navigator: Disney.Navigator,
                              publishManager: Publish.Manager,
                              analyticsTracker: AnalyticsTracker,
                              subscribeOn: Scheduler = Schedulers.io(),
                              observeOn: Scheduler = AndroidSchedulers.mainThread())
    : LinkingPresenter(context,
        navigator,
        contentManager,
        analyticsTracker,
        publishManager,
        subscribeOn = subscribeOn,
        observeOn = observeOn), FavoritePicker.Presenter {

    /**
     * Pre-incremented in requestNextTiles, so the first request asks for page 1 and the next for
     * page 2; it is never reset.
     */
    private var currentPage = 0
    /**
     * Set only when the layout's tile group has no tiles; postFavorites then takes a separate
     * branch.
     */
    private var errorLoading = false
    private var analyticsLayoutData: AnalyticsLayoutData

    override var layout: Layout? = favoriteLayout
    /**
     * IDs of picked favorites: CREATE starts with an empty list, and every other flow starts from
     * profileManager.favoritesList.
     */
    private val currentFavoriteList: ObservableList<String>
    /**
     * Only the first TileGroup module is used. When the layout has none, this is null: initialize
     * then shows an error and requestNextTiles does nothing.
     */
    private val favoriteTileGroup: TileGroup? = favoriteLayout.modules?.filterIsInstance<TileGroup>()?.firstOrNull()
    /**
     * Emits once for each confirmed reset; the view sees it through resetFavoritesObservable.
     */
    private val resetFavorites = PublishSubject.create<Unit>()

    init {
        analyticsLayoutData = AnalyticsLayoutData(layout)
        currentFavoriteList = when (profileFlowType) {
            ProfileFlowType.CREATE -> ObservableList(ArrayList())
            else -> ObservableList(profileManager.favoritesList)
        }
        analyticsLayoutData = AnalyticsLayoutData(layout)
        // The page view is tracked when the presenter is built, not when initialize runs, and it
        // uses the layout data set just above.
        trackPageView()
    }


    override fun finishFavoritePicking() {
        trackClick("favorite picker done")
        // In CREATE, createProfile calls postFavorites whether or not the profile was created.
        when (profileFlowType) {
            ProfileFlowType.CREATE -> createProfile(userProfile)
            else -> postFavorites()
        }

    }

    override fun handleBackClick() {
        trackClick("back")
        trackPageExit()
    }

    // tracks your manual actions from the favorite picker
    override fun handleTrackingShowFavoriting(isMovie:Boolean, show: Show){
        // isMovie is used as the add flag: true tracks a manual add, false tracks a manual remove.
        if(isMovie){
            trackManuallyAdd(show)
        } else if(!isMovie){
            trackManuallyRemove(show)
        }
    }

    override fun initialize() {
        view.loadButtonText(messagesManager.getFavoritePickerNext())
        loadTheme()

        // The counter text and the reset button change only through this subscription.
        setUpFavoriteListObservable()

        // A null group or null tiles counts as empty, so the error branch runs and errorLoading is
        // set.
        val hasFavoriteContent = favoriteTileGroup?.tiles.isNotNullOrEmpty()
        if (hasFavoriteContent) {
            view.addTiles(createDescriptorItem(favoriteTileGroup!!, favoriteTileGroup.tiles!!))
        } else if (!hasFavoriteContent) {
            errorLoading = true
            val errorMessage = messagesManager.getFavoritePickerErrorMessage()
            // Example: the message "Tap [button]" with the button text "Next" becomes "Tap NEXT";
            // toUpperCase uses the default locale.
            val buttonText = messagesManager.getFavoritePickerNext().toUpperCase()
            val finalErrorMessage = errorMessage.replace(BUTTON_REPLACE, buttonText)
            view.showError(messagesManager.getFavoritePickerErrorHeader(), finalErrorMessage)
        }
    }

    override fun onDestroy() {
        view.toggleLoadingState(false)
        // The qualifier picks LinkingPresenter's onDestroy, because the class also implements
        // FavoritePicker.Presenter.
        super<LinkingPresenter>.onDestroy()
    }

    override fun requestNextTiles() {
        // Paging needs the group's resource; without one, no request is made.
        favoriteTileGroup?.resource?.let {
            val disposable = contentManager.loadVideosPlaylist(it, ++currentPage)
                    .subscribeOn(subscribeOn)
                    .observeOn(observeOn)
                    .subscribe({ tileGroup: TileGroup? ->
                        tileGroup?.tiles?.let {
                            // Each loaded page is appended to the view; a null page or null tiles
                            // adds nothing.
                            view.addTiles(createDescriptorItem(favoriteTileGroup, it))
                        }
                    }, { throwable ->
                        Groot.error(TAG, "Error requesting next tiles: " + throwable)
                        // An error reaches the user only when nothing has been shown yet; a
                        // failure on a later page is only logged.
                        if (view.getAdapterSize() == 0) {
                            handlePageLoadingError(throwable)
                        }
                    })
            disposables.add(disposable)
        }
    }

    override fun resetSelected() {
        trackClick("favorite picker reset")
        val title = messagesManager.getFavoritePickerResetHeader()
        val alertBody = messagesManager.getFavoritePickerResetMessage()
        val buttonTitle = messagesManager.getFavoritePickerResetReset()
        val cancelButton = messagesManager.getFavoritePickerResetCancel()

        // Nothing is cleared here; the lambda given to the dialog runs resetFavoritesList.
        view.showDialog(title, alertBody, buttonTitle, cancelButton, { resetFavoritesList() })
    }

    override fun tileClick(tile: Tile) {
        val index = favoriteTileGroup?.tiles?.let {
            // indexOf gives -1 for a tile that is not in the group, and the Elvis operator gives 0
            // when the group or its tiles are null.
            it.indexOf(tile)
        } ?: 0
        analyticsTracker.tileClick(layout, layout?.title, tile.resource, tile.link, tile, favoriteTileGroup, index)
    }

    private fun trackError(throwable: Throwable) {
        analyticsTracker.trackError(throwable)
    }

    private fun trackManuallyAdd(show: Show) {
        analyticsTracker.trackManualAddToList(show,"favorites picker")
    }


    private fun trackManuallyRemove(show: Show) {
        analyticsTracker.trackManualRemoveFromList(show,"favorites picker")
    }

    /**
     * Open so subclasses can change the header. For 1, the singular template has "1 " removed, so
     * "1 favorite" becomes "favorite". For 2 or more, the [number] token is removed, so "[number]
     * favorites" becomes " favorites". The number itself goes to the view as a separate argument.
     */
    protected open fun changeFavoriteCounterText(number: Int) {
        val favoriteCounterText = when (number) {
            0 -> messagesManager.getFavoritePickerHeader()
            1 -> messagesManager.getFavoritePickerHeaderSingularTemplate().replace("1 ", "")
            else -> messagesManager.getFavoritePickerHeaderMultipleTemplate().replace(NUMBER_REPLACE, "")
        }

        // Reset is offered only when at least one favorite is picked.
        view.toggleResetButton(number > 0)
        view.updateFavoriteCounterText(number, favoriteCounterText)
    }

    private fun loadTheme() {
        // The layout's theme is used only when it has a background color; otherwise the default
        // color for the profile's group is used.
        if (favoriteLayout.getBackgroundTheme()?.getBackgroundColor() != null) {
            val backgroundTheme = favoriteLayout.getBackgroundTheme()
            view.changeBackground(backgroundTheme!!)
        } else {
            val group = getDisneyGroupType(userProfile.group)
            view.changeThemeColor(getDefaultColor(group, context))
        }
    }

    // Wraps the tiles in descriptor items when the group has descriptors
    private fun createDescriptorItem(group: TileGroup, tiles: List<Tile>): List<Any> {
        val items = mutableListOf<Any>()
        for (tile in tiles) {
            // The descriptor check repeats for each tile but gives the same answer for every tile
            // in the group. Three tiles with descriptors give three DescriptorItems; without
            // descriptors they give the three plain Tiles.
            if (group.descriptors.isNotNullOrEmpty()) {
                items.add(DescriptorItem(tile, group.descriptors!!, group))
                continue
            }
            items.add(tile)
        }
        return items
    }

    private fun postFavorites() {
        // With errorLoading set, CREATE runs only parentLostAction and then finishes without
        // sending favorites, EDIT sends the list and then closes, and other flows do nothing.
        when {
            errorLoading -> {
                when (profileFlowType) {
                    ProfileFlowType.CREATE -> {
                        val disposable = profileResiliencyManager.parentLostAction()
                                .subscribeOn(subscribeOn)
                                .observeOn(observeOn)
                                .subscribe({
                                    toggleViewState(true)
                                    finishFavorites()
                                }, { throwable ->
                                    Groot.error(TAG, "Failed to post favorites", throwable)
                                    view.toggleLoadingState(false)
                                    toggleViewState(true)
                                    trackError(throwable)
                                    // Offline errors get their own message. An Oops goes through
                                    // profileResiliency, with handleError given its
                                    // instrumentation code. Any other error is only logged and
                                    // tracked.
                                    if (throwable is NotConnectedToInternetException) {
                                        view.showNoInternetConnectionError()
                                    } else if (throwable is Oops) {
                                        throwable.profileResiliency(profileResiliencyManager) { handleError(throwable.instrumentationCode()) }
                                    }
                                })
                        disposable.disposeWith(disposables)
                    }

                    ProfileFlowType.EDIT -> {
                        val disposable = profileManager.updateFavoriteShows(currentFavoriteList.list)
                                .subscribeOn(subscribeOn)
                                .observeOn(observeOn)
                                .subscribe({
                                    // Success here closes the view without finishFavorites, so no
                                    // page exit is tracked.
                                    view.close()
                                }, { throwable ->
                                    Groot.error(TAG, "Failed to post favorites", throwable)
                                    trackError(throwable)
                                    if (throwable is NotConnectedToInternetException) {
                                        view.showNoInternetConnectionError()
                                    } else if (throwable is Oops) {
                                        throwable.profileResiliency(profileResiliencyManager) { handleError(throwable.instrumentationCode()) }
                                    }
                                })
                        disposable.disposeWith(disposables)
                    }
                    else -> {}
                }
            }
            // Normal path: parentLostAction must complete before the favorites update starts, and
            // success finishes the flow.
            !errorLoading -> {
                val disposable = profileResiliencyManager.parentLostAction()
                        .andThen(profileManager.updateFavoriteShows(currentFavoriteList.list))
                        .subscribeOn(subscribeOn)
                        .observeOn(observeOn)
                        .subscribe({
                            toggleViewState(true)
                            finishFavorites()
                        }, { throwable ->
                            Groot.error(TAG, "Failed to post favorites", throwable)
                            view.toggleLoadingState(false)
                            toggleViewState(true)
                            trackError(throwable)
                            if (throwable is NotConnectedToInternetException) {
                                view.showNoInternetConnectionError()
                            } else if (throwable is Oops) {
                                throwable.profileResiliency(profileResiliencyManager) { handleError(throwable.instrumentationCode()) }
                            }
                        })
                disposable.disposeWith(disposables)
            }
        }
    }

    private fun finishFavorites() {
        when (profileFlowType) {
            // Only CREATE moves on to the profile-creation finish, and it passes the layout's
            // background theme along.
            ProfileFlowType.CREATE -> goToProfileCreationFinish(userProfile, layout?.getBackgroundTheme())
            else -> {}
        }
        trackPageExit()
        view.close()
    }


    private fun createProfile(profile: UserProfile) {

        // The loading state and the disabled submit button stay until a postFavorites callback
        // runs toggleViewState(true).
        view.toggleLoadingState(true)
        view.toggleSubmitButton(false)

        val disposable = profileResiliencyManager.parentLostAction()
                .andThen(profileManager.createProfile(profile))
                // Default the rewards toggle
                .flatMap { profile ->
                    profileManager.addProfilePreference(true, PreferenceType.REWARDS, Guardians.getRewardsToggleIsOn())
                            .toSingle {
                                profile
                            }
                }
                .subscribeOn(subscribeOn)
                .observeOn(observeOn)
                .subscribe({ profile ->
                    if (profile.birthdate == null) {
                        // A profile with no birthdate records the current time as the last time
                        // the birthdate prompt was shown.
                        val birthdateLastDisplayed = System.currentTimeMillis()
                        profileManager.saveBirthdatePromptLastDisplayed(birthdateLastDisplayed)
                    }

                    postFavorites()
                }, { throwable ->
                    Groot.error(TAG, "Error creating the profile.", throwable)

                    // A failure to create the profile is only logged; favorites are still posted.
                    postFavorites()
                })

        disposables.add(disposable)

    }

    private fun handleError(error: String) {
        // In CREATE, an error that reaches this point still ends the flow as if it had succeeded;
        // in other flows it shows the error dialog with its code.
        when (profileFlowType) {
            ProfileFlowType.CREATE -> {
                finishFavorites()
            }
            else -> {
                showError(error)
            }
        }
    }

    private fun resetFavoritesList() {
        // The local list is cleared and the reset is emitted before the server call. A server
        // failure is only logged, so the local list stays empty.
        currentFavoriteList.clear()
        resetFavorites.onNext(Unit)

        val disposable = profileResiliencyManager.parentLostAction()
                .andThen(profileManager.clearFavoriteList())
                .subscribeOn(subscribeOn)
                .observeOn(observeOn)
                .subscribe({
                    Groot.debug(TAG, "onNext clearing favorite list")
                }, { throwable ->
                    Groot.error(TAG, "Error clearing favorite list.", throwable)
                })

        disposables.add(disposable)
    }

    private fun setUpFavoriteListObservable() {

        // Each emission updates the counter from the size of the list, so an empty list shows the
        // plain header.
        val disposable = currentFavoriteList.listObservable
                .subscribeOn(subscribeOn)
                .observeOn(observeOn)
                .subscribe({
                    val entityCount = it.size
                    changeFavoriteCounterText(entityCount)
                }, { throwable ->
                    run {
                        Groot.error(TAG, "Error on receiving favorite list update.", throwable)
                    }
                })
        disposables.add(disposable)
    }

    private fun showError(error: String) {
        view.showDialog(
                messagesManager.getProfileErrorDialogTitle(),
                messagesManager.getProfileErrorDialogMessage(),
                messagesManager.getProfileErrorDialogButton(),
                instrumentationCode = error)
    }

    private fun toggleViewState(state: Boolean) {
        // true enables submit and disables navigation; false does the reverse.
        view.toggleSubmitButton(state)
        view.toggleNavigation(!state)
    }

    override val favoriteListObservable: ObservableList<String> get() {
        // Returns the same instance that postFavorites sends, so changes the view makes to it are
        // what get saved.
        return currentFavoriteList
    }

    override val profileGroup: User.Group get() {
        return getDisneyGroupType(userProfile.group)
    }

    override val resetFavoritesObservable: Observable<Unit> get() {
        return resetFavorites
    }

    override fun loadResetText(menuItem: MenuItem?) {
        menuItem?.let {
            it.title = messagesManager.getFavoritePickerResetReset()
        }
    }

    companion object {
        private const val TAG = "FavoritePickerPresenter"
        /**
         * Tokens replaced in the error message and in the counter templates.
         */
        private const val BUTTON_REPLACE = "[button]"
        private const val NUMBER_REPLACE = "[number]"
    }

    override fun trackClick(ctaText: String) {
        analyticsTracker.trackClick(ctaText, analyticsLayoutData)
    }

    override fun trackPageExit() {
        analyticsTracker.trackPageExit(analyticsLayoutData)

    }

    override fun trackPageView() {
        analyticsTracker.trackPageView(analyticsLayoutData)
    }
}
