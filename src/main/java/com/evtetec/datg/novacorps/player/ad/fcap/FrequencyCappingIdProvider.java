/*
 * Maps a channel string to its frequency-capping id string.
 */
package com.evtetec.datg.novacorps.player.ad.fcap;

public interface FrequencyCappingIdProvider {

  String getFrequencyCappingId(String channel);
}
