/*
 * Runs a screen where the user picks favorite shows. It shows tiles from the first TileGroup of
 * the given layout, loads further pages on request and keeps the picked show ids in an
 * ObservableList whose changes drive the header counter. On finish, the CREATE flow first creates
 * the profile and then posts the favorites, while other flows post them directly. Each profile
 * call waits for profileResiliencyManager.parentLostAction() to complete first. Every Rx chain
 * subscribes on subscribeOn, delivers on observeOn and is added to subscriptions.
 */
package com.evtetec.datg.android.disneynow.favoritepicker

import android.content.Context
import android.view.MenuItem

import com.evtetec.datg.android.disneynow.R
import com.evtetec.datg.android.disneynow.common.adapter.DescriptorItem
import com.evtetec.datg.android.disneynow.common.extension.getDefaultColor
import com.evtetec.datg.android.disneynow.common.extension.getDisneyGroupType
import com.evtetec.datg.android.disneynow.common.extension.toV1
import com.evtetec.datg.android.disneynow.common.messages.DisneyMessages
import com.evtetec.datg.android.disneynow.common.presenter.LinkingPresenter
import com.evtetec.datg.android.disney.profile.ProfileFlowType
import com.evtetec.datg.android.starlord.analytics.AnalyticsLayoutData
import com.evtetec.datg.android.starlord.analytics.AnalyticsTracker
import com.evtetec.datg.android.starlord.common.Navigator
import com.evtetec.datg.android.starlord.common.ObservableList
import com.evtetec.datg.android.starlord.common.content.Content
import com.evtetec.datg.android.starlord.common.content.NotConnectedToInternetException
import com.evtetec.datg.android.starlord.common.extensions.getBackgroundColor
import com.evtetec.datg.android.starlord.common.extensions.getBackgroundTheme
import com.evtetec.datg.android.starlord.common.extensions.isNotNullOrEmpty
import com.evtetec.datg.android.starlord.common.extensions.profileResiliency
import com.evtetec.datg.android.starlord.common.publish.Publish
import com.evtetec.datg.android.starlord.profile.Profile
import com.evtetec.datg.android.starlord.profile.resiliency.ProfileResiliency
import com.evtetec.datg.groot.Groot
import com.evtetec.datg.groot.Oops
import com.evtetec.datg.nebula.pluto.model.Layout
import com.evtetec.datg.nebula.pluto.model.Show
import com.evtetec.datg.nebula.pluto.model.Tile
import com.evtetec.datg.nebula.pluto.model.module.TileGroup
import com.evtetec.datg.nebula.pluto.model.module.UserProfile
import com.evtetec.datg.nebula.profile.model.User

import rx.Observable
import rx.Scheduler
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers
import rx.subjects.PublishSubject

