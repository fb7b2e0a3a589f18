/*
 * Drives a profile picker screen. It takes the first module of the given layout as the profile
 * list, keeps the profiles that the profile manager's saved-profile filter returns, shows them as
 * tiles, and adds one blank "add profile" tile when needed. Selecting a tile switches profiles and
 * then navigates home. Errors with UNAUTHORIZED or FORBIDDEN codes go to the resiliency manager;
 * other errors show the generic message. The fields currentPos and addProfile are shared by the
 * initial load, reload and paging, and requestNewProfiles resets both.
 */
package com.evtetec.datg.android.disney.profile.picker

import android.content.Context
import com.evtetec.datg.android.disney.common.Disney
import com.evtetec.datg.android.disney.common.presenters.LinkingPresenter
import com.evtetec.datg.android.disney.live.LiveChannelManager
import com.evtetec.datg.android.disney.messages.DisneyMessages
import com.evtetec.datg.android.disney.ott.R
import com.evtetec.datg.android.disney.profile.ProfileFlowType
import com.evtetec.datg.android.starlord.analytics.AnalyticsLayoutData
import com.evtetec.datg.android.starlord.analytics.AnalyticsTracker
import com.evtetec.datg.android.starlord.common.content.Content
import com.evtetec.datg.android.starlord.common.content.NotConnectedToInternetException
import com.evtetec.datg.android.starlord.common.extensions.getBackgroundImage
import com.evtetec.datg.android.starlord.common.extensions.getBackgroundTheme
import com.evtetec.datg.android.starlord.common.extensions.getProfileLimit
import com.evtetec.datg.android.starlord.common.extensions.isEmpty
import com.evtetec.datg.android.starlord.common.extensions.isNotNullOrEmpty
import com.evtetec.datg.android.starlord.common.publish.Publish
import com.evtetec.datg.android.starlord.profile.Profile
import com.evtetec.datg.android.starlord.profile.resiliency.ProfileResiliency
import com.evtetec.datg.groot.Groot
import com.evtetec.datg.groot.InstrumentationCode.Component
import com.evtetec.datg.groot.InstrumentationCode.ErrorCode
import com.evtetec.datg.groot.Oops
import com.evtetec.datg.nebula.config.Guardians
import com.evtetec.datg.nebula.pluto.model.Layout
import com.evtetec.datg.nebula.pluto.model.module.LayoutModule
import com.evtetec.datg.nebula.pluto.model.module.UserProfile
import com.evtetec.datg.nebula.pluto.model.module.UserProfiles
import io.reactivex.Scheduler
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import org.json.JSONObject

/**
 * Work runs on the IO pool and results arrive on the Android main thread by default; both
 * schedulers are passed to the base class, so its helpers use the same threads.
 */
