/*
 * Holds a rule made of an action, a module name and a minimum count, loaded from JSON or from a
 * Parcel. Both Parcel paths use the order action, module, minimum. equals and hashCode compare all
 * three fields.
 */
package com.evtetec.datg.nebula.pluto.model.module

import android.os.Parcel
import android.os.Parcelable
import com.evtetec.datg.drax.jsonInt
import com.evtetec.datg.drax.jsonString
import com.evtetec.datg.groot.Groot
import org.json.JSONException
import org.json.JSONObject

class Condition : Parcelable {
    var action: String? = null
        private set
    var module: String? = null
        private set
    var minimum: Int = 0
        private set

    constructor(parcel: Parcel) {
        action = parcel.readString()
        module = parcel.readString()
        minimum = parcel.readInt()
    }

    constructor(json: JSONObject) {
        // If the parse throws, fields set before the failure keep their values, and minimum stays
        // 0 when the failure comes earlier. Only the exception message is logged.
        try {
            action = jsonString(json, KEY_ACTION)
            module = jsonString(json, KEY_MODULE)
            minimum = jsonInt(json, KEY_MIN)
        } catch (e: JSONException) {
            Groot.error("Error parsing Condition: " + e.message)
        }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Condition) return false

        if (action != other.action) return false
        if (module != other.module) return false
        if (minimum != other.minimum) return false

        return true
    }

    /**
     * A null field adds 0. Example: action and module null with minimum 5 gives 31*(31*0+0)+5 = 5.
     */
    override fun hashCode(): Int {
        var result = action?.hashCode() ?: 0
        result = 31 * result + (module?.hashCode() ?: 0)
        result = 31 * result + minimum
        return result
    }

    /**
     * The write order must match the Parcel constructor, because the Parcel stores no field names.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(action)
        parcel.writeString(module)
        parcel.writeInt(minimum)
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun toString(): String {
        return "Condition(action=$action, module=$module, minimum=$minimum)"
    }

    companion object {
        private const val KEY_ACTION = "action"
        private const val KEY_MODULE = "module"
        private const val KEY_MIN = "minimum"

        @JvmField
        val CREATOR: Parcelable.Creator<Condition> = object : Parcelable.Creator<Condition> {
            override fun createFromParcel(parcel: Parcel): Condition? {
                return Condition(parcel)
            }

            override fun newArray(size: Int): Array<Condition?> {
                return arrayOfNulls(size)
            }
        }
    }
}
