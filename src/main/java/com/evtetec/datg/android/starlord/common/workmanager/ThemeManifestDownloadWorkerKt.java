package com.evtetec.datg.android.starlord.common.workmanager;

public final class ThemeManifestDownloadWorkerKt {

    /**
     * Log tag for the theme manifest download worker.
     */
    private static final String TAG = "ThemeManifestDownloadWorker";
}
