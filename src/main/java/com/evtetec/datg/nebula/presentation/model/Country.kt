/*
 * Value model for a country, built either from a JSON object or from a parcel and written back
 * with writeToParcel. The JSON constructor takes the id and both codes and gathers every other key
 * into translations. The parcel constructor reads id, alpha2Code, alpha3Code and the translations
 * map in the same order writeToParcel writes them. equals and hashCode compare all four fields, so
 * two parsed copies of the same country are equal.
 */
package com.evtetec.datg.nebula.presentation.model

import android.annotation.SuppressLint
import android.os.Parcel
import android.os.Parcelable

import com.evtetec.datg.drax.jsonInt
import com.evtetec.datg.drax.jsonString
import com.evtetec.datg.drax.readMap
import com.evtetec.datg.drax.writeParcelMap
import com.evtetec.datg.groot.Groot

import java.text.ParseException
import java.util.HashMap

import org.json.JSONException
import org.json.JSONObject

/**
 * The Country model holds an [id], the [alpha2Code] and [alpha3Code] of a country
 * and a dictionary of key value translations.
 */
@SuppressLint("ParcelCreator")
class Country(
        var id: Int = 0,
        var alpha2Code: String? = null,
        var alpha3Code: String? = null,
        var translations: Map<String, String>? = null
) : Parcelable {

    companion object {
        private const val KEY_ALPHA_2_CODE = "alpha2Code"
        private const val KEY_ALPHA_3_CODE = "alpha3Code"
        private const val KEY_ID = "id"

        @JvmField
        val CREATOR: Parcelable.Creator<Country> =
                object : Parcelable.Creator<Country> {

                    override fun newArray(size: Int): Array<Country?> {
                        return arrayOfNulls(size)
                    }

                    override fun createFromParcel(parcel: Parcel): Country? {
                        return Country(parcel)
                    }
                }
    }

    /**
     * Convenience constructor.
     * @param parcel an in flight parcelable
     */
    constructor(parcel: Parcel) : this(
            parcel.readInt(),
            parcel.readString(),
            parcel.readString(),
            parcel.readMap<String, String>()
    )

    /**
     * Convenience constructor for JSONObject.
     * @param json a JSONObject to parse for Country parameters
     */
    constructor(json: JSONObject) : this() {
        // On a JSONException or ParseException the error is logged and the object keeps whatever
        // was assigned before the failure; translations stays null if parsing stops before the map
        // is stored.
        try {
            id = json.jsonInt(KEY_ID)
            alpha2Code = json.jsonString(KEY_ALPHA_2_CODE)
            alpha3Code = json.jsonString(KEY_ALPHA_3_CODE)
            // Every key besides id and the codes is a translation
            val map = HashMap<String, String>()
            // Example: id 5, alpha2Code FR, alpha3Code FRA and en France yields id 5, the codes FR
            // and FRA, and translations {en=France}; a key whose jsonString is null is stored as
            // an empty string.
            json.keys().forEach { key ->
                if (key != KEY_ID && key != KEY_ALPHA_2_CODE && key != KEY_ALPHA_3_CODE) {
                    map[key] = json.jsonString(key).orEmpty()
                }
            }
            translations = map
        } catch (e: JSONException) {
            Groot.error("Country", "Error parsing Country $e")
        } catch (e: ParseException) {
            Groot.error("Country", "Error parsing Country $e")
        }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as Country

        if (id != other.id) return false
        if (alpha2Code != other.alpha2Code) return false
        if (alpha3Code != other.alpha3Code) return false
        if (translations != other.translations) return false

        return true
    }

    /**
     * Combines the fields with the multiplier 31 and treats null fields as 0, so objects that are
     * equal under equals share a hash.
     */
    override fun hashCode(): Int {
        var result = id
        result = 31 * result + (alpha2Code?.hashCode() ?: 0)
        result = 31 * result + (alpha3Code?.hashCode() ?: 0)
        result = 31 * result + (translations?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "Country(" +
                "id=$id, " +
                "alpha2Code=$alpha2Code, " +
                "alpha3Code=$alpha3Code, " +
                "translations=$translations" +
                ")"
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Field order here must match the parcel constructor; changing one requires changing the
     * other.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(id)
        dest.writeString(alpha2Code)
        dest.writeString(alpha3Code)
        dest.writeParcelMap(translations)
    }
}
