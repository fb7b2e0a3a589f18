/*
 * Maps layout type strings to enum constants, and toString returns the raw string instead of the
 * constant name. getLayoutType lowercases with Locale.US and searches the constants for an exact
 * match, so null and unrecognised input give UNKNOWN.
 */
package com.evtetec.datg.nebula.pluto.model

import java.util.Locale

@Suppress("unused")
enum class LayoutType(private val type: String) {
    ALL_SHOWS(type = "allshows"),
    SHOWS(type = "shows"),
    SHOW(type = "show"),
    HOME(type = "home"),
    VIDEO(type = "video"),
    LIVE(type = "live"),
    ON_NOW(type = "on_now"),
    CHANNEL(type = "channel"),
    GAME(type = "game"),
    GAMES(type = "games"),
    MOVIES(type = "movies"),
    FAVORITES(type = "favorites"),
    HELP(type = "help"),
    FEEDBACK(type = "feedback"),
    FAQ(type = "faq"),
    SETTINGS(type = "settings"),
    RADIO(type = "radio"),
    COLLECTION(type = "collection"),
    FEATURED(type = "featured"),
    END_CARD(type = "endcard"),
    ABOUT(type = "about"),
    PROFILE(type = "profile"),
    PROFILE_CREATION(type = "profile_creation"),
    PROFILE_AVATAR(type = "profile_avatar"),
    PROFILE_EDIT_AVATAR(type = "profile_edit_avatar"),
    PROFILE_GROUP(type = "profile_group"),
    PROFILE_FAVORITE(type = "profile_favorite"),
    PROFILE_EDIT(type = "profile_edit"),
    PROFILE_PICKER(type = "profile_picker"),
    MY_PROFILE(type = "my_profile"),
    MY_REWARDS(type = "my_rewards"),
    GET_EMOJI(type = "get_emoji"),
    DAILY_SURPRISE(type = "daily_surprise"),
    SEARCH(type = "search"),
    MORE(type = "more"),
    ACCOUNT(type = "account"),
    NIELSEN(type = "nielsen"),
    /**
     * This entry passes its string positionally rather than by name, which has the same effect.
     */
    AUTH_BRAND_NONE("auth_brand_none"),
    AUTH_BRAND_INCLUDED(type = "auth_brand_included"),
    AUTH_BRAND_EXCLUDED(type = "auth_brand_excluded"),
    REBOARDING(type = "reboarding"),
    LIVE_PLAYER(type = "live_player"),
    EVENT(type = "event"),
    TOP_SHELF(type = "top_shelf"),
    UNKNOWN(type = "");

    /**
     * Returns the stored string, so ON_NOW prints as "on_now" and UNKNOWN prints as an empty
     * string.
     */
    override fun toString(): String {
        return type
    }

    companion object {
        /**
         * Retrieve the layout type from a string.
         */
        @JvmStatic
        fun getLayoutType(type: String?): LayoutType {
            // For example, "Profile_Edit" lowercases to "profile_edit" and resolves to
            // PROFILE_EDIT. "profile-edit" resolves to UNKNOWN, because the hyphen does not match
            // the underscore.
            val layoutType = type?.lowercase(Locale.US) ?: ""
            return values().find { it.type == layoutType } ?: UNKNOWN
        }
    }
}
