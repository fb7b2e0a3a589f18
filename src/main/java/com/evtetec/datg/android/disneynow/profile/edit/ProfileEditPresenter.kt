/*
 * Drives the profile edit screen. At construction it loads the background, header and menu items
 * from the layout; on each resume it shows the current profile's avatar and username. Menu
 * selections either move to the avatar, username or group pickers, or open a confirmation dialog
 * for deleting the profile or clearing its search or video history. A confirmed action first runs
 * the resiliency manager's parentLostAction, then the profile manager call, with work on
 * subscribeOn and view updates on observeOn. Each subscription is added to the inherited
 * subscriptions, and page and dialog analytics are reported throughout.
 */
package com.evtetec.datg.android.disneynow.profile.edit

import io.reactivex.Single
import com.evtetec.datg.rocket.Response
import com.evtetec.datg.android.disneynow.common.extension.toV1

import android.content.Context
import android.util.Log

import com.evtetec.datg.android.disneynow.R
import com.evtetec.datg.android.disneynow.common.messages.DisneyMessages
import com.evtetec.datg.android.disneynow.common.presenter.LinkingPresenter
import com.evtetec.datg.android.disney.profile.ProfileFlowType
import com.evtetec.datg.android.starlord.analytics.AnalyticsLayoutData
import com.evtetec.datg.android.starlord.analytics.AnalyticsTracker
import com.evtetec.datg.android.starlord.common.Navigator
import com.evtetec.datg.android.starlord.common.content.Content
import com.evtetec.datg.android.starlord.common.content.NotConnectedToInternetException
import com.evtetec.datg.android.starlord.common.extensions.UserAction
import com.evtetec.datg.android.starlord.common.extensions.getAvatarImage
import com.evtetec.datg.android.starlord.common.extensions.getBackgroundTheme
import com.evtetec.datg.android.starlord.common.extensions.getMenuModule
import com.evtetec.datg.android.starlord.common.extensions.isNotNullOrEmpty
import com.evtetec.datg.android.starlord.common.extensions.isNullOrEmpty
import com.evtetec.datg.android.starlord.common.extensions.possessiveName
import com.evtetec.datg.android.starlord.common.extensions.profileResiliency
import com.evtetec.datg.android.starlord.common.publish.Publish
import com.evtetec.datg.android.starlord.profile.Profile
import com.evtetec.datg.android.starlord.profile.resiliency.ProfileResiliency
import com.evtetec.datg.groot.Oops
import com.evtetec.datg.nebula.pluto.model.Layout
import com.evtetec.datg.nebula.pluto.model.MenuItem

import rx.Observable
import rx.Scheduler
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers
import rx.subjects.PublishSubject

/**
 * Both schedulers are forwarded to the base presenter and reused by every Rx chain here, so
 * profile and navigation work runs on subscribeOn while view callbacks run on observeOn.
 */
