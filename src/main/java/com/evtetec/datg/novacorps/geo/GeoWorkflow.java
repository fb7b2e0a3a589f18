package com.evtetec.datg.novacorps.geo;

import android.content.Context;

import g4.u_2;

public interface GeoWorkflow {

  /**
   * Needs a Context; the GeoStatus result comes back wrapped in u_2.
   */
  u_2<GeoStatus> start(Context context);

}
