/*
 * Groups a list of Image entries with identifying text, a points count and an AvatarState. It can
 * be built from a JSON object, from a bare JSON array of images, or from a Parcel. The lookup
 * methods scan images in list order and filter by type, format or both, returning either the first
 * match or every match. The state is carried through the Parcel as text and rebuilt with
 * AvatarState.getState.
 */
package com.evtetec.datg.nebula.pluto.model

import android.os.Parcel
import android.os.Parcelable
import com.evtetec.datg.drax.getTypedListFromJsonArray
import com.evtetec.datg.drax.getTypedListFromJsonObject
import com.evtetec.datg.drax.jsonInt
import com.evtetec.datg.drax.jsonString
import com.evtetec.datg.drax.writeParcelList
import com.evtetec.datg.groot.Groot
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import java.lang.reflect.InvocationTargetException

class ImageBundle : Parcelable {
    /**
     * Exposed as a MutableList, so a caller holding it can change its contents even though only
     * this class can replace the list.
     */
    var images: MutableList<Image>? = null
        get() = field
        private set

    var id: String? = null
        get() = field
        private set

    var type: String? = null
        get() = field
        private set

    var resource: String? = null
        get() = field
        private set

    var title: String? = null
        get() = field
        private set

    var showTitle: String? = null
        get() = field
        private set

    var points: Int = 0
        get() = field
        private set

