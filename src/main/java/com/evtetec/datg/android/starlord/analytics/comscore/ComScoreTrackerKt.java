package com.evtetec.datg.android.starlord.analytics.comscore;

import com.evtetec.datg.groot.comscore.ComScoreMeasurement;
import com.evtetec.datg.nebula.ads.model.AdBreak;

import kotlin.text.StringsKt;

/***
 * If the adbreak type contains "bb" (ignoring case), we report a pre roll ad
 * If the adbreak type is "ad" (ignoring case), we report a mid roll ad
 * If not, we report a post roll ad
 *
 */
public final class ComScoreTrackerKt {
    /**
     * Rules are checked in order, so a type containing "bb" is pre roll even if it would also
     * match "ad"; a null break or null type falls through to post roll.
     */
    static final ComScoreMeasurement.ComScoreAdType getComScoreAdType(AdBreak type) {
        // The null check on getType() keeps contains from being called on a null string.
        boolean isPreRoll = type != null ? (type.getType() != null && StringsKt.contains(type.getType(), "bb", true)) : false;
        // Only an exact match of "ad" ignoring case gives mid roll; "adx" or "AD1" give post roll.
        return (isPreRoll) ? ComScoreMeasurement.ComScoreAdType.PREROLL : StringsKt.equals(type != null ? type.getType() : null, "ad", true) ? ComScoreMeasurement.ComScoreAdType.MIDROLL : ComScoreMeasurement.ComScoreAdType.POSTROLL;
    }
}
