/*
 * Holds the common settings of a layout module and restores them either from a JSON object or from
 * a Parcel. Subclasses call one of these constructors first and then add their own fields. A JSON
 * object may nest further modules under the modules key, and each is parsed recursively into a
 * plain LayoutModule. writeToParcel and the Parcel constructor must keep the same field order, and
 * equals and hashCode cover the same fourteen properties, so equal modules hash alike.
 */
package com.evtetec.datg.nebula.pluto.model.module

import android.os.Parcel
import android.os.Parcelable
import com.evtetec.datg.drax.jsonArray
import com.evtetec.datg.drax.jsonBoolean
import com.evtetec.datg.drax.jsonInt
import com.evtetec.datg.drax.jsonObject
import com.evtetec.datg.drax.jsonString
import com.evtetec.datg.drax.writeParcelEnum
import com.evtetec.datg.drax.writeParcelList
import com.evtetec.datg.drax.writeParcelParcelable
import com.evtetec.datg.drax.readBoolean as readParcelBoolean
import com.evtetec.datg.drax.writeBoolean as writeParcelBoolean
import com.evtetec.datg.groot.Groot
import com.evtetec.datg.groot.Oops
import com.evtetec.datg.nebula.pluto.model.LayoutModuleType
import org.json.JSONException
import org.json.JSONObject

/**
 * Generic model that represents a module that is comprised of a main module configuration as well as
 * supporting configuration, resources, and associated collections.
 */
open class LayoutModule : Parcelable {
    var version: Int = 0
        private set
    var id: String? = null
        private set
    var type: LayoutModuleType? = null
        internal set
    var name: String? = null
        private set
    var language: String? = null
        private set
    var displayProfile: String? = null
        private set
    var distributionChannel: String? = null
        private set
    var country: String? = null
        private set
    var title: String? = null
        private set
    var selected: Boolean = false
        internal set
    /**
     * resource is the only property with a public setter; the others have private or internal
     * setters.
     */
    var resource: String? = null
    var modules: MutableList<LayoutModule>? = null
        internal set
    var condition: Condition? = null
        internal set
    /**
     * Neither constructor sets error, and writeToParcel does not write it, so a module read back
     * from a Parcel has error null even when the written module did not.
     */
    var error: Oops? = null
        internal set

    /**
     * Fields are read in order inside one try. A JSONException partway keeps the fields already
     * read and leaves later ones at their defaults; for example, a failure on title leaves title
     * null and selected false.
     */
    constructor(json: JSONObject) {
        try {
            version = jsonInt(json, KEY_VERSION)
            id = jsonString(json, KEY_ID)
            type = LayoutModuleType.getModuleType(jsonString(json, KEY_TYPE))
            name = jsonString(json, KEY_NAME)
            language = jsonString(json, KEY_LANGUAGE)
            displayProfile = jsonString(json, KEY_DISPLAY_PROFILE)
            distributionChannel = jsonString(json, KEY_DISTRIBUTION_CHANNEL)
            country = jsonString(json, KEY_COUNTRY)
            title = jsonString(json, KEY_TITLE)
            selected = jsonBoolean(json, KEY_SELECTED)
            resource = jsonString(json, KEY_RESOURCE)
            // condition is built only when the helper returns a JSON object; otherwise it stays
            // null.
            condition = jsonObject(json, KEY_CONDITION)?.let(::Condition)

            // modules stays null when the key is absent or JSON null, and becomes a list, possibly
            // empty, when the key holds a value.
            if (json.has(KEY_MODULES) && !json.isNull(KEY_MODULES)) {
                // Each nested object becomes a plain LayoutModule through this same constructor,
                // so nesting is parsed recursively but every nested entry is the base type; a null
                // array gives an empty list.
                val jsonArray = jsonArray(json, KEY_MODULES)

                (0 until (jsonArray?.length() ?: 0))
                        .map { jsonArray?.getJSONObject(it) }
                        .filterNotNull()
                        .map(::LayoutModule)
                        .toMutableList()
                        .let { mutableList ->
                            modules = mutableList
                        }
            }
        } catch (e: JSONException) {
            Groot.error("Error parsing TileGroup: ${e.message}")
        }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // The exact class match keeps equals symmetric with subclasses, which reach this method
        // through super.equals after their own class check.
        if (javaClass != other?.javaClass) return false

        other as LayoutModule

        if (version != other.version) return false
        if (id != other.id) return false
        if (type != other.type) return false
        if (name != other.name) return false
        if (language != other.language) return false
        if (displayProfile != other.displayProfile) return false
        if (distributionChannel != other.distributionChannel) return false
        if (country != other.country) return false
        if (title != other.title) return false
        if (selected != other.selected) return false
        if (resource != other.resource) return false
        if (modules != other.modules) return false
        if (condition != other.condition) return false
        if (error != other.error) return false

        return true
    }

