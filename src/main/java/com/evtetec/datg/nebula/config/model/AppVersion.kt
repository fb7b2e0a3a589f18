/*
 * Carries the two version strings between JSON, a Parcel and callers. The Parcel constructor reads
 * required and then latest, the order in which writeToParcel writes them, so the two must change
 * together.
 */
package com.evtetec.datg.nebula.config.model

import android.os.Parcel
import android.os.Parcelable
import com.evtetec.datg.drax.jsonString
import org.json.JSONObject

/**
 * The brand's "appversion" object: the lowest version that may still run ([required]) and the
 * newest one offered ([latest]).
 */
data class AppVersion(val required: String?, val latest: String?) : Parcelable {

    constructor(json: JSONObject) : this(json.jsonString(KEY_REQUIRED), json.jsonString(KEY_LATEST))

    constructor(source: Parcel) : this(source.readString(), source.readString())

    /**
     * Null strings survive the round trip, because writeString and readString both carry null.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(required)
        dest.writeString(latest)
    }

    override fun describeContents(): Int = 0

    companion object {
        private const val KEY_REQUIRED = "required"
        private const val KEY_LATEST = "latest"

        /**
         * Exposed as a static field so that Android can find it by name.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<AppVersion> = object : Parcelable.Creator<AppVersion> {
            override fun createFromParcel(source: Parcel): AppVersion = AppVersion(source)
            override fun newArray(size: Int): Array<AppVersion?> = arrayOfNulls(size)
        }
    }
}
