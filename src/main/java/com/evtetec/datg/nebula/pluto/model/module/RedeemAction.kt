/*
 * Holds a layout module carrying a points total, an optional Reward, a subtitle and a count of
 * claimed tokens, built either from a JSON object or from a Parcel. The JSON constructor reads
 * each field by key after the LayoutModule base has parsed its own part. The Parcel constructor
 * reads the same fields in the fixed order writeToParcel writes them, after the base class's data.
 * equals and hashCode cover the base state plus all four fields, so instances built from the same
 * data match.
 */
package com.evtetec.datg.nebula.pluto.model.module

import android.os.Parcel
import android.os.Parcelable
import com.evtetec.datg.drax.jsonLong
import com.evtetec.datg.drax.jsonObject
import com.evtetec.datg.drax.jsonString
import com.evtetec.datg.drax.writeParcelParcelable
import com.evtetec.datg.nebula.pluto.model.Reward
import org.json.JSONObject

class RedeemAction : LayoutModule {

    var currentPointsTotal: Long = 0L
        private set
    var reward: Reward? = null
        private set
    var subtitle: String? = null
        private set
    var tokensClaimed: Long = 0L
        private set

    constructor(json: JSONObject) : super(json) {
        currentPointsTotal = jsonLong(json, KEY_CURRENT_POINTS_TOTAL)
        val rewardJson = jsonObject(json, KEY_REWARD)
        reward = if (rewardJson != null) Reward(rewardJson) else null
        subtitle = jsonString(json, KEY_SUBTITLE)
        tokensClaimed = jsonLong(json, KEY_TOKENS_CLAIMED)
    }

    constructor(source: Parcel) : super(source) {
        currentPointsTotal = source.readLong()
        // The flag byte says whether a Reward follows: 1 means one is read, and any other value
        // leaves reward null, so writeParcelParcelable must write this same flag-then-object
        // layout.
        reward = if (source.readByte().toInt() == 1) {
            source.readParcelable(Reward::class.java.classLoader)
        } else {
            null
        }
        subtitle = source.readString()
        tokensClaimed = source.readLong()
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Comparing runtime classes keeps a subclass or a different module type from ever equaling
        // this one.
        if (javaClass != other?.javaClass) return false
        if (!super.equals(other)) return false

        other as RedeemAction

        if (currentPointsTotal != other.currentPointsTotal) return false
        if (reward != other.reward) return false
        if (subtitle != other.subtitle) return false
        if (tokensClaimed != other.tokensClaimed) return false

        return true
    }

    override fun hashCode(): Int {
        var result = super.hashCode()
        result = 31 * result + currentPointsTotal.hashCode()
        result = 31 * result + (reward?.hashCode() ?: 0)
        result = 31 * result + (subtitle?.hashCode() ?: 0)
        result = 31 * result + tokensClaimed.hashCode()
        return result
    }

    /**
     * Write order must mirror the Parcel constructor exactly: base fields, points total, reward
     * flag and reward, subtitle, tokens claimed; reordering either side misreads every later
     * field.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        super.writeToParcel(dest, flags)
        dest.writeLong(currentPointsTotal)
        dest.writeParcelParcelable(reward, flags)
        dest.writeString(subtitle)
        dest.writeLong(tokensClaimed)
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun toString(): String {
        return "RedeemAction(currentPointsTotal=$currentPointsTotal, reward=$reward, subtitle=$subtitle, tokensClaimed=$tokensClaimed)"
    }

    companion object {
        private const val KEY_CURRENT_POINTS_TOTAL = "currentPointsTotal"
        private const val KEY_REWARD = "reward"
        private const val KEY_SUBTITLE = "subtitle"
        private const val KEY_TOKENS_CLAIMED = "tokensClaimed"

        @JvmField
        val CREATOR = object : Parcelable.Creator<RedeemAction> {
            override fun createFromParcel(source: Parcel) = RedeemAction(source)

            override fun newArray(size: Int) = arrayOfNulls<RedeemAction>(size)
        }
    }
}