open class ProfilePickerPresenter constructor(
    override val view: ProfilePicker.View,
    override var layout: Layout?,
    private val profileManager: Profile.Manager,
    private val profileResiliencyManager: ProfileResiliency.Manager,
    private val messagesManager: DisneyMessages.Manager,
    context: Context,
    navigator: Disney.Navigator,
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

    companion object {
        private const val TAG = "ProfilePickerPresenter"
    }

    /**
     * Set by initialize. Until then requestNewProfiles sees null resource and error and falls
     * through to the generic error message.
     */
    private var profileList: LayoutModule? = null

    /**
     * Counts profile tiles only, not the blank add tile. Example: with a limit of 7 and seven
     * loaded profiles, hitProfileLimit returns true.
     */
    protected var currentPos = 0
    /**
     * Ensures the blank add tile is appended at most once per load cycle.
     */
    private var addProfile = false
    /**
     * Snapshot taken at construction; refreshProfiles compares it with the live value to detect a
     * profile change while the screen was away.
     */
    private var currentJwt = Guardians.profileJwt

    /**
     * Built on first use from whatever layout holds at that moment; later changes to layout are
     * not reflected.
     */
    private val analyticsLayoutData by lazy {
        AnalyticsLayoutData(layout, layout?.modules?.firstOrNull())
    }

    /**
     * Null oops, or any other error code, runs the caller's fallback instead.
     */
    private fun handleOopsMessage(oops: Oops?, function: () -> Unit) {
        when (oops?.errorCode) {
            ErrorCode.UNAUTHORIZED -> {
                // Child-lost case: the message is shown, then handleChildLost, which subclasses
                // may override.
                profileResiliencyManager.showChildLostMessage(oops.instrumentationCode()) { handleChildLost() }
            }
            ErrorCode.FORBIDDEN -> {
                // Parent-lost case: after the resiliency action, the whole profile list is
                // reloaded through the view.
                profileResiliencyManager.handleParentLostAction(oops.instrumentationCode()) { view.refreshProfiles() }
            }
            else -> function()
        }
    }

    fun navigateToHome() {
        disposables.add(goToHome(true)
                .subscribeOn(subscribeOn)
                .observeOn(observeOn)
                .subscribe({
                    view.toggleLoadingState(false)
                    view.close()
                }) { error ->
                    Groot.error(TAG, "Error navigating to home page.", error)
                    view.toggleLoadingState(false)
                    // Only a missing connection gets a user-facing message; other failures just
                    // stop the spinner and are logged.
                    if (error is NotConnectedToInternetException) {
                        view.showNoInternetConnectionError()
                    }
                })
    }


    protected open fun addProfiles(list: List<UserProfile>?) {
        // A null or empty page adds only the blank tile and leaves currentPos alone. A page of 3
        // raises currentPos by 3, and the add tile waits for requestNextTiles.
        if (!list.isNotNullOrEmpty()) {
            loadAddProfile()
        } else {
            list?.let {
                currentPos += it.size
                view.addTiles(it)
            }
        }
    }

    override fun createNewProfile() {
        trackClick("start create profile")
        // An empty JSON object seeds a blank profile for the create flow.
        goToAvatarPickerOnbarding(UserProfile(JSONObject()), ProfileFlowType.CREATE)
    }

    override fun initialize() {
        // With no active profile the user cannot back out and must pick one.
        if (profileManager.currentProfile.isEmpty()) {
            view.onBackPressedEnabled = false
        }

        profileList = layout?.modules?.firstOrNull()
        loadTheme()
        view.loadHeader(messagesManager.profilePickerHeader)
        // Called on every initialize, not only after an error.
        profileResiliencyManager.showParentLostMessage()
        if (profileList?.error == null) {
            val userProfiles = profileList as? UserProfiles
            if (userProfiles != null) {
                userProfiles.profiles?.let { profiles ->
                    val savedProfileList = profileManager.filterWithSavedProfiles(profiles)
                    addProfiles(savedProfileList)
                    // If the server sent 4 profiles and the filter kept 3, one analytics error is
                    // tracked and only 3 tiles are shown. When profiles itself is null, nothing is
                    // added, not even the add tile.
                    if (savedProfileList.size < profiles.size) {
                        analyticsTracker.trackProfileError(
                            Oops(
                                "Invalid Profile Id",
                                component = Component.NEBULA_PLUTO
                            )
                        )
                    }
                }
            } else {
                // A first module that is not a UserProfiles list shows only the add tile.
                loadAddProfile()
            }
        } else {
            handleOopsMessage(profileList?.error) { showErrorMessage() }
        }
    }

    protected fun loadAddProfile() {
        if (!addProfile) {
            // The flag is set before adding, so re-entrant calls cannot add a second tile.
            addProfile = true
            view.addTiles(listOf(UserProfile(JSONObject())))
        }
    }

    override fun onDestroy() {
        // Clears any spinner and records page exit before the base class teardown.
        view.toggleLoadingState(false)
        trackPageExit()
        super<LinkingPresenter>.onDestroy()
    }

    override fun onResume() {
        super<LinkingPresenter>.onResume()
        trackPageView()
        refreshProfiles()
    }

    protected open fun refreshProfiles(): Boolean {
        // Returns true only when the stored token differed and a view refresh was requested.
        if (currentJwt != Guardians.profileJwt) {
            currentJwt = Guardians.profileJwt
            view.refreshProfiles()
            return true
        }
        return false
    }

    override fun requestNewProfiles() {
        view.toggleLoadingState(true)
        // Without a resource URL nothing can be reloaded, so the module's error, possibly null, is
        // routed instead.
        if (profileList?.resource == null) {
            view.toggleLoadingState(false)
            handleOopsMessage(profileList?.error) { showErrorMessage() }
        } else {
            // Resetting before the request makes the offset 0 and allows the add tile again. Tiles
            // already in the view are not cleared here.
            currentPos = 0
            addProfile = false
            profileList?.resource?.let {
                val disposable = contentManager.loadProfiles(it, currentPos, Guardians.getProfileLimit())
                        .subscribeOn(subscribeOn)
                        .observeOn(observeOn)
                        .subscribe({
                            addProfiles(it.profiles)
                            view.toggleLoadingState(false)
                        }) { error ->
                            Groot.error(TAG, "Error requesting user profiles", error)
                            showErrorMessage()
                            // The generic message is shown and the base class also handles the
                            // page loading error.
                            handlePageLoadingError(error)
                            view.toggleLoadingState(false)
                        }
                disposables.add(disposable)
            }
        }
    }

    override fun requestNextTiles() {
        if (!addProfile) {
            loadAddProfile()
        }
    }

    override fun selectProfile(profile: UserProfile) {
        // The username is the click label, with a fixed fallback when it is null.
        trackClick(profile.username ?: "profile selected")
        view.toggleLoadingState(true)
        val disposable = profileManager.switchProfiles(profile)
                .subscribeOn(subscribeOn)
                .observeOn(observeOn)
                .subscribe({
                    // Live channel state is cleared after a successful switch, before going home.
                    liveChannelManager?.clear()
                    navigateToHome()
                }) { error ->
                    Groot.error(TAG, "Error switching profiles. History and Favorites may not be correct.", error)
                    view.toggleLoadingState(false)
                    // This checks the switch failure itself. Errors that are not handled as
                    // resiliency cases fall back to going home.
                    handleOopsMessage(error as? Oops) { navigateToHome() }
                }
        disposables.add(disposable)
    }

    private fun loadTheme() {
        // The background is loaded only when the theme, image and asset URL are all present.
        layout?.getBackgroundTheme()?.getBackgroundImage()?.assetUrl?.let { view.loadBackground(it) }
    }

    private fun showErrorMessage() {
        val errorMessage = context.getString(R.string.profile_picker_error_message)
        view.showErrorMessage(errorMessage)
    }

    /**
     * Always reports the first position.
     */
    override fun getCurrentProfilePosition(): Int = 0

    protected open fun handleChildLost() {
        view.refreshProfiles()
    }

    override fun hitProfileLimit(): Boolean {
        // Uses the same limit that requestNewProfiles passes to loadProfiles.
        return currentPos >= Guardians.getProfileLimit()
    }

    override fun loadAddProfileMessage(): String = messagesManager.profilePickerAddProfile

    override fun trackClick(ctaText: String) {
        analyticsTracker.trackClick(ctaText, analyticsLayoutData)
    }

    /**
     * Page view and exit are tracked against the same lazily built layout data as clicks.
     */
    override fun trackPageExit() = analyticsTracker.trackPageExit(analyticsLayoutData)
    override fun trackPageView() = analyticsTracker.trackPageView(analyticsLayoutData)
}
