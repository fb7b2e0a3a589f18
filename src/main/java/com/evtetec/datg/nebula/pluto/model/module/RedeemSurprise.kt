/*
 * Extends RedeemReward with a claimed-token count and a redeemable flag, layered on top of the
 * message and buttons the parent parses. Both constructors let the parent consume its data first,
 * so in a Parcel these two values sit after the parent's fields, matching the order writeToParcel
 * uses after calling super.
 */
package com.evtetec.datg.nebula.pluto.model.module

import android.os.Parcel
import android.os.Parcelable
import com.evtetec.datg.drax.jsonBoolean
import com.evtetec.datg.drax.jsonLong
import com.evtetec.datg.drax.readBoolean as readParcelBoolean
import com.evtetec.datg.drax.writeBoolean as writeParcelBoolean
import org.json.JSONObject

class RedeemSurprise : RedeemReward {

    var tokensClaimed: Long = 0L
        private set
    var canRedeem: Boolean = false
        private set

    constructor(json: JSONObject) : super(json) {
        tokensClaimed = jsonLong(json, KEY_TOKENS_CLAIMED)
        canRedeem = jsonBoolean(json, KEY_CAN_REDEEM)
    }

    constructor(source: Parcel) : super(source) {
        tokensClaimed = source.readLong()
        // A null result from the boolean read falls back to false, the same default the field
        // starts with.
        canRedeem = source.readParcelBoolean() ?: false
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Because runtime classes must match, a RedeemSurprise never equals a plain RedeemReward
        // even with the same message and buttons.
        if (javaClass != other?.javaClass) return false
        if (!super.equals(other)) return false

        other as RedeemSurprise

        if (tokensClaimed != other.tokensClaimed) return false
        if (canRedeem != other.canRedeem) return false

        return true
    }

    override fun hashCode(): Int {
        var result = super.hashCode()
        result = 31 * result + tokensClaimed.hashCode()
        result = 31 * result + canRedeem.hashCode()
        return result
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        super.writeToParcel(dest, flags)
        dest.writeLong(tokensClaimed)
        dest.writeParcelBoolean(canRedeem)
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun toString(): String {
        // Lists only this class's two fields; the inherited message and buttons are not included.
        return "RedeemSurprise(tokensClaimed=$tokensClaimed, canRedeem=$canRedeem)"
    }

    companion object {
        private const val KEY_TOKENS_CLAIMED = "tokensClaimed"
        private const val KEY_CAN_REDEEM = "canRedeem"

        @JvmField
        val CREATOR = object : Parcelable.Creator<RedeemSurprise> {
            override fun createFromParcel(source: Parcel) = RedeemSurprise(source)

            override fun newArray(size: Int) = arrayOfNulls<RedeemSurprise>(size)
        }
    }
}
