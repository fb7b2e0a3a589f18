/*
 * Compares the app's build number with a game's minimum version and prompt version to decide
 * whether a tile is blocked or should ask for an update.
 */
package com.evtetec.datg.android.disney.extensions

import com.evtetec.datg.android.disney.utils.Version
import com.evtetec.datg.nebula.pluto.model.GameTile

private fun deviceHasMinBuildVersionToPlay(requiredVersion: String?,
                                           appBuildNumber: String): Boolean {

    // A missing required version sets no floor, so both tile checks return false.
    if (requiredVersion == null) return true
    val minVersion = Version.fromString(requiredVersion)
    val currentVersion = Version.fromString(appBuildNumber)
    // Uses Version's ordering, so a current version equal to the minimum still passes.
    return currentVersion >= minVersion
}

fun GameTile.appVersionTooLow(appBuildNumber: String): Boolean {
    return !deviceHasMinBuildVersionToPlay(game.minAppVersion, appBuildNumber)
}

fun GameTile.hasToUpdate(appBuildNumber: String): Boolean {
    return !deviceHasMinBuildVersionToPlay(game.promptAppVersion, appBuildNumber)
}
