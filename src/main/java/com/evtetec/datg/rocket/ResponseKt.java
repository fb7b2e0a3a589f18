package com.evtetec.datg.rocket;

import android.os.Parcel;

import java.util.HashMap;
import java.util.Map;

public final class ResponseKt {

    /**
     * Reads a Parcel map into a new HashMap, using HashMap's class loader for the values. The
     * result is unchecked, so callers choose K and V.
     */
    static final <K, V> Map<K, V> readMap(Parcel parcel) {
        HashMap hashMap = new HashMap();
        parcel.readMap((Map) hashMap, HashMap.class.getClassLoader());
        return (Map) hashMap;

    }
 }
