/*
 * Derives the analytics brand id and the originator string for a channel. Channels whose brand is
 * FAST are resolved through their keyword list; all others use their own brand's analytics id.
 * originator reuses that mapping, except for FAST channels tagged OTV_LIVE, which use a normalized
 * title.
 */
package com.evtetec.datg.nebula.pluto

import com.evtetec.datg.nebula.config.model.Brand
import com.evtetec.datg.nebula.pluto.model.Channel

fun Channel.brandForAnalytics(): String {
    // Checks run top to bottom and the first matching keyword wins. A FAST channel with both
    // ABC_FAST and FX_FAST yields Brand.ABC.analyticsId, and one with none of the listed keywords
    // falls back to Brand.FAST.analyticsId.
    return when {
        this.isFastChannel() ->
            when {
                keywords.contains(ChannelKeyword.NATGEO_FAST.id) -> Brand.NAT_GEO.analyticsId
                keywords.contains(ChannelKeyword.ABC_FAST.id) -> Brand.ABC.analyticsId
                keywords.contains(ChannelKeyword.ABCNEWS_FAST.id) -> Brand.ABC_NEWS.analyticsId
                keywords.contains(ChannelKeyword.FREEFORM_FAST.id) -> Brand.FREEFORM.analyticsId
                keywords.contains(ChannelKeyword.NATGEOWILD_FAST.id) -> Brand.NAT_GEO_WILD.analyticsId
                keywords.contains(ChannelKeyword.FX_FAST.id) -> Brand.FX.analyticsId
                keywords.contains(ChannelKeyword.FXX_FAST.id) -> Brand.FXX.analyticsId
                keywords.contains(ChannelKeyword.FXM_FAST.id) -> Brand.FXM.analyticsId
                // OTV_LIVE maps to a fixed string rather than to a Brand value.
                keywords.contains(ChannelKeyword.OTV_LIVE.id) -> ANALYTICS_ID_ABC_OTV
                keywords.contains(ChannelKeyword.ESPN_FAST.id) -> Brand.ESPN.analyticsId
                keywords.contains(ChannelKeyword.HULU_FAST.id) -> Brand.HULU.analyticsId
                keywords.contains(ChannelKeyword.DISNEYPLUS_FAST.id) -> Brand.DISNEY_PLUS.analyticsId
                else -> Brand.FAST.analyticsId
            }
        else -> brand.analyticsId
    }
}

fun Channel.originator(): String {
    return if (isFastChannel()) {
        // Here OTV_LIVE is checked before any other keyword. A FAST channel tagged with both
        // NATGEO_FAST and OTV_LIVE therefore gets its title as originator, while its analytics
        // brand is NAT_GEO.
        if (keywords.contains(ChannelKeyword.OTV_LIVE.id)) {
            // Lowercases with the default locale and removes only plain spaces, so the title
            // "Local News Now" becomes "localnewsnow".
            this.title.toLowerCase().replace(" ", "")
        } else {
            brandForAnalytics()
        }
    } else {
        brandForAnalytics()
    }
}

private fun Channel.isFastChannel() = this.brand == Brand.FAST

private const val ANALYTICS_ID_ABC_OTV = "abcotv"
