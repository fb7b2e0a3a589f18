/*
 * An open track type that adds a forced flag, false by default, to the name, language and MIME
 * type passed to BaseTrack.
 */
package com.evtetec.datg.walkman.model

open class TextTrack(val name: String?, val language: String?, val mimeType: String?, val forced: Boolean = false) : BaseTrack(name, language, mimeType)