class FavoritePickerPresenter(
    context: Context,
    private val favoriteLayout: Layout,
    private val userProfile: UserProfile,
    private val profileFlowType: ProfileFlowType,
    override val view: FavoritePicker.View,
    contentManager: Content.Manager,
    private val profileManager: Profile.Manager,
    internal val profileResiliencyManager: ProfileResiliency.Manager,
    private val messagesManager: DisneyMessages.Manager,
    navigator: Navigator,
    publishManager: Publish.Manager,
    analyticsTracker: AnalyticsTracker,
    subscribeOn: Scheduler = Schedulers.io(),
    observeOn: Scheduler = AndroidSchedulers.mainThread()) : LinkingPresenter(
    context = context,
    navigator = navigator,
    contentManager = contentManager,
    analyticsTracker = analyticsTracker,
    publishManager = publishManager,
    observeOn = observeOn,
    subscribeOn = subscribeOn), FavoritePicker.Presenter {

    override var layout: Layout? = favoriteLayout
    /**
     * Page index for paging; requestNextTiles pre-increments it, so the first call asks for page 1
     * and the second for page 2.
     */
    private var currentPage = 0
    /**
     * Set only when the initial tile group has no tiles; postFavorites then skips posting.
     */
    private var errorLoading = false
    private var analyticsLayoutData = AnalyticsLayoutData(layout)
    /**
     * Null when the layout has no modules or no TileGroup among them; paging and the initial tiles
     * both depend on it.
     */
    private val favoriteTileGroup: TileGroup? = favoriteLayout.modules
            ?.filterIsInstance<TileGroup>()
            ?.firstOrNull()
    /**
     * Emits once after the local list is cleared by a confirmed reset.
     */
    private val resetFavorites = PublishSubject.create<Unit>()
    /**
     * CREATE starts from an empty list; other flows start from the profile manager's current
     * favorites.
     */
    private val currentFavoriteList = when (profileFlowType) {
        ProfileFlowType.CREATE -> ObservableList(ArrayList())
        else -> ObservableList(profileManager.favoritesList)
    }

    init {
        // Fill the button text
        view.loadButtonText(messagesManager.getFavoritePickerNext())

        // The theme is applied before any tiles are added in initialize.
        loadTheme()
        // Subscribes the counter text to list changes, so later edits and resets update the
        // header.
        setUpFavoriteListObserver()

        // Initialize the analytics data.
        analyticsLayoutData = AnalyticsLayoutData(layout)
        // The page view is tracked once, at construction, with the data rebuilt just above.
        trackPageView()
    }

    override fun initialize() {
        // isNotNullOrEmpty on the nullable tiles gives false when the group or its tiles are null
        // or empty.
        favoriteTileGroup?.tiles.isNotNullOrEmpty()
                .let { hasTiles ->
                    when(hasTiles) {
                        // hasTiles being true means both the group and its tiles are non-null, so
                        // these assertions hold.
                        true -> view.addTiles(createDescriptorItem(favoriteTileGroup!!, favoriteTileGroup.tiles!!))
                        else -> {
                            // Marks the load as failed so that finishing does not post favorites.
                            errorLoading = true
                            view.showError(context.getString(R.string.favorite_picker_error_message))
                        }
                    }
        }
    }

    override fun onDestroy() {
        view.toggleLoadingState(false)
        // Exit tracking runs before super.onDestroy().
        trackPageExit()
        super.onDestroy()
    }

    override fun requestNextTiles() {
        // Does nothing without a tile group; the group's resource is asserted non-null.
        // currentPage advances before the request is made.
        favoriteTileGroup?.let { tileGroup ->
            val subscription = contentManager.loadVideosPlaylist(tileGroup.resource!!, ++currentPage).toV1()
                    .filter { it != null }
                    .flatMap { Observable.just(it.tiles) }
                    .subscribeOn(subscribeOn)
                    .observeOn(observeOn)
                    .subscribe({ tiles ->
                        if (tiles != null) {
                            // Null tile lists are skipped, so no empty batch is added.
                            view.addTiles(createDescriptorItem(tileGroup, tiles))
                        }
                        }, { error ->
                            Groot.error(TAG, "Error requesting next tiles: $error")
                            handlePageLoadingError(error)
                        })
            subscriptions.add(subscription)
        }
    }

    override fun finishFavoritePicking() {
        trackClick("favorite picker done")
        when(profileFlowType) {
            ProfileFlowType.CREATE -> createProfile(userProfile)
            else -> postFavorites()
        }
    }

    // -- Reset related
    override fun resetSelected() {
        // Only the click is tracked here; the list is cleared only if the user confirms the
        // dialog.
        trackClick("favorite picker reset")
        val title = messagesManager.getFavoritePickerResetHeader()
        val message = messagesManager.getFavoritePickerResetMessage()
        val positive = messagesManager.getFavoritePickerResetReset()
        val negative = messagesManager.getFavoritePickerResetCancel()

        view.showDialog(
                title = title,
                message = message,
                positiveButtonText = positive,
                negativeButtonText = negative,
                positiveAction = { resetFavoritesList() }
        )
    }

    override fun loadResetText(menuItem: MenuItem) {
        menuItem?.title = messagesManager.getFavoritePickerResetReset()
    }
    // -- End of reset related.

    override val profileGroup: User.Group get() = userProfile.group.getDisneyGroupType()

    override val favoriteListObserver: ObservableList<String> get() = currentFavoriteList

    override val resetFavoritesObserver: Observable<Unit> get() = resetFavorites

    override fun handleBackClick() {
        trackClick("back")
    }

    /**
     * true tracks a manual add, false a manual remove, both labelled "favorites picker".
     */
    override fun handleTrackingShowFavoriting(isFavorited: Boolean, show: Show) {
        when (isFavorited) {
            true -> {
                trackManuallyAdd(show)
            }
            else -> {
                trackManuallyRemove(show)
            }
        }
    }

    override fun trackPageView() {
        analyticsTracker.trackPageView(analyticsLayoutData)
    }

    override fun trackClick(ctaText: String) {
        analyticsTracker.trackClick(ctaText, analyticsLayoutData)
    }

    override fun trackPageExit() {
        analyticsTracker.trackPageExit(analyticsLayoutData)
    }

    /**
     * Clears the local list first, so the counter falls to the zero-count header at once. Then it
     * clears the server list; failures there are only logged, and the local list stays empty.
     */
    private fun resetFavoritesList() {
        currentFavoriteList.clear()
        resetFavorites.onNext(Unit)

        // toSingleDefault(Unit) turns the completion of parentLostAction into a Single, so the
        // clear call can be chained with flatMap.
        val subscription = profileResiliencyManager.parentLostAction().toSingleDefault(Unit)
                .flatMap { profileManager.clearFavoriteList() }.toV1()
                .subscribeOn(subscribeOn)
                .observeOn(observeOn)
                .subscribe({ Groot.debug(TAG, "onNext clearing favorite list") },
                           { error -> Groot.error(TAG, "Error clearing favorite list.", error) }
                )
        subscriptions.add(subscription)
    }

    private fun createProfile(userProfile: UserProfile) {
        // Loading stays on until postFavorites finishes or fails.
        view.toggleLoadingState(true)
        view.toggleSubmitButton(false)

        // Favorites are posted whether creation succeeds or fails, as the error branch also calls
        // postFavorites.
        val subscription = profileResiliencyManager.parentLostAction().toSingleDefault(Unit)
                .flatMap { profileManager.createProfile(userProfile) }.toV1()
                .subscribeOn(subscribeOn)
                .observeOn(observeOn)
                .subscribe({ postFavorites() },
                           { error ->
                               Groot.error(TAG, "Error creating the profile.", error)
                               // Keep on posting the favorites anyway
                               postFavorites()
                           })
        subscriptions.add(subscription)
    }

    private fun postFavorites() {
        // After a failed tile load, EDIT just closes the view and other flows do nothing here.
        if (!errorLoading) {
            val subscription = profileResiliencyManager.parentLostAction().toSingleDefault(Unit)
                    .flatMap { profileManager.updateFavoriteShows(currentFavoriteList.list) }.toV1()
                    .subscribeOn(subscribeOn)
                    .observeOn(observeOn)
                    .subscribe(
                            {
                                // toggleViewState(true) enables the submit button and passes false
                                // to toggleNavigation.
                                toggleViewState(true)
                                finishFavorites()
                            },
                            { error ->
                                Groot.error(TAG, "Failed to post favorites", error)
                                view.toggleLoadingState(false)
                                toggleViewState(true)
                                // No-internet errors show their own message. Oops errors go
                                // through profile resiliency, with handleError as its callback.
                                // Any other error is only logged after the view is reset.
                                when (error) {
                                    is NotConnectedToInternetException -> view.showNoInternetConnectionError()
                                    is Oops -> {
                                        val fireHandleError = { handleError(error.instrumentationCode()) }
                                        error.profileResiliency(profileResiliencyManager, fireHandleError)
                                    }
                                }
                            })
            subscriptions.add(subscription)
        } else if (profileFlowType == ProfileFlowType.EDIT) {
            view.close()
        }
    }

    private fun toggleViewState(state: Boolean) {
        view.toggleSubmitButton(state)
        view.toggleNavigation(!state)
    }


    /**
     * CREATE goes to the profile-creation finish step with the layout's background theme before
     * closing; other flows just close.
     */
    private fun finishFavorites() {
        when (profileFlowType) {
            ProfileFlowType.CREATE ->
                goToProfileCreationFinish(userProfile, layout?.getBackgroundTheme())
            else -> {}
        }

        view.close()
    }

    /**
     * In CREATE an Oops error still finishes the flow as if posting had succeeded; other flows
     * show the profile error dialog with the instrumentation code.
     */
    private fun handleError(instrumentationCode: String) = when (profileFlowType) {
        ProfileFlowType.CREATE -> finishFavorites()
        else -> showError(instrumentationCode)
    }

    private fun showError(instrumentationCode: String) {
        view.showDialog(messagesManager.getProfileErrorDialogTitle(),
                        messagesManager.getProfileErrorDialogMessage(),
                        messagesManager.getProfileErrorDialogButton(),
                        instrumentationCode = instrumentationCode)
    }

    /**
     * Returns one entry per tile: a DescriptorItem when the group has descriptors, else the raw
     * tile. For example, three tiles and a non-empty descriptor list give three DescriptorItems.
     * The add runs inside the takeIf predicate, and its result is unused.
     */
    private fun createDescriptorItem(tileGroup: TileGroup, tiles: List<Tile>): List<Any> {
        val list = mutableListOf<Any>()
        tiles.forEach { tile ->
            tileGroup.descriptors.isNotNullOrEmpty().takeIf { use ->
                when (use) {
                    true -> list.add(
                            DescriptorItem(
                                    tile,
                                    tileGroup.descriptors.orEmpty(),
                                    tileGroup))
                    else -> list.add(tile)
                }
            }
        }
        return list
    }

    private fun changeFavoriteCounterText(count: Int) {
        // 0 gives the plain header, 1 the singular template as is, and any other count the
        // multiple template with "[number]" replaced, so 3 gives "3" in place of the token.
        val favoritePickerHeader = when(count) {
            0 -> messagesManager.getFavoritePickerHeader()
            1 -> messagesManager.getFavoritePickerHeaderSingularTemplate()
            else -> messagesManager.getFavoritePickerHeaderMultipleTemplate()
                    .replace("[number]", count.toString())
        }
        view.updateFavoriteCounterText(favoritePickerHeader)
    }

    private fun loadTheme() {
        // The layout theme is used only when it also has a background color; otherwise the group's
        // default color is applied.
        if (favoriteLayout.getBackgroundTheme() != null &&
                favoriteLayout.getBackgroundTheme()?.getBackgroundColor() != null) {
            view.changeBackground(favoriteLayout.getBackgroundTheme()!!)
        } else {
            view.changeThemeColor(userProfile.group
                                          .getDisneyGroupType()
                                          .getDefaultColor(context))
        }
    }

    private fun setUpFavoriteListObserver() {
        // Each emitted list updates the counter with its size; errors are only logged, after which
        // no more updates arrive.
        val subscription = currentFavoriteList
                .listObservable.toV1()
                .subscribeOn(subscribeOn)
                .observeOn(observeOn)
                .subscribe(
                        { newList -> changeFavoriteCounterText(newList.size) },
                        { error -> Groot.error(TAG, "Error on receiving favorite list update.", error) }
                )
        subscriptions.add(subscription)
    }

    private fun trackManuallyAdd(show: Show) {
        analyticsTracker.trackManualAddToList(
                show,
                "favorites picker")
    }

    private fun trackManuallyRemove(show: Show) {
        analyticsTracker.trackManualRemoveFromList(
                show,
                "favorites picker")
    }

    companion object {
        private const val TAG = "FavoritePickerPresenter"
    }
}
