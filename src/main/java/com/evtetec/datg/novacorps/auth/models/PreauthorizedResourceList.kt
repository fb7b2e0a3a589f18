/*
 * Wraps the PreauthorizedResource entries read from the resources array of a JSON object, and
 * parcels them as a typed list. Each array element is handed to the PreauthorizedResource JSON
 * constructor, which deals with its own parse errors.
 */
package com.evtetec.datg.novacorps.auth.models

import android.os.Parcel
import android.os.Parcelable
import com.evtetec.datg.groot.Groot
import com.evtetec.datg.novacorps.auth.jsonArray
import org.json.JSONException
import org.json.JSONObject

data class PreauthorizedResourceList(var resources: ArrayList<PreauthorizedResource> = ArrayList()) : Parcelable {

    constructor(json: JSONObject) : this() {
        try {
            json.jsonArray(KEY_RESOURCES)?.let {
                for (i in 0 until it.length()) {
                    // optJSONObject returns null for a non-object entry, which is skipped.
                    val `object` = it.optJSONObject(i) ?: continue

                    // That constructor catches its own JSONException, so an entry with a bad field
                    // is still added, with whatever values were set before the error.
                    val preauthorizedResource = PreauthorizedResource(`object`)

                    resources.add(preauthorizedResource)
                }
            }
        } catch (e: JSONException) {
            Groot.error("Error parsing Preauthorized Resource List: " + e.message)
        }
    }

    /**
     * createTypedArrayList uses PreauthorizedResource.CREATOR to rebuild each entry written by
     * writeTypedList; a null result becomes an empty list.
     */
    constructor(source: Parcel) : this(source.createTypedArrayList(PreauthorizedResource.CREATOR) ?: ArrayList())

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeTypedList(resources)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        private const val KEY_RESOURCES = "resources"

        @JvmField
        val CREATOR = object : Parcelable.Creator<PreauthorizedResourceList> {
            override fun createFromParcel(source: Parcel): PreauthorizedResourceList = PreauthorizedResourceList(source)

            override fun newArray(size: Int): Array<PreauthorizedResourceList?> = arrayOfNulls(size)
        }
    }
}
