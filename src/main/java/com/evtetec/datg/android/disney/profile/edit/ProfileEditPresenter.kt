/*
 * Drives the profile edit screen: it reads menu entries from a layout's menu module, adapts them
 * for the view and dispatches taps on them by their link type string. Taps on clear-history and
 * delete entries open a confirmation dialog whose texts and actions are all chosen from that same
 * type string. A confirmed clear or delete first runs the resiliency manager's parentLostAction
 * and then the profile manager call, on the subscribeOn scheduler, with results handled on the
 * observeOn scheduler. Every subscription goes into the inherited disposables. initialize must run
 * before onResume, because onResume reuses the menu list that initialize fills.
 */
package com.evtetec.datg.android.disney.profile.edit

import android.content.Context
import com.evtetec.datg.android.disney.common.Disney
import com.evtetec.datg.android.disney.common.presenters.LinkingPresenter
import com.evtetec.datg.android.disney.messages.DisneyMessages
import com.evtetec.datg.android.disney.ott.R
import com.evtetec.datg.android.disney.profile.ProfileFlowType
import com.evtetec.datg.android.starlord.analytics.AnalyticsLayoutData
import com.evtetec.datg.android.starlord.analytics.AnalyticsTracker
import com.evtetec.datg.android.starlord.common.content.Content
import com.evtetec.datg.android.starlord.common.content.NotConnectedToInternetException
import com.evtetec.datg.android.starlord.common.extensions.getAvatarImage
import com.evtetec.datg.android.starlord.common.extensions.getBackgroundTheme
import com.evtetec.datg.android.starlord.common.extensions.getBirthdateToggleIsOn
import com.evtetec.datg.android.starlord.common.extensions.getMenuModule
import com.evtetec.datg.android.starlord.common.extensions.getRewardsToggleIsOn
import com.evtetec.datg.android.starlord.common.extensions.isNotNullOrEmpty
import com.evtetec.datg.android.starlord.common.extensions.isNullOrEmpty
import com.evtetec.datg.android.starlord.common.extensions.possessiveName
import com.evtetec.datg.android.starlord.common.extensions.profileResiliency
import com.evtetec.datg.android.starlord.common.extensions.UserAction
import com.evtetec.datg.android.starlord.common.publish.Publish
import com.evtetec.datg.android.starlord.profile.Profile
import com.evtetec.datg.android.starlord.profile.resiliency.ProfileResiliency
import com.evtetec.datg.groot.Groot
import com.evtetec.datg.groot.Oops
import com.evtetec.datg.nebula.config.Guardians
import com.evtetec.datg.nebula.pluto.model.Layout
import com.evtetec.datg.nebula.pluto.model.MenuItem
import com.evtetec.datg.nebula.profile.PreferenceType
import io.reactivex.Scheduler
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.PublishSubject
import java.text.SimpleDateFormat

/**
 * The schedulers default to io for work and the Android main thread for results; both are passed
 * to LinkingPresenter and used by every chain here.
 */
