/*
 * Shared app helpers: a default color per user group, the application's dependency component, the
 * animation switch read from Guardians.init, and the system UI flag sets for entering and leaving
 * fullscreen.
 */
package com.evtetec.datg.android.disney.extensions

import android.content.Context
import android.view.View
import com.evtetec.datg.android.starlord.StarLordApplication
import com.evtetec.datg.android.disneynow.R
import com.evtetec.datg.android.starlord.common.di.ApplicationComponent
import com.evtetec.datg.nebula.config.Guardians
import com.evtetec.datg.nebula.profile.model.User
import com.evtetec.datg.android.starlord.common.extensions.getColorCompat

/**
 * Returns the default color for the given app user group
 *
 * @return color value
 */
fun getDefaultColor(context: Context, profile: User.Group) =
    when (profile) {
        User.Group.KID_SAFE -> context.getColorCompat(R.color.jrPrimaryColor)
        else -> context.getColorCompat(R.color.colorPrimary)
    }

/**
 * Requires the application context to be a StarLordApplication; any other type makes the cast
 * throw ClassCastException.
 */
fun applicationComponent(context: Context): ApplicationComponent =
    (context.applicationContext as StarLordApplication).applicationComponent

/**
 * Animations stay off until Guardians.init is set.
 */
val animationsShouldRun: Boolean
    get() = Guardians.init?.animationEnabled ?: false

/**
 * Immersive fullscreen hides both the status and navigation bars while content lays out beneath
 * them.
 */
fun resolveFullscreenFlags(): Int =
    View.SYSTEM_UI_FLAG_IMMERSIVE or
        View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or
        View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION or
        View.SYSTEM_UI_FLAG_LAYOUT_STABLE or
        View.SYSTEM_UI_FLAG_FULLSCREEN or
        View.SYSTEM_UI_FLAG_HIDE_NAVIGATION

/**
 * Keeps the same edge-to-edge layout flags but hides no bars, so the layout keeps its size when
 * the bars reappear.
 */
fun resolveNonFullscreenFlags(): Int =
    View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or
        View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION or
        View.SYSTEM_UI_FLAG_LAYOUT_STABLE
