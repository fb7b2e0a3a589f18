/*
 * Maps each named user-facing message to a dotted text key and an Android string resource id,
 * grouped by screen or feature: onboarding, profiles, TV provider, authentication, games,
 * settings, birthdate, rewards and the player. Each constant's constructor call stores the pair in
 * two final fields, and getKey and getId hand them back with no lookup or computation. The enum
 * never loads or formats text itself, so choosing a constant and turning its key or resource id
 * into a displayed string is left to callers. Several constants share one resource id while
 * keeping distinct keys, so one resource edit can change text on more than one screen.
 */
package com.evtetec.datg.android.disney.messages;

import com.evtetec.datg.android.disney.ott.R;

/**
 * Each constant is built by one call to the two-argument constructor below, first the key and then
 * the R.string id. Declaration order fixes ordinal() and the order of values(), so inserting or
 * moving a constant changes both for any code that relies on them.
 */
public enum MessageInfo {
    /**
     * The four constants for the first onboarding step give its next and later buttons, its header
     * and its message text. The keys share the "onboarding.initialStep" prefix and each points to
     * its own resource.
     */
    ONBOARDING_INITIAL_STEP_NEXT("onboarding.initialStep.next", R.string.profile_creation_start_next_button),
    ONBOARDING_INITIAL_STEP_LATER("onboarding.initialStep.later", R.string.profile_creation_start_later_button),
    ONBOARDING_INITIAL_STEP_HEADER("onboarding.initialStep.header", R.string.profile_creation_start_header),
    ONBOARDING_INITIAL_STEP_MESSAGE("onboarding.initialStep.message", R.string.profile_creation_start_message_text),

    /**
     * Avatar selection has a normal header, a collapsed header and an error header and message.
     * The error key ends in ".error.message" while its constant is named ERROR_CONTENT, so
     * searching by key and searching by constant name give different words.
     */
    AVATAR_SELECTION_HEADER("onboarding.avatarSelection.header", R.string.avatar_picker_header),
    AVATAR_SELECTION_ERROR_HEADER("onboarding.avatarSelection.error.header", R.string.avatar_picker_error_header),
    AVATAR_SELECTION_ERROR_CONTENT("onboarding.avatarSelection.error.message", R.string.avatar_picker_error_message),
    AVATAR_SELECTION_COLLAPSED_HEADER("onboarding.avatarSelection.collapsedHeader", R.string.avatar_picker_collapsed_header),

    /**
     * The name-input step has separate create and edit button texts, so a caller picks one of the
     * two constants for its mode. The header entry points to the resource named
     * validate_text_input_hint.
     */
    NAME_INPUT_CREATE_BUTTON("onboarding.nameInput.createButton", R.string.profile_username_button_create_text),
    NAME_INPUT_EDIT_BUTTON("onboarding.nameInput.editButton", R.string.profile_username_button_edit_text),
    NAME_INPUT_HEADER("onboarding.nameInput.header", R.string.validate_text_input_hint),
    /**
     * The four error entries each hold text for one rejected-name case: spaces, maximum length,
     * bad language and invalid characters. Deciding which case applies is not done here.
     */
    NAME_INPUT_ERROR_NO_SPACES("onboarding.nameInput.error.noSpaces", R.string.profile_username_has_spaces_error),
    NAME_INPUT_ERROR_MAX_LENGTH_REACHED("onboarding.nameInput.error.maxLengthReached", R.string.profile_username_max_length_reached_error),
    NAME_INPUT_ERROR_BAD_LANGUAGE("onboarding.nameInput.error.badLanguage", R.string.profile_username_bad_language_error),
    NAME_INPUT_ERROR_INVALID_CHARACTERS("onboarding.nameInput.error.invalidCharacters", R.string.profile_username_non_alphanumeric_error),
    /**
     * The dialog title and button reuse the same resources as PROFILE_ERROR_DIALOG_TITLE and
     * PROFILE_ERROR_DIALOG_BUTTON further down. Editing profile_edit_page_error_dialog_title or
     * profile_edit_page_error_dialog_button changes both dialogs. The message has its own
     * resource, profile_username_error_dialog_message.
     */
    NAME_INPUT_ERROR_DIALOG_TITLE("onboarding.nameInput.error.dialog.header", R.string.profile_edit_page_error_dialog_title),
    NAME_INPUT_ERROR_DIALOG_MESSAGE("onboarding.nameInput.error.dialog.message", R.string.profile_username_error_dialog_message),
    NAME_INPUT_ERROR_DIALOG_BUTTON("onboarding.nameInput.error.dialog.button", R.string.profile_edit_page_error_dialog_button),

