/*
 * Holds one obligation: a namespace, an action and a list of string arguments. It is built from a
 * JSON object or carried through a Parcel. The Parcel constructor and writeToParcel exchange
 * namespace, action and arguments in that order, so the two must change together.
 */
package com.evtetec.datg.novacorps.adobepass.concurrencyMonitoring.models

import android.os.Parcel
import android.os.Parcelable

import com.evtetec.datg.groot.Groot

import org.json.JSONException
import org.json.JSONObject

data class Obligation(
        var namespace: String? = null,
        var action: String? = null,
        var arguments: MutableList<String>? = null,
        var threshold: Int? = null
) : Parcelable {

    companion object {
        private const val KEY_NAMESPACE = "namespace"
        private const val KEY_ACTION = "action"
        private const val KEY_ARGUMENTS = "arguments"

        @JvmField
        val CREATOR: Parcelable.Creator<Obligation> = object : Parcelable.Creator<Obligation> {
            override fun createFromParcel(source: Parcel): Obligation = Obligation(source)
            override fun newArray(size: Int): Array<out Obligation?> = arrayOfNulls(size)
        }
    }

    /**
     * Parsing stops at the first missing or mistyped key, and fields already set keep their
     * values. For example, without "arguments" the namespace and action are set and arguments
     * stays null.
     */
    constructor(json: JSONObject) : this() {
        try {
            namespace = json.getString(KEY_NAMESPACE)
            action = json.getString(KEY_ACTION)
            val argumentsJson = json.getJSONArray(KEY_ARGUMENTS)
            // The list is created only for a non-empty array. An empty array leaves arguments
            // null, and the loop with its !! never runs.
            if (argumentsJson.length() > 0) this.arguments = mutableListOf()
            for (i in 0 until argumentsJson.length()) {
                this.arguments!!.add(argumentsJson.getString(i))
            }
        } catch (e: JSONException) {
            Groot.error("Error parsing Info: ${e.message}")
        }
    }

    /**
     * Namespace and action come from the first two strings through the primary constructor. The
     * argument list is read after them, matching the write order.
     */
    constructor(source: Parcel) : this(
            source.readString(),
            source.readString()
    ) {
        val tempList: MutableList<String> = mutableListOf()
        source.readStringList(tempList)
        // A list read back empty becomes null, the same result the JSON path gives for an empty
        // array.
        arguments = if (tempList.isNotEmpty()) tempList else null
    }

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeString(namespace)
        writeString(action)
        writeStringList(arguments)
    }
}
