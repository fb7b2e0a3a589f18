/*
 * Drives the profile picker screen. It shows the current profile in a header and lists the other
 * profiles as tiles, followed by one add-profile tile. Picking a tile switches to that profile and
 * then navigates home. Construction loads the theme, takes the layout's first module as the
 * profile source and sets up the header; initialize and requestNewProfiles then fill the tiles.
 * The addProfile and currentPos fields are shared by these paths and track the add tile and the
 * profile count. Async work subscribes on subscribeOn and observes on observeOn, and each
 * subscription made here is added to subscriptions. Module and switch errors with UNAUTHORIZED or
 * FORBIDDEN codes go to the resiliency manager, and other errors run a fallback action.
 */
package com.evtetec.datg.android.disneynow.profile.picker

import com.evtetec.datg.android.disneynow.common.extension.toV1
import android.content.Context
import com.evtetec.datg.android.disneynow.R
import com.evtetec.datg.android.disneynow.common.messages.DisneyMessages
import com.evtetec.datg.android.disneynow.common.presenter.LinkingPresenter
import com.evtetec.datg.android.disneynow.live.LiveChannelManager
import com.evtetec.datg.android.disney.profile.ProfileFlowType
import com.evtetec.datg.android.starlord.analytics.AnalyticsLayoutData
import com.evtetec.datg.android.starlord.analytics.AnalyticsTracker
import com.evtetec.datg.android.starlord.common.Navigator
import com.evtetec.datg.android.starlord.common.content.Content
import com.evtetec.datg.android.starlord.common.content.NotConnectedToInternetException
import com.evtetec.datg.android.starlord.common.extensions.getBackgroundTheme
import com.evtetec.datg.android.starlord.common.extensions.getAvatarImage
import com.evtetec.datg.android.starlord.common.extensions.getBackgroundImage
import com.evtetec.datg.android.starlord.common.extensions.getProfileLimit
import com.evtetec.datg.android.starlord.common.extensions.isEmpty
import com.evtetec.datg.android.starlord.common.extensions.isNotNullOrEmpty
import com.evtetec.datg.android.starlord.common.publish.Publish
import com.evtetec.datg.android.starlord.profile.Profile
import com.evtetec.datg.android.starlord.profile.resiliency.ProfileResiliency
import com.evtetec.datg.groot.Groot
import com.evtetec.datg.groot.InstrumentationCode.ErrorCode
import com.evtetec.datg.groot.Oops
import com.evtetec.datg.nebula.config.ConfigurationManager
import com.evtetec.datg.nebula.config.Guardians
import com.evtetec.datg.nebula.pluto.model.Layout
import com.evtetec.datg.nebula.pluto.model.module.LayoutModule
import com.evtetec.datg.nebula.pluto.model.module.UserProfile
import com.evtetec.datg.nebula.pluto.model.module.UserProfiles
import rx.Scheduler
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers

