/*
 * Runs a username entry screen used both to create a new profile and to edit an existing one.
 * Typed text arrives through the input view's subject, is trimmed and uppercased into
 * currentUserInput, and decides whether the submit button is enabled. validateName rejects slashes
 * locally, then asks the profile service to validate the name after parentLostAction completes. On
 * success, the create flow moves on to the group picker, while the edit flow closes or saves the
 * new name; failures are mapped to input messages, resiliency handling or a dialog that can fall
 * back to a default username.
 */
package com.evtetec.datg.android.disneynow.profile.username

import io.reactivex.Single
import com.evtetec.datg.android.disneynow.common.extension.toV1

import android.content.Context
import android.text.InputFilter
import com.evtetec.datg.android.disneynow.R
import com.evtetec.datg.android.disneynow.common.messages.DisneyMessages
import com.evtetec.datg.android.disneynow.common.presenter.LinkingPresenter
import com.evtetec.datg.android.disney.profile.ProfileFlowType
import com.evtetec.datg.android.starlord.analytics.AnalyticsLayoutData
import com.evtetec.datg.android.starlord.analytics.AnalyticsTracker
import com.evtetec.datg.android.starlord.common.Navigator
import com.evtetec.datg.android.starlord.common.content.Content
import com.evtetec.datg.android.starlord.common.extensions.getAvatarImage
import com.evtetec.datg.android.starlord.common.extensions.getDefaultUsername
import com.evtetec.datg.android.starlord.common.extensions.getUsernameMaxLength
import com.evtetec.datg.android.starlord.common.extensions.profileResiliency
import com.evtetec.datg.android.starlord.common.publish.Publish
import com.evtetec.datg.android.starlord.profile.Profile
import com.evtetec.datg.android.starlord.profile.resiliency.ProfileResiliency
import com.evtetec.datg.groot.Groot
import com.evtetec.datg.groot.InstrumentationCode.ErrorCode
import com.evtetec.datg.groot.Oops
import com.evtetec.datg.nebula.config.ConfigurationManager
import com.evtetec.datg.nebula.config.Guardians
import com.evtetec.datg.nebula.pluto.model.Layout
import com.evtetec.datg.nebula.pluto.model.Theme
import com.evtetec.datg.nebula.pluto.model.module.UserProfile
import com.evtetec.datg.rocket.RocketException
import org.json.JSONException
import org.json.JSONObject
import rx.Scheduler
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers

/**
 * Subscriptions are added to the inherited subscriptions container; work runs on subscribeOn and
 * results are delivered on observeOn, which default to the io and Android main-thread schedulers.
 */
