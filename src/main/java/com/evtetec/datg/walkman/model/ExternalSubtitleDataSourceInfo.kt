/*
 * Pairs an external subtitle path with its TextTrack description.
 */
package com.evtetec.datg.walkman.model

data class ExternalSubtitleDataSourceInfo(
        val path: String,
        val track: TextTrack
)
