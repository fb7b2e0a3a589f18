/*
 * Holds the Alexa video skill settings, parsed from JSON and passed around as a Parcelable. Both
 * constructors set the same two flags, and writeToParcel writes them in the order the Parcel
 * constructor reads them back.
 */
package com.evtetec.datg.nebula.config.model

import android.os.Parcel
import android.os.Parcelable
import com.evtetec.datg.drax.jsonBoolean
import com.evtetec.datg.groot.Groot
import org.json.JSONException
import org.json.JSONObject

class AlexaVideoSkills : Parcelable {

    var enabled = false
        private set

    /**
     * Defaults to true, so if parsing fails before this key is read, the object still demands
     * authentication.
     */
    var requiresAuthentication = true
        private set

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<AlexaVideoSkills>

        private const val TAG = "AlexaVideoSkills"

        private const val KEY_ENABLED = "enabled"

        private const val KEY_REQUIRES_AUTHENTICATION = "requiresAuthentication"

        init {
            CREATOR = object : Parcelable.Creator<AlexaVideoSkills> {
                override fun createFromParcel(source: Parcel): AlexaVideoSkills {
                    return AlexaVideoSkills(source)
                }

                override fun newArray(size: Int): Array<AlexaVideoSkills?> {
                    return arrayOfNulls(size)
                }
            }
        }
    }

    /**
     * A JSONException is only logged. A failure on enabled leaves both flags at their defaults of
     * false and true, while a failure on the second key keeps the parsed enabled value.
     */
    constructor(json: JSONObject) {
        try {
            enabled = jsonBoolean(json, KEY_ENABLED)
            requiresAuthentication = jsonBoolean(json, KEY_REQUIRES_AUTHENTICATION)
        } catch (e: JSONException) {
            Groot.error(TAG, "Error parsing AlexaVideoSkills: $e")
        }

    }

    constructor(source: Parcel) {
        // Each flag travels as a full int rather than a byte, and any non-zero value reads as
        // true.
        enabled = source.readInt() != 0
        requiresAuthentication = source.readInt() != 0
    }

    /**
     * Equal only when the runtime class matches and both flags match, which keeps it consistent
     * with hashCode.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other == null || javaClass != other.javaClass) {
            return false
        }
        val that = other as AlexaVideoSkills
        if (enabled != that.enabled) {
            return false
        }
        return if (requiresAuthentication != that.requiresAuthentication) {
            false
        } else true
    }

    override fun hashCode(): Int {
        var result = enabled.hashCode()
        result = 31 * result + requiresAuthentication.hashCode()
        return result
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(if (enabled) 1 else 0)
        dest.writeInt(if (requiresAuthentication) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun toString(): String {
        return "AlexaVideoSkills(enabled=$enabled, requiresAuthentication=$requiresAuthentication)"
    }
}
