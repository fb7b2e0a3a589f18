/*
 * Wraps one Game as a layout module, parsed from the "game" object of the module JSON or read back
 * from a Parcel after the superclass data. Equality and hashing rest on the inherited id plus the
 * game, without calling the superclass equals.
 */
package com.evtetec.datg.nebula.pluto.model.module

import android.os.Parcel
import android.os.Parcelable

import com.evtetec.datg.nebula.pluto.model.Game

import org.json.JSONObject

class GamePlayer : LayoutModule {
    var game: Game? = null
        private set

    constructor(json: JSONObject) : super(json) {
        // getJSONObject throws JSONException when the game key is missing or not an object, and
        // nothing here catches it, so construction fails.
        game = Game(json.getJSONObject(KEY_GAME))
    }

    private constructor(parcel: Parcel) : super(parcel) {
        // Reads the Game after the superclass fields, mirroring writeToParcel; readParcelable
        // yields null if a null Game was written.
        game = parcel.readParcelable(Game::class.java.classLoader)
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        super.writeToParcel(dest, flags)
        dest.writeParcelable(game, flags)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Two players are equal only when both their ids and their games match.
        if (other?.javaClass != javaClass) return false

        other as GamePlayer

        if (id != other.id) return false
        if (game != other.game) return false

        return true
    }

    override fun hashCode(): Int {
        // Hash starts from id, which equals also compares.
        var result = id?.hashCode() ?: 0
        result = 31 * result + (game?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String =
        "GamePlayer{game=${game},}"

    /**
     * Returning 0 declares that no file descriptors are marshalled.
     */
    override fun describeContents(): Int = 0

    companion object {
        private const val KEY_GAME = "game"

        @JvmField
        val CREATOR: Parcelable.Creator<GamePlayer> =
            object : Parcelable.Creator<GamePlayer> {
                override fun createFromParcel(source: Parcel): GamePlayer =
                    GamePlayer(source)

                override fun newArray(size: Int): Array<GamePlayer?> =
                    arrayOfNulls(size)
            }
    }
}
