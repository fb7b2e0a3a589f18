/*
 * Holds one program's metadata and fills it either from a JSON object or from a Parcel, and writes
 * it back to a Parcel with writeToParcel. The JSON constructor reads each field under its key
 * constant, and fields whose key is absent stay null. The Parcel constructor must read values in
 * exactly the order writeToParcel writes them, so a field added to one must be added at the same
 * position in the other. equals, hashCode and toString cover the same 25 fields, leaving out tile
 * and show, which are set only through the tile setter.
 */
package com.evtetec.datg.nebula.pluto.model

import android.os.Parcel
import android.os.Parcelable
import com.evtetec.datg.drax.getDateFromString
import com.evtetec.datg.drax.getTypedListFromJsonArray
import com.evtetec.datg.drax.jsonArray
import com.evtetec.datg.drax.jsonObject
import com.evtetec.datg.drax.jsonString
import com.evtetec.datg.drax.readDate
import com.evtetec.datg.drax.writeDate
import com.evtetec.datg.drax.writeParcelEnum
import com.evtetec.datg.drax.writeParcelParcelable
import com.evtetec.datg.drax.writeParcelTypedList
import com.evtetec.datg.groot.Groot
import com.evtetec.datg.nebula.config.model.AccessLevel
import com.evtetec.datg.nebula.config.model.Brand
import java.text.SimpleDateFormat
import java.util.Date
import org.json.JSONException
import org.json.JSONObject

class Program : Parcelable {

