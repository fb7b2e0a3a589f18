/*
 * Pairs an optional ad with its optional marker; the mutable tracked flag starts false.
 */
package com.evtetec.datg.android.disneynow.common.adapter

import com.evtetec.datg.nebula.ads.model.Ad
import com.evtetec.datg.nebula.pluto.model.module.AdMarker

data class BannerAdWithData(val ad: Ad?, val adMarker: AdMarker?, var tracked: Boolean = false)
