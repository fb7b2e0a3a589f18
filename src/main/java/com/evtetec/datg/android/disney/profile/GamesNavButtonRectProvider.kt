package com.evtetec.datg.android.disney.profile

import android.graphics.Rect

/**
 * Provides access to Games' navigation button [Rect].
 */
internal class GamesNavButtonRectProvider(
    private val fragment: ProfileFragment
) : () -> Rect {
    /**
     * Reads the fragment's current value on each call rather than keeping a copy.
     */
    override fun invoke() = fragment.gamesNavButtonRect
}