class ProfileEditPresenter(private val editLayout: Layout,
                           override val view: ProfileEdit.View,
                           private val profileManager: Profile.Manager,
                           private val profileResiliencyManager: ProfileResiliency.Manager,
                           private val messagesManager: DisneyMessages.Manager,
                           context: Context,
                           contentManager: Content.Manager,
                           navigator: Navigator,
                           publishManager: Publish.Manager,
                           analyticsTracker: AnalyticsTracker,
                           subscribeOn: Scheduler = Schedulers.io(),
                           observeOn: Scheduler = AndroidSchedulers.mainThread()) :
        LinkingPresenter(context,
                navigator,
                contentManager,
                analyticsTracker,
                publishManager,
                subscribeOn = subscribeOn,
                observeOn = observeOn),
        ProfileEdit.Presenter {

    companion object {
        private const val TAG = "ProfileEditPresenter"
    }

    /**
     * Set to editLayout at the end of init; selectUsername reads its background theme, while
     * goToMenuItem reads editLayout directly.
     */
    override var layout: Layout? = null

    /**
     * Stays an empty list unless the layout's menu module has a non-empty item list, in which case
     * initialize reports a page error instead of loading items.
     */
    private var menuItems: List<MenuItem> = ArrayList()

    /**
     * Built once from editLayout and shared by trackClick, trackPageView and trackPageExit, so all
     * page events carry the same layout data.
     */
    private val analyticsLayoutData = AnalyticsLayoutData(editLayout)

    /**
     * Emits the link type after a history clear succeeds, for example
     * "profile_clearsearchhistory", and emits before the clear notification is shown.
     */
    override val clearHistorySubject: PublishSubject<String> = PublishSubject.create()

    init {
        //Load module information into view.
        editLayout.getBackgroundTheme()?.let { theme -> view.loadBackground(theme) }
        view.loadHeader(context.getString(R.string.profile_edit_header))
        // takeIf drops a module whose items are null or empty, so menuItems keeps its empty
        // default in that case.
        editLayout.getMenuModule()?.let {
            val menuModule = it.takeIf { it.items.isNotNullOrEmpty() }
            menuModule?.items?.let { menuItems = it }
        }

        this.layout = editLayout
    }

    override fun onResume() {
        trackPageView()
        // Read on every resume, so changes made on the avatar or username screens appear when the
        // user comes back.
        val currentProfile = profileManager.currentProfile

        //Update the profile information include username and current avatar.
        currentProfile.let {
            // A null avatar shows the bundled drawable; an avatar with no image asset still goes
            // to loadAvatar, with an empty string as the URL.
            if (it.avatar == null) {
                view.loadDefaultAvatar(R.drawable.mickey_smile)
            } else {
                view.loadAvatar(it.avatar?.getAvatarImage()?.assetUrl ?: "")
            }

            // A null username leaves the current username label unchanged.
            it.username?.let { username ->
                view.loadUsername(username)
            }
        }
    }

    override fun onDestroy() {
        trackPageExit()
        // Clears any spinner left by a navigation that was still pending when the screen was
        // destroyed.
        view.toggleLoadingState(false)
        super.onDestroy()
    }

    override fun initialize() {
        //Load the menu items.
        if (menuItems.isNullOrEmpty()) {
            handleTrackPageError("Menu items list is empty")
        } else {
            // createMenuItemData wraps delete and clear items with a type and a flag; other items
            // pass through unchanged.
            view.loadMenuItems(createMenuItemData(menuItems))
        }
    }

    override fun selectAvatar() {
        // The spinner goes on before subscribing; the completion and error callbacks below turn it
        // off again.
        view.toggleLoadingState(true)
        // The loading state is switched off when navigation completes or fails.
        val subscription = goToAvatarPicker(profileManager.currentProfile, ProfileFlowType.EDIT)
                .subscribeOn(subscribeOn)
                .observeOn(observeOn)
                .subscribe({
                    //Do nothing.
                }, {
                    Log.e(TAG, "Error navigating to Avatar picker page.", it)
                    view.toggleLoadingState(false)
                    // Only a lost connection produces a user-facing message; any other error is
                    // just logged.
                    when (it) {
                        is NotConnectedToInternetException -> view.showNoInternetConnectionError()
                    }
                }, {
                    view.toggleLoadingState(false)
                })
        subscriptions.add(subscription)
    }

    override fun selectUsername() {
        goToProfileUsername(profileManager.currentProfile, ProfileFlowType.EDIT, layout?.getBackgroundTheme())
    }

    override fun goToMenuItem(menuItem: MenuItem) {
        // Page exit is tracked for every selection, including the dialog types, where the screen
        // stays open, and unmatched types.
        trackPageExit()
        when (menuItem.link.type) {
            "profile_avatar" -> {
                goToAvatarPicker(profileManager.currentProfile, ProfileFlowType.EDIT)
                // Each navigation branch returns here, so the dialog check below is never reached
                // for these types.
                return
            }
            "profile_username" -> {
                goToProfileUsername(profileManager.currentProfile, ProfileFlowType.EDIT, editLayout.getBackgroundTheme())
                return
            }
            "profile_group" -> {
                goToGroupPicker(profileManager.currentProfile, ProfileFlowType.EDIT)
                return
            }
        }
        // Only these three types open a confirmation dialog; any other link type does nothing
        // beyond the page-exit event above.
        when (menuItem.link.type) {
            "profile_delete", "profile_clearsearchhistory", "profile_clearvideohistory" -> {
                setUpDialog(menuItem.link.type)
            }
        }
    }

    override fun trackClick(ctaText: String) {
        analyticsTracker.trackClick(ctaText, analyticsLayoutData)
    }

    override fun onBackPressed() {
        trackClick("back")
    }

    override fun trackPageView() {
        analyticsTracker.trackPageView(analyticsLayoutData)
    }

    override fun trackPageExit() {
        analyticsTracker.trackPageExit(analyticsLayoutData)
    }

    private fun setUpDialog(type: String) {
        //Get strings from messages manager.
        val title = configureDialogTitle(type)
        val message = configureDialogMessage(type)
        val positive = configurePositiveButton(type)
        val negative = configureNegativeButton(type)

        // The reactions capture the same title that the dialog shows, so click and exit events are
        // tagged consistently with the appear event below.
        val positiveReaction = configurePositiveAction(type, title)
        val negativeReaction = configureNegativeAction(title, negative)

        handleDialogTracking(UserAction.DIALOG_APPEAR, title)

        view.showDialog(title, message, positive, negative, positiveReaction, negativeReaction)
    }

    private fun clearHistory(type: String, dialogTitle: String) {
        // The link type is tracked as the CTA text of the confirming click.
        handleDialogTracking(UserAction.CLICK, dialogTitle, type )
        handleDialogTracking(UserAction.DIALOG_EXIT, dialogTitle)

        // The Single is only built here. Single.defer subscribes to it after parentLostAction
        // completes, so an error there skips the clear; an unknown type ends the chain in an
        // error.
        val clearObservable = when (type) {
            "profile_clearsearchhistory" -> profileManager.clearSearchHistory()
            "profile_clearvideohistory" -> profileManager.clearVideoHistory()
            else -> Single.error<Response>(Throwable("Error cannot clear history for type"))
        }
        // toV1 turns the RxJava 2 chain into an RxJava 1 one, so it can use the v1 schedulers and
        // the subscriptions collection.
        val subscription = profileResiliencyManager.parentLostAction()
                .andThen(Single.defer { clearObservable }).toV1()
                .subscribeOn(subscribeOn)
                .observeOn(observeOn)
                .subscribe({
                    // Navigation is toggled off on both the success and error paths.
                    view.toggleNavigation(false)
                    //Show the snackbar.
                    clearHistorySubject.onNext(type)
                    view.showClearNotification(configureClearNotification(type))
                }, {
                    Log.e(TAG, "Error clearing profile $type")
                    view.toggleNavigation(false)
                    (it as? Oops)?.let { oops ->
                        oops.profileResiliency(profileResiliencyManager) { handleHistoryClearingError(oops.instrumentationCode()) }
                    }
                })
        subscriptions.add(subscription)
    }

    /**
     * Takes its arguments as title then type, the reverse of clearHistory's order.
     */
    private fun deleteProfile(dialogTitle: String, type: String) {
        view.toggleLoadingState(true)
        handleDialogTracking(UserAction.CLICK, dialogTitle, type)
        handleDialogTracking(UserAction.DIALOG_EXIT, dialogTitle)

        val subscription = profileResiliencyManager.parentLostAction()
                .andThen(Single.defer { profileManager.deleteProfile(profileManager.currentProfile) }).toV1()
                .subscribeOn(subscribeOn)
                .observeOn(observeOn)
                .subscribe({
                    view.toggleNavigation(false)
                    //Navigate to the profile picker page.
                    navigateToProfilePicker()
                }, {
                    Log.e(TAG, "Error deleting profile.", it)
                    view.toggleNavigation(false)
                    when (it) {
                        is NotConnectedToInternetException -> {
                            view.showNoInternetConnectionError()
                        }
                        is Oops -> {
                            it.profileResiliency(profileResiliencyManager)
                        }
                    }
                })
        subscriptions.add(subscription)
    }

    /**
     * A successful navigation closes this screen; on failure the spinner is hidden and only a lost
     * connection is reported to the user.
     */
    private fun navigateToProfilePicker() {
        val subscription = goToProfilePicker()
                .subscribeOn(subscribeOn)
                .observeOn(observeOn)
                .subscribe({
                    view.close()
                }, {
                    Log.e(TAG, "Error navigating to profile picker.", it)
                    view.toggleLoadingState(false)
                    when (it) {
                        is NotConnectedToInternetException -> view.showNoInternetConnectionError()
                    }
                })
        subscriptions.add(subscription)
    }

    //MARK: Helper Methods

    private fun configureDialogTitle(type: String): String {
        return when (type) {
            "profile_clearsearchhistory" -> messagesManager.getProfileSearchHistoryDialogTitle()
            "profile_clearvideohistory" -> messagesManager.getProfileVideoHistoryDialogTitle()
            else -> {
                // Any type other than the two clear-history types counts as delete; "[profile
                // name]" in the title is replaced by the possessive form, or by an empty string
                // when that is null.
                val possessiveName = possessiveName(profileManager.currentProfile.username, profileManager.currentProfile.default)
                messagesManager.getProfileDeleteDialogTitle().replace("[profile name]", possessiveName ?: "")
            }
        }
    }
    private fun configureDialogMessage(type: String): String {
        return when (type) {
            "profile_clearsearchhistory" -> messagesManager.getProfileSearchHistoryDialogMessage()
            "profile_clearvideohistory" -> messagesManager.getProfileVideoHistoryDialogMessage()
            else -> messagesManager.getProfileDeleteDialogMessage()
        }
    }

    private fun configurePositiveButton(type: String): String {
        return when (type) {
            "profile_clearsearchhistory" -> messagesManager.getProfileSearchHistoryDialogConfirmButton()
            "profile_clearvideohistory" -> messagesManager.getProfileVideoHistoryDialogConfirmButton()
            else -> messagesManager.getProfileDeleteDialogConfirmButton()
        }
    }

    private fun configureNegativeButton(type: String): String {
        return when (type) {
            "profile_clearsearchhistory" -> messagesManager.getProfileSearchHistoryDialogCancelButton()
            "profile_clearvideohistory" -> messagesManager.getProfileVideoHistoryDialogCancelButton()
            else -> messagesManager.getProfileDeleteDialogCancelButton()
        }
    }

    /**
     * Only the two clear-history types map to clearHistory; every other type maps to
     * deleteProfile, which is safe here only because setUpDialog is reached just for the three
     * dialog types.
     */
    private fun configurePositiveAction(type: String, dialogTitle: String): () -> Unit {
        val positiveReaction = when (type) {
            "profile_clearsearchhistory", "profile_clearvideohistory" -> {
                {
                    clearHistory(type, dialogTitle)
                }
            }
            else -> {
                { deleteProfile(dialogTitle,type) }
            }
        }
        return positiveReaction
    }

    /**
     * The cancel action only records the click and the dialog exit; dismissing the dialog is left
     * to the view.
     */
    private fun configureNegativeAction(dialogTitle: String, negativeText: String): () -> Unit {
        val negativeReaction = {
            handleDialogTracking(UserAction.CLICK, dialogTitle,negativeText)
            handleDialogTracking(UserAction.DIALOG_EXIT, dialogTitle)
        }
        return negativeReaction
    }

    /**
     * The search-history text comes from app resources and the video-history text from the
     * messages manager; any other type yields an empty string.
     */
    private fun configureClearNotification(type: String): String {
        return when (type) {
            "profile_clearsearchhistory" -> context.getString(R.string.profile_edit_search_history_clear_notification)
            "profile_clearvideohistory" -> messagesManager.getProfileVideoHistoryNotificationMessage()
            else -> ""
        }
    }

    /**
     * Returns a mixed list of MenuItemData and raw MenuItem. For delete, the flag is
     * profileCache.size > 1, so with one cached profile it is false and with two it is true.
     */
    private fun createMenuItemData(menuItems: List<MenuItem>): List<Any> {
        return menuItems.map {
            when (it.link.type) {
                "profile_delete" -> MenuItemData(it, MenuItemType.DELETE, profileManager.profileCache.size > 1)
                "profile_clearsearchhistory", "profile_clearvideohistory" -> MenuItemData(it, MenuItemType.CLEAR, checkHistory(it.link.type))
                else -> it
            }
        }
    }

    /**
     * Search history always yields false; video history yields true only when localVideoHistory is
     * non-empty.
     */
    private fun checkHistory(type: String): Boolean {
        return when (type) {
            "profile_clearvideohistory" -> profileManager.localVideoHistory.isNotEmpty()
            else -> false
        }
    }

    private fun handleTrackPageError(message: String) {
        analyticsTracker.trackPageError(Throwable("ProfileEditPresenter $message"))
    }

    /**
     * A CLICK without ctaText or a DIALOG_ERROR without an error records nothing.
     */
    override fun handleDialogTracking(action: UserAction, title: String, ctaText: String?, error: Throwable?) {
        when (action) {
            UserAction.DIALOG_APPEAR -> trackDialogViewAppear(title)
            UserAction.DIALOG_EXIT -> trackDialogViewExit(title)
            UserAction.CLICK -> ctaText?.let { trackSimpleClick(title, it) }
            UserAction.DIALOG_ERROR -> error?.let { trackError(it) }
        }
    }

    private fun trackDialogViewAppear(title: String) {
        analyticsTracker.trackSimplePageView(title)
    }

    private fun trackDialogViewExit(title: String) {
        analyticsTracker.trackSimplePageExit(title)
    }

    private fun trackSimpleClick(title: String, ctaText: String) {
        analyticsTracker.trackSimpleScreenClick(title, ctaText)
    }

    private fun trackError(error: Throwable){
        analyticsTracker.trackError(error)
    }

    /**
     * Shows a dialog with a single button, passing through instrumentationCode, which may be null.
     */
    private fun handleHistoryClearingError(instrumentationCode: String?) {
        val title = messagesManager.getProfileHistoryErrorDialogTitle()
        val message = messagesManager.getProfileHistoryErrorDialogMessage()
        val positive = messagesManager.getProfileHistoryErrorDialogButton()
        view.showDialog(title, message, positive, instrumentationCode = instrumentationCode)
    }
}
