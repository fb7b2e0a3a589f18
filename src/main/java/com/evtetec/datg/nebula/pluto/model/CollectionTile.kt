package com.evtetec.datg.nebula.pluto.model

import android.os.Parcel
import android.os.Parcelable
import com.evtetec.datg.drax.jsonObject
import com.evtetec.datg.drax.readParcelParcelable
import com.evtetec.datg.drax.writeParcelParcelable
import org.json.JSONObject

/**
 * A COLLECTION type tile: it leads to the collection it carries.
 */
class CollectionTile : Tile {

    var collection: Collection? = null
        private set

    constructor(json: JSONObject) : super(json) {
        collection = json.jsonObject(KEY_COLLECTION)?.let { Collection(it) }
    }

    constructor(parcel: Parcel) : super(parcel) {
        collection = parcel.readParcelParcelable(Collection::class.java)
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        super.writeToParcel(dest, flags)
        dest.writeParcelParcelable(collection, flags)
    }

    override fun equals(other: Any?): Boolean = super.equals(other) && collection == (other as CollectionTile).collection

    override fun hashCode(): Int = 31 * super.hashCode() + (collection?.hashCode() ?: 0)

    companion object {
        private const val KEY_COLLECTION = "collection"

        @JvmField
        val CREATOR = object : Parcelable.Creator<CollectionTile> {
            override fun createFromParcel(parcel: Parcel): CollectionTile = CollectionTile(parcel)
            override fun newArray(size: Int): Array<CollectionTile?> = arrayOfNulls(size)
        }
    }
}