    /**
     * Like the name-input step, the group picker has create and edit button texts, plus titles for
     * its kids-safe and all-ages choices and a header and message.
     */
    GROUP_PICKER_CREATE_BUTTON("onboarding.groupPicker.createButton", R.string.group_picker_button_create_text),
    GROUP_PICKER_EDIT_BUTTON("onboarding.groupPicker.editButton", R.string.group_picker_button_edit_text),
    GROUP_PICKER_KIDSSAFE("onboarding.groupPicker.kidsSafe", R.string.group_picker_kid_safe_selection_title),
    GROUP_PICKER_HEADER("onboarding.groupPicker.header", R.string.group_picker_header),
    GROUP_PICKER_MESSAGE("onboarding.groupPicker.message", R.string.group_picker_message),
    GROUP_PICKER_ALLAGES("onboarding.groupPicker.allAges", R.string.group_picker_all_ages_selection_title),
    /**
     * The picker's error dialog has four parts: title, message, a positive button keyed
     * ".error.button" and a negative button keyed ".error.cancel".
     */
    GROUP_PICKER_ERROR_DIALOG_TITLE("onboarding.groupPicker.error.title", R.string.group_picker_error_dialog_title),
    GROUP_PICKER_ERROR_DIALOG_MESSAGE("onboarding.groupPicker.error.message", R.string.group_picker_error_dialog_message),
    GROUP_PICKER_ERROR_DIALOG_POSITIVE_BUTTON("onboarding.groupPicker.error.button", R.string.group_picker_error_dialog_positive_button),
    GROUP_PICKER_ERROR_DIALOG_NEGATIVE_BUTTON("onboarding.groupPicker.error.cancel", R.string.group_picker_error_dialog_negative_button),

    /**
     * The favorite picker has a next button, a plain header, an error header and message, and two
     * header templates.
     */
    FAVORITE_PICKER_NEXT("onboarding.favoritePicker.next", R.string.favorite_confirm_button),
    /**
     * The singular and multiple templates are separate constants with separate resources. This
     * enum does not pick between them or fill in their values, so the caller does both.
     */
    FAVORITE_PICKER_HEADER_SINGULAR_TEMPLATE("onboarding.favoritePicker.headerSingularTemplate", R.string.favorite_counter_singular_template),
    FAVORITE_PICKER_HEADER_MULTIPLE_TEMPLATE("onboarding.favoritePicker.headerMultipleTemplate", R.string.favorite_counter_multiple_template),
    /**
     * These four constants make up the favorite picker's reset dialog: cancel, header, reset and
     * message. The confirm key is "onboarding.favoritePicker.reset.reset" and maps to
     * favorite_picker_dialog_positive.
     */
    FAVORITE_PICKER_RESET_CANCEL("onboarding.favoritePicker.reset.cancel", R.string.favorite_picker_dialog_negative),
    FAVORITE_PICKER_RESET_HEADER("onboarding.favoritePicker.reset.header", R.string.favorite_picker_dialog_title),
    FAVORITE_PICKER_RESET_RESET("onboarding.favoritePicker.reset.reset", R.string.favorite_picker_dialog_positive),
    FAVORITE_PICKER_RESET_MESSAGE("onboarding.favoritePicker.reset.message", R.string.favorite_picker_dialog_message),
    FAVORITE_PICKER_HEADER("onboarding.favoritePicker.header", R.string.favorite_counter_text_pick),
    FAVORITE_PICKER_ERROR_HEADER("onboarding.favoritePicker.error.header", R.string.favorite_picker_error_header),
    FAVORITE_PICKER_ERROR_MESSAGE("onboarding.favoritePicker.error.message", R.string.favorite_picker_error_message),

    /**
     * The welcome line shown when onboarding succeeds is also a template. Any values it needs are
     * supplied where the text is used.
     */
    ONBOARDING_SUCCESS_WELCOME_TEMPLATE("onboarding.success.welcomeTemplate", R.string.profile_creation_finish_message),

    /**
     * The profile picker header and its add-profile entry use the "profile.selectProfile" key
     * prefix.
     */
    PROFILE_PICKER_HEADER("profile.selectProfile.header", R.string.profile_picker_header),
    PROFILE_SELECT_PROFILE_ADD("profile.selectProfile.add", R.string.profile_select_add_profile),

    PROFILE_EDIT_HEADER("profile.edit.header", R.string.profile_edit_header),
    /**
     * PROFILE_EDIT_DELETE (key "profile.edit.remove") and PROFILE_DELETE_CONFIRM_BUTTON (key
     * "profile.delete.delete") both map to R.string.profile_edit_delete. The two keys differ, but
     * the two ids are equal.
     */
    PROFILE_EDIT_DELETE("profile.edit.remove", R.string.profile_edit_delete),

    /**
     * The clear-search-history confirmation dialog has four parts. Its cancel button resource,
     * profile_edit_dialog_negative_button_text, is also used by
     * PROFILE_VIDEO_HISTORY_DIALOG_CANCEL_BUTTON, while each confirm button has its own resource.
     */
    PROFILE_SEARCH_HISTORY_DIALOG_CONFIRM_BUTTON("profile.search.confirmation.button", R.string.profile_edit_dialog_positive_button_text),
    PROFILE_SEARCH_HISTORY_DIALOG_CANCEL_BUTTON("profile.search.confirmation.cancel", R.string.profile_edit_dialog_negative_button_text),
    PROFILE_SEARCH_HISTORY_DIALOG_TITLE("profile.search.confirmation.header", R.string.profile_edit_clear_search_history_dialog_title),
    PROFILE_SEARCH_HISTORY_DIALOG_MESSAGE("profile.search.confirmation.message", R.string.profile_edit_clear_search_history_dialog_message),

