/*
 * Holds a single enabled flag read from a JSON configuration object and passes it between Android
 * components as a Parcelable. The flag is stored in the Parcel as an int, 1 for true and 0 for
 * false.
 */
package com.evtetec.datg.nebula.config.model

import android.os.Parcel
import android.os.Parcelable
import com.evtetec.datg.drax.jsonBoolean
import com.evtetec.datg.groot.Groot
import org.json.JSONException
import org.json.JSONObject

class WatchAndPlay : Parcelable {

    var enabled: Boolean = false
            private set

    /**
     * If reading the key throws a JSONException, the error is logged and enabled keeps its default
     * of false.
     */
    constructor(json: JSONObject) {
        try {
            enabled = jsonBoolean(json, KEY_ENABLED)
        } catch (e: JSONException) {
            Groot.error("Watch and Play", "Error parsing Watch and Play: $e")
        }
    }

    constructor(source: Parcel) {
        // Any non-zero int counts as true, so the 1 written by writeToParcel gives true and 0
        // gives false.
        enabled = source.readInt() != 0
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as WatchAndPlay

        if (enabled != other.enabled) return false

        return true
    }

    override fun hashCode(): Int {
        return enabled.hashCode()
    }

    override fun toString(): String {
        return "WatchAndPlay(" +
                "enabled=$enabled" +
                ")"
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(if (enabled) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {

        /**
         * Exposed as a static JVM field so the Android framework can find CREATOR by reflection
         * when it recreates instances.
         */
        @JvmField
        val CREATOR = object : Parcelable.Creator<WatchAndPlay> {
            override fun createFromParcel(source: Parcel): WatchAndPlay {
                return WatchAndPlay(source)
            }

            override fun newArray(size: Int): Array<WatchAndPlay?> {
                return arrayOfNulls(size)
            }
        }

        private const val KEY_ENABLED = "enabled"
    }
}
