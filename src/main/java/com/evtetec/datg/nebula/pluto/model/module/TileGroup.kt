/*
 * Models a layout module holding a group of tiles, plus playlist, refresh and recommendation
 * settings and a list of layout descriptors. The JSON constructor turns each tile object into a
 * concrete Tile subclass chosen by its type string, and maps descriptor strings onto the nested
 * Descriptor enum. The Parcel constructor and writeToParcel must keep the same field order after
 * the superclass data. equals and hashCode cover all six fields, while tileContents and
 * totalNumberOfTiles give quick summaries of the tile list.
 */
package com.evtetec.datg.nebula.pluto.model.module

import android.os.Parcel
import android.os.Parcelable
import com.evtetec.datg.drax.writeParcelList
import com.evtetec.datg.drax.jsonArray
import com.evtetec.datg.drax.jsonInt
import com.evtetec.datg.drax.jsonString
import com.evtetec.datg.groot.Groot
import com.evtetec.datg.nebula.pluto.model.CollectionTile
import com.evtetec.datg.nebula.pluto.model.GameTile
import com.evtetec.datg.nebula.pluto.model.LinkTile
import com.evtetec.datg.nebula.pluto.model.LiveTile
import com.evtetec.datg.nebula.pluto.model.PersonTile
import com.evtetec.datg.nebula.pluto.model.PlaylistTile
import com.evtetec.datg.nebula.pluto.model.ShowTile
import com.evtetec.datg.nebula.pluto.model.Tile
import com.evtetec.datg.nebula.pluto.model.VideoTile
import org.json.JSONException
import org.json.JSONObject

class TileGroup : LayoutModule {
    var playlistId: String? = null
        private set
    /**
     * This field and tiles have public setters, so callers can change them after construction,
     * which also changes the results of equals and hashCode.
     */
    var refreshSeconds: Int = 0
    var tiles: MutableList<Tile>? = null
    var heroRefreshLength: Long = 0
        private set
    var recommendationId: String? = null
        private set
    var descriptors: MutableList<Descriptor>? = null
        private set

    /**
     * A JSONException, such as a tile missing its type key, skips every later field, leaving tiles
     * and descriptors null and heroRefreshLength 0. Fields set before the throw keep their values.
     */
    constructor(json: JSONObject) : super(json) {
        try {
            playlistId = json.jsonString(KEY_PLAYLIST_ID)
            refreshSeconds = json.jsonInt(KEY_REFRESH_SECONDS)

            // A missing or JSON-null tiles key leaves tiles null rather than an empty list, while
            // an empty array gives an empty list.
            if (json.has(KEY_TILES) && !json.isNull(KEY_TILES)) {
                val tilesList = mutableListOf<Tile>()
                val tilesArray = json.jsonArray(KEY_TILES)
                for (i in 0 until (tilesArray?.length() ?: 0)) {
                    val tileJsonObject = tilesArray?.getJSONObject(i)
                    // getString throws when the type key is absent, which aborts the constructor.
                    // A type not in the when list falls to the else branch and that tile is
                    // skipped, so three tiles with one unknown type yield two.
                    tileJsonObject?.let { tileObject ->
                        when(tileObject.getString(TILE_KEY_TYPE)) {
                        TILE_TYPE_COLLECTION -> tilesList.add(CollectionTile(tileObject))
                            TILE_TYPE_PERSON -> tilesList.add(PersonTile(tileObject))
                            TILE_TYPE_GAME -> tilesList.add(GameTile(tileObject))
                            TILE_TYPE_LINK -> tilesList.add(LinkTile(tileObject))
                            TILE_TYPE_LIVE -> tilesList.add(LiveTile(tileObject))
                            TILE_TYPE_SHOW -> tilesList.add(ShowTile(tileObject))
                            TILE_TYPE_EVENT -> tilesList.add(EventTile(json = tileObject))
                            TILE_TYPE_VIDEO -> tilesList.add(VideoTile(tileObject))
                            TILE_TYPE_PLAYLIST -> tilesList.add(PlaylistTile(tileObject))
                            else -> false
                        }
                    }
                }
                // Assigned only after the loop finishes, so a throw mid-loop leaves tiles null
                // instead of partly filled.
                tiles = tilesList
            }
            // has() is true for an explicit JSON null, and getLong then throws, which skips
            // recommendationId and descriptors.
            if (json.has(KEY_HERO_REFRESH_LENGTH)) {
                heroRefreshLength = json.getLong(KEY_HERO_REFRESH_LENGTH)
            }
            recommendationId = json.jsonString(KEY_RECOMMENDATION_ID)
            if (json.has(KEY_DESCRIPTORS) && !json.isNull(KEY_DESCRIPTORS)) {
                val descriptorsList = mutableListOf<Descriptor>()
                val descriptorsArray = json.jsonArray(KEY_DESCRIPTORS)
                for (i in 0 until (descriptorsArray?.length() ?: 0)) {
                    // Each entry becomes a Descriptor by exact string match, so "hero" maps to
                    // HERO while "Hero" maps to UNKNOWN.
                    descriptorsArray?.optString(i)?.let { description ->
                        descriptorsList.add(Descriptor.fromValue(description))
                    }
                }
                descriptors = descriptorsList
            }
        } catch (exception: JSONException) {
            Groot.error("Error parsing TileGroup: ${exception.message}")
        }
    }