    /**
     * The video history group has a success notice plus a four-part confirmation dialog, laid out
     * the same way as the search history dialog above.
     */
    PROFILE_VIDEO_HISTORY_CLEAR_SUCCESS_MESSAGE("profile.videoHistory.success", R.string.profile_edit_video_history_clear_notification),
    PROFILE_VIDEO_HISTORY_DIALOG_CONFIRM_BUTTON("profile.videoHistory.confirmation.button", R.string.profile_edit_dialog_video_history_positive_button_text),
    PROFILE_VIDEO_HISTORY_DIALOG_CANCEL_BUTTON("profile.videoHistory.confirmation.cancel", R.string.profile_edit_dialog_negative_button_text),
    PROFILE_VIDEO_HISTORY_DIALOG_TITLE("profile.videoHistory.confirmation.header", R.string.profile_edit_clear_video_history_dialog_title),
    PROFILE_VIDEO_HISTORY_DIALOG_MESSAGE("profile.videoHistory.confirmation.message", R.string.profile_edit_clear_video_history_dialog_message),
    /**
     * These three error entries are keyed under "profile.videoHistory.error" and point to
     * resources named profile_edit_clear_dialog_error_*, not to a video-only resource.
     */
    PROFILE_HISTORY_ERROR_BUTTON("profile.videoHistory.error.button", R.string.profile_edit_dialog_error_button_text),
    PROFILE_HISTORY_ERROR_TITLE("profile.videoHistory.error.header", R.string.profile_edit_clear_dialog_error_title),
    PROFILE_HISTORY_ERROR_MESSAGE("profile.videoHistory.error.message", R.string.profile_edit_clear_dialog_error_message),

    /**
     * The delete-profile dialog has four parts. The cancel button maps to profile_edit_cancel, and
     * the confirm button shares its resource with PROFILE_EDIT_DELETE.
     */
    PROFILE_DELETE_CANCEL_BUTTON("profile.delete.cancel", R.string.profile_edit_cancel),
    PROFILE_DELETE_TITLE("profile.delete.header", R.string.profile_edit_delete_dialog_title),
    PROFILE_DELETE_MESSAGE("profile.delete.message", R.string.profile_edit_delete_dialog_message),
    PROFILE_DELETE_CONFIRM_BUTTON("profile.delete.delete", R.string.profile_edit_delete),

    /**
     * The general profile error dialog. Its title and button ids are the same ints as
     * NAME_INPUT_ERROR_DIALOG_TITLE and NAME_INPUT_ERROR_DIALOG_BUTTON, but its message uses its
     * own profile_edit_page_error_dialog_message.
     */
    PROFILE_ERROR_DIALOG_TITLE("profile.error.dialog.header", R.string.profile_edit_page_error_dialog_title),
    PROFILE_ERROR_DIALOG_MESSAGE("profile.error.dialog.message", R.string.profile_edit_page_error_dialog_message),
    PROFILE_ERROR_DIALOG_BUTTON("profile.error.dialog.button", R.string.profile_edit_page_error_dialog_button),

    /**
     * Header and message for a global menu error, keyed under "global.error.globalMenu".
     */
    GLOBAL_MENU_ERROR_HEADER("global.error.globalMenu.header", R.string.global_menu_error_header),
    GLOBAL_MENU_ERROR_MESSAGE("global.error.globalMenu.message", R.string.global_menu_error_message),

    /**
     * The four parts of the TV provider sign-out dialog. The positive entry's key is the plain
     * string "YES" rather than a dotted path, so any exact-match lookup has to use that string as
     * written.
     */
    MVPD_PROVIDER_SIGN_OUT_DIALOG_TITLE("tvprovider.logout.header", R.string.mvpd_provider_sign_out_dialog_title),
    MVPD_PROVIDER_SIGN_OUT_DIALOG_MESSAGE("tvprovider.logout.message", R.string.mvpd_provider_sign_out_dialog_message),
    MVPD_PROVIDER_SIGN_OUT_DIALOG_POSITIVE("YES", R.string.mvpd_provider_sign_out_dialog_positive_button),
    MVPD_PROVIDER_SIGN_OUT_DIALOG_NEGATIVE("tvprovider.cancel", R.string.mvpd_provider_sign_out_dialog_negative_button),
    /**
     * Entries for the TV provider screen: header, sign-out button, auto sign-in message and
     * general message.
     */
    MVPD_PROVIDER_HEADER("tvprovider.header", R.string.tv_provider ),
    MVPD_PROVIDER_SIGN_OUT_BUTTON("tvprovider.signOut", R.string.sign_out),
    MVPD_PROVIDER_AUTO_SIGN_IN("tvprovider.hbamessage", R.string.mvpd_provider_auto_sign_in),
    MVPD_PROVIDER_MESSAGE("tvprovider.message", R.string.mvpd_provider_message),
    /**
     * The provider-unavailable notice has a header, a message and one primary button. No secondary
     * button entry exists.
     */
    MVPD_PROVIDER_UNAVAILABLE_HEADER("tvprovider.unavailable.header", R.string.provider_unavailable_header),
    MVPD_PROVIDER_UNAVAILABLE_MESSAGE("tvprovider.unavailable.message", R.string.provider_unavailable_message),
    MVPD_PROVIDER_UNAVAILABLE_BUTTON("tvprovider.unavailable.button.primary", R.string.provider_unavailable_button_primary),

