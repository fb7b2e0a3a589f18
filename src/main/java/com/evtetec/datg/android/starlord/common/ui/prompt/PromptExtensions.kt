/*
 * Each property picks the first image or button whose type equals a fixed tag, returning the asset
 * URL or button, and yields null when the list is null or nothing matches.
 */
package com.evtetec.datg.android.starlord.common.ui.prompt

import com.evtetec.datg.nebula.pluto.model.Button
import com.evtetec.datg.nebula.pluto.model.Prompt

val Prompt.headerImageUrl: String? get() = images?.firstOrNull { it.type == "logo" }?.assetUrl

val Prompt.backgroundImageUrl: String? get() = images?.firstOrNull { it.type == "background" }?.assetUrl

val Prompt.bodyImageUrl: String? get() = images?.firstOrNull { it.type == "1x1" }?.assetUrl

val Prompt.primaryButton: Button? get() = buttons?.firstOrNull { it.type == "primary" }

val Prompt.secondaryButton: Button? get() = buttons?.firstOrNull { it.type == "secondary" }
