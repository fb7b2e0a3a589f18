/*
 * Models a profile user parsed from a JSON object, with nested device and Toolbox data, and writes
 * and reads it as a Parcel. The JSON constructor fills fields in a fixed order and stops at the
 * first error, logging it. The Parcel constructor and writeToParcel must agree field by field,
 * including the 1-byte markers before the two nested parcelables. Group values travel as their
 * type strings and are mapped back through getGroupFromString.
 */
package com.evtetec.datg.nebula.profile.model

import android.os.Parcel
import android.os.Parcelable
import com.evtetec.datg.drax.readDate
import com.evtetec.datg.drax.writeDate
import com.evtetec.datg.drax.writeParcelParcelable
import com.evtetec.datg.groot.Groot
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import org.json.JSONException
import org.json.JSONObject

class User : Parcelable {
    companion object {
        private const val KEY_PROFILE_ID = "profileId"
        private const val KEY_USERNAME = "username"
        private const val KEY_AVATAR = "avatar"
        private const val KEY_GROUP = "group"
        private const val KEY_DEFAULT = "default"
        private const val KEY_BIRTHDATE = "birthdate"
        private const val KEY_YESTERDAY_EARNED_POINTS = "yesterdaysPointsEarned"
        private const val KEY_PARENTAL_RESTRICTION = "parentalRestriction"
        private const val KEY_MVPD = "mvpd"
        private const val KEY_ALL_AGES = "allages"
        private const val KEY_KID_SAFE = "kidsafe"
        private const val KEY_UNKNOWN = "unknown"

        @JvmField
        val CREATOR: Parcelable.Creator<User> = object : Parcelable.Creator<User> {
            override fun createFromParcel(source: Parcel): User {
                return User(source)
            }

            override fun newArray(size: Int): Array<User?> {
                return arrayOfNulls(size)
            }
        }
    }

    var profileId: String? = null
    var username: String? = null
    var avatar: String? = null
    var group: Group? = null
    var default = false
    var birthdate: Date? = null
    var yesterdayPointsEarned = 0
    var parentalRestriction: String? = null
    var devices: DeviceList? = null
    var mvpd: Toolbox? = null

    /**
     * type holds the string used for each group in both the JSON and Parcel forms.
     */
    enum class Group(val type: String) {
        ALL_AGES("allages"), KID_SAFE("kidsafe"), UNKNOWN("unknown");

        companion object {
            /**
             * Scans the values in declaration order; a null or unmatched string such as kids falls
             * through to UNKNOWN, so this never returns null.
             */
            fun getGroupFromString(groupValue: String?): Group {
                val types = values()
                for (type in types) {
                    if (type.type == groupValue) {
                        return type
                    }
                }
                return UNKNOWN
            }
        }
    }

    /**
     * getString, getBoolean, getInt and getJSONObject throw JSONException when a key is missing or
     * cannot be converted. The catch logs it and keeps whatever was assigned before, so a missing
     * avatar leaves group, birthdate, devices and mvpd at their defaults.
     */
    constructor(json: JSONObject) {
        try {
            profileId = json.getString(KEY_PROFILE_ID)
            username = json.getString(KEY_USERNAME)
            avatar = json.getString(KEY_AVATAR)
            group = Group.getGroupFromString(json.getString(KEY_GROUP))
            // Parses dates like 2001-02-03 into midnight of that day in the default time zone.
            val dateFormat = SimpleDateFormat("yyyy-MM-dd", Locale.US)
            val birthdateString: String? =
                if (json.get(KEY_BIRTHDATE) == JSONObject.NULL) null else json.getString(KEY_BIRTHDATE)
            if (birthdateString != null) {
                birthdate = dateFormat.parse(birthdateString)
            }
            default = json.getBoolean(KEY_DEFAULT)
            yesterdayPointsEarned = json.getInt(KEY_YESTERDAY_EARNED_POINTS)
            parentalRestriction = json.getString(KEY_PARENTAL_RESTRICTION)
            // DeviceList reads from the whole user object, not from a nested key.
            devices = DeviceList(json)
            val mvpdObject = json.getJSONObject(KEY_MVPD)
            // Toolbox catches its own parse errors, so a bad mvpd object yields a partly filled
            // Toolbox rather than aborting this constructor.
            mvpd = Toolbox(mvpdObject)
        } catch (e: JSONException) {
            Groot.error("User", "Error parsing User: $e")
        } catch (e: ParseException) {
            Groot.error("User", "Error parsing User: $e")
        }
    }

