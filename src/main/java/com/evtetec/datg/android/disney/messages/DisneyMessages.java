/*
 * Declares the user-facing strings the app reads, as no-argument String getters on a nested
 * Manager interface that extends Messages.Manager. The outer interface has no members of its own
 * beyond Manager, so code depends on DisneyMessages.Manager and receives whatever implementation
 * supplies the texts. Nothing here holds state or requires an order of calls, and each getter is
 * read on its own. Because no getter takes an argument, any value put into a template-named string
 * has to be inserted by the caller after fetching it.
 */
package com.evtetec.datg.android.disney.messages;

import com.evtetec.datg.android.starlord.common.messages.Messages;

/**
 * Encapsulates all strings used.
 */
public interface DisneyMessages {

    /**
     * Extending Messages.Manager means an implementation must also provide every getter that
     * interface declares, and adding a method here forces every implementing class to add it too
     * or it stops compiling.
     */
    interface Manager extends Messages.Manager{

        /**
         * Four texts for one birthdate prompt (title, message and both button labels) are fetched
         * separately, so the caller assembles the dialog.
         */
        String getBirthdatePromptTitle();
        String getBirthdatePromptMessage();
        String getBirthdatePromptPositiveButton();
        String getBirthdatePromptNegativeButton();
        String getGeneralErrorTitle();
        String getGeneralErrorMessage();
        /**
         * There is one search hint per audience, AllAges and KidSafe; neither getter takes the
         * audience, so the caller picks which one to show.
         */
        String getSearchHintAllAges();
        String getSearchHintKidSafe();
        String getFeedbackConfirmationHeader();
        String getFeedbackConfirmationMessage();
        String getFeedbackConfirmationButton();
        /**
         * These are texts for the provider area and its sign-out confirmation dialog, which has
         * its own title, message and positive and negative buttons.
         */
        String getMvpdProviderMessage();
        String getMvpdProviderSignOut();
        String getMvpdProviderAutoSignIn();
        String getMvpdProviderSignOutDialogTitle();
        String getMvpdProviderSignOutDialogMessage();
        String getMvpdProviderSignOutDialogPositiveButton();
        String getMvpdProviderSignOutDialogNegativeButton();
        /**
         * Dialog texts come in sets of title, message and one or two button labels, and the error,
         * delete and name-input dialogs that follow each keep that pattern.
         */
        String getProfileErrorDialogTitle();
        String getProfileErrorDialogMessage();
        String getProfileErrorDialogButton();
        String getProfileDeleteDialogTitle();
        String getProfileDeleteDialogMessage();
        String getProfileDeleteDialogConfirmButton();
        String getProfileDeleteDialogCancelButton();
        String getNameInputErrorDialogTitle();
        String getNameInputErrorDialogMessage();
        String getNameInputErrorDialogButton();
        String getGroupPickerErrorDialogTitle();
        String getGroupPickerErrorDialogMessage();
        String getGroupPickerErrorDialogPositiveButton();
        String getGroupPickerErrorDialogNegativeButton();
        /**
         * Initial auth step texts exist in Movie, Live and Video variants, each with message,
         * footer and URL. The getters give no link between a variant and a button label, so
         * pairing them is the caller's job.
         */
        String getAuthInitialStepMovieMessage();
        String getAuthInitialStepMovieFooter();
        String getAuthInitialStepMovieUrl();
        String getAuthInitialStepLiveMessage();
        String getAuthInitialStepLiveFooter();
        String getAuthInitialStepLiveUrl();
        String getAuthInitialStepButton();
        /**
         * About footer texts: a URL schema plus link strings for visit and feedback, whose titles
         * and message are declared further down.
         */
        String getAboutFooterUrlSchema();
        String getAboutFooterVisitLink();
        String getAboutFooterFeedbackLink();
        String getAuthInitialStepVideoMessage();
        String getAuthInitialStepVideoFooter();
        String getAuthInitialStepVideoUrl();
        String getAuthInitialStepLiveButton();
        String getBirthdateHint();
        String getBirthdateEntryError();
        String getBirthdateFooter();
        String getBirthdateFooterLink();
        String getAvatarSelectionErrorHeader();
        String getAvatarSelectionErrorContent();
        String getAvatarSelectionCollapsedHeader();
        String getAvatarSelectionHeader();
        String getMvpdProviderHeader();
        /**
         * The settings notifications prompt has header, message, positive and negative labels,
         * plus the label of a separate enable button.
         */
        String getSettingsNotificationsPromptHeader();
        String getSettingsNotificationsPromptMessage();
        String getSettingsNotificationsPromptPositive();
        String getSettingsNotificationsPromptNegative();
        String getSettingsNotificationsEnableButton();
        String getProfileHistoryErrorDialogTitle();
        String getProfileHistoryErrorDialogMessage();
        String getProfileHistoryErrorDialogButton();
        /**
         * There is one confirmation text per age bracket named in the method. No getter takes a
         * birthdate, so computing the age and picking the matching getter falls to the caller.
         */
        String getBirthdateConfirmationPositive();
        String getBirthdateConfirmationNegative();
        String getBirthdateConfirmationMessageLessThanThirteenYearsOld();
        String getBirthdateConfirmationMessageLessThanThirteenYearsAndThreeQuartersOld();
        String getBirthdateConfirmationMessageLessThanThirteenYearsAndHalfOld();
        String getBirthdateConfirmationMessageLessThanThirteenYearsAndQuarterOld();
        String getBirthdateConfirmationMessageOneYearOld();
        String getBirthdateConfirmationMessageLessThanOneYearOld();
        String getBirthdateConfirmationMessageOneMonthOld();
        String getBirthdateConfirmationMessageLessThanOneMonthOld();
        String getBirthdateConfirmationMessageThirteenPlusYearsOld();
        String getBirthdateConfirmationBirthdayLabel();
        /**
         * There are two surprise message variants, one for when a username exists and one for when
         * it does not, and the caller decides which applies.
         */
        String getBirthdateSurpriseMessageUsername();
        String getBirthdateSurpriseMessageNoUsername();
        String getGlobalMenuErrorHeader();
        String getGlobalMenuErrorMessage();
        String getMvpdProviderUnavailableHeader();
        String getMvpdProviderUnavailableMessage();
        String getMvpdProviderUnavailablePrimaryButton();
        String getAboutFooterMessage();
        String getAboutFooterVisitTitle();
        String getAboutFooterFeedbackTitle();
        String getNielsenLegalInformationText();
        String getNielsenLegalInformationHeader();
        String getProfileRewardsCoachMarkLockedEmojiMessage();
        String getFavoritePickerHeader();
        /**
         * Singular and multiple header templates sit beside a plain header; choosing one and
         * filling in any count is up to the caller.
         */
        String getFavoritePickerHeaderSingularTemplate();
        String getFavoritePickerHeaderMultipleTemplate();
        String getFavoritePickerNext();
        String getFavoritePickerErrorMessage();
        String getFavoritePickerErrorHeader();
        String getFavoritePickerResetMessage();
        String getFavoritePickerResetHeader();
        String getFavoritePickerResetCancel();
        String getFavoritePickerResetReset();
        String getSuccessWelcomeTemplate();
        String getBirthdateSuccessTitle();
        String getBirthdateSuccessSubtitle();
        String getNameInputCreateButton();
        String getNameInputEditButton();
        String getNameInputHeader();
        /**
         * There is one error text per rejected name-input case: invalid characters, spaces, bad
         * language and maximum length. The checks that choose among them are not declared here.
         */
        String getNameInputErrorInvalidCharacters();
        String getNameInputErrorNoSpaces();
        String getNameInputErrorBadLanguage();
        String getNameInputErrorMaxLengthReached();
        String getSettingsHeader();
        String getSettingsFooterTermsLink();
        String getSettingsFooterPrivacyLink();
        String getProfilePickerAddProfile();
        String getProfilePickerHeader();
        /**
         * The profile search history confirmation has confirm and cancel labels, message and
         * title; the video history set below adds a notification message to the same shape.
         */
        String getProfileSearchHistoryDialogConfirmButton();
        String getProfileSearchHistoryDialogCancelButton();
        String getProfileSearchHistoryDialogMessage();
        String getProfileSearchHistoryDialogTitle();
        String getNoAmazonSsoSdkHeader();
        String getNoAmazonSsoSdkMessage();
        String getNoAmazonSsoSdkButton();
        String getHomeErrorHeader();
        String getHomeErrorMessage();
        String getProfileVideoHistoryDialogConfirmButton();
        String getProfileVideoHistoryDialogCancelButton();
        String getProfileVideoHistoryDialogMessage();
        String getProfileVideoHistoryDialogTitle();
        String getProfileVideoHistoryNotificationMessage();
        /**
         * The group picker has labels for the two audiences, plus create and edit buttons,
         * mirroring the create and edit pair on the name input.
         */
        String getGroupPickerKidsSafe();
        String getGroupPickerAllAges();
        String getGroupPickerCreateButton();
        String getGroupPickerEditButton();
        String getGroupPickerMessage();
        String getGroupPickerHeader();
        String getProfileEditHeader();
        String getProfileEditDelete();
        String getOnBoardingInitialStepHeader();
        String getOnBoardingInitialStepMessage();
        String getOnBoardingInitialStepNext();
        String getOnBoardingInitialStepLater();
        String getQuizneyWinnerDialogMessage();
        String getQuizneyWinnerDialogTitle();
        String getQuizneyWinnerPrimaryButton();
        String getQuizneyWinnerSecondaryButton();
        String getMorePageErrorDialogMessage();
        String getMorePageErrorDialogTitle();
        String getBirthdateProfileEntryTitle();
        String getBirthdateProfileEntrySubtitle();
        String getBirthdateProfileEntryConfirm();
        /**
         * Emoji modal texts cover three states (locked, collect and unlocked), each with a header
         * and negative and positive buttons, and only the locked state has a body getter.
         */
        String getTokensEmojiModalLockedHeader();
        String getTokensEmojiModalLockedBody();
        String getTokensEmojiModalLockedButtonNegative();
        String getTokensEmojiModalLockedButtonPositive();
        String getTokensEmojiModalCollectHeader();
        String getTokensEmojiModalCollectButtonNegative();
        String getTokensEmojiModalCollectButtonPositive();
        String getTokensEmojiModalUnlockedHeader();
        String getTokensEmojiModalUnlockedButtonNegative();
        String getTokensEmojiModalUnlockedButtonPositive();
        String getBirthdateProfileEntrySettingsConfirm();
        String getBirthdateOnboardingEntryTitle();
        String getBirthdateOnboardingEntrySubtitle();
        String getBirthdateOnboardingEntryConfirm();
        String getProfileTokensIntroFlowGotItButton();
        String getProfileTokensIntroFlowSkipButton();

