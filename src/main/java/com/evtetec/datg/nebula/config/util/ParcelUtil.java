/*
 * Writes nullable lists, maps, enums and Parcelables into an Android Parcel and reads them back,
 * so that null survives the trip. Collections and Parcelables get a leading byte, 1 for present
 * and 0 for null, and enums get an int with -1 for null. Each read method consumes exactly what
 * its matching write produced, so values must be read back in the order and with the pairing used
 * when writing.
 */
package com.evtetec.datg.nebula.config.util;

import android.os.Parcel;
import android.os.Parcelable;
import androidx.collection.ArrayMap;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class ParcelUtil {

    /**
     * Presence markers; a reader treats any byte other than 1 as null.
     */
    private static final byte TRUE_BYTE = (byte) 1;
    private static final byte FALSE_BYTE = (byte) 0;

    public static <T extends Parcelable> void writeParcelTypedList(Parcel dest, List<T> value) {
        if (value == null) {
            dest.writeByte(FALSE_BYTE);
        } else {
            dest.writeByte(TRUE_BYTE);
            dest.writeTypedList(value);
        }
    }

    public static <T> List<T> readParcelTypedList(Parcel in, Parcelable.Creator<T> creator) {
        List<T> value = null;
        if (in.readByte() == TRUE_BYTE) {
            value = new ArrayList<>();
            in.readTypedList(value, creator);
        }

        return value;
    }

    public static <T> void writeParcelList(Parcel dest, List<T> value) {
        if (value == null) {
            dest.writeByte(FALSE_BYTE);
        } else {
            dest.writeByte(TRUE_BYTE);
            dest.writeList(value);
        }
    }

    public static <T> List<T> readParcelList(Parcel in, ClassLoader loader) {
        List<T> value = null;
        if (in.readByte() == TRUE_BYTE) {
            value = new ArrayList<>();
            in.readList(value, loader);
        }

        return value;
    }

    public static <K, V> void writeParcelMap(Parcel dest, Map<K, V> value) {
        if (value == null) {
            dest.writeByte(FALSE_BYTE);
        } else {
            dest.writeByte(TRUE_BYTE);
            dest.writeMap(value);
        }
    }

    public static <K, V> ArrayMap<K, V> readParcelMap(Parcel in) {
        ArrayMap<K, V> value = null;
        if (in.readByte() == TRUE_BYTE) {
            value = new ArrayMap<>();
            // readMap resolves entries with ArrayMap's own class loader rather than one supplied
            // by the caller.
            in.readMap(value, ArrayMap.class.getClassLoader());
        }

        return value;
    }

    /**
     * Stores the ordinal, so reordering or inserting enum constants changes what earlier parcels
     * decode to.
     */
    public static void writeParcelEnum(Parcel dest, Enum value) {
        if (value == null) {
            dest.writeInt(-1);
        } else {
            dest.writeInt(value.ordinal());
        }
    }

    public static <T extends Enum<T>> T readParcelEnum(Parcel in, Class<T> e) {
        int val = in.readInt();
        // Any negative int yields null; an ordinal past the last constant throws
        // ArrayIndexOutOfBoundsException.
        return val < 0 ? null : e.getEnumConstants()[val];
    }


    public static void writeParcelParcelable(Parcel dest,
                                             Parcelable value,
                                             int flags) {
        if (value == null) {
            dest.writeByte(FALSE_BYTE);
        } else {
            dest.writeByte(TRUE_BYTE);
            dest.writeParcelable(value, flags);
        }
    }

    @SuppressWarnings({"unchecked", "WeakerAccess"})
    public static <T extends Parcelable> T readParcelParcelable(Parcel in, ClassLoader loader) {
        // The cast is unchecked; the caller's expected type must match what was written.
        return in.readByte() == TRUE_BYTE ? (T) in.readParcelable(loader) : null;
    }
}
