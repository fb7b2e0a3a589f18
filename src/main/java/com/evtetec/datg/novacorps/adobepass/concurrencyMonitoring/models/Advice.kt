/*
 * Holds one advice entry: a policy name, a rule name, an attribute and an integer threshold. It is
 * built from a JSON object or carried through a Parcel. The Parcel constructor and writeToParcel
 * must keep the same field order.
 */
package com.evtetec.datg.novacorps.adobepass.concurrencyMonitoring.models

import android.os.Parcel
import android.os.Parcelable

import com.evtetec.datg.groot.Groot

import org.json.JSONException
import org.json.JSONObject

data class Advice(
        var policyName: String? = null,
        var ruleName: String? = null,
        var attribute: String? = null,
        var threshold: Int? = null) : Parcelable {

    companion object {
        private const val KEY_POLICY_NAME = "policyName"
        private const val KEY_RULE_NAME = "ruleName"
        private const val KEY_ATTRIBUTE = "attribute"
        private const val KEY_THRESHOLD = "threshold"

        @JvmField
        val CREATOR: Parcelable.Creator<Advice> = object : Parcelable.Creator<Advice> {
            override fun createFromParcel(source: Parcel): Advice = Advice(source)
            override fun newArray(size: Int): Array<out Advice?> = arrayOfNulls(size)
        }
    }

    /**
     * Fields are read in order, and parsing stops at the first missing or mistyped key. Fields
     * read before that keep their values: for example, without "threshold" the three strings are
     * set and threshold stays null.
     */
    constructor(json: JSONObject) : this() {
        try {
            policyName = json.getString(KEY_POLICY_NAME)
            ruleName = json.getString(KEY_RULE_NAME)
            attribute = json.getString(KEY_ATTRIBUTE)
            threshold = json.getInt(KEY_THRESHOLD)
        } catch (e: JSONException) {
            Groot.error("Error parsing Info: ${e.message}")
        }
    }

    /**
     * Reads three strings and then an int, the same order writeToParcel writes them.
     */
    constructor(source: Parcel) : this(
            source.readString(),
            source.readString(),
            source.readString(),
            source.readInt()
    )

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeString(policyName)
        writeString(ruleName)
        writeString(attribute)
        // A null threshold is written as -1, so the Parcel constructor reads it back as -1.
        writeInt(threshold ?: -1)
    }
}
