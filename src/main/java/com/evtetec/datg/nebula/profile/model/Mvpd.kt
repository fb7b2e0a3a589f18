/*
 * Wraps a single user token that is serialized to JSON under userToken and passed through a
 * Parcel. The setter is private, so the token is fixed once either constructor has run.
 */
package com.evtetec.datg.nebula.profile.model

import android.os.Parcel
import android.os.Parcelable
import com.evtetec.datg.groot.Groot
import org.json.JSONException
import org.json.JSONObject

class Mvpd : Parcelable {
    var userToken: String? = null
        private set

    /**
     * The public constructor takes a non-null token; only the Parcel constructor can yield a null
     * token, when a null string was written.
     */
    constructor(userToken: String) {
        this.userToken = userToken
    }

    companion object {
        private const val KEY_USER_TOKEN = "userToken"

        @JvmField
        val CREATOR: Parcelable.Creator<Mvpd> = object : Parcelable.Creator<Mvpd> {
            override fun createFromParcel(source: Parcel): Mvpd = Mvpd(source)
            override fun newArray(size: Int): Array<Mvpd?> = arrayOfNulls(size)
        }
    }

    private constructor(parcel: Parcel) {
        userToken = parcel.readString()
    }

    fun toJson(): JSONObject {
        val json = JSONObject()

        try {
            // A null token, possible only after Parcel restore, makes put drop the key, so the
            // returned object is empty.
            json.put(KEY_USER_TOKEN, userToken)
        } catch (e: JSONException) {
            Groot.error("Error creating json from Mvpd: ${e.message}")
        }

        return json
    }

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeString(userToken)
    }

    /**
     * Equality and hashCode depend only on userToken, and a null token hashes to 0.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as Mvpd

        if (userToken != other.userToken) return false

        return true
    }

    override fun hashCode(): Int {
        return userToken?.hashCode() ?: 0
    }

    override fun toString(): String {
        return "Mvpd(userToken=$userToken)"
    }
}
