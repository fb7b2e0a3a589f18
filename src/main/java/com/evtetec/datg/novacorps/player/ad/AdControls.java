package com.evtetec.datg.novacorps.player.ad;

import com.evtetec.datg.novacorps.player.MediaPlayer;

import io.reactivex.Single;

public interface AdControls {

  void startAt(int cuePointMillis, boolean hasAutoPlay);

  boolean canPause();

  boolean isInAd();

  void resume();

  void pause();

  void stop();

  /**
   * The seek target is in milliseconds, the same unit as startAt's cue point.
   */
  Single<MediaPlayer> seekToSingle(int positionMillis);
}
