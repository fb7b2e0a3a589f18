/*
 * Finds an ad group's sponsor click-through URL.
 */
package com.evtetec.datg.android.disney.extensions

import com.evtetec.datg.nebula.ads.model.Ad
import com.evtetec.datg.nebula.ads.model.AdGroup

/**
 * Flattens the clicks of the first VIDEO ad's trackers and takes the first clickthrough value,
 * giving null if any step finds nothing.
 */
val AdGroup.sponsorUrl: String?
    get() = ads?.find { it.assetType == Ad.AssetType.VIDEO }?.analyticsTrackers?.let { trackers ->
        trackers.flatMap {
            it.clicks ?: emptyList()
        }
            .find { it.type == "clickthrough" }?.value
    }
