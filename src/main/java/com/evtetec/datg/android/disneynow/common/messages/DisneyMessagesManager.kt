package com.evtetec.datg.android.disneynow.common.messages

import android.content.Context

import com.evtetec.datg.android.disneynow.R
import com.evtetec.datg.android.disneynow.common.messages.MessageInfo.*
import com.evtetec.datg.android.starlord.common.messages.Messages

/**
 * Implements DisneyMessages.Manager by exposing each UI string as a read-only property. The
 * Context is needed for the resource fallback and for the two resource-only geo messages.
 */
class DisneyMessagesManager(private val context: Context,
                            private val repository: Messages.Repository) : DisneyMessages.Manager {


    // ProductOnboarding steps
    override val onBoardingInitialStepHeader: String
        get() = getMessage(ONBOARDING_INITIAL_STEP_HEADER)

    override val onBoardingInitialStepMessage: String
        get() = getMessage(ONBOARDING_INITIAL_STEP_MESSAGE)

    override val onBoardingInitialStepSteps: String
        get() = getMessage(ONBOARDING_INITIAL_STEP_STEPS)

    override val onBoardingInitialStepNext: String
        get() = getMessage(ONBOARDING_INITIAL_STEP_NEXT)

    override val onBoardingInitialStepLater: String
        get() = getMessage(ONBOARDING_INITIAL_STEP_LATER)

    override val avatarSelectionHeader: String
        get() = getMessage(AVATAR_SELECTION_HEADER)

    override val nameInputCreateButton: String
        get() = getMessage(NAME_INPUT_CREATE_BUTTON)

    override val nameInputEditButton: String
        get() = getMessage(NAME_INPUT_EDIT_BUTTON)

    override val nameInputHeader: String
        get() = getMessage(NAME_INPUT_HEADER)

    override val nameInputErrorNoSpaces: String
        get() = getMessage(NAME_INPUT_ERROR_NO_SPACES)

    override val nameInputErrorBadLanguage: String
        get() = getMessage(NAME_INPUT_ERROR_BAD_LANGUAGE)

    override val nameInputErrorInvalidCharacters: String
        get() = getMessage(NAME_INPUT_ERROR_INVALID_CHARACTERS)

    override val nameInputErrorDialogTitle: String
        get() = getMessage(NAME_INPUT_ERROR_DIALOG_TITLE)

    override val nameInputErrorDialogMessage: String
        get() = getMessage(NAME_INPUT_ERROR_DIALOG_MESSAGE)

    override val nameInputErrorDialogButton: String
        get() = getMessage(NAME_INPUT_ERROR_DIALOG_BUTTON)

    override val groupPickerCreateButton: String
        get() = getMessage(GROUP_PICKER_CREATE_BUTTON)

    override val groupPickerEditButton: String
        get() = getMessage(GROUP_PICKER_EDIT_BUTTON)

    override val groupPickerKidsSafe: String
        get() = getMessage(GROUP_PICKER_KIDSSAFE)

    override val groupPickerHeader: String
        get() = getMessage(GROUP_PICKER_HEADER)

    override val groupPickerMessage: String
        get() = getMessage(GROUP_PICKER_MESSAGE )

    override val groupPickerAllAges: String
        get() = getMessage(GROUP_PICKER_ALLAGES )


    override val favoritePickerNext: String
        get() = getMessage(FAVORITE_PICKER_NEXT)

    /**
     * A template rather than finished text. Callers are expected to fill in its placeholders
     * before showing it, and the singular and multiple variants are chosen by the caller, not
     * here.
     */
    override val favoritePickerHeaderSingularTemplate: String
        get() = getMessage(FAVORITE_PICKER_HEADER_SINGULAR_TEMPLATE)

    override val favoritePickerHeaderMultipleTemplate: String
        get() = getMessage(FAVORITE_PICKER_HEADER_MULTIPLE_TEMPLATE)

    override val favoritePickerResetCancel: String
        get() = getMessage(FAVORITE_PICKER_RESET_CANCEL)

    override val favoritePickerResetHeader: String
        get() = getMessage(FAVORITE_PICKER_RESET_HEADER)

    override val favoritePickerResetReset: String
        get() = getMessage(FAVORITE_PICKER_RESET_RESET)

    override val favoritePickerResetMessage: String
        get() = getMessage(FAVORITE_PICKER_RESET_MESSAGE)

    override val favoritePickerHeader: String
        get() = getMessage(FAVORITE_PICKER_HEADER)

    /**
     * A template like the favorite picker headers, returned unformatted for the caller to fill in.
     */
    override val successWelcomeTemplate: String
        get() = getMessage(ONBOARDING_SUCCESS_WELCOME_TEMPLATE)


    override val profilePickerHeader: String
        get() = getMessage(PROFILE_PICKER_HEADER)

    override val profileEditHeader: String
        get() = getMessage(PROFILE_EDIT_HEADER)

    override val profileEditDelete: String
        get() = getMessage(PROFILE_EDIT_DELETE)

    override val profileSearchHistoryDialogConfirmButton: String
        get() = getMessage(PROFILE_SEARCH_HISTORY_DIALOG_CONFIRM_BUTTON)

    override val profileSearchHistoryDialogCancelButton: String
        get() = getMessage(PROFILE_SEARCH_HISTORY_DIALOG_CANCEL_BUTTON)

    override val profileSearchHistoryDialogTitle: String
        get() = getMessage(PROFILE_SEARCH_HISTORY_DIALOG_TITLE)

    override val profileSearchHistoryDialogMessage: String
        get() = getMessage(PROFILE_SEARCH_HISTORY_DIALOG_MESSAGE)

    /**
     * The property name says notification message while the key is the clear-success message; the
     * getter is tied to that key as written.
     */
    override val profileVideoHistoryNotificationMessage: String
        get() = getMessage(PROFILE_VIDEO_HISTORY_CLEAR_SUCCESS_MESSAGE)

    override val profileVideoHistoryDialogConfirmButton: String
        get() = getMessage(PROFILE_VIDEO_HISTORY_DIALOG_CONFIRM_BUTTON)

    override val profileVideoHistoryDialogCancelButton: String
        get() = getMessage(PROFILE_VIDEO_HISTORY_DIALOG_CANCEL_BUTTON)

    override val profileVideoHistoryDialogTitle: String
        get() = getMessage(PROFILE_VIDEO_HISTORY_DIALOG_TITLE)

    override val profileVideoHistoryDialogMessage: String
        get() = getMessage(PROFILE_VIDEO_HISTORY_DIALOG_MESSAGE)

    override val profileHistoryErrorDialogButton: String
        get() = getMessage(PROFILE_HISTORY_ERROR_BUTTON)

    override val profileHistoryErrorDialogTitle: String
        get() = getMessage(PROFILE_HISTORY_ERROR_TITLE)

    override val profileHistoryErrorDialogMessage: String
        get() = getMessage(PROFILE_HISTORY_ERROR_MESSAGE)

    override val profileDeleteDialogConfirmButton: String
        get() = getMessage(PROFILE_DELETE_CONFIRM_BUTTON)

    override val profileDeleteDialogCancelButton: String
        get() = getMessage(PROFILE_DELETE_CANCEL_BUTTON)

    override val profileDeleteDialogTitle: String
        get() = getMessage(PROFILE_DELETE_TITLE)

    override val profileDeleteDialogMessage: String
        get() = getMessage(PROFILE_DELETE_MESSAGE)


    override val profileErrorDialogTitle: String
        get() = getMessage(PROFILE_ERROR_DIALOG_TITLE)

    override val profileErrorDialogMessage: String
        get() = getMessage(PROFILE_ERROR_DIALOG_MESSAGE)

    override val profileErrorDialogButton: String
        get() = getMessage(PROFILE_ERROR_DIALOG_BUTTON)

    /**
     * Unlike the properties around it, this reads only the bundled resource and skips the
     * repository. The text stays fixed even when the repository holds messages.
     */
    override val unsupportedLocationMessage: String
        get() = context.getString(R.string.error_geo_unsupported_location_message)

    /**
     * Resource-only like the property above, so repository messages never change this text.
     */
    override val outOfUSLocationMessage: String
        get() = context.getString(R.string.error_geo_out_of_us_message)


    /**
     * The four sign-out dialog texts resolve independently. Repository and bundled values can end
     * up mixed within one dialog if only some keys are present in the repository.
     */
    override val tvProviderSignOutDialogMessage: String
        get() = getMessage(TV_PROVIDER_SIGN_OUT_DIALOG_MESSAGE)

    override val tvProviderSignOutDialogNegativeButton: String
        get() = getMessage(TV_PROVIDER_SIGN_OUT_DIALOG_NEGATIVE)

    override val tvProviderSignOutDialogPositiveButton: String
        get() = getMessage(TV_PROVIDER_SIGN_OUT_DIALOG_POSITIVE)

    override val tvProviderSignOutDialogTitle: String
        get() = getMessage(TV_PROVIDER_SIGN_OUT_DIALOG_TITLE)

    override val tvProviderAutoSignIn: String
        get() = getMessage(TV_PROVIDER_AUTO_SIGN_IN)

    override val tvProviderHeader: String
        get() = getMessage(TV_PROVIDER_HEADER)

    override val tvProviderMessage: String
        get() = getMessage(TV_PROVIDER_MESSAGE)

    override val tvProviderSignOut: String
        get() = getMessage(TV_PROVIDER_SIGN_OUT_BUTTON)

    override val feedbackConfirmationButton: String
        get() = getMessage(FEEDBACK_CONFIRMATION_BUTTON)

    override val feedbackConfirmationHeader: String
        get() = getMessage(FEEDBACK_CONFIRMATION_HEADER)

    override val feedbackConfirmationMessage: String
        get() = getMessage(FEEDBACK_CONFIRMATION_MESSAGE)

    override val homeErrorHeader: String
        get() = getMessage(HOME_ERROR_HEADER)

    override val homeErrorMessage: String
        get() = getMessage(HOME_ERROR_MESSAGE)

    override val authInitialStepLiveMessage: String
        get() = getMessage(AUTHEN_INITIAL_STEP_LIVE_MESSAGE)

    override val authInitialStepMovieMessage: String
        get() = getMessage(AUTHEN_INITIAL_STEP_MOVIE_MESSAGE)

    override val authInitialStepVideoMessage: String
        get() = getMessage(AUTHEN_INITIAL_STEP_VIDEO_MESSAGE)

    override val authInitialStepLiveFooter: String
        get() = getMessage(AUTHEN_INITIAL_STEP_LIVE_FOOTER)

    /**
     * Holds a URL value, not display copy. It is resolved the same way, repository first and then
     * the bundled resource.
     */
    override val authInitialStepLiveUrl: String
        get() = getMessage(AUTHEN_INITIAL_STEP_LIVE_URL)

    override val authInitialStepMovieFooter: String
        get() = getMessage(AUTHEN_INITIAL_STEP_MOVIE_FOOTER)

    override val authInitialStepMovieUrl: String
        get() = getMessage(AUTHEN_INITIAL_STEP_MOVIE_URL)

    override val authInitialStepVideoFooter: String
        get() = getMessage(AUTHEN_INITIAL_STEP_VIDEO_FOOTER)

    override val authInitialStepVideoUrl: String
        get() = getMessage(AUTHEN_INITIAL_STEP_VIDEO_URL)

    override val gameLaunchGenericErrorMessage: String
        get() = getMessage(GAME_LAUNCH_GENERIC_ERROR_MESSAGE)

    override val gameLaunchGenericErrorHeader: String
        get() = getMessage(GAME_LAUNCH_GENERIC_ERROR_HEADER)

    override val gameLaunchGenericErrorButton: String
        get() = getMessage(GAME_LAUNCH_GENERIC_ERROR_BUTTON)

    override val gameNativeErrorMessage: String
        get() = getMessage(GAME_NATIVE_ERROR_MESSAGE)

    override val gameNativeErrorHeader: String
        get() = getMessage(GAME_NATIVE_ERROR_HEADER)

    override val gameNativeErrorButton: String
        get() = getMessage(GAME_NATIVE_ERROR_BUTTON)

    override val gameGeoProxyErrorMessage: String
        get() = getMessage(GAME_GEO_PROXY_ERROR_MESSAGE)

    override val gameGeoOutOfCountryErrorMessage: String
        get() = getMessage(GAME_GEO_OUT_OF_COUNTRY_ERROR_MESSAGE)

    /**
     * This generic geo error header reads the out-of-country header key, so the proxy error
     * message above is paired with that same header.
     */
    override val gameGeoErrorHeader: String
        get() = getMessage(GAME_GEO_OUT_OF_COUNTRY_ERROR_HEADER)

    /**
     * Central lookup for every repository-backed property above: the repository value wins, and
     * the bundled string resource is used only when the repository returns null. An empty string
     * from the repository is not null, so it is returned as is rather than falling back. Each
     * MessageInfo entry must therefore carry both a repository key and a valid resource id; a bad
     * id makes the fallback throw from Context.getString when the key is absent.
     */
    private fun getMessage(messageInfo: MessageInfo): String {
        // Nothing is cached here, so each property read queries the repository again. A value that
        // arrives after a screen first reads a property shows up on the next read without
        // rebuilding this manager.
        return repository.getMessage(messageInfo.key) ?: context.getString(messageInfo.id)
    }

}
