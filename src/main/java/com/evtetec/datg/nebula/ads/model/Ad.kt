/*
 * Builds an ad description from a JSON object: it turns second-based times into milliseconds, maps
 * format and type names to enums, and derives whether the ad is linear, non-linear or VPAID from
 * those values. All parsing runs in one try block, so the first exception stops it and the fields
 * read so far keep their values. isValid checks asset, format and type in a fixed order and
 * records an error code. The companion's validate uses that check to filter a list, sending an
 * error event for each rejected ad. Parceling writes and reads the fields in one matching order,
 * with enums stored by ordinal.
 */
package com.evtetec.datg.nebula.ads.model

import android.os.Parcel
import android.os.Parcelable
import com.evtetec.datg.drax.getTypedListFromJsonArray
import com.evtetec.datg.drax.jsonArray
import com.evtetec.datg.drax.jsonBoolean
import com.evtetec.datg.drax.jsonDouble
import com.evtetec.datg.drax.jsonInt
import com.evtetec.datg.drax.jsonObject
import com.evtetec.datg.drax.jsonString
import com.evtetec.datg.drax.readParcelTypedList
import com.evtetec.datg.drax.writeParcelEnum
import com.evtetec.datg.drax.writeParcelParcelable
import com.evtetec.datg.drax.writeParcelTypedList
import com.evtetec.datg.drax.readBoolean as readParcelBoolean
import com.evtetec.datg.drax.writeBoolean as writeParcelBoolean
import com.evtetec.datg.groot.Groot
import com.evtetec.datg.groot.InstrumentationCode.Component
import com.evtetec.datg.groot.InstrumentationCode.Element
import com.evtetec.datg.groot.InstrumentationCode.ErrorCode
import com.evtetec.datg.groot.Oops
import com.evtetec.datg.groot.newrelic.events.ErrorEvent
import org.json.JSONObject

/**
 * Every property has a private setter except errorUrl, whose setter is internal, so values come
 * only from the constructors below or from code in the same module.
 */
class Ad : Parcelable {

    var id: String? = null
        private set
    var assetUrl: String? = null
        private set
    /**
     * Null when the format name is missing or blank; Format.UNKNOWN when it is non-blank but
     * unrecognised.
     */
    var format: Format? = null
        private set
    var assetType: AssetType? = null
        private set
    /**
     * start, end and duration hold milliseconds, while the JSON gives seconds.
     */
    var start: Int = 0
        private set
    var end: Int = 0
        private set
    var duration: Int = 0
        private set
    var height: Int = 0
        private set
    var width: Int = 0
        private set
    var shouldAutoContinueOnEnd: Boolean = false
        private set
    var renditionId: String? = null
        private set
    var uplynkId: String? = null
        private set
    var advertiser: String? = null
        private set
    var category: String? = null
        private set
    var isAffiliate: Boolean = false
        private set
    var domain: String? = null
        private set
    var placement: String? = null
        private set
    var parameters: String? = null
        private set
    var label: String? = null
        private set
    var moat: Moat? = null
        private set
    var adType: AdType? = null
        private set
    var analyticsTrackers: List<AnalyticsTracker>? = null
        private set
    var adVerifications: List<AdVerification>? = null
        private set
    /**
     * Not read from JSON here, so after the JSON constructor it stays null until module code sets
     * it.
     */
    var errorUrl: String? = null
        internal set
    var vpaidDuration: Int = 0
        private set
    var companions: List<AdCompanion>? = null
        private set
    var apiFramework: String? = null
        private set

    /**
     * Set only by isValid when a check fails, and never reset by a later passing call. It is not
     * parceled and is left out of equals, hashCode and toString.
     */
    private var error: ErrorCode? = null

