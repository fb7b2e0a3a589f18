/*
 * Holds the international distributors response: the distributors, the localized countries and a
 * mapping from keys to string lists. Instances come from either a JSON object or a parcel. The
 * setters are private, so only these two constructors assign the fields. Distributor and Country
 * elements are parsed and unparceled through their own classes, and equality compares all three
 * fields.
 */
package com.evtetec.datg.nebula.presentation.model

import android.annotation.SuppressLint
import android.os.Parcel
import android.os.Parcelable

import com.evtetec.datg.drax.jsonArray
import com.evtetec.datg.drax.jsonObject
import com.evtetec.datg.drax.readMap
import com.evtetec.datg.drax.writeParcelList
import com.evtetec.datg.drax.writeParcelMap
import com.evtetec.datg.groot.Groot
import com.evtetec.datg.nebula.config.toList
import com.evtetec.datg.nebula.config.toStringList

import java.text.ParseException
import java.util.ArrayList
import java.util.HashMap

import org.json.JSONException
import org.json.JSONObject

/**
 * The InternationalDistributors model holds the [distributors], the localized [countries]
 * and a [countryMapping] of keys to lists of strings.
 */
@SuppressLint("ParcelCreator")
class InternationalDistributors : Parcelable {

    companion object {
        private const val KEY_DISTRIBUTORS = "distributors"
        private const val KEY_LOCALIZATIONS = "localizations"
        private const val KEY_MAPPING = "mapping"

        @JvmField
        val CREATOR: Parcelable.Creator<InternationalDistributors> =
                object : Parcelable.Creator<InternationalDistributors> {

                    override fun newArray(size: Int): Array<InternationalDistributors?> {
                        return arrayOfNulls(size)
                    }

                    override fun createFromParcel(parcel: Parcel): InternationalDistributors? {
                        return InternationalDistributors(parcel)
                    }
                }
    }

    var distributors: List<Distributor>? = null
        private set
    var countries: List<Country>? = null
        private set
    var countryMapping: Map<String, List<String>?>? = null
        private set

    /**
     * Convenience constructor.
     * @param parcel an in flight parcelable
     */
    constructor(parcel: Parcel) {
        // Reads in writeToParcel order: a presence byte then the distributor list, the same for
        // countries, then the map; a byte other than 1 leaves that list null, so writeParcelList
        // must emit a matching flag.
        distributors =
                if (parcel.readByte().toInt() == 1) {
                    ArrayList<Distributor>().apply {
                        // The Distributor class loader is passed so the list elements can be
                        // unparceled into that type.
                        parcel.readList(this, Distributor::class.java.classLoader)
                    }
                } else {
                    null
                }
        countries =
                if (parcel.readByte().toInt() == 1) {
                    ArrayList<Country>().apply {
                        parcel.readList(this, Country::class.java.classLoader)
                    }
                } else {
                    null
                }
        countryMapping = parcel.readMap<String, List<String>>()
    }

    /**
     * Convenience constructor for JSONObject.
     * @param json a JSONObject to parse for InternationalDistributors parameters
     */
    constructor(json: JSONObject) {
        // As in Country, a parse failure is logged; fields already assigned keep their values, and
        // the rest stay null because later steps are not reached.
        try {
            // Distributors arrive as a JSON object whose values are each parsed into a
            // Distributor; the keys are discarded, and the list follows the object's key
            // iteration.
            json.jsonObject(KEY_DISTRIBUTORS)?.let { distributorsObject ->
                val list = ArrayList<Distributor>()
                distributorsObject.keys().forEach { key ->
                    list.add(Distributor(distributorsObject.jsonObject(key)))
                }
                distributors = list
            }
            // The localizations array becomes the countries list, each element cast to JSONObject
            // and parsed by Country; a missing array leaves countries null.
            countries = json.jsonArray(KEY_LOCALIZATIONS)?.toList {
                Country(it as JSONObject)
            }
            // Example: mapping {US: [a, b]} gives {US=[a, b]}; when jsonArray returns null for a
            // key, that key maps to null rather than being dropped.
            json.jsonObject(KEY_MAPPING)?.let { mappingObject ->
                val map = HashMap<String, List<String>?>()
                mappingObject.keys().forEach { key ->
                    map[key] = mappingObject.jsonArray(key)?.toStringList()
                }
                countryMapping = map
            }
        } catch (e: JSONException) {
            Groot.error("InternationalDistributors", "Error parsing InternationalDistributors distributors $e")
        } catch (e: ParseException) {
            Groot.error("InternationalDistributors", "Error parsing InternationalDistributors distributors $e")
        }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as InternationalDistributors

        if (distributors != other.distributors) return false
        if (countries != other.countries) return false
        if (countryMapping != other.countryMapping) return false

        return true
    }

    override fun hashCode(): Int {
        var result = distributors?.hashCode() ?: 0
        result = 31 * result + (countries?.hashCode() ?: 0)
        result = 31 * result + (countryMapping?.hashCode() ?: 0)
        return result
    }

    /**
     * The order distributors, countries, map must stay in step with the parcel constructor.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeParcelList(distributors)
        dest.writeParcelList(countries)
        dest.writeParcelMap(countryMapping)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Labels use the JSON key names localizations and mapping for countries and countryMapping.
     */
    override fun toString(): String {
        return "InternationalDistributors(" +
                "distributors=$distributors, " +
                "localizations=$countries, " +
                "mapping=$countryMapping" +
                ")"
    }
}
