/*
 * Models a rewards opt-in flag, built directly, from JSON or from a Parcel, with the same shape as
 * the notification preference but reporting the REWARDS type. toJson pairs the type tag with the
 * flag. writeToParcel stores only the flag, which the Parcel constructor reads back in the same
 * single step.
 */
package com.evtetec.datg.nebula.profile.model

import android.os.Parcel
import android.os.Parcelable
import com.evtetec.datg.drax.jsonBoolean
import com.evtetec.datg.drax.readBoolean as readParcelBoolean
import com.evtetec.datg.drax.writeBoolean as writeParcelBoolean
import com.evtetec.datg.nebula.profile.PreferenceType
import org.json.JSONObject

class RewardsPreference(optIn: Boolean) : ProfilePreference, Parcelable {
    companion object {
        private const val KEY_OPT_IN = "optIn"

        @JvmField
        val CREATOR: Parcelable.Creator<RewardsPreference> =
            object : Parcelable.Creator<RewardsPreference> {
                override fun createFromParcel(source: Parcel): RewardsPreference {
                    return RewardsPreference(source)
                }

                override fun newArray(size: Int): Array<RewardsPreference?> {
                    return arrayOfNulls(size)
                }
            }
    }

    override fun getType(): PreferenceType = PreferenceType.REWARDS
    val optIn: Boolean = optIn

    constructor(json: JSONObject) : this(jsonBoolean(json, KEY_OPT_IN))

    /**
     * When the boolean reader returns null, optIn becomes false instead of the read failing.
     */
    constructor(parcel: Parcel) : this(parcel.readParcelBoolean() ?: false)

    override fun describeContents(): Int {
        return 0
    }

    override fun toJson(): JSONObject {
        val jsonObj = JSONObject()
        jsonObj.put("type", type.toString())
        jsonObj.put(KEY_OPT_IN, optIn)
        return jsonObj
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        // Comparing exact classes means a subclass instance never equals a RewardsPreference; a
        // null other has a null javaClass, so this returns false.
        if (RewardsPreference::class.java != other?.javaClass) {
            return false
        }
        val that = other as RewardsPreference
        return optIn == that.optIn
    }

    override fun hashCode(): Int {
        // Matches equals, which also looks only at optIn.
        return optIn.hashCode()
    }

    override fun toString(): String {
        return "RewardsPreference(optIn=$optIn)"
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeParcelBoolean(optIn)
    }
}
