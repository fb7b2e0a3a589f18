/*
 * Models a UI button that is built from a JSON object or a Parcel, and can be written back to a
 * Parcel to pass between Android components. The JSON constructor reads each key through the drax
 * helpers and hands the nested color, colors and link objects to ThemeColor and Link.
 * writeToParcel and the Parcel constructor must handle the fields in the same order. equals and
 * hashCode cover all eleven properties.
 */
package com.evtetec.datg.nebula.pluto.model

import android.os.Parcel
import android.os.Parcelable
import com.evtetec.datg.drax.jsonArray
import com.evtetec.datg.drax.jsonBoolean
import com.evtetec.datg.drax.jsonObject
import com.evtetec.datg.drax.jsonString
import com.evtetec.datg.drax.writeParcelList
import com.evtetec.datg.drax.writeParcelParcelable
import com.evtetec.datg.drax.readBoolean as readParcelBoolean
import com.evtetec.datg.drax.writeBoolean as writeParcelBoolean
import com.evtetec.datg.groot.Groot
import com.evtetec.datg.nebula.config.toList
import org.json.JSONException
import org.json.JSONObject

class Button : Parcelable {
    companion object {
        private const val KEY_ID = "id"
        private const val KEY_TITLE = "title"
        private const val KEY_SUBTITLE = "subtitle"
        private const val KEY_TYPE = "type"
        private const val KEY_ON_PRESS = "onPress"
        private const val KEY_SELECTED = "selected"
        private const val KEY_COLOR = "color"
        private const val KEY_COLORS = "colors"
        private const val KEY_CLICKABLE = "clickable"
        private const val KEY_RESOURCE = "resource"
        private const val KEY_LINK = "link"

        @JvmField
        val CREATOR: Parcelable.Creator<Button> = object : Parcelable.Creator<Button> {
            override fun createFromParcel(parcel: Parcel): Button {
                return Button(parcel)
            }

            override fun newArray(size: Int): Array<Button?> {
                return arrayOfNulls(size)
            }
        }
    }

    var id: String? = null
        private set
    var title: String? = null
        private set
    var subtitle: String? = null
        private set
    var type: String? = null
        private set
    var onPress: String? = null
        private set
    var selected: Boolean = false
        private set
    var color: ThemeColor? = null
        private set
    var colors: List<ThemeColor>? = null
        private set
    var clickable: Boolean = true
        private set
    var resource: String? = null
        private set
    var link: Link? = null
        private set

    /**
     * Every key is read inside one try block. If a helper throws JSONException, the error is
     * logged, the properties already set keep their parsed values, and the rest keep their
     * declared defaults, so a Button is still created.
     */
    constructor(json: JSONObject) {
        try {
            id = jsonString(json, KEY_ID)
            title = jsonString(json, KEY_TITLE)
            subtitle = jsonString(json, KEY_SUBTITLE)
            type = jsonString(json, KEY_TYPE)
            onPress = jsonString(json, KEY_ON_PRESS)
            // An absent selected key gives false, while an absent clickable key below gives true,
            // so a button is clickable unless the JSON says otherwise.
            selected = if (json.has(KEY_SELECTED)) {
                jsonBoolean(json, KEY_SELECTED)
            } else {
                false
            }
            // color stays null when jsonObject finds no object under the key; otherwise ThemeColor
            // parses the nested object.
            val colorJson = jsonObject(json, KEY_COLOR)
            if (colorJson != null) {
                color = ThemeColor(colorJson)
            }
            val colorsJson = jsonArray(json, KEY_COLORS)
            // Each array element is cast to JSONObject before ThemeColor parses it, so the colors
            // array is expected to hold only objects.
            colors = colorsJson.toList {
                ThemeColor(it as JSONObject)
            }
            clickable = if(json.has(KEY_CLICKABLE)) {
                jsonBoolean(json, KEY_CLICKABLE)
            } else {
                true
            }
            resource = jsonString(json, KEY_RESOURCE)
            val linkJson = jsonObject(json, KEY_LINK)
            if (linkJson != null) {
                link = Link(linkJson)
            }
        } catch (e: JSONException) {
            Groot.error("Error parsing Button: " + e.message)
        }
    }

    /**
     * Compares the exact runtime class, then checks each property in turn and returns false at the
     * first difference.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other?.javaClass != Button::class.java) return false

        other as Button

        if (id != other.id) return false
        if (title != other.title) return false
        if (subtitle != other.subtitle) return false
        if (type != other.type) return false
        if (onPress != other.onPress) return false
        if (selected != other.selected) return false
        if (color != other.color) return false
        if (colors != other.colors) return false
        if (clickable != other.clickable) return false
        if (resource != other.resource) return false
        if (link != other.link) return false

        return true
    }

    /**
     * Folds each property in as 31 * result + hash, using 0 for a null property and the Boolean
     * hash for selected and clickable. Buttons that are equal by equals therefore get the same
     * value.
     */
    override fun hashCode(): Int {
        var result = id?.hashCode() ?: 0
        result = 31 * result + (title?.hashCode() ?: 0)
        result = 31 * result + (subtitle?.hashCode() ?: 0)
        result = 31 * result + (type?.hashCode() ?: 0)
        result = 31 * result + (onPress?.hashCode() ?: 0)
        result = 31 * result + selected.hashCode()
        result = 31 * result + (color?.hashCode() ?: 0)
        result = 31 * result + (colors?.hashCode() ?: 0)
        result = 31 * result + clickable.hashCode()
        result = 31 * result + (resource?.hashCode() ?: 0)
        result = 31 * result + (link?.hashCode() ?: 0)
        return result
    }

    override fun toString() =
        "Button(id=$id, title=$title, subtitle=$subtitle, type=$type, onPress=$onPress, selected=$selected, " +
            "color=$color, colors=$colors clickable=$clickable, resource=$resource, link=$link)"

    override fun describeContents(): Int {
        return 0
    }

    /**
     * A Parcel has no keys, so the Parcel constructor reads these values back one for one in this
     * order. Adding, removing or reordering a field here needs the same change there.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(title)
        parcel.writeString(subtitle)
        parcel.writeString(type)
        parcel.writeString(onPress)
        parcel.writeParcelBoolean(selected)
        parcel.writeParcelParcelable(color, flags)
        parcel.writeParcelList(colors)
        parcel.writeParcelBoolean(clickable)
        parcel.writeString(resource)
        parcel.writeParcelParcelable(link, flags)
    }

    constructor(parcel: Parcel) {
        id = parcel.readString()
        title = parcel.readString()
        subtitle = parcel.readString()
        type = parcel.readString()
        onPress = parcel.readString()
        // A null from readParcelBoolean falls back to false here and to true for clickable below,
        // the same defaults the JSON path uses.
        selected = parcel.readParcelBoolean() ?: false
        // A leading byte of 1 means a value follows; any other byte leaves color null.
        // ThemeColor's class loader is passed so its class can be resolved while reading.
        color = if (parcel.readByte().toInt() == 1) parcel.readParcelable<ThemeColor>(ThemeColor::class.java.classLoader) else null
        colors = if (parcel.readByte().toInt() == 1) ArrayList<ThemeColor>().also { colorsList ->
            parcel.readList(colorsList, ThemeColor::class.java.classLoader)
        } else null
        clickable = parcel.readParcelBoolean() ?: true
        resource = parcel.readString()
        link = if (parcel.readByte().toInt() == 1) parcel.readParcelable<Link>(Link::class.java.classLoader) else null
    }
}
