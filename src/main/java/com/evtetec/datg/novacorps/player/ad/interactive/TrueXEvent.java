/*
 * Kinds of interactive ad event, covering user engagement, ad-free pod or stream rewards, and
 * timeout.
 */
package com.evtetec.datg.novacorps.player.ad.interactive;

public enum TrueXEvent {
  INTERACTIVE_AD_OPT_OUT,
  INTERACTIVE_AD_IMPRESSION,
  INTERACTIVE_AD_INTERACTION,
  INTERACTIVE_AD_FREE_POD_EARNED,
  INTERACTIVE_AD_FREE_STREAM_EARNED,
  INTERACTIVE_AD_FREE_POD_REDEEMED,
  INTERACTIVE_AD_TIMED_OUT,
}
