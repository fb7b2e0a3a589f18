/*
 * Event kinds for interactive ads: opt-out, impression, interaction, and earning or redeeming
 * ad-free pods or streams.
 */
package com.evtetec.datg.novacorps.player.ad;

public enum TrueXEvent {
    INTERACTIVE_AD_OPT_OUT,
    INTERACTIVE_AD_IMPRESSION,
    INTERACTIVE_AD_INTERACTION,
    INTERACTIVE_AD_FREE_POD_EARNED,
    INTERACTIVE_AD_FREE_STREAM_EARNED,
    INTERACTIVE_AD_FREE_POD_REDEEMED
}
