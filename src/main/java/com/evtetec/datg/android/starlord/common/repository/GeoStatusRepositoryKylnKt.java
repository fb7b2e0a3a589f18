package com.evtetec.datg.android.starlord.common.repository;

public final class GeoStatusRepositoryKylnKt {
    /**
     * Preferences file and keys for the last known geo status; changing a key orphans values
     * already stored.
     */
    private static final String PERSISTENCE_FILE_NAME = "android_starlord_geo_status_repository_file";
    private static final String PERSISTENCE_KEY_GEO_ZIP = "android_starlord_geo_zip_code";
    private static final String PERSISTENCE_KEY_GEO_IP = "android_starlord_geo_ip_address";
    private static final String PERSISTENCE_KEY_GEO_LATITUDE = "android_starlord_geo_latitude";
    private static final String PERSISTENCE_KEY_GEO_LONGITUDE = "android_starlord_geo_longitude";
}