    /**
     * Each key is read in sequence inside the try, so an exception at one key leaves that field
     * and every later one at its default.
     */
    constructor(json: JSONObject) {
        try {
            assetUrl = jsonString(json, KEY_ASSET)
            format = getFormat(jsonString(json, KEY_FORMAT))
            assetType = getAssetType(jsonString(json, KEY_TYPE))
            // Seconds times 1000, truncated by toInt: 15.25 becomes 15250, and any fraction of a
            // millisecond is dropped.
            start = (1000 * jsonDouble(json, KEY_START)).toInt()
            end = (1000 * jsonDouble(json, KEY_END)).toInt()
            duration = (1000 * jsonDouble(json, KEY_DURATION)).toInt()
            height = jsonInt(json, KEY_HEIGHT)
            width = jsonInt(json, KEY_WIDTH)
            shouldAutoContinueOnEnd = jsonBoolean(json, KEY_PLAY_THROUGH)
            id = jsonString(json, KEY_ID)
            renditionId = jsonString(json, KEY_RENDITION_ID)
            uplynkId = jsonString(json, KEY_UPLYNK_ID)
            isAffiliate = jsonBoolean(json, KEY_AFFILIATE)
            domain = jsonString(json, KEY_DOMAIN)
            placement = jsonString(json, KEY_PLACEMENT)
            parameters = jsonString(json, KEY_PARAMETERS)
            label = jsonString(json, KEY_LABEL)
            apiFramework = jsonString(json, KEY_API_FRAMEWORK)
            val companionsJsonArray = jsonArray(json, KEY_COMPANIONS)
            if (companionsJsonArray != null) {
                companions = getTypedListFromJsonArray(companionsJsonArray, AdCompanion::class.java)
            }
            // Must stay after apiFramework, assetType and format are assigned, because the ad type
            // is derived from all three.
            adType = getAdType(apiFramework, assetType, format)
            val infoJsonObject = jsonObject(json, KEY_INFO)
            if (infoJsonObject != null) {
                category = jsonString(infoJsonObject, KEY_CATEGORY)
                advertiser = jsonString(infoJsonObject, KEY_ADVERTISER)
            }
            val analyticsJsonObject = jsonObject(json, KEY_ANALYTICS)
            if (analyticsJsonObject != null) {
                // optJSONArray gives null when the tracker key is missing, so parsing goes on.
                val trackerArray = analyticsJsonObject.optJSONArray(KEY_TRACKER)
                if (trackerArray != null) {
                    analyticsTrackers = getTypedListFromJsonArray(trackerArray, AnalyticsTracker::class.java)
                }
            }
            // Moat data is looked up inside the analytics object, not at the top level of the ad
            // JSON.
            val moatJsonObject = jsonObject(analyticsJsonObject, KEY_MOAT)
            if (moatJsonObject != null) {
                moat = Moat(moatJsonObject)
            }

            val adExtensions = jsonObject(json, KEY_AD_EXTENSIONS)
            if (adExtensions != null) {
                // A missing adVerifications key throws here and skips vpaidDuration.
                val verificationsArray = adExtensions.getJSONArray(KEY_AD_VERIFICATIONS)
                if (verificationsArray != null) {
                    adVerifications = getTypedListFromJsonArray(verificationsArray, AdVerification::class.java)
                }
            }
            // Read last, so any earlier exception, including a missing adVerifications key, leaves
            // it at 0.
            vpaidDuration = (1000 * jsonDouble(json, KEY_VPAID_DURATION)).toInt()
        } catch (e: Exception) {
            // The error is only logged and not rethrown, so the caller gets a partly filled Ad;
            // isValid is what later rejects unusable ones.
            Groot.error("Ad", "Error parsing Ad: $e")
        }

    }

    /**
     * The VPAID branch comes first. An ad with a blank assetUrl but an uplynkId and VIDEO type is
     * playable whatever its format is, for example a null format.
     */
    fun isPlayable(): Boolean {
        return when {
            adType == AdType.VPAID_AD -> false
            !assetUrl.isNullOrBlank() && (format == Format.M3U8 || format == Format.ULNK) -> true
            !uplynkId.isNullOrBlank() && assetType == AssetType.VIDEO -> true
            else -> false
        }
    }

