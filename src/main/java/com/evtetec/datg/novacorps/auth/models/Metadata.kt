/*
 * Holds account, rating and channel details for a user, read from a JSON response and passed
 * between Android components as a Parcelable. The JSON constructor starts from the primary
 * constructor's defaults and fills fields from a nested data object. The Parcel constructor and
 * writeToParcel are a matched pair that must read and write fields in the same order. CREATOR is
 * what the platform uses to rebuild instances from a Parcel.
 */
package com.evtetec.datg.novacorps.auth.models

import com.evtetec.datg.drax.jsonBoolean
import android.os.Parcel
import android.os.Parcelable
import com.evtetec.datg.groot.Groot
import com.evtetec.datg.novacorps.auth.jsonArray
import com.evtetec.datg.novacorps.auth.jsonObject
import com.evtetec.datg.novacorps.auth.jsonString
import org.json.JSONException
import org.json.JSONObject

data class Metadata(
        var userId: String? = null,
        var mvpd: String? = null,
        var householdId: String? = null,
        var zip: ArrayList<String> = ArrayList(),
        var channelId: ArrayList<String> = ArrayList(),
        var mpaaRating: String? = null,
        var vchipRating: String? = null,
        var ratingUrl: String? = null,
        var hbaStatus: Boolean = false,
        var allowMirroring: Boolean = true,
        var upstreamUserId: String? = null,
        var contractType: String? = null
) : Parcelable {

    /**
     * Fields not found in the JSON keep their defaults, so a missing data object gives the same
     * result as Metadata(). A JSONException stops parsing where it occurs and is only logged:
     * fields assigned before it keep their parsed values, and later ones stay at their defaults.
     */
    constructor(json: JSONObject) : this() {
        try {
            json.jsonObject(KEY_DATA)?.let {
                userId = it.jsonString(KEY_USER_ID)
                mvpd = it.jsonString(KEY_MVPD)
                householdId = it.jsonString(KEY_HOUSEHOLD_ID)

                // Checking for the key first means a missing key leaves allowMirroring at its
                // default of true.
                if (it.has(KEY_ALLOW_MIRRORING)) {
                    allowMirroring = jsonBoolean(it, KEY_ALLOW_MIRRORING)
                }

                upstreamUserId = it.jsonString(KEY_UPSTREAM_USER_ID)
                contractType = it.jsonString(KEY_CONTRACT_TYPE)

                // The three rating fields come from a nested object and all stay null when it is
                // absent.
                it.jsonObject(KEY_MAX_RATING)?.let {
                    mpaaRating = it.jsonString(KEY_MPAA)
                    vchipRating = it.jsonString(KEY_VCHIP)
                    ratingUrl = it.jsonString(KEY_RATING_URL)
                }

                // Entries are appended to the list this new instance already holds, so the list
                // keeps the array's order; optString turns non-string entries into their string
                // form.
                it.jsonArray(KEY_CHANNEL_ID)?.let {
                    for (i in 0 until it.length()) {
                        channelId.add(it.optString(i))
                    }
                }

                it.jsonArray(KEY_ZIP)?.let {
                    for (i in 0 until it.length()) {
                        zip.add(it.optString(i))
                    }
                }
            }
        } catch (e: JSONException) {
            Groot.error("Error parsing Metadata: " + e.message)
        }
    }

    /**
     * Reads values in exactly the order writeToParcel writes them, so changing one side alone
     * shifts every later field; a null list read becomes an empty list.
     */
    constructor(source: Parcel) : this(
            source.readString(),
            source.readString(),
            source.readString(),
            source.createStringArrayList() ?: ArrayList(),
            source.createStringArrayList() ?: ArrayList(),
            source.readString(),
            source.readString(),
            source.readString(),
            source.readValue(Boolean::class.java.classLoader) as Boolean,
            source.readValue(Boolean::class.java.classLoader) as Boolean,
            source.readString(),
            source.readString()
    )

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(userId)
        dest.writeString(mvpd)
        dest.writeString(householdId)
        dest.writeStringList(zip)
        dest.writeStringList(channelId)
        dest.writeString(mpaaRating)
        dest.writeString(vchipRating)
        dest.writeString(ratingUrl)
        // Booleans are boxed with writeValue to match the readValue casts in the Parcel
        // constructor.
        dest.writeValue(hbaStatus)
        dest.writeValue(allowMirroring)
        dest.writeString(upstreamUserId)
        dest.writeString(contractType)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        private const val KEY_ALLOW_MIRRORING = "allowMirroring"
        private const val KEY_CHANNEL_ID = "channelID"
        private const val KEY_DATA = "data"
        private const val KEY_HOUSEHOLD_ID = "householdID"
        private const val KEY_MAX_RATING = "maxRating"
        private const val KEY_MPAA = "MPAA"
        private const val KEY_MVPD = "mvpd"
        private const val KEY_ZIP = "zip"
        private const val KEY_USER_ID = "userID"
        private const val KEY_VCHIP = "VCHIP"
        private const val KEY_RATING_URL = "URL"
        private const val KEY_UPSTREAM_USER_ID = "upstreamUserID"
        private const val KEY_CONTRACT_TYPE = "contractType"

        @JvmField
        val CREATOR = object : Parcelable.Creator<Metadata> {
            override fun createFromParcel(source: Parcel): Metadata = Metadata(source)

            override fun newArray(size: Int): Array<Metadata?> = arrayOfNulls(size)
        }
    }
}
