/*
 * Holds an ad with its index, break index, break size and a settable error-completion flag.
 */
package com.evtetec.datg.novacorps.player.ad.model

import com.evtetec.datg.nebula.ads.model.Ad

data class AdInfo(val ad: Ad,
                  val index: Int,
                  val adBreakIndex: Int,
                  val adBreakSize: Int,
                  var completedWithError: Boolean = false)
