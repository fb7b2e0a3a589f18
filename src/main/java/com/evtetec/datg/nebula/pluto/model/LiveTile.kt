package com.evtetec.datg.nebula.pluto.model

import android.os.Parcel
import android.os.Parcelable
import org.json.JSONObject

/**
 * Class that represents a LIVE type Tile Group tile.
 *
 * @constructor Creates a LiveTile object using a [JSONObject]
 *
 * @param jsonObject The [JSONObject] to convert to a LiveTile object
 */
class LiveTile : Tile {

    /**
     * Parsing and parcelling are handled by Tile, since this subclass adds no state.
     */
    constructor (jsonObject: JSONObject) : super(jsonObject)

    constructor(parcel: Parcel) : super(parcel)

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<LiveTile> {
            override fun createFromParcel(parcel: Parcel): LiveTile {
                return LiveTile(parcel)
            }

            override fun newArray(size: Int): Array<LiveTile?> {
                return arrayOfNulls(size)
            }
        }
    }
}
