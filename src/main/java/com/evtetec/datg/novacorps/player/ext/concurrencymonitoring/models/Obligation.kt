/*
 * Models one obligation as a namespace, an action and an optional list of string arguments. It can
 * be built from JSON or from a Parcel and written back to a Parcel. In JSON, namespace and action
 * are required and arguments may be absent.
 */
package com.evtetec.datg.novacorps.player.ext.concurrencymonitoring.models

import android.os.Parcel
import android.os.Parcelable

import com.evtetec.datg.drax.iterateStrings
import com.evtetec.datg.drax.writeParcelList
import com.evtetec.datg.groot.Groot

import org.json.JSONException
import org.json.JSONObject

data class Obligation(
    var namespace: String? = null,
    var action: String? = null,
    var arguments: MutableList<String>? = null
) : Parcelable {

    /**
     * Reads namespace, action and then the argument list, the same order writeToParcel uses. The
     * list must be written by writeParcelList in the flag-then-list form read below.
     */
    constructor(source: Parcel): this() {
        with(source) {
            namespace = readString()
            action = readString()
            // A leading flag byte of 1 marks a non-null list
            arguments = if (readByte() == 1.toByte()) {
                ArrayList<String>().also { readList(it, String::class.java.classLoader) }
            } else null
        }
    }

    /**
     * getString throws when a key is missing, and the catch only logs, so fields set before the
     * failure are kept. For example, with no "action" key, namespace is filled while action and
     * arguments stay null. A missing or non-array "arguments" leaves the list null without raising
     * an error.
     */
    constructor(json: JSONObject) : this() {
        try {
            namespace = json.getString(KEY_NAMESPACE)
            action = json.getString(KEY_ACTION)
            arguments = json.optJSONArray(KEY_ARGUMENTS)?.iterateStrings()?.toMutableList()
        } catch (e: JSONException) {
            Groot.error("Error parsing Info: ${e.message}")
        }
    }

    companion object {
        private const val KEY_NAMESPACE = "namespace"
        private const val KEY_ACTION = "action"
        private const val KEY_ARGUMENTS = "arguments"

        @JvmField
        val CREATOR = object : Parcelable.Creator<Obligation> {
            override fun createFromParcel(source: Parcel): Obligation {
                return Obligation(source)
            }

            override fun newArray(size: Int): Array<Obligation?> {
                return arrayOfNulls(size)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.run {
            writeString(namespace)
            writeString(action)
            writeParcelList(arguments)
        }
    }
}
