/*
 * Runs a screen where the user picks a profile group, either kid-safe or all-ages, then either
 * continues profile creation or saves the change to an existing profile. `initialize` subscribes
 * to `groupSelectionSubject` first, so each emitted group lands in `currentGroupSelection`. It
 * then seeds that subject with the profile's stored group and builds the group list from the
 * layout's `ImageList` modules. `confirmGroup` reads `currentGroupSelection` and branches on
 * `profileFlowType`. In the CREATE flow it navigates to the favorite picker, guarded by
 * `groupPicked`. Otherwise it closes the screen or runs a profile edit. Navigation subscriptions
 * live in their own `CompositeDisposable`, which is cleared on success and in `onDestroy`.
 */
package com.evtetec.datg.android.disney.profile.grouppicker

import android.content.Context
import com.evtetec.datg.android.disney.common.Disney
import com.evtetec.datg.android.disney.common.getDefaultColor
import com.evtetec.datg.android.disney.common.getDisneyGroupType
import com.evtetec.datg.android.disney.common.presenters.LinkingPresenter
import com.evtetec.datg.android.disney.messages.DisneyMessages
import com.evtetec.datg.android.disney.profile.ProfileFlowType
import com.evtetec.datg.android.disney.profile.ProfileFlowType.CREATE
import com.evtetec.datg.android.starlord.analytics.AnalyticsLayoutData
import com.evtetec.datg.android.starlord.analytics.AnalyticsTracker
import com.evtetec.datg.android.starlord.common.content.Content
import com.evtetec.datg.android.starlord.common.content.NotConnectedToInternetException
import com.evtetec.datg.android.starlord.common.extensions.getBackgroundColor
import com.evtetec.datg.android.starlord.common.extensions.getBackgroundTheme
import com.evtetec.datg.android.starlord.common.extensions.isNullOrEmpty
import com.evtetec.datg.android.starlord.common.extensions.profileResiliency
import com.evtetec.datg.android.starlord.common.publish.Publish
import com.evtetec.datg.android.starlord.profile.Profile
import com.evtetec.datg.android.starlord.profile.resiliency.ProfileResiliency
import com.evtetec.datg.groot.Groot
import com.evtetec.datg.groot.Oops
import com.evtetec.datg.nebula.pluto.model.Layout
import com.evtetec.datg.nebula.pluto.model.module.ImageList
import com.evtetec.datg.nebula.pluto.model.module.UserProfile
import com.evtetec.datg.nebula.profile.model.User
import com.evtetec.datg.nebula.profile.model.User.Group.ALL_AGES
import com.evtetec.datg.nebula.profile.model.User.Group.KID_SAFE
import io.reactivex.Scheduler
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.BehaviorSubject

/**
 * Open so subclasses can override the `handleGroupChange`, `toggleLoadingState` and
 * `toggleViewState` hooks. The default `BehaviorSubject` replays its latest group to any new
 * subscriber.
 */