        String getProfileRewardsMenuMyEmojiButtonHeader();
        String getRewardsMyEmojiErrorMessage();
        String getRewardsGetEmojiTitle();
        String getRewardsGetEmojiSubtitle();
        String getRewardsGetEmojiSecondaryButton();
        String getRewardsGetEmojiRedeemErrorMessage();
        String getRewardsGetEmojiPrimaryButton();
        String getProfileRewardsToggle();
        String getRewardsProfileCoachMarkMessage();
        String getRewardsCollectEmojiCoachMarkMessage();
        String getRewardsGamesCoachMarkMessage();
        String getRewardsTokensCoachMarkMessage();
        String getRewardsDailySurpriseError();
        String getRewardsKeepPlayingGamesSheetMessage();
        String getRewardsPlayGamesSheetMessage();
        String getRewardsDailySurpriseFallbackTokenMessage();
        String getRewardsYesterdaysPointsEarnedMessage();
        String getProfileRewardsTokensTotalErrorMessage();
        /**
         * Game error texts are split by cause: native, generic launch and geo. The single geo
         * header is shared by the out-of-country and proxy messages.
         */
        String getGameNativeErrorHeader();
        String getGameNativeErrorMessage();
        String getGameNativeErrorButton();
        String getGameLaunchGenericErrorMessage();
        String getGameLaunchGenericErrorHeader();
        String getGameLaunchGenericErrorButton();
        String getGameGeoErrorHeader();
        String getGameGeoOutOfCountryErrorMessage();
        String getGameGeoProxyErrorMessage();
        String getGamePromptUnityUpdateDialogHeader();
        String getGamePromptUnityUpdateDialogMessage();
        String getGamePromptUnityUpdateDialogPrimaryCta();
        String getGamePromptUnityUpdateDialogSecondaryCta();
        String getTokensGamesFanfareTokensEarned();
        String getLiveNoAccessHeader();
        String getLiveNoAccessMessage();
    }
}
