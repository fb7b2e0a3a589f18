package com.evtetec.datg.android.starlord.player;

public final class VodPlayerControlsPresenterKt {
    /**
     * Log tag for the on-demand player controls presenter.
     */
    private static final String TAG = "VodControlsPresenter";
}
