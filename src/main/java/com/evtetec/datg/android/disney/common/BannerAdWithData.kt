package com.evtetec.datg.android.disney.common

import com.evtetec.datg.nebula.ads.model.Ad
import com.evtetec.datg.nebula.pluto.model.module.AdMarker

/**
 * BannerAdWithData is a holder for data that pertains to the banner ad in certain modules.
 *
 * @property ad the banner ad
 * @property adMarker the marker of the ad
 * @property tracked if the ad has been tracked or not
 * @property modulePosition module position
 */
data class BannerAdWithData(
    val ad: Ad?,
    val adMarker: AdMarker?,
    var tracked:Boolean = false,
    val modulePosition: Int? = null
)
