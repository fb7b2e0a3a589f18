package com.evtetec.datg.android.disney.startup;

public final class DisneyInitialNavigationManagerKt {

    /**
     * Log tag for initial navigation.
     */
    private static final String TAG = "DisneyInitialNavigation";

}
