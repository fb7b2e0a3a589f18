/*
 * Carries the settings of an ad slot in a layout: unit, provider, resource, params, ad unit id and
 * an optional list of CustomTarget entries. The JSON constructor reads each string under its key,
 * with adResource taken from the "resource" key. It builds the target list only when that key is
 * present and not JSON null. Parceling writes superclass data and then the fields in declaration
 * order, and the private Parcel constructor, reached only through CREATOR, reads them back in the
 * same order.
 */
package com.evtetec.datg.nebula.pluto.model.module

import android.os.Parcel
import android.os.Parcelable

import com.evtetec.datg.drax.jsonArray
import com.evtetec.datg.drax.jsonString
import com.evtetec.datg.drax.writeParcelList
import com.evtetec.datg.groot.Groot

import org.json.JSONException
import org.json.JSONObject

class AdMarker : LayoutModule {
    var unit: String? = null
        private set
    var provider: String? = null
        private set
    var adResource: String? = null
        private set
    var params: String? = null
        private set
    var adUnitId: String? = null
        private set
    var customTargets: MutableList<CustomTarget>? = null
        private set

    constructor(json: JSONObject) : super(json) {
        try {
            unit = jsonString(json, KEY_UNIT)
            provider = jsonString(json, KEY_PROVIDER)
            adResource = jsonString(json, KEY_AD_RESOURCE)
            params = jsonString(json, KEY_PARAMS)
            adUnitId = jsonString(json, KEY_AD_UNIT_ID)
            // A missing or null customTargets key leaves customTargets null, while an empty array
            // gives an empty mutable list.
            if (json.has(KEY_CUSTOM_TARGETS) && !json.isNull(KEY_CUSTOM_TARGETS)) {
                val customTargetsArray = jsonArray(json, "customTargets")

                // Indices run from 0 until the array length, or none when jsonArray returns null;
                // getJSONObject throws JSONException for an element that is not an object, which
                // aborts the whole list.
                customTargets = 0.until(customTargetsArray?.length() ?: 0).mapNotNull {
                    customTargetsArray?.getJSONObject(it)
                }.map {
                    CustomTarget(it)
                }.toMutableList()
            }

        } catch (e: JSONException) {
            // Because the target list is parsed last, a failure there still leaves all five string
            // fields set.
            Groot.error("AdMarker", "Error parsing AdMarker: $e")
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other?.javaClass != javaClass) return false

        if (!super.equals(other)) return false

        other as AdMarker

        if (unit != other.unit) return false
        if (provider != other.provider) return false
        if (adResource != other.adResource) return false
        if (params != other.params) return false
        if (adUnitId != other.adUnitId) return false
        // List equality compares targets element by element in order, so the same targets in a
        // different order are unequal.
        if (customTargets != other.customTargets) return false

        return true
    }

    override fun hashCode(): Int {
        var result = super.hashCode()
        result = 31 * result + (unit?.hashCode() ?: 0)
        result = 31 * result + (provider?.hashCode() ?: 0)
        result = 31 * result + (adResource?.hashCode() ?: 0)
        result = 31 * result + (params?.hashCode() ?: 0)
        result = 31 * result + (adUnitId?.hashCode() ?: 0)
        result = 31 * result + (customTargets?.hashCode() ?: 0)
        return result
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        super.writeToParcel(dest, flags)
        dest.writeString(unit)
        dest.writeString(provider)
        dest.writeString(adResource)
        dest.writeString(params)
        dest.writeString(adUnitId)
        dest.writeParcelList(customTargets)
    }

    override fun toString(): String {
        return "AdMarker(unit=$unit, provider=$provider, adResource=$adResource, params=$params, adUnitId=$adUnitId, customTargets=$customTargets)"
    }

    private constructor(parcel: Parcel) : super(parcel) {
        unit = parcel.readString()
        provider = parcel.readString()
        adResource = parcel.readString()
        params = parcel.readString()
        adUnitId = parcel.readString()
        // A flag byte of 1 means a list follows and is read into a fresh ArrayList; otherwise
        // customTargets stays null.
        customTargets = if (parcel.readByte() == 1.toByte()) {
             ArrayList<CustomTarget>().apply {
                parcel.readList(this, CustomTarget::class.java.classLoader)
            }
        } else null
    }

    companion object {
        private const val KEY_UNIT = "unit"
        private const val KEY_PROVIDER = "provider"
        private const val KEY_AD_RESOURCE = "resource"
        private const val KEY_PARAMS = "params"
        private const val KEY_AD_UNIT_ID = "adUnitId"
        private const val KEY_CUSTOM_TARGETS = "customTargets"

        @JvmField
        val CREATOR = object : Parcelable.Creator<AdMarker> {
            override fun createFromParcel(parcel: Parcel) = AdMarker(parcel)

            override fun newArray(size: Int): Array<AdMarker?> = arrayOfNulls(size)
        }
    }
}
