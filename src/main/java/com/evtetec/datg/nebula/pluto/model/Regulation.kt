/*
 * Carries a product's classification, country of production and year of production as three
 * nullable strings, filled from a JSON object or a Parcel. The Parcel constructor and
 * writeToParcel move the fields in the same fixed order, which is what keeps a round trip intact.
 * Equality and hashing use all three fields.
 */
package com.evtetec.datg.nebula.pluto.model

import android.os.Parcel
import android.os.Parcelable
import com.evtetec.datg.drax.jsonString
import com.evtetec.datg.groot.Groot
import org.json.JSONException
import org.json.JSONObject
import java.text.ParseException

class Regulation : Parcelable {

    /**
     * These fields are public and mutable, so changing one after the object is stored in a
     * hash-based collection changes its hash.
     */
    var classification: String? = null
    var countryOfProduction: String? = null
    var yearOfProduction: String? = null

    constructor(source: Parcel) {
        classification = source.readString()
        countryOfProduction = source.readString()
        yearOfProduction = source.readString()
    }

    constructor(json: JSONObject) {
        // Parse errors are logged under the "Regulation" tag instead of thrown. Any field after
        // the failing key stays null.
        try {
            classification = jsonString(json, KEY_CLASSIFICATION)
            countryOfProduction = jsonString(json, KEY_COUNTRY_OF_PRODUCTION)
            yearOfProduction = jsonString(json, KEY_YEAR_OF_PRODUCTION)
        } catch (jsone: JSONException) {
            Groot.error("Regulation", "Error parsing Regulation $jsone")
        } catch (pe: ParseException) {
            Groot.error("Regulation", "Error parsing Regulation $pe")
        }

    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Comparing against Regulation::class.java directly makes a null other, or any other
        // class, return false.
        if (other?.javaClass != Regulation::class.java) return false

        other as Regulation

        if (classification != other.classification) return false
        if (countryOfProduction != other.countryOfProduction) return false
        if (yearOfProduction != other.yearOfProduction) return false

        return true
    }

    override fun hashCode(): Int {
        // Uses the same three fields as equals, so equal objects always produce equal hashes.
        var result = classification?.hashCode() ?: 0
        result = 31 * result + (countryOfProduction?.hashCode() ?: 0)
        result = 31 * result + (yearOfProduction?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "Regulation(classification=$classification, countryOfProduction=$countryOfProduction, yearOfProduction=$yearOfProduction)"
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // The order must match the Parcel constructor: classification, then country, then year.
        dest.writeString(classification)
        dest.writeString(countryOfProduction)
        dest.writeString(yearOfProduction)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {

        private const val KEY_CLASSIFICATION = "classification"
        private const val KEY_COUNTRY_OF_PRODUCTION = "countryOfProduction"
        private const val KEY_YEAR_OF_PRODUCTION = "yearOfProduction"

        @JvmField
        val CREATOR: Parcelable.Creator<Regulation> = object : Parcelable.Creator<Regulation> {

            override fun createFromParcel(source: Parcel): Regulation {
                return Regulation(source)
            }

            override fun newArray(size: Int): Array<Regulation?> {
                return arrayOfNulls(size)
            }
        }
    }

}
