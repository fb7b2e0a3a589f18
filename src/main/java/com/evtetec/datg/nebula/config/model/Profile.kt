/*
 * Holds the default values and limits for profile creation, with optional nested Birthdate and
 * Rewards objects, loaded from JSON or carried through a Parcel. The JSON constructor reads four
 * scalar values and then builds each nested object only when its lookup returns an object. If any
 * read throws a JSONException, the error is logged, and the properties after it keep their
 * defaults. writeToParcel and the Parcel constructor share one field order, and on read each
 * nested object is preceded by a presence byte.
 */
package com.evtetec.datg.nebula.config.model

import android.os.Parcel
import android.os.Parcelable
import com.evtetec.datg.drax.jsonInt
import com.evtetec.datg.drax.jsonObject
import com.evtetec.datg.drax.jsonString
import com.evtetec.datg.drax.writeParcelParcelable
import com.evtetec.datg.groot.Groot
import org.json.JSONException
import org.json.JSONObject

/**
 * Data for the default Profile to be used for profile creation
 */
class Profile : Parcelable {
    var defaultAvatarId: String? = null
        private set
    var defaultProfileUsername: String? = null
        private set
    var limit: Int = 0
        private set
    var usernameMaxLength: Int = 0
        private set
    var birthdate: Birthdate? = null
        private set
    var rewards: Rewards? = null
        private set

    /**
     * Constructor that accepts a JSONObject and serializes whatever data is possible
     *
     * @param json JSONObject representing the profile object
     */
    constructor(json: JSONObject) {
        // All reads run in order inside one try block, so a failure keeps what was already
        // assigned. For example, if reading limit throws, both strings stay set, while limit,
        // usernameMaxLength, birthdate and rewards keep 0 or null.
        try {
            defaultAvatarId = jsonString(json, KEY_DEFAULT_AVATAR_ID)
            defaultProfileUsername = jsonString(json, KEY_DEFAULT_PROFILE_USER_NAME)
            limit = jsonInt(json, KEY_LIMIT)
            usernameMaxLength = jsonInt(json, KEY_USER_NAME_MAX_LENGTH)
            // A null lookup result leaves birthdate null. A JSONException thrown inside the
            // Birthdate constructor is also caught by the handler below.
            jsonObject(json, KEY_BIRTHDATE)?.let { birthdate = Birthdate(it) }
            jsonObject(json, KEY_REWARDS)?.let { rewards = Rewards(it) }
        } catch (e: JSONException) {
            // The exception is logged and swallowed, so callers get an instance instead of an
            // exception and must handle default values.
            Groot.error("Profile", "Error parsing Profile", e)
        }
    }

    /**
     * Constructor that accepts a parcel and serializes whatever data is possible
     *
     * @param parcel Parcel from which to serialize the data
     */
    constructor(parcel: Parcel) {
        defaultAvatarId = parcel.readString()
        defaultProfileUsername = parcel.readString()
        limit = parcel.readInt()
        usernameMaxLength = parcel.readInt()
        // A byte of 1 means a nested object follows. Any other byte means none was written, and
        // nothing more is read for this property. This must match how writeParcelParcelable
        // encodes a present or null value.
        birthdate = if (parcel.readByte() == 1.toByte()) parcel.readParcelable(Birthdate::class.java.classLoader) else null
        rewards = if (parcel.readByte() == 1.toByte()) parcel.readParcelable(Rewards::class.java.classLoader) else null
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other?.javaClass != javaClass) return false

        other as Profile

        if (limit != other.limit) return false
        if (defaultAvatarId != other.defaultAvatarId) return false
        if (defaultProfileUsername != other.defaultProfileUsername) return false
        if (usernameMaxLength != other.usernameMaxLength) return false
        if (birthdate != other.birthdate) return false
        if (rewards != other.rewards) return false

        return true
    }

    /**
     * Mirrors equals field by field. With limit 3, usernameMaxLength 0 and every other property
     * null, each step multiplies by 31 and adds 0, giving 3 × 31^5 = 85887453.
     */
    override fun hashCode(): Int {
        var result = limit
        result = 31 * result + (defaultAvatarId?.hashCode() ?: 0)
        result = 31 * result + (defaultProfileUsername?.hashCode() ?: 0)
        result = 31 * result + usernameMaxLength
        result = 31 * result + (birthdate?.hashCode() ?: 0)
        result = 31 * result + (rewards?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "Profile(limit=$limit, defaultAvatarId=$defaultAvatarId, defaultProfileUsername=$defaultProfileUsername, usernameMaxLimit=$usernameMaxLength, birthdate=$birthdate, rewards=$rewards)"
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * The order must match the Parcel constructor: two strings, two ints, then birthdate and
     * rewards through the helper, whose output the constructor reads back with its presence-byte
     * check.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(defaultAvatarId)
        dest.writeString(defaultProfileUsername)
        dest.writeInt(limit)
        dest.writeInt(usernameMaxLength)
        dest.writeParcelParcelable(birthdate, flags)
        dest.writeParcelParcelable(rewards, flags)
    }

    companion object {
        private const val KEY_DEFAULT_AVATAR_ID = "defaultAvatarId"
        private const val KEY_DEFAULT_PROFILE_USER_NAME = "defaultProfileUsername"
        private const val KEY_LIMIT = "limit"
        /**
         * The JSON key spells userNameMaxLength with a capital N, unlike the property
         * usernameMaxLength.
         */
        private const val KEY_USER_NAME_MAX_LENGTH = "userNameMaxLength"
        private const val KEY_BIRTHDATE = "birthdate"
        private const val KEY_REWARDS = "rewards"

        @JvmField
        val CREATOR = object : Parcelable.Creator<Profile> {
            override fun createFromParcel(source: Parcel): Profile {
                return Profile(source)
            }

            override fun newArray(size: Int): Array<Profile?> {
                return arrayOfNulls(size)
            }
        }
    }

}
