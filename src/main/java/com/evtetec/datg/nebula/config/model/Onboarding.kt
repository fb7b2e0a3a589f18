/*
 * Holds three onboarding switches (signIn, oneID and successModal), parsed from JSON or restored
 * from a Parcel. Each switch defaults to false, so a JSONException on any key leaves that key and
 * those after it false. The Parcel constructor reads the switches in the same order that
 * writeToParcel writes them, both through the drax boolean helpers.
 */
package com.evtetec.datg.nebula.config.model

import android.os.Parcel
import android.os.Parcelable
import com.evtetec.datg.drax.jsonBoolean
import com.evtetec.datg.drax.readBoolean as readParcelBoolean
import com.evtetec.datg.drax.writeBoolean as writeParcelBoolean
import com.evtetec.datg.groot.Groot
import org.json.JSONException
import org.json.JSONObject

class Onboarding : Parcelable {

    var signIn: Boolean = false
        private set
    var oneID: Boolean = false
        private set
    var successModal: Boolean = false
        private set

    constructor(json: JSONObject) {
        try {
            // The JSON key is all lowercase ("signin"), unlike the property name, and org.json
            // keys are case-sensitive.
            signIn = jsonBoolean(json, KEY_SIGN_IN)
            oneID = jsonBoolean(json, KEY_ONEID)
            successModal = jsonBoolean(json, KEY_SUCCESS_MODAL)
        } catch (e: JSONException) {
            Groot.error(Onboarding::class.java.simpleName, "Error parsing Onboarding: $e")
        }
    }

    constructor(source: Parcel) {
        // A null from the helper falls back to false, matching the JSON default.
        this.signIn = source.readParcelBoolean() ?: false
        this.oneID = source.readParcelBoolean() ?: false
        this.successModal = source.readParcelBoolean() ?: false
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as Onboarding

        if (signIn != other.signIn) return false
        if (oneID != other.oneID) return false
        if (successModal != other.successModal) return false

        return true
    }

    override fun hashCode(): Int {
        var result = signIn.hashCode()
        result = 31 * result + oneID.hashCode()
        // Example: all three false gives 1237, then 31 * 1237 + 1237 = 39584, then 31 * 39584 +
        // 1237 = 1228341.
        result = 31 * result + successModal.hashCode()
        return result
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeParcelBoolean(this.signIn)
        dest.writeParcelBoolean(this.oneID)
        dest.writeParcelBoolean(this.successModal)
    }

    /**
     * 0 means the parcel carries no file descriptors.
     */
    override fun describeContents(): Int = 0

    override fun toString(): String {
        return "Onboarding(signIn=$signIn, oneID=$oneID, successModal=$successModal)"
    }

    companion object {
        private const val KEY_SIGN_IN = "signin"
        private const val KEY_ONEID = "oneID"
        private const val KEY_SUCCESS_MODAL = "successModal"

        @JvmField
        val CREATOR: Parcelable.Creator<Onboarding> = object : Parcelable.Creator<Onboarding> {
            override fun createFromParcel(source: Parcel): Onboarding = Onboarding(source)

            override fun newArray(size: Int): Array<Onboarding?> = arrayOfNulls(size)
        }
    }
}
