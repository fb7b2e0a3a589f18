/*
 * Holds four settings (an enabled flag, an analytics root URL, a config ID and a config URL) read
 * either from a JSON object or from an Android Parcel. The JSON constructor pulls each value by
 * key. The Parcel constructor restores the same fields in the exact order writeToParcel emits
 * them, so the two must change together. CREATOR rebuilds instances from a Parcel, and equals and
 * hashCode compare all four fields by value.
 */
package com.evtetec.datg.nebula.config.model

import android.os.Parcel
import android.os.Parcelable
import com.evtetec.datg.drax.jsonBoolean
import com.evtetec.datg.drax.jsonString
import com.evtetec.datg.drax.readBoolean as readParcelBoolean
import com.evtetec.datg.drax.writeBoolean as writeParcelBoolean
import com.evtetec.datg.groot.Groot
import org.json.JSONException
import org.json.JSONObject

/**
 *
 * This class represents the Brightline config mapper
 *
 */
class Brightline : Parcelable {
    var enabled: Boolean = false
        private set
    var analyticsRootUrl: String? = null
        private set
    var configID: String? = null
        private set
    var configUrl: String? = null
        private set

    /**
     * Fields are read in order; if one lookup throws JSONException, the error is logged, the
     * object is still built, and every field after the failing key keeps its default (false or
     * null).
     */
    constructor(json: JSONObject) {
        try {
            enabled = jsonBoolean(json, KEY_ENABLED)
            analyticsRootUrl = jsonString(json, KEY_ANALYTICS_ROOT_URL)
            configID = jsonString(json, KEY_CONFIG_ID)
            configUrl = jsonString(json, KEY_CONFIG_URL)
        } catch (e: JSONException) {
            Groot.error(TAG, "Error parsing $TAG: $e")
        }
    }

    /**
     * Reads in the same order writeToParcel writes; a null result from readParcelBoolean becomes
     * false.
     */
    constructor(source: Parcel) {
        enabled = source.readParcelBoolean() ?: false
        analyticsRootUrl = source.readString()
        configID = source.readString()
        configUrl = source.readString()
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Brightline) return false

        return enabled == other.enabled &&
                analyticsRootUrl == other.analyticsRootUrl &&
                configID == other.configID &&
                configUrl == other.configUrl
    }

    override fun hashCode(): Int {
        var result = enabled.hashCode()
        result = 31 * result + (analyticsRootUrl?.hashCode() ?: 0)
        result = 31 * result + (configID?.hashCode() ?: 0)
        result = 31 * result + (configUrl?.hashCode() ?: 0)
        return result
    }

    /**
     * The raw string keeps its line breaks and leading spaces, so the result spans several
     * indented lines.
     */
    override fun toString(): String {
        return """
      Brightline(
        enabled=$enabled,
        analyticsRootUrl=$analyticsRootUrl,
        configID=$configID,
        configUrl=$configUrl
      )
    """
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeParcelBoolean(enabled)
        dest.writeString(analyticsRootUrl)
        dest.writeString(configID)
        dest.writeString(configUrl)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        private val TAG = Brightline::class.java.simpleName

        private val KEY_ENABLED = "enabled"
        private val KEY_ANALYTICS_ROOT_URL = "analytics_root_url"
        private val KEY_CONFIG_ID = "config_id"
        private val KEY_CONFIG_URL = "config_url"


        @JvmField
        val CREATOR: Parcelable.Creator<Brightline> = object : Parcelable.Creator<Brightline> {
            override fun createFromParcel(source: Parcel): Brightline {
                return Brightline(source)
            }

            override fun newArray(size: Int): Array<Brightline?> {
                return arrayOfNulls(size)
            }
        }
    }
}
