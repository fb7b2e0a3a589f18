/*
 * Outcome of an ad, split by linear, VPAID or interactive kind.
 */
package com.evtetec.datg.novacorps.player.ad.model;

public enum AdResult {
  LINEAR_COMPLETED,
  VPAID_IGNORED,
  VPAID_COMPLETED,
  TRUE_X_IGNORED,
  TRUE_X_SKIPPED,
  TRUE_X_COMPLETED,
  LINEAR_AD_ERROR
}
