/*
 * Runs the username step of a profile create or edit flow: it reads typed or spoken input, checks
 * it locally and then with the profile service, and either moves on or shows an error. The init
 * block wires up the view and subscribes to the input and speech streams, and those subscriptions
 * keep currentUserInput up to date. validateName sends that value through parentLostAction and
 * then validate. On success, successfulUsername either navigates onward (CREATE) or edits or
 * closes (other flows). Failures go through handleError, parseErrorException and errorMessage, and
 * usernameSubmitted guards against navigating twice.
 */
package com.evtetec.datg.android.disney.profile.username

import android.content.Context
import android.text.InputFilter
import com.evtetec.datg.android.disney.common.Disney
import com.evtetec.datg.android.disney.common.presenters.LinkingPresenter
import com.evtetec.datg.android.disney.messages.DisneyMessages
import com.evtetec.datg.android.disney.ott.R
import com.evtetec.datg.android.disney.profile.ProfileFlowType
import com.evtetec.datg.android.starlord.analytics.AnalyticsTracker
import com.evtetec.datg.android.starlord.common.content.Content
import com.evtetec.datg.android.starlord.common.extensions.getAvatarImage
import com.evtetec.datg.android.starlord.common.extensions.getBirthdateToggleIsOn
import com.evtetec.datg.android.starlord.common.extensions.getDefaultUsername
import com.evtetec.datg.android.starlord.common.extensions.getUsernameMaxLength
import com.evtetec.datg.android.starlord.common.extensions.profileResiliency
import com.evtetec.datg.android.starlord.common.publish.Publish
import com.evtetec.datg.android.starlord.profile.Profile
import com.evtetec.datg.android.starlord.profile.resiliency.ProfileResiliency
import com.evtetec.datg.groot.Groot
import com.evtetec.datg.groot.InstrumentationCode.ErrorCode
import com.evtetec.datg.groot.Oops
import com.evtetec.datg.nebula.config.Guardians
import com.evtetec.datg.nebula.pluto.model.Layout
import com.evtetec.datg.nebula.pluto.model.Theme
import com.evtetec.datg.nebula.pluto.model.module.UserProfile
import com.evtetec.datg.rocket.RocketException
import io.reactivex.Scheduler
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import org.json.JSONException
import org.json.JSONObject
import java.util.regex.Pattern

