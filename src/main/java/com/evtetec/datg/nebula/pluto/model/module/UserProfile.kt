/*
 * Holds one user profile, built either from a JSON object or from a Parcel, and written back to a
 * Parcel through writeToParcel. The JSON constructor reads the fields one after another inside a
 * single try, so a failure part way through leaves the later fields at their defaults. The private
 * Parcel constructor is reached through CREATOR and must read fields in exactly the order
 * writeToParcel writes them. equals and hashCode cover the same seven fields, so equal profiles
 * also hash alike.
 */
package com.evtetec.datg.nebula.pluto.model.module

import android.os.Parcel
import android.os.Parcelable
import com.evtetec.datg.drax.jsonBoolean
import com.evtetec.datg.drax.jsonInt
import com.evtetec.datg.drax.jsonObject
import com.evtetec.datg.drax.jsonString
import com.evtetec.datg.drax.readDate
import com.evtetec.datg.drax.writeDate
import com.evtetec.datg.drax.writeParcelParcelable
import com.evtetec.datg.drax.readBoolean as readParcelBoolean
import com.evtetec.datg.drax.writeBoolean as writeParcelBoolean
import com.evtetec.datg.groot.Groot
import com.evtetec.datg.nebula.pluto.model.ImageBundle
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import org.json.JSONException
import org.json.JSONObject

class UserProfile: Parcelable {

    var profileId: String? = null
    var username: String? = null
    var group: String? = null
    var avatar: ImageBundle? = null
    var default = false
    /**
     * A calendar date from the JSON, parsed as midnight in the device's default time zone; it
     * stays null when no string is found for the key.
     */
    var birthdate: Date? = null
    var yesterdayPointsEarned = 0

    constructor()

    /**
     * Only ParseException and JSONException are caught and logged; any other exception, such as
     * one thrown from the ImageBundle constructor, escapes this constructor.
     */
    constructor(json: JSONObject) {
        try {
            profileId = jsonString(json, KEY_PROFILE_ID)
            username = jsonString(json, KEY_USERNAME)
            group = jsonString(json, KEY_GROUP)
            jsonObject(json, KEY_AVATAR)?.let { avatar = ImageBundle(it) }
            default = jsonBoolean(json, KEY_DEFAULT)

            // The pattern is strict about separators: "2020-03-15" parses to midnight that day,
            // while "2020/03/15" throws ParseException, which skips the yesterdayPointsEarned read
            // below and leaves it at 0.
            val dateFormat = SimpleDateFormat("yyyy-MM-dd", Locale.US)
            jsonString(json, KEY_BIRTHDATE)?.let { birthdate = dateFormat.parse(it) }

            // The JSON key is "yesterdaysPointsEarned", which is spelled differently from the
            // property name.
            yesterdayPointsEarned = jsonInt(json, KEY_YESTERDAY_POINTS_EARNED)

        } catch (e: ParseException) {
            Groot.error("Error parsing UserProfile: ${e.message}")
        } catch (e: JSONException) {
            Groot.error("Error parsing UserProfile: ${e.message}")
        }
    }

    /**
     * Reads in the same order that writeToParcel writes; reordering one side without the other
     * shifts every later field.
     */
    private constructor(parcel: Parcel) {
        profileId = parcel.readString()
        username = parcel.readString()
        group = parcel.readString()
        // A byte of 1 marks that an avatar follows and any other value means none, so
        // writeParcelParcelable on the write side must emit the same marker byte.
        avatar = if (parcel.readByte() == 1.toByte()) {
            parcel.readParcelable(ImageBundle::class.java.classLoader)
        } else { null }
        // The helper returns a nullable boolean, and null falls back to false.
        default = parcel.readParcelBoolean() ?: false
        birthdate = parcel.readDate()
        yesterdayPointsEarned = parcel.readInt()
    }

    /**
     * Requires the exact same runtime class, so a subclass instance never equals a UserProfile;
     * avatar and birthdate rely on their own equals.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as UserProfile

        if (profileId != other.profileId) return false
        if (username != other.username) return false
        if (group != other.group) return false
        if (avatar != other.avatar) return false
        if (default != other.default) return false
        if (birthdate != other.birthdate) return false
        return yesterdayPointsEarned == other.yesterdayPointsEarned
    }

    /**
     * Folds in the same fields as equals using the 31 multiplier, with nulls counting as 0, so
     * equal profiles give equal hashes.
     */
    override fun hashCode(): Int {
        var result = profileId?.hashCode() ?: 0
        result = 31 * result + (username?.hashCode() ?: 0)
        result = 31 * result + (group?.hashCode() ?: 0)
        result = 31 * result + (avatar?.hashCode() ?: 0)
        result = 31 * result + (default.hashCode())
        result = 31 * result + (birthdate?.hashCode() ?: 0)
        result = 31 * result + yesterdayPointsEarned
        return result
    }

    override fun toString(): String {
        return "UserProfile(profileId=$profileId, username=$username, group=$group, avatar=$avatar, default=$default," +
                "birthdate=$birthdate, yesterdayPointsEarned=$yesterdayPointsEarned)"
    }

    /**
     * This field order is the wire format that the Parcel constructor reads back.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(profileId)
        dest.writeString(username)
        dest.writeString(group)
        dest.writeParcelParcelable(avatar, flags)
        dest.writeParcelBoolean(default)
        dest.writeDate(birthdate)
        dest.writeInt(yesterdayPointsEarned)
    }

    override fun describeContents() = 0

    companion object {
        private const val KEY_PROFILE_ID = "profileId"
        private const val KEY_USERNAME = "username"
        private const val KEY_GROUP = "group"
        private const val KEY_AVATAR = "avatar"
        private const val KEY_DEFAULT = "default"
        private const val KEY_BIRTHDATE = "birthdate"
        private const val KEY_YESTERDAY_POINTS_EARNED = "yesterdaysPointsEarned"
        @JvmField
        val CREATOR: Parcelable.Creator<UserProfile> = object : Parcelable.Creator<UserProfile> {
            override fun createFromParcel(source: Parcel) = UserProfile(source)
            override fun newArray(size: Int) = arrayOfNulls<UserProfile?>(size)
        }
    }
}