    /**
     * Returns false at the first failed check and stores its code in error. The asset check comes
     * first, the format check applies only when assetUrl is non-null, and the type check comes
     * last.
     */
    fun isValid(): Boolean {
        when {
            // Fails only when both sources are empty. With assetUrl null and uplynkId "u1", the
            // format checks are skipped.
            assetUrl.isNullOrBlank() && uplynkId.isNullOrBlank() -> {
                error = ErrorCode.EMPTY_AD_ASSET
                return false
            }
            // This branch is taken for any non-null assetUrl, even a blank one that passed because
            // uplynkId was set, so such an ad still needs a format.
            assetUrl != null -> {
                when {
                    format == null -> {
                        error = ErrorCode.EMPTY_AD_FORMAT
                        return false
                    }
                    // JS passes validation here, even though isPlayable returns false for it.
                    format != Format.M3U8 && format != Format.ULNK && format != Format.JS -> {
                        error = ErrorCode.INVALID_AD_FORMAT
                        return false
                    }
                }
            }
        }

        when {
            assetType == null -> {
                error = ErrorCode.EMPTY_AD_TYPE
                return false
            }
            // Only VIDEO passes; LOGO, PAUSE, BANNER and UNKNOWN are all rejected with
            // INVALID_AD_TYPE.
            assetType != AssetType.VIDEO -> {
                error = ErrorCode.INVALID_AD_TYPE
                return false
            }
        }
        return true
    }

    /**
     * apiFramework and the private error are not included in this text.
     */
    override fun toString(): String {
        return "Ad{" +
                "id=" + id +
                ",assetUrl='" + assetUrl + '\''.toString() +
                ",format=" + format +
                ",assetType=" + assetType +
                ",start=" + start +
                ",end=" + end +
                ",duration=" + duration +
                ",height=" + height +
                ",width=" + width +
                ",shouldAutoContinueOnEnd=" + shouldAutoContinueOnEnd +
                ",renditionId=" + renditionId +
                ",uplynkId=" + uplynkId +
                ",advertiser=" + advertiser +
                ",category=" + category +
                ",isAffiliate=" + isAffiliate +
                ",domain=" + domain +
                ",placement=" + placement +
                ",parameters=" + parameters +
                ",label=" + label +
                ",moat=" + moat +
                ",adType=" + adType +
                ",analyticsTrackers=" + analyticsTrackers +
                ",adVerifications=" + adVerifications +
                ",errorUrl=" + errorUrl +
                ",vpaidDuration=" + vpaidDuration +
                ",companions=" + companions +
                '}'.toString()
    }

    /**
     * The two tests are independent. A URL ending in ".js" counts even when format is null, while
     * "ad.JS" with a null format does not, because endsWith is case-sensitive here.
     */
    fun isInteractive(): Boolean {
        assetUrl?.let { assetUrl ->
            if (assetUrl.endsWith(".js"))
                return true
        }
        format?.let {
            if (it == Format.JS)
                return true
        }
        return false
    }

    /**
     * value holds the lowercase name used in error reports. Parcels store the ordinal, so
     * inserting or reordering constants changes which constant a stored number maps to.
     */
    enum class Format private constructor(val value: String) {
        M3U8(FORMAT_M3U8),
        ULNK(FORMAT_ULNK),
        JS(FORMAT_JS),
        HTML(FORMAT_HTML),
        PNG(FORMAT_PNG),
        JPEG(FORMAT_JPEG),
        JPG(FORMAT_JPG),
        UNKNOWN("Unknown Format");
    }

    /**
     * Also parceled by ordinal, so constant order matters as it does for Format.
     */
    enum class AssetType private constructor(val value: String) {
        VIDEO(ASSET_TYPE_VIDEO),
        LOGO(ASSET_TYPE_LOGO),
        PAUSE(ASSET_TYPE_PAUSE),
        BANNER(ASSET_TYPE_BANNER),
        UNKNOWN("Unknown Asset");
    }

    /**
     * Parceled by ordinal like the other enums; value is what validate passes to error tracking.
     */
    enum class AdType private constructor(val value: String) {
        LINEAR_AD("LinearAd"),
        NON_LINEAR_AD("NonLinearAd"),
        VPAID_AD("VpaidAd"),
        UNKNOWN("Unknown Type");
    }

    /**
     * Sets only the id and times. Every other field, including adType, stays at its default, so
     * such an ad fails isValid with EMPTY_AD_ASSET.
     */
    constructor(id: String?, start: Int = 0, end: Int = 0, duration: Int = 0) {
        this.id = id
        this.start = start
        this.end = end
        this.duration = duration
    }

    override fun describeContents(): Int = 0

