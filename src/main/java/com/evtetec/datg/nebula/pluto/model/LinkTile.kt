package com.evtetec.datg.nebula.pluto.model

import android.os.Parcel
import android.os.Parcelable
import org.json.JSONObject

/**
 * Class that represents a LINK type Tile Group tile.
 *
 * @constructor Creates a LinkTile object using a [JSONObject]
 *
 * @param jsonObject The [JSONObject] to convert to a LinkTile object
 */
class LinkTile: Tile {

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<LinkTile> {
            override fun createFromParcel(parcel: Parcel): LinkTile {
                return LinkTile(parcel)
            }

            override fun newArray(size: Int): Array<LinkTile?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * Adds no fields of its own, so parsing and parcelling are handled by Tile.
     */
    constructor (jsonObject: JSONObject) : super(jsonObject)

    constructor(parcel: Parcel) : super(parcel)
}
