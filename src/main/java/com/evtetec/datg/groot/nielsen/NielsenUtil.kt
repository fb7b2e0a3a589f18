/*
 * Builds the content title sent by vodStart: a normalized name with optional season and episode
 * suffixes.
 */
package com.evtetec.datg.groot.nielsen

internal object NielsenUtil {
    fun buildTitle(videoTitle: String, season: Int?, episode: Int?): String {
        val title = videoTitle.valueOrNone().reformat()
        val seasonText = season?.let { " S$it" } ?: ""
        val episodeText = episode?.let { " E$it" } ?: ""

        return title + seasonText + episodeText
    }
}
