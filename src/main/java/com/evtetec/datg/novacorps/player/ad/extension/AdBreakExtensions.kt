/*
 * Counts a break's ads and moves its duration and end earlier by the summed duration minus
 * vpaidDuration of its interactive ads; null group or ad lists add nothing.
 */
package com.evtetec.datg.novacorps.player.ad.extension

import com.evtetec.datg.nebula.ads.model.AdBreak
import com.evtetec.datg.nebula.ads.model.AdGroup

fun AdBreak.adCount(): Int {
    var count: Int = 0

    adGroups?.forEach { adGroup ->
        adGroup.ads?.forEach { _ ->
            count += 1
        }
    }

    return count
}

private fun interactiveAdsDuration(adGroups: List<AdGroup>?): Int {
    var interactiveAdsDuration = 0

    adGroups?.forEach { adGroup ->
        adGroup.ads?.forEach { ad ->
            if (ad.isInteractive()) {
                // For example, an interactive ad with duration 30 and vpaidDuration 12 adds 18 to
                // the total.
                interactiveAdsDuration += ad.assetDurationMinusActualDuration()
            }
        }
    }

    return interactiveAdsDuration
}

fun AdBreak.durationMinusInteractiveAds(): Int = duration - interactiveAdsDuration(adGroups)

fun AdBreak.endMinusInteractiveAds(): Int = end - interactiveAdsDuration(adGroups)