    /**
     * Feedback confirmation has a button, header and message, each with its own resource.
     */
    FEEDBACK_CONFIRMATION_BUTTON("feedback.confirmation.button", R.string.feedback_confirmation_button),
    FEEDBACK_CONFIRMATION_HEADER("feedback.confirmation.header", R.string.feedback_confirmation_header),
    FEEDBACK_CONFIRMATION_MESSAGE("feedback.confirmation.message", R.string.feedback_confirmation_message),

    /**
     * The home module's error pair uses keys under "home.module.error".
     */
    HOME_ERROR_HEADER("home.module.error.header", R.string.home_error_header),
    HOME_ERROR_MESSAGE("home.module.error.message", R.string.home_error_message),

    /**
     * The authentication prompt has one shared button, one live-only button and message, and
     * per-context message, footer and URL entries for live, movie and video. Many contexts share
     * resources. For example, AUTHEN_INITIAL_STEP_MOVIE_URL.getId() and
     * AUTHEN_INITIAL_STEP_VIDEO_URL.getId() both return R.string.context_prompt_generic_url, while
     * their getKey() values differ.
     */
    AUTHEN_INITIAL_STEP_BUTTON("authentication.initialStep.button",  R.string.context_prompt_button),
    AUTHEN_INITIAL_STEP_LIVE_BUTTON("authentication.initialStep.live.button", R.string.context_prompt_live_button),
    /**
     * Only the live message has a dedicated resource. The movie and video messages below both
     * point to context_prompt_generic_message.
     */
    AUTHEN_INITIAL_STEP_LIVE_MESSAGE("authentication.initialStep.live.message", R.string.context_prompt_live_message),
    AUTHEN_INITIAL_STEP_MOVIE_MESSAGE("authentication.initialStep.movie.message", R.string.context_prompt_generic_message),
    AUTHEN_INITIAL_STEP_VIDEO_MESSAGE("authentication.initialStep.video.message", R.string.context_prompt_generic_message),
    /**
     * All three footers point to context_prompt_generic_footer, and the three URLs below all point
     * to context_prompt_generic_url. Changing one of those resources changes all three contexts.
     */
    AUTHEN_INITIAL_STEP_LIVE_FOOTER("authentication.initialStep.live.footer", R.string.context_prompt_generic_footer),
    AUTHEN_INITIAL_STEP_MOVIE_FOOTER("authentication.initialStep.movie.footer", R.string.context_prompt_generic_footer),
    AUTHEN_INITIAL_STEP_VIDEO_FOOTER("authentication.initialStep.video.footer", R.string.context_prompt_generic_footer),
    AUTHEN_INITIAL_STEP_LIVE_URL("authentication.initialStep.live.url", R.string.context_prompt_generic_url),
    AUTHEN_INITIAL_STEP_MOVIE_URL("authentication.initialStep.movie.url", R.string.context_prompt_generic_url),
    AUTHEN_INITIAL_STEP_VIDEO_URL("authentication.initialStep.video.url",R. string.context_prompt_generic_url),
    /**
     * Header, message and button shown when a single-sign-on SDK is not available, keyed under
     * "authentication.noAmazonSsoSdk".
     */
    NO_SSO_SDK_HEADER("authentication.noAmazonSsoSdk.header", R.string.no_sso_sdk_header),
    NO_SSO_SDK_MESSAGE("authentication.noAmazonSsoSdk.message", R.string.no_sso_sdk_message),
    NO_SSO_SDK_BUTTON("authentication.noAmazonSsoSdk.button", R.string.no_sso_sdk_button),

    /**
     * The about footer message, visit and feedback links, their titles, and a URL schema entry.
     * All use "about" keys.
     */
    ABOUT_FOOTER_MESSAGE("about.footer.message", R.string.about_footer_message),
    ABOUT_VISIT_LINK("about.footer.visit.link", R.string.about_footer_message_visit_link),
    ABOUT_FEEDBACK_LINK("about.footer.feedback.link", R.string.about_footer_message_feedback_link),
    /**
     * The URL schema is just another string resource here. Nothing in this enum checks or builds a
     * URL from it.
     */
    ABOUT_URL_SCHEMA("about.urlSchema", R.string.about_url_schema),
    ABOUT_FEEDBACK_TITLE("about.footer.feedback.title", R.string.about_feedback_title),
    ABOUT_VISIT_TITLE("about.footer.visit.title", R.string.about_visit_title),


