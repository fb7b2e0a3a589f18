/*
 * Pairs each piece of on-screen text with a string key and an Android string resource ID, one
 * constant per text on the onboarding, profile, TV provider, feedback, home, authentication, game
 * error and player prompt screens. Each constant holds exactly two values, fixed when it is
 * declared. Every key in the list is different, but several resource IDs are shared by more than
 * one constant, so different keys can end in the same local text. The enum only holds the pairs
 * and declares no lookup or fallback logic of its own.
 */
package com.evtetec.datg.android.disneynow.common.messages

import com.evtetec.datg.android.disneynow.R

/**
 * Both values are passed by position, so every new entry must give the key first and the resource
 * ID second. Declaration order sets each constant's ordinal and the order that values() returns,
 * so inserting or moving an entry shifts the ordinal of every constant after it. Kotlin does not
 * check that keys are unique, so a new entry must pick a key no other constant uses.
 */
enum class MessageInfo(
        // Key (maps to strings resource)
        val key: String,
        // Resource ID
        val id: Int
) {

    // Initial Step
    ONBOARDING_INITIAL_STEP_NEXT("onboarding.initialStep.next", R.string.profile_creation_start_next_button),
    ONBOARDING_INITIAL_STEP_LATER("onboarding.initialStep.later", R.string.profile_creation_start_later_button),
    ONBOARDING_INITIAL_STEP_HEADER("onboarding.initialStep.header", R.string.profile_creation_start_header),
    ONBOARDING_INITIAL_STEP_MESSAGE("onboarding.initialStep.message", R.string.profile_creation_start_message_text),
    /**
     * The steps text has a resource of its own, separate from the message above it, although both
     * belong to the initial step.
     */
    ONBOARDING_INITIAL_STEP_STEPS("onboarding.initialStep.steps", R.string.profile_creation_start_steps_text),

    // Avatar Selection

    AVATAR_SELECTION_HEADER("onboarding.avatarSelection.header", R.string.avatar_picker_header),

    // Name Input Step
    NAME_INPUT_CREATE_BUTTON("onboarding.nameInput.createButton", R.string.profile_username_button_create_text),
    NAME_INPUT_EDIT_BUTTON("onboarding.nameInput.editButton", R.string.profile_username_button_edit_text),
    /**
     * This header key is backed by the text input hint resource, so editing that resource also
     * changes the name input header.
     */
    NAME_INPUT_HEADER("onboarding.nameInput.header", R.string.validate_text_input_hint),

    // Name Input Errors
    NAME_INPUT_ERROR_NO_SPACES("onboarding.nameInput.error.noSpaces", R.string.profile_username_has_spaces_error),
    NAME_INPUT_ERROR_BAD_LANGUAGE("onboarding.nameInput.error.badLanguage", R.string.profile_username_bad_language_error),
    /**
     * Each of the three name errors has its own resource, and the last part of each key (noSpaces,
     * badLanguage, invalidCharacters) names the error.
     */
    NAME_INPUT_ERROR_INVALID_CHARACTERS("onboarding.nameInput.error.invalidCharacters", R.string.profile_username_non_alphanumeric_error),

    // Name Input Dialog

    NAME_INPUT_ERROR_DIALOG_TITLE("onboarding.nameInput.error.dialog.header", R.string.profile_edit_page_error_dialog_title),
    NAME_INPUT_ERROR_DIALOG_MESSAGE("onboarding.nameInput.error.dialog.message", R.string.profile_username_error_dialog_message),
    /**
     * The dialog title and button reuse the profile edit page error dialog resources, which
     * PROFILE_ERROR_DIALOG_TITLE and PROFILE_ERROR_DIALOG_BUTTON also use, while the message
     * between them has its own username resource. Editing either shared resource changes both
     * dialogs.
     */
    NAME_INPUT_ERROR_DIALOG_BUTTON("onboarding.nameInput.error.dialog.button", R.string.profile_edit_page_error_dialog_button),

    // Group Picker

    GROUP_PICKER_CREATE_BUTTON("onboarding.groupPicker.createButton", R.string.group_picker_button_create_text),
    GROUP_PICKER_EDIT_BUTTON("onboarding.groupPicker.editButton", R.string.group_picker_button_edit_text),
    /**
     * The kids-safe and all-ages selection titles are not next to each other in the list, because
     * the header and message come between them; moving them also changes ordinals.
     */
    GROUP_PICKER_KIDSSAFE("onboarding.groupPicker.kidsSafe", R.string.group_picker_kid_safe_selection_title),
    GROUP_PICKER_HEADER("onboarding.groupPicker.header", R.string.group_picker_header),
    GROUP_PICKER_MESSAGE("onboarding.groupPicker.message", R.string.group_picker_message),
    GROUP_PICKER_ALLAGES("onboarding.groupPicker.allAges", R.string.group_picker_all_ages_selection_title),

    // Favorite Picker

    FAVORITE_PICKER_NEXT("onboarding.favoritePicker.next", R.string.favorite_confirm_button),
    /**
     * The singular and multiple header templates point at two separate counter resources. Nothing
     * in this enum chooses between them.
     */
    FAVORITE_PICKER_HEADER_SINGULAR_TEMPLATE("onboarding.favoritePicker.headerSingularTemplate", R.string.favorite_counter_singular_template),
    FAVORITE_PICKER_HEADER_MULTIPLE_TEMPLATE("onboarding.favoritePicker.headerMultipleTemplate", R.string.favorite_counter_multiple_template),

    /**
     * In the reset dialog, cancel maps to the dialog's negative resource and reset maps to its
     * positive one. All four keys sit one level deeper, under reset.
     */
    FAVORITE_PICKER_RESET_CANCEL("onboarding.favoritePicker.reset.cancel", R.string.favorite_picker_dialog_negative),
    FAVORITE_PICKER_RESET_HEADER("onboarding.favoritePicker.reset.header", R.string.favorite_picker_dialog_title),
    FAVORITE_PICKER_RESET_RESET("onboarding.favoritePicker.reset.reset", R.string.favorite_picker_dialog_positive),
    FAVORITE_PICKER_RESET_MESSAGE("onboarding.favoritePicker.reset.message", R.string.favorite_picker_dialog_message),

    /**
     * This plain header is separate from the two templates above and is backed by its own counter
     * text resource.
     */
    FAVORITE_PICKER_HEADER("onboarding.favoritePicker.header", R.string.favorite_counter_text_pick),

    // Success

    ONBOARDING_SUCCESS_WELCOME_TEMPLATE("onboarding.success.welcomeTemplate", R.string.profile_creation_finish_message),

    // Profile Picker
    PROFILE_PICKER_HEADER("profile.selectProfile.header", R.string.profile_picker_header),

    // Profile Edit
    PROFILE_EDIT_HEADER("profile.edit.header", R.string.profile_edit_header),
    /**
     * The delete text here shares its resource with PROFILE_DELETE_CONFIRM_BUTTON, although this
     * key ends in remove and that one ends in delete.
     */
    PROFILE_EDIT_DELETE("profile.edit.remove", R.string.profile_edit_delete),

    // Clear Search History
    PROFILE_SEARCH_HISTORY_DIALOG_CONFIRM_BUTTON("profile.search.confirmation.button", R.string.profile_edit_dialog_positive_button_text),
    /**
     * The search history cancel button shares its negative button resource with the video history
     * cancel button below. The two confirm buttons use different resources.
     */
    PROFILE_SEARCH_HISTORY_DIALOG_CANCEL_BUTTON("profile.search.confirmation.cancel", R.string.profile_edit_dialog_negative_button_text),
    PROFILE_SEARCH_HISTORY_DIALOG_TITLE("profile.search.confirmation.header", R.string.profile_edit_clear_search_history_dialog_title),
    PROFILE_SEARCH_HISTORY_DIALOG_MESSAGE("profile.search.confirmation.message", R.string.profile_edit_clear_search_history_dialog_message),

    // Clear Video History
    PROFILE_VIDEO_HISTORY_CLEAR_SUCCESS_MESSAGE("profile.videoHistory.success", R.string.profile_edit_video_history_clear_notification),
    PROFILE_VIDEO_HISTORY_DIALOG_CONFIRM_BUTTON("profile.videoHistory.confirmation.button", R.string.profile_edit_dialog_video_history_positive_button_text),
    PROFILE_VIDEO_HISTORY_DIALOG_CANCEL_BUTTON("profile.videoHistory.confirmation.cancel", R.string.profile_edit_dialog_negative_button_text),
    PROFILE_VIDEO_HISTORY_DIALOG_TITLE("profile.videoHistory.confirmation.header", R.string.profile_edit_clear_video_history_dialog_title),
    /**
     * Confirm, cancel, title and message all sit under profile.videoHistory.confirmation. The
     * success message above sits directly under profile.videoHistory.
     */
    PROFILE_VIDEO_HISTORY_DIALOG_MESSAGE("profile.videoHistory.confirmation.message", R.string.profile_edit_clear_video_history_dialog_message),

    // Clear Video History Error
    PROFILE_HISTORY_ERROR_BUTTON("profile.videoHistory.error.button", R.string.profile_edit_dialog_error_button_text),
    /**
     * These keys sit under profile.videoHistory.error, even though the constant names contain only
     * HISTORY.
     */
    PROFILE_HISTORY_ERROR_TITLE("profile.videoHistory.error.header", R.string.profile_edit_clear_dialog_error_title),
    PROFILE_HISTORY_ERROR_MESSAGE("profile.videoHistory.error.message", R.string.profile_edit_clear_dialog_error_message),

    // Profile delete
    PROFILE_DELETE_CANCEL_BUTTON("profile.delete.cancel", R.string.profile_edit_cancel),
    PROFILE_DELETE_TITLE("profile.delete.header", R.string.profile_edit_delete_dialog_title),
    PROFILE_DELETE_MESSAGE("profile.delete.message", R.string.profile_edit_delete_dialog_message),
    /**
     * The confirm button and PROFILE_EDIT_DELETE resolve to the same resource, so its text cannot
     * change for one without changing for the other.
     */
    PROFILE_DELETE_CONFIRM_BUTTON("profile.delete.delete", R.string.profile_edit_delete),

    // Profile Error Dialog
    PROFILE_ERROR_DIALOG_TITLE("profile.error.dialog.header", R.string.profile_edit_page_error_dialog_title),
    PROFILE_ERROR_DIALOG_MESSAGE("profile.error.dialog.message", R.string.profile_edit_page_error_dialog_message),
    PROFILE_ERROR_DIALOG_BUTTON("profile.error.dialog.button", R.string.profile_edit_page_error_dialog_button),

    // Tv Provider Sign out
    TV_PROVIDER_SIGN_OUT_DIALOG_TITLE("tvprovider.logout.header", R.string.tv_provider_sign_out_dialog_title),
    TV_PROVIDER_SIGN_OUT_DIALOG_MESSAGE("tvprovider.logout.message", R.string.tv_provider_sign_out_dialog_message),
    /**
     * This key is the plain literal YES, not a dotted path like its neighbours, so anything
     * matching keys has to use that exact string.
     */
    TV_PROVIDER_SIGN_OUT_DIALOG_POSITIVE("YES", R.string.tv_provider_sign_out_dialog_positive_button),
    TV_PROVIDER_SIGN_OUT_DIALOG_NEGATIVE("tvprovider.cancel", R.string.tv_provider_sign_out_dialog_negative_button),
    // TvProvider Settings
    TV_PROVIDER_HEADER("tvprovider.header", R.string.tv_provider),
    TV_PROVIDER_SIGN_OUT_BUTTON("tvprovider.signOut", R.string.sign_out),
    /**
     * The auto sign-in entry is keyed tvprovider.hbamessage; the key and the constant name share
     * no wording, so a search by either one will not find the other.
     */
    TV_PROVIDER_AUTO_SIGN_IN("tvprovider.hbamessage", R.string.tv_provider_auto_sign_in),
    TV_PROVIDER_MESSAGE("tvprovider.message", R.string.tv_provider_message),

    FEEDBACK_CONFIRMATION_BUTTON("feedback.confirmation.button", R.string.feedback_confirmation_button),
    FEEDBACK_CONFIRMATION_HEADER("feedback.confirmation.header", R.string.feedback_confirmation_header),
    FEEDBACK_CONFIRMATION_MESSAGE("feedback.confirmation.message", R.string.feedback_confirmation_message),

    // Home page error
    HOME_ERROR_HEADER("home.module.error.header", R.string.home_error_header),
    HOME_ERROR_MESSAGE("home.module.error.message", R.string.home_error_message),

    // Authentication Initial Step
    AUTHEN_INITIAL_STEP_LIVE_MESSAGE("authentication.initialStep.live.message", R.string.context_prompt_generic_message),
    /**
     * The live, movie and video messages all resolve to the same generic prompt resource. The
     * three keys differ only in their middle part and produce the same text.
     */
    AUTHEN_INITIAL_STEP_MOVIE_MESSAGE("authentication.initialStep.movie.message", R.string.context_prompt_generic_message),
    AUTHEN_INITIAL_STEP_VIDEO_MESSAGE("authentication.initialStep.video.message", R.string.context_prompt_generic_message),
    AUTHEN_INITIAL_STEP_LIVE_FOOTER("authentication.initialStep.live.footer", R.string.context_prompt_generic_footer),
    /**
     * The footers follow the same pattern, with all three media types on one generic footer
     * resource.
     */
    AUTHEN_INITIAL_STEP_MOVIE_FOOTER("authentication.initialStep.movie.footer", R.string.context_prompt_generic_footer),
    AUTHEN_INITIAL_STEP_VIDEO_FOOTER("authentication.initialStep.video.footer", R.string.context_prompt_generic_footer),
    AUTHEN_INITIAL_STEP_LIVE_URL("authentication.initialStep.live.url", R.string.context_prompt_generic_url),
    /**
     * The URL entries also share one generic resource, so all three keys produce the same URL
     * text.
     */
    AUTHEN_INITIAL_STEP_MOVIE_URL("authentication.initialStep.movie.url", R.string.context_prompt_generic_url),
    AUTHEN_INITIAL_STEP_VIDEO_URL("authentication.initialStep.video.url", R.string.context_prompt_generic_url),

    // Game Launch Error
    GAME_LAUNCH_GENERIC_ERROR_MESSAGE("games.error.launch.message", R.string.game_launch_generic_error_message),
    /**
     * The launch error header and button use the generic error header and positive button
     * resources, the same ones as GAME_NATIVE_ERROR_HEADER and GAME_NATIVE_ERROR_BUTTON.
     */
    GAME_LAUNCH_GENERIC_ERROR_HEADER("games.error.launch.header", R.string.generic_error_header),
    GAME_LAUNCH_GENERIC_ERROR_BUTTON("games.error.launch.button", R.string.generic_error_positive_button),
    // Game Native Error
    GAME_NATIVE_ERROR_MESSAGE("games.error.native.message", R.string.game_native_error_message),
    /**
     * This header entry has its own key, distinct from GAME_NATIVE_ERROR_BUTTON, so a lookup by key
     * reaches only this entry.
     */
    GAME_NATIVE_ERROR_HEADER("games.error.native.header", R.string.generic_error_header),
    /**
     * Has its own key, separate from GAME_NATIVE_ERROR_HEADER; the two point at different
     * resources, so each key lookup returns its own text.
     */
    GAME_NATIVE_ERROR_BUTTON("games.error.native.button", R.string.generic_error_positive_button),
    // Game Geo Proxy Error
    GAME_GEO_PROXY_ERROR_MESSAGE("games.error.geoProxy.message", R.string.game_error_geo_unsupported_location_message),
    // Game Out of Country Error
    GAME_GEO_OUT_OF_COUNTRY_ERROR_MESSAGE("games.error.geoOutOfCountry.message", R.string.game_error_geo_out_of_us_message),
    /**
     * The out-of-country error has its own header resource. The geo proxy error above has only a
     * message entry.
     */
    GAME_GEO_OUT_OF_COUNTRY_ERROR_HEADER("games.error.geoOutOfCountry.header", R.string.game_geo_error_header),
    // Are You Still Watching prompt of the players
    AYSW_HEADER("player.areYouStillWatching.prompt.header", R.string.are_you_still_watching_header),
    AYSW_BUTTON_POSITIVE("player.areYouStillWatching.prompt.button.positive", R.string.are_you_still_watching_positive_button),
    /**
     * The positive and negative buttons of the still-watching prompt each map to their own
     * resource, under the same prompt.button key prefix.
     */
    AYSW_BUTTON_NEGATIVE("player.areYouStillWatching.prompt.button.negative", R.string.are_you_still_watching_negative_button),
}
