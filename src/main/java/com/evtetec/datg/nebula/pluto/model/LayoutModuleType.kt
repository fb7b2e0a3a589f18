/*
 * Maps the module type strings found in layout data to enum constants. Lookup lowercases the input
 * with Locale.US and returns the first constant whose string matches exactly, so both null and
 * unrecognised strings yield UNKNOWN.
 */
package com.evtetec.datg.nebula.pluto.model

import java.util.Locale

enum class LayoutModuleType(val type: String) {
    MENU(type = "menu"),
    SUB_MENU(type = "submenu"),
    FOOTER(type = "footer"),
    SLIDE_SHOW(type = "slideshow"),
    TILE_GROUP(type = "tilegroup"),
    EXTERNAL_TILE_GROUP(type = "externaltilegroup"),
    PROFILE_LIST(type = "profilelist"),
    HISTORY_LIST(type = "historylist"),
    FAVORITE_LIST(type = "favoritelist"),
    EVENT_LIST(type = "eventlist"),
    EVENT_PLAYER(type = "eventplayer"),
    SEARCH_LIST(type = "searchlist"),
    CLIP_CHANNEL(type = "clipchannel"),
    SCHEDULE(type = "schedule"),
    FEEDBACK(type = "feedback"),
    FREETEXT(type = "freetext"),
    HELP(type = "help"),
    COLLECTION(type = "collection"),
    GROUP(type = "modulegroup"),
    ABOUT(type = "about"),
    VIDEO_PLAYER(type = "videoplayer"),
    GAME_PLAYER(type = "gameplayer"),
    ACTIVATE(type = "activate"),
    IMAGE_LIST(type = "imagelist"),
    SEARCH_TERMS(type = "searchterms"),
    SEARCH_ELEMENTS(type = "searchelements"),
    AD_MARKER(type = "admarker"),
    AVATAR(type = "avatar"),
    USER_PROFILES(type = "userprofiles"),
    USER_POINTS(type = "userpoints"),
    USER_REWARDS(type = "userrewards"),
    USER_UNLOCKED_AVATARS(type = "useravatars"),
    REDEEM_REWARD(type = "redeemreward"),
    REDEEM_ACTION(type = "redeemaction"),
    REDEEM_SURPRISE(type = "redeemsurprise"),
    GUIDE(type = "guide"),
    CHANNEL_GUIDE(type = "channelguide"),
    CATEGORY_GUIDE(type = "categoryguide"),
    PROMO_LIST(type = "promolist"),
    MODULEMARKER(type = "modulemarker"),
    /**
     * UNKNOWN holds the empty string, so a null input, which becomes an empty string, and an empty
     * input both resolve to it.
     */
    UNKNOWN(type = "");

    companion object {
        /**
         * Retrieve the module type from a string.
         */
        @JvmStatic
        fun getModuleType(type: String?): LayoutModuleType {
            // Locale.US keeps lowercasing independent of the device locale. For example,
            // "TileGroup" becomes "tilegroup" and resolves to TILE_GROUP, while "tile_group"
            // matches nothing and resolves to UNKNOWN.
            val moduleType = type?.lowercase(Locale.US) ?: ""
            // values() is a linear scan over a fresh array on each call, and no two constants
            // share a string, so at most one can match.
            return values().find { it.type == moduleType } ?: UNKNOWN
        }
    }
}
