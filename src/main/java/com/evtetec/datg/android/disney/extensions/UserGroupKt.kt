/*
 * Picks a brand color for a user group, resolving it from resources through the given context.
 */
package com.evtetec.datg.android.disney.extensions

import android.content.Context

import androidx.core.content.ContextCompat

import com.evtetec.datg.android.disneynow.R
import com.evtetec.datg.nebula.profile.model.User

/**
 * A null group also falls through to colorPrimary.
 */
fun User.Group?.getDefaultColor(context: Context): Int = when (this) {
    User.Group.KID_SAFE -> ContextCompat.getColor(context, R.color.jrPrimaryColor)
    else -> ContextCompat.getColor(context, R.color.colorPrimary)
}
