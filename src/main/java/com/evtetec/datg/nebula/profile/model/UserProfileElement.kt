/*
 * Describes one profile entry: an id with a Type, watch progress, a completed flag and a
 * last-watched time. It converts the entry to and from JSON and a Parcel. The JSON constructor
 * reads each key only when it is present, maps the type string through getTypeFromString and
 * parses the timestamp with LAST_WATCHED_TIMESTAMP_PATTERN, which toJson uses to write it back.
 * toJson writes progress, completion and timestamp only for VIDEO, so other types come back from
 * JSON with 0, false and null.
 */
package com.evtetec.datg.nebula.profile.model

import android.os.Parcel
import android.os.Parcelable
import com.evtetec.datg.drax.readDate
import com.evtetec.datg.drax.writeDate
import com.evtetec.datg.drax.writeParcelEnum
import com.evtetec.datg.drax.readBoolean as readParcelBoolean
import com.evtetec.datg.drax.writeBoolean as writeParcelBoolean
import com.evtetec.datg.groot.Groot
import org.json.JSONException
import org.json.JSONObject
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class UserProfileElement : Parcelable {

    companion object {
        private const val KEY_ID = "id"
        private const val KEY_TYPE = "type"
        private const val KEY_PROGRESS = "progress"
        private const val KEY_IS_COMPLETED = "isCompleted"
        private const val KEY_LAST_WATCHED_TIMESTAMP = "lastWatchTimestamp"
        /**
         * Z takes an RFC 822 offset such as -0500. Locale.US keeps formatting and parsing
         * independent of the device locale.
         */
        private const val LAST_WATCHED_TIMESTAMP_PATTERN = "yyyy-MM-dd'T'HH:mm:ss.SSSZ"

        @JvmField
        val CREATOR: Parcelable.Creator<UserProfileElement> = object: Parcelable.Creator<UserProfileElement> {
            override fun createFromParcel(source: Parcel): UserProfileElement {
                return UserProfileElement(source)
            }

            override fun newArray(size: Int): Array<UserProfileElement?> {
                return arrayOfNulls(size)
            }
        }
    }

    enum class Type(private val type: String) {
        SHOW("SHOW"),
        VIDEO("VIDEO"),
        GAME("GAME"),
        COLLECTION("COLLECTION"),
        TERM("TERM");

        companion object {
            /**
             * Scans the constants for an exact, case-sensitive match on their string. An unknown
             * value such as "video", or a null value, gives null.
             */
            fun getTypeFromString(value: String?): Type? {
                for (elementType in values()) {
                    if (elementType.type == value) {
                        return elementType
                    }
                }
                return null
            }
        }

        /**
         * Returns the same string that getTypeFromString matches against.
         */
        override fun toString(): String {
            return type
        }
    }

    var id: String? = null
        private set
    var type: Type? = null
        private set
    /**
     * This is the only property writable from outside. Because equals and hashCode include it,
     * changing it changes both.
     */
    var progress: Int = 0
    var isCompleted: Boolean = false
        private set
    var lastWatchTimestamp: Date? = null
        private set

    /**
     * Generates Java overloads for the defaulted parameters. The default timestamp is Date(), the
     * time of the call.
     */
    @JvmOverloads
    constructor(
            id: String,
            type: Type,
            progress: Int = 0,
            isCompleted: Boolean = false,
            lastWatchTimestamp: Date = Date()) {
        this.id = id
        this.type = type
        this.progress = progress
        this.isCompleted = isCompleted
        this.lastWatchTimestamp = lastWatchTimestamp
    }

    /**
     * A timestamp that does not match the pattern makes parse throw ParseException, which the
     * JSONException catch does not handle, so construction fails. A JSONException, such as a
     * non-integer progress, stops parsing there and leaves the later fields at their defaults, in
     * the order id, type, progress, lastWatchTimestamp, isCompleted.
     */
    @Throws(ParseException::class)
    constructor(json: JSONObject) {
        try {
            if (json.has(KEY_ID)) {
                id = json.getString(KEY_ID)
            }
            if (json.has(KEY_TYPE)) {
                // An unrecognized type string sets type to null rather than failing.
                type = Type.getTypeFromString(json.getString(KEY_TYPE))
            }
            if (json.has(KEY_PROGRESS) && !json.isNull(KEY_PROGRESS)) {
                progress = json.getInt(KEY_PROGRESS)
            }
            if (json.has(KEY_LAST_WATCHED_TIMESTAMP) && !json.isNull(KEY_LAST_WATCHED_TIMESTAMP)) {
                val timestampStr = json.getString(KEY_LAST_WATCHED_TIMESTAMP)
                timestampStr?.let {
                    // A new formatter is created per call, so no SimpleDateFormat instance is
                    // shared between threads.
                    val df = SimpleDateFormat(LAST_WATCHED_TIMESTAMP_PATTERN, Locale.US)
                    lastWatchTimestamp = df.parse(timestampStr)
                }
            }

            if (json.has(KEY_IS_COMPLETED) && !json.isNull(KEY_IS_COMPLETED)) {
                isCompleted = json.getBoolean(KEY_IS_COMPLETED)
            }
        } catch (e: JSONException) {
            Groot.error("Error parsing ProfileElement: ${e.message}")
        }
    }

    /**
     * Reads the fields in the order writeToParcel writes them. The type is read as an index into
     * Type.values(), so 1 reads back as VIDEO, and reordering the constants changes what stored
     * values mean.
     */
    private constructor(source: Parcel) {
        id = source.readString()
        // A negative ordinal stands for a missing type
        type = source.readInt().let { if (it < 0) null else Type.values()[it] }
        progress = source.readInt()
        isCompleted = source.readParcelBoolean() ?: false
        lastWatchTimestamp = source.readDate()
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(id)
        dest.writeParcelEnum(type)
        dest.writeInt(progress)
        dest.writeParcelBoolean(isCompleted)
        dest.writeDate(lastWatchTimestamp)
    }

    fun toJson(): JSONObject {
        val json = JSONObject()
        try {
            json.put(KEY_ID, id)
            json.put(KEY_TYPE, type)
            // Only VIDEO entries carry progress, completion and timestamp. A null id or timestamp
            // is put as null, which org.json treats as removing the key.
            if (type == Type.VIDEO) {
                json.put(KEY_PROGRESS, progress)
                json.put(KEY_IS_COMPLETED, isCompleted)
                // The Date is formatted with the pattern the JSON constructor parses.
                val df = SimpleDateFormat(LAST_WATCHED_TIMESTAMP_PATTERN, Locale.US)
                json.put(KEY_LAST_WATCHED_TIMESTAMP, lastWatchTimestamp?.let { df.format(it) })
            }
        } catch (e: JSONException) {
            Groot.error("Error creating json from UserProfileElement: ${e.message}")
        }

        return json
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as UserProfileElement

        if (id != other.id) return false
        if (type != other.type) return false
        if (progress != other.progress) return false
        if (isCompleted != other.isCompleted) return false
        if (lastWatchTimestamp != other.lastWatchTimestamp) return false

        return true
    }

    override fun hashCode(): Int {
        var result = id?.hashCode() ?: 0
        result = 31 * result + (type?.hashCode() ?: 0)
        result = 31 * result + progress
        result = 31 * result + isCompleted.hashCode()
        result = 31 * result + (lastWatchTimestamp?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "UserProfileElement(id=$id, type=$type, progress=$progress,isCompleted=$isCompleted, lastWatchTimestamp=$lastWatchTimestamp)"
    }
}
