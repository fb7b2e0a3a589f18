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
    override fun getOnBoardingInitialStepHeader(): String =
        getMessage(ONBOARDING_INITIAL_STEP_HEADER)

    override fun getOnBoardingInitialStepMessage(): String =
        getMessage(ONBOARDING_INITIAL_STEP_MESSAGE)

    override fun getOnBoardingInitialStepSteps(): String =
        getMessage(ONBOARDING_INITIAL_STEP_STEPS)

    override fun getOnBoardingInitialStepNext(): String =
        getMessage(ONBOARDING_INITIAL_STEP_NEXT)

    override fun getOnBoardingInitialStepLater(): String =
        getMessage(ONBOARDING_INITIAL_STEP_LATER)

    override fun getAvatarSelectionHeader(): String =
        getMessage(AVATAR_SELECTION_HEADER)

    override fun getNameInputCreateButton(): String =
        getMessage(NAME_INPUT_CREATE_BUTTON)

    override fun getNameInputEditButton(): String =
        getMessage(NAME_INPUT_EDIT_BUTTON)

    override fun getNameInputHeader(): String =
        getMessage(NAME_INPUT_HEADER)

    override fun getNameInputErrorNoSpaces(): String =
        getMessage(NAME_INPUT_ERROR_NO_SPACES)

    override fun getNameInputErrorBadLanguage(): String =
        getMessage(NAME_INPUT_ERROR_BAD_LANGUAGE)

    override fun getNameInputErrorInvalidCharacters(): String =
        getMessage(NAME_INPUT_ERROR_INVALID_CHARACTERS)

    override fun getNameInputErrorDialogTitle(): String =
        getMessage(NAME_INPUT_ERROR_DIALOG_TITLE)

    override fun getNameInputErrorDialogMessage(): String =
        getMessage(NAME_INPUT_ERROR_DIALOG_MESSAGE)

    override fun getNameInputErrorDialogButton(): String =
        getMessage(NAME_INPUT_ERROR_DIALOG_BUTTON)

    override fun getGroupPickerCreateButton(): String =
        getMessage(GROUP_PICKER_CREATE_BUTTON)

    override fun getGroupPickerEditButton(): String =
        getMessage(GROUP_PICKER_EDIT_BUTTON)

    override fun getGroupPickerKidsSafe(): String =
        getMessage(GROUP_PICKER_KIDSSAFE)

    override fun getGroupPickerHeader(): String =
        getMessage(GROUP_PICKER_HEADER)

    override fun getGroupPickerMessage(): String =
        getMessage(GROUP_PICKER_MESSAGE )

    override fun getGroupPickerAllAges(): String =
        getMessage(GROUP_PICKER_ALLAGES )


    override fun getFavoritePickerNext(): String =
        getMessage(FAVORITE_PICKER_NEXT)

    /**
     * A template rather than finished text. Callers are expected to fill in its placeholders
     * before showing it, and the singular and multiple variants are chosen by the caller, not
     * here.
     */
    override fun getFavoritePickerHeaderSingularTemplate(): String =
        getMessage(FAVORITE_PICKER_HEADER_SINGULAR_TEMPLATE)

    override fun getFavoritePickerHeaderMultipleTemplate(): String =
        getMessage(FAVORITE_PICKER_HEADER_MULTIPLE_TEMPLATE)

    override fun getFavoritePickerResetCancel(): String =
        getMessage(FAVORITE_PICKER_RESET_CANCEL)

    override fun getFavoritePickerResetHeader(): String =
        getMessage(FAVORITE_PICKER_RESET_HEADER)

    override fun getFavoritePickerResetReset(): String =
        getMessage(FAVORITE_PICKER_RESET_RESET)

    override fun getFavoritePickerResetMessage(): String =
        getMessage(FAVORITE_PICKER_RESET_MESSAGE)

    override fun getFavoritePickerHeader(): String =
        getMessage(FAVORITE_PICKER_HEADER)

    /**
     * A template like the favorite picker headers, returned unformatted for the caller to fill in.
     */
    override fun getSuccessWelcomeTemplate(): String =
        getMessage(ONBOARDING_SUCCESS_WELCOME_TEMPLATE)


    override fun getProfilePickerHeader(): String =
        getMessage(PROFILE_PICKER_HEADER)

    override fun getProfileEditHeader(): String =
        getMessage(PROFILE_EDIT_HEADER)

    override fun getProfileEditDelete(): String =
        getMessage(PROFILE_EDIT_DELETE)

    override fun getProfileSearchHistoryDialogConfirmButton(): String =
        getMessage(PROFILE_SEARCH_HISTORY_DIALOG_CONFIRM_BUTTON)

    override fun getProfileSearchHistoryDialogCancelButton(): String =
        getMessage(PROFILE_SEARCH_HISTORY_DIALOG_CANCEL_BUTTON)

    override fun getProfileSearchHistoryDialogTitle(): String =
        getMessage(PROFILE_SEARCH_HISTORY_DIALOG_TITLE)

    override fun getProfileSearchHistoryDialogMessage(): String =
        getMessage(PROFILE_SEARCH_HISTORY_DIALOG_MESSAGE)

    /**
     * The property name says notification message while the key is the clear-success message; the
     * getter is tied to that key as written.
     */
    override fun getProfileVideoHistoryNotificationMessage(): String =
        getMessage(PROFILE_VIDEO_HISTORY_CLEAR_SUCCESS_MESSAGE)

    override fun getProfileVideoHistoryDialogConfirmButton(): String =
        getMessage(PROFILE_VIDEO_HISTORY_DIALOG_CONFIRM_BUTTON)

    override fun getProfileVideoHistoryDialogCancelButton(): String =
        getMessage(PROFILE_VIDEO_HISTORY_DIALOG_CANCEL_BUTTON)

    override fun getProfileVideoHistoryDialogTitle(): String =
        getMessage(PROFILE_VIDEO_HISTORY_DIALOG_TITLE)

    override fun getProfileVideoHistoryDialogMessage(): String =
        getMessage(PROFILE_VIDEO_HISTORY_DIALOG_MESSAGE)

    override fun getProfileHistoryErrorDialogButton(): String =
        getMessage(PROFILE_HISTORY_ERROR_BUTTON)

    override fun getProfileHistoryErrorDialogTitle(): String =
        getMessage(PROFILE_HISTORY_ERROR_TITLE)

    override fun getProfileHistoryErrorDialogMessage(): String =
        getMessage(PROFILE_HISTORY_ERROR_MESSAGE)

    override fun getProfileDeleteDialogConfirmButton(): String =
        getMessage(PROFILE_DELETE_CONFIRM_BUTTON)

    override fun getProfileDeleteDialogCancelButton(): String =
        getMessage(PROFILE_DELETE_CANCEL_BUTTON)

    override fun getProfileDeleteDialogTitle(): String =
        getMessage(PROFILE_DELETE_TITLE)

    override fun getProfileDeleteDialogMessage(): String =
        getMessage(PROFILE_DELETE_MESSAGE)


    override fun getProfileErrorDialogTitle(): String =
        getMessage(PROFILE_ERROR_DIALOG_TITLE)

    override fun getProfileErrorDialogMessage(): String =
        getMessage(PROFILE_ERROR_DIALOG_MESSAGE)

    override fun getProfileErrorDialogButton(): String =
        getMessage(PROFILE_ERROR_DIALOG_BUTTON)

    /**
     * Unlike the properties around it, this reads only the bundled resource and skips the
     * repository. The text stays fixed even when the repository holds messages.
     */
    override fun getUnsupportedLocationMessage(): String =
        context.getString(R.string.error_geo_unsupported_location_message)

    /**
     * Resource-only like the property above, so repository messages never change this text.
     */
    override fun getOutOfUSLocationMessage(): String =
        context.getString(R.string.error_geo_out_of_us_message)


    /**
     * The four sign-out dialog texts resolve independently. Repository and bundled values can end
     * up mixed within one dialog if only some keys are present in the repository.
     */
    override fun getTvProviderSignOutDialogMessage(): String =
        getMessage(TV_PROVIDER_SIGN_OUT_DIALOG_MESSAGE)

    override fun getTvProviderSignOutDialogNegativeButton(): String =
        getMessage(TV_PROVIDER_SIGN_OUT_DIALOG_NEGATIVE)

    override fun getTvProviderSignOutDialogPositiveButton(): String =
        getMessage(TV_PROVIDER_SIGN_OUT_DIALOG_POSITIVE)

    override fun getTvProviderSignOutDialogTitle(): String =
        getMessage(TV_PROVIDER_SIGN_OUT_DIALOG_TITLE)

    override fun getTvProviderAutoSignIn(): String =
        getMessage(TV_PROVIDER_AUTO_SIGN_IN)

    override fun getTvProviderHeader(): String =
        getMessage(TV_PROVIDER_HEADER)

    override fun getTvProviderMessage(): String =
        getMessage(TV_PROVIDER_MESSAGE)

    override fun getTvProviderSignOut(): String =
        getMessage(TV_PROVIDER_SIGN_OUT_BUTTON)

    override fun getFeedbackConfirmationButton(): String =
        getMessage(FEEDBACK_CONFIRMATION_BUTTON)

    override fun getFeedbackConfirmationHeader(): String =
        getMessage(FEEDBACK_CONFIRMATION_HEADER)

    override fun getFeedbackConfirmationMessage(): String =
        getMessage(FEEDBACK_CONFIRMATION_MESSAGE)

    override fun getHomeErrorHeader(): String =
        getMessage(HOME_ERROR_HEADER)

    override fun getHomeErrorMessage(): String =
        getMessage(HOME_ERROR_MESSAGE)

    override fun getAuthInitialStepLiveMessage(): String =
        getMessage(AUTHEN_INITIAL_STEP_LIVE_MESSAGE)

    override fun getAuthInitialStepMovieMessage(): String =
        getMessage(AUTHEN_INITIAL_STEP_MOVIE_MESSAGE)

    override fun getAuthInitialStepVideoMessage(): String =
        getMessage(AUTHEN_INITIAL_STEP_VIDEO_MESSAGE)

    override fun getAuthInitialStepLiveFooter(): String =
        getMessage(AUTHEN_INITIAL_STEP_LIVE_FOOTER)

    /**
     * Holds a URL value, not display copy. It is resolved the same way, repository first and then
     * the bundled resource.
     */
    override fun getAuthInitialStepLiveUrl(): String =
        getMessage(AUTHEN_INITIAL_STEP_LIVE_URL)

    override fun getAuthInitialStepMovieFooter(): String =
        getMessage(AUTHEN_INITIAL_STEP_MOVIE_FOOTER)

    override fun getAuthInitialStepMovieUrl(): String =
        getMessage(AUTHEN_INITIAL_STEP_MOVIE_URL)

    override fun getAuthInitialStepVideoFooter(): String =
        getMessage(AUTHEN_INITIAL_STEP_VIDEO_FOOTER)

    override fun getAuthInitialStepVideoUrl(): String =
        getMessage(AUTHEN_INITIAL_STEP_VIDEO_URL)

    override fun getGameLaunchGenericErrorMessage(): String =
        getMessage(GAME_LAUNCH_GENERIC_ERROR_MESSAGE)

    override fun getGameLaunchGenericErrorHeader(): String =
        getMessage(GAME_LAUNCH_GENERIC_ERROR_HEADER)

    override fun getGameLaunchGenericErrorButton(): String =
        getMessage(GAME_LAUNCH_GENERIC_ERROR_BUTTON)

    override fun getGameNativeErrorMessage(): String =
        getMessage(GAME_NATIVE_ERROR_MESSAGE)

    override fun getGameNativeErrorHeader(): String =
        getMessage(GAME_NATIVE_ERROR_HEADER)

    override fun getGameNativeErrorButton(): String =
        getMessage(GAME_NATIVE_ERROR_BUTTON)

    override fun getGameGeoProxyErrorMessage(): String =
        getMessage(GAME_GEO_PROXY_ERROR_MESSAGE)

    override fun getGameGeoOutOfCountryErrorMessage(): String =
        getMessage(GAME_GEO_OUT_OF_COUNTRY_ERROR_MESSAGE)

    /**
     * This generic geo error header reads the out-of-country header key, so the proxy error
     * message above is paired with that same header.
     */
    override fun getGameGeoErrorHeader(): String =
        getMessage(GAME_GEO_OUT_OF_COUNTRY_ERROR_HEADER)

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