class ProfileUsernamePresenter(
    override val view: Username.View,
    private val inputView: Username.Input,
    private var userProfile: UserProfile,
    private val profileFlowType: ProfileFlowType,
    private val theme: Theme?,
    private val profileManager: Profile.Manager,
    private val profileResiliencyManager: ProfileResiliency.Manager,
    private val messagesManager: DisneyMessages.Manager,
    context: Context,
    navigator: Disney.Navigator,
    contentManager: Content.Manager,
    analyticsTracker: AnalyticsTracker,
    publishManager: Publish.Manager,
    subscribeOn: Scheduler = Schedulers.io(),
    observeOn: Scheduler = AndroidSchedulers.mainThread()
) : LinkingPresenter(
    context,
    navigator,
    contentManager,
    analyticsTracker,
    publishManager,
    subscribeOn = subscribeOn,
    observeOn = observeOn
), Username.Presenter {

    /**
     * Set to true once a CREATE submission has navigated, so a repeated success does not navigate
     * again. It is reset in onResume, in navigateToProfileBirthdate and in the group picker
     * callbacks so the user can submit again.
     */
    private var usernameSubmitted: Boolean = false

    /**
     * Kept apart from the inherited disposables so the group picker navigation can be cleared on
     * its own, after success and in onDestroy.
     */
    private val navigationDisposables = CompositeDisposable()

    /**
     * Holds the end-trimmed, upper-cased text that validateName checks and submits; the init block
     * seeds it from the existing username.
     */
    private var currentUserInput = ""

    override fun handleBackClick() {
        trackClick("back")
        trackPageExit()
    }

    override fun inputFromSpeech(username: String) {
        trackSpeechInput(username)
        // Clamps spoken text to the input's maxLength. With maxLength 10, a 14-character phrase
        // keeps its first 10 characters, and a shorter one is kept whole.
        inputView.setInput(username.substring(0, username.length.coerceAtMost(inputView.maxLength)))
    }

    override fun onDestroy() {
        view.toggleLoadingState(false)
        navigationDisposables.clear()
        super<LinkingPresenter>.onDestroy()
    }

    override fun onResume() {
        super<LinkingPresenter>.onResume()
        trackPageView()
        view.toggleSubmitButton(true)
        usernameSubmitted = false
    }

    override fun validateName() {
        trackClick("done")
        view.toggleSubmitButton(false)
        // The local check shows its own error message, and when it fails no request is sent.
        if (!isIllegalUsername(currentUserInput)) {
            // The parentLostAction Completable must finish before validate runs; the result
            // arrives on the observeOn scheduler.
            disposables.add(
                profileResiliencyManager.parentLostAction()
                    .andThen(profileManager.validate(currentUserInput))
                    .subscribeOn(subscribeOn)
                    .observeOn(observeOn)
                    .subscribe({
                        // A name the service accepted replaces any default-name marking on the
                        // profile.
                        userProfile.default = false
                        view.toggleNavigation(false)
                        successfulUsername(currentUserInput)
                        Groot.debug(TAG, "Successful username validation")
                    }, { throwable ->
                        toggleViewState(true)
                        trackError(throwable)
                        // Only Oops errors carry an error code and a cause for handleError to
                        // inspect; any other throwable gets the generic bad-language message.
                        if (throwable is Oops) {
                            handleError(throwable)
                        } else {
                            errorMessage()
                        }
                        Groot.error(TAG, "User input failed validation", throwable)
                    })
            )
        }
    }

    /**
     * Stores the given input upper-cased as [currentUserInput].
     */
    private fun setCurrentUserInput(input: String) {
        // For example, "mickey7" is stored as "MICKEY7", the same form the AllCaps input filter
        // produces.
        currentUserInput = input.toUpperCase()
    }

    /**
     * Sets the username on the object returned by profileManager.currentProfile and hands back
     * that same reference for editProfile.
     */
    private fun configureCurrentProfile(username: String): UserProfile {
        val updatedProfile = profileManager.currentProfile
        updatedProfile.username = username
        return updatedProfile
    }

    /**
     * Checks run in order. Blank input or any whitespace gives the whitespace error ("" and "AB C"
     * both land here), anything outside ASCII letters and digits gives the illegal-character error
     * ("AB-C"), and "ABC9" passes.
     */
    private fun isIllegalUsername(input: String): Boolean {
        val whitespacePattern = Pattern.compile("\\s")
        return if (input.isBlank() || whitespacePattern.matcher(input).find()) {
            errorMessage(WHITE_SPACE_ERROR)
            true
        } else if (!LETTERS_AND_NUMBERS_PATTERN.matches(input)) {
            errorMessage(ILLEGAL_CHARACTER_ERROR)
            true
        } else {
            false
        }
    }

    private fun successfulUsername(username: String) {
        // CREATE stores the name on the local userProfile and moves forward once. Other flows
        // compare it with the stored username: the same name just closes the screen, and a
        // different one calls editProfile.
        when (profileFlowType) {
            ProfileFlowType.CREATE -> {
                if (!usernameSubmitted) {
                    userProfile.username = username
                    // A configuration toggle chooses between the birthdate step and the group
                    // picker.
                    if (Guardians.getBirthdateToggleIsOn()) {
                        navigateToProfileBirthdate()
                    } else {
                        navigateToGroupPicker()
                    }
                    usernameSubmitted = true
                }
            }
            else -> {
                if (userProfile.username == username) {
                    trackPageExit()
                    view.close()
                } else {
                    requestEditProfile(username)
                }
            }
        }
    }

    /**
     * Restores the button, loading and navigation state before leaving, so the screen is usable
     * when the user comes back.
     */
    private fun navigateToProfileBirthdate() {
        view.toggleLoadingState(true)
        toggleViewState(true)
        trackPageExit()
        view.toggleSubmitButton(true)
        view.toggleLoadingState(false)
        usernameSubmitted = false
        goToProfileBirthdate(userProfile, ProfileFlowType.CREATE, theme)
    }

    /**
     * Loading stays on until the navigation stream ends. Success clears navigationDisposables, an
     * error shows the profile error dialog and allows another submit, and completion restores the
     * button and the loading state.
     */
    private fun navigateToGroupPicker() {
        view.toggleLoadingState(true)
        navigationDisposables.add(
            goToGroupPicker(userProfile, ProfileFlowType.CREATE)
                .subscribeOn(subscribeOn)
                .observeOn(observeOn)
                .subscribe({
                    toggleViewState(true)
                    trackPageExit()
                    navigationDisposables.clear()
                }, { throwable ->
                    Groot.error(TAG, "Error navigating to group picker", throwable)
                    toggleViewState(true)
                    usernameSubmitted = false
                    view.showDialog(
                        messagesManager.profileErrorDialogTitle,
                        messagesManager.profileErrorDialogMessage,
                        messagesManager.profileErrorDialogButton
                    )
                }, {
                    view.toggleSubmitButton(true)
                    view.toggleLoadingState(false)
                    usernameSubmitted = false
                })
        )
    }

    /**
     * On error, an Oops is passed to profileResiliency with handleUsernameValidationError as its
     * fallback block, while any other throwable calls that handler directly.
     */
    private fun requestEditProfile(username: String) {
        view.toggleLoadingState(true)
        view.toggleSubmitButton(false)
        disposables.add(
            profileResiliencyManager.parentLostAction()
                .andThen(profileManager.editProfile(configureCurrentProfile(username)))
                .subscribeOn(subscribeOn)
                .observeOn(observeOn)
                .subscribe({
                    toggleViewState(true)
                    trackPageExit()
                    view.close()
                }, { throwable ->
                    Groot.error(TAG, "Error editing the profile", throwable)
                    toggleViewState(true)
                    trackError(throwable)
                    (throwable as? Oops)?.let {
                        it.profileResiliency(profileResiliencyManager) {
                            handleUsernameValidationError()
                        }
                    }
                    if (throwable !is Oops) {
                        handleUsernameValidationError()
                    }
                })
        )
    }

    /**
     * The flag is inverted for navigation: toggleViewState(true) enables submit and calls
     * toggleNavigation(false).
     */
    private fun toggleViewState(navEnabled: Boolean) {
        view.toggleSubmitButton(navEnabled)
        view.toggleNavigation(!navEnabled)
    }

    /**
     * For each emission the text is end-trimmed and upper-cased, so "ab " becomes "AB". Reaching
     * exactly the configured maximum length shows the max-length message. The button state uses
     * the raw input, so text made only of spaces still enables it.
     */
    private fun setupInputDisposable() {
        disposables.add(
            inputView.inputSubject
                .subscribeOn(subscribeOn)
                .observeOn(observeOn)
                .subscribe({ input ->
                    setCurrentUserInput(input.trimEnd())
                    if (currentUserInput.length == Guardians.getUsernameMaxLength()) {
                        errorMessage(MAX_LENGTH_ERROR)
                    }
                    view.loadButtonState(input.isNotEmpty())
                }, { error ->
                    Groot.error(TAG, "Error with input update", error)
                })
        )
    }

    /**
     * Each emission from the speech stream asks the view to start its speech intent; the content
     * of the emission is ignored.
     */
    private fun setupSpeechDisposable() {
        disposables.add(
            inputView.speechSubject
                .subscribeOn(subscribeOn)
                .observeOn(observeOn)
                .subscribe({
                    view.setupSpeechIntent()
                }, { error ->
                    Groot.error(TAG, "Error with input update", error)
                })
        )
    }

    /**
     * Matches by substring, so any reason text containing one of the constants picks that message.
     * A reason that matches none, including no reason at all, falls to the bad-language message.
     */
    private fun errorMessage(errorString: String = "") {
        val message = when {
            errorString.contains(ILLEGAL_CHARACTER_ERROR) -> messagesManager.nameInputErrorInvalidCharacters
            errorString.contains(MAX_LENGTH_ERROR) -> messagesManager.nameInputErrorMaxLengthReached
            errorString.contains(WHITE_SPACE_ERROR) -> messagesManager.nameInputErrorNoSpaces
            else -> messagesManager.nameInputErrorBadLanguage
        }
        inputView.broadcastError(message)
    }

    /**
     * BAD_REQUEST with a RocketException cause gets the server's reason parsed from the body, and
     * BAD_REQUEST with any other cause gets the generic message. Other codes go to
     * profileResiliency, with handleUsernameValidationError as the fallback.
     */
    private fun handleError(oops: Oops) {
        if (oops.errorCode == ErrorCode.BAD_REQUEST) {
            (oops.cause as? RocketException)?.let {
                parseErrorException(it)
            } ?: errorMessage()
        } else {
            oops.profileResiliency(profileResiliencyManager) {
                handleUsernameValidationError()
            }
        }
    }

    /**
     * A profile with no profileId gets a dialog whose positive action falls back to the default
     * username; a profile that has an id gets the generic profile error dialog.
     */
    internal fun handleUsernameValidationError() {
        if (userProfile.profileId == null) {
            view.showDialog(
                messagesManager.nameInputErrorDialogTitle,
                messagesManager.nameInputErrorDialogMessage,
                messagesManager.nameInputErrorDialogButton,
                positiveAction = {
                    useDefaultUsername()
                }
            )
        } else {
            view.showDialog(
                messagesManager.profileErrorDialogTitle,
                messagesManager.profileErrorDialogMessage,
                messagesManager.profileErrorDialogButton
            )
        }
    }

    /**
     * Marks the profile as default and runs the normal success path with the configured default
     * name, but only for a profile that has no profileId.
     */
    private fun useDefaultUsername() {
        if (userProfile.profileId == null) {
            userProfile.default = true
            successfulUsername(Guardians.getDefaultUsername())
        }
    }

    /**
     * A null or blank body yields no reason. Otherwise the body is parsed as JSON and error.reason
     * is read, and unparsable JSON or a missing field also yields no reason. For example,
     * {"error":{"reason":"PROFILE_SERVICE.USERNAME_WHITESPACE_ILLEGAL_ARGUMENT"}} shows the
     * no-spaces message.
     */
    private fun parseErrorException(exception: RocketException) {
        val errorReason: String = if (exception.response.stringBody?.isBlank() != false) {
            ""
        } else {
            (try { JSONObject(exception.response.stringBody) } catch (e: JSONException) { null })
                ?.optJSONObject("error")
                ?.optString("reason")
                ?: ""
        }
        errorMessage(errorReason)
    }

    /**
     * CREATE shows the create label, and every other flow type shows the edit label.
     */
    private fun setButtonText() {
        when (profileFlowType) {
            ProfileFlowType.CREATE -> view.loadButtonText(messagesManager.nameInputCreateButton)
            else -> view.loadButtonText(messagesManager.nameInputEditButton)
        }
    }

    private fun trackError(throwable: Throwable) {
        analyticsTracker.trackError(throwable)
    }

    private fun trackSpeechInput(input: String) {
        analyticsTracker.trackDictationInput(input)
    }

    override fun trackClick(ctaText: String) {
        analyticsTracker.trackSimpleScreenClick(PAGE_TITLE, ctaText)
    }

    override fun trackPageExit() {
        analyticsTracker.trackSimplePageExit(PAGE_TITLE)
    }

    override fun trackPageView() {
        analyticsTracker.trackSimplePageView(PAGE_TITLE)
    }

    override var layout: Layout? = null

    /**
     * The input subscriptions are set up before the existing username is written into the field.
     * The length filter and maxLength both use the configured maximum, and maxLength is what
     * inputFromSpeech clamps to.
     */
    init {
        view.initializeViewProvider()
        setupInputDisposable()
        setupSpeechDisposable()
        inputView.setInputFilters(listOf(
            InputFilter.LengthFilter(Guardians.getUsernameMaxLength()),
            InputFilter.AllCaps()
        ))
        inputView.maxLength = Guardians.getUsernameMaxLength()
        setCurrentUserInput(userProfile.username.orEmpty())
        if (currentUserInput.isNotEmpty()) {
            inputView.setInput(currentUserInput)
        }
        // The background is loaded only when a theme was passed in.
        theme?.let {
            view.loadBackground(it)
        }
        view.setProfileUsernameHint(messagesManager.nameInputHeader)
        // A profile with no avatar shows the bundled default drawable; otherwise the avatar's
        // asset URL is loaded, or an empty URL if none resolves.
        if (userProfile.avatar == null) {
            view.loadDefaultAvatar(R.drawable.mickey_smile)
        } else {
            view.loadAvatar(userProfile.avatar?.getAvatarImage()?.assetUrl.orEmpty())
        }
        // The submit button starts enabled only when an existing username was prefilled.
        view.loadButtonState(currentUserInput.isNotEmpty())
        setButtonText()
    }

    companion object {
        private const val TAG = "ProfileUsernamePres"
        private const val PAGE_TITLE = "profile_username"
        /**
         * The * lets this match an empty string, so empty input is caught by the blank check that
         * runs before it.
         */
        private val LETTERS_AND_NUMBERS_PATTERN = "^[a-zA-Z0-9]*$".toRegex()
        /**
         * These strings are the server reason codes that errorMessage matches. isIllegalUsername
         * and the input stream also pass them in for local errors.
         */
        private const val WHITE_SPACE_ERROR =
            "PROFILE_SERVICE.USERNAME_WHITESPACE_ILLEGAL_ARGUMENT"
        private const val MAX_LENGTH_ERROR =
            "PROFILE_SERVICE.USERNAME_MAX_LENGTH_REACHED"
        private const val ILLEGAL_CHARACTER_ERROR =
            "PROFILE_SERVICE.USERNAME_SPECIAL_CHAR_ILLEGAL_ARGUMENT"
    }
}
