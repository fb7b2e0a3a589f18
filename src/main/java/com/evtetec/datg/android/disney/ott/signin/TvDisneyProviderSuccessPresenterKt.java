package com.evtetec.datg.android.disney.ott.signin;

public final class TvDisneyProviderSuccessPresenterKt {
  /**
   * TAG is private and nothing shown reads it; it only labels log output.
   */
  private static final String TAG = "TvDisneyProviderSuccessPresenter";
}
