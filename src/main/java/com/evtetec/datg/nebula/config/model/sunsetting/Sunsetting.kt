/*
 * Aggregates a sunsetting configuration: an enabled flag, text fields and a background image URL,
 * plus a nested logo, a WaysToWatch list, a MoreWaysToWatch block and a footer. The JSON
 * constructor reads the flat values first, then the list, and then builds each nested object only
 * when its JSON object is present. Parcelling writes the boolean as an int and then the three
 * strings. The four nullable values follow in the order brandLogo, waysToWatch, moreWaysToWatch,
 * footer, and the Parcel constructor must consume them in that same order, each behind a presence
 * byte. Equality and hashing cover all eight fields and recurse into the nested types.
 */
package com.evtetec.datg.nebula.config.model.sunsetting

import android.os.Parcel
import android.os.Parcelable

import com.evtetec.datg.drax.getTypedListFromJsonArray
import com.evtetec.datg.drax.jsonArray
import com.evtetec.datg.drax.jsonBoolean
import com.evtetec.datg.drax.jsonObject
import com.evtetec.datg.drax.jsonString
import com.evtetec.datg.drax.writeParcelList
import com.evtetec.datg.drax.writeParcelParcelable
import com.evtetec.datg.groot.Groot

import java.lang.reflect.InvocationTargetException

import org.json.JSONException
import org.json.JSONObject

class Sunsetting : Parcelable {

    var enabled: Boolean = false
        private set
    var title: String? = null
        private set
    var description: String? = null
        private set
    var backgroundImageUrl: String? = null
        private set
    var brandLogo: BrandLogo? = null
        private set
    var waysToWatch: List<WaysToWatch>? = null
        private set
    var moreWaysToWatch: MoreWaysToWatch? = null
        private set
    var footer: Footer? = null
        private set

    @Throws(IllegalAccessException::class, InstantiationException::class,
            NoSuchMethodException::class, InvocationTargetException::class)
    constructor(json: JSONObject) {
        // Only JSONException is caught, and the steps run in order, so a failure leaves every
        // later field at its default. For example, a bad waysToWatch array leaves moreWaysToWatch,
        // brandLogo and footer null. Reflection exceptions from the list helper propagate to the
        // caller.
        try {
            enabled = jsonBoolean(json, KEY_ENABLED)
            title = jsonString(json, KEY_TITLE)
            description = jsonString(json, KEY_DESCRIPTION)
            backgroundImageUrl = jsonString(json, KEY_BG_IMAGE)
            waysToWatch = getTypedListFromJsonArray(jsonArray(json, KEY_WAYS_TO_WATCH),
                    WaysToWatch::class.java)
            // When jsonObject yields null, the field stays null rather than holding an empty
            // instance.
            val moreWaysJson = jsonObject(json, KEY_MORE_WAYS_TO_WATCH)
            if (moreWaysJson != null) moreWaysToWatch = MoreWaysToWatch(moreWaysJson)
            val brandLogoJson = jsonObject(json, KEY_BRAND_LOGO)
            if (brandLogoJson != null) brandLogo = BrandLogo(brandLogoJson)
            val footerJson = jsonObject(json, KEY_FOOTER)
            if (footerJson != null) footer = Footer(footerJson)
        } catch (e: JSONException) {
            Groot.error(TAG, "Error parsing $TAG: $e")
        }
    }

    constructor(source: Parcel) {
        // enabled travels as an int written as 1 or 0, and any nonzero value reads back as true.
        enabled = source.readInt() != 0
        title = source.readString()
        description = source.readString()
        backgroundImageUrl = source.readString()
        // Each nullable value is preceded by a byte that is 1 when it is present
        brandLogo = if (source.readByte() == 1.toByte()) source.readParcelable(BrandLogo::class.java.classLoader) else null
        // The list sits between brandLogo and moreWaysToWatch, mirroring writeToParcel rather than
        // the order of the JSON parse.
        waysToWatch = if (source.readByte() == 1.toByte()) {
            ArrayList<WaysToWatch>().apply { source.readList(this, WaysToWatch::class.java.classLoader) }
        } else {
            null
        }
        // Passing the class's loader to readParcelable lets the parcel locate
        // MoreWaysToWatch.CREATOR.
        moreWaysToWatch = if (source.readByte() == 1.toByte()) source.readParcelable(MoreWaysToWatch::class.java.classLoader) else null
        footer = if (source.readByte() == 1.toByte()) source.readParcelable(Footer::class.java.classLoader) else null
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as Sunsetting

        if (enabled != other.enabled) return false
        if (title != other.title) return false
        if (description != other.description) return false
        if (backgroundImageUrl != other.backgroundImageUrl) return false
        if (brandLogo != other.brandLogo) return false
        if (waysToWatch != other.waysToWatch) return false
        if (moreWaysToWatch != other.moreWaysToWatch) return false
        if (footer != other.footer) return false

        return true
    }

    override fun hashCode(): Int {
        // For example, an instance with enabled true and every other field null hashes to
        // true.hashCode() times 31 to the seventh power, with Int overflow, since each null field
        // adds 0.
        var result = enabled.hashCode()
        result = 31 * result + (title?.hashCode() ?: 0)
        result = 31 * result + (description?.hashCode() ?: 0)
        result = 31 * result + (backgroundImageUrl?.hashCode() ?: 0)
        result = 31 * result + (brandLogo?.hashCode() ?: 0)
        result = 31 * result + (waysToWatch?.hashCode() ?: 0)
        result = 31 * result + (moreWaysToWatch?.hashCode() ?: 0)
        result = 31 * result + (footer?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "Sunsetting(enabled=$enabled, title=$title, description=$description, " +
                "backgroundImageUrl=$backgroundImageUrl, brandLogo=$brandLogo, waysToWatch=$waysToWatch, " +
                "moreWaysToWatch=$moreWaysToWatch, footer=$footer)"
    }

    /**
     * The write order is fixed: the int flag, three strings, then brandLogo, waysToWatch,
     * moreWaysToWatch and footer. Reordering here without changing the Parcel constructor would
     * misread every later value.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        with(dest) {
            writeInt(if (enabled) 1 else 0)
            writeString(title)
            writeString(description)
            writeString(backgroundImageUrl)
            this.writeParcelParcelable(brandLogo, flags)
            this.writeParcelList(waysToWatch)
            this.writeParcelParcelable(moreWaysToWatch, flags)
            this.writeParcelParcelable(footer, flags)
        }
    }

    override fun describeContents() = 0

    companion object {

        private const val TAG = "Sunsetting"

        private const val KEY_ENABLED = "enabled"
        private const val KEY_TITLE = "title"
        private const val KEY_DESCRIPTION = "description"
        private const val KEY_BG_IMAGE = "backgroundImageUrl"
        private const val KEY_BRAND_LOGO = "brandLogo"
        private const val KEY_WAYS_TO_WATCH = "waysToWatch"
        private const val KEY_MORE_WAYS_TO_WATCH = "moreWaysToWatch"
        private const val KEY_FOOTER = "footer"

        @JvmField
        val CREATOR: Parcelable.Creator<Sunsetting> = object : Parcelable.Creator<Sunsetting> {
            override fun createFromParcel(source: Parcel): Sunsetting = Sunsetting(source)
            override fun newArray(size: Int): Array<Sunsetting?> = arrayOfNulls(size)
        }
    }

}
