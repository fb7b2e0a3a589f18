/*
 * Supplies the app's user-facing text for its screens and dialogs. Most public getters name one
 * MessageInfo entry and pass it to the private getMessage. getMessage asks the message repository
 * using the entry's key and falls back to a bundled Android string resource only when the
 * repository returns null. The class holds no state beyond its two constructor collaborators, so
 * getters can be called in any order, and each call repeats the lookup. Two getters skip the
 * repository and always read a fixed resource, and one getter uppercases its result.
 */
package com.evtetec.datg.android.disney.messages

import android.content.Context
import com.evtetec.datg.android.disney.ott.R
import com.evtetec.datg.android.starlord.common.messages.Messages

/**
 * The class is open so a subclass can replace individual getters. context is protected so such a
 * subclass can read its own resources. The repository stays private and is reached only through
 * getMessage, so a subclass cannot change how lookup itself works, only which value a getter
 * returns.
 */
open class DisneyMessagesManager(protected val context: Context,
                                 private val repository: Messages.Repository) : DisneyMessages.Manager {

    /**
     * Resolves one message in two steps. First the repository is asked with info.key, and any
     * non-null answer is returned as is, with no trimming or content check. Only a null answer
     * triggers context.getString(info.id), so the id must name an existing string resource or
     * Android throws Resources.NotFoundException here. Example: if the repository holds a value
     * for the key of ABOUT_FEEDBACK_TITLE, that value is returned; if it returns null, the bundled
     * resource text is returned instead. Nothing is cached, so every call asks the repository
     * again.
     */
    private fun getMessage(info: MessageInfo): String {
        return repository.getMessage(info.key) ?: context.getString(info.id)
    }

    /**
     * Each About footer link and its title are separate entries. Each is looked up on its own, so
     * one can come from the repository while the other falls back to the bundled resource.
     */
    override fun getAboutFooterFeedbackLink() = getMessage(MessageInfo.ABOUT_FEEDBACK_LINK)

    override fun getAboutFooterFeedbackTitle() = getMessage(MessageInfo.ABOUT_FEEDBACK_TITLE)

    override fun getAboutFooterMessage() = getMessage(MessageInfo.ABOUT_FOOTER_MESSAGE)

    /**
     * The schema value is returned as a plain string. This class does not validate it or join it
     * with the visit or feedback link values; any combining is up to the caller.
     */
    override fun getAboutFooterUrlSchema() = getMessage(MessageInfo.ABOUT_URL_SCHEMA)

    override fun getAboutFooterVisitLink() = getMessage(MessageInfo.ABOUT_VISIT_LINK)

    override fun getAboutFooterVisitTitle() = getMessage(MessageInfo.ABOUT_VISIT_TITLE)

    /**
     * The header and both buttons of this dialog are three independent lookups, so a caller
     * showing the dialog must call all three getters. If only some keys exist in the repository,
     * the texts may come from different sources.
     */
    override fun getAreYouStillWatchingHeader() = getMessage(MessageInfo.AYSW_HEADER)

    override fun getAreYouStillWatchingNegativeButton() = getMessage(MessageInfo.AYSW_BUTTON_NEGATIVE)

    override fun getAreYouStillWatchingPositiveButton() = getMessage(MessageInfo.AYSW_BUTTON_POSITIVE)

    /**
     * Besides this base button, the initial auth step has Live, Movie and Video variants, each
     * with its own button, message, footer or URL entries. Nothing here inspects content type, so
     * the caller decides which variant's getters to call.
     */
    override fun getAuthInitialStepButton() = getMessage(MessageInfo.AUTHEN_INITIAL_STEP_BUTTON)

    override fun getAuthInitialStepLiveButton() = getMessage(MessageInfo.AUTHEN_INITIAL_STEP_LIVE_BUTTON)

    override fun getAuthInitialStepLiveFooter() = getMessage(MessageInfo.AUTHEN_INITIAL_STEP_LIVE_FOOTER)

    override fun getAuthInitialStepLiveMessage() = getMessage(MessageInfo.AUTHEN_INITIAL_STEP_LIVE_MESSAGE)

    /**
     * URL getters return whatever string the lookup yields. No parsing happens, so a malformed
     * repository value reaches the caller unchanged.
     */
    override fun getAuthInitialStepLiveUrl() = getMessage(MessageInfo.AUTHEN_INITIAL_STEP_LIVE_URL)

    override fun getAuthInitialStepMovieFooter() = getMessage(MessageInfo.AUTHEN_INITIAL_STEP_MOVIE_FOOTER)

    override fun getAuthInitialStepMovieMessage() = getMessage(MessageInfo.AUTHEN_INITIAL_STEP_MOVIE_MESSAGE)

    override fun getAuthInitialStepMovieUrl() = getMessage(MessageInfo.AUTHEN_INITIAL_STEP_MOVIE_URL)

    override fun getAuthInitialStepVideoFooter() = getMessage(MessageInfo.AUTHEN_INITIAL_STEP_VIDEO_FOOTER)

    override fun getAuthInitialStepVideoMessage() = getMessage(MessageInfo.AUTHEN_INITIAL_STEP_VIDEO_MESSAGE)

    override fun getAuthInitialStepVideoUrl() = getMessage(MessageInfo.AUTHEN_INITIAL_STEP_VIDEO_URL)

    /**
     * The avatar selection screen has a separate collapsed header entry next to the normal header.
     * The caller picks one based on its own layout state.
     */
    override fun getAvatarSelectionCollapsedHeader() = getMessage(MessageInfo.AVATAR_SELECTION_COLLAPSED_HEADER)

    override fun getAvatarSelectionErrorContent() = getMessage(MessageInfo.AVATAR_SELECTION_ERROR_CONTENT)

    override fun getAvatarSelectionErrorHeader() = getMessage(MessageInfo.AVATAR_SELECTION_ERROR_HEADER)

    override fun getAvatarSelectionHeader() = getMessage(MessageInfo.AVATAR_SELECTION_HEADER)

    /**
     * The confirmation step has one label plus one message per age band, from under one month up
     * to thirteen and older. This class computes no age and does not choose a band; the caller
     * selects which getter to call.
     */
    override fun getBirthdateConfirmationBirthdayLabel() = getMessage(MessageInfo.BIRTHDATE_CONFIRMATION_BIRTHDAY_LABEL)

    override fun getBirthdateConfirmationMessageLessThanOneMonthOld() = getMessage(MessageInfo.BIRTHDATE_CONFIRMATION_MESSAGE_LESS_THAN_ONE_MONTH_OLD)

    override fun getBirthdateConfirmationMessageLessThanOneYearOld() = getMessage(MessageInfo.BIRTHDATE_CONFIRMATION_MESSAGE_LESS_THAN_ONE_YEAR_OLD)

    override fun getBirthdateConfirmationMessageLessThanThirteenYearsAndHalfOld() = getMessage(MessageInfo.BIRTHDATE_CONFIRMATION_MESSAGE_LESS_THAN_13_YEARS_1_2_OLD)

    override fun getBirthdateConfirmationMessageLessThanThirteenYearsAndQuarterOld() = getMessage(MessageInfo.BIRTHDATE_CONFIRMATION_MESSAGE_LESS_THAN_13_YEARS_1_4_OLD)

    override fun getBirthdateConfirmationMessageLessThanThirteenYearsAndThreeQuartersOld() = getMessage(MessageInfo.BIRTHDATE_CONFIRMATION_MESSAGE_LESS_THAN_13_YEARS_3_4_OLD)

    override fun getBirthdateConfirmationMessageLessThanThirteenYearsOld() = getMessage(MessageInfo.BIRTHDATE_CONFIRMATION_MESSAGE_LESS_THAN_13_YEARS_OLD)

    override fun getBirthdateConfirmationMessageOneMonthOld() = getMessage(MessageInfo.BIRTHDATE_CONFIRMATION_MESSAGE_ONE_MONTH_OLD)

    override fun getBirthdateConfirmationMessageOneYearOld() = getMessage(MessageInfo.BIRTHDATE_CONFIRMATION_MESSAGE_ONE_YEAR_OLD)

    override fun getBirthdateConfirmationMessageThirteenPlusYearsOld() = getMessage(MessageInfo.BIRTHDATE_CONFIRMATION_MESSAGE_13_PLUS_YEARS_OLD)

    /**
     * These two labels are the confirmation's answer buttons. Either may be served from the
     * repository independently of the band message shown with them.
     */
    override fun getBirthdateConfirmationNegative() = getMessage(MessageInfo.BIRTHDATE_CONFIRMATION_NEGATIVE)

    override fun getBirthdateConfirmationPositive() = getMessage(MessageInfo.BIRTHDATE_CONFIRMATION_POSITIVE)

    override fun getBirthdateEntryError() = getMessage(MessageInfo.BIRTHDATE_ENTRY_ERROR)

    override fun getBirthdateFooter() = getMessage(MessageInfo.BIRTHDATE_FOOTER)

    override fun getBirthdateFooterLink() = getMessage(MessageInfo.BIRTHDATE_FOOTER_LINK)

    /**
     * This is the only getter that transforms its resolved text. The hint is uppercased with
     * String.toUpperCase(), which on the JVM follows the device's default locale, so casing can
     * differ by locale. For example, Turkish maps i to a dotted capital. Uppercasing applies
     * whether the text came from the repository or the resource.
     */
    override fun getBirthdateHint() = getMessage(MessageInfo.BIRTHDATE_ENTRY_HINT).toUpperCase()

    /**
     * The onboarding and profile entry screens each have their own title, subtitle and confirm
     * entries. The profile flow also has a separate confirm label for the settings path, so
     * callers choose between getBirthdateProfileEntryConfirm and
     * getBirthdateProfileEntrySettingsConfirm.
     */
    override fun getBirthdateOnboardingEntryConfirm() = getMessage(MessageInfo.BIRTHDATE_ONBOARDING_ENTRY_CONFIRM)

    override fun getBirthdateOnboardingEntrySubtitle() = getMessage(MessageInfo.BIRTHDATE_ONBOARDING_ENTRY_SUBTITLE)

    override fun getBirthdateOnboardingEntryTitle() = getMessage(MessageInfo.BIRTHDATE_ONBOARDING_ENTRY_TITLE)

    override fun getBirthdateProfileEntryConfirm() = getMessage(MessageInfo.BIRTHDATE_PROFILE_ENTRY_CONFIRM)

    override fun getBirthdateProfileEntrySettingsConfirm() = getMessage(MessageInfo.BIRTHDATE_PROFILE_ENTRY_SETTINGS_CONFIRM)

    override fun getBirthdateProfileEntrySubtitle() = getMessage(MessageInfo.BIRTHDATE_PROFILE_ENTRY_SUBTITLE)

    override fun getBirthdateProfileEntryTitle() = getMessage(MessageInfo.BIRTHDATE_PROFILE_ENTRY_TITLE)

    /**
     * The prompt dialog is built from four separate entries: title, message and the two buttons.
     */
    override fun getBirthdatePromptMessage() = getMessage(MessageInfo.BIRTHDATE_PROMPT_MESSAGE)

    override fun getBirthdatePromptNegativeButton() = getMessage(MessageInfo.BIRTHDATE_PROMPT_NEGATIVE)

    override fun getBirthdatePromptPositiveButton() = getMessage(MessageInfo.BIRTHDATE_PROMPT_POSITIVE)

    override fun getBirthdatePromptTitle() = getMessage(MessageInfo.BIRTHDATE_PROMPT_TITLE)

    override fun getBirthdateSuccessSubtitle() = getMessage(MessageInfo.BIRTHDATE_SUCCESS_SUBTITLE)

    override fun getBirthdateSuccessTitle() = getMessage(MessageInfo.BIRTHDATE_SUCCESS_TITLE)

    /**
     * The surprise message comes in two forms, one for when a username is available and one
     * without. No substitution happens here; whatever the stored text contains is returned raw.
     */
    override fun getBirthdateSurpriseMessageNoUsername() = getMessage(MessageInfo.BIRTHDATE_SURPRISE_NO_USERNAME)

    override fun getBirthdateSurpriseMessageUsername() = getMessage(MessageInfo.BIRTHDATE_SURPRISE_USERNAME)

    override fun getFavoritePickerErrorHeader() = getMessage(MessageInfo.FAVORITE_PICKER_ERROR_HEADER)

    override fun getFavoritePickerErrorMessage() = getMessage(MessageInfo.FAVORITE_PICKER_ERROR_MESSAGE)

    override fun getFavoritePickerHeader() = getMessage(MessageInfo.FAVORITE_PICKER_HEADER)

    /**
     * Template getters return the template text unformatted, and any placeholder filling belongs
     * to the caller. The caller also decides between the singular and multiple form.
     */
    override fun getFavoritePickerHeaderMultipleTemplate() = getMessage(MessageInfo.FAVORITE_PICKER_HEADER_MULTIPLE_TEMPLATE)

    override fun getFavoritePickerHeaderSingularTemplate() = getMessage(MessageInfo.FAVORITE_PICKER_HEADER_SINGULAR_TEMPLATE)

    override fun getFavoritePickerNext() = getMessage(MessageInfo.FAVORITE_PICKER_NEXT)

    /**
     * Reset dialog getters are named after the part they label. For example,
     * getFavoritePickerResetReset returns the label of the reset action button, next to the cancel
     * label, header and message.
     */
    override fun getFavoritePickerResetCancel() = getMessage(MessageInfo.FAVORITE_PICKER_RESET_CANCEL)

    override fun getFavoritePickerResetHeader() = getMessage(MessageInfo.FAVORITE_PICKER_RESET_HEADER)

    override fun getFavoritePickerResetMessage() = getMessage(MessageInfo.FAVORITE_PICKER_RESET_MESSAGE)

    override fun getFavoritePickerResetReset() = getMessage(MessageInfo.FAVORITE_PICKER_RESET_RESET)

    /**
     * The feedback confirmation uses three entries: button, header and message.
     */
    override fun getFeedbackConfirmationButton() = getMessage(MessageInfo.FEEDBACK_CONFIRMATION_BUTTON)

    override fun getFeedbackConfirmationHeader() = getMessage(MessageInfo.FEEDBACK_CONFIRMATION_HEADER)

    override fun getFeedbackConfirmationMessage() = getMessage(MessageInfo.FEEDBACK_CONFIRMATION_MESSAGE)

    /**
     * This header reads the out-of-country header entry. No separate header entry is looked up for
     * the proxy message further down, so editing this entry changes the only game geo header this
     * class offers.
     */
    override fun getGameGeoErrorHeader() = getMessage(MessageInfo.GAME_GEO_OUT_OF_COUNTRY_ERROR_HEADER)

    override fun getGameGeoOutOfCountryErrorMessage() = getMessage(MessageInfo.GAME_GEO_OUT_OF_COUNTRY_ERROR_MESSAGE)

    /**
     * The Unity update dialog has a header, a message and two call-to-action labels, primary and
     * secondary, each looked up separately.
     */
    override fun getGamePromptUnityUpdateDialogHeader() = getMessage(MessageInfo.GAME_PROMPT_UNITY_UPDATE_DIALOG_HEADER)

    override fun getGamePromptUnityUpdateDialogMessage() = getMessage(MessageInfo.GAME_PROMPT_UNITY_UPDATE_DIALOG_MESSAGE)

    override fun getGamePromptUnityUpdateDialogPrimaryCta() = getMessage(MessageInfo.GAME_PROMPT_UNITY_UPDATE_DIALOG_PRIMARY_CTA)

    override fun getGamePromptUnityUpdateDialogSecondaryCta() = getMessage(MessageInfo.GAME_PROMPT_UNITY_UPDATE_DIALOG_SECONDARY_CTA)

    override fun getGameGeoProxyErrorMessage() = getMessage(MessageInfo.GAME_GEO_PROXY_ERROR_MESSAGE)

    /**
     * Generic launch errors and native errors use distinct entry sets, each with its own button,
     * header and message. Changing one set leaves the other untouched.
     */
    override fun getGameLaunchGenericErrorButton() = getMessage(MessageInfo.GAME_LAUNCH_GENERIC_ERROR_BUTTON)

    override fun getGameLaunchGenericErrorHeader() = getMessage(MessageInfo.GAME_LAUNCH_GENERIC_ERROR_HEADER)

    override fun getGameLaunchGenericErrorMessage() = getMessage(MessageInfo.GAME_LAUNCH_GENERIC_ERROR_MESSAGE)

    override fun getGameNativeErrorButton() = getMessage(MessageInfo.GAME_NATIVE_ERROR_BUTTON)

    override fun getGameNativeErrorHeader() = getMessage(MessageInfo.GAME_NATIVE_ERROR_HEADER)

    override fun getGameNativeErrorMessage() = getMessage(MessageInfo.GAME_NATIVE_ERROR_MESSAGE)

    /**
     * Both general-error getters read the profile-edit error entries. Any screen using the general
     * error text therefore shares wording with the profile-edit error, and editing either the
     * key's repository value or the resource changes both.
     */
    override fun getGeneralErrorMessage() = getMessage(MessageInfo.PROFILE_EDIT_ERROR_MESSAGE)

    override fun getGeneralErrorTitle() = getMessage(MessageInfo.PROFILE_EDIT_ERROR_TITLE)

    override fun getGlobalMenuErrorHeader() = getMessage(MessageInfo.GLOBAL_MENU_ERROR_HEADER)

    override fun getGlobalMenuErrorMessage() = getMessage(MessageInfo.GLOBAL_MENU_ERROR_MESSAGE)

    /**
     * The group picker has labels for the all-ages and kids-safe choices, create and edit buttons,
     * a header and a message. The caller decides which button label fits the current flow.
     */
    override fun getGroupPickerAllAges() = getMessage(MessageInfo.GROUP_PICKER_ALLAGES)

    override fun getGroupPickerCreateButton() = getMessage(MessageInfo.GROUP_PICKER_CREATE_BUTTON)

    override fun getGroupPickerEditButton() = getMessage(MessageInfo.GROUP_PICKER_EDIT_BUTTON)

    /**
     * The group picker error dialog needs four lookups: title, message and negative and positive
     * buttons.
     */
    override fun getGroupPickerErrorDialogMessage() = getMessage(MessageInfo.GROUP_PICKER_ERROR_DIALOG_MESSAGE)

    override fun getGroupPickerErrorDialogNegativeButton() = getMessage(MessageInfo.GROUP_PICKER_ERROR_DIALOG_NEGATIVE_BUTTON)

    override fun getGroupPickerErrorDialogPositiveButton() = getMessage(MessageInfo.GROUP_PICKER_ERROR_DIALOG_POSITIVE_BUTTON)

    override fun getGroupPickerErrorDialogTitle() = getMessage(MessageInfo.GROUP_PICKER_ERROR_DIALOG_TITLE)

    override fun getGroupPickerHeader() = getMessage(MessageInfo.GROUP_PICKER_HEADER)

    override fun getGroupPickerKidsSafe() = getMessage(MessageInfo.GROUP_PICKER_KIDSSAFE)

    override fun getGroupPickerMessage() = getMessage(MessageInfo.GROUP_PICKER_MESSAGE)

    /**
     * Home and global menu errors each have a header and a message of their own.
     */
    override fun getHomeErrorHeader() = getMessage(MessageInfo.HOME_ERROR_HEADER)

    override fun getHomeErrorMessage() = getMessage(MessageInfo.HOME_ERROR_MESSAGE)

    override fun getMorePageErrorDialogMessage() = getMessage(MessageInfo.MORE_PAGE_ERROR_DIALOG_MESSAGE)

    override fun getMorePageErrorDialogTitle() = getMessage(MessageInfo.MORE_PAGE_ERROR_DIALOG_TITLE)

    /**
     * MVPD provider text covers the screen header and message, an auto sign-in label, the sign-out
     * button, and a four-part sign-out confirmation dialog.
     */
    override fun getMvpdProviderAutoSignIn() = getMessage(MessageInfo.MVPD_PROVIDER_AUTO_SIGN_IN)

    override fun getMvpdProviderHeader() = getMessage(MessageInfo.MVPD_PROVIDER_HEADER)

    override fun getMvpdProviderMessage() = getMessage(MessageInfo.MVPD_PROVIDER_MESSAGE)

    override fun getMvpdProviderSignOut() = getMessage(MessageInfo.MVPD_PROVIDER_SIGN_OUT_BUTTON)

    override fun getMvpdProviderSignOutDialogMessage() = getMessage(MessageInfo.MVPD_PROVIDER_SIGN_OUT_DIALOG_MESSAGE)

    override fun getMvpdProviderSignOutDialogNegativeButton() = getMessage(MessageInfo.MVPD_PROVIDER_SIGN_OUT_DIALOG_NEGATIVE)

    override fun getMvpdProviderSignOutDialogPositiveButton() = getMessage(MessageInfo.MVPD_PROVIDER_SIGN_OUT_DIALOG_POSITIVE)

    override fun getMvpdProviderSignOutDialogTitle() = getMessage(MessageInfo.MVPD_PROVIDER_SIGN_OUT_DIALOG_TITLE)

    /**
     * The unavailable-provider state has a header, a message and a single primary button entry.
     */
    override fun getMvpdProviderUnavailableHeader() = getMessage(MessageInfo.MVPD_PROVIDER_UNAVAILABLE_HEADER)

    override fun getMvpdProviderUnavailableMessage() = getMessage(MessageInfo.MVPD_PROVIDER_UNAVAILABLE_MESSAGE)

    override fun getMvpdProviderUnavailablePrimaryButton() = getMessage(MessageInfo.MVPD_PROVIDER_UNAVAILABLE_BUTTON)

    override fun getNameInputCreateButton() = getMessage(MessageInfo.NAME_INPUT_CREATE_BUTTON)

    override fun getNameInputEditButton() = getMessage(MessageInfo.NAME_INPUT_EDIT_BUTTON)

    /**
     * Each name validation failure has its own message: bad language, invalid characters, maximum
     * length or spaces. This class only supplies the text and performs no validation.
     */
    override fun getNameInputErrorBadLanguage() = getMessage(MessageInfo.NAME_INPUT_ERROR_BAD_LANGUAGE)

    override fun getNameInputErrorDialogButton() = getMessage(MessageInfo.NAME_INPUT_ERROR_DIALOG_BUTTON)

    override fun getNameInputErrorDialogMessage() = getMessage(MessageInfo.NAME_INPUT_ERROR_DIALOG_MESSAGE)

    override fun getNameInputErrorDialogTitle() = getMessage(MessageInfo.NAME_INPUT_ERROR_DIALOG_TITLE)

    override fun getNameInputErrorInvalidCharacters() = getMessage(MessageInfo.NAME_INPUT_ERROR_INVALID_CHARACTERS)

    override fun getNameInputErrorMaxLengthReached() = getMessage(MessageInfo.NAME_INPUT_ERROR_MAX_LENGTH_REACHED)

    override fun getNameInputErrorNoSpaces() = getMessage(MessageInfo.NAME_INPUT_ERROR_NO_SPACES)

    override fun getNameInputHeader() = getMessage(MessageInfo.NAME_INPUT_HEADER)

    /**
     * The legal information header and body are separate entries, so either can be overridden
     * alone.
     */
    override fun getNielsenLegalInformationHeader() = getMessage(MessageInfo.NIELSEN_LEGAL_INFORMATION_HEADER)

    override fun getNielsenLegalInformationText() = getMessage(MessageInfo.NIELSEN_LEGAL_INFORMATION_TEXT)

    /**
     * These three getters read the NO_SSO_SDK entries: button, header and message.
     */
    override fun getNoAmazonSsoSdkButton() = getMessage(MessageInfo.NO_SSO_SDK_BUTTON)

    override fun getNoAmazonSsoSdkHeader() = getMessage(MessageInfo.NO_SSO_SDK_HEADER)

    override fun getNoAmazonSsoSdkMessage() = getMessage(MessageInfo.NO_SSO_SDK_MESSAGE)

    /**
     * The initial onboarding step offers a header, a message, and labels for deferring or
     * continuing.
     */
    override fun getOnBoardingInitialStepHeader() = getMessage(MessageInfo.ONBOARDING_INITIAL_STEP_HEADER)

    override fun getOnBoardingInitialStepLater() = getMessage(MessageInfo.ONBOARDING_INITIAL_STEP_LATER)

    override fun getOnBoardingInitialStepMessage() = getMessage(MessageInfo.ONBOARDING_INITIAL_STEP_MESSAGE)

    override fun getOnBoardingInitialStepNext() = getMessage(MessageInfo.ONBOARDING_INITIAL_STEP_NEXT)

    /**
     * This getter bypasses the repository and always reads the bundled error_geo_out_of_us_message
     * resource. A repository entry cannot change it; only a subclass override can.
     */
    override fun getOutOfUSLocationMessage() = context.getString(R.string.error_geo_out_of_us_message)

    /**
     * The delete confirmation dialog is assembled from title, message and confirm and cancel
     * labels, each looked up separately.
     */
    override fun getProfileDeleteDialogCancelButton() = getMessage(MessageInfo.PROFILE_DELETE_CANCEL_BUTTON)

    override fun getProfileDeleteDialogConfirmButton() = getMessage(MessageInfo.PROFILE_DELETE_CONFIRM_BUTTON)

    override fun getProfileDeleteDialogMessage() = getMessage(MessageInfo.PROFILE_DELETE_MESSAGE)

    override fun getProfileDeleteDialogTitle() = getMessage(MessageInfo.PROFILE_DELETE_TITLE)

    override fun getProfileEditDelete() = getMessage(MessageInfo.PROFILE_EDIT_DELETE)

    override fun getProfileEditHeader() = getMessage(MessageInfo.PROFILE_EDIT_HEADER)

    /**
     * The general profile error dialog and the profile history error dialog use distinct entry
     * sets, each with a button, message and title.
     */
    override fun getProfileErrorDialogButton() = getMessage(MessageInfo.PROFILE_ERROR_DIALOG_BUTTON)

    override fun getProfileErrorDialogMessage() = getMessage(MessageInfo.PROFILE_ERROR_DIALOG_MESSAGE)

    override fun getProfileErrorDialogTitle() = getMessage(MessageInfo.PROFILE_ERROR_DIALOG_TITLE)

    override fun getProfileHistoryErrorDialogButton() = getMessage(MessageInfo.PROFILE_HISTORY_ERROR_BUTTON)

    override fun getProfileHistoryErrorDialogMessage() = getMessage(MessageInfo.PROFILE_HISTORY_ERROR_MESSAGE)

    override fun getProfileHistoryErrorDialogTitle() = getMessage(MessageInfo.PROFILE_HISTORY_ERROR_TITLE)

    /**
     * The add-profile label comes from the PROFILE_SELECT_PROFILE_ADD entry rather than a
     * PROFILE_PICKER entry. Changing the picker header entry does not affect it.
     */
    override fun getProfilePickerAddProfile() = getMessage(MessageInfo.PROFILE_SELECT_PROFILE_ADD)

    override fun getProfilePickerHeader() = getMessage(MessageInfo.PROFILE_PICKER_HEADER)

    /**
     * Some getters from here on declare String explicitly, while the rest infer the same String
     * type from getMessage. Both forms behave alike.
     */
    override fun getProfileRewardsCoachMarkLockedEmojiMessage(): String =
        getMessage(MessageInfo.PROFILE_REWARDS_COACH_MARK_LOCKED_EMOJI_MESSAGE)

    override fun getProfileRewardsMenuMyEmojiButtonHeader(): String =
        getMessage(MessageInfo.PROFILE_REWARDS_MENU_MY_EMOJI_BUTTON_HEADER)

    /**
     * The rewards toggle label and the tokens total error are single lookups with no formatting.
     */
    override fun getProfileRewardsToggle() = getMessage(MessageInfo.PROFILE_REWARDS_TOGGLE)

    override fun getProfileRewardsTokensTotalErrorMessage() =
        getMessage(MessageInfo.PROFILE_REWARDS_TOKENS_TOTAL_ERROR_MESSAGE)

    /**
     * The search-history and video-history clear dialogs each need title, message, confirm and
     * cancel, read from their own entries.
     */
    override fun getProfileSearchHistoryDialogCancelButton() = getMessage(MessageInfo.PROFILE_SEARCH_HISTORY_DIALOG_CANCEL_BUTTON)

    override fun getProfileSearchHistoryDialogConfirmButton() = getMessage(MessageInfo.PROFILE_SEARCH_HISTORY_DIALOG_CONFIRM_BUTTON)

    override fun getProfileSearchHistoryDialogMessage() = getMessage(MessageInfo.PROFILE_SEARCH_HISTORY_DIALOG_MESSAGE)

    override fun getProfileSearchHistoryDialogTitle() = getMessage(MessageInfo.PROFILE_SEARCH_HISTORY_DIALOG_TITLE)

    override fun getProfileTokensIntroFlowGotItButton(): String =
        getMessage(MessageInfo.PROFILE_TOKENS_INTRO_FLOW_GOT_IT_BUTTON)

    override fun getProfileTokensIntroFlowSkipButton(): String =
        getMessage(MessageInfo.PROFILE_TOKENS_INTRO_FLOW_SKIP_BUTTON)

    override fun getProfileVideoHistoryDialogCancelButton() = getMessage(MessageInfo.PROFILE_VIDEO_HISTORY_DIALOG_CANCEL_BUTTON)

    override fun getProfileVideoHistoryDialogConfirmButton() = getMessage(MessageInfo.PROFILE_VIDEO_HISTORY_DIALOG_CONFIRM_BUTTON)

    override fun getProfileVideoHistoryDialogMessage() = getMessage(MessageInfo.PROFILE_VIDEO_HISTORY_DIALOG_MESSAGE)

    override fun getProfileVideoHistoryDialogTitle() = getMessage(MessageInfo.PROFILE_VIDEO_HISTORY_DIALOG_TITLE)

    /**
     * The notification shown after clearing video history reads the clear-success entry, not a
     * dialog entry.
     */
    override fun getProfileVideoHistoryNotificationMessage() = getMessage(MessageInfo.PROFILE_VIDEO_HISTORY_CLEAR_SUCCESS_MESSAGE)

    /**
     * The winner dialog uses four entries: message, title and primary and secondary buttons.
     */
    override fun getQuizneyWinnerDialogMessage() = getMessage(MessageInfo.QUIZNEY_WINNER_DIALOG_MSG)

    override fun getQuizneyWinnerDialogTitle() = getMessage(MessageInfo.QUIZNEY_WINNER_DIALOG_TITLE)

    override fun getQuizneyWinnerPrimaryButton() = getMessage(MessageInfo.QUIZNEY_WINNER_PRIMARY_BUTTON)

    override fun getQuizneyWinnerSecondaryButton() = getMessage(MessageInfo.QUIZNEY_WINNER_SECONDARY_BUTTON)

    /**
     * Rewards getters read PROFILE_REWARDS entries even where the getter name drops the Profile
     * prefix.
     */
    override fun getRewardsCollectEmojiCoachMarkMessage(): String =
        getMessage(MessageInfo.PROFILE_REWARDS_COLLECT_EMOJI_COACH_MARK_MESSAGE)

    override fun getRewardsDailySurpriseError(): String =
        getMessage(MessageInfo.PROFILE_REWARDS_DAILY_SURPRISE_ERROR_MESSAGE)

    /**
     * "Fallback" here names a message the caller chooses to show. It is unrelated to the resource
     * fallback in getMessage, which applies to every getter alike.
     */
    override fun getRewardsDailySurpriseFallbackTokenMessage(): String =
        getMessage(MessageInfo.PROFILE_REWARDS_DAILY_SURPRISE_FALLBACK_TOKENS_MESSAGE)

    override fun getRewardsGamesCoachMarkMessage(): String =
        getMessage(MessageInfo.PROFILE_REWARDS_GAMES_COACH_MARK_MESSAGE)

    override fun getRewardsGetEmojiPrimaryButton(): String =
        getMessage(MessageInfo.PROFILE_REWARDS_GET_EMOJI_BUTTON_PRIMARY)

    override fun getRewardsGetEmojiRedeemErrorMessage(): String =
        getMessage(MessageInfo.PROFILE_REWARDS_GET_EMOJI_REDEEM_ERROR_MESSAGE)

    override fun getRewardsGetEmojiSecondaryButton(): String =
        getMessage(MessageInfo.PROFILE_REWARDS_GET_EMOJI_BUTTON_SECONDARY)

    override fun getRewardsGetEmojiSubtitle(): String =
        getMessage(MessageInfo.PROFILE_REWARDS_GET_EMOJI_SUBTITLE)

    override fun getRewardsGetEmojiTitle(): String =
        getMessage(MessageInfo.PROFILE_REWARDS_GET_EMOJI_TITLE)

    /**
     * Two sheet messages exist, one for keep playing and one for play games. The caller picks
     * which to show.
     */
    override fun getRewardsKeepPlayingGamesSheetMessage(): String =
        getMessage(MessageInfo.PROFILE_REWARDS_KEEP_PLAYING_GAMES_SHEET)

    override fun getRewardsMyEmojiErrorMessage(): String =
        getMessage(MessageInfo.PROFILE_REWARDS_MY_EMOJI_ERROR_MESSAGE)

    override fun getRewardsPlayGamesSheetMessage(): String =
        getMessage(MessageInfo.PROFILE_REWARDS_PLAY_GAMES_SHEET)

    override fun getRewardsProfileCoachMarkMessage(): String =
        getMessage(MessageInfo.PROFILE_REWARDS_PROFILE_COACH_MARK_MESSAGE)

    override fun getRewardsTokensCoachMarkMessage(): String =
        getMessage(MessageInfo.PROFILE_REWARDS_TOKENS_COACH_MARK_MESSAGE)

    /**
     * Yesterday's points text is returned raw. Any number it should show must be inserted by the
     * caller.
     */
    override fun getRewardsYesterdaysPointsEarnedMessage(): String =
        getMessage(MessageInfo.PROFILE_REWARDS_YESTERDAY_POINTS_EARNED)

    /**
     * Two search hints exist, one for all ages and one for kid-safe. This class does not choose
     * between them.
     */
    override fun getSearchHintAllAges() = getMessage(MessageInfo.SEARCH_HINT_ALL_AGES)

    override fun getSearchHintKidSafe() = getMessage(MessageInfo.SEARCH_HINT_KID_SAFE)

    /**
     * The privacy and terms link values are returned as plain strings without checks.
     */
    override fun getSettingsFooterPrivacyLink() = getMessage(MessageInfo.SETTINGS_FOOTER_PRIVACY_LINK)

    override fun getSettingsFooterTermsLink() = getMessage(MessageInfo.SETTINGS_FOOTER_TERMS_LINK)

    override fun getSettingsHeader() = getMessage(MessageInfo.SETTINGS_HEADER)

    /**
     * The notification prompt getters all read SETTINGS_NOTIFICATIONS_ENABLE entries, the same
     * family as the enable button. The header, message and both buttons can each be overridden
     * alone.
     */
    override fun getSettingsNotificationsEnableButton() = getMessage(MessageInfo.SETTINGS_NOTIFICATIONS_ENABLE_BUTTON)

    override fun getSettingsNotificationsPromptHeader() = getMessage(MessageInfo.SETTINGS_NOTIFICATIONS_ENABLE_HEADER)

    override fun getSettingsNotificationsPromptMessage() = getMessage(MessageInfo.SETTINGS_NOTIFICATIONS_ENABLE_MESSAGE)

    override fun getSettingsNotificationsPromptNegative() = getMessage(MessageInfo.SETTINGS_NOTIFICATIONS_ENABLE_NEGATIVE)

    override fun getSettingsNotificationsPromptPositive() = getMessage(MessageInfo.SETTINGS_NOTIFICATIONS_ENABLE_POSITIVE)

    /**
     * The welcome template comes from the onboarding success entry and is returned unformatted.
     */
    override fun getSuccessWelcomeTemplate() = getMessage(MessageInfo.ONBOARDING_SUCCESS_WELCOME_TEMPLATE)

    /**
     * The tokens emoji modal has collect, locked and unlocked states, each with a header and a
     * negative and positive button. Only the locked state also has a body entry here.
     */
    override fun getTokensEmojiModalCollectButtonNegative(): String =
        getMessage(MessageInfo.TOKENS_EMOJI_MODAL_COLLECT_BUTTON_NEGATIVE)

    override fun getTokensEmojiModalCollectButtonPositive(): String =
        getMessage(MessageInfo.TOKENS_EMOJI_MODAL_COLLECT_BUTTON_POSITIVE)

    override fun getTokensEmojiModalCollectHeader(): String =
        getMessage(MessageInfo.TOKENS_EMOJI_MODAL_COLLECT_HEADER)

    override fun getTokensEmojiModalLockedBody(): String =
        getMessage(MessageInfo.TOKENS_EMOJI_MODAL_LOCKED_BODY)

    override fun getTokensEmojiModalLockedButtonNegative(): String =
        getMessage(MessageInfo.TOKENS_EMOJI_MODAL_LOCKED_BUTTON_NEGATIVE)

    override fun getTokensEmojiModalLockedButtonPositive(): String =
        getMessage(MessageInfo.TOKENS_EMOJI_MODAL_LOCKED_BUTTON_POSITIVE)

    override fun getTokensEmojiModalLockedHeader(): String =
        getMessage(MessageInfo.TOKENS_EMOJI_MODAL_LOCKED_HEADER)

    override fun getTokensEmojiModalUnlockedButtonNegative(): String =
        getMessage(MessageInfo.TOKENS_EMOJI_MODAL_UNLOCKED_BUTTON_NEGATIVE)

    override fun getTokensEmojiModalUnlockedButtonPositive(): String =
        getMessage(MessageInfo.TOKENS_EMOJI_MODAL_UNLOCKED_BUTTON_POSITIVE)

    override fun getTokensEmojiModalUnlockedHeader(): String =
        getMessage(MessageInfo.TOKENS_EMOJI_MODAL_UNLOCKED_HEADER)

    /**
     * The fanfare text for tokens earned is returned as stored, without inserting any count.
     */
    override fun getTokensGamesFanfareTokensEarned(): String =
        getMessage(MessageInfo.TOKENS_GAME_FANFARE_TOKENS_EARNED)

    /**
     * The live no-access state has a header and a message, each looked up separately.
     */
    override fun getLiveNoAccessHeader() = getMessage(MessageInfo.LIVE_NO_ACCESS_HEADER)

    override fun getLiveNoAccessMessage() = getMessage(MessageInfo.LIVE_NO_ACCESS_MESSAGE)

    /**
     * Like getOutOfUSLocationMessage, this getter always reads a fixed bundled resource and never
     * consults the repository.
     */
    override fun getUnsupportedLocationMessage() = context.getString(R.string.error_geo_unsupported_location_message)

}
