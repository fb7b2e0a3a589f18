package com.evtetec.datg.android.starlord.player.videoprogress.repository;

public final class LocalVideoProgressRepositoryKt {
    /**
     * Preferences file holding locally saved video progress.
     */
    private static final String PERSISTENCE_FILE_NAME = "android_starlord_video_progress_repository";
}
