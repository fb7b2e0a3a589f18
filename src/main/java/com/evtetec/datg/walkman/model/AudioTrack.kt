/*
 * Audio track whose name, language and MIME type also fill BaseTrack.
 */
package com.evtetec.datg.walkman.model

data class AudioTrack constructor(
    val name: String?,
    val language: String?,
    val mimeType: String?
) : BaseTrack(name, language, mimeType)
