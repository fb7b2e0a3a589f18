/*
 * Collects search strings for a layout module from the "searchterms" JSON array or from a Parcel.
 * terms stays null when the key yields no array or when a null list was parcelled.
 */
package com.evtetec.datg.nebula.pluto.model.module

import android.os.Parcel
import android.os.Parcelable
import com.evtetec.datg.drax.jsonArray
import com.evtetec.datg.groot.Groot
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

class SearchTerms : LayoutModule {
    var terms: MutableList<String>? = null
        private set

    constructor(json: JSONObject) : super(json) {
        try {
            val jsonArray: JSONArray? = jsonArray(json, KEY_SEARCH_TERMS)
            if (jsonArray != null) {
                // The list is created before any element is read, so a JSONException on a later
                // element leaves terms holding the strings already added.
                terms = mutableListOf()
                (0 until jsonArray.length()).map { i -> jsonArray.getString(i) }.forEach { s -> terms!!.add(s) }
            }
        } catch (e: JSONException) {
            // Parsing errors are logged rather than thrown, so a bad array does not stop
            // construction.
            Groot.error("SearchTerms", "Error parsing SearchTerms: $e")
        }
    }

    constructor(source: Parcel) : super(source) {
        // createStringArrayList returns null for a list that writeStringList wrote as null, so a
        // null terms survives the Parcel round trip.
        terms = source.createStringArrayList()
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false
        if (!super.equals(other)) return false

        other as SearchTerms

        if (terms != other.terms) return false

        return true
    }

    override fun hashCode(): Int {
        var result = super.hashCode()
        result = 31 * result + (terms?.hashCode() ?: 0)
        return result
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        super.writeToParcel(dest, flags)
        dest.writeStringList(terms)
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun toString(): String {
        return "SearchTerms(terms=$terms)"
    }

    companion object {
        private const val KEY_SEARCH_TERMS = "searchterms"

        @JvmField
        val CREATOR = object : Parcelable.Creator<SearchTerms> {
            override fun createFromParcel(source: Parcel) = SearchTerms(source)

            override fun newArray(size: Int) = arrayOfNulls<SearchTerms>(size)
        }
    }
}
