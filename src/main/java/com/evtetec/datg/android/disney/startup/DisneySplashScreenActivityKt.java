package com.evtetec.datg.android.disney.startup;

public final class DisneySplashScreenActivityKt {

  /**
   * Log tag for the splash screen activity.
   */
  private static final String TAG = "DisneySplashScreenActivity";

}
