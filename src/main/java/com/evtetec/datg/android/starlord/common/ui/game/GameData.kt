/*
 * Describes a game to show: its resource, optional link and theme, tile, auth flag, playlist id
 * and play type. It is passed between Android components as a Parcelable. The Parcel constructor
 * reads fields in the same order writeToParcel writes them. isAutoplay groups the play types that
 * start on their own.
 */
package com.evtetec.datg.android.starlord.common.ui.game

import android.os.Parcel
import android.os.Parcelable
import com.evtetec.datg.android.starlord.common.ui.player.PlayType
import com.evtetec.datg.drax.writeBoolean as writeNullableBoolean
import com.evtetec.datg.nebula.pluto.model.GameTile
import com.evtetec.datg.nebula.pluto.model.Link
import com.evtetec.datg.nebula.pluto.model.Theme

data class GameData(
    val resource: String,
    val link: Link?,
    val theme: Theme?,
    val tile: GameTile,
    var isAuthenticated: Boolean? = false,
    val playListId: String?,
    val playType: PlayType = PlayType.GENERAL
) : Parcelable {
    /**
     * resource and tile are read with !!, so a parcel without them throws. toBoolean gives true
     * only for the text "true" in any case, and false for null or any other text. A play type that
     * is null or not a PlayType falls back to GENERAL.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readParcelable(Link::class.java.classLoader),
        parcel.readParcelable(Theme::class.java.classLoader),
        parcel.readParcelable(GameTile::class.java.classLoader)!!,
        parcel.readString().toBoolean(),
        parcel.readString(),
        parcel.readSerializable() as? PlayType ?: PlayType.GENERAL
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(resource)
        parcel.writeParcelable(link, flags)
        parcel.writeParcelable(theme, flags)
        parcel.writeParcelable(tile, flags)
        parcel.writeNullableBoolean(isAuthenticated)
        parcel.writeString(playListId)
        parcel.writeSerializable(playType)
    }

    /**
     * True for AUTO or CONTINUOUS, and false for GENERAL or any other type.
     */
    fun isAutoplay(): Boolean {
        return playType == PlayType.AUTO || playType == PlayType.CONTINUOUS
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Because the companion object is named CREATOR, Kotlin exposes it as the static CREATOR field
     * that Android requires.
     */
    companion object CREATOR : Parcelable.Creator<GameData> {
        override fun createFromParcel(parcel: Parcel): GameData {
            return GameData(parcel)
        }

        override fun newArray(size: Int): Array<GameData?> {
            return arrayOfNulls(size)
        }
    }
}
