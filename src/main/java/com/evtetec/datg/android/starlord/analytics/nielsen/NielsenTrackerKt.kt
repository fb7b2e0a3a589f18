/*
 * Maps ad breaks, videos and brand ids to Nielsen enums for NielsenTracker.
 */
package com.evtetec.datg.android.starlord.analytics.nielsen

import com.evtetec.datg.groot.nielsen.NielsenMeasurement.NielsenAdType
import com.evtetec.datg.groot.nielsen.NielsenMeasurement.NielsenSubBrand
import com.evtetec.datg.nebula.ads.model.AdBreak
import com.evtetec.datg.nebula.config.model.Brand
import com.evtetec.datg.nebula.pluto.model.Video

internal fun AdBreak?.nielsenAdType(): NielsenAdType {
    return when {
        (this?.type?.contains("bb", true) == true) -> NielsenAdType.PREROLL
        (this?.type.equals("ad", true)) -> NielsenAdType.MIDROLL
        else -> NielsenAdType.POSTROLL
    }
}

/**
 * Only the three listed brand ids map to a sub brand, and any other value gives null. The String
 * overload applies the same table to a raw id.
 */
internal fun Video.nielsenSubBrand(): NielsenSubBrand? {
    return when (this.show?.brand?.analyticsId) {
        Brand.DISNEY.analyticsId -> NielsenSubBrand.DISNEY_CHANNEL
        Brand.DISNEY_JR.analyticsId -> NielsenSubBrand.DISNEY_JUNIOR
        Brand.DISNEY_XD.analyticsId -> NielsenSubBrand.DISNEY_XD
        else -> null
    }
}

internal fun String?.nielsenSubBrand(): NielsenSubBrand? {
    return when (this) {
        Brand.DISNEY.analyticsId -> NielsenSubBrand.DISNEY_CHANNEL
        Brand.DISNEY_JR.analyticsId -> NielsenSubBrand.DISNEY_JUNIOR
        Brand.DISNEY_XD.analyticsId -> NielsenSubBrand.DISNEY_XD
        else -> null
    }
}
