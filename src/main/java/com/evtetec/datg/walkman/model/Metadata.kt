package com.evtetec.datg.walkman.model

import android.os.Parcel
import android.os.Parcelable

data class Metadata(
        /**
         * The current assetId playing
         */
        var assetId: String? = null,
        /**
         * The current ray id
         */
        var ray: String? = null,
        /**
         * Slice index, -1 when not set.
         */
        var sliceIndex: Int = -1,
        /**
         * The current asset info that was used for the current playing asset
         */
        var assetInfo: AssetInfo? = null
) : Parcelable {

    /**
     * Reads fields in the same order writeToParcel writes them (assetId, ray, sliceIndex,
     * assetInfo); changing either order alone breaks decoding.
     */
    constructor(parcel: Parcel) : this(
            parcel.readString(),
            parcel.readString(),
            parcel.readInt(),
            parcel.readParcelable<AssetInfo>(AssetInfo::class.java.classLoader)) {
    }

    /**
     * Field order here must match the Parcel constructor; a null parcel writes nothing.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel?.writeString(assetId)
        parcel?.writeString(ray)
        parcel?.writeInt(sliceIndex)
        parcel?.writeParcelable(assetInfo, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        /**
         * JvmField exposes CREATOR as a static field, which Android looks up by reflection to
         * unparcel this class.
         */
        @JvmField
        val CREATOR = object : Parcelable.Creator<Metadata> {
            override fun createFromParcel(parcel: Parcel?): Metadata {
                // A null parcel throws here rather than producing an empty Metadata.
                return Metadata(parcel!!)
            }

            override fun newArray(size: Int): Array<Metadata?> {
                return arrayOfNulls(size)
            }
        }
    }
}
