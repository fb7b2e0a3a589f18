/*
 * Immutable holder of optional video descriptors such as show, episode, air date and lock state;
 * every field defaults to null, so callers set any subset by named arguments.
 */
package com.evtetec.datg.groot.omniture

import java.util.Date

data class OmnitureVideoContentMetadata(
        val language: String? = null,
        val genre: String? = null,
        val showName: String? = null,
        val prefix: String? = null,
        val contentLock: Boolean? = null,
        val videoId: String? = null,
        val trackCode: String? = null,
        val digital: Boolean? = null,
        val contentType: String? = null,
        val dayPart: String? = null,
        val airDate: Date? = null,
        val episodeTitle: String? = null,
        val episodeNumber: String? = null)
