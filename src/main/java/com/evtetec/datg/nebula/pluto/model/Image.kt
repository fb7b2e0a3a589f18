/*
 * Models one image entry with its asset URL, type, pixel size and file format, parsed from JSON or
 * restored from a Parcel. Format maps the JSON format text to PNG, JPG or OTHER, and the Parcel
 * path stores that format as an enum ordinal. The no-argument primary constructor leaves every
 * property at its default, and both secondary constructors start from it.
 */
package com.evtetec.datg.nebula.pluto.model

import android.os.Parcel
import android.os.Parcelable
import com.evtetec.datg.drax.jsonInt
import com.evtetec.datg.drax.jsonString
import com.evtetec.datg.drax.writeParcelEnum
import com.evtetec.datg.groot.Groot
import org.json.JSONException
import org.json.JSONObject
import java.util.Locale

class Image() : Parcelable {
    var id: String? = null
        private set
    /**
     * Filled from the JSON key "value". Unlike the other properties it has a public setter, so
     * callers may replace it after parsing.
     */
    var assetUrl: String? = null
    var type: String? = null
        private set
    var width: Int = 0
        private set
    var height: Int = 0
        private set
    var format: Format? = null
        private set

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other?.javaClass != Image::class.java) return false

        other as Image

        if (id != other.id) return false
        if (assetUrl != other.assetUrl) return false
        if (type != other.type) return false
        if (width != other.width) return false
        if (height != other.height) return false
        if (format != other.format) return false

        return true
    }

    /**
     * With every string property and format null, width 2 and height 3, the steps give 31*0+2 = 2,
     * then 31*2+3 = 65, then 31*65+0 = 2015.
     */
    override fun hashCode(): Int {
        var result = id?.hashCode() ?: 0
        result = 31 * result + (assetUrl?.hashCode() ?: 0)
        result = 31 * result + (type?.hashCode() ?: 0)
        result = 31 * result + width
        result = 31 * result + height
        result = 31 * result + (format?.hashCode() ?: 0)
        return result
    }

    override fun toString() =
        "Image(id=$id, assetUrl=$assetUrl, type=$type, width=$width, height=$height, format=$format)"

    enum class Format {
        OTHER, PNG, JPG;

        companion object {
            /**
             * The text is lowercased in Locale.US before matching, so "PNG" gives PNG, while
             * "jpeg" or any other unlisted text gives OTHER.
             */
            fun getFormatFromString(format: String): Format {
                return when (format.lowercase(Locale.US)) {
                    "png" -> PNG
                    "jpg" -> JPG
                    else -> OTHER
                }
            }
        }
    }

    constructor(json: JSONObject) : this() {
        try {
            id = jsonString(json, KEY_ID)
            assetUrl = jsonString(json, KEY_VALUE)
            type = jsonString(json, KEY_TYPE)
            width = jsonInt(json, KEY_WIDTH)
            height = jsonInt(json, KEY_HEIGHT)
            // format stays null when the key is absent, which differs from OTHER for an
            // unrecognised value.
            val formatString = jsonString(json, KEY_FORMAT)
            if (formatString != null) {
                format = Format.getFormatFromString(formatString)
            }
        } catch (e: JSONException) {
            Groot.error("Error parsing Activate: " + e.message)
        }
    }

    constructor(source: Parcel) : this() {
        id = source.readString()
        assetUrl = source.readString()
        type = source.readString()
        width = source.readInt()
        height = source.readInt()
        // A negative ordinal means null. Any other value indexes Format's constants in declaration
        // order, so the ordinal depends on the order OTHER, PNG, JPG.
        val formatOrdinal = source.readInt()

        format = if (formatOrdinal < 0) null else Format::class.java.enumConstants[formatOrdinal]
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Writes the fields in the order the Parcel constructor reads them, ending with the format
     * through writeParcelEnum.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(id)
        dest.writeString(assetUrl)
        dest.writeString(type)
        dest.writeInt(width)
        dest.writeInt(height)
        dest.writeParcelEnum(format)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Image> = object :
            Parcelable.Creator<Image> {
            override fun createFromParcel(source: Parcel): Image {
                return Image(source)
            }

            override fun newArray(size: Int): Array<Image?> {
                return arrayOfNulls(size)
            }
        }

        private const val KEY_ID = "id"
        private const val KEY_VALUE = "value"
        private const val KEY_TYPE = "type"
        private const val KEY_WIDTH = "width"
        private const val KEY_HEIGHT = "height"
        private const val KEY_FORMAT = "format"
    }
}