    override fun hashCode(): Int {
        // Each property is folded in with the multiplier 31, and nulls count as 0; starting from
        // version 2, an id whose hash is 5 gives 31*2+5 = 67 before the next property is added.
        var result = version
        result = 31 * result + (id?.hashCode() ?: 0)
        result = 31 * result + (type?.hashCode() ?: 0)
        result = 31 * result + (name?.hashCode() ?: 0)
        result = 31 * result + (language?.hashCode() ?: 0)
        result = 31 * result + (displayProfile?.hashCode() ?: 0)
        result = 31 * result + (distributionChannel?.hashCode() ?: 0)
        result = 31 * result + (country?.hashCode() ?: 0)
        result = 31 * result + (title?.hashCode() ?: 0)
        result = 31 * result + selected.hashCode()
        result = 31 * result + (resource?.hashCode() ?: 0)
        result = 31 * result + (modules?.hashCode() ?: 0)
        result = 31 * result + (condition?.hashCode() ?: 0)
        result = 31 * result + (error?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "LayoutModule(${propertiesToString()})"
    }

    /**
     * Lists every base property in declaration order; it is protected so subclasses can use it.
     */
    protected fun propertiesToString(): String {
        return "version=" + version + ", id=" + id + ", type=" + type + ", name=" + name +
                ", language=" + language + ", displayProfile=" + displayProfile +
                ", distributionChannel=" + distributionChannel + ", country=" + country +
                ", title=" + title + ", selected=" + selected + ", resource=" + resource +
                ", modules=" + modules + ", condition=" + condition + ", error=" + error
    }

    override fun describeContents(): Int = 0
    /**
     * Each write here must have a matching read at the same position in the Parcel constructor,
     * and subclasses append their own fields after these. condition is written before modules,
     * which differs from the declaration order.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(this.version)
        dest.writeString(this.id)
        dest.writeParcelEnum(this.type)
        dest.writeString(this.name)
        dest.writeString(this.language)
        dest.writeString(this.displayProfile)
        dest.writeString(this.distributionChannel)
        dest.writeString(this.country)
        dest.writeString(this.title)
        dest.writeParcelBoolean(this.selected)
        dest.writeString(this.resource)
        dest.writeParcelParcelable(this.condition, flags)
        dest.writeParcelList(this.modules)
    }

    constructor(source: Parcel) {
        this.version = source.readInt()
        this.id = source.readString()
        // type arrives as an int: a negative value means null, and any other value indexes the
        // enum constants by ordinal. Reordering LayoutModuleType constants would therefore map
        // stored values to different constants.
        val tmpType = source.readInt()
        this.type = if (tmpType < 0) null else LayoutModuleType::class.java.enumConstants[tmpType]
        this.name = source.readString()
        this.language = source.readString()
        this.displayProfile = source.readString()
        this.distributionChannel = source.readString()
        this.country = source.readString()
        this.title = source.readString()
        // A null from the boolean helper falls back to false.
        this.selected = source.readParcelBoolean() ?: false
        this.resource = source.readString()
        // A leading byte of 1 marks a present condition, and any other byte means null; modules on
        // the next line uses the same marker.
        this.condition = if (source.readByte().toInt() == 1) source.readParcelable<Condition>(Condition::class.java.classLoader) else null
        // Elements are read with Parcel.readList using this class's class loader into a fresh
        // mutable list.
        this.modules = if (source.readByte().toInt() == 1) mutableListOf<LayoutModule>().apply { source.readList(this, LayoutModule::class.java.classLoader) } else null

    }

    companion object {
        private const val KEY_VERSION = "version"
        private const val KEY_ID = "id"
        private const val KEY_TYPE = "type"
        private const val KEY_NAME = "name"
        private const val KEY_LANGUAGE = "language"
        /**
         * JSON keys are all lower case, so displayProfile is read from displayprofile and
         * distributionChannel from distributionchannel.
         */
        private const val KEY_DISPLAY_PROFILE = "displayprofile"
        private const val KEY_DISTRIBUTION_CHANNEL = "distributionchannel"
        private const val KEY_COUNTRY = "country"
        private const val KEY_TITLE = "title"
        private const val KEY_SELECTED = "selected"
        private const val KEY_RESOURCE = "resource"
        private const val KEY_CONDITION = "condition"
        private const val KEY_MODULES = "modules"


        /**
         * Rebuilds a base LayoutModule; each subclass shown here has its own CREATOR so that its
         * extra fields are also read.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<LayoutModule> = object : Parcelable.Creator<LayoutModule> {
            override fun createFromParcel(source: Parcel): LayoutModule = LayoutModule(source)
            override fun newArray(size: Int): Array<LayoutModule?> = arrayOfNulls(size)
        }
    }
}
