/*
 * Holds an optional video and program and exposes analytics fields that take the video's value
 * first, falling back to the program's when the video or that field is null. Instances travel
 * through Parcels, so the Parcel constructor and writeToParcel must stay in step, and CREATOR
 * rebuilds objects through that constructor. Only constructor values are parceled; every getter
 * below is recomputed on each read.
 */
package com.evtetec.datg.novacorps.player.model

import android.os.Parcel
import android.os.Parcelable
import com.evtetec.datg.nebula.pluto.model.Program
import com.evtetec.datg.nebula.pluto.model.Video
import java.util.Date

data class MediaAnalyticsData(
    private val video: Video? = null,
    val feedTypeLocale: String? = null,
    val feedTypeTimeDelay: String? = null,
    val channelAnalyticsId: String? = null,
    val isNrf: Boolean = false,
    val program: Program? = null
) : Parcelable {

    /**
     * Any nonzero byte reads back as true for isNrf; reordering these reads without matching
     * writeToParcel shifts values into the wrong fields.
     */
    constructor(parcel: Parcel) : this(
        parcel.readParcelable(Video::class.java.classLoader),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readByte() != 0.toByte(),
        parcel.readParcelable(Program::class.java.classLoader)
    )

    /**
     * Writes in the order the Parcel constructor reads: video, three strings, the NRF flag, then program.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeParcelable(video, flags)
        parcel.writeString(feedTypeLocale)
        parcel.writeString(feedTypeTimeDelay)
        parcel.writeString(channelAnalyticsId)
        // A Parcel has no boolean write here, so the flag travels as 1 or 0.
        parcel.writeByte(if (isNrf) 1 else 0)
        parcel.writeParcelable(program, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * When both video and program are null, this and the other fallback getters return null.
     */
    val airTime: Date?
        get() {
            video?.airTime?.let { return it }
            return program?.originalAirTime
        }

    val availableDate: Date?
        get() {
            video?.availableDate?.let { return it }
            return program?.originalAirDate
        }

    val dayPart: String?
        get() {
            video?.show?.daypart?.let { return it }
            return program?.dayPart
        }

    val episodeNumber: String?
        get() {
            video?.episodeNumber?.let { return it }
            return program?.episode
        }

    val genre: String?
        get() {
            video?.show?.genre?.let { return it }
            return program?.genre
        }

    val language: String?
        get() {
            video?.show?.language?.let { return it }
            // The fallback reads the program tile's video, not the video passed to this class.
            return program?.tile?.video?.originalLanguage
        }

    val rating: String?
        get() {
            video?.rating?.value?.let { return it }
            return program?.tvrating
        }

    val seasonNumber: String?
        get() {
            video?.seasonNumber?.let { return it }
            return program?.season
        }

    val showName: String?
        get() {
            // Three steps: with trackTitle null but show title set, the show title wins before the
            // program's showTitle.
            video?.show?.trackTitle?.let { return it }
            video?.show?.title?.let { return it }
            return program?.showTitle
        }

    val title: String?
        get() {
            video?.title?.let { return it }
            video?.show?.title?.let { return it }
            return program?.title
        }

    /**
     * No program fallback, so this is null whenever video is null.
     */
    val videoEpisodeDuration: Int?
        get() = video?.duration

    val videoId: String?
        get() {
            // A video with a null id yields its TMS id, so the result may be either kind of
            // identifier.
            video?.id?.let { return it }
            video?.tmsId?.let { return it }
            return program?.showId
        }

    val videoPrefix: String?
        get() {
            video?.show?.showPrefix?.let { return it }
            return program?.showPrefix
        }

    val videoTmsId: String?
        get() {
            video?.tmsId?.let { return it }
            return program?.tmsid
        }

    val isDigitalOnly: Boolean?
        get() = video?.isDigitalOnly

    companion object {
        /**
         * JvmField exposes CREATOR as a static field, where the Parcelable mechanism looks for it.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<MediaAnalyticsData> =
            object : Parcelable.Creator<MediaAnalyticsData> {
                override fun createFromParcel(source: Parcel): MediaAnalyticsData {
                    return MediaAnalyticsData(source)
                }

                override fun newArray(size: Int): Array<MediaAnalyticsData?> {
                    return arrayOfNulls(size)
                }
            }
    }
}
