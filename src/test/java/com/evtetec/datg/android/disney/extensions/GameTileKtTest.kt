/*
 * Builds GameTiles from JSON, with optional version fields spliced into the game object, and
 * checks appVersionTooLow and hasToUpdate against a given build string.
 */
package com.evtetec.datg.android.disney.extensions

import com.evtetec.datg.nebula.pluto.model.GameTile
import org.json.JSONObject
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The games screens' gate: a game's minimum and update-prompt app versions against the build.
 */
@RunWith(RobolectricTestRunner::class)
class GameTileKtTest {

    /**
     * versions is inserted right after updateRequired, so a non-empty value has to start with a
     * comma, as every caller's string does.
     */
    private fun gameTile(versions: String) = GameTile(JSONObject("""{"id": "t1", "title": "Game",
        "game": {"accessLevel": "free", "id": "g1", "orientation": "landscape", "title": "Game",
            "type": "html5", "updateRequired": false $versions}}"""))

    @Test
    fun buildBelowTheMinimumCannotPlayAndOneAtItCan() {
        val tile = gameTile(""", "minAppVersion": "10.3.1"""")

        assertTrue(tile.appVersionTooLow("10.2.9"))
        assertFalse(tile.appVersionTooLow("10.3.1"))
        // A build with fewer parts but a higher first part also passes the 10.3.1 minimum.
        assertFalse(tile.appVersionTooLow("11"))
    }

    @Test
    fun nonNumericVersionPartsCountAsZero() {
        val tile = gameTile(""", "promptAppVersion": "10.3.x"""")

        // With x taken as zero, the prompt version is 10.3.0. That equals the build, so no update
        // is asked for, while 10.2 falls below it.
        assertFalse(tile.hasToUpdate("10.3.0"))
        assertTrue(tile.hasToUpdate("10.2"))
    }

    @Test
    fun aGameWithoutRequirementsPlaysOnAnyBuild() {
        val tile = gameTile("")

        // With neither minAppVersion nor promptAppVersion present, nothing blocks, even for build
        // "1".
        assertFalse(tile.appVersionTooLow("1"))
        assertFalse(tile.hasToUpdate("1"))
    }
}