    constructor(source: Parcel) : super(source) {
        playlistId = source.readString()
        refreshSeconds = source.readInt()
        // A leading byte of 1 means a list follows; any other value restores null, so this check
        // must mirror how the list was written.
        tiles = if (source.readByte().toInt() == 1) {
            val list = mutableListOf<Tile>()
            source.readList(list, Tile::class.java.classLoader)
            list
        } else {
            null
        }
        heroRefreshLength = source.readLong()
        recommendationId = source.readString()
        descriptors = if (source.readByte().toInt() == 1) {
            val list = mutableListOf<Descriptor>()
            source.readList(list, Descriptor::class.java.classLoader)
            list
        } else {
            null
        }
    }

    /**
     * The field order here is the contract that the Parcel constructor reads back.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        super.writeToParcel(dest, flags)
        dest.writeString(playlistId)
        dest.writeInt(refreshSeconds)
        dest.writeParcelList<Tile>(tiles)
        dest.writeLong(heroRefreshLength)
        dest.writeString(recommendationId)
        dest.writeParcelList<Descriptor>(descriptors)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false
        if (!super.equals(other)) return false

        other as TileGroup

        if (playlistId != other.playlistId) return false
        if (refreshSeconds != other.refreshSeconds) return false
        if (tiles != other.tiles) return false
        if (heroRefreshLength != other.heroRefreshLength) return false
        if (recommendationId != other.recommendationId) return false
        if (descriptors != other.descriptors) return false
        return true
    }

    // Sum of the hash codes of all tile ids
    val tileContents: Int
        get() {
            // The result does not depend on order, unlike hashCode: swapping two tiles leaves this
            // sum unchanged. Large sums wrap around in Int arithmetic, and a null tiles list gives
            // 0.
            var hash = 0
            tiles?.forEach { tile ->
                hash += tile.id.hashCode()
            }
            return hash
        }

    /**
     * Uses the same fields as equals. Each step multiplies the running result by 31 before adding
     * the next field's hash, with 0 for null fields.
     */
    override fun hashCode(): Int {
        var result = super.hashCode()
        result = 31 * result + (playlistId?.hashCode() ?: 0)
        result = 31 * result + refreshSeconds
        result = 31 * result + (tiles?.hashCode() ?: 0)
        result = 31 * result + heroRefreshLength.hashCode()
        result = 31 * result + (recommendationId?.hashCode() ?: 0)
        result = 31 * result + (descriptors?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "Tilegroup(playlistId=$playlistId, refreshSeconds=$refreshSeconds, tiles=$tiles, heroRefreshLength=$heroRefreshLength, recommendationId=$recommendationId, descriptors=$descriptors)"
    }

    companion object {
        private const val KEY_PLAYLIST_ID = "playlistId"
        private const val KEY_REFRESH_SECONDS = "refreshSeconds"
        const val KEY_TILES = "tiles"
        private const val KEY_HERO_REFRESH_LENGTH = "heroRefreshLength"
        private const val KEY_RECOMMENDATION_ID = "recommendationId"
        private const val KEY_DESCRIPTORS = "descriptors"

        private const val TILE_KEY_TYPE = "type"
        private const val TILE_TYPE_COLLECTION = "collection"
        private const val TILE_TYPE_PERSON = "person"
        private const val TILE_TYPE_GAME = "game"
        private const val TILE_TYPE_LINK = "link"
        private const val TILE_TYPE_LIVE = "live"
        private const val TILE_TYPE_SHOW = "show"
        private const val TILE_TYPE_EVENT = "event"
        private const val TILE_TYPE_VIDEO = "video"
        private const val TILE_TYPE_PLAYLIST = "playlist"

        @JvmField
        val CREATOR: Parcelable.Creator<TileGroup> = object : Parcelable.Creator<TileGroup> {
            override fun createFromParcel(source: Parcel): TileGroup = TileGroup(source)
            override fun newArray(size: Int) = arrayOfNulls<TileGroup>(size)
        }
    }

    /**
     * Each constant carries the exact string used in JSON. Some names differ from their strings,
     * as SLIM_MARKETING is stored as marketingSpecial.
     */
    enum class Descriptor constructor(val value: String) {
        CHARACTER("character"),
        FAVORITE("favorite"),
        GAME("game"),
        VIDEO("video"),
        FEATURED("featured"),
        POSTER("poster"),
        ENDCARD_VIDEO("endcardVideo"),
        DISPLAY_SHOW_TITLE("displayShowTitle"),
        HERO("hero"),
        HOME_HERO("home_hero"),
        COLLECTION("collection"),
        FAVORITE_PICKER("favoritePicker"),
        LIVE("live"),
        MARKETING("marketing"),
        SLIM_MARKETING("marketingSpecial"),
        UNKNOWN("unknown"),
        CENTER("center"),
        LEFT("left"),
        RIGHT("right");

        companion object {
            fun fromValue(value: String): Descriptor {
                // Searches every constant in turn. Any unmatched value, including one that differs
                // only in case, returns UNKNOWN instead of throwing.
                return values().firstOrNull { it.value == value } ?: UNKNOWN
            }
        }
    }

    /**
     * Returns 0 when the list is null.
     */
    val totalNumberOfTiles: Int
        get() = tiles?.size ?: 0
}
