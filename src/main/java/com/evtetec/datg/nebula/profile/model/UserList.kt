/*
 * Builds a list of User objects from the "data" array of a JSON response and passes it between
 * Android components as a Parcelable. Both constructors only fill users. It stays null when the
 * key is missing or null, or when the Parcel yields no list, and equals, hashCode and toString
 * treat that null like any other value.
 */
package com.evtetec.datg.nebula.profile.model

import android.os.Parcel
import android.os.Parcelable
import com.evtetec.datg.drax.readParcelTypedList
import com.evtetec.datg.drax.writeParcelTypedList
import com.evtetec.datg.groot.Groot
import org.json.JSONException
import org.json.JSONObject

class UserList : Parcelable {

    companion object {
        private const val KEY_DATA = "data"

        @JvmField
        val CREATOR: Parcelable.Creator<UserList> = object : Parcelable.Creator<UserList> {
            override fun createFromParcel(source: Parcel): UserList {
                return UserList(source)
            }

            override fun newArray(size: Int): Array<UserList?> {
                return arrayOfNulls(size)
            }
        }
    }

    var users: MutableList<User>? = null
        private set

    constructor(json: JSONObject) {
        try {
            if (json.has(KEY_DATA) && !json.isNull(KEY_DATA)) {
                val dataJson = json.getJSONArray(KEY_DATA)
                // The list is presized to the array length. If reading element i throws a
                // JSONException, the error is only logged and users keeps the first i elements.
                users = ArrayList(dataJson.length())
                for (i in 0 until dataJson.length()) {
                    users!!.add(User(dataJson.getJSONObject(i)))
                }
            }
        } catch (e: JSONException){
            Groot.error("UserList", "Error parsing UserList: $e")
        }
    }

    constructor(source: Parcel) {
        users = source.readParcelTypedList(User.CREATOR)?.toMutableList()
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Only the list is written, and the Parcel constructor reads it back with User.CREATOR.
        dest.writeParcelTypedList(users)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other?.javaClass != UserList::class.java) return false

        other as UserList

        if (users != other.users) return false

        return true
    }

    override fun hashCode(): Int {
        return users?.hashCode() ?: 0
    }

    override fun toString(): String {
        return "UserList(users=$users)"
    }
}
