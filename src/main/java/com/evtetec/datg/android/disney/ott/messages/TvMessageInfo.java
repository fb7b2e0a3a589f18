/*
 * Maps each TV message to a dotted lookup key and an Android string resource id. Each constant
 * stores the pair once at construction, and getKey and getId hand the two values back unchanged.
 * Nothing in this enum resolves either value to text, so callers decide which of the two to use.
 */
package com.evtetec.datg.android.disney.ott.messages;

import com.evtetec.datg.android.disney.ott.R;

public enum TvMessageInfo {
    /**
     * Help entries use keys under the helpFeedback namespace, with message and link kept as
     * separate entries.
     */
    SETTINGS_HELP_TITLE("helpFeedback.header", R.string.settings_help_feedback_header_title),
    SETTINGS_HELP_SUPPORT_MESSAGE("helpFeedback.feedback.message", R.string.settings_help_feedback_support_title),
    SETTINGS_HELP_SUPPORT_LINK("helpFeedback.feedback.link", R.string.settings_help_feedback_support_link),
    SETTINGS_HELP_MESSAGE("helpFeedback.help.message", R.string.settings_help_feedback_title),
    SETTINGS_HELP_LINK("helpFeedback.help.link", R.string.settings_help_feedback_link),
    /**
     * The help footer reuses the same resource id as SETTINGS_ABOUT_FOOTER, so both resolve to the
     * same local string even though their keys differ.
     */
    SETTINGS_HELP_FOOTER("helpFeedback.footer.message", R.string.about_footer_message),


    SETTINGS_ABOUT_TITLE("about.header", R.string.settings_about_title),
    SETTINGS_ABOUT_MESSAGE("about.content.message", R.string.settings_about_message),
    SETTINGS_ABOUT_FOOTER("about.footer.message", R.string.about_footer_message),

    /**
     * The message entry points at license_plate_code rather than a resource named after
     * registration. Change the resource with that in mind.
     */
    LICENSE_PLATE_REGISTRATION_MESSAGE("authentication.licensePlate.message", R.string.license_plate_code),
    LICENSE_PLATE_REGISTRATION_LINK("authentication.licensePlate.link", R.string.license_plate_registration_link),
    LICENSE_PLATE_REGISTRATION_ERROR("authentication.licensePlate.error.message", R.string.license_plate_registration_error),

    /**
     * Keys nest the favorite state first and the focus state second, for example
     * showDetails.favorite.notFavorited.unFocus.
     */
    SHOW_DETAILS_FAVORITED_FOCUS_TEXT("showDetails.favorite.favorited.focus", R.string.show_details_favorited_focus_text),
    SHOW_DETAILS_NOT_FAVORITED_FOCUS_TEXT("showDetails.favorite.notFavorited.focus", R.string.show_details_not_favorited_focus_text),
    SHOW_DETAILS_FAVORITED_UNFOCUS_TEXT("showDetails.favorite.favorited.unFocus", R.string.show_details_favorited_unfocus_text),
    SHOW_DETAILS_NOT_FAVORITED_UNFOCUS_TEXT("showDetails.favorite.notFavorited.unFocus", R.string.show_details_not_favorited_unfocus_text),

    /**
     * The force and optional update entries share update_title, update_message and update_button,
     * so only their keys tell them apart. Editing one of those resources changes both prompts.
     */
    UPDATE_FORCE_HEADER("update.force.header", R.string.update_title),
    UPDATE_FORCE_MESSAGE("update.force.message", R.string.update_message),
    UPDATE_FORCE_BUTTON("update.force.button", R.string.update_button),
    UPDATE_OPTIONAL_HEADER("update.optional.header", R.string.update_title),
    UPDATE_OPTIONAL_MESSAGE("update.optional.message", R.string.update_message),
    UPDATE_OPTIONAL_UPDATE("update.optional.update", R.string.update_button),
    UPDATE_OPTIONAL_LATER("update.optional.later", R.string.update_later_button),

    LIVE_NO_ACCESS_HEADER("authentication.noAccess.header", R.string.live_no_access_error_header),
    LIVE_NO_ACCESS_MESSAGE("authentication.noAccess.message", R.string.live_no_access_error_message);

    /**
     * An R.string resource id. It is only meaningful against this app's compiled resources.
     */
    private final int id;
    private final String key;

    /**
     * The constructor takes the key first and the id second, which is the reverse of the field
     * declaration order.
     */
    TvMessageInfo(String key, int id) {
        this.key = key;
        this.id = id;
    }

    public final int getId() {
        return id;
    }

    public final String getKey() {
        return key;
    }
}
