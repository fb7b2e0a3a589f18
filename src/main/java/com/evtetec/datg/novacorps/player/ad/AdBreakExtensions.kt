/*
 * Sums the ad counts over a break's groups, and null lists count as zero.
 */
package com.evtetec.datg.novacorps.player.ad

import com.evtetec.datg.nebula.ads.model.AdBreak

fun AdBreak.adCount() =
    adGroups?.fold(0) { count, adGroup -> count + (adGroup.ads?.size ?: 0) } ?: 0
