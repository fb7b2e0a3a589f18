/*
 * Models one concurrency-monitoring advice entry, built either from a JSON object or from a
 * Parcel, and written back to a Parcel. The JSON constructor fills the scalar fields and then
 * builds the conflicts map, turning each array element into a Conflict. The Parcel constructor and
 * writeToParcel must keep the same field order for an Advice to survive being passed between
 * Android components.
 */
package com.evtetec.datg.novacorps.player.ext.concurrencymonitoring.models

import com.evtetec.datg.drax.iterateJsonObjects
import com.evtetec.datg.drax.writeParcelMap
import android.os.Parcel
import android.os.Parcelable
import com.evtetec.datg.groot.Groot
import java.util.LinkedHashMap
import org.json.JSONException
import org.json.JSONObject

data class Advice(var type: String? = null,
                  var message: String? = null,
                  var ruleName: String? = null,
                  var policyName: String? = null,
                  var attribute: String? = null,
                  var threshold: Int = 0,
                  var conflicts: MutableMap<String, List<Conflict>>? = null) : Parcelable
{

    // Fields are read in order and getString or getInt throws on a missing key, so a failure keeps
    // earlier values. For example, with no ruleName key, type and message are set, the rest stay
    // null, threshold stays 0, and the error is only logged.
    constructor(json: JSONObject) : this() {
        try {
            type = json.getString(KEY_TYPE)
            message = json.getString(KEY_MESSAGE)
            ruleName = json.getString(KEY_RULE_NAME)
            policyName = json.getString(KEY_POLICY_NAME)
            attribute = json.getString(KEY_ATTRIBUTE)
            threshold = json.getInt(KEY_THRESHOLD)
            // A missing or non-object conflicts entry leaves conflicts null. A key whose value is
            // not an array maps to a null list, and the LinkedHashMap keeps the keys in the order
            // the JSON object returns them.
            val conflictJsons = json.optJSONObject(KEY_CONFLICTS)
            conflicts = conflictJsons?.keys()?.asSequence()
                ?.map { key ->
                    key to conflictJsons.optJSONArray(key)
                }
                ?.map { (key, values) ->
                    key to values?.let { it.iterateJsonObjects() }
                }
                ?.map { (key, conflictObjects) ->
                    key to conflictObjects?.map { Conflict(it) }
                }
                ?.map { (key, conflictList) ->
                    key to conflictList
                }
                ?.toMap(LinkedHashMap<String, List<Conflict>?>()) as? MutableMap<String, List<Conflict>>
        }
        catch (e: JSONException) {
            Groot.error("Error parsing Info: " + e.message)
        }
    }

    // Reads values in exactly the order writeToParcel writes them: five strings, the int
    // threshold, then the conflicts map.
    constructor(source: Parcel) : this(
            source.readString(),
            source.readString(),
            source.readString(),
            source.readString(),
            source.readString(),
            source.readInt(),
            // A leading byte of 1 marks a non-null conflicts map
            if (source.readByte() == 1.toByte()) LinkedHashMap<String, List<Conflict>>().apply {
                // The Conflict class loader lets readMap rebuild the Conflict values held in each
                // list.
                source.readMap(this, Conflict::class.java.classLoader)
            }
            else null) {
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(type)
        dest.writeString(message)
        dest.writeString(ruleName)
        dest.writeString(policyName)
        dest.writeString(attribute)
        dest.writeInt(threshold)
        // Written last, matching the Parcel constructor, which reads the map after threshold.
        dest.writeParcelMap(conflicts)
    }

    override fun describeContents(): Int {
        return 0
    }


    companion object {
        private const val KEY_TYPE = "type"
        private const val KEY_MESSAGE = "message"
        private const val KEY_RULE_NAME = "ruleName"
        private const val KEY_POLICY_NAME = "policyName"
        private const val KEY_ATTRIBUTE = "attribute"
        private const val KEY_THRESHOLD = "threshold"
        private const val KEY_CONFLICTS = "conflicts"

        @JvmField
        val CREATOR: Parcelable.Creator<Advice> = object : Parcelable.Creator<Advice> {
            override fun createFromParcel(source: Parcel): Advice {
                return Advice(source)
            }

            override fun newArray(size: Int): Array<Advice?> {
                return arrayOfNulls(size)
            }
        }
    }
}
