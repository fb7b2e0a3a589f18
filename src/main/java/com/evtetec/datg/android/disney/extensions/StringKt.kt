/*
 * Builds profile and menu text: group types, fallback menu labels and possessive names.
 */
package com.evtetec.datg.android.disney.extensions

import com.evtetec.datg.nebula.profile.model.User

/**
 * A null receiver is joined as the text null.
 */
fun String?.formatValueSeparator(value: String) = this + " " + value

/**
 * UNKNOWN becomes ALL_AGES; every other group passes through unchanged.
 */
fun String?.getDisneyGroupType(): User.Group = when (getGroupType()) {
    User.Group.UNKNOWN -> User.Group.ALL_AGES
    else -> getGroupType()
}

fun String?.getGroupType(): User.Group = User.Group.getGroupFromString(this)

fun String?.menuItemFallback(key: String?): String {
    // Null or blank text falls back to a fixed label for the key, and an unknown key gives an
    // empty string.
    return if (isNullOrBlank()) {
        when (key) {
            "create_profile" -> "create profile"
            "profile_delete" -> "delete profile"
            "profile_username" -> "first name"
            "profile_group" -> "channels"
            "profile_birthdate" -> "add birthday"
            "profile_avatar" -> "emoji"
            "settings" -> "preferences"
            "preferences" -> "preferences"
            "help" -> "help"
            "about" -> "about"
            "feedback" -> "feedback"
            "privacy policy" -> "privacy policy"
            "provider" -> "tv provider"
            "profile_edit" -> "edit profile"
            "profile_clearsearchhistory" -> "search history"
            "profile_clearvideohistory" -> "viewing history"
            "on_now" -> "on now"
            "sound effects" -> "sound"
            else -> ""
        }
    } else {
        // This cannot be null here, because the blank check has already failed.
        this!!
    }
}

fun String?.possessiveName(isCurrentUser: Boolean): String {
    // The current user, or a null or empty name, reads as My.
    if (isCurrentUser || isNullOrEmpty()) {
        return "My"
    }

    // A name ending in s or S gets only an apostrophe: Boss becomes Boss', and Kid becomes Kid's.
    return when (this!!.last()) {
        's', 'S' -> "$this'"
        else -> "$this's"
    }
}
