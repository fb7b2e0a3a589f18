/*
 * Implementations map an Ad or AdBreak to start, end or duration values adjusted for interactive
 * ads, each returned as an int.
 */
package com.evtetec.datg.novacorps.player.ad;

import com.evtetec.datg.nebula.ads.model.Ad;
import com.evtetec.datg.nebula.ads.model.AdBreak;

public interface InteractiveAdAdjustedTiming {

  int getAdAdjustedEndPosition(Ad ad);

  int getAdAdjustedStartPosition(Ad ad);

  int getAdBreakAdjustedEndPosition(AdBreak adBreak);

  int getAdBreakAdjustedDuration(AdBreak adBreak);
}