open class ProfileEditPresenter(
        private val editLayout: Layout,

        override val view: ProfileEdit.View,

        private val profileManager: Profile.Manager,

        private val profileResiliencyManager: ProfileResiliency.Manager,

        private val messagesManager: DisneyMessages.Manager,

        context: Context,

        contentManager: Content.Manager,

        navigator: Disney.Navigator,

        publishManager: Publish.Manager,

        analyticsTracker: AnalyticsTracker,

        subscribeOn: Scheduler = Schedulers.io(),

        observeOn: Scheduler = AndroidSchedulers.mainThread())
    : LinkingPresenter(context, navigator, contentManager, analyticsTracker, publishManager = publishManager, subscribeOn = subscribeOn, observeOn = observeOn), ProfileEdit.Presenter {

    /**
     * Starts empty and is replaced in initialize; handleBirthdate may later remove the birthdate
     * entry, and every resume rebuilds the view data from this list.
     */
    private var menuItems: MutableList<MenuItem> = mutableListOf()

    /**
     * Emits the link type after a history clear succeeds; as a PublishSubject it does not replay,
     * so subscribers added later miss earlier clears.
     */
    override val clearHistorySubject: PublishSubject<String> = PublishSubject.create<String>()

    /**
     * Built once from editLayout and shared by trackClick, trackPageExit and trackPageView, so all
     * page analytics report the same layout.
     */
    private val analyticsLayoutData: AnalyticsLayoutData = AnalyticsLayoutData(editLayout)
    /**
     * Starts as editLayout; selectUsername reads this property, while goToMenuItem reads
     * editLayout directly.
     */
    override var layout: Layout? = editLayout

    /**
     * Each read asks the profile manager for a new Single rather than caching a value.
     */
    override val rewardsState: Single<Boolean>
        get() = profileManager.getRewardsToggleState()

    override val rewardsToggleText: String
        get() = messagesManager.profileRewardsToggle

    /**
     * Gives the enabled flag for clear entries: video history counts only when the local list is
     * non-empty, and the search type and any other type always give false.
     */
    private fun checkHistory(type: String): Boolean {
        return when (type) {
            "profile_clearvideohistory" -> {
                profileManager.localVideoHistory.isNotEmpty()
            }
            "profile_clearsearchhistory" -> {
                false
            }
            else -> {
                false
            }
        }
    }

    /**
     * Records the confirm click and the dialog exit before any work starts. An unknown type maps
     * to an error Single, so the subscription goes straight to its error branch.
     */
    private fun clearHistory(type: String, dialogTitle: String) {
        handleDialogTracking(UserAction.CLICK, dialogTitle, type)
        handleDialogTracking(UserAction.DIALOG_EXIT, dialogTitle)
        val action = when (type) {
            "profile_clearvideohistory" -> profileManager.clearVideoHistory()
            "profile_clearsearchhistory" -> profileManager.clearSearchHistory()
            else -> Single.error<Any>(Throwable("Error cannot clear history for type"))
        }
        // andThen subscribes to the clear only after parentLostAction completes; if that step
        // errors, the clear never runs and the error branch handles it.
        disposables.add(profileResiliencyManager
                .parentLostAction()
                .andThen(action)
                .subscribeOn(subscribeOn)
                .observeOn(observeOn)
                .subscribe({
                    view.toggleNavigation(false)
                    // Subscribers learn of the cleared type before the confirmation message is
                    // shown.
                    clearHistorySubject.onNext(type)
                    view.showClearNotification(configureClearNotification(type))

                }, { e: Throwable ->
                    Groot.error(TAG, "Error clearing profile $type")
                    // Errors that are not Oops are only logged; an Oops goes through
                    // profileResiliency, whose callback shows the history error dialog.
                    view.toggleNavigation(false)
                    (e as? Oops)?.let { oops ->
                        oops.profileResiliency(profileResiliencyManager)
                        {
                            // The instrumentation code is passed as the dialog's error id.
                            handleHistoryClearingError(oops.instrumentationCode())
                        }
                    }

                })
        )
    }

    /**
     * Video text comes from the messages manager, search text from a string resource, and any
     * other type gives an empty string.
     */
    private fun configureClearNotification(type: String): String = when (type) {
        "profile_clearvideohistory" -> messagesManager.profileVideoHistoryNotificationMessage
        "profile_clearsearchhistory" -> context.getString(R.string.profile_edit_search_history_clear_notification)
        else -> ""
    }

    private fun configureDialogMessage(type: String): String = when (type) {
        "profile_clearvideohistory" -> messagesManager.profileVideoHistoryDialogMessage
        "profile_clearsearchhistory" -> messagesManager.profileSearchHistoryDialogMessage
        else -> messagesManager.profileDeleteDialogMessage
    }

    /**
     * For the delete title, "[profile name]" is replaced with the possessive form of the username,
     * or with an empty string when the username is null.
     */
    private fun configureDialogTitle(type: String): String = when (type) {
        "profile_clearvideohistory" -> messagesManager.profileVideoHistoryDialogTitle
        "profile_clearsearchhistory" -> messagesManager.profileSearchHistoryDialogTitle
        else -> messagesManager.profileDeleteDialogTitle.replace("[profile name]", (profileManager.currentProfile.username?.let { possessiveName(it, profileManager.currentProfile.default) }
                ?: ""))
    }

    private fun configureNegativeButton(type: String): String = when (type) {
        "profile_clearvideohistory" -> messagesManager.profileVideoHistoryDialogCancelButton
        "profile_clearsearchhistory" -> messagesManager.profileSearchHistoryDialogCancelButton
        else -> messagesManager.profileDeleteDialogCancelButton
    }

    /**
     * Returns the cancel handler: it records a click on the negative button text and then a dialog
     * exit, and does nothing else.
     */
    private fun configureNegativeAction(dialogTitle: String, negativeText: String): () -> Unit =
            {
                handleDialogTracking(UserAction.CLICK, dialogTitle, negativeText)
                handleDialogTracking(UserAction.DIALOG_EXIT, dialogTitle)

            }

    /**
     * Both clear types map to clearHistory; every other type, including "profile_delete", maps to
     * deleteProfile.
     */
    private fun configurePositiveAction(type: String, dialogTitle: String): () -> Unit {
        return when (type) {
            "profile_clearvideohistory", "profile_clearsearchhistory" -> {
                { clearHistory(type, dialogTitle) }
            }
            else -> {
                { deleteProfile(dialogTitle, type) }

            }
        }
    }

    private fun configurePositiveButton(type: String): String = when (type) {
        "profile_clearvideohistory" -> messagesManager.profileVideoHistoryDialogConfirmButton
        "profile_clearsearchhistory" -> messagesManager.profileSearchHistoryDialogConfirmButton
        else -> messagesManager.profileDeleteDialogConfirmButton
    }

    /**
     * Clear, delete and rewards entries are wrapped with a MenuItemType and a flag; any other
     * entry is passed through unchanged, so the list can mix both kinds.
     */
    private fun createMenuItemData(items: MutableList<MenuItem>) =
            items.map {
                when (it.link.type) {
                    "profile_clearsearchhistory", "profile_clearvideohistory" -> {
                        MenuItemData(it, MenuItemType.CLEAR, checkHistory(it.link.type!!))
                    }
                    "profile_delete" -> {
                        // The flag is true only when the cache holds more than one profile; with a
                        // single cached profile it is false.
                        MenuItemData(it, MenuItemType.DELETE, profileManager.profileCache.size > 1)
                    }
                    "profile_rewards" -> {
                        MenuItemData(it, MenuItemType.TOGGLE, true)
                    }
                    else -> {
                        it
                    }
                }
            }

    /**
     * Shows loading and records the confirm click and dialog exit first. The current profile is
     * deleted only after parentLostAction completes, and success moves on to the profile picker.
     */
    private fun deleteProfile(dialogTitle: String, type: String) {
        view.toggleLoadingState(true)
        handleDialogTracking(UserAction.CLICK, dialogTitle, type)
        handleDialogTracking(UserAction.DIALOG_EXIT, dialogTitle)
        disposables.add(profileResiliencyManager
                .parentLostAction()
                .andThen(profileManager.deleteProfile(profileManager.currentProfile))
                .subscribeOn(subscribeOn)
                .observeOn(observeOn)
                .subscribe({
                    view.toggleNavigation(false)
                    navigateToProfilePicker()
                }, { e: Throwable ->
                    Groot.error(TAG, "Error deleting profile.", e)
                    view.toggleNavigation(false)
                    // A missing connection shows the no-internet error and an Oops goes to profile
                    // resiliency; any other error is only logged.
                    when (e) {
                        is NotConnectedToInternetException -> view.showNoInternetConnectionError()
                        is Oops -> e.profileResiliency(profileResiliencyManager)
                    }
                })
        )
    }

    /**
     * Returns null when the profile has no birthdate; otherwise it gives month name and day in the
     * default locale, so 5 March formats as "March 5" in English.
     */
    private fun getBirthdate(): String? {
        return profileManager.currentProfile.birthdate?.let { SimpleDateFormat("MMMM d").format(it) }
    }

    /**
     * With the toggle on and a birthdate present, the date is shown and the menu entry removed;
     * with no birthdate, only a view is tracked and the entry stays; with the toggle off, the
     * entry is removed.
     */
    private fun handleBirthdate() {
        if (Guardians.getBirthdateToggleIsOn()) {
            getBirthdate()?.also {
                view.showBirthdate(it)
                removeBirthdate()
            } ?: analyticsTracker.trackBirthdateEditView()
        } else {
            removeBirthdate()
        }
    }

    /**
     * Runs when initialize ends with no menu items: it reports a page error and shows the general
     * error texts.
     */
    private fun handleError() {
        handleTrackPageError("Menu items list is empty")
        view.showError(messagesManager.generalErrorTitle, messagesManager.generalErrorMessage)
    }

    /**
     * Fills the history error dialog from the messages manager and passes the code on as the
     * dialog's instrumentation code.
     */
    internal fun handleHistoryClearingError(instrumentationCode: String?) {
        view.showDialog(
                messagesManager.profileHistoryErrorDialogTitle,
                messagesManager.profileHistoryErrorDialogMessage,
                messagesManager.profileHistoryErrorDialogButton,
                instrumentationCode = instrumentationCode)
    }

    /**
     * Every message gets a "ProfileEditPresenter " prefix before it is sent as a page error.
     */
    private fun handleTrackPageError(errorMessage: String) {
        analyticsTracker.trackPageError(Throwable("ProfileEditPresenter $errorMessage"))
    }

    /**
     * Closes this view once the picker navigation succeeds; on error it clears loading and, for a
     * missing connection, shows the no-internet error.
     */
    private fun navigateToProfilePicker() {
        disposables.add(goToProfilePicker()
                .subscribeOn(subscribeOn)
                .observeOn(observeOn)
                .subscribe({
                    view.close()
                }, {
                    Groot.error(TAG, "Error navigating to profile picker.", it)
                    view.toggleLoadingState(false)
                    when (it) {
                        is NotConnectedToInternetException -> view.showNoInternetConnectionError()
                    }
                })
        )
    }

    /**
     * Only the last entry with the birthdate type is removed; with no match the list is left as it
     * is.
     */
    private fun removeBirthdate() {
        menuItems.findLast {
            it.link.type == "profile_birthdate"
        }?.let {
            menuItems.remove(it)
        }
    }

    /**
     * Navigation is always set to the opposite of loading, so passing true shows loading and
     * disables navigation.
     */
    private fun toggleViewState(loading: Boolean) {
        view.toggleLoadingState(loading)
        view.toggleNavigation(!loading)
    }

    /**
     * A page exit is recorded before dispatch for every type, including types that match no branch
     * and do nothing.
     */
    override fun goToMenuItem(menuItem: MenuItem) {
        trackPageExit()
        when (menuItem.link.type) {
            "profile_clearsearchhistory",
            "profile_delete",
            "profile_clearvideohistory" -> {
                setUpDialog(menuItem.link.type!!)
            }
            "profile_avatar" -> {
                goToAvatarPicker(profileManager.currentProfile, ProfileFlowType.EDIT)
            }
            "profile_birthdate" -> {
                analyticsTracker.trackBirthdateEditClick()
                goToProfileBirthdate(profileManager.currentProfile, ProfileFlowType.EDIT, editLayout.getBackgroundTheme())
            }
            "profile_username" -> {
                goToProfileUsername(profileManager.currentProfile, ProfileFlowType.EDIT, editLayout.getBackgroundTheme())
            }
            "profile_favorite" -> {
                goToFavoritePicker(profileManager.currentProfile, ProfileFlowType.EDIT)
            }
            "profile_group" -> {
                goToGroupPicker(profileManager.currentProfile, ProfileFlowType.EDIT)
            }
        }
    }

    /**
     * A CLICK without a button and a DIALOG_ERROR without an exception record nothing, and actions
     * not listed are ignored.
     */
    override fun handleDialogTracking(action: UserAction, title: String, button: String?, exception: Throwable?) {
        when (action) {
            UserAction.DIALOG_APPEAR -> {
                trackDialogViewAppear(title)
            }
            UserAction.DIALOG_EXIT -> {
                trackDialogViewExit(title)
            }
            UserAction.CLICK -> {
                button?.let { trackSimpleClick(title, it) }
            }
            UserAction.DIALOG_ERROR -> {
                exception?.let { trackError(it) }
            }
            else -> {

            }
        }
    }

    private fun trackError(exception: Throwable) {
        analyticsTracker.trackError(exception)
    }

    private fun trackDialogViewExit(title: String) {
        analyticsTracker.trackSimplePageExit(title)
    }

    private fun trackDialogViewAppear(title: String) {
        analyticsTracker.trackSimplePageView(title)
    }

    private fun trackSimpleClick(title: String, button: String) {
        analyticsTracker.trackSimpleScreenClick(title, button)
    }

    /**
     * Handles initializing internal properties and populating passed view with information.
     */
    override fun initialize() {
        // The background is loaded only when the layout supplies a theme.
        editLayout.getBackgroundTheme()?.let { view.loadBackground(it) }
        view.loadHeader(messagesManager.profileEditHeader)
        // menuItems is replaced only when the menu module has a non-empty item list; otherwise it
        // keeps its current value.
        editLayout.getMenuModule()?.let { menuModule ->
            menuModule.items?.takeIf {
                it.isNotNullOrEmpty()
            }?.also { list ->
                menuItems = list.toMutableList()
            }
        }
        // This runs before the emptiness check, so a list whose only entry is the birthdate can
        // end up empty and show the error.
        handleBirthdate()
        if (menuItems.isNullOrEmpty()) {
            handleError()
        } else {
            view.loadMenuItems(createMenuItemData(menuItems))
        }
    }

    /**
     * Handles all destroy lifecycle needs.
     */
    override fun onDestroy() {
        // Records the page exit and clears loading before the parent's onDestroy runs.
        trackPageExit()
        view.toggleLoadingState(false)
        super<LinkingPresenter>.onDestroy()
    }

    /**
     * Handles all resume lifecycle needs.
     */
    override fun onResume() {
        // The menu data is rebuilt on every resume, so the clear and delete flags reflect the
        // current history and profile count.
        handleBirthdate()
        view.loadMenuItems(createMenuItemData(menuItems))
        trackPageView()
        val profile = profileManager.currentProfile
        // Falls back to the bundled default avatar drawable when the profile has no avatar asset
        // URL.
        profile.avatar?.getAvatarImage()?.assetUrl?.also {
            view.loadAvatar(profile.avatar?.getAvatarImage()?.assetUrl ?: "")
        } ?: view.loadDefaultAvatar(R.drawable.mickey_smile)
        // Without a username, the view's username is left as it was.
        profile.username?.also {
            view.loadUsername(it)
        }
    }

    override fun onBackPressed() {
        // The back press is only tracked; nothing here navigates.
        trackClick("back")
    }

    /**
     * Saves the rewards toggle state and adds it as a profile preference.
     */
    override fun saveRewardsState(nextState: Boolean) {
        // The toggle is saved first and the profile preference is added after it. The result is
        // ignored, and errors are only logged here.
        disposables.add(
                profileManager
                        .saveRewardsToggleState(nextState)
                        .andThen(profileManager.addProfilePreference(nextState, PreferenceType.REWARDS, Guardians.getRewardsToggleIsOn()))
                        .subscribeOn(subscribeOn)
                        .observeOn(observeOn)
                        .subscribe({}, { Groot.error(TAG, "Error saving rewards state.", it) })
        )
    }

    /**
     * The dialog opens on the main thread; confirming emits true, cancelling false.
     */
    override fun showDisableRewardsToggleConfirmation(): Single<Boolean> =
            Single.create<Boolean> { emitter ->
                view.showDialog(
                        context.getString(R.string.profile_rewards_toggle_off_title),
                        context.getString(R.string.profile_rewards_toggle_off_message),
                        context.getString(R.string.profile_rewards_toggle_off_confirm),
                        context.getString(R.string.profile_rewards_toggle_off_cancel),
                        { emitter.onSuccess(true) },
                        { emitter.onSuccess(false) })
            }.subscribeOn(observeOn)

    /**
     * Proxy call for navigating to profile avatar picker.
     */
    override fun selectAvatar() {
        // Loading is shown before the avatar picker navigation is subscribed; the error and
        // completion branches both clear it.
        view.toggleLoadingState(true)
        disposables.add(goToAvatarPicker(profileManager.currentProfile, ProfileFlowType.EDIT)
                .subscribeOn(subscribeOn)
                .observeOn(observeOn)
                .subscribe({
                    // Consumer
                    toggleViewState(true)
                }, { t ->
                    // Error
                    Groot.error(TAG, "Error navigating to Avatar picker page.", t)
                    view.toggleLoadingState(false)
                    when (t) {
                        is NotConnectedToInternetException -> view.showNoInternetConnectionError()
                    }
                }, {
                    // Complete
                    view.toggleLoadingState(false)
                }))
    }

    /**
     * Proxy call for navigating to profile username picker.
     */
    override fun selectUsername() {
        // Uses the layout property, so a null layout passes a null theme.
        goToProfileUsername(profileManager.currentProfile, ProfileFlowType.EDIT, layout?.getBackgroundTheme())
    }

    /**
     * All dialog texts and both actions are derived from the type. A click on the title and a
     * dialog appear are recorded before the dialog is shown.
     */
    protected fun setUpDialog(type: String) {
        val dialogTitle = configureDialogTitle(type)
        val dialogMessage = configureDialogMessage(type)
        val positiveText = configurePositiveButton(type)
        val negativeText = configureNegativeButton(type)
        val positiveLambda = configurePositiveAction(type, dialogTitle)
        val negativeLambda = configureNegativeAction(dialogTitle, negativeText)
        trackClick(dialogTitle)
        handleDialogTracking(UserAction.DIALOG_APPEAR, dialogTitle)
        view.showDialog(dialogTitle, dialogMessage, positiveText, negativeText, positiveLambda, negativeLambda)
    }

    /**
     * Clicks carry the shared layout data, so each click is attributed to this edit layout.
     */
    override fun trackClick(ctaText: String) {
        analyticsTracker.trackClick(ctaText, analyticsLayoutData)
    }

    /**
     * Called from goToMenuItem and onDestroy, so leaving through a menu entry and destroying the
     * screen both record an exit.
     */
    override fun trackPageExit() {
        analyticsTracker.trackPageExit(analyticsLayoutData)
    }

    /**
     * Called on every resume, so returning from a sub-screen records a new page view.
     */
    override fun trackPageView() {
        analyticsTracker.trackPageView(analyticsLayoutData)
    }

    companion object {
        /**
         * Tag for every Groot error log written here.
         */
        private const val TAG = "ProfileEditPresenter"
    }
}
