/*
 * Answers questions about a Distributor: whether live playback is unavailable, and logo URLs by
 * image type.
 */
package com.evtetec.datg.android.disney.extensions

import com.evtetec.datg.nebula.presentation.model.Distributor

/**
 * A null distributor yields false, and an empty availability list yields true.
 */
fun Distributor?.getLiveNotAvailable() =
        this != null && availabilities.none { it.isLiveAvailable() }

private fun getLogoUrl(distributor: Distributor, type: String): String? {
    return distributor.images?.getFirstImage(type)?.assetUrl
}

fun Distributor.getMainLogoUrl(): String? {
    return getLogoUrl(this, "main")
}

fun Distributor.getSelectorLogoUrl(): String? {
    return getLogoUrl(this, "selector")
}
