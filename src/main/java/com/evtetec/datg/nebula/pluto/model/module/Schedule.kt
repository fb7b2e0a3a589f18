/*
 * Holds a list of Video items for a layout module and picks the one airing right now. The list
 * comes from the "videos" JSON key or from a Parcel in the typed-list form writeToParcel emits,
 * and getCurrentVideo scans it against the device clock.
 */
package com.evtetec.datg.nebula.pluto.model.module

import android.os.Parcel
import android.os.Parcelable
import com.evtetec.datg.drax.getTypedListFromJsonObject
import com.evtetec.datg.drax.readParcelTypedList
import com.evtetec.datg.drax.writeParcelTypedList
import com.evtetec.datg.groot.Groot
import com.evtetec.datg.nebula.pluto.model.Video
import org.json.JSONException
import org.json.JSONObject
import java.util.Date

class Schedule : LayoutModule {

    var videos: List<Video>? = null
        private set

    constructor(json: JSONObject) : super(json) {
        try {
            videos = getTypedListFromJsonObject(json, KEY_VIDEOS, Video::class.java)
        } catch (e: JSONException) {
            Groot.error("Error parsing Activate: " + e.message)
        }
    }

    constructor(source: Parcel) : super(source) {
        videos = source.readParcelTypedList(Video.CREATOR)
    }

    // First video whose air window (air time through air time + duration) contains the current time.
    fun getCurrentVideo(): Video? {
        // Captured once so every video in the scan is compared against the same instant.
        val now = Date()
        fun isCurrent(airTime: Date, duration: Long): Boolean {
            // duration is added to the air time as milliseconds: air time 10:00:00 with duration
            // 1800000 gives an end of 10:30:00.
            val endTime = Date(airTime.time + duration)
            val hasStarted = now == airTime || now.after(airTime)
            // Both ends are inclusive, so at exactly 10:30:00 that video still counts as current.
            val hasntEnded = now == endTime || now.before(endTime)
            return hasStarted && hasntEnded
        }
        return videos?.let {
            // Videos without an air time are dropped first, which keeps the non-null assertion
            // below from throwing; if windows overlap, the earliest in list order wins.
            it.filter { it.airTime != null }
                    .firstOrNull { isCurrent(it.airTime!!, it.duration.toLong()) }
        }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false
        if (!super.equals(other)) return false

        other as Schedule

        if (videos != other.videos) return false

        return true
    }

    override fun hashCode(): Int {
        var result = super.hashCode()
        result = 31 * result + (videos?.hashCode() ?: 0)
        return result
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        super.writeToParcel(dest, flags)
        dest.writeParcelTypedList(videos)
    }

    override fun toString(): String {
        return "Schedule(videos=$videos)"
    }

    companion object {
        private const val KEY_VIDEOS = "videos"

        @JvmField
        val CREATOR = object : Parcelable.Creator<Schedule> {
            override fun createFromParcel(source: Parcel) = Schedule(source)

            override fun newArray(size: Int) = arrayOfNulls<Schedule>(size)
        }
    }
}
