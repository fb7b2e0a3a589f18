/*
 * Holds one screen layout, built from a JSON object or restored from a Parcel, with most setters
 * private so callers only read the parsed values. The JSON constructor fills the scalar fields
 * first, then the nested playlist, show, collection and video objects, then the module and theme
 * lists. If an exception stops parsing partway, fields already assigned keep their values and
 * later ones stay at 0 or null. writeToParcel and the Parcel constructor must handle the sixteen
 * fields in the same order. equals, hashCode and toString all cover those same sixteen fields,
 * including resource, which the JSON constructor never sets.
 */
package com.evtetec.datg.nebula.pluto.model

import android.os.Parcel
import android.os.Parcelable
import com.evtetec.datg.drax.getTypedListFromJsonArray
import com.evtetec.datg.drax.jsonArray
import com.evtetec.datg.drax.jsonInt
import com.evtetec.datg.drax.jsonObject
import com.evtetec.datg.drax.jsonString
import com.evtetec.datg.drax.writeParcelList
import com.evtetec.datg.drax.writeParcelParcelable
import com.evtetec.datg.groot.Groot.error
import com.evtetec.datg.nebula.pluto.model.module.LayoutModule
import java.lang.reflect.InvocationTargetException
import org.json.JSONException
import org.json.JSONObject

/**
 * Layout represents a section of an application layout.
 *
 * @property version the version number for this layout
 * @property type the type of screen this layout represents
 * @property name the name of the layout
 * @property language the language code of the layout
 * @property displayProfile the display profile of this layout
 * @property distributionChannel the distribution channel for this layout
 * @property country the country code of this layout
 * @property title the title of this layout
 * @property modules a list of modules that need to be displayed for this layout
 * @property playlist the playlist used in this layout
 * @property id the id of the layout
 * @property themes the theme(s) for this layout
 * @property show the show associated with this layout
 * @property collection the collection associated with this layout
 * @property video the video associated with this layout
 * @property resource the resource associated with this layout
 */
@Suppress("MemberVisibilityCanBePrivate")
class Layout : Parcelable {
    /**
     * JSON keys read by the JSON constructor. There is no key for resource, so that field is only
     * ever set through its internal setter or from a Parcel.
     */
    companion object {
        private const val KEY_VERSION = "version"
        private const val KEY_TYPE = "type"
        private const val KEY_NAME = "name"
        private const val KEY_LANGUAGE = "language"
        private const val KEY_DISPLAY_PROFILE = "displayprofile"
        private const val KEY_DISTRIBUTION_CHANNEL = "distributionchannel"
        private const val KEY_COUNTRY = "country"
        private const val KEY_TITLE = "title"
        private const val KEY_PLAYLIST = "playlist"
        private const val KEY_MODULES = "modules"
        private const val KEY_ID = "id"
        private const val KEY_THEMES = "themes"
        private const val KEY_SHOW = "show"
        private const val KEY_COLLECTION = "collection"
        private const val KEY_VIDEO = "video"

        @JvmField
        val CREATOR = object : Parcelable.Creator<Layout> {
            override fun createFromParcel(parcel: Parcel): Layout = Layout(parcel)

            override fun newArray(size: Int): Array<Layout?> = arrayOfNulls(size)
        }
    }

    var version: Int = 0
        private set
    var type: String? = null
        private set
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
    var playlist: Playlist? = null
        private set
    /**
     * Unlike the other properties, modules has a public setter, so any caller can replace the list
     * after parsing. equals and hashCode then reflect the new list.
     */
    var modules: MutableList<LayoutModule>? = null
    var themes: List<Theme>? = null
        private set
    var id: String? = null
        private set
    var show: Show? = null
        private set
    var collection: Collection? = null
        private set
    var video: Video? = null
        private set
    /**
     * The setter is internal, so only code in the same module can assign this after construction.
     */
    var resource: String? = null
        internal set

    /**
     * Fields are assigned one after another inside a single try block. For example, a bad modules
     * array leaves version through video already filled, while modules and themes stay null.
     */
    constructor(json: JSONObject) {

        try {
            version = jsonInt(json, KEY_VERSION)
            id = jsonString(json, KEY_ID)
            type = jsonString(json, KEY_TYPE)
            name = jsonString(json, KEY_NAME)
            language = jsonString(json, KEY_LANGUAGE)
            displayProfile = jsonString(json, KEY_DISPLAY_PROFILE)
            distributionChannel = jsonString(json, KEY_DISTRIBUTION_CHANNEL)
            country = jsonString(json, KEY_COUNTRY)
            title = jsonString(json, KEY_TITLE)
            // The playlist is touched only when the key exists. If jsonObject returns null for
            // that key, playlist is set back to null rather than being built from it.
            if (json.has(KEY_PLAYLIST)) {
                val playlistJson = jsonObject(json, KEY_PLAYLIST)
                if (playlistJson != null) {
                    playlist = Playlist(playlistJson)
                } else {
                    playlist = null
                }
            }
            // The show, collection and video are each built only when their key is present. Absent
            // keys leave these properties null.
            if (json.has(KEY_SHOW)) {
                val showJson = jsonObject(json, KEY_SHOW)
                show = Show(showJson)
            }

            if (json.has(KEY_COLLECTION)) {
                val collectionJson = jsonObject(json, KEY_COLLECTION)
                collection = Collection(collectionJson)
            }

            if (json.has(KEY_VIDEO)) {
                val videoJson = jsonObject(json, KEY_VIDEO)
                video = Video(videoJson)
            }


            // The modules are collected in a local list and assigned only after the whole loop
            // succeeds. getJSONObject throws JSONException for an element that is not an object,
            // so an array such as [{...}, "x"] leaves modules null and skips the theme parsing.
            val modulesJson = jsonArray(json, KEY_MODULES)
            if (modulesJson != null) {
                val moduleList = mutableListOf<LayoutModule>()
                var i = 0
                while (i < modulesJson.length()) {
                    val module = modulesJson.getJSONObject(i)
                    moduleList.add(LayoutModule(module))
                    i++
                }
                modules = moduleList
            }
            val themeJson = jsonArray(json, KEY_THEMES)
            // The themes are built through a typed helper given Theme::class.java. The reflection
            // exceptions caught below are handled alongside JSON errors.
            themes = themeJson?.getTypedListFromJsonArray(Theme::class.java)

        } catch (e: JSONException) {
            // All five catch blocks report the failure with the same message prefix. Whatever
            // error does with it, any assignments made before the exception remain in place.
            error("Error parsing Layout: ${e.message}")
        } catch (e: InvocationTargetException) {
            error("Error parsing Layout: ${e.message}")
        } catch (e: NoSuchMethodException) {
            error("Error parsing Layout: ${e.message}")
        } catch (e: IllegalAccessException) {
            error("Error parsing Layout: ${e.message}")
        } catch (e: InstantiationException) {
            error("Error parsing Layout: ${e.message}")
        }
    }

