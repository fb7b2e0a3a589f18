/*
 * Four constant keys that GeoStatusRepository.getSavedGeoValue takes to choose which saved value
 * to return.
 */
package com.evtetec.datg.android.starlord.common.extensions;

public enum GeoValue {
    IP_ADDRESS,
    ZIP_CODE,
    LATITUDE,
    LONGITUDE;
}
