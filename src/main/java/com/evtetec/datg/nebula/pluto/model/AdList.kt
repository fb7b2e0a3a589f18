/*
 * Holds an ad response's transaction id and optional AdGroup, built either from JSON or from a
 * Parcel. The JSON path reads the "transaction" string and wraps the "ads" object in an AdGroup
 * when one is present. The Parcel path reads the same two fields in the order writeToParcel writes
 * them. Equality and hashing compare both fields.
 */
package com.evtetec.datg.nebula.pluto.model

import android.os.Parcel
import android.os.Parcelable

import com.evtetec.datg.drax.jsonObject
import com.evtetec.datg.drax.jsonString
import com.evtetec.datg.drax.writeParcelParcelable
import com.evtetec.datg.groot.Groot
import com.evtetec.datg.nebula.ads.model.AdGroup

import org.json.JSONException
import org.json.JSONObject

class AdList : Parcelable {
    var transactionId: String? = null
        private set
    var adGroup: AdGroup? = null
        private set

    /**
     * A JSONException is logged, not thrown, so the object is still created. Fields set before the
     * failure keep their values and the rest stay null.
     */
    constructor(json: JSONObject) {
        try {
            transactionId = jsonString(json, KEY_TRANSACTION)
            val adJson = jsonObject(json, KEY_ADS)
            adJson?.let {
                adGroup = AdGroup(it)
            }
        } catch (jsonException: JSONException) {
            Groot.error("Error parsing AdList: ${jsonException.message}")
        }
    }

    constructor(source: Parcel) {
        transactionId = source.readString()
        // A presence byte of 1 comes before the AdGroup, and any other value yields null, so
        // writeParcelParcelable must write that same flag-then-object layout.
        adGroup = if (source.readByte().toInt() == 1) source.readParcelable<AdGroup>(AdGroup::class.java.classLoader) else null
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as AdList

        if (transactionId != other.transactionId) return false
        if (adGroup != other.adGroup) return false

        return true
    }

    override fun hashCode(): Int {
        // A null transactionId or adGroup hashes to 0 through Kotlin's nullable hashCode, so
        // absent fields do not throw here.
        var result = transactionId.hashCode()
        result = 31 * result + adGroup.hashCode()
        return result
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(transactionId)
        dest.writeParcelParcelable(adGroup, flags)
    }

    override fun describeContents(): Int = 0

    override fun toString(): String = "AdList(transactionId=$transactionId, adGroup=$adGroup)"

    companion object {
        private const val KEY_TRANSACTION = "transaction"
        private const val KEY_ADS = "ads"

        @JvmField
        val CREATOR = object : Parcelable.Creator<com.evtetec.datg.nebula.pluto.model.AdList> {
            override fun createFromParcel(source: Parcel): com.evtetec.datg.nebula.pluto.model.AdList = AdList(source)

            override fun newArray(size: Int): Array<com.evtetec.datg.nebula.pluto.model.AdList?> = arrayOfNulls(size)
        }
    }
}
