/*
 * The game source picked by gameType: an HTML URL or an embed asset URL.
 */
package com.evtetec.datg.android.disney.extensions

sealed class LayoutModuleGameType {
    data class Html(val url: String) : LayoutModuleGameType()
    data class Embedded(val asset: String) : LayoutModuleGameType()
}
