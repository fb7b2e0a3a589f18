/*
 * Holds one media entry of a theme manifest, built either from a JSON object or from a Parcel. The
 * JSON constructor fills the string fields and parses the publish date, but it never sets
 * assetType; the owning manifest assigns that after construction. Parcel reading and writing share
 * one fixed field order. Equality and hashing cover every field except assetType.
 */
package com.evtetec.datg.nebula.pluto.model.thememanifest

import android.os.Parcel
import android.os.Parcelable
import com.evtetec.datg.drax.jsonString
import com.evtetec.datg.drax.readDate
import com.evtetec.datg.drax.writeDate
import com.evtetec.datg.groot.Groot
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import org.json.JSONException
import org.json.JSONObject

class Asset : Parcelable {
    var id: String? = null
        private set
    var format: String? = null
        private set
    var type: String? = null
        private set
    var value: String? = null
        private set
    var file: String? = null
        private set
    var category: String? = null
        private set
    var lastPublishedDate: Date? = null
        private set
    /**
     * The JSON constructor leaves this null and it is publicly settable. It travels through
     * parcels by enum name, but equals and hashCode do not compare it.
     */
    var assetType: AssetType? = null

    enum class AssetType {
        VIDEO, AUDIO, ANIMATION
    }

    /**
     * A malformed date string throws ParseException out of the constructor. A JSONException is
     * only logged: fields already read keep their values and the rest stay null.
     */
    @Throws(ParseException::class)
    constructor(json: JSONObject) {
        try {
            id = jsonString(json, KEY_ID)
            format = jsonString(json, KEY_FORMAT)
            type = jsonString(json, KEY_TYPE)
            value = jsonString(json, KEY_VALUE)
            file = jsonString(json, KEY_FILE)
            category = jsonString(json, KEY_CATEGORY)
            val dateString = jsonString(json, KEY_LAST_PUBLISHED_DATE)
            // The pattern expects English day and month abbreviations (hence Locale.US), 24-hour
            // time and a numeric zone offset such as +0000. A new formatter is built on every
            // call.
            val df = SimpleDateFormat("EEE, dd MMM yyyy HH:mm:ss Z", Locale.US)
            if (dateString != null) {
                lastPublishedDate = df.parse(dateString)
            }
        } catch (e: JSONException) {
            Groot.error("Error parsing asset: " + e.message)
        }
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them. Changing one side without the
     * other misaligns every later field.
     */
    constructor(parcel: Parcel) {
        id = parcel.readString()
        format = parcel.readString()
        type = parcel.readString()
        value = parcel.readString()
        file = parcel.readString()
        category = parcel.readString()
        lastPublishedDate = parcel.readDate()
        // A null name leaves assetType null. A name that is not an AssetType constant makes
        // valueOf throw IllegalArgumentException.
        assetType = parcel.readString()?.let { AssetType.valueOf(it) }
    }

    companion object {

        private const val KEY_ID = "id"
        private const val KEY_FORMAT = "format"
        private const val KEY_TYPE = "type"
        private const val KEY_VALUE = "value"
        private const val KEY_FILE = "file"
        private const val KEY_CATEGORY = "category"
        private const val KEY_LAST_PUBLISHED_DATE = "lastPublishedDate"

        @JvmField
        val CREATOR: Parcelable.Creator<Asset> = object : Parcelable.Creator<Asset> {
            override fun createFromParcel(source: Parcel): Asset {
                return Asset(source)
            }

            override fun newArray(size: Int): Array<Asset?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * Compares the seven data fields and leaves out assetType, so a video asset and an audio asset
     * with identical data are equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as Asset

        if (id != other.id) return false
        if (format != other.format) return false
        if (type != other.type) return false
        if (value != other.value) return false
        if (file != other.file) return false
        if (category != other.category) return false
        if (lastPublishedDate != other.lastPublishedDate) return false

        return true
    }

    /**
     * Folds the same fields as equals using the multiply-by-31 scheme, with null counting as 0, so
     * equal assets get equal hashes.
     */
    override fun hashCode(): Int {
        var result = id?.hashCode() ?: 0
        result = 31 * result + (format?.hashCode() ?: 0)
        result = 31 * result + (type?.hashCode() ?: 0)
        result = 31 * result + (value?.hashCode() ?: 0)
        result = 31 * result + (file?.hashCode() ?: 0)
        result = 31 * result + (category?.hashCode() ?: 0)
        result = 31 * result + (lastPublishedDate?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "Asset(id=$id, format=$format, type=$type, value=$value, file=$file, category=$category, lastPublishedDate=$lastPublishedDate)"
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(id)
        dest.writeString(format)
        dest.writeString(type)
        dest.writeString(value)
        dest.writeString(file)
        dest.writeString(category)
        dest.writeDate(lastPublishedDate)
        // Written last and by name so the parcel constructor can restore it with valueOf.
        dest.writeString(assetType?.name)
    }

}
