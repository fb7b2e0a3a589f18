package com.evtetec.datg.nebula.pluto.model

import android.os.Parcel
import android.os.Parcelable
import org.json.JSONObject

/**
 * A PERSON type tile (a character); it adds nothing to Tile.
 */
class PersonTile : Tile {

    constructor(json: JSONObject) : super(json)

    constructor(parcel: Parcel) : super(parcel)

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<PersonTile> {
            override fun createFromParcel(parcel: Parcel): PersonTile = PersonTile(parcel)
            override fun newArray(size: Int): Array<PersonTile?> = arrayOfNulls(size)
        }
    }
}
