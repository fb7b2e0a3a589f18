/*
 * Picks a prompt's buttons and image URLs by their type tag, taking the first match in each list;
 * every property gives null when its list is null or nothing matches.
 */
package com.evtetec.datg.android.disney.extensions

import com.evtetec.datg.nebula.pluto.model.Button
import com.evtetec.datg.nebula.pluto.model.Prompt

val Prompt.primaryButton: Button?
    get() = buttons?.firstOrNull { it.type == "primary" }

val Prompt.secondaryButton: Button?
    get() = buttons?.firstOrNull { it.type == "secondary" }

val Prompt.bodyImageUrl: String?
    get() = images?.firstOrNull { it.type == "1x1" }?.assetUrl

val Prompt.headerImageUrl: String?
    get() = images?.firstOrNull { it.type == "logo" }?.assetUrl

val Prompt.backgroundImageUrl: String?
    get() = images?.firstOrNull { it.type == "background" }?.assetUrl
