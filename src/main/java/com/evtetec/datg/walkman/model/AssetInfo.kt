/*
 * Holds metadata for one asset: flags, ratings, slice and duration values, and string identifiers.
 * It can be built in two ways: parsed from a JSON object key by key, or rebuilt from an Android
 * Parcel. The JSON constructor starts from the primary constructor's defaults and overwrites only
 * the fields whose keys are present, and it logs parse errors instead of throwing them. Parceling
 * works only because writeToParcel and the private Parcel constructor use the same field order,
 * and Android rebuilds instances through CREATOR.
 */
package com.evtetec.datg.walkman.model

import android.os.Parcel
import android.os.Parcelable
import com.evtetec.datg.groot.Groot
import org.json.JSONException
import org.json.JSONObject

data class AssetInfo constructor(
    var isAudioOnly: Boolean = false,
    var isAd: Boolean = false,
    var error: Boolean = false,
    var tvRating: Int = -1,
    var movieRating: Int = -1,
    var ratingFlags: Int = 0,
    var maxSlice: Int = 0,
    var sliceDuration: Double = 0.0,
    var duration: Double = 0.0,
    var thumbnailPrefix: String? = null,
    var ownerId: String? = null,
    var assetDescription: String? = null,
    var assetId: String? = null,
    var externalId: String? = null
) : Parcelable {


    /**
     * An empty object yields the same values as AssetInfo(). Keys are read in the order below, so
     * a JSONException at one key stops parsing there: earlier fields stay set and later ones keep
     * their defaults.
     */
    constructor(json: JSONObject) : this() {
        try {
            // The three boolean keys also skip JSON null and are read as integers where any
            // nonzero value means true, so audio_only 1 gives true and 0 gives false.
            if (json.has(KEY_AUDIO_ONLY) && !json.isNull(KEY_AUDIO_ONLY)) {
                isAudioOnly = json.getInt(KEY_AUDIO_ONLY) != 0
            }

            if (json.has(KEY_ERROR) && !json.isNull(KEY_ERROR)) {
                error = json.getInt(KEY_ERROR) != 0
            }

            // Unlike the boolean keys, this key and the others below are tested only with has, not
            // with isNull.
            if (json.has(KEY_TV_RATING)) {
                tvRating = json.getInt(KEY_TV_RATING)
            }

            if (json.has(KEY_MAX_SLICE)) {
                maxSlice = json.getInt(KEY_MAX_SLICE)
            }

            if (json.has(KEY_THUMB_PREFIX)) {
                thumbnailPrefix = json.getString(KEY_THUMB_PREFIX)
            }

            if (json.has(KEY_SLICE_DUR)) {
                sliceDuration = json.getDouble(KEY_SLICE_DUR)
            }

            if (json.has(KEY_MOVIE_RATING)) {
                movieRating = json.getInt(KEY_MOVIE_RATING)
            }

            if (json.has(KEY_OWNER)) {
                ownerId = json.getString(KEY_OWNER)
            }

            if (json.has(KEY_DURATION)) {
                duration = json.getDouble(KEY_DURATION)
            }

            if (json.has(KEY_DESC)) {
                assetDescription = json.getString(KEY_DESC)
            }

            if (json.has(KEY_RATING_FLAGS)) {
                ratingFlags = json.getInt(KEY_RATING_FLAGS)
            }

            if (json.has(KEY_EXTERNAL_ID)) {
                externalId = json.getString(KEY_EXTERNAL_ID)
            }

            if (json.has(KEY_IS_AD) && !json.isNull(KEY_IS_AD)) {
                isAd = json.getInt(KEY_IS_AD) != 0
            }

            if (json.has(KEY_ASSET)) {
                assetId = json.getString(KEY_ASSET)
            }
        } catch (e: JSONException) {
            // The exception is logged through Groot and swallowed, so the caller still gets an
            // instance and cannot tell a partial parse from a complete one.
            Groot.error("Error parsing AssetInfo: " + e.message)
        }
    }

    /**
     * Values are read in exactly the order writeToParcel writes them, which is also the primary
     * constructor's parameter order. Reordering either side shifts every later value into the
     * wrong field.
     */
    private constructor(parcel: Parcel) : this(
        parcel.readByte() != 0.toByte(),
        parcel.readByte() != 0.toByte(),
        parcel.readByte() != 0.toByte(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readDouble(),
        parcel.readDouble(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString()
    )

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Each boolean goes in as one byte, 1 or 0, and comes back true for any nonzero byte.
        dest.writeByte((if (isAudioOnly) 1 else 0).toByte())
        dest.writeByte((if (isAd) 1 else 0).toByte())
        dest.writeByte((if (error) 1 else 0).toByte())
        dest.writeInt(tvRating)
        dest.writeInt(movieRating)
        dest.writeInt(ratingFlags)
        dest.writeInt(maxSlice)
        dest.writeDouble(sliceDuration)
        dest.writeDouble(duration)
        dest.writeString(thumbnailPrefix)
        dest.writeString(ownerId)
        dest.writeString(assetDescription)
        dest.writeString(assetId)
        dest.writeString(externalId)
    }

    /**
     * Returning 0 declares that the parcel holds no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }


    companion object {
        /**
         * These JSON field names are used only by the JSON constructor and play no part in
         * parceling.
         */
        private const val KEY_AUDIO_ONLY = "audio_only"
        private const val KEY_IS_AD = "is_ad"
        private const val KEY_ERROR = "error"
        private const val KEY_MAX_SLICE = "max_slice"
        private const val KEY_SLICE_DUR = "slice_dur"
        private const val KEY_TV_RATING = "tv_rating"
        private const val KEY_MOVIE_RATING = "movie_rating"
        private const val KEY_RATING_FLAGS = "rating_flags"
        private const val KEY_THUMB_PREFIX = "thumb_prefix"
        private const val KEY_OWNER = "owner"
        private const val KEY_DURATION = "duration"
        private const val KEY_DESC = "desc"
        private const val KEY_EXTERNAL_ID = "external_id"
        private const val KEY_ASSET = "asset"

        /**
         * JvmField exposes CREATOR as a public static field, where Android looks it up when
         * unparcelling.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<AssetInfo> = object : Parcelable.Creator<AssetInfo> {
            override fun createFromParcel(source: Parcel): AssetInfo {
                return AssetInfo(source)
            }

            override fun newArray(size: Int): Array<AssetInfo?> {
                return arrayOfNulls(size)
            }
        }
    }
}
