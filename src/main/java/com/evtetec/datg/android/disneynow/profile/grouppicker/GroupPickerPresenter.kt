/*
 * Drives a screen where the user picks a profile group, kid-safe or all-ages, from the layout's
 * image-list modules, then either continues profile creation or saves an edit to the current
 * profile. The constructor subscribes `groupSelectionSubject` into `currentGroupSelection` and
 * fills in theme, texts and button label. `initialize` seeds the subject and hands the view its
 * group entries. `confirmGroup` branches on `profileFlowType`: CREATE stores the group and opens
 * the favorite picker, while other flows close or run an edit. Every analytics call shares one
 * `AnalyticsLayoutData`.
 */
package com.evtetec.datg.android.disneynow.profile.grouppicker

import io.reactivex.Single
import com.evtetec.datg.android.disneynow.common.extension.toV1

import android.content.Context
import com.evtetec.datg.android.disneynow.common.extension.getDefaultColor
import com.evtetec.datg.android.disneynow.common.extension.getDisneyGroupType
import com.evtetec.datg.android.disneynow.common.messages.DisneyMessages
import com.evtetec.datg.android.disneynow.common.presenter.LinkingPresenter
import com.evtetec.datg.android.disney.profile.ProfileFlowType
import com.evtetec.datg.android.starlord.analytics.AnalyticsLayoutData
import com.evtetec.datg.android.starlord.analytics.AnalyticsTracker
import com.evtetec.datg.android.starlord.common.Navigator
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
import rx.Scheduler
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers
import rx.subjects.BehaviorSubject

/**
 * The subject and both schedulers have defaults but can be passed in; `subscribeOn`/`observeOn`
 * are also forwarded to `LinkingPresenter`.
 */