class ProfileUsernamePresenter(
        override val view: Username.View,
        private val inputView: Username.Input,
        private var userProfile: UserProfile,
        private val profileFlowType: ProfileFlowType,
        private val theme: Theme?,
        private val profileManager: Profile.Manager,
        internal val profileResiliencyManager: ProfileResiliency.Manager,
        private val messagesManager: DisneyMessages.Manager,
        context: Context,
        navigator: Navigator,
        contentManager: Content.Manager,
        analyticsTracker: AnalyticsTracker,
        publishManager: Publish.Manager,
        subscribeOn: Scheduler = Schedulers.io(),
        observeOn: Scheduler = AndroidSchedulers.mainThread()) : LinkingPresenter(context, navigator, contentManager, analyticsTracker, publishManager, subscribeOn = subscribeOn, observeOn = observeOn), Username.Presenter {

    override var layout: Layout? = null

    /**
     * Built once in init, from whatever layout holds while the presenter is being constructed.
     */
    private val analyticsLayoutData: AnalyticsLayoutData

    /**
     * Holds the trimmed, uppercased name; validation and submission read this instead of querying
     * the view.
     */
    private var currentUserInput = ""
    /**
     * Keeps the create flow from navigating twice; it is set once group-picker navigation starts
     * and cleared on resume, on navigation completion or on navigation error.
     */
    private var usernameSubmitted = false

    init {
        setupInputSubscription()

        setupSpeechSubscription()

        // The length filter and maxLength share the configured limit, and inputFromSpeech
        // truncates to maxLength; AllCaps mirrors the uppercasing in setCurrentUserInput.
        inputView.setInputFilters(listOf(InputFilter.LengthFilter(Guardians.getUsernameMaxLength()), InputFilter.AllCaps()))
        inputView.maxLength = Guardians.getUsernameMaxLength()
        // A null username becomes empty, which leaves the field unset and the button disabled
        // below.
        setCurrentUserInput(userProfile.username ?: "")
        if (currentUserInput.isNotEmpty()) {
            inputView.setInput(currentUserInput)
        }

        theme?.apply { view.loadBackground(this) }
        inputView.setInputHint(messagesManager.nameInputHeader)

        if (userProfile.avatar == null) {
            view.loadDefaultAvatar(R.drawable.mickey_smile)
        } else {
            // An avatar with no image or asset URL still goes through loadAvatar, with an empty
            // string.
            view.loadAvatar(userProfile.avatar?.getAvatarImage()?.assetUrl ?: "")
        }

        view.loadButtonState(currentUserInput.isNotEmpty())

        setButtonText()

        analyticsLayoutData = AnalyticsLayoutData(layout)
    }

    private fun setCurrentUserInput(value: String) {
        currentUserInput = value.toUpperCase()
    }

    override fun onDestroy() {
        view.toggleLoadingState(false)
        trackPageExit()
        super.onDestroy()
    }

    override fun onResume() {
        super.onResume()
        trackPageView()
        // Returning to this screen, for example from the group picker, re-enables submit and
        // allows another submission.
        view.toggleSubmitButton(true)
        usernameSubmitted = false
    }

    companion object {
        private const val TAG = "ProfileUsernamePres"
        /**
         * Reason codes from the profile service; errorMessage matches them by substring.
         */
        private const val WHITE_SPACE_ERROR = "PROFILE_SERVICE.USERNAME_WHITESPACE_ILLEGAL_ARGUMENT"
        private const val ILLEGAL_CHARACTER_ERROR = "PROFILE_SERVICE.USERNAME_SPECIAL_CHAR_ILLEGAL_ARGUMENT"
        private const val PAGE_TITLE = "profile_username"
    }

    override fun validateName() {

        trackClick("done")
        // Submit is disabled before any check so that repeated taps cannot start a second
        // validation.
        view.toggleSubmitButton(false)

        // Check for a backslash or a slash
        if (containsIllegalCharacters(currentUserInput)) {
            return
        }

        // Validate the username with the profile service
        subscriptions.add(profileResiliencyManager.parentLostAction()
                .andThen(Single.defer { profileManager.validate(currentUserInput) }).toV1()
                .subscribeOn(subscribeOn)
                .observeOn(observeOn)
                .subscribe({
                    // A name that passes validation is user-chosen, so the profile stops being
                    // marked default.
                    userProfile.apply {
                        default = false
                    }
                    view.toggleNavigation(false)
                    successfulUsername(currentUserInput)
                    Groot.debug(TAG, "Successful username validation")
                }, {
                    toggleViewState(true)
                    // Only Oops errors carry a code to inspect; any other throwable shows the
                    // generic bad-language message.
                    if (it is Oops) handleError(it) else errorMessage()
                    Groot.error(TAG, "User input failed validation", it)
                }))
    }

    override fun inputFromSpeech(username: String) {
        trackSpeechInput(username)
        // Speech text is cut to the field limit, e.g. maxLength 12 with a 20-character phrase
        // keeps the first 12 characters.
        val minLength = Math.min(inputView.maxLength, username.length)
        inputView.setInput(username.substring(0, minLength))
    }

    override fun handleBackClick() {
        trackClick("back")
    }

    override fun trackClick(ctaText: String) {
        analyticsTracker.trackSimpleScreenClick(PAGE_TITLE, ctaText)
    }

    override fun trackPageView() {
        analyticsTracker.trackSimplePageView(PAGE_TITLE)
    }

    override fun trackPageExit() {
        analyticsTracker.trackSimplePageExit(PAGE_TITLE)
    }

    private fun successfulUsername(username: String) {
        when (profileFlowType) {
            // In the create flow, only the first success acts, which stops a repeated result from
            // pushing the group picker again.
            ProfileFlowType.CREATE -> if (!usernameSubmitted) {
                userProfile.username = username
                navigateToGroupPicker()
                usernameSubmitted = true
            }

            else -> if (userProfile.username == username) {
                view.close()
            } else {
                requestEditProfile(username)
            }
        }
    }

    private fun navigateToGroupPicker() {
        view.toggleLoadingState(true)

        // Success emissions are ignored; both completion and error restore the button and loading
        // state and clear usernameSubmitted.
        subscriptions.add(goToGroupPicker(userProfile, ProfileFlowType.CREATE)
                .subscribeOn(subscribeOn)
                .observeOn(observeOn)
                .subscribe({ }, {
                    Groot.error(TAG, "Error navigating to the group picker", it)
                    view.toggleSubmitButton(true)
                    view.toggleLoadingState(false)
                    usernameSubmitted = false
                }, {
                    view.toggleSubmitButton(true)
                    view.toggleLoadingState(false)
                    usernameSubmitted = false
                }))
    }

    private fun requestEditProfile(username: String) {
        view.toggleLoadingState(true)
        view.toggleSubmitButton(false)

        subscriptions.add(profileResiliencyManager.parentLostAction()
                .andThen(Single.defer { profileManager.editProfile(configureCurrentProfile(username)) }).toV1()
                .subscribeOn(subscribeOn)
                .observeOn(observeOn)
                .subscribe({
                    toggleViewState(true)
                    view.close()
                }, {
                    Groot.error(TAG, "Error editing the profile", it)
                    toggleViewState(true)
                    (it as? Oops)?.let {
                        it.profileResiliency(profileResiliencyManager) { handleUsernameValidationError() }
                    }
                    if (it !is Oops) handleUsernameValidationError()
                }))
    }

    /**
     * true enables submit and calls toggleNavigation(false); false does the opposite.
     */
    internal fun toggleViewState(state: Boolean) {
        view.toggleSubmitButton(state)
        view.toggleNavigation(!state)
    }

    private fun configureCurrentProfile(username: String): UserProfile {
        // The username is set on the object that currentProfile returns, and that same object is
        // returned.
        val user = profileManager.currentProfile
        user.username = username
        return user
    }

    private fun containsIllegalCharacters(username: String): Boolean {
        // Only backslash and forward slash are checked locally; any other character is left to the
        // service.
        val hasInvalidChar = username.contains("\\") || username.contains("/")
        if (hasInvalidChar) errorMessage(ILLEGAL_CHARACTER_ERROR)

        return hasInvalidChar
    }

    private fun handleError(error: Oops) {
        // If we didn't meet the rocket exception, just show a generic error.
        if (error.errorCode ?: 0 == ErrorCode.BAD_REQUEST && error.cause is RocketException) {
            parseErrorException(error.cause as RocketException)
        } else if (error.errorCode ?: 0 == ErrorCode.BAD_REQUEST) {
            errorMessage()
        } else {
            error.profileResiliency(profileResiliencyManager) { handleUsernameValidationError() }
        }
    }

    /**
     * A body such as {"error":{"reason":"...USERNAME_WHITESPACE_ILLEGAL_ARGUMENT"}} yields that
     * reason, and errorMessage turns it into the no-spaces message.
     */
    private fun parseErrorException(error: RocketException) {
        // A blank or missing body, or one that is not JSON, yields "", which errorMessage maps to
        // the bad-language text.
        val reason = (if (error.response.stringBody?.isNotBlank() == true) error.response.stringBody?.let { try { JSONObject(it) } catch (e: JSONException) { null } }?.optJSONObject("error")?.optString("reason") else "") ?: ""
        errorMessage(reason)
    }

    private fun errorMessage(error: String = "") {
        // The illegal-character check comes first, so a reason containing both codes shows the
        // invalid-characters message; anything unmatched, including "", shows the bad-language
        // message.
        val message = when {
            error.contains(ILLEGAL_CHARACTER_ERROR) -> {
                messagesManager.nameInputErrorInvalidCharacters
            }
            error.contains(WHITE_SPACE_ERROR) -> {
                messagesManager.nameInputErrorNoSpaces
            }
            else -> {
                messagesManager.nameInputErrorBadLanguage
            }
        }
        inputView.broadcastError(message)
    }

    private fun setButtonText() {
        when (profileFlowType) {
            ProfileFlowType.CREATE -> {
                view.loadButtonText(messagesManager.nameInputCreateButton)
            }
            else -> {
                view.loadButtonText(messagesManager.nameInputEditButton)
            }
        }
    }

    internal fun handleUsernameValidationError() {
        // A null profileId means the profile does not exist yet, so the dialog offers to continue
        // with the default username; an existing profile just gets the generic error dialog.
        if (userProfile.profileId == null) {
            view.showDialog(
                    messagesManager.nameInputErrorDialogTitle,
                    messagesManager.nameInputErrorDialogMessage,
                    messagesManager.nameInputErrorDialogButton,
                    null, { useDefaultUsername() })
        } else {
            view.showDialog(
                    messagesManager.profileErrorDialogTitle,
                    messagesManager.profileErrorDialogMessage,
                    messagesManager.profileErrorDialogButton)
        }
    }

    private fun useDefaultUsername() {
        if (userProfile.profileId == null) {
            userProfile.default = true
            // The configured default name goes through successfulUsername, so in the create flow
            // it is stored and the group picker opens, just as with a typed name.
            successfulUsername(Guardians.getDefaultUsername())
        }
    }

    private fun setupInputSubscription() {
        subscriptions.add(inputView.inputSubject
                .subscribeOn(subscribeOn)
                .observeOn(observeOn)
                .subscribe({ input ->
                    setCurrentUserInput(input.trim())
                    view.loadButtonState(currentUserInput.isNotEmpty())
                }, {
                    Groot.error(TAG, "Error with input update", it)
                }))
    }

    private fun setupSpeechSubscription() {
        // An emission only asks the view to launch speech capture; the recognized text comes back
        // through inputFromSpeech.
        subscriptions.add(inputView.speechSubject
                .subscribeOn(subscribeOn)
                .observeOn(observeOn)
                .subscribe({
                    view.setupSpeechIntent()
                }, {
                    Groot.error(TAG, "Error with input update", it)
                }))
    }

    private fun trackSpeechInput(input: String) {
        analyticsTracker.trackDictationInput(input)
    }
}
