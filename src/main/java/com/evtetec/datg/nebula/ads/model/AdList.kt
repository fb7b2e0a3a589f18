/*
 * Wraps a transaction id and an optional AdGroup parsed from a JSON response, and carries both
 * across a Parcel. A JSON parse failure is logged through Groot instead of thrown, so an instance
 * may end up with only some fields set.
 */
package com.evtetec.datg.nebula.ads.model

import android.os.Parcel
import android.os.Parcelable

import com.evtetec.datg.drax.jsonObject
import com.evtetec.datg.drax.jsonString
import com.evtetec.datg.drax.writeParcelParcelable
import com.evtetec.datg.groot.Groot

import org.json.JSONException
import org.json.JSONObject

class AdList : Parcelable {
    var transactionId: String? = null
        private set
    var adGroup: AdGroup? = null
        private set

    constructor(json: JSONObject) {
        try {
            transactionId = json.jsonString(KEY_TRANSACTION)
            // The nested ads object is optional; when it is absent, adGroup stays null.
            json.jsonObject(KEY_ADS)?.apply { adGroup = AdGroup(this) }
        } catch (e: JSONException) {
            Groot.error("Error parsing AdList: ${e.message}")
        }
    }

    constructor(source: Parcel) {
        transactionId = source.readString()
        // A leading byte of 1 marks a present AdGroup and any other byte means null, so this read
        // must stay in step with writeParcelParcelable in writeToParcel.
        adGroup = if (1.toByte() == source.readByte()) source.readParcelable(AdGroup::class.java.classLoader) else null
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (AdList::class.java != other?.javaClass) return false

        other as AdList

        if (transactionId != other.transactionId) return false
        if (adGroup != other.adGroup) return false

        return true
    }

    override fun hashCode(): Int {
        var result = transactionId?.hashCode() ?: 0
        result = 31 * result + (adGroup?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return StringBuilder("AdList")
            .append("(transactionId=$transactionId, adGroup=$adGroup)")
            .toString()
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        with(dest) {
            writeString(transactionId)
            writeParcelParcelable(adGroup, flags)
        }
    }

    companion object {
        private const val KEY_ADS = "ads"
        private const val KEY_TRANSACTION = "transaction"

        @JvmField
        val CREATOR: Parcelable.Creator<AdList> = object : Parcelable.Creator<AdList> {
            override fun createFromParcel(source: Parcel): AdList {
                return AdList(source)
            }

            override fun newArray(size: Int): Array<AdList?> {
                return arrayOfNulls(size)
            }
        }
    }
}
