/*
 * Carries a duration, an enabled flag and a trigger string, read from JSON or restored from a
 * Parcel. Live nests it and parcels it through writeToParcel here and CREATOR below. JSON parsing
 * stops at the first JSONException and keeps the defaults for any field after the one that failed.
 * The parcel order must stay long, boolean, string on both sides.
 */
package com.evtetec.datg.nebula.config.model

import android.os.Parcel
import android.os.Parcelable
import com.evtetec.datg.drax.jsonBoolean
import com.evtetec.datg.drax.jsonLong
import com.evtetec.datg.drax.jsonString
import com.evtetec.datg.drax.readBoolean as readParcelBoolean
import com.evtetec.datg.drax.writeBoolean as writeParcelBoolean
import com.evtetec.datg.groot.Groot
import org.json.JSONException
import org.json.JSONObject

class NrfUserAccessMessaging : Parcelable {

    var duration: Long = 0L
        private set
    var enabled: Boolean = false
        private set
    var guideDigitalProgrammingTrigger: String? = null
        private set

    constructor(json: JSONObject) {
        try {
            duration = jsonLong(json, KEY_DURATION)
            enabled = jsonBoolean(json, KEY_ENABLED)
            // If this read throws, duration and enabled keep the values already parsed, since they
            // are assigned first.
            guideDigitalProgrammingTrigger =
                jsonString(json, KEY_GUIDE_DIGITAL_PROGRAMMING_TRIGGER)
        } catch (e: JSONException) {
            Groot.error(
                NrfUserAccessMessaging::class.java.simpleName,
                "Error parsing NrfUserAccessMessaging: $e"
            )
        }
    }

    constructor(source: Parcel) {
        this.duration = source.readLong()
        // readParcelBoolean returns a nullable value; null is taken as false, the same default the
        // JSON path uses.
        this.enabled = source.readParcelBoolean() ?: false
        this.guideDigitalProgrammingTrigger = source.readString()
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as NrfUserAccessMessaging

        if (duration != other.duration) return false
        if (enabled != other.enabled) return false
        if (guideDigitalProgrammingTrigger != other.guideDigitalProgrammingTrigger) return false

        return true
    }

    override fun hashCode(): Int {
        var result = duration.hashCode()
        result = 31 * result + enabled.hashCode()
        // Example: duration 0, enabled true and no trigger give 31 * (31 * 0 + 1231) + 0 = 38161.
        result = 31 * result + (guideDigitalProgrammingTrigger?.hashCode() ?: 0)
        return result
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeLong(this.duration)
        // The same drax helper as the Parcel constructor's read is used here, so the boolean
        // encoding agrees on both sides.
        dest.writeParcelBoolean(this.enabled)
        dest.writeString(this.guideDigitalProgrammingTrigger)
    }

    override fun describeContents(): Int = 0

    override fun toString(): String {
        return "NrfUserAccessMessaging(duration=$duration, enabled=$enabled, guideDigitalProgrammingTrigger=$guideDigitalProgrammingTrigger)"
    }

    companion object {
        private const val KEY_DURATION = "duration"
        private const val KEY_ENABLED = "enabled"
        private const val KEY_GUIDE_DIGITAL_PROGRAMMING_TRIGGER = "guideDigitalProgrammingTrigger"

        /**
         * Live's Parcel constructor relies on this factory when it calls readParcelable with this
         * class's loader.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<NrfUserAccessMessaging> =
            object : Parcelable.Creator<NrfUserAccessMessaging> {
                override fun createFromParcel(source: Parcel): NrfUserAccessMessaging =
                    NrfUserAccessMessaging(source)

                override fun newArray(size: Int): Array<NrfUserAccessMessaging?> =
                    arrayOfNulls(size)
            }
    }
}
