package com.evtetec.datg.android.starlord.player;

public final class VodPlayerPresenterKt {
    /**
     * Log tag for the on-demand player presenter.
     */
    private static final String TAG = "VodPlayerPresenter";
}
