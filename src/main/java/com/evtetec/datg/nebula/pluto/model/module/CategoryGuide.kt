/*
 * Models a guide module made of channel categories, a flat list of programs and a default channel
 * name. After JSON parsing, setAiringPrograms links each airing inside every category's channels
 * to its full Program by TMS id, so callers can read program details straight from an airing. The
 * Parcel path reads the three fields back in the order writeToParcel writes them and does not
 * repeat that linking step.
 */
package com.evtetec.datg.nebula.pluto.model.module

import android.os.Parcel
import android.os.Parcelable

import com.evtetec.datg.drax.getTypedListFromJsonObject
import com.evtetec.datg.drax.jsonString
import com.evtetec.datg.drax.readParcelTypedList
import com.evtetec.datg.drax.writeParcelTypedList
import com.evtetec.datg.drax.ListUtils
import com.evtetec.datg.groot.Groot
import com.evtetec.datg.nebula.pluto.model.Program

import org.json.JSONException
import org.json.JSONObject

class CategoryGuide : LayoutModule {
    var categories: List<ChannelCategory>? = null
        private set
    var programs: List<Program>? = null
        private set
    var defaultChannel: String? = null
        private set

    constructor(json: JSONObject) : super(json) {
        try {
            categories = getTypedListFromJsonObject(json, KEY_CATEGORIES, ChannelCategory::class.java)
            programs = getTypedListFromJsonObject(json, KEY_PROGRAMS, Program::class.java)
            defaultChannel = jsonString(json, KEY_DEFAULT_CHANNEL)
            setAiringPrograms()
        } catch (e: JSONException) {
            Groot.error("Error parsing Guide: ${e.message}", e)
        }
    }

    constructor(parcel: Parcel) : super(parcel) {
        categories = parcel.readParcelTypedList(ChannelCategory.CREATOR)
        programs = parcel.readParcelTypedList(Program.CREATOR)
        defaultChannel = parcel.readString()
    }

    /**
     * Map the full program info to the airings within each channel, matched by TMS id.
     */
    private fun setAiringPrograms() {
        // A later program with a duplicate tmsid replaces the earlier one in the map; with no
        // programs or no categories the method returns without touching any airing.
        val tmsIdToPrograms = programs?.associateBy { it.tmsid } ?: return
        // Categories whose channel list is null contribute no channels.
        val channels = categories?.flatMap { it.channels ?: mutableListOf() } ?: return
        val airings = channels.filter { !ListUtils.isNullOrEmpty(it.airings) }.flatMap { it.airings }
        // Every airing is assigned, so one whose tmsid has no matching program gets null; for
        // programs with ids A and B and airings A and C, the first airing gets program A and the
        // second gets null.
        airings.forEach { it.program = tmsIdToPrograms[it.tmsid] }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other?.javaClass != javaClass) return false

        if (!super.equals(other)) return false

        other as CategoryGuide

        if (categories != other.categories) return false
        if (programs != other.programs) return false
        if (defaultChannel != other.defaultChannel) return false

        return true
    }

    override fun hashCode(): Int {
        // Seeds the hash with the inherited id rather than super.hashCode(), then folds in the
        // local fields with the 31 multiplier.
        var result = id?.hashCode() ?: 0
        result = 31 * result + (categories?.hashCode() ?: 0)
        result = 31 * result + (programs?.hashCode() ?: 0)
        result = 31 * result + (defaultChannel?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "CategoryGuide(categories=$categories, programs=$programs, defaultChannel=$defaultChannel)"
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        super.writeToParcel(dest, flags)
        dest.writeParcelTypedList(categories)
        dest.writeParcelTypedList(programs)
        dest.writeString(defaultChannel)
    }

    companion object {
        private const val KEY_CATEGORIES = "categories"
        private const val KEY_PROGRAMS = "programs"
        private const val KEY_DEFAULT_CHANNEL = "defaultChannel"

        @JvmField
        val CREATOR = object : Parcelable.Creator<CategoryGuide> {
            override fun createFromParcel(parcel: Parcel) = CategoryGuide(parcel)

            override fun newArray(size: Int): Array<CategoryGuide?> = arrayOfNulls(size)
        }
    }
}
