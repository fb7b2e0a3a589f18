/*
 * Holds the advice and obligation lists of an evaluation result, built either from a JSON object
 * or from a Parcel and written back to a Parcel in a fixed order. Either list stays null when the
 * JSON lacks that array.
 */
package com.evtetec.datg.novacorps.player.ext.concurrencymonitoring.models

import android.os.Parcel
import android.os.Parcelable

import com.evtetec.datg.drax.iterateJsonObjects
import com.evtetec.datg.drax.readParcelTypedList
import com.evtetec.datg.drax.writeParcelTypedList
import com.evtetec.datg.groot.Groot

import org.json.JSONException
import org.json.JSONObject

data class EvaluationResult(

    var associatedAdvice: MutableList<Advice>? = null,
    var obligations: MutableList<Obligation>? = null

): Parcelable {

    /**
     * Reads advice first and obligations second, the same order writeToParcel writes them;
     * changing one side alone would feed each list's data to the wrong reader.
     */
    constructor(source: Parcel): this() {
        with(source) {
            associatedAdvice = source.readParcelTypedList(Advice.CREATOR)?.toMutableList()
            obligations = source.readParcelTypedList(Obligation.CREATOR)?.toMutableList()
        }
    }

    /**
     * optJSONArray gives null for a missing or non-array key, so that field keeps its null
     * default. Each field is assigned only after its whole list is built, so a JSONException while
     * building obligations leaves associatedAdvice filled and obligations null.
     */
    constructor(json: JSONObject) : this() {
        try {
            associatedAdvice = json.optJSONArray(KEY_ASSOCIATED_ADVICE)
                ?.iterateJsonObjects()?.map { it -> Advice(it) }?.toMutableList()

            obligations = json.optJSONArray(KEY_OBLIGATIONS)
                ?.iterateJsonObjects()?.map { it -> Obligation(it) }?.toMutableList()
        } catch (e: JSONException) {
            Groot.error("Error parsing Info: ${e.message}")
        }
    }

    companion object {
        private const val KEY_ASSOCIATED_ADVICE = "associatedAdvice"
        private const val KEY_OBLIGATIONS = "obligations"

        @JvmField
        val CREATOR = object: Parcelable.Creator<EvaluationResult> {
            override fun createFromParcel(source: Parcel): EvaluationResult {
                return EvaluationResult(source)
            }

            override fun newArray(size: Int): Array<EvaluationResult?> {
                return arrayOfNulls(size)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.run {
            writeParcelTypedList(associatedAdvice)
            writeParcelTypedList(obligations)
        }
    }
}
