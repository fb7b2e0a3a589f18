/*
 * Groups the advice list and the obligation list of one evaluation. They are parsed from two JSON
 * arrays or carried through a Parcel as two typed lists. Each element is built by the Advice or
 * Obligation constructors. Both input paths leave a list null, not empty, when it has no elements.
 */
package com.evtetec.datg.novacorps.adobepass.concurrencyMonitoring.models

import android.os.Parcel
import android.os.Parcelable

import com.evtetec.datg.groot.Groot

import org.json.JSONException
import org.json.JSONObject

data class EvaluationResult(
        var associatedAdvice: MutableList<Advice>? = null,
        var obligations: MutableList<Obligation>? = null
) : Parcelable {

    companion object {
        private const val KEY_ASSOCIATED_ADVICE = "associatedAdvice"
        private const val KEY_OBLIGATIONS = "obligations"

        @JvmField
        val CREATOR: Parcelable.Creator<EvaluationResult> = object : Parcelable.Creator<EvaluationResult> {
            override fun createFromParcel(source: Parcel): EvaluationResult = EvaluationResult(source)
            override fun newArray(size: Int): Array<out EvaluationResult?> = arrayOfNulls(size)
        }
    }

    /**
     * Lists are read in the order writeToParcel writes them, advice first. A list read back empty
     * is stored as null to match the JSON constructor.
     */
    constructor(source: Parcel) : this() {
        val adviceList: MutableList<Advice> = mutableListOf()
        val obligationList: MutableList<Obligation> = mutableListOf()
        source.readTypedList(adviceList, Advice.CREATOR)
        source.readTypedList(obligationList, Obligation.CREATOR)
        associatedAdvice = if (adviceList.isNotEmpty()) adviceList else null
        obligations = if (obligationList.isNotEmpty()) obligationList else null
    }

    constructor(json: JSONObject) : this() {
        try {
            // A missing or non-array key throws and skips the rest of parsing, so an absent
            // associatedAdvice also leaves obligations null.
            val adviceJson = json.getJSONArray(KEY_ASSOCIATED_ADVICE)
            // The list is created only when the array has elements, which is also the only case in
            // which the loop body and its !! run.
            if (adviceJson.length() > 0) associatedAdvice = mutableListOf()
            for (i in 0 until adviceJson.length()) {
                // Advice catches its own parse errors, so a malformed entry is still added, with
                // its fields set up to the point of failure.
                associatedAdvice!!.add(Advice(adviceJson.getJSONObject(i)))
            }
            val obligationJson = json.getJSONArray(KEY_OBLIGATIONS)
            if (obligationJson.length() > 0) obligations = mutableListOf()
            for (i in 0 until obligationJson.length()) {
                // Obligation also catches its own parse errors, so a partly parsed obligation is
                // still added.
                obligations!!.add(Obligation(obligationJson.getJSONObject(i)))
            }
        } catch (e: JSONException) {
            Groot.error("Error parsing Info: ${e.message}")
        }
    }

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeTypedList(associatedAdvice)
        writeTypedList(obligations)
    }
}
