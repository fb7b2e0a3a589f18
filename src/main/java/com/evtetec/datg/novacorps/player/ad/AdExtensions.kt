/*
 * Helpers that label an Ad's type and detect interactive ads by their domain.
 */
package com.evtetec.datg.novacorps.player.ad

import com.evtetec.datg.nebula.ads.model.Ad

fun Ad.getAdType(): String {
    return when (adType) {
        Ad.AdType.LINEAR_AD -> "video"
        Ad.AdType.NON_LINEAR_AD -> "display"
        Ad.AdType.VPAID_AD -> "vpaid"
        else -> "blank"
    }
}

/**
 * True only when isInteractive() holds and domain is non-null and contains "truex".
 */
fun Ad.isTrueXAd() = isInteractive() && domain?.contains("truex") == true
