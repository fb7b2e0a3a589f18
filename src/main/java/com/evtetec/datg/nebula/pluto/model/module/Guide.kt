/*
 * Builds a program guide module from JSON or a Parcel, then links its parts. Each airing on each
 * channel gets the Program whose tmsid matches, and each Program gets the tile whose id equals its
 * showId. Both linking steps run at the end of both constructors, after programs, channels and
 * tileGroup are set, because each step reads those values. programs and channels have public
 * setters, but reassigning them later does not redo the linking.
 */
package com.evtetec.datg.nebula.pluto.model.module

import android.os.Parcel
import android.os.Parcelable

import com.evtetec.datg.drax.getTypedListFromJsonObject
import com.evtetec.datg.drax.readParcelTypedList
import com.evtetec.datg.drax.writeParcelParcelable
import com.evtetec.datg.drax.writeParcelTypedList
import com.evtetec.datg.drax.ListUtils
import com.evtetec.datg.groot.Groot
import com.evtetec.datg.nebula.pluto.model.Channel
import com.evtetec.datg.nebula.pluto.model.Program

import org.json.JSONException
import org.json.JSONObject

class Guide : LayoutModule {
    var programs: List<Program>? = null
    var channels: List<Channel>? = null
    var tileGroup: TileGroup? = null
        private set

    constructor(json: JSONObject) : super(json) {
        try {
            // A JSONException from any step skips the rest, including both linking steps, and is
            // logged with its cause.
            programs = getTypedListFromJsonObject(json, KEY_PROGRAMS, Program::class.java)
            channels = getTypedListFromJsonObject(json, KEY_CHANNELS, Channel::class.java)
            // TileGroup is built from this same top-level object, not from a nested one, and only
            // when a tiles key is present.
            if (json.has("tiles")) {
                tileGroup = TileGroup(json)
            }

            setAiringPrograms()
            setProgramTiles()
        } catch (e: JSONException) {
            Groot.error("Error parsing Guide: ${e.message}", e)
        }
    }

    constructor(source: Parcel) : super(source) {
        programs = source.readParcelTypedList(Program.CREATOR)
        channels = source.readParcelTypedList(Channel.CREATOR)
        // A byte of 1 means a TileGroup follows; any other value leaves tileGroup null.
        tileGroup = if (source.readByte().toInt() == 1) {
            source.readParcelable(TileGroup::class.java.classLoader)
        } else {
            null
        }

        setAiringPrograms()
        setProgramTiles()
    }

    // <editor-fold desc="Helper methods">

    private fun setAiringPrograms() {
        // Programs are indexed by tmsid, and with duplicates the later one wins: given A and B
        // both with tmsid 1, airings with tmsid 1 point to B.
        programs?.map { Pair(it.tmsid, it) }?.toMap()?.let { programsMap ->
            channels
                ?.filter { !ListUtils.isNullOrEmpty(it.airings) }
                ?.map { it.airings }
                ?.flatten()
                ?.let { airings ->
                    for (airing in airings) {
                        // An airing whose tmsid matches no program is set to null, which
                        // overwrites any earlier value.
                        airing.program = programsMap[airing.tmsid]
                    }
                }
        }
    }

    private fun setProgramTiles() {
        tileGroup?.tiles?.let { tiles ->
            if (ListUtils.isNullOrEmpty(tiles)) return
            programs?.forEach { program ->
                program.tile = tiles?.firstOrNull {
                    it.id == program.showId
                }
            }
        }
    }

    // </editor-fold>

    companion object {
        private const val KEY_PROGRAMS = "programs"
        private const val KEY_CHANNELS = "channels"

        @JvmField
        val CREATOR: Parcelable.Creator<Guide> = object : Parcelable.Creator<Guide> {
            override fun createFromParcel(source: Parcel): Guide {
                return Guide(source)
            }

            override fun newArray(size: Int): Array<Guide?> {
                return arrayOfNulls(size)
            }
        }
    }

    // <editor-fold desc="Equality and hashcode">

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false
        if (!super.equals(other)) return false

        other as Guide
        if (programs != other.programs) return false
        if (channels != other.channels) return false
        if (tileGroup != other.tileGroup) return false

        return true
    }

    override fun hashCode(): Int {
        var result = super.hashCode()
        result = 31 * result + (programs?.hashCode() ?: 0)
        result = 31 * result + (channels?.hashCode() ?: 0)
        result = 31 * result + (tileGroup?.hashCode() ?: 0)
        return result
    }

    // </editor-fold>

    // <editor-fold desc="Parcelable code">

    override fun writeToParcel(dest: Parcel, flags: Int) {
        super.writeToParcel(dest, flags)
        // Order must match the Parcel constructor: programs, channels, then the tile group.
        dest.writeParcelTypedList(programs)
        dest.writeParcelTypedList(channels)
        dest.writeParcelParcelable(tileGroup, flags)
    }

    // </editor-fold>

    override fun toString(): String =
        "Guide(${propertiesToString()}, programs=$programs, channels=$channels, tileGroup=$tileGroup)"
}