    /**
     * Launch errors and native game errors share generic_error_header for the header and
     * generic_error_positive_button for the button. Only the messages differ:
     * game_launch_generic_error_message and game_native_error_message.
     */
    GAME_LAUNCH_GENERIC_ERROR_MESSAGE("games.error.launch.message", R.string.game_launch_generic_error_message),
    GAME_LAUNCH_GENERIC_ERROR_HEADER("games.error.launch.header", R.string.generic_error_header),
    GAME_LAUNCH_GENERIC_ERROR_BUTTON("games.error.launch.button", R.string.generic_error_positive_button),
    GAME_NATIVE_ERROR_MESSAGE("games.error.native.message", R.string.game_native_error_message),
    GAME_NATIVE_ERROR_HEADER("games.error.native.header", R.string.generic_error_header),
    GAME_NATIVE_ERROR_BUTTON("games.error.native.button", R.string.generic_error_positive_button),
    /**
     * The two location errors have their own messages. Only the out-of-country case has a header
     * entry, game_geo_error_header, and neither has a button entry.
     */
    GAME_GEO_PROXY_ERROR_MESSAGE("games.error.geoProxy.message", R.string.game_error_geo_unsupported_location_message),
    GAME_GEO_OUT_OF_COUNTRY_ERROR_MESSAGE("games.error.geoOutOfCountry.message", R.string.game_error_geo_out_of_us_message),
    GAME_GEO_OUT_OF_COUNTRY_ERROR_HEADER("games.error.geoOutOfCountry.header", R.string.game_geo_error_header),
    /**
     * A four-part prompt: header, message, primary call to action and secondary call to action.
     */
    GAME_PROMPT_UNITY_UPDATE_DIALOG_HEADER("games.prompt.unityUpdate.header", R.string.game_prompt_unity_update_header),
    GAME_PROMPT_UNITY_UPDATE_DIALOG_MESSAGE("games.prompt.unityUpdate.message", R.string.game_prompt_unity_update_message),
    GAME_PROMPT_UNITY_UPDATE_DIALOG_PRIMARY_CTA("games.prompt.unityUpdate.primaryCta", R.string.game_prompt_unity_update_primary_cta),
    GAME_PROMPT_UNITY_UPDATE_DIALOG_SECONDARY_CTA("games.prompt.unityUpdate.secondaryCta", R.string.game_prompt_unity_update_secondary_cta),

    /**
     * Settings footer links for terms and privacy, the settings header, and the notifications
     * title and enable button.
     */
    SETTINGS_FOOTER_TERMS_LINK("settings.footer.terms.link", R.string.settings_terms_link),
    SETTINGS_FOOTER_PRIVACY_LINK("settings.footer.privacy.link", R.string.settings_privacy_link),
    SETTINGS_HEADER("settings.header", R.string.settings_header),
    SETTINGS_NOTIFICATIONS_TITLE("settings.notifications.title", R.string.settings_notifications),
    SETTINGS_NOTIFICATIONS_ENABLE_BUTTON("settings.notifications.enable.button", R.string.settings_notifications_enable),
    /**
     * The four parts of the enable-notifications prompt: header, message, positive and negative.
     * The resources they point to all end in "_fallback".
     */
    SETTINGS_NOTIFICATIONS_ENABLE_HEADER("settings.notifications.prompt.header", R.string.settings_notifications_prompt_title_fallback),
    SETTINGS_NOTIFICATIONS_ENABLE_MESSAGE("settings.notifications.prompt.message", R.string.settings_notifications_prompt_message_fallback),
    SETTINGS_NOTIFICATIONS_ENABLE_POSITIVE("settings.notifications.prompt.button", R.string.settings_notifications_prompt_positive_fallback),
    SETTINGS_NOTIFICATIONS_ENABLE_NEGATIVE("settings.notifications.prompt.cancel", R.string.settings_notifications_prompt_negative_fallback),

    /**
     * Title and message for the more-page error dialog, with no button entry.
     */
    MORE_PAGE_ERROR_DIALOG_TITLE("more.error.dialog.header", R.string.more_page_error_dialog_title),
    MORE_PAGE_ERROR_DIALOG_MESSAGE("more.error.dialog.message", R.string.more_page_error_dialog_message),

    /**
     * The search hint comes in two variants, one for all ages and one for kid-safe, with keys
     * ending "allages" and "kidsafe". Choosing the variant is left to the caller.
     */
    SEARCH_HINT_ALL_AGES("search.hint.allages", R.string.search_hint),
    SEARCH_HINT_KID_SAFE("search.hint.kidsafe", R.string.search_hint_jr),

    /**
     * The quiz winner dialog has four parts. The secondary button entry, keyed ".winner.cancel",
     * points to the resource named games_quizney_winner_dialog_title.
     */
    QUIZNEY_WINNER_DIALOG_TITLE("games.quizney.winner.header", R.string.games_quizney_winner_header),
    QUIZNEY_WINNER_DIALOG_MSG("games.quizney.winner.message", R.string.games_quizney_winner_message),
    QUIZNEY_WINNER_PRIMARY_BUTTON("games.quizney.winner.button", R.string.games_quizney_winner_positive),
    QUIZNEY_WINNER_SECONDARY_BUTTON("games.quizney.winner.cancel", R.string.games_quizney_winner_dialog_title),