    companion object {

        /**
         * JSON keys read only by the JSON constructor; KEY_SHOW_ID feeds showId, not show, and
         * KEY_SHOW_ORIGIN feeds episodeOrigin.
         */
        private const val KEY_TMSID = "tmsid"
        private const val KEY_TITLE = "title"
        private const val KEY_BRAND = "brand"
        private const val KEY_SHOW_TITLE = "showTitle"
        private const val KEY_DESCRIPTION = "description"
        private const val KEY_TVRATING = "tvrating"
        private const val KEY_TV_RATING_DESCRIPTORS = "tvratingDescriptors"
        private const val KEY_INDICATIVE_CLASSIFICATION = "indicativeClassification"
        private const val KEY_ORIGINAL_AIRTIME = "originalAirtime"
        private const val KEY_ORIGINAL_AIRDATE = "originalAirdate"
        private const val KEY_SHOW_ID = "show"
        private const val KEY_VIDEO_ID = "video"
        private const val KEY_SEASON = "season"
        private const val KEY_EPISODE = "episode"
        private const val KEY_GENRE = "genre"
        private const val KEY_TYPE = "type"
        private const val KEY_ACCESS_LEVEL = "accesslevel"
        private const val KEY_RESOURCE = "resource"
        private const val KEY_IMAGES = "images"
        private const val KEY_LINK = "link"
        private const val KEY_LINKS = "links"
        private const val KEY_REGULATION = "regulation"
        private const val KEY_SHOW_ORIGIN = "episodeOrigin"
        private const val KEY_DAY_PART = "dayPart"
        private const val KEY_SHOW_PREFIX = "showPrefix"

        /**
         * Lets Android rebuild a Program from a Parcel by delegating to the Parcel constructor;
         * newArray hands back an all-null array of the requested size.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<Program> = object : Parcelable.Creator<Program> {
            override fun createFromParcel(parcel: Parcel): Program {
                return Program(parcel)
            }

            override fun newArray(size: Int): Array<Program?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * Every field is nullable and stays null when its source value is missing; all but
     * indicativeClassification, regulation and episodeOrigin can only be set from inside this
     * class.
     */
    var tmsid: String? = null
        private set
    var title: String? = null
        private set
    var brand: Brand? = null
        private set
    var showTitle: String? = null
        private set
    var description: String? = null
        private set
    var tvrating: String? = null
        private set
    var tvRatingDescriptors: List<String>? = null
        private set
    var indicativeClassification: String? = null
    var originalAirTime: Date? = null
        private set
    var originalAirDate: Date? = null
        private set
    var showId: String? = null
        private set
    /**
     * Never read from JSON or a Parcel and never written to a Parcel; it is only filled through
     * the tile setter, so it is null after unparcelling.
     */
    var show: Show? = null
        private set
    var videoId: String? = null
        private set
    var season: String? = null
        private set
    var episode: String? = null
        private set
    var genre: String? = null
        private set
    var type: Type? = null
        private set
    var accessLevel: AccessLevel? = null
        private set
    var images: ImageBundle? = null
        private set
    var resource: String? = null
        private set
    var link: Link? = null
        private set
    var links: List<Link>? = null
        private set
    var regulation: Regulation? = null
    var episodeOrigin: String? = null
    var dayPart: String? = null
        private set
    var showPrefix: String? = null
        private set

    /**
     * Changing tile also resets show: assigning a ShowTile copies its show, and any other tile or
     * null sets show to null.
     */
    var tile: Tile? = null
        internal set(value) {
            field = value
            show = (field as? ShowTile)?.show
        }

    /**
     * Public Constructor
     * @param json The [JSONObject] that represents a [Program]
     */
    constructor(json: JSONObject) {
        // Assignments run in order inside a single try, so a JSONException part way through logs
        // the error and leaves that field and every later one null instead of failing
        // construction.
        try {
            tmsid = json.jsonString(KEY_TMSID)
            title = json.jsonString(KEY_TITLE)

            brand = Brand.getBrandFromString(json.jsonString(KEY_BRAND))
            showTitle = json.jsonString(KEY_SHOW_TITLE)
            description = json.jsonString(KEY_DESCRIPTION)
            tvrating = json.jsonString(KEY_TVRATING)
            indicativeClassification = json.jsonString(KEY_INDICATIVE_CLASSIFICATION)
            // A single pattern instance parses both date strings; the trailing Z expects a numeric
            // offset such as +0000, and the format uses the default locale.
            val format = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ")
            originalAirTime = getDateFromString(json.jsonString(KEY_ORIGINAL_AIRTIME), format)
            originalAirDate = getDateFromString(json.jsonString(KEY_ORIGINAL_AIRDATE), format)
            showId = json.jsonString(KEY_SHOW_ID)
            videoId = json.jsonString(KEY_VIDEO_ID)
            season = json.jsonString(KEY_SEASON)
            episode = json.jsonString(KEY_EPISODE)
            genre = json.jsonString(KEY_GENRE)
            // Matching is case-insensitive, so "Movie" gives MOVIE; an unknown or missing value
            // leaves type null.
            type = Type.typeFromString(json.jsonString(KEY_TYPE))
            accessLevel = AccessLevel.getAccessLevel(json.jsonString(KEY_ACCESS_LEVEL))
            // images, link, links and regulation are only built when their JSON value is present,
            // otherwise they keep their null default.
            json.jsonArray(KEY_IMAGES)?.let {
                images = ImageBundle(it)
            }
            resource = json.jsonString(KEY_RESOURCE)
            episodeOrigin = json.jsonString(KEY_SHOW_ORIGIN)
            dayPart = json.jsonString(KEY_DAY_PART)
            showPrefix = json.jsonString(KEY_SHOW_PREFIX)

            json.jsonObject(KEY_LINK)?.let {
                link = Link(it)
            }
            json.jsonArray(KEY_LINKS)?.let {
                links = it.getTypedListFromJsonArray(Link::class.java)
            }

            json.jsonObject(KEY_REGULATION)?.let {
                regulation = Regulation(it)
            }

            // Copies the array element by element by index; an exception from getString is caught
            // below and leaves the list unset.
            json.jsonArray(KEY_TV_RATING_DESCRIPTORS)?.let { jsonArray ->
                tvRatingDescriptors = (0 until jsonArray.length()).map {
                    jsonArray.getString(it)
                }.toList()
            }
        } catch (e: JSONException) {
            Groot.error("Error parsing Program: ${e.message}", e)
        }
    }

    /**
     * Reads back what writeToParcel wrote, in the same order; any mismatch shifts every later
     * read.
     */
    constructor(parcel: Parcel) {
        tmsid = parcel.readString()
        title = parcel.readString()
        // brand arrives as an index into Brand.values(), and a negative index means null, so
        // writeParcelEnum must produce that form.
        brand = parcel.readInt().let { if (it < 0) null else Brand.values()[it] }
        showTitle = parcel.readString()
        description = parcel.readString()
        tvrating = parcel.readString()
        // writeStringList of a null list is read back here as null rather than an empty list.
        tvRatingDescriptors = parcel.createStringArrayList()
        indicativeClassification = parcel.readString()
        originalAirTime = parcel.readDate()
        originalAirDate = parcel.readDate()
        showId = parcel.readString()
        videoId = parcel.readString()
        season = parcel.readString()
        episode = parcel.readString()
        genre = parcel.readString()
        // type and accessLevel travel as their string forms and are looked up again, so an
        // unrecognised string comes back as null.
        type = Type.typeFromString(parcel.readString())
        accessLevel = AccessLevel.getAccessLevel(parcel.readString())
        // Each nested Parcelable is preceded by a flag byte, and the value is read only when that
        // byte is 1, so a missing value leaves the field null.
        if (parcel.readByte().toInt() == 1) images = parcel.readParcelable(ImageBundle::class.java.classLoader)
        resource = parcel.readString()
        if (parcel.readByte().toInt() == 1) link = parcel.readParcelable(Link::class.java.classLoader)
        if (parcel.readByte().toInt() == 1) {
            // The list is rebuilt with Link.CREATOR, so each element must have been written as a
            // Link.
            links = parcel.createTypedArrayList(Link.CREATOR)
        }
        if (parcel.readByte().toInt() == 1) regulation = parcel.readParcelable(Regulation::class.java.classLoader)
        episodeOrigin = parcel.readString()
        dayPart = parcel.readString()
        showPrefix = parcel.readString()
    }

    /**
     * Compares the 25 data fields one by one and ignores tile and show, so two programs that
     * differ only in their tile are equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as Program

        if (tmsid != other.tmsid) return false
        if (title != other.title) return false
        if (brand != other.brand) return false
        if (showTitle != other.showTitle) return false
        if (description != other.description) return false
        if (tvrating != other.tvrating) return false
        if (tvRatingDescriptors != other.tvRatingDescriptors) return false
        if (indicativeClassification != other.indicativeClassification) return false
        if (originalAirTime != other.originalAirTime) return false
        if (originalAirDate != other.originalAirDate) return false
        if (showId != other.showId) return false
        if (videoId != other.videoId) return false
        if (season != other.season) return false
        if (episode != other.episode) return false
        if (genre != other.genre) return false
        if (type != other.type) return false
        if (accessLevel != other.accessLevel) return false
        if (images != other.images) return false
        if (resource != other.resource) return false
        if (link != other.link) return false
        if (links != other.links) return false
        if (regulation != other.regulation) return false
        if (episodeOrigin != other.episodeOrigin) return false
        if (dayPart != other.dayPart) return false
        if (showPrefix != other.showPrefix) return false

        return true
    }

    /**
     * Uses the same fields as equals so equal programs hash alike; a null field adds 0. With only
     * title set to hash h, result is h times 31 to the 23rd power, wrapping on Int overflow.
     */
    override fun hashCode(): Int {
        var result = tmsid?.hashCode() ?: 0
        result = 31 * result + (title?.hashCode() ?: 0)
        result = 31 * result + (brand?.hashCode() ?: 0)
        result = 31 * result + (showTitle?.hashCode() ?: 0)
        result = 31 * result + (description?.hashCode() ?: 0)
        result = 31 * result + (tvrating?.hashCode() ?: 0)
        result = 31 * result + (tvRatingDescriptors?.hashCode() ?: 0)
        result = 31 * result + (indicativeClassification?.hashCode() ?: 0)
        result = 31 * result + (originalAirTime?.hashCode() ?: 0)
        result = 31 * result + (originalAirDate?.hashCode() ?: 0)
        result = 31 * result + (showId?.hashCode() ?: 0)
        result = 31 * result + (videoId?.hashCode() ?: 0)
        result = 31 * result + (season?.hashCode() ?: 0)
        result = 31 * result + (episode?.hashCode() ?: 0)
        result = 31 * result + (genre?.hashCode() ?: 0)
        result = 31 * result + (type?.hashCode() ?: 0)
        result = 31 * result + (accessLevel?.hashCode() ?: 0)
        result = 31 * result + (images?.hashCode() ?: 0)
        result = 31 * result + (resource?.hashCode() ?: 0)
        result = 31 * result + (link?.hashCode() ?: 0)
        result = 31 * result + (links?.hashCode() ?: 0)
        result = 31 * result + (regulation?.hashCode() ?: 0)
        result = 31 * result + (episodeOrigin?.hashCode() ?: 0)
        result = 31 * result + (dayPart?.hashCode() ?: 0)
        result = 31 * result + (showPrefix?.hashCode() ?: 0)
        return result
    }

    /**
     * Prints episodeOrigin under the label showOrigin, wraps tvRatingDescriptors in backticks and
     * leaves out tile and show.
     */
    override fun toString(): String {
        return "Program(tmsid='$tmsid', title='$title', brand='$brand', showTitle='$showTitle', " +
                "description='$description', tvrating='$tvrating', tvRatingDescriptors=`$tvRatingDescriptors`, " +
                "indicativeClassification='$indicativeClassification', originalAirTime='$originalAirTime', " +
                "originalAirDate='$originalAirDate', showId='$showId', videoId='$videoId', season='$season', " +
                "episode='$episode', genre='$genre', type='$type', accessLevel='$accessLevel', images='$images', " +
                "resource='$resource', link=$link, links=$links, " +
                "regulation=$regulation, showOrigin=$episodeOrigin, dayPart=$dayPart, showPrefix=$showPrefix)"
    }

    /**
     * Write order here defines the order the Parcel constructor reads in; tile and show are not
     * written.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(tmsid)
        dest.writeString(title)
        dest.writeParcelEnum(brand)
        dest.writeString(showTitle)
        dest.writeString(description)
        dest.writeString(tvrating)
        dest.writeStringList(tvRatingDescriptors)
        dest.writeString(indicativeClassification)
        dest.writeDate(originalAirTime)
        dest.writeDate(originalAirDate)
        dest.writeString(showId)
        dest.writeString(videoId)
        dest.writeString(season)
        dest.writeString(episode)
        dest.writeString(genre)
        // Writes the lowercase enum value string, which typeFromString maps back to the same
        // constant.
        dest.writeString(type?.value)
        dest.writeString(accessLevel?.level)
        dest.writeParcelParcelable(images, flags)
        dest.writeString(resource)
        dest.writeParcelParcelable(link, flags)
        dest.writeParcelTypedList(links)
        dest.writeParcelParcelable(regulation, flags)
        dest.writeString(episodeOrigin)
        dest.writeString(dayPart)
        dest.writeString(showPrefix)
    }

    /**
     * 0 declares that no file descriptors are written into the Parcel.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Program kinds, each paired with the lowercase string used in JSON and in the Parcel.
     */
    enum class Type(val value: String) {
        EPISODE("episode"),
        MOVIE("movie"),
        SPORT("sport"),
        SHOW("show"),
        NEWS("news");

        companion object {

            /**
             * Scans every constant in declaration order and returns the first whose value matches
             * while ignoring case, so "NEWS" gives NEWS; null or an unmatched string returns null.
             */
            fun typeFromString(value: String?): Type? {
                values().forEach {
                    if (it.value.equals(value, true)) {
                        return it
                    }
                }
                return null
            }
        }
    }
}
