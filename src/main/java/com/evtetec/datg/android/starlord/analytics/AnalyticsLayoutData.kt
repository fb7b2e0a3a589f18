/*
 * Holds the layout and module context attached to analytics events as nullable strings plus the
 * module's position, and passes it between Android components as a Parcelable. A secondary
 * constructor derives each field from optional Layout and LayoutModule models. The custom copy
 * overlays a new layout or module onto an existing instance, keeping earlier values where the new
 * models lack them. The parcel writes and reads the ten fields in one fixed order.
 */
package com.evtetec.datg.android.starlord.analytics

import android.os.Parcel
import android.os.Parcelable
import com.evtetec.datg.nebula.pluto.model.Layout
import com.evtetec.datg.nebula.pluto.model.module.LayoutModule

data class AnalyticsLayoutData(
        val layoutTitle: String?,
        val layoutType: String?,
        val moduleResource: String?,
        val moduleTitle: String?,
        val moduleType: String?,
        val modulePosition: Int,
        val collectionId: String?,
        val collectionTitle: String?,
        val showId: String?,
        val showPrefix: String?) : Parcelable {

    /**
     * Every string field falls back through a chain ending in an empty string, so an instance
     * built here never holds null strings. For example, a layout with null title and name but type
     * "home" yields layoutTitle "home". Position defaults to 0, and an explicitly passed null also
     * becomes 0.
     */
    constructor(
            layout: Layout? = null,
            module: LayoutModule? = null,
            integer: Int? = 0) : this(
            layoutTitle = layout?.title ?: layout?.name ?: layout?.type ?: "",
            layoutType = layout?.type ?: "",
            moduleResource = module?.resource ?: "",
            moduleTitle = module?.title ?: module?.name ?: module?.type?.type ?: "",
            moduleType = module?.type?.type ?: "",
            modulePosition = integer ?: 0,
            collectionId = layout?.collection?.id ?: "",
            collectionTitle = layout?.collection?.title ?: "",
            showId = layout?.show?.id ?: "",
            showPrefix = layout?.show?.showPrefix ?: layout?.show?.title ?: "")


    /**
     * Unlike the constructor, missing values fall back to this instance's fields. The exception is
     * moduleResource, which becomes an empty string when the new module is null or has no
     * resource. modulePosition defaults to 0, so omitting it resets the position, while passing
     * null explicitly keeps the current one.
     */
    fun copy(
            layout: Layout? = null,
            module: LayoutModule? = null,
            modulePosition: Int? = 0) = AnalyticsLayoutData(
            layoutTitle = layout?.title ?: layout?.name ?: layout?.type ?: this.layoutTitle,
            layoutType = layout?.type ?: this.layoutType,
            moduleResource = module?.resource ?: "",
            moduleTitle = module?.title ?: module?.name ?: module?.type?.type ?: this.moduleTitle,
            moduleType = module?.type?.type ?: this.moduleType,
            modulePosition = modulePosition ?: this.modulePosition,
            collectionId = layout?.collection?.id ?: this.collectionId,
            collectionTitle = layout?.collection?.title ?: this.collectionTitle,
            showId = layout?.show?.id ?: this.showId,
            showPrefix = layout?.show?.showPrefix ?: layout?.show?.title ?: this.showPrefix)


    /**
     * Reads must follow writeToParcel's order exactly: five strings, the int position, then four
     * strings; any mismatch shifts every later field.
     */
    constructor(source: Parcel) : this(
            source.readString(),
            source.readString(),
            source.readString(),
            source.readString(),
            source.readString(),
            source.readInt(),
            source.readString(),
            source.readString(),
            source.readString(),
            source.readString()
    )

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeString(layoutTitle)
        writeString(layoutType)
        writeString(moduleResource)
        writeString(moduleTitle)
        writeString(moduleType)
        writeInt(modulePosition)
        writeString(collectionId)
        writeString(collectionTitle)
        writeString(showId)
        writeString(showPrefix)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<AnalyticsLayoutData> = object : Parcelable.Creator<AnalyticsLayoutData> {
            override fun createFromParcel(source: Parcel): AnalyticsLayoutData = AnalyticsLayoutData(source)
            override fun newArray(size: Int): Array<AnalyticsLayoutData?> = arrayOfNulls(size)
        }
    }
}