    constructor(source: Parcel) {
        profileId = source.readString()
        username = source.readString()
        avatar = source.readString()
        group = Group.getGroupFromString(source.readString())
        // Any nonzero byte reads as true, matching the 1 or 0 written for default.
        default = source.readByte().toInt() != 0
        birthdate = source.readDate()
        yesterdayPointsEarned = source.readInt()
        parentalRestriction = source.readString()
        // A leading 1 byte marks a parcelable that follows; anything else means null
        val nonNullDevices: DeviceList? = if (source.readByte() == 1.toByte()) {
            source.readParcelable(DeviceList::class.java.classLoader)
        } else {
            null
        }
        devices = nonNullDevices
        // The same marker check applies to mvpd, which comes last, matching the order of the two
        // writeParcelParcelable calls.
        val nonNullMvpd: Toolbox? = if (source.readByte() == 1.toByte()) {
            source.readParcelable(Toolbox::class.java.classLoader)
        } else {
            null
        }
        mvpd = nonNullMvpd
    }

    /**
     * Compares the ten fields one by one; devices and mvpd rely on their own equals, and birthdate
     * relies on Date's millisecond comparison.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (User::class.java != other?.javaClass) {
            return false
        }
        val user = other as User
        if (profileId != user.profileId) {
            return false
        }
        if (username != user.username) {
            return false
        }
        if (avatar != user.avatar) {
            return false
        }
        if (group != user.group) {
            return false
        }
        if (default != user.default) {
            return false
        }
        if (birthdate != user.birthdate) {
            return false
        }
        if (yesterdayPointsEarned != user.yesterdayPointsEarned) {
            return false
        }
        if (parentalRestriction != user.parentalRestriction) {
            return false
        }
        if (devices != user.devices) {
            return false
        }
        return if (mvpd != user.mvpd) false else true
    }

    /**
     * Uses the 31-multiplier scheme over the same fields as equals. default contributes 1231 or
     * 1237 through Boolean.hashCode, and yesterdayPointsEarned is added as is.
     */
    override fun hashCode(): Int {
        var result = profileId?.hashCode() ?: 0
        result =
            31 * result + (username?.hashCode() ?: 0)
        result =
            31 * result + (avatar?.hashCode() ?: 0)
        result =
            31 * result + (group?.hashCode() ?: 0)
        result =
            31 * result + default.hashCode()
        result =
            31 * result + (birthdate?.hashCode() ?: 0)
        result =
            31 * result + yesterdayPointsEarned
        result =
            31 * result + (parentalRestriction?.hashCode() ?: 0)
        result =
            31 * result + (devices?.hashCode() ?: 0)
        result =
            31 * result + (mvpd?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "User(profileId=$profileId, username=$username, avatar=$avatar, group=$group, default=$default, birthdate=$birthdate, yesterdayPointsEarned=$yesterdayPointsEarned, parentalRestriction=$parentalRestriction, devices=$devices, mvpd=$mvpd)"
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(profileId)
        dest.writeString(username)
        dest.writeString(avatar)
        // The group travels as its type string; a null group writes null, which getGroupFromString
        // turns into UNKNOWN on the way back.
        dest.writeString(group?.type)
        dest.writeByte((if (default) 1 else 0).toByte())
        dest.writeDate(birthdate)
        dest.writeInt(yesterdayPointsEarned)
        dest.writeString(parentalRestriction)
        dest.writeParcelParcelable(devices, flags)
        dest.writeParcelParcelable(mvpd, flags)
    }

    override fun describeContents(): Int {
        return 0
    }
}
