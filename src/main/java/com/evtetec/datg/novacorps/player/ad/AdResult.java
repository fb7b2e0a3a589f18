/*
 * Outcomes an ad can end with: completed, ignored, skipped or errored, per ad kind.
 */
package com.evtetec.datg.novacorps.player.ad;

public enum AdResult {
    LINEAR_COMPLETED, VPAID_IGNORED, VPAID_COMPLETED, TRUE_X_IGNORED, TRUE_X_SKIPPED, TRUE_X_COMPLETED, LINEAR_AD_ERROR
}
