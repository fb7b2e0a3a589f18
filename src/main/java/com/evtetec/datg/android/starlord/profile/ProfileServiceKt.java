package com.evtetec.datg.android.starlord.profile;

public final class ProfileServiceKt {
    /**
     * Log tag for the profile service.
     */
    private static final String TAG = "ProfileService";

    /** Number of retries for failed calls. */
    private static final long RETRY_COUNT = 1L;
}
