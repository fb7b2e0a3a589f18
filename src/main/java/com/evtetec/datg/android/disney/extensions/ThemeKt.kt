/*
 * Looks up theme images and the background color by type, and picks hero key art that can vary
 * with orientation on a tablet. A single hero image tries the orientation-specific type first and
 * falls back to the plain type. The hero image lists gather the base, portrait and landscape
 * variants.
 */
package com.evtetec.datg.android.disney.extensions

import android.content.Context
import com.evtetec.datg.nebula.pluto.model.Image
import com.evtetec.datg.nebula.pluto.model.Theme
import com.evtetec.datg.android.starlord.common.extensions.getOrientationAsText
import com.evtetec.datg.android.starlord.common.extensions.getToColor
import com.evtetec.datg.android.starlord.common.extensions.isTablet

val Theme.logoImage: Image?
    get() = images?.getFirstImage("logo")

val Theme.backgroundImage: Image?
    get() = images?.getFirstImage("background")

val Theme.backgroundColor: Int?
    get() {
        val background = colors?.firstOrNull { it.type == "background" }
        // This is null when there are no colors or none has the background type.
        return background?.getToColor()
    }

/**
 * The orientation suffix is added only on a tablet.
 */
private fun buildHeroImageType(base: String, context: Context): String =
    if (context.isTablet) {
        "$base-${context.getOrientationAsText()}"
    } else {
        base
    }

fun Theme.getHomeHeroImage(context: Context): Image? {
    val variantType = buildHeroImageType("homekeyart", context)
    // On a phone both lookups use the same type, so the fallback repeats the first lookup.
    return images?.getFirstImage(variantType) ?: images?.getFirstImage("homekeyart")
}

fun Theme.getShowDetailsHeroImage(context: Context): Image? {
    val variantType = buildHeroImageType("showkeyart", context)
    return images?.getFirstImage(variantType) ?: images?.getFirstImage("showkeyart")
}

/**
 * The list keeps the order base, portrait, landscape and skips absent variants, so it holds zero
 * to three images.
 */
private fun Theme.getHeroImages(baseType: String): List<Image> =
    listOfNotNull(
        images?.getFirstImage(baseType),
        images?.getFirstImage("$baseType-portrait"),
        images?.getFirstImage("$baseType-landscape")
    )

val Theme.homeHeroImages: List<Image> get() = getHeroImages("homekeyart")

val Theme.showDetailsHeroImages: List<Image> get() = getHeroImages("showkeyart")