class ProfilePickerPresenter(
    override var view: ProfilePicker.View,
    override var layout: Layout?,
    private val profileManager: Profile.Manager,
    private val profileResiliencyManager: ProfileResiliency.Manager,
    private val messagesManager: DisneyMessages.Manager,
    context: Context,
    navigator: Navigator,
    contentManager: Content.Manager,
    analyticsTracker: AnalyticsTracker,
    publishManager: Publish.Manager,
    liveChannelManager: LiveChannelManager,
    subscribeOn: Scheduler = Schedulers.io(),
    observeOn: Scheduler = AndroidSchedulers.mainThread()
) : LinkingPresenter(
    context,
    navigator,
    contentManager,
    analyticsTracker,
    publishManager,
    liveChannelManager = liveChannelManager,
    subscribeOn = subscribeOn,
    observeOn = observeOn
), ProfilePicker.Presenter {

    /**
     * Set once the add-profile tile has been added, so loadAddProfile adds it at most once;
     * requestNewProfiles resets it before reloading.
     */
    private var addProfile = false
    /**
     * Running count of profiles from loaded lists. hitProfileLimit compares it with the profile
     * limit, and requestNewProfiles resets it to 0 and uses it as the load offset.
     */
    private var currentPos = 0
    private val analyticsLayoutData = AnalyticsLayoutData(layout)
    /**
     * Snapshot of the profile JWT, which onResume compares with the live value to detect a change.
     */
    private var currentJwt = Guardians.profileJwt

    private var profileList: LayoutModule?

    init {
        loadTheme()
        // Only the first module is used; first() throws if modules is an empty list, while a null
        // layout or null modules leaves profileList null.
        profileList = layout?.modules?.first()
        setupProfile()
        view.loadHeader(messagesManager.profilePickerHeader)
        profileResiliencyManager.showParentLostMessage()
    }

    override fun onResume() {
        super.onResume()
        // Re-runs the header setup so it matches the current profile each time the screen resumes.
        setupProfile()
        trackPageView()

        // Force a refresh of the profiles if the JWT has changed since starting the Profile Picker
        if (currentJwt != Guardians.profileJwt) {
            currentJwt = Guardians.profileJwt
            view.refreshProfiles()
        }
    }

    override fun onDestroy() {
        view.toggleLoadingState(false)
        trackPageExit()
        super.onDestroy()
    }

    override fun requestNextTiles() {
        // Adds only the add-profile tile, which makes this a no-op once addProfile is true.
        if (addProfile.not()) loadAddProfile()
    }

    override fun initialize() {
        // If there's an error in the profile picker module, show the error message
        if (profileList?.error != null) {
            handleOopsMessage(profileList?.error) { showErrorMessage() }
        } else if (profileList is UserProfiles) {
            addProfiles((profileList as? UserProfiles)?.profiles)
        } else {
            loadAddProfile()
        }
    }

    override fun selectActiveAvatar() {
        // The loading state is cleared when navigation completes or fails.
        view.toggleLoadingState(true)
        // Opens the avatar picker in EDIT mode for the current profile, not for a tile's profile.
        val subscription = goToAvatarPicker(profileManager.currentProfile, ProfileFlowType.EDIT)
            .subscribeOn(subscribeOn)
            .observeOn(observeOn)
            .subscribe(
                {},
                { error ->
                    Groot.error(TAG, "Error navigating to Avatar picker page.", error)
                    view.toggleLoadingState(false)
                    if (error is NotConnectedToInternetException) {
                        view.showNoInternetConnectionError()
                    }
                },
                { view.toggleLoadingState(false) }
            )

        subscriptions.add(subscription)
    }

    override fun selectActiveUsername() {
        goToProfileUsername(profileManager.currentProfile, ProfileFlowType.EDIT,
            layout?.getBackgroundTheme())
    }

    override fun selectProfile(profile: UserProfile) {
        // Uses fixed text as the click label when the profile has no id.
        trackClick(profile.profileId ?: "profile selected")
        view.toggleLoadingState(true)

        val subscription = profileManager.switchProfiles(profile).toV1()
            .subscribeOn(subscribeOn)
            .observeOn(observeOn)
            .subscribe(
                {
                    // Runs only after the switch completes; on failure the live channel manager is
                    // left untouched.
                    liveChannelManager?.clear()
                    navigatingToHome()
                },
                { error ->
                    Groot.error(TAG, "Error switching profiles. History and Favorites may not be" +
                            " correct.", error)
                    view.toggleLoadingState(false)
                    // This passes the switch failure itself; errors that are not handled as
                    // resiliency cases fall back to navigating home.
                    handleOopsMessage(error as? Oops) { navigatingToHome() }
                })

        subscriptions.add(subscription)
    }

    override fun createNewProfile() {
        goToAvatarPicker(UserProfile(), ProfileFlowType.CREATE)
    }

    override fun hitProfileLimit(): Boolean {
        // With a limit of 4, a count of 4 or more returns true.
        return currentPos >= Guardians.getProfileLimit()
    }

    override fun requestNewProfiles() {
        view.toggleLoadingState(true)

        val resource = profileList?.resource
        // Without a resource the list can't be reloaded, so any module error goes through
        // handleOopsMessage; a null error has no code and falls to showErrorMessage.
        if (resource == null) {
            view.toggleLoadingState(false)
            val error = profileList?.error
            handleOopsMessage(error) { showErrorMessage() }
            return
        }

        // Resets both fields first, so the reload counts from zero and may add the add tile again;
        // it asks for up to the profile limit from offset 0.
        currentPos = 0
        addProfile = false
        profileList?.resource?.let {
            val subscription = contentManager.loadProfiles(it, currentPos, Guardians.getProfileLimit()).toV1()
                .subscribeOn(subscribeOn)
                .observeOn(observeOn)
                .subscribe(
                    {
                        addProfiles(it.profiles)
                        view.toggleLoadingState(false)
                    },
                    { error ->
                        Groot.error(TAG, "Error requesting user profiles", error)
                        handlePageLoadingError(error)
                        view.toggleLoadingState(false)
                    })

            subscriptions.add(subscription)
        }
    }

    override fun trackPageView() {
        analyticsTracker.trackPageView(analyticsLayoutData)
    }

    override fun trackPageExit() {
        analyticsTracker.trackPageExit(analyticsLayoutData)
    }

    override fun trackClick(ctaText: String) {
        analyticsTracker.trackClick(ctaText, analyticsLayoutData)
    }

    private fun loadAddProfile() {
        if (addProfile.not()) {
            addProfile = true
            // An empty UserProfile serves as the add-profile tile.
            view.addTiles(listOf(UserProfile()))
        }
    }

    private fun setupProfile() {
        // The header shows only a non-empty profile that the manager reports as recovered;
        // otherwise the header is hidden and back navigation is disabled.
        if (!profileManager.currentProfile.isEmpty() &&
                profileManager.recoveredCurrentProfile()) {
            loadCurrentProfile(profileManager.currentProfile)
        } else {
            view.hideCurrentProfile()

            // Current profile MUST be present for navigation back from Profile Picker
            view.toggleBackNavigationState(state = false)
        }
    }

    private fun loadCurrentProfile(userProfile: UserProfile) {
        userProfile.username?.let { view.loadProfileName(it) }
        // A missing avatar gets the default drawable; an avatar without an image URL passes an
        // empty string instead.
        if (userProfile.avatar == null) {
            view.loadDefaultProfileImage(R.drawable.mickey_smile)
            return
        }

        userProfile.avatar?.getAvatarImage()?.assetUrl.let {
            view.loadProfileImage(it ?: "")
        }
    }

    private fun filterOutCurrentProfile(currentProfiles: List<UserProfile>?): List<UserProfile> {
        // Exclude the current profile from the list
        return currentProfiles?.filterNot { it.profileId == profileManager.currentProfile.profileId } ?: listOf()
    }

    private fun addProfiles(profiles: List<UserProfile>?) {
        val filteredProfiles = filterOutCurrentProfile(profiles)

        // If nothing is left after filtering, only the add tile is shown and currentPos stays the
        // same.
        if (filteredProfiles.isNotNullOrEmpty().not()) {
            loadAddProfile()
            return
        }

        // Adds the unfiltered size, so the current profile counts toward the limit: 3 returned
        // profiles, one of them current, add 3 to currentPos and show 2 tiles.
        currentPos += profiles?.size ?: filteredProfiles.size
        view.addTiles(filteredProfiles)
    }

    private fun loadTheme() {
        layout?.getBackgroundTheme()?.let { theme ->
            theme.getBackgroundImage()?.assetUrl?.let { view.loadBackground(it) }
        }
    }

    private fun showErrorMessage() {
        val errorMessage = context.getString(R.string.profile_picker_error_message)
        view.showErrorMessage(errorMessage)
    }

    private fun handleOopsMessage(error: Oops?, action: () -> Unit) {
        // A null error has a null code and takes the else branch; for UNAUTHORIZED and FORBIDDEN
        // the action is not run.
        when (error?.errorCode) {
            // For UNAUTHORIZED, the child-lost message is shown and its callback re-checks the
            // current profile.
            ErrorCode.UNAUTHORIZED -> return profileResiliencyManager.showChildLostMessage(
                error.instrumentationCode()) { handleChildLost() }
            ErrorCode.FORBIDDEN -> return profileResiliencyManager.handleParentLostAction(
                error.instrumentationCode())
            else -> action()
        }
    }

    private fun handleChildLost() {
        // After a child profile is lost, this hides the header and blocks back navigation if no
        // recovered profile remains.
        setupProfile()
    }

    private fun navigatingToHome() {
        // On success the loading state is left on; failure clears it and shows the no-internet
        // error when that is the cause.
        val subscription = goToHome()
            .subscribeOn(subscribeOn)
            .observeOn(observeOn)
            .subscribe(
                {},
                { error ->
                    Groot.error(TAG, "Error navigating to home page.", error)
                    view.toggleLoadingState(false)
                    if (error is NotConnectedToInternetException) {
                        view.showNoInternetConnectionError()
                    }
                }
            )

        subscriptions.add(subscription)
    }

    companion object {
        /**
         * Log tag for Groot error messages.
         */
        private const val TAG = "ProfilePickerPresenter"
    }
}