    /**
     * Birthdate entry hint and error, plus the birthdate prompt with title, message, positive and
     * negative buttons.
     */
    BIRTHDATE_ENTRY_HINT("profile.birthdate.entry.hint", R.string.birthdate_validate_text_input_hint),
    BIRTHDATE_PROMPT_TITLE("profile.birthdate.prompt.title", R.string.birthdate_prompt_title),
    BIRTHDATE_PROMPT_MESSAGE("profile.birthdate.prompt.message", R.string.birthdate_prompt_message),
    BIRTHDATE_PROMPT_POSITIVE("profile.birthdate.prompt.positiveButton", R.string.birthdate_prompt_positive_button),
    BIRTHDATE_PROMPT_NEGATIVE("profile.birthdate.prompt.negativeButton", R.string.birthdate_prompt_negative_button),
    BIRTHDATE_ENTRY_ERROR("profile.birthdate.entry.error", R.string.birthdate_validate_text_input_error),
    /**
     * The success title and subtitle, two surprise variants (with and without a username), and the
     * entry footer text and help link.
     */
    BIRTHDATE_SUCCESS_TITLE("profile.birthdate.success.title", R.string.birthdate_success_title),
    BIRTHDATE_SUCCESS_SUBTITLE("profile.birthdate.success.subtitle", R.string.birthdate_success_subtitle),
    BIRTHDATE_SURPRISE_NO_USERNAME("profile.birthdate.surprise.noUsername", R.string.birthdate_surprise_no_username),
    BIRTHDATE_SURPRISE_USERNAME("profile.birthdate.surprise.withUsername", R.string.birthdate_surprise_username),
    BIRTHDATE_FOOTER("profile.birthdate.footer.text", R.string.birthdate_entry_footer),
    BIRTHDATE_FOOTER_LINK("profile.birthdate.footer.link", R.string.birthdate_entry_footer_help_link),
    /**
     * The entry title, subtitle and confirm button each exist in a profile variant and an
     * onboarding variant. Both subtitles use birthdate_entry_subtitle. The onboarding confirm and
     * the settings confirm both use birthdate_entry_done, while the profile confirm uses
     * birthdate_entry_next.
     */
    BIRTHDATE_PROFILE_ENTRY_TITLE("profile.birthdate.entry.header", R.string.birthdate_entry_title_settings), // the birthdate header in the birthday entry
    BIRTHDATE_PROFILE_ENTRY_SUBTITLE("profile.birthdate.entry.subheader", R.string.birthdate_entry_subtitle), // the birthdate subheader in the entry
    BIRTHDATE_PROFILE_ENTRY_CONFIRM("profile.birthdate.entry.confirmButton", R.string.birthdate_entry_next), // the next button on the entry
    BIRTHDATE_PROFILE_ENTRY_SETTINGS_CONFIRM("profile.birthdate.entry.settingsConfirmButton", R.string.birthdate_entry_done), // the done button on the entry accessed from settings
    BIRTHDATE_ONBOARDING_ENTRY_TITLE("onboarding.birthdate.entry.header", R.string.birthdate_entry_title), // the birthdate header in the birthday entry
    BIRTHDATE_ONBOARDING_ENTRY_SUBTITLE("onboarding.birthdate.entry.subheader", R.string.birthdate_entry_subtitle), // the birthdate subheader in the entry
    BIRTHDATE_ONBOARDING_ENTRY_CONFIRM("onboarding.birthdate.entry.confirmButton", R.string.birthdate_entry_done), // the done button on the entry during onboarding
    /**
     * There are eight age-bracket confirmation messages, from under one month up to thirteen-plus,
     * with steps of a quarter year between thirteen and thirteen and three quarters. Each has its
     * own resource. Working out which bracket a birthdate falls in is not done in this enum.
     */
    BIRTHDATE_CONFIRMATION_MESSAGE_LESS_THAN_ONE_MONTH_OLD("profile.birthdate.confirmation.message.lessThanOneMonthOld", R.string.birthdate_confirmation_message_less_than_month), // the information about the confirmation of their birthdate
    BIRTHDATE_CONFIRMATION_MESSAGE_ONE_MONTH_OLD("profile.birthdate.confirmation.message.oneMonthOld", R.string.birthdate_confirmation_message_one_month), // the information about the confirmation of their birthdate
    BIRTHDATE_CONFIRMATION_MESSAGE_LESS_THAN_ONE_YEAR_OLD("profile.birthdate.confirmation.message.lessThanOneYearOld", R.string.birthdate_confirmation_message_less_than_year), // the information about the confirmation of their birthdate
    BIRTHDATE_CONFIRMATION_MESSAGE_ONE_YEAR_OLD("profile.birthdate.confirmation.message.oneYearOld", R.string.birthdate_confirmation_message_one_year), // the information about the confirmation of their birthdate
    BIRTHDATE_CONFIRMATION_MESSAGE_LESS_THAN_13_YEARS_OLD("profile.birthdate.confirmation.message.lessThanThirteenYearsOld", R.string.birthdate_confirmation_message_less_than_thirteen_years_old), // the information about the confirmation of their birthdate
    BIRTHDATE_CONFIRMATION_MESSAGE_LESS_THAN_13_YEARS_1_4_OLD("profile.birthdate.confirmation.message.lessThanThirteenYearsAndQuarterOld", R.string.birthdate_confirmation_message_less_than_thirteen_years_and_quarter_old), // the information about the confirmation of their birthdate
    BIRTHDATE_CONFIRMATION_MESSAGE_LESS_THAN_13_YEARS_1_2_OLD("profile.birthdate.confirmation.message.lessThanThirteenYearsAndHalfOld", R.string.birthdate_confirmation_message_less_than_thirteen_years_and_half_old), // the information about the confirmation of their birthdate
    BIRTHDATE_CONFIRMATION_MESSAGE_LESS_THAN_13_YEARS_3_4_OLD("profile.birthdate.confirmation.message.lessThanThirteenYearsAndThreeQuartersOld", R.string.birthdate_confirmation_message_less_than_thirteen_years_and_three_quarters_old), // the information about the confirmation of their birthdate
    BIRTHDATE_CONFIRMATION_MESSAGE_13_PLUS_YEARS_OLD("profile.birthdate.confirmation.message.thirteenPlusYearsOld", R.string.birthdate_confirmation_message_thirteen_plus_years_old), //the information about the confirmation of their birthdate
    /**
     * The confirmation dialog's positive and negative texts and its birthday label close the
     * birthdate group.
     */
    BIRTHDATE_CONFIRMATION_POSITIVE("profile.birthdate.confirmation.positive", R.string.birthdate_confirmation_positive), // the positive text of the confirmation of their birthdate
    BIRTHDATE_CONFIRMATION_NEGATIVE("profile.birthdate.confirmation.negative", R.string.birthdate_confirmation_negative), // the negative text of the confirmation of their birthdate
    BIRTHDATE_CONFIRMATION_BIRTHDAY_LABEL("profile.birthdate.confirmation.birthdayLabel", R.string.birthdate_confirmation_birthday_label), // the birthdayLabel for the confirmation of their birthdate

