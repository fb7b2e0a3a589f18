/*
 * Bundles an ad with its position and the size of the break it belongs to.
 */
package com.evtetec.datg.novacorps.player.ad

import com.evtetec.datg.nebula.ads.model.Ad

data class AdInfo(
        val ad: Ad,
        val index: Int, // current ad index
        val adBreakSize: Int)
