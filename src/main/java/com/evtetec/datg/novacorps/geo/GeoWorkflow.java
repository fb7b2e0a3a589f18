package com.evtetec.datg.novacorps.geo;

import android.content.Context;

import io.reactivex.Single;

public interface GeoWorkflow {

  /**
   * Needs a Context; the GeoStatus result comes back wrapped in Single.
   */
  Single<GeoStatus> start(Context context);

}