    /**
     * The write order must match the private Parcel constructor's read order exactly; a swapped
     * pair shifts every later field. apiFramework is not written, so an Ad read back has it null,
     * while adType is written directly.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(assetUrl)
        dest.writeParcelEnum(format)
        dest.writeParcelEnum(assetType)
        dest.writeInt(start)
        dest.writeInt(end)
        dest.writeInt(duration)
        dest.writeInt(height)
        dest.writeInt(width)
        dest.writeParcelBoolean(shouldAutoContinueOnEnd)
        dest.writeString(id)
        dest.writeString(renditionId)
        dest.writeString(uplynkId)
        dest.writeString(advertiser)
        dest.writeString(category)
        dest.writeParcelBoolean(isAffiliate)
        dest.writeString(domain)
        dest.writeString(placement)
        dest.writeString(parameters)
        dest.writeString(label)
        // The reader expects a leading byte equal to 1 before a Moat and treats any other byte as
        // no Moat.
        dest.writeParcelParcelable(moat, flags)
        dest.writeParcelEnum(adType)
        dest.writeParcelTypedList(analyticsTrackers)
        dest.writeParcelTypedList(adVerifications)
        dest.writeString(errorUrl)
        dest.writeInt(vpaidDuration)
        dest.writeParcelTypedList(companions)
    }

    /**
     * Compares every parceled field. apiFramework and error are not compared, so ads that differ
     * only in those are equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as Ad

        if (id != other.id) return false
        if (assetUrl != other.assetUrl) return false
        if (format != other.format) return false
        if (assetType != other.assetType) return false
        if (start != other.start) return false
        if (end != other.end) return false
        if (duration != other.duration) return false
        if (height != other.height) return false
        if (width != other.width) return false
        if (shouldAutoContinueOnEnd != other.shouldAutoContinueOnEnd) return false
        if (renditionId != other.renditionId) return false
        if (uplynkId != other.uplynkId) return false
        if (advertiser != other.advertiser) return false
        if (category != other.category) return false
        if (isAffiliate != other.isAffiliate) return false
        if (domain != other.domain) return false
        if (placement != other.placement) return false
        if (parameters != other.parameters) return false
        if (label != other.label) return false
        if (moat != other.moat) return false
        if (adType != other.adType) return false
        if (analyticsTrackers != other.analyticsTrackers) return false
        if (adVerifications != other.adVerifications) return false
        if (errorUrl != other.errorUrl) return false
        if (vpaidDuration != other.vpaidDuration) return false
        if (companions != other.companions) return false

        return true
    }

    /**
     * Mixes the same fields that equals compares, using the usual multiply-by-31 fold, with 0 for
     * nulls, so equal ads hash alike.
     */
    override fun hashCode(): Int {
        var result = id?.hashCode() ?: 0
        result = 31 * result + (assetUrl?.hashCode() ?: 0)
        result = 31 * result + (format?.hashCode() ?: 0)
        result = 31 * result + (assetType?.hashCode() ?: 0)
        result = 31 * result + start
        result = 31 * result + end
        result = 31 * result + duration
        result = 31 * result + height
        result = 31 * result + width
        result = 31 * result + shouldAutoContinueOnEnd.hashCode()
        result = 31 * result + (renditionId?.hashCode() ?: 0)
        result = 31 * result + (uplynkId?.hashCode() ?: 0)
        result = 31 * result + (advertiser?.hashCode() ?: 0)
        result = 31 * result + (category?.hashCode() ?: 0)
        result = 31 * result + isAffiliate.hashCode()
        result = 31 * result + (domain?.hashCode() ?: 0)
        result = 31 * result + (placement?.hashCode() ?: 0)
        result = 31 * result + (parameters?.hashCode() ?: 0)
        result = 31 * result + (label?.hashCode() ?: 0)
        result = 31 * result + (moat?.hashCode() ?: 0)
        result = 31 * result + (adType?.hashCode() ?: 0)
        result = 31 * result + (analyticsTrackers?.hashCode() ?: 0)
        result = 31 * result + (adVerifications?.hashCode() ?: 0)
        result = 31 * result + (errorUrl?.hashCode() ?: 0)
        result = 31 * result + vpaidDuration
        result = 31 * result + (companions?.hashCode() ?: 0)
        return result
    }

