/*
 * Describes the two streaming manifest formats as singletons with a media type, subtype and file
 * extension, and picks one for an asset path by its extension, falling back to a default the
 * caller supplies.
 */
package com.evtetec.datg.novacorps.player.chromecast

sealed class MimeType(val type: String, val subType: String, val extension: String) {

    /**
     * This is a plain substring test, so a path like "a/mpd/x.m3u8" matches Dash, because Dash is
     * tried first.
     */
    protected fun match(assetPath: String) = assetPath.contains(extension)

    object Hls : MimeType("application", "x-mpegurl", "m3u8")
    object Dash : MimeType("application", "dash+xml", "mpd")

    override fun toString(): String {
        return "$type/$subType"
    }

    companion object {

        fun getMimeTypeFromPath(assetPath: String, default: MimeType): MimeType {
            // Dash is checked first, then Hls; otherwise the given default
            return when {
                Dash.match(assetPath) -> {
                    Dash
                }
                Hls.match(assetPath) -> {
                    Hls
                }
                else -> {
                    default
                }
            }
        }
    }
}
