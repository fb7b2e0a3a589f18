package com.evtetec.datg.android.starlord.common.ui.player

import android.os.Parcel
import android.os.Parcelable
import com.evtetec.datg.drax.writeBoolean as writeNullableBoolean
import com.evtetec.datg.groot.omniture.OmnitureModule
import com.evtetec.datg.nebula.pluto.model.Image
import com.evtetec.datg.nebula.pluto.model.ImageBundle
import com.evtetec.datg.nebula.pluto.model.Video
import com.evtetec.datg.novacorps.player.ext.heartbeat.HeartbeatConstants

/**
 * [video] - Video data for the video to play.
 * [playlistTitle] - Title of the playlist
 * [collectionName] - Name of the collection of the playlist.
 * [playlistId] - ID of the playlist.
 * [bingePlayCount] - Which index it is in the playlist.
 * [playType] - Type of video to play.
 * [layoutTitle] - Title of the layout where this video was initiated.
 * [layoutType] - Type of the layout where this video was initiated (ex: featured)
 * [moduleTitle] - Title of the module where this video was initiated.
 * [moduleType] - Type of the module where this video was initiated.
 */
data class PlayerData(
    val video: Video?,
    val playlistTitle: String? = null,
    val collectionName: String? = null,
    val playlistId: String? = null,
    val recommendationEngineList: String? = null,
    var bingePlayCount: Int = 1,
    val playType: PlayType = PlayType.GENERAL,
    val layoutTitle: String? = UNKNOWN,
    val layoutType: String? = UNKNOWN,
    val moduleTitle: String? = null,
    val moduleType: String? = null,
    val modulePosition: Int = 0,
    val videoImages: ImageBundle? = null,
    val authImage: Image? = null,
    var videoStartedFromAutoPlay: Boolean? = false,
    val playlistSize: Int = -1,
    val initialLayoutTitle: String? = UNKNOWN,
    val initialLayoutType: String? = UNKNOWN,
    val initialModuleTitle: String? = null,
    val initialModuleType: String? = null,
    var videoStartSource: String? = null,
    var indexPosition: Int = -1,
    var playlistName: String? = null,
    var initiationType: HeartbeatConstants.HeartbeatVideoPlayType? = HeartbeatConstants.HeartbeatVideoPlayType.GENERAL_CLICK
) : Parcelable {

    /**
     * Reads fields in exactly the order writeToParcel writes them; adding, removing or reordering
     * a field on one side without the other shifts every later read. An unreadable or missing play
     * type falls back to GENERAL.
     */
    constructor(source: Parcel) : this(
        source.readParcelable(Video::class.java.classLoader),
        source.readString(),
        source.readString(),
        source.readString(),
        source.readString(),
        source.readInt(),
        source.readSerializable() as? PlayType ?: PlayType.GENERAL,
        source.readString(),
        source.readString(),
        source.readString(),
        source.readString(),
        source.readInt(),
        source.readParcelable(ImageBundle::class.java.classLoader),
        source.readParcelable(Image::class.java.classLoader),
        java.lang.Boolean.parseBoolean(source.readString()),
        source.readInt(),
        source.readString(),
        source.readString(),
        source.readString(),
        source.readString(),
        source.readString(),
        source.readInt(),
        source.readString(),
        source.readSerializable() as HeartbeatConstants.HeartbeatVideoPlayType?
    )

    /**
     * Creates an Omniture Module based on this data.
     *
     * @return [OmnitureModule] which contains data about the module.
     */
    fun createOriginModule(): OmnitureModule? = if (moduleTitle.isNullOrEmpty() && moduleType.isNullOrEmpty()) {
        // Only when both title and type are null or empty; one present value is enough to build a
        // module, with the other sent as "".
        null
    } else {
        // Uses indexPosition, not modulePosition, so the default of -1 reaches the module unless a
        // caller sets it.
        OmnitureModule(
            moduleTitle ?: "",
            moduleType ?: "",
            indexPosition
        )
    }

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeParcelable(video, flags)
        writeString(playlistTitle)
        writeString(collectionName)
        writeString(playlistId)
        writeString(recommendationEngineList)
        writeInt(bingePlayCount)
        // Serialized rather than written as a string, so a renamed PlayType constant can no longer
        // be read from an older parcel; the constructor then falls back to GENERAL.
        writeSerializable(playType)
        writeString(layoutTitle)
        writeString(layoutType)
        writeString(moduleTitle)
        writeString(moduleType)
        writeInt(modulePosition)
        writeParcelable(videoImages, flags)
        writeParcelable(authImage, flags)
        // Written through ParcelUtils and read back as a string parsed with parseBoolean, so a
        // null flag comes back false rather than null.
        writeNullableBoolean(videoStartedFromAutoPlay)
        writeInt(playlistSize)
        writeString(initialLayoutTitle)
        writeString(initialLayoutType)
        writeString(initialModuleTitle)
        writeString(initialModuleType)
        writeString(videoStartSource)
        writeInt(indexPosition)
        writeString(playlistName)
        // Unlike playType, this is read back with a nullable cast, so a null here stays null
        // instead of defaulting to GENERAL_CLICK.
        writeSerializable(initiationType)
    }

    override fun describeContents() = 0

    /**
     * Returns whether or not the video is from an end card.
     */
    val fromEndCard: Boolean
        get() = playType == PlayType.CONTINUOUS || playType == PlayType.END_CARD_CLICK

    /**
     * Returns whether or not the video is automatically playing a video.
     */
    val isAutoplay: Boolean
        get() = playType == PlayType.CONTINUOUS

    companion object {

        /**
         * Default for the layout fields only; module titles and types default to null, which keeps
         * createOriginModule returning null for them.
         */
        private const val UNKNOWN = "none"

        @JvmField
        val CREATOR: Parcelable.Creator<PlayerData> = object : Parcelable.Creator<PlayerData> {
            // Delegates to the Parcel constructor, so both stay tied to the write order.
            override fun createFromParcel(source: Parcel) = PlayerData(source)
            override fun newArray(size: Int): Array<PlayerData?> {
                return arrayOfNulls(size)
            }
        }
    }
}
