/*
 * Represents a reward with id, type, images, title and showTitle, created from a JSON object or a
 * Parcel and written back by writeToParcel. Unlike Prompt and Regulation, the JSON constructor
 * catches nothing. Exceptions raised while reading fields, including the reflective ones declared
 * alongside the image list, reach the caller. In the parcel, images sits between type and title
 * behind a presence byte, and the reading constructor must keep that exact position.
 */
package com.evtetec.datg.nebula.pluto.model

import android.os.Parcel
import android.os.Parcelable
import com.evtetec.datg.drax.getTypedListFromJsonObject
import com.evtetec.datg.drax.jsonString
import com.evtetec.datg.drax.writeParcelList
import org.json.JSONException
import org.json.JSONObject
import java.lang.reflect.InvocationTargetException

class Reward : Parcelable {

    var id: String? = null
        private set
    var type: String? = null
        private set
    var images: List<Image>? = null
        private set
    var title: String? = null
        private set
    var showTitle: String? = null
        private set

    companion object {

        private const val KEY_ID = "id"
        private const val KEY_TYPE = "type"
        private const val KEY_IMAGES = "images"
        private const val KEY_TITLE = "title"
        private const val KEY_SHOW_TITLE = "showTitle"

        @JvmField
        val CREATOR: Parcelable.Creator<Reward> = object : Parcelable.Creator<Reward> {

            override fun createFromParcel(source: Parcel): Reward {
                return Reward(source)
            }

            override fun newArray(size: Int): Array<Reward?> {
                return arrayOfNulls(size)
            }
        }
    }

    @Throws(
        IllegalAccessException::class,
        InstantiationException::class,
        NoSuchMethodException::class,
        InvocationTargetException::class,
        JSONException::class
    )
    constructor(json: JSONObject) {
        id = jsonString(json, KEY_ID)
        type = jsonString(json, KEY_TYPE)
        // Images come from a helper given Image::class.java, whereas Prompt builds each Image
        // directly from its JSONObject.
        images = getTypedListFromJsonObject(json, KEY_IMAGES, Image::class.java)
        title = jsonString(json, KEY_TITLE)
        showTitle = jsonString(json, KEY_SHOW_TITLE)
    }

    constructor(source: Parcel) {
        id = source.readString()
        type = source.readString()
        // A byte of 1 means a list follows; anything else leaves images null.
        images = if (source.readByte() == 1.toByte()) {
            mutableListOf<Image>().also { source.readList(it, Image::class.java.classLoader) }
        } else {
            null
        }
        title = source.readString()
        showTitle = source.readString()
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Only an exact Reward matches; a null other or another class returns false.
        if (other?.javaClass != Reward::class.java) return false

        other as Reward

        if (id != other.id) return false
        if (type != other.type) return false
        if (images != other.images) return false
        if (title != other.title) return false
        if (showTitle != other.showTitle) return false

        return true
    }

    override fun hashCode(): Int {
        var result = id?.hashCode() ?: 0
        result = 31 * result + (type?.hashCode() ?: 0)
        // images hashes via List.hashCode, so staying consistent with equals depends on
        // Image.hashCode.
        result = 31 * result + (images?.hashCode() ?: 0)
        result = 31 * result + (title?.hashCode() ?: 0)
        result = 31 * result + (showTitle?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "Reward(id=$id, type=$type, images=$images, title=$title, showTitle=$showTitle)"
    }


    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(id)
        dest.writeString(type)
        // Written between the type and title strings. Moving it requires the same move in the
        // Parcel constructor, or every later field is read from the wrong position.
        dest.writeParcelList(images)
        dest.writeString(title)
        dest.writeString(showTitle)
    }

    override fun describeContents(): Int {
        return 0
    }
}
