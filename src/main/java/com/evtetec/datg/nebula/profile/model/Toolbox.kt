/*
 * Holds nine optional string fields read from JSON keys such as customerId, mvpdName and
 * createdDate, and moves them to and from a Parcel. Each property can only be set by the two
 * constructors, so an instance does not change after construction. The Parcel constructor and
 * writeToParcel walk the fields in the same fixed order. equals and hashCode cover all nine
 * fields, so equal objects hash alike.
 */
package com.evtetec.datg.nebula.profile.model

import android.os.Parcel
import android.os.Parcelable
import com.evtetec.datg.drax.jsonString
import com.evtetec.datg.groot.Groot
import java.text.ParseException
import org.json.JSONException
import org.json.JSONObject

class Toolbox : Parcelable {
    companion object {
        private const val KEY_CUSTOMER_ID = "customerId"
        private const val KEY_CONCURRENCY_ID = "concurrencyId"
        private const val KEY_PROFILE_ID = "profileId"
        private const val KEY_MVPD_ID = "mvpdId"
        private const val KEY_MVPD_NAME = "mvpdName"
        /**
         * The JSON key ends in 2 while the property is named mvpdCountry, so the key string and
         * the property name must each be kept as they are for the mapping to hold.
         */
        private const val KEY_MVPD_COUNTRY = "mvpdCountry2"
        private const val KEY_SUBSCRIBER_ID = "subscriberId"
        private const val KEY_LAST_MODIFIED_DATE = "lastModifiedDate"
        private const val KEY_CREATED_DATE = "createdDate"

        @JvmField
        val CREATOR: Parcelable.Creator<Toolbox> = object : Parcelable.Creator<Toolbox> {
            override fun createFromParcel(source: Parcel): Toolbox {
                return Toolbox(source)
            }

            override fun newArray(size: Int): Array<Toolbox?> {
                return arrayOfNulls(size)
            }
        }
    }

    var customerId: String? = null
        private set
    var concurrencyId: String? = null
        private set
    var profileId: String? = null
        private set
    var mvpdId: String? = null
        private set
    var mvpdName: String? = null
        private set
    var mvpdCountry: String? = null
        private set
    var subscriberId: String? = null
        private set
    var lastModifiedDate: String? = null
        private set
    var createdDate: String? = null
        private set

    /**
     * Fields are read in order inside one try. If a helper throws a JSONException or
     * ParseException, the fields assigned before it keep their values and the rest stay null. The
     * error is only logged, so the constructor returns a partly filled object instead of failing.
     */
    constructor(json: JSONObject) {
        try {
            customerId = jsonString(json, KEY_CUSTOMER_ID)
            concurrencyId = jsonString(json, KEY_CONCURRENCY_ID)
            profileId = jsonString(json, KEY_PROFILE_ID)
            mvpdId = jsonString(json, KEY_MVPD_ID)
            mvpdName = jsonString(json, KEY_MVPD_NAME)
            mvpdCountry = jsonString(json, KEY_MVPD_COUNTRY)
            subscriberId = jsonString(json, KEY_SUBSCRIBER_ID)
            lastModifiedDate = jsonString(json, KEY_LAST_MODIFIED_DATE)
            createdDate = jsonString(json, KEY_CREATED_DATE)
        } catch (e: JSONException) {
            Groot.error("Toolbox", "Error parsing Toolbox User $e")
        } catch (e: ParseException) {
            Groot.error("Toolbox", "Error parsing Toolbox User $e")
        }
    }

    /**
     * Reads nine strings in exactly the order writeToParcel writes them; swapping any two lines on
     * either side would shift every later value into the wrong field.
     */
    constructor(source: Parcel) {
        customerId = source.readString()
        concurrencyId = source.readString()
        profileId = source.readString()
        mvpdId = source.readString()
        mvpdName = source.readString()
        mvpdCountry = source.readString()
        subscriberId = source.readString()
        lastModifiedDate = source.readString()
        createdDate = source.readString()
    }

    /**
     * Compares all nine fields with Kotlin ==, which treats two nulls as equal and a null against
     * a value as different.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (Toolbox::class.java != other?.javaClass) {
            return false
        }
        val toolbox = other as Toolbox
        if (customerId != toolbox.customerId) {
            return false
        }
        if (concurrencyId != toolbox.concurrencyId) {
            return false
        }
        if (profileId != toolbox.profileId) {
            return false
        }
        if (mvpdId != toolbox.mvpdId) {
            return false
        }
        if (mvpdName != toolbox.mvpdName) {
            return false
        }
        if (mvpdCountry != toolbox.mvpdCountry) {
            return false
        }
        if (subscriberId != toolbox.subscriberId) {
            return false
        }
        if (lastModifiedDate != toolbox.lastModifiedDate) {
            return false
        }
        return if (createdDate != toolbox.createdDate) false else true
    }

    /**
     * Folds the nine hashes with the usual multiplier 31, counting null as 0. With only customerId
     * set to c, the result is c.hashCode() times 31 to the eighth power, with Int overflow
     * wrapping.
     */
    override fun hashCode(): Int {
        var result = customerId?.hashCode() ?: 0
        result = 31 * result + (concurrencyId?.hashCode() ?: 0)
        result = 31 * result + (profileId?.hashCode() ?: 0)
        result = 31 * result + (mvpdId?.hashCode() ?: 0)
        result = 31 * result + (mvpdName?.hashCode() ?: 0)
        result = 31 * result + (mvpdCountry?.hashCode() ?: 0)
        result = 31 * result + (subscriberId?.hashCode() ?: 0)
        result = 31 * result + (lastModifiedDate?.hashCode() ?: 0)
        result = 31 * result + (createdDate?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "Toolbox(customerId=$customerId, concurrencyId=$concurrencyId, profileId=$profileId, mvpdId=$mvpdId, mvpdName=$mvpdName, mvpdCountry=$mvpdCountry, subscriberId=$subscriberId, lastModifiedDate=$lastModifiedDate, createdDate=$createdDate)"
    }

    /**
     * Write order defines the parcel layout that the Parcel constructor reads; null strings are
     * written as null and read back as null.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(customerId)
        dest.writeString(concurrencyId)
        dest.writeString(profileId)
        dest.writeString(mvpdId)
        dest.writeString(mvpdName)
        dest.writeString(mvpdCountry)
        dest.writeString(subscriberId)
        dest.writeString(lastModifiedDate)
        dest.writeString(createdDate)
    }

    /**
     * Returning 0 declares that the parcel holds no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }
}
