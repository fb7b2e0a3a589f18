/*
 * Null-safe opposites: a null list or null profiles count as empty in both checks.
 */
package com.evtetec.datg.android.disney.extensions

import com.evtetec.datg.android.starlord.profile.UserProfileList

fun UserProfileList?.isNullOrEmpty(): Boolean = this?.profiles.isNullOrEmpty()

fun UserProfileList?.isNotNullOrEmpty(): Boolean = this != null && !profiles.isNullOrEmpty()
