/*
 * Declares the app's own string lookups on top of the shared Messages.Manager contract. Manager
 * adds one parameterless String getter per piece of text, grouped by screen or dialog: group and
 * profile pickers, onboarding, name input, profile edit and history dialogs, TV provider sign-in
 * and sign-out, feedback, game launch errors, home errors, favorites and the initial auth step.
 * Implementations decide where the text comes from, and callers simply ask for each string by its
 * getter.
 */
package com.evtetec.datg.android.disneynow.common.messages;

import com.evtetec.datg.android.starlord.common.messages.Messages;

public interface DisneyMessages {
  /**
   * Extends Messages.Manager, so an implementation must supply the inherited methods as well as
   * these. None of the getters here carries a nullability annotation, so the signatures promise
   * nothing about null.
   */
  interface Manager extends Messages.Manager {
    String getGroupPickerHeader();

    String getGroupPickerMessage();

    String getGroupPickerEditButton();

    String getGroupPickerCreateButton();

    String getGroupPickerAllAges();

    String getGroupPickerKidsSafe();

    String getOnBoardingInitialStepHeader();

    String getOnBoardingInitialStepSteps();

    String getOnBoardingInitialStepNext();

    String getOnBoardingInitialStepLater();

    String getOnBoardingInitialStepMessage();

    String getNameInputHeader();

    /**
     * The three error getters below each return their own string for a separate kind of rejected
     * name. The dialog getters that follow supply the title, message and button text separately.
     */
    String getNameInputErrorInvalidCharacters();

    String getNameInputErrorNoSpaces();

    String getNameInputErrorBadLanguage();

    String getNameInputErrorDialogTitle();

    String getNameInputErrorDialogMessage();

    String getNameInputErrorDialogButton();

    String getNameInputEditButton();

    String getNameInputCreateButton();

    String getProfilePickerHeader();

    String getProfileEditHeader();

    String getProfileEditDelete();

    String getProfileDeleteDialogTitle();

    String getProfileDeleteDialogMessage();

    String getProfileDeleteDialogConfirmButton();

    String getProfileDeleteDialogCancelButton();

    String getProfileErrorDialogButton();

    String getProfileErrorDialogTitle();

    String getProfileErrorDialogMessage();

    String getProfileHistoryErrorDialogButton();

    String getProfileHistoryErrorDialogTitle();

    String getProfileHistoryErrorDialogMessage();

    String getAvatarSelectionHeader();

    String getTvProviderAutoSignIn();

    String getTvProviderSignOut();

    String getTvProviderSignOutDialogPositiveButton();

    String getTvProviderSignOutDialogNegativeButton();

    String getTvProviderSignOutDialogTitle();

    String getTvProviderSignOutDialogMessage();

    String getTvProviderHeader();

    String getTvProviderMessage();

    String getProfileVideoHistoryDialogTitle();

    String getProfileVideoHistoryDialogMessage();

    String getProfileVideoHistoryDialogCancelButton();

    String getProfileVideoHistoryDialogConfirmButton();

    String getFeedbackConfirmationHeader();

    String getFeedbackConfirmationMessage();

    String getFeedbackConfirmationButton();

    String getGameLaunchGenericErrorHeader();

    String getGameLaunchGenericErrorMessage();

    String getGameLaunchGenericErrorButton();

    String getGameGeoErrorHeader();

    String getGameGeoProxyErrorMessage();

    String getGameGeoOutOfCountryErrorMessage();

    String getGameNativeErrorHeader();

    String getGameNativeErrorMessage();

    String getGameNativeErrorButton();

    String getHomeErrorHeader();

    String getHomeErrorMessage();

    String getProfileVideoHistoryNotificationMessage();

    /**
     * This interface fixes no placeholder syntax for the Template getters; how their text is
     * filled in is left to implementations and callers.
     */
    String getFavoritePickerHeaderSingularTemplate();

    String getFavoritePickerHeaderMultipleTemplate();

    String getFavoritePickerHeader();

    String getFavoritePickerNext();

    String getFavoritePickerResetHeader();

    String getFavoritePickerResetMessage();

    String getFavoritePickerResetReset();

    String getFavoritePickerResetCancel();

    String getProfileSearchHistoryDialogTitle();

    String getProfileSearchHistoryDialogMessage();

    String getProfileSearchHistoryDialogCancelButton();

    String getProfileSearchHistoryDialogConfirmButton();

    String getSuccessWelcomeTemplate();

    String getAuthInitialStepVideoMessage();

    /**
     * The Url getters return plain String, so parsing and validating the address fall to whoever
     * uses it.
     */
    String getAuthInitialStepVideoUrl();

    String getAuthInitialStepVideoFooter();

    String getAuthInitialStepLiveMessage();

    String getAuthInitialStepLiveUrl();

    String getAuthInitialStepLiveFooter();

    String getAuthInitialStepMovieMessage();

    String getAuthInitialStepMovieUrl();

    String getAuthInitialStepMovieFooter();
  }
}