    // Enums are stored as their ordinal; a negative ordinal stands for null.
    private constructor(parcel: Parcel) {
        // Reads follow writeToParcel's order one to one. An ordinal at or above the enum's size
        // throws an index exception.
        assetUrl = parcel.readString()
        val formatOrdinal = parcel.readInt()
        format = if (formatOrdinal < 0) null else Format.values()[formatOrdinal]
        val assetTypeOrdinal = parcel.readInt()
        assetType = if (assetTypeOrdinal < 0) null else AssetType.values()[assetTypeOrdinal]
        start = parcel.readInt()
        end = parcel.readInt()
        duration = parcel.readInt()
        height = parcel.readInt()
        width = parcel.readInt()
        // The reader returns a nullable Boolean, and a null is taken as false.
        shouldAutoContinueOnEnd = parcel.readParcelBoolean() ?: false
        id = parcel.readString()
        renditionId = parcel.readString()
        uplynkId = parcel.readString()
        advertiser = parcel.readString()
        category = parcel.readString()
        isAffiliate = parcel.readParcelBoolean() ?: false
        domain = parcel.readString()
        placement = parcel.readString()
        parameters = parcel.readString()
        label = parcel.readString()
        // A byte of 1 means a Moat follows; any other byte means none was written.
        moat = if (parcel.readByte() == 1.toByte()) parcel.readParcelable<Moat>(Moat::class.java.classLoader) else null
        val adTypeOrdinal = parcel.readInt()
        adType = if (adTypeOrdinal < 0) null else AdType.values()[adTypeOrdinal]
        analyticsTrackers = parcel.readParcelTypedList(AnalyticsTracker.CREATOR)
        adVerifications = parcel.readParcelTypedList(AdVerification.CREATOR)
        errorUrl = parcel.readString()
        vpaidDuration = parcel.readInt()
        companions = parcel.readParcelTypedList(AdCompanion.CREATOR)
    }

