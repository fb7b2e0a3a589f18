/*
 * Lists four constants, IP_ADDRESS, ZIP_CODE, LATITUDE and LONGITUDE, without fields or methods.
 */
package com.evtetec.datg.android.disney.utils;

public enum GeoValue {
    IP_ADDRESS, ZIP_CODE, LATITUDE, LONGITUDE
}
