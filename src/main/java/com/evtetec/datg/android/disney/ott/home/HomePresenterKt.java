package com.evtetec.datg.android.disney.ott.home;

/**
 * Holds only the log tag; the class has no members to call.
 */
public final class HomePresenterKt {
  /**
   * Log tag kept as a compile-time constant so it carries no runtime lookup.
   */
  private static final String TAG = "HomePresenter";
}
