/*
 * Holds user, provider, household, rating, channel and zip values and moves them between a JSON
 * response and an Android Parcel. The JSON constructor fills a default instance from the nested
 * "data" object. The Parcel constructor and writeToParcel mirror each other field by field, so
 * both must keep the same order. hbaStatus travels only through the Parcel, and the JSON path
 * leaves it false.
 */
package com.evtetec.datg.novacorps.adobepass.models

import android.os.Parcel
import android.os.Parcelable

import com.evtetec.datg.groot.Groot
import com.evtetec.datg.novacorps.adobepass.jsonArray
import com.evtetec.datg.novacorps.adobepass.jsonObject
import com.evtetec.datg.novacorps.adobepass.jsonString

import org.json.JSONException
import org.json.JSONObject

data class Metadata(
        var userId: String? = null,
        var mvpd: String? = null,
        var householdId: String? = null,
        var zip: ArrayList<String> = arrayListOf(),
        var channelId: ArrayList<String> = arrayListOf(),
        var mpaaRating: String? = null,
        var vchipRating: String? = null,
        var ratingUrl: String? = null,
        var hbaStatus: Boolean = false
) : Parcelable {

    companion object {
        private const val KEY_DATA = "data"

        private const val KEY_USER_ID = "userID"
        private const val KEY_MVPD = "mvpd"
        private const val KEY_HOUSEHOLD_ID = "householdID"
        private const val KEY_MAX_RATING = "maxRating"
            /**
             * MPAA, VCHIP and URL are looked up inside the maxRating object, not directly under
             * data.
             */
            private const val KEY_MPAA = "MPAA"
            private const val KEY_VCHIP = "VCHIP"
            private const val KEY_RATING_URL = "URL"
        private const val KEY_CHANNEL_ID = "channelID"
        private const val KEY_ZIP = "zip"

        @JvmField
        val CREATOR: Parcelable.Creator<Metadata> = object : Parcelable.Creator<Metadata> {
            override fun createFromParcel(source: Parcel): Metadata = Metadata(source)
            override fun newArray(size: Int): Array<Metadata?> = arrayOfNulls(size)
        }
    }

    /**
     * Starts from the all-default instance and sets only the fields whose keys are found. A
     * JSONException stops parsing at the failing step and is logged, and the fields set so far are
     * kept, so the result may be partly filled.
     */
    constructor(json: JSONObject) : this() {
        try {
            json.jsonObject(KEY_DATA)?.let {
                userId = it.jsonString(KEY_USER_ID)
                mvpd = it.jsonString(KEY_MVPD)
                householdId = it.jsonString(KEY_HOUSEHOLD_ID)
                it.jsonObject(KEY_MAX_RATING)?.let {
                    mpaaRating = it.jsonString(KEY_MPAA)
                    vchipRating = it.jsonString(KEY_VCHIP)
                    ratingUrl = it.jsonString(KEY_RATING_URL)
                }
                it.jsonArray(KEY_CHANNEL_ID)?.let {
                    // An empty array gives the range 0..-1, so nothing is added; a 3-element array
                    // visits indexes 0, 1 and 2.
                    for (i in 0..(it.length() - 1)) {
                        // Values are appended in array order after whatever the list already
                        // holds, which is empty for a fresh instance.
                        channelId.add(it.optString(i))
                    }
                }
                it.jsonArray(KEY_ZIP)?.let {
                    for (i in 0..(it.length() - 1)) {
                        zip.add(it.optString(i))
                    }
                }
            }
        } catch (e: JSONException) {
            Groot.error("Error parsing Metadata: ${e.message}")
        }
    }

    /**
     * Reads in exactly the order writeToParcel writes. The !! relies on a list having been
     * written, which holds because zip and channelId are non-null.
     */
    constructor(source: Parcel) : this(
            userId = source.readString(),
            mvpd = source.readString(),
            householdId = source.readString(),
            zip = source.createStringArrayList()!!,
            channelId = source.createStringArrayList()!!,
            mpaaRating = source.readString(),
            vchipRating = source.readString(),
            ratingUrl = source.readString(),
            hbaStatus = source.readValue(Boolean::class.java.classLoader) as Boolean
    )

    override fun describeContents(): Int = 0

    /**
     * Any reordering or new field must be matched in the Parcel constructor, or every later read
     * shifts onto the wrong value.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) = dest.run {
        writeString(userId)
        writeString(mvpd)
        writeString(householdId)
        writeStringList(zip)
        writeStringList(channelId)
        writeString(mpaaRating)
        writeString(vchipRating)
        writeString(ratingUrl)
        // Written as a boxed value so the constructor can read it back with readValue and cast it
        // to Boolean.
        writeValue(hbaStatus)
    }
}
