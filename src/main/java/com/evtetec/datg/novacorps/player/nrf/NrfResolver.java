/*
 * Decides from a channel id string whether isNrf holds for that channel.
 */
package com.evtetec.datg.novacorps.player.nrf;

public interface NrfResolver {
    boolean isNrf(String channelId);
}
