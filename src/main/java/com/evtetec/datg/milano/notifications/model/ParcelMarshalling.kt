package com.evtetec.datg.milano.notifications.model

import android.os.Parcel
import android.os.Parcelable

/**
 * Flattens a [Parcelable] to bytes, so it can travel as an intent extra to a receiver whose class
 * loader does not know its class.
 */
fun marshall(parcelable: Parcelable): ByteArray {
    val parcel = Parcel.obtain()
    parcelable.writeToParcel(parcel, 0)
    val bytes = parcel.marshall()
    parcel.recycle()
    return bytes
}

/**
 * Turns bytes from [marshall] back into a [Parcel] positioned at its start.
 */
fun unmarshall(bytes: ByteArray): Parcel {
    val parcel = Parcel.obtain()
    parcel.unmarshall(bytes, 0, bytes.size)
    parcel.setDataPosition(0)
    return parcel
}
