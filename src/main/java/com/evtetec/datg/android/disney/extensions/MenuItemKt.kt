/*
 * Maps menu items to navigation icon types and reads their animations, background theme and
 * channel validity.
 */
package com.evtetec.datg.android.disney.extensions

import com.evtetec.datg.android.disney.navigation.NavigationButton
import com.evtetec.datg.android.disney.navigation.NavigationButton.LottieIconType.*
import com.evtetec.datg.nebula.pluto.model.Animation
import com.evtetec.datg.nebula.pluto.model.MenuItem
import com.evtetec.datg.nebula.pluto.model.Theme

/**
 * A null item, null link or unknown type maps to MORE. Both "on_now" and "watch_live" map to LIVE.
 */
fun MenuItem?.asLottieIconType(): NavigationButton.LottieIconType = when (this?.link?.type) {
    "my_profile" -> MY_PROFILE
    "movies" -> ALL_MOVIES
    "on_now" -> LIVE
    "search" -> SEARCH
    "watch_live" -> LIVE
    "home" -> HOME
    "more" -> MORE
    "games" -> ALL_GAMES
    "settings" -> SETTINGS
    "allshows" -> ALL_SHOWS
    else -> MORE
}

/**
 * Null when themes is null. Otherwise it holds all animations, concatenated in theme order.
 */
val MenuItem.animations: List<Animation>?
    get() = themes
            ?.flatMap { it.animations }
            ?.toList()

val MenuItem.backgroundTheme: Theme?
    get() = themes?.find { it.type == "background" }

/**
 * A null or empty title counts as invalid.
 */
fun MenuItem.isValidChannel() = !title.isNullOrEmpty()
