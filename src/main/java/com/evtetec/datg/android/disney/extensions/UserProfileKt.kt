package com.evtetec.datg.android.disney.extensions

import com.evtetec.datg.nebula.config.Guardians
import com.evtetec.datg.nebula.pluto.model.module.UserProfile
import com.evtetec.datg.nebula.profile.model.User

/**
 * Add the default properties to a user profile.
 *
 * @return UserProfile primed with default values.
 *
 */
fun UserProfile.buildDefaultProfile(): UserProfile = apply {
    // Mutates and returns this same instance instead of a copy.
    username = Guardians.defaultUsername
    group = User.Group.ALL_AGES.type
    default = true
}

/**
 * True only when all four fields are null or empty; any single set field makes the profile
 * non-empty.
 */
val UserProfile.isEmpty: Boolean
    get() = username.isNullOrEmpty() && avatar.isNullOrEmpty() && group.isNullOrEmpty() && profileId.isNullOrEmpty()
