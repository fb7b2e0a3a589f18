/*
 * Game helpers that pick an analytics network name and a genre, and check whether a game is locked
 * by its keywords or by its access level.
 */
package com.evtetec.datg.android.disney.extensions

import com.evtetec.datg.nebula.config.model.AccessLevel
import com.evtetec.datg.nebula.pluto.model.Game

const val GATED_GAME_TEXT = "gatedgame"

fun Game.network(videoNetwork: String) : String {
    return brand?.analyticsId ?: videoNetwork
}

fun Game.isUnlocked(isAuthenticated: Boolean): Boolean {
    // A game with keyword gatedgame is unlocked only when isAuthenticated is true. Without that
    // keyword, or with no keywords at all, it is always unlocked.
    return keywords == null
            || !keywords!!.contains(GATED_GAME_TEXT)
            || (keywords!!.contains(GATED_GAME_TEXT) && isAuthenticated)
}

fun Game.genre(): String? {
    return genres?.firstOrNull()
}

fun Game.isGated(): Boolean {
    return AccessLevel.AUTHENTICATED == accessLevel
}