class GroupPickerPresenter(override var view: GroupPicker.View,
                           override var layout: Layout?,
                           private val userProfile: UserProfile,
                           private val profileFlowType: ProfileFlowType,
                           private val profileManager: Profile.Manager,
                           private val profileResiliencyManager: ProfileResiliency.Manager,
                           private val messagesManager: DisneyMessages.Manager,
                           context: Context,
                           navigator: Navigator,
                           contentManager: Content.Manager,
                           analyticsTracker: AnalyticsTracker,
                           publishManager: Publish.Manager,
                           override val groupSelectionSubject: BehaviorSubject<User.Group> = BehaviorSubject.create<User.Group>(),
                           subscribeOn: Scheduler = Schedulers.io(),
                           observeOn: Scheduler = AndroidSchedulers.mainThread()):
        LinkingPresenter(context, navigator, contentManager, analyticsTracker, publishManager, subscribeOn = subscribeOn, observeOn = observeOn),
        GroupPicker.Presenter {

    companion object {
        private val TAG = "GroupPickerPresenter"
    }

    /**
     * Set once CREATE navigation starts and cleared on resume, navigation error or completion, so
     * repeated confirms before then do not navigate twice.
     */
    private var groupPicked: Boolean = false
    /**
     * Holds `ALL_AGES` until the subject's first value arrives on `observeOn`.
     */
    private var currentGroupSelection: User.Group = User.Group.ALL_AGES
    /**
     * Built once from the constructor's `layout`; later assignments to `layout` do not change what
     * analytics report.
     */
    private val analyticsLayoutData: AnalyticsLayoutData = AnalyticsLayoutData(layout)

    /**
     * The subscription is set up first so that the value pushed by `initialize`, and any later
     * selection, reaches `currentGroupSelection`.
     */
    init {
        setupGroupSelectionSubscription()
        loadTheme()
        view.loadHeader(messagesManager.groupPickerHeader)
        view.loadMessage(messagesManager.groupPickerMessage)
        setButtonText()
    }

    override fun onDestroy() {
        view.toggleLoadingState(false)
        trackPageExit()
        super.onDestroy()
    }

    /**
     * Returning to this screen re-enables submit and clears `groupPicked`, allowing another
     * confirm.
     */
    override fun onResume() {
        super.onResume()
        trackPageView()
        view.toggleSubmitButton(enabled = true)
        groupPicked = false
    }

    override fun initialize() {
        // Because the subject is a `BehaviorSubject`, this latest value is also replayed to anyone
        // subscribing later.
        groupSelectionSubject.onNext(userProfile.group.getDisneyGroupType())
        // Keeps only non-empty `ImageList` modules; with a null layout or no modules, `addGroups`
        // is never called.
        layout?.modules
                ?.filter {
                    !it.isNullOrEmpty() && it is ImageList
                }
                ?.map {
                    it as ImageList
                }?.let {
                    view.addGroups(createGroupDataList(it))
                }
    }

    override fun getProfileGroup(): User.Group = userProfile.group.getDisneyGroupType()

    override fun confirmGroup() {
        // Tracking happens before the branch, so a confirm ignored by the `groupPicked` guard is
        // still recorded.
        trackModeSelected(currentGroupSelection.type)
        when (profileFlowType) {
            ProfileFlowType.CREATE -> {
                if (!groupPicked) {
                    userProfile.group = currentGroupSelection.type
                    navigateToFavoritePicker()
                    groupPicked = true
                }
            }
            else -> {
                // An unchanged group closes the screen without any network call.
                if (currentGroupSelection == userProfile.group.getDisneyGroupType()) {
                    view.close()
                } else {
                    requestEditProfile(currentGroupSelection)
                }
            }
        }
    }

    override fun handleBackClick() {
        trackClick("back")
    }

    override fun trackClick(ctaText: String) {
        analyticsTracker.trackClick(ctaText, analyticsLayoutData)
    }

    override fun trackPageView() {
        analyticsTracker.trackPageView(analyticsLayoutData)
    }

    override fun trackPageExit() {
        analyticsTracker.trackPageExit(analyticsLayoutData)
    }

    private fun requestEditProfile(group: User.Group) {
        view.toggleLoadingState(true)
        view.toggleSubmitButton(enabled = false)

        // The resiliency action must complete first; `defer` delays `configureCurrentProfile`,
        // which mutates the current profile, until that point, and `toV1` bridges the RxJava 2
        // chain into the v1 `subscriptions`.
        subscriptions.add(profileResiliencyManager.parentLostAction()
                .andThen(Single.defer { profileManager.editProfile(configureCurrentProfile(group)) }).toV1()
                .subscribeOn(subscribeOn)
                .observeOn(observeOn)
                .subscribe({
                    // `toggleViewState(true)` enables submit and disables navigation before
                    // closing.
                    toggleViewState(true)
                    view.close()
                },
                {
                    Groot.error(TAG, "Error editing the profile", it)
                    toggleViewState(true)
                    // Errors other than these two types are only logged.
                    when (it) {
                        is NotConnectedToInternetException -> view.showNoInternetConnectionError()
                        is Oops -> it.profileResiliency(profileResiliencyManager) { handleProfileError() }
                    }
                }))
    }

    /**
     * `true` enables submit and disables navigation; `false` does the reverse.
     */
    fun toggleViewState(state: Boolean) {
        view.apply {
            toggleSubmitButton(state)
            toggleNavigation(!state)
        }
    }

    /**
     * Changes `profileManager.currentProfile` in place and returns that same object for
     * `editProfile`.
     */
    private fun configureCurrentProfile(group: User.Group) = profileManager.currentProfile.apply {
        this.group = group.type
    }

    private fun navigateToFavoritePicker() {
        view.toggleLoadingState(true)
        view.toggleSubmitButton(enabled = false)

        // Both the error and completion callbacks restore the button, clear loading and reset
        // `groupPicked`, so the screen is usable again after either outcome.
        subscriptions.add(goToFavoritePicker(userProfile, ProfileFlowType.CREATE)
                .subscribeOn(subscribeOn)
                .observeOn(observeOn)
                .subscribe({
                }, {
                    Groot.error(TAG, "Error editing the profile", it)
                    when (it) {
                        is NotConnectedToInternetException -> view.showNoInternetConnectionError()
                    }
                    view.toggleSubmitButton(enabled = true)
                    view.toggleLoadingState(false)
                    groupPicked = false
                }, {
                    view.toggleSubmitButton(enabled = true)
                    view.toggleLoadingState(false)
                    groupPicked = false
                }))
    }

    /**
     * Maps each list by name, e.g. names [`KID_SAFE.type`, "x", `ALL_AGES.type`] yield two entries
     * in that order; unmatched names are dropped and duplicates are kept.
     */
    private fun createGroupDataList(imageLists: List<ImageList>): List<GroupData> {
        val groupDataList = mutableListOf<GroupData>()

        imageLists.forEach {
            when (it.name) {
                User.Group.KID_SAFE.type -> GroupData(it, User.Group.KID_SAFE, messagesManager.groupPickerKidsSafe)
                User.Group.ALL_AGES.type -> GroupData(it, User.Group.ALL_AGES, messagesManager.groupPickerAllAges)
                else -> null
            }?.let { groupDataList.add(it) }
        }
        return groupDataList
    }

    /**
     * When the layout has a background theme with a background color, the view gets that
     * background and the method returns; otherwise it falls back to the default color of the
     * user's group.
     */
    private fun loadTheme() {
        layout?.getBackgroundTheme()?.let {
            it.getBackgroundColor()?.let {
                layout?.getBackgroundTheme()?.let {
                    view.loadBackground(it)
                } ?: run {
                    throw NullPointerException()
                }
                return
            }
        }

        view.loadThemeColor(userProfile.group.getDisneyGroupType().getDefaultColor(context))
    }

    /**
     * CREATE shows the create label; every other flow shows the edit label.
     */
    private fun setButtonText() {
        when (profileFlowType) {
            ProfileFlowType.CREATE -> view.loadButtonText(messagesManager.groupPickerCreateButton)
            else -> view.loadButtonText(messagesManager.groupPickerEditButton)
        }
    }

    /**
     * Invoked from the `Oops` branch of the edit error handler through `profileResiliency`.
     */
    fun handleProfileError() {
        view.showDialog(messagesManager.profileErrorDialogTitle,
                messagesManager.profileErrorDialogMessage,
                messagesManager.profileErrorDialogButton)
    }

    /**
     * Errors from the subject are logged only; `currentGroupSelection` keeps its last value.
     */
    private fun setupGroupSelectionSubscription() {
        subscriptions.add(groupSelectionSubject
                .subscribeOn(subscribeOn)
                .observeOn(observeOn)
                .subscribe({
                    currentGroupSelection = it
                }, {
                    Groot.error(TAG, "Error getting group selection", it)
                }))
    }

    /**
     * CREATE reports a profile-mode submit event; other flows record the mode string as a click
     * through `trackClick`.
     */
    fun trackModeSelected(mode: String) {
        when (profileFlowType) {
            ProfileFlowType.CREATE -> analyticsTracker.trackProfileModeSubmit(mode)
            else -> trackClick(mode)
        }
    }

}
