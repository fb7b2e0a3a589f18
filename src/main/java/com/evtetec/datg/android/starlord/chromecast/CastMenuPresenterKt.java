package com.evtetec.datg.android.starlord.chromecast;

/**
 * Log tag for the cast menu presenter.
 */
public final class CastMenuPresenterKt {
    private static final String TAG = "CastMenuPresenter";
}