    /**
     * The legal information header and body text pair.
     */
    NIELSEN_LEGAL_INFORMATION_HEADER("legalInformation.nielsen.header", R.string.nielsen_header),
    NIELSEN_LEGAL_INFORMATION_TEXT("legalInformation.nielsen.text", R.string.nielsen_information),

    /**
     * The rewards toggle label and four coach-mark messages. The coach-mark resources are named
     * without the "profile_rewards" prefix, for example games_coach_mark_message.
     */
    PROFILE_REWARDS_TOGGLE("profile.rewards.toggle", R.string.profile_rewards_toggle), // label text for the Rewards toggle
    PROFILE_REWARDS_PROFILE_COACH_MARK_MESSAGE("profile.rewards.coachmarks.profile.message", R.string.profile_coach_mark_message), // profile coach mark text for Rewards feature
    PROFILE_REWARDS_GAMES_COACH_MARK_MESSAGE("profile.rewards.coachmarks.games.message", R.string.games_coach_mark_message), // games coach mark text for Rewards feature
    PROFILE_REWARDS_COLLECT_EMOJI_COACH_MARK_MESSAGE("profile.rewards.coachmarks.collectEmoji.message", R.string.collect_emoji_coach_mark_message), // collect emoji coach mark text for Rewards feature
    PROFILE_REWARDS_TOKENS_COACH_MARK_MESSAGE("profile.rewards.coachmarks.tokens.message", R.string.tokens_coach_mark_message), // tokens coach mark text for Rewards feature
    /**
     * Rewards texts for the games sheet, yesterday's points, the get-emoji screen with its primary
     * and secondary buttons and redeem error, the my-emoji menu header, and several errors and
     * fallbacks.
     */
    PROFILE_REWARDS_PLAY_GAMES_SHEET("profile.rewards.games.playToEarn", R.string.rewards_play_games_to_earn),
    PROFILE_REWARDS_KEEP_PLAYING_GAMES_SHEET("profile.rewards.games.keepPlayingToEarn", R.string.rewards_keep_playing_games_to_earn),
    PROFILE_REWARDS_YESTERDAY_POINTS_EARNED("profile.rewards.yesterdayPointsEarned", R.string.rewards_yesterday_points_earned),
    PROFILE_REWARDS_GET_EMOJI_TITLE("profile.rewards.getemoji.title", R.string.rewards_get_emoji_title),
    PROFILE_REWARDS_GET_EMOJI_SUBTITLE("profile.rewards.getemoji.subtitle", R.string.rewards_get_emoji_subtitle),
    PROFILE_REWARDS_GET_EMOJI_BUTTON_PRIMARY("profile.rewards.getemoji.button.primary", R.string.rewards_get_emoji_button_primary),
    PROFILE_REWARDS_GET_EMOJI_BUTTON_SECONDARY("profile.rewards.getemoji.button.secondary", R.string.rewards_get_emoji_button_secondary),
    PROFILE_REWARDS_GET_EMOJI_REDEEM_ERROR_MESSAGE("profile.rewards.getemoji.redeemError", R.string.rewards_get_emoji_redeem_error),
    PROFILE_REWARDS_MENU_MY_EMOJI_BUTTON_HEADER("profile.rewards.menu.myEmoji.button.header", R.string.profile_rewards_menu_my_emoji_header),
    PROFILE_REWARDS_MY_EMOJI_ERROR_MESSAGE("profile.rewards.myEmoji.error.message", R.string.my_rewards_error),
    PROFILE_REWARDS_TOKENS_TOTAL_ERROR_MESSAGE("profile.rewards.tokensTotal.error.message", R.string.profile_tokens_total_error_message),
    /**
     * The daily-surprise tokens message is a fallback entry kept separate from the daily-surprise
     * error message below it.
     */
    PROFILE_REWARDS_DAILY_SURPRISE_FALLBACK_TOKENS_MESSAGE("profile.rewards.dailysurprise.tokens.fallback.message", R.string.rewards_daily_surprise_fallback_tokens_message),
    PROFILE_REWARDS_DAILY_SURPRISE_ERROR_MESSAGE("profile.rewards.dailysurprise.error.message", R.string.rewards_daily_surprise_error),
    PROFILE_REWARDS_COACH_MARK_LOCKED_EMOJI_MESSAGE("profile.rewards.coachMark.lockedEmoji.message", R.string.tokens_coach_mark_locked_emoji_message), // locked emoji coach mark text for Rewards feature

