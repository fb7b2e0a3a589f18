/*
 * Models a single notification opt-in flag that can be read from JSON or a Parcel and written back
 * to either form. The JSON form carries a type tag beside the flag, while the Parcel form holds
 * only the flag. The Parcel constructor must therefore read exactly the one boolean that
 * writeToParcel writes. Equality and hashing depend only on optIn.
 */
package com.evtetec.datg.nebula.profile.model

import android.os.Parcel
import android.os.Parcelable
import com.evtetec.datg.drax.jsonBoolean
import com.evtetec.datg.drax.readBoolean as readParcelBoolean
import com.evtetec.datg.drax.writeBoolean as writeParcelBoolean
import com.evtetec.datg.nebula.profile.PreferenceType
import org.json.JSONObject

class NotificationPreference(optIn: Boolean) : ProfilePreference, Parcelable {
    companion object {
        private const val KEY_OPT_IN = "optIn"

        @JvmField
        val CREATOR: Parcelable.Creator<NotificationPreference> =
            object : Parcelable.Creator<NotificationPreference> {
                override fun createFromParcel(source: Parcel): NotificationPreference {
                    return NotificationPreference(source)
                }

                override fun newArray(size: Int): Array<NotificationPreference?> {
                    return arrayOfNulls(size)
                }
            }
    }

    override fun getType(): PreferenceType = PreferenceType.NOTIFICATION
    val optIn: Boolean = optIn

    constructor(json: JSONObject) : this(jsonBoolean(json, KEY_OPT_IN))

    /**
     * A null result from the boolean reader falls back to false, so this constructor never leaves
     * optIn unset.
     */
    constructor(parcel: Parcel) : this(parcel.readParcelBoolean() ?: false)

    override fun describeContents(): Int {
        return 0
    }

    override fun toJson(): JSONObject {
        val jsonObj = JSONObject()
        // type resolves to getType(), so this writes the NOTIFICATION constant's toString text;
        // the JSON constructor ignores this key and reads only optIn.
        jsonObj.put("type", type.toString())
        jsonObj.put(KEY_OPT_IN, optIn)
        return jsonObj
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (NotificationPreference::class.java != other?.javaClass) {
            return false
        }
        val that = other as NotificationPreference
        return optIn == that.optIn
    }

    override fun hashCode(): Int {
        return optIn.hashCode()
    }

    override fun toString(): String {
        return "NotificationPreference(optIn=$optIn)"
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeParcelBoolean(optIn)
    }
}