    /**
     * The check on javaClass means an object of any other class is never equal. The lists are
     * compared with List.equals, element by element in order.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as Layout

        if (version != other.version) return false
        if (type != other.type) return false
        if (name != other.name) return false
        if (language != other.language) return false
        if (displayProfile != other.displayProfile) return false
        if (distributionChannel != other.distributionChannel) return false
        if (country != other.country) return false
        if (title != other.title) return false
        if (playlist != other.playlist) return false
        if (modules != other.modules) return false
        if (id != other.id) return false
        if (themes != other.themes) return false
        if (show != other.show) return false
        if (collection != other.collection) return false
        if (video != other.video) return false
        if (resource != other.resource) return false

        return true
    }

    /**
     * The hash uses the same sixteen fields as equals, so equal layouts hash equally, and a null
     * field contributes 0. If only version is set, the result is version multiplied by 31 fifteen
     * times, with Int overflow wrapping around silently.
     */
    override fun hashCode(): Int {
        var result = version
        result = 31 * result + (type?.hashCode() ?: 0)
        result = 31 * result + (name?.hashCode() ?: 0)
        result = 31 * result + (language?.hashCode() ?: 0)
        result = 31 * result + (displayProfile?.hashCode() ?: 0)
        result = 31 * result + (distributionChannel?.hashCode() ?: 0)
        result = 31 * result + (country?.hashCode() ?: 0)
        result = 31 * result + (title?.hashCode() ?: 0)
        result = 31 * result + (playlist?.hashCode() ?: 0)
        result = 31 * result + (modules?.hashCode() ?: 0)
        result = 31 * result + (id?.hashCode() ?: 0)
        result = 31 * result + (themes?.hashCode() ?: 0)
        result = 31 * result + (show?.hashCode() ?: 0)
        result = 31 * result + (collection?.hashCode() ?: 0)
        result = 31 * result + (video?.hashCode() ?: 0)
        result = 31 * result + (resource?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "Layout(version=$version, type=$type, name=$name, language=$language, displayProfile=$displayProfile" +
                " distributionChannel=$distributionChannel" +
                " country=$country, title=$title, modules=$modules, playlist=$playlist, id=$id, themes=$themes, " +
                "show=$show, collection=$collection, video=$video, resource=$resource)"
    }

    /**
     * The write order must match the reads in the Parcel constructor exactly. id is written after
     * the lists rather than in declaration order, and moving either side alone would shift every
     * later field.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeInt(version)
        writeString(type)
        writeString(name)
        writeString(language)
        writeString(displayProfile)
        writeString(distributionChannel)
        writeString(country)
        writeString(title)
        writeParcelParcelable(playlist, flags)
        writeParcelList(modules)
        writeParcelList(themes)
        writeString(id)
        writeParcelParcelable(show, flags)
        writeParcelParcelable(collection, flags)
        writeParcelParcelable(video, flags)
        writeString(resource)
    }

    /**
     * Returns 0 because no file descriptors are written into the parcel.
     */
    override fun describeContents(): Int = 0

    /**
     * The fields are read back in the order writeToParcel writes them. Before each nested object
     * or list, a byte equal to 1 means a value follows, and any other byte restores null.
     */
    constructor(source: Parcel) {
        version = source.readInt()
        type = source.readString()
        name = source.readString()
        language = source.readString()
        displayProfile = source.readString()
        distributionChannel = source.readString()
        country = source.readString()
        title = source.readString()
        playlist = if (source.readByte() == 1.toByte()) source.readParcelable(Playlist::class.java.classLoader) else
            null
        // The modules are restored into an ArrayList, so the property is still a MutableList after
        // unparcelling. readList uses the element class's loader to recreate each item.
        modules = if (source.readByte() == 1.toByte()) ArrayList<LayoutModule>().apply {
            source.readList(this, LayoutModule::class.java.classLoader)
        } else null
        themes = if (source.readByte() == 1.toByte()) ArrayList<Theme>().apply {
            source.readList(this, Theme::class.java.classLoader)
        } else null
        id = source.readString()
        show = if (source.readByte() == 1.toByte()) source.readParcelable(Show::class.java.classLoader) else null
        collection = if (source.readByte() == 1.toByte()) source.readParcelable(Collection::class.java
                .classLoader) else null
        video = if (source.readByte() == 1.toByte()) source.readParcelable(Video::class.java.classLoader) else null
        resource = source.readString()
    }
}
