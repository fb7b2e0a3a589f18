package com.evtetec.datg.android.starlord.startup.steps;

public final class StepsKt {
    /**
     * One shared log tag for all startup steps.
     */
    private static final String TAG = "StartupSteps";

    public static final String getTAG() {
        return TAG;
    }
}
