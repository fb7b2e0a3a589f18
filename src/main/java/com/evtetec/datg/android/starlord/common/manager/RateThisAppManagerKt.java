package com.evtetec.datg.android.starlord.common.manager;

public final class RateThisAppManagerKt {
    private static final String TAG = "RateThisAppManager";
    /**
     * Thresholds that must be reached before the rate prompt shows: days, launches and full
     * episodes watched.
     */
    private static final int MIN_NUMBER_OF_DAYS = 1;
    private static final int MIN_NUMBER_OF_LAUNCHES = 4;
    private static final int MIN_NUMBER_OF_EPISODES_WATCHED = 2;
}
