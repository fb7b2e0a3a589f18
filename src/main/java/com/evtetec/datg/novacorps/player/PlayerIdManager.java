/*
 * Supplies one player id, read from a private storage file under "playerId" or else generated as a
 * random UUID and saved there, then cached in a static field for the rest of the process.
 */
package com.evtetec.datg.novacorps.player;

import android.content.Context;

import com.evtetec.datg.kyln.KylnInternalStorage;

import java.util.UUID;

public final class PlayerIdManager {

  private static String playerId;
  private static final String PLAYER_ID = "playerId";
  private static final String PLAYER_ID_FILE_NAME = ".playerId";

  public final String getPlayerId(Context c) {
    // A null Context skips loading and returns the cached value, which is null until a call with a
    // Context has run.
    if (playerId == null && c != null) {
      KylnInternalStorage storage = new KylnInternalStorage(PLAYER_ID_FILE_NAME, c);
      playerId = storage.get(PLAYER_ID, String.class);
      if (playerId == null) {
        playerId = UUID.randomUUID().toString();
        if (playerId != null) {
          storage.put(PLAYER_ID, playerId);
        }
      }
    }
    return playerId;
  }

  private PlayerIdManager() {

  }

  public static final PlayerIdManager INSTANCE = new PlayerIdManager();
}
