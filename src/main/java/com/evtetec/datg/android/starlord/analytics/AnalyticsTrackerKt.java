package com.evtetec.datg.android.starlord.analytics;

import com.evtetec.datg.groot.Oops;

public final class AnalyticsTrackerKt {
    /**
     * Gives the Oops instrumentation code, or "none" when the throwable is not an Oops, is null,
     * or has no code.
     */
    public static final String getInstrumentationCode(Throwable throwable) {
        String it;
        Oops oops = (throwable instanceof Oops ? ((Oops) throwable) : null);
        return (oops != null && (it = oops.instrumentationCode()) != null) ? it : "none";
    }
}