    /**
     * The profile edit error title uses the same generic_error_header as the game launch and
     * native error headers. Its message uses generic_error.
     */
    PROFILE_EDIT_ERROR_TITLE("profile.edit.error.title", R.string.generic_error_header),
    PROFILE_EDIT_ERROR_MESSAGE("profile.edit.error.message", R.string.generic_error),

    /**
     * The are-you-still-watching prompt has a header and positive and negative buttons, with no
     * message entry.
     */
    AYSW_HEADER("player.areYouStillWatching.prompt.header", R.string.are_you_still_watching_header),
    AYSW_BUTTON_POSITIVE("player.areYouStillWatching.prompt.button.positive", R.string.are_you_still_watching_positive_button),
    AYSW_BUTTON_NEGATIVE("player.areYouStillWatching.prompt.button.negative", R.string.are_you_still_watching_negative_button),

    /**
     * The fanfare shown when tokens are earned in games, then the emoji detail modal in three
     * states: unlocked, locked and collect. Only the locked state has a body entry.
     */
    TOKENS_GAME_FANFARE_TOKENS_EARNED("profile.rewards.games.fanfare.tokensEarned", R.string.tokens_games_fanfare_tokens_earned),
    TOKENS_EMOJI_MODAL_UNLOCKED_HEADER("profile.rewards.emojiDetail.unlocked.header", R.string.tokens_emoji_modal_unlocked_header), // Emoji unlocked header
    TOKENS_EMOJI_MODAL_UNLOCKED_BUTTON_POSITIVE("profile.rewards.emojiDetail.unlocked.button.positive", R.string.tokens_emoji_modal_unlocked_button_positive), // Emoji unlocked positive button
    TOKENS_EMOJI_MODAL_UNLOCKED_BUTTON_NEGATIVE("profile.rewards.emojiDetail.unlocked.button.Negative", R.string.tokens_emoji_modal_unlocked_button_negative), // Emoji unlocked negative button
    TOKENS_EMOJI_MODAL_LOCKED_HEADER("profile.rewards.emojiDetail.locked.header", R.string.tokens_emoji_modal_locked_header), // Emoji locked header
    TOKENS_EMOJI_MODAL_LOCKED_BODY("profile.rewards.emojiDetail.locked.body", R.string.tokens_emoji_modal_locked_body), // Emoji locked body text
    TOKENS_EMOJI_MODAL_LOCKED_BUTTON_POSITIVE("profile.rewards.emojiDetail.locked.button.positive", R.string.tokens_emoji_modal_locked_button_positive), // Emoji locked positive button
    TOKENS_EMOJI_MODAL_LOCKED_BUTTON_NEGATIVE("profile.rewards.emojiDetail.locked.button.negative", R.string.tokens_emoji_modal_locked_button_negative), // Emoji locked negative button
    TOKENS_EMOJI_MODAL_COLLECT_HEADER("profile.rewards.emojiDetail.collect.header", R.string.tokens_emoji_modal_collect_header), // Emoji collect header text
    TOKENS_EMOJI_MODAL_COLLECT_BUTTON_POSITIVE("profile.rewards.emojiDetail.collect.button.positive", R.string.tokens_emoji_modal_collect_button_positive), // Emoji collect positive button text
    TOKENS_EMOJI_MODAL_COLLECT_BUTTON_NEGATIVE("profile.rewards.emojiDetail.collect.button.negative", R.string.tokens_emoji_modal_collect_button_negative), // Emoji collect negative button text

    /**
     * Intro flow "got it" and "skip" buttons for the rewards onboarding.
     */
    PROFILE_TOKENS_INTRO_FLOW_GOT_IT_BUTTON("profile.rewards.onboarding.introFlow.button.gotIt", R.string.tokens_intro_flow_got_it_button), // Intro flow got it button
    PROFILE_TOKENS_INTRO_FLOW_SKIP_BUTTON("profile.rewards.onboarding.introFlow.button.skip", R.string.tokens_intro_flow_skip_button), // Intro flow skip button
    /**
     * The no-access header and message use "authentication.noAccess" keys even though the
     * constants are named LIVE_NO_ACCESS.
     */
    LIVE_NO_ACCESS_HEADER("authentication.noAccess.header", R.string.live_no_access_error_header),
    /**
     * The semicolon ends the constant list. New constants go above it, and everything after it is
     * the enum body.
     */
    LIVE_NO_ACCESS_MESSAGE("authentication.noAccess.message", R.string.live_no_access_error_message);

    /**
     * Dotted text key passed as the constructor's first argument. It is set once and never
     * changed.
     */
    private final String key;
    /**
     * R.string resource id passed as the second argument. Android's build generates these ints, so
     * the stored number identifies a resource only within that build.
     */
    private final int id;

    /**
     * Enum constructors are implicitly private, so the constant declarations above are the only
     * places this runs. Each call copies its two arguments straight into the final fields without
     * checking them.
     */
    MessageInfo(final String key, final int id) {
        this.key = key;
        this.id = id;
    }

    /**
     * Returns the stored R.string id unchanged. For example, AVATAR_SELECTION_HEADER.getId()
     * yields R.string.avatar_picker_header.
     */
    public final int getId() {
        return id;
    }

    /**
     * Returns the stored key unchanged. For example, AVATAR_SELECTION_HEADER.getKey() yields
     * "onboarding.avatarSelection.header".
     */
    public final String getKey() {
        return key;
    }
}
