/*
 * Immutable data class grouping two display flags, an optional ad, an optional logo URL and a logo
 * resource id.
 */
package com.evtetec.datg.android.disney.common

import com.evtetec.datg.nebula.ads.model.Ad

data class SponsorTile(
        val isSingleCategory: Boolean,
        val showSponsorLogo: Boolean,
        val ad: Ad? = null,
        val categoryLogoURL: String? = null,
        val disneyNowLogoRes: Int)
