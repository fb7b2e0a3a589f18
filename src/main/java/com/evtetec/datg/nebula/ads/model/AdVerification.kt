/*
 * Models one verification entry for an ad: vendor, script resource, API framework, parameters and
 * a browser-optional flag. It is filled either from a JSON object or from a Parcel. Value equality
 * covers all five fields, so an unparcelled copy compares equal to its original.
 */
package com.evtetec.datg.nebula.ads.model

import android.os.Parcel
import android.os.Parcelable

import com.evtetec.datg.drax.jsonBoolean
import com.evtetec.datg.drax.jsonString
import com.evtetec.datg.drax.readBoolean
import com.evtetec.datg.drax.writeBoolean

import org.json.JSONException
import org.json.JSONObject

class AdVerification : Parcelable {
    /**
     * Both constructors overwrite this default, and the parsed value can be null, so callers must
     * handle a null flag.
     */
    var browserOptional: Boolean? = false
        private set
    var vendor: String? = null
        private set
    var apiFramework: String? = null
        private set
    var javascriptResource: String? = null
        private set
    var verificationParameters: String? = null
        private set

    @Throws(JSONException::class)
    constructor(json: JSONObject) {
        vendor = json.jsonString(KEY_VENDOR)
        browserOptional = json.jsonBoolean(KEY_BROWSER_OPTIONAL)
        apiFramework = json.jsonString(KEY_API_FRAMEWORK)
        javascriptResource = json.jsonString(KEY_JAVASCRIPT_RESOURCE)
        verificationParameters = json.jsonString(KEY_VERIFICATION_PARAMETERS)
    }

    /**
     * Reads in the same order writeToParcel writes: vendor, then the flag, then the three strings;
     * reordering either side corrupts every later field.
     */
    private constructor(parcel: Parcel) {
        with(parcel) {
            vendor = readString()
            browserOptional = readBoolean()
            apiFramework = readString()
            javascriptResource = readString()
            verificationParameters = readString()
        }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Compares exact classes, so only another AdVerification can be equal.
        if (AdVerification::class.java != other?.javaClass) return false

        other as AdVerification

        if (vendor != other.vendor) return false
        if (browserOptional != other.browserOptional) return false
        if (apiFramework != other.apiFramework) return false
        if (javascriptResource != other.javascriptResource) return false
        if (verificationParameters != other.verificationParameters) return false

        return true
    }

    /**
     * Combines the same five fields as equals with the multiplier 31, a null field contributing 0,
     * so equal objects hash alike.
     */
    override fun hashCode(): Int {
        var result = vendor?.hashCode() ?: 0
        result = 31 * result + (browserOptional?.hashCode() ?: 0)
        result = 31 * result + (apiFramework?.hashCode() ?: 0)
        result = 31 * result + (javascriptResource?.hashCode() ?: 0)
        result = 31 * result + (verificationParameters?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String =
        "AdVerification(vendor=$vendor,browserOptional=$browserOptional,apiFramework=$apiFramework," +
            "javascriptResource=$javascriptResource,verificationParameters=$verificationParameters)"

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        with(dest) {
            writeString(vendor)
            // Uses the drax writeBoolean helper so a nullable flag can be written; readBoolean in
            // the parcel constructor must read it back.
            writeBoolean(browserOptional)
            writeString(apiFramework)
            writeString(javascriptResource)
            writeString(verificationParameters)
        }
    }

    companion object {
        private const val KEY_VENDOR = "vendor"
        private const val KEY_BROWSER_OPTIONAL = "browserOptional"
        private const val KEY_API_FRAMEWORK = "apiFramework"
        private const val KEY_JAVASCRIPT_RESOURCE = "javascriptResource"
        private const val KEY_VERIFICATION_PARAMETERS = "verificationParameters"

        @JvmField
        val CREATOR: Parcelable.Creator<AdVerification> = object : Parcelable.Creator<AdVerification> {
            override fun createFromParcel(source: Parcel): AdVerification = AdVerification(source)

            override fun newArray(size: Int): Array<AdVerification?> = arrayOfNulls(size)
        }
    }
}
