/*
 * Writes and reads nullable values on an Android Parcel, marking absence with a leading 0 byte
 * (present values get a 1 byte), a 0 time for dates or a -1 ordinal for enums. Each write helper
 * has a matching read helper. A parcel must be read back with the same helpers in the same order
 * it was written, because every value moves the read position. The reified private readers and the
 * public Class-taking readers pass the element class's loader to rebuild elements.
 */
@file:JvmName("ParcelUtils")

package com.evtetec.datg.drax

import android.os.Parcel
import android.os.Parcelable
import java.util.ArrayList
import java.util.Date

// A stored time of 0 stands for a missing date.
fun Parcel.readDate(): Date? {
    return readLong().let {
        if(it == 0L) null else Date(it)
    }
}

// A negative ordinal stands for a missing enum value.
private inline fun <reified T: Enum<*>> Parcel.readParcelEnum(): T? {
    readInt().let {
        // The int is an index into enumConstants, so ordinal 2 reads back the third declared
        // constant, and reordering the enum changes what stored ordinals decode to.
        return if(it < 0) null else T::class.java.enumConstants[it]
    }
}

// Nullable values are preceded by a presence byte.
private inline fun <reified T> Parcel.readParcelList(): List<T>? {
    if(readByte() == TRUE_BYTE) {
        ArrayList<T>().let { output ->
            readList(output, T::class.java.classLoader)
            return output
        }
    }
    return null
}

private inline fun <K, reified V> Parcel.readParcelMap(): Map<K, V>? {
    if(readByte() == TRUE_BYTE) {
        mutableMapOf<K, V>().let { output ->
            readMap(output, V::class.java.classLoader)
            return output
        }
    }
    return null
}

private inline fun <reified T: Parcelable> Parcel.readParcelParcelable(): T? {
    readByte().let {
        return if(it == TRUE_BYTE) {
            readParcelable<T>(T::class.java.classLoader)
        } else null
    }
}

fun <T: Parcelable> Parcel.readParcelTypedList(creator: Parcelable.Creator<T>): List<T>? {
    readByte().let {
        return if(it == TRUE_BYTE) {
            ArrayList<T>().let { output ->
                readTypedList(output, creator)
                return output
            }
        } else null
    }
}

/**
 * A non-null value takes two bytes: 1 then 1 for true, or 1 then 0 for false. A null takes a
 * single 0 byte, and readBoolean reads the same layout back.
 */
fun Parcel.writeBoolean(b: Boolean?) {
    writeByte(if (b == null) FALSE_BYTE else TRUE_BYTE)
    if (b != null ) writeByte(when (b) {
        true -> TRUE_BYTE
        else -> FALSE_BYTE
    })
}

fun Parcel.writeDate(date: Date?) {
    writeLong(date?.time ?: 0)
}

fun <T> Parcel.writeParcelList(list: List<T>?) {
    if (list == null) {
        writeByte(FALSE_BYTE)
    } else {
        writeByte(TRUE_BYTE)
        writeList(list)
    }
}

fun <K, V> Parcel.writeParcelMap(map: Map<K, V>?) {
    if (map == null) {
        writeByte(FALSE_BYTE)
    } else {
        writeByte(TRUE_BYTE)
        writeMap(map)
    }
}

fun Parcel.writeParcelParcelable(parcelable: Parcelable?, flags: Int) {
    if (parcelable == null) {
        writeByte(FALSE_BYTE)
    } else {
        writeByte(TRUE_BYTE)
        writeParcelable(parcelable, flags)
    }
}

fun <T: Parcelable> Parcel.writeParcelTypedList(list: List<T>?) {
    if (list == null) {
        writeByte(FALSE_BYTE)
    } else {
        writeByte(TRUE_BYTE)
        writeTypedList(list)
    }
}

private const val TRUE_BYTE: Byte = 1
private const val FALSE_BYTE: Byte = 0

fun <T: Parcelable> Parcel.readParcelParcelable(clazz: Class<T>): T? {
    return if (readByte() == TRUE_BYTE) readParcelable(clazz.classLoader) else null
}

fun <T: Enum<*>> Parcel.readParcelEnum(clazz: Class<T>): T? {
    readInt().let {
        return if(it < 0) null else clazz.enumConstants[it]
    }
}

fun <T> Parcel.readParcelList(clazz: Class<T>): List<T>? {
    if(readByte() == TRUE_BYTE) {
        ArrayList<T>().let { output ->
            readList(output, clazz.classLoader)
            return output
        }
    }
    return null
}

fun <K, V> Parcel.readParcelMap(clazz: Class<V>): Map<K, V>? {
    if(readByte() == TRUE_BYTE) {
        mutableMapOf<K, V>().let { output ->
            readMap(output, clazz.classLoader)
            return output
        }
    }
    return null
}

/**
 * The value byte is read only after a presence byte of 1, and any nonzero value byte counts as
 * true.
 */
fun Parcel.readBoolean() =
        if (readByte() == TRUE_BYTE) readByte() != FALSE_BYTE else null

fun Parcel.writeParcelEnum(e: Enum<*>?) {
    writeInt(e?.ordinal ?: -1)
}

@Suppress("UNCHECKED_CAST")
fun <K, V> Parcel.readMap(): Map<K, V> {
    val hashMap = HashMap<Any?, Any?>()
    readMap(hashMap as Map<*, *>, HashMap::class.java.classLoader)
    return hashMap as Map<K, V>
}
