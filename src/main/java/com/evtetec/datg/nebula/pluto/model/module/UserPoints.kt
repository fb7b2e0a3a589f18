/*
 * Models a layout module that adds a single long points value to LayoutModule's fields. The value
 * is read from JSON or a Parcel, and written back after the superclass data.
 */
package com.evtetec.datg.nebula.pluto.model.module

import android.os.Parcel
import android.os.Parcelable
import com.evtetec.datg.drax.jsonLong
import org.json.JSONObject

class UserPoints : LayoutModule {

    var points: Long = 0
        private set

    constructor(json: JSONObject) : super(json) {
        points = json.jsonLong(KEY_POINTS)
    }

    /**
     * Private, so parcel reconstruction goes through CREATOR. It reads points after the superclass
     * fields, matching the order writeToParcel uses.
     */
    private constructor(parcel: Parcel) : super(parcel) {
        points = parcel.readLong()
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        super.writeToParcel(parcel, flags)
        parcel.writeLong(points)
    }

    /**
     * Returns 0 because no file descriptors are written.
     */
    override fun describeContents(): Int {
        return 0
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false
        if (!super.equals(other)) return false

        other as UserPoints

        return points == other.points
    }

    override fun hashCode(): Int {
        // Folds points into the superclass hash with the 31 multiplier, covering the same fields
        // that equals compares.
        return 31 * super.hashCode() + points.hashCode()
    }

    override fun toString(): String {
        return "UserPoints(points=$points)"
    }

    companion object {
        private val KEY_POINTS = "points"

        // Parcelable
        @JvmField
        val CREATOR: Parcelable.Creator<UserPoints> = object : Parcelable.Creator<UserPoints> {
            override fun createFromParcel(source: Parcel): UserPoints {
                return UserPoints(source)
            }

            override fun newArray(size: Int): Array<UserPoints?> {
                return arrayOfNulls(size)
            }
        }
    }
}