    companion object {

        private const val ASSET_TYPE_VIDEO = "video"
        private const val ASSET_TYPE_LOGO = "logo"
        private const val ASSET_TYPE_PAUSE = "pause"
        private const val ASSET_TYPE_BANNER = "banner"

        private const val FORMAT_M3U8 = "m3u8"
        private const val FORMAT_ULNK = "ulnk"
        private const val FORMAT_JS = "js"
        private const val FORMAT_HTML = "html"
        private const val FORMAT_PNG = "png"
        private const val FORMAT_JPEG = "jpeg"
        private const val FORMAT_JPG = "jpg"

        private const val KEY_VPAID_AD = "VPAID"
        private const val KEY_ASSET = "asset"
        private const val KEY_FORMAT = "format"
        private const val KEY_TYPE = "type"
        private const val KEY_START = "start"
        private const val KEY_END = "end"
        private const val KEY_DURATION = "duration"
        private const val KEY_VPAID_DURATION = "vpaidAssetDuration"
        private const val KEY_HEIGHT = "height"
        private const val KEY_WIDTH = "width"
        private const val KEY_PLAY_THROUGH = "playthrough"
        private const val KEY_ID = "id"
        private const val KEY_INFO = "info"
        private const val KEY_CATEGORY = "category"
        private const val KEY_ADVERTISER = "advertiser"
        private const val KEY_TRACKER = "tracker"
        private const val KEY_ANALYTICS = "analytics"
        private const val KEY_RENDITION_ID = "renditionId"
        private const val KEY_UPLYNK_ID = "uplynkid"
        private const val KEY_AFFILIATE = "affiliate"
        private const val KEY_DOMAIN = "domain"
        private const val KEY_PLACEMENT = "placement"
        private const val KEY_PARAMETERS = "parameters"
        private const val KEY_LABEL = "label"
        private const val KEY_MOAT = "moat"
        private const val KEY_AD_EXTENSIONS = "adExtensions"
        private const val KEY_AD_VERIFICATIONS = "adVerifications"
        private const val KEY_COMPANIONS = "companions"
        private const val KEY_API_FRAMEWORK = "apiFramework"

        @JvmField
        val CREATOR: Parcelable.Creator<Ad> = object : Parcelable.Creator<Ad> {
            override fun createFromParcel(source: Parcel): Ad = Ad(source)
            override fun newArray(size: Int): Array<Ad?> = arrayOfNulls(size)
        }

        /**
         * Matching is case-insensitive and exact: "M3U8" gives M3U8, "mp4" gives UNKNOWN, "   "
         * gives null and a missing name gives null.
         */
        private fun getFormat(formatName: String?): Format? {
            return when (formatName?.toLowerCase()) {
                FORMAT_M3U8 -> Format.M3U8
                FORMAT_ULNK -> Format.ULNK
                FORMAT_JS -> Format.JS
                FORMAT_HTML -> Format.HTML
                FORMAT_PNG -> Format.PNG
                FORMAT_JPEG -> Format.JPEG
                FORMAT_JPG -> Format.JPG
                null -> null
                else -> {
                    if (formatName.isBlank()) {
                        null
                    } else {
                        Format.UNKNOWN
                    }
                }
            }
        }

        /**
         * Matching is by substring and tried in order, so the first hit wins: "VideoPause" gives
         * VIDEO and "sponsor_rectangle" gives LOGO. A blank or null name gives null.
         */
        private fun getAssetType(typeName: String?): AssetType? {
            if (typeName == null) {
                return null
            }
            val formattedName = typeName.toLowerCase()
            if (formattedName.isBlank()) {
                return null
            } else if (formattedName.contains(ASSET_TYPE_VIDEO)) {
                return AssetType.VIDEO
            } else if (formattedName.contains(ASSET_TYPE_PAUSE)) {
                return AssetType.PAUSE
            } else if (formattedName.contains("logo") || formattedName.contains("sponsor")) {
                return AssetType.LOGO
            } else if (formattedName.contains(ASSET_TYPE_BANNER) || formattedName.contains("rectangle")) {
                return AssetType.BANNER
            } else {
                return AssetType.UNKNOWN
            }
        }

        /**
         * VPAID needs apiFramework to equal "VPAID" exactly, including case, and a JS format.
         * VIDEO with ulnk gives LINEAR_AD, BANNER gives NON_LINEAR_AD, and PAUSE falls through to
         * UNKNOWN.
         */
        private fun getAdType(apiFramework: String?, type: AssetType?, format: Format?): AdType {
            if (apiFramework == KEY_VPAID_AD && format == Format.JS) {
                return AdType.VPAID_AD
            } else if (type == AssetType.VIDEO && (format == Format.M3U8 || format == Format.ULNK)) {
                return AdType.LINEAR_AD
            } else if (type == AssetType.LOGO || type == AssetType.BANNER) {
                return AdType.NON_LINEAR_AD
            } else {
                return AdType.UNKNOWN
            }
        }

        /**
         * Builds the human-readable text for an error event; only the two INVALID messages include
         * the offending type or format, and a null or unlisted code gives "Unknown error".
         */
        private fun getMessageFromErrorCode(code: ErrorCode?, type: AssetType?, format: Format?): String {
            return when (code) {
                ErrorCode.INVALID_AD_ASSET -> "Unsupported Ad: Invalid Asset"
                ErrorCode.INVALID_AD_FORMAT -> "Unsupported Ad: Invalid Format of $format"
                ErrorCode.INVALID_AD_TYPE -> "Unsupported Ad: Invalid Type of $type"
                ErrorCode.EMPTY_AD_ASSET -> "Ad Asset is Empty"
                ErrorCode.EMPTY_AD_FORMAT -> "Ad Format is Empty"
                ErrorCode.EMPTY_AD_TYPE -> "Ad Type is Empty"
                else -> "Unknown error"
            }
        }

        /**
         * Returns a new list holding the ads that pass isValid, in input order; an empty input
         * gives an empty list. A failing ad is checked twice, once to report it and once to
         * exclude it, and the second call sets the same code again.
         */
        internal fun validate(ads: List<Ad>, trackingSource: String?): List<Ad> {
            val validAds = ArrayList<Ad>()
            for (ad in ads) {
                if (!ad.isValid()) {
                    // The ad's private error is reachable here because the companion object is
                    // inside Ad's scope. It holds the code from the isValid call just made.
                    val oops = Oops(component = Component.NEBULA_AD_MODELS, element = Element.AD, errorCode = ad.error)
                    val errorEvent = ErrorEvent(oops.instrumentationCode(),
                            getMessageFromErrorCode(ad.error, ad.assetType, ad.format), oops)
                    // Reports the ad's identifying fields together with the caller's
                    // trackingSource. format and adType are sent as their value strings, or null
                    // when unset.
                    errorEvent.trackAdError(ad.id, ad.assetUrl, ad.renditionId, ad.format?.value, ad.adType?.value, trackingSource)
                }
                if (ad.isValid()) {
                    validAds.add(ad)
                }
            }
            return validAds
        }
    }
}