open class GroupPickerPresenter(
    override val view: GroupPicker.View,
    override var layout: Layout?,
    private val userProfile: UserProfile,
    private val profileFlowType: ProfileFlowType,
    private val profileManager: Profile.Manager,
    private val profileResiliencyManager: ProfileResiliency.Manager,
    private val messagesManager: DisneyMessages.Manager,
    context: Context,
    navigator: Disney.Navigator,
    contentManager: Content.Manager,
    analyticsTracker: AnalyticsTracker,
    publishManager: Publish.Manager,
    override val groupSelectionSubject: BehaviorSubject<User.Group> = BehaviorSubject.create(),
    subscribeOn: Scheduler = Schedulers.io(),
    observeOn: Scheduler = AndroidSchedulers.mainThread()
) : LinkingPresenter(context, navigator, contentManager, analyticsTracker, publishManager, subscribeOn = subscribeOn, observeOn = observeOn), GroupPicker.Presenter {

    // region Variables

    private var groupPicked = false
    /**
     * Stays null until `initialize`, and also when `layout` or its modules are null; `onResume`
     * treats null and empty alike as "no groups".
     */
    private var groupsList: List<ImageList>? = null
    /**
     * Kept apart from the inherited `disposables` so a finished navigation can be cleared without
     * touching the selection or edit subscriptions.
     */
    private val navigationDisposables: io.reactivex.disposables.CompositeDisposable = io.reactivex.disposables.CompositeDisposable()
    /**
     * Holds `ALL_AGES` only until the subject's first emission, which `initialize` triggers with
     * the stored group.
     */
    private var currentGroupSelection: User.Group = User.Group.ALL_AGES
    /**
     * Lazy, so it captures whatever `layout` holds at the first tracking call; reassigning
     * `layout` afterwards does not change it.
     */
    private val analyticsLayoutData by lazy {
        AnalyticsLayoutData(layout = layout)
    }

    // endregion

    // region Internal functions

    private fun configureCurrentProfile(group: User.Group): UserProfile {
        // Writes the group into the manager's current profile object in place and hands that same
        // object to `editProfile`.
        val currentProfile = profileManager.currentProfile
        currentProfile.group = group.type

        return currentProfile
    }

    /**
     * Drops modules whose name matches neither group type; modules named KID_SAFE.type, something
     * else and ALL_AGES.type yield two entries.
     */
    private fun createGroupDataList(list: List<ImageList>): List<GroupData> =
        list.mapNotNull {
            when (it.name) {
                KID_SAFE.type ->
                    GroupData(it, KID_SAFE, messagesManager.getGroupPickerKidsSafe())
                ALL_AGES.type ->
                    GroupData(it, ALL_AGES, messagesManager.getGroupPickerAllAges())
                else -> null
            }
        }

    /**
     * In CREATE the dialog lets the user go on with the current selection through `confirmGroup`
     * or close the screen; other flows get the generic profile error.
     */
    private fun handleNoGroup() {
        if (profileFlowType == ProfileFlowType.CREATE) {
            this.view.showDialog(
                messagesManager.getGroupPickerErrorDialogTitle(),
                messagesManager.getGroupPickerErrorDialogMessage(),
                messagesManager.getGroupPickerErrorDialogPositiveButton(),
                messagesManager.getGroupPickerErrorDialogNegativeButton(),
                { confirmGroup() },
                { this.view.close() }
            )
        } else {
            handleProfileError()
        }
    }

    private fun handleProfileError() {
        this.view.showDialog(
            messagesManager.getProfileErrorDialogTitle(),
            messagesManager.getProfileErrorDialogMessage(),
            messagesManager.getProfileErrorDialogButton(),
            positiveAction = { this.view.close() }
        )
    }

    /**
     * The layout's background theme is used only when it has a background color; otherwise a
     * default color comes from the profile's stored group.
     */
    private fun loadTheme() {
        val backgroundTheme = layout?.getBackgroundTheme()
        val themeColor = backgroundTheme?.getBackgroundColor()
        if (themeColor != null) {
            view.loadBackground(layout?.getBackgroundTheme()!!)
        } else {
            view.loadThemeColor(
                getDefaultColor(
                    profileGroup = getDisneyGroupType(userProfile.group),
                    context = context
                )
            )
        }
    }

    /**
     * The loader is shown before subscribing; the error and completion handlers hide it again.
     */
    private fun navigateToFavoritePicker() {
        toggleLoadingState(true)

        val disposable = goToFavoritePicker(userProfile, CREATE)
            .subscribeOn(subscribeOn)
            .observeOn(observeOn)
            .subscribe({
                trackPageExit()
                // Clears this navigation subscription once the picker call emits, after the page
                // exit is tracked.
                navigationDisposables.clear()
            }, { error ->
                Groot.error(TAG, "Error editing the profile", error)
                when (error) {
                    is NotConnectedToInternetException ->
                        view.showNoInternetConnectionError()
                }
                toggleLoadingState(false)
                // Resets the confirm guard so the user can retry after a failed navigation.
                groupPicked = false
            }, {
                // Runs on completion of the stream, re-enabling the button and the confirm guard.
                toggleLoadingState(false)
                groupPicked = false
            })

        navigationDisposables.add(disposable)
    }

    private fun requestEditProfile(group: User.Group) {
        toggleLoadingState(true)

        // `configureCurrentProfile` runs while the chain is built, before `parentLostAction`
        // completes, so the current profile already holds the new group even if the chain later
        // fails.
        val disposable = profileResiliencyManager.parentLostAction()
            .andThen(profileManager.editProfile(configureCurrentProfile(group)))
            .subscribeOn(subscribeOn)
            .observeOn(observeOn)
            .subscribe({
                // Passing true ends up calling `view.toggleNavigation(false)`, because
                // `toggleViewState` inverts its argument.
                toggleViewState(true)
                trackPageExit()
                this.view.close()
            }, { error ->
                Groot.error(TAG, "Error editing the profile", error)
                toggleViewState(true)
                trackError(error)
                when (error) {
                    is NotConnectedToInternetException ->
                        view.showNoInternetConnectionError()
                    is Oops -> {
                        // `Oops` errors go to the resiliency extension with `handleProfileError`
                        // as its callback; other errors are only logged and tracked.
                        error.profileResiliency(profileResiliencyManager) {
                            handleProfileError()
                        }
                    }
                }
            })

        disposables.add(disposable)
    }

    /**
     * Errors on this stream are only logged.
     */
    private fun setupGroupSelectionDisposable() {
        val disposable = groupSelectionSubject.subscribeOn(subscribeOn)
            .observeOn(observeOn)
            .subscribe({ group ->
                handleGroupChange(group)
            }, { error ->
                Groot.error(TAG, "Error getting group selection", error)
            })

        disposables.add(disposable)
    }

    // endregion

    // region Overridden functions

    override fun confirmGroup() {
        // Tracking runs before the guard, so repeated taps are tracked even when CREATE ignores
        // them.
        trackModeSelected(currentGroupSelection.type)
        when (profileFlowType) {
            CREATE -> {
                // `groupPicked` is set after the call returns and is cleared by the navigation
                // error or completion handler, or by `onResume`; until then further confirms are
                // ignored.
                if (!groupPicked) {
                    userProfile.group = currentGroupSelection.type
                    navigateToFavoritePicker()
                    groupPicked = true
                }
            }
            else -> {
                // An unchanged group closes the screen with no network call.
                if (getDisneyGroupType(userProfile.group) == currentGroupSelection) {
                    trackPageExit()
                    view.close()
                } else {
                    requestEditProfile(currentGroupSelection)
                }
            }
        }
    }

    override fun handleBackClick() {
        trackClick("back")
        trackPageExit()
    }

    override fun initialize() {
        setupGroupSelectionDisposable()
        loadTheme()
        view.loadHeader(messagesManager.getGroupPickerHeader())
        view.loadMessage(messagesManager.getGroupPickerMessage())
        // The subscription already exists, so this emission sets `currentGroupSelection` to the
        // stored group on the `observeOn` scheduler.
        groupSelectionSubject.onNext(getDisneyGroupType(userProfile.group))

        // Keeps only non-empty `ImageList` modules, which makes the following cast hold for every
        // element.
        groupsList = layout?.modules?.filter {
            !it.isNullOrEmpty() && it is ImageList
        }?.map {
            it as ImageList
        }

        groupsList?.let {
            view.addGroups(createGroupDataList(it))
        }
    }

    override fun onDestroy() {
        // Hides the loader before the navigation subscriptions are dropped, so it can't stay
        // visible.
        view.toggleLoadingState(false)
        navigationDisposables.clear()
        super<LinkingPresenter>.onDestroy()
    }

    override fun onResume() {
        super<LinkingPresenter>.onResume()
        trackPageView()
        toggleLoadingState(false)
        // Runs on every resume, so the no-group dialog can appear again each time the screen
        // returns.
        if (groupsList.isNullOrEmpty()) {
            handleNoGroup()
        }
        // Re-enables confirm after returning from the favorite picker.
        groupPicked = false
    }

    override fun trackClick(ctaText: String) {
        analyticsTracker.trackClick(ctaText, analyticsLayoutData)
    }

    fun trackModeSelected(mode: String) {
        // The profile-mode submit event is sent only in CREATE; the click event is always sent.
        if (profileFlowType == CREATE) {
            analyticsTracker.trackProfileModeSubmit(mode)
        }
        trackClick(mode)
    }

    private fun trackError(e: Throwable) {
        analyticsTracker.trackError(e)
    }

    /**
     * Read fresh from `userProfile` on each access, so it reflects the assignment `confirmGroup`
     * makes in CREATE.
     */
    override val profileGroup: User.Group get() =
        getDisneyGroupType(userProfile.group)

    /**
     * Overrides must still update `currentGroupSelection`, because `confirmGroup` reads only that
     * field.
     */
    protected open fun handleGroupChange(group: User.Group) {
        currentGroupSelection = group
    }

    protected open fun toggleLoadingState(loading: Boolean) {
        view.toggleLoadingState(loading)
    }

    /**
     * Inverted: true blocks the view's navigation and false unblocks it.
     */
    protected open fun toggleViewState(blocked: Boolean) {
        view.toggleNavigation(!blocked)
    }

    override fun trackPageExit() {
        analyticsTracker.trackPageExit(analyticsLayoutData)
    }

    override fun trackPageView() {
        analyticsTracker.trackPageView(analyticsLayoutData)
    }

    // endregion

    companion object {
        /**
         * Log tag for the `Groot.error` calls.
         */
        private const val TAG = "GroupPickerPresenter"
    }
}