    var state: AvatarState = AvatarState.UNKNOWN
        get() = field
        private set

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other?.javaClass != ImageBundle::class.java) return false

        other as ImageBundle

        if (images != other.images) return false
        if (id != other.id) return false
        if (type != other.type) return false
        if (resource != other.resource) return false
        if (title != other.title) return false
        if (showTitle != other.showTitle) return false
        if (points != other.points) return false
        if (state != other.state) return false

        return true
    }

    override fun hashCode(): Int {
        var result = images?.hashCode() ?: 0
        result = 31 * result + (id?.hashCode() ?: 0)
        result = 31 * result + (type?.hashCode() ?: 0)
        result = 31 * result + (resource?.hashCode() ?: 0)
        result = 31 * result + (title?.hashCode() ?: 0)
        result = 31 * result + (showTitle?.hashCode() ?: 0)
        result = 31 * result + points
        result = 31 * result + state.hashCode()
        return result
    }

    override fun toString() =
        "ImageBundle(images=$images, id=$id, type=$type, resource=$resource, title=$title, showTitle=$showTitle, " +
            "points=$points, state=$state)"

    /**
     * Stops at the first match. With types hero, thumb, hero, the entry at index 0 is returned.
     * The result is null when images is null or empty, or when no entry has that type.
     */
    fun getFirstImage(type: String): Image? {
        var image: Image? = null
        var i = 0
        val isize = images?.size ?: 0
        while (i < isize && image == null) {
            if (images!![i].type == type) {
                image = images!![i]
            }
            i++
        }
        return image
    }

    /**
     * Returns null only when images is null. When images exists but nothing matches, an empty list
     * comes back, so callers must handle both cases. With types hero, thumb, hero, the result
     * holds the two hero entries in list order.
     */
    fun getImages(type: String): List<Image>? {
        var result: MutableList<Image>? = null
        if (images != null) {
            result = mutableListOf()
            for (image in images!!) {
                if (image.type == type) {
                    result.add(image)
                }
            }
        }
        return result
    }

    //region Constructor
    constructor(json: JSONObject) {
        // The images found by getTypedListFromJsonObject are copied into a MutableList. If a
        // JSONException is thrown, the error is logged and any property not yet set keeps its
        // default.
        try {
            images = getTypedListFromJsonObject<Image>(json, KEY_IMAGES, Image::class.java)?.toMutableList()
            id = jsonString(json, KEY_ID)
            type = jsonString(json, KEY_TYPE)
            resource = jsonString(json, KEY_RESOURCE)
            title = jsonString(json, KEY_TITLE)
            showTitle = jsonString(json, KEY_SHOW_TITLE)
            points = jsonInt(json, KEY_POINTS)
            // The result of jsonString, possibly null, goes straight to AvatarState.getState,
            // which picks the state for a missing or unknown value.
            state = AvatarState.getState(jsonString(json, KEY_STATE))
        } catch (e: JSONException) {
            Groot.error("Error parsing Activate: " + e.message)
        }
    }

    /**
     * Like the one-argument version, but an entry matches only when both its type and its format
     * are equal to the arguments.
     */
    fun getFirstImage(type: String, format: Image.Format): Image? {
        var image: Image? = null
        var i = 0
        val isize = images?.size ?: 0
        while (i < isize && image == null) {
            if (images!![i].type == type && images!![i].format == format) {
                image = images!![i]
            }
            i++
        }
        return image
    }

    /**
     * Follows the same null-versus-empty rule as getImages(type).
     */
    fun getImages(type: String, format: Image.Format): List<Image>? {
        var result: MutableList<Image>? = null
        if (images != null) {
            result = mutableListOf()
            for (image in images!!) {
                if (image.type == type && image.format == format) {
                    result.add(image)
                }
            }
        }
        return result
    }

    /**
     * Filters on format alone. Entries whose format stayed null never match, because the argument
     * cannot be null.
     */
    fun getImages(format: Image.Format): List<Image>? {
        var result: MutableList<Image>? = null
        if (images != null) {
            result = mutableListOf()
            for (image in images!!) {
                if (image.format == format) {
                    result.add(image)
                }
            }
        }
        return result
    }

    @Throws(
        IllegalAccessException::class,
        InstantiationException::class,
        NoSuchMethodException::class,
        InvocationTargetException::class
    )
    /**
     * Sets only images. Every other property keeps its default, so points is 0 and state is
     * UNKNOWN.
     */
    constructor(jsonArray: JSONArray) {
        try {
            images = getTypedListFromJsonArray<Image>(jsonArray, Image::class.java)?.toMutableList()
        } catch (e: JSONException) {
            Groot.error("Error parsing ImageBundle: " + e.message)
        }
    }
    //endregion

    //region Parcelable setup
    constructor(source: Parcel) {
        // A leading byte of 1 means a list follows, and it is read into a new list. Any other byte
        // leaves images null, which keeps the null-versus-empty difference the lookups rely on.
        if (source.readByte().toInt() == 1) {
            images = mutableListOf()
            source.readList(images!!, Image::class.java.classLoader)
        }
        id = source.readString()
        type = source.readString()
        resource = source.readString()
        title = source.readString()
        showTitle = source.readString()
        points = source.readInt()
        // Reads the text that writeToParcel wrote with state.toString(), so the state survives the
        // round trip only if getState accepts that text.
        val readState = source.readString()
        state = AvatarState.getState(readState)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Writes the fields in the order the Parcel constructor reads them. A change on one side needs
     * the same change on the other.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeParcelList(images)
        dest.writeString(id)
        dest.writeString(type)
        dest.writeString(resource)
        dest.writeString(title)
        dest.writeString(showTitle)
        dest.writeInt(points)
        dest.writeString(state.toString())
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ImageBundle> = object : Parcelable.Creator<ImageBundle> {
            override fun createFromParcel(source: Parcel): ImageBundle {
                return ImageBundle(source)
            }

            override fun newArray(size: Int): Array<ImageBundle?> {
                return arrayOfNulls(size)
            }
        }

        private const val KEY_IMAGES = "images"
        private const val KEY_ID = "id"
        private const val KEY_TYPE = "type"
        private const val KEY_TITLE = "title"
        private const val KEY_SHOW_TITLE = "showTitle"
        private const val KEY_RESOURCE = "resource"
        private const val KEY_POINTS = "points"
        private const val KEY_STATE = "state"
    }
    //endregion
}
