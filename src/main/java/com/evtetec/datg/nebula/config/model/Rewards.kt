/*
 * Holds reward settings: an enabled flag, two values for a sheet notification, an intro loop
 * interval, and two optional nested objects, TokensGames and DailySurprise. It is built from JSON,
 * where errors are logged rather than thrown, or rebuilt from a Parcel and written back with
 * writeToParcel. The parcel layout places the nested objects between the scalar values in this
 * order: flag, long, int, games, long, surprise. Both parcel methods must keep that order, even
 * though the JSON reads use a different one.
 */
package com.evtetec.datg.nebula.config.model

import android.os.Parcel
import android.os.Parcelable
import com.evtetec.datg.drax.jsonBoolean
import com.evtetec.datg.drax.jsonInt
import com.evtetec.datg.drax.jsonLong
import com.evtetec.datg.drax.jsonObject
import com.evtetec.datg.drax.writeParcelParcelable
import com.evtetec.datg.drax.readBoolean as readParcelBoolean
import com.evtetec.datg.drax.writeBoolean as writeParcelBoolean
import com.evtetec.datg.groot.Groot
import org.json.JSONException
import org.json.JSONObject

class Rewards : Parcelable {
    var enabled: Boolean = false
        private set
    var sheetNotificationDisplayDuration: Long = 0
        private set
    var sheetNotificationDisplayTimes: Int = 0
        private set
    var tokensGames: TokensGames? = null
        private set
    var tokensIntroLoopInterval: Long = 0
        private set
    var dailySurprise: DailySurprise? = null
        private set

    /**
     * Constructor that accepts a JSONObject and serializes whatever data is possible
     *
     * @param json JSONObject representing the rewards object
     */
    constructor(json: JSONObject) {
        // The JSON reads run in a different order from the properties. The interval is read before
        // either nested object, so a JSONException while building TokensGames still leaves the
        // interval set and dailySurprise null.
        try {
            enabled = jsonBoolean(json, KEY_ENABLED)
            sheetNotificationDisplayDuration = jsonLong(json, KEY_SHEET_NOTIFICATION_DISPLAY_DURATION)
            sheetNotificationDisplayTimes = jsonInt(json, KEY_SHEET_NOTIFICATION_DISPLAY_TIMES)
            tokensIntroLoopInterval = jsonLong(json, KEY_INTRO_LOOP_INTERVAL)
            // The JSON key is games, while the property is tokensGames. A null lookup result
            // leaves the property null.
            jsonObject(json, KEY_GAMES)?.let { tokensGames = TokensGames(it) }
            jsonObject(json, KEY_DAILY_SURPRISE)?.let { dailySurprise = DailySurprise(it) }
        } catch (e: JSONException) {
            // The error is logged and swallowed. Properties not yet reached keep false, 0 or null.
            Groot.error("Rewards", "Error Parsing Rewards", e)
        }
    }

    /**
     * Constructor that accepts a parcel and serializes whatever data is possible
     *
     * @param parcel Parcel from which to serialize the data
     */
    constructor(parcel: Parcel) {
        // Reads must mirror writeToParcel field by field. A null boolean result falls back to
        // false.
        enabled = parcel.readParcelBoolean() ?: false
        sheetNotificationDisplayDuration = parcel.readLong()
        sheetNotificationDisplayTimes = parcel.readInt()
        // A presence byte of 1 means a TokensGames parcelable follows. Otherwise none is read, and
        // the next read is the interval long.
        tokensGames = if (parcel.readByte() == 1.toByte()) parcel.readParcelable(TokensGames::class.java.classLoader) else null
        tokensIntroLoopInterval = parcel.readLong()
        dailySurprise = if (parcel.readByte() == 1.toByte()) parcel.readParcelable(DailySurprise::class.java.classLoader) else null
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other?.javaClass != javaClass) return false

        other as Rewards

        if (enabled != other.enabled) return false
        if (sheetNotificationDisplayDuration != other.sheetNotificationDisplayDuration) return false
        if (sheetNotificationDisplayTimes != other.sheetNotificationDisplayTimes) return false
        if (tokensGames != other.tokensGames) return false
        if (tokensIntroLoopInterval != other.tokensIntroLoopInterval) return false
        if (dailySurprise != other.dailySurprise) return false

        return true
    }

    /**
     * Covers the same six properties as equals. With all defaults, false hashes to 1237, and five
     * multiplications by 31 overflow Int, wrapping to 1054521419.
     */
    override fun hashCode(): Int {
        var result = enabled.hashCode()
        result = 31 * result + sheetNotificationDisplayDuration.hashCode()
        result = 31 * result + sheetNotificationDisplayTimes
        result = 31 * result + (tokensGames?.hashCode() ?: 0)
        result = 31 * result + tokensIntroLoopInterval.hashCode()
        result = 31 * result + (dailySurprise?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "Rewards(enabled=$enabled, sheetNotificationDisplayDuration=$sheetNotificationDisplayDuration, sheetNotificationDisplayTimes=$sheetNotificationDisplayTimes, tokensGames=$tokensGames, introLoopInterval=$tokensIntroLoopInterval, dailySurprise=$dailySurprise)"
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Nested objects go through writeParcelParcelable. The Parcel constructor reads that output as
     * a presence byte followed by the parcelable.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeParcelBoolean(enabled)
        dest.writeLong(sheetNotificationDisplayDuration)
        dest.writeInt(sheetNotificationDisplayTimes)
        dest.writeParcelParcelable(tokensGames, flags)
        dest.writeLong(tokensIntroLoopInterval)
        dest.writeParcelParcelable(dailySurprise, flags)
    }

    companion object {
        private const val KEY_ENABLED = "enabled"
        private const val KEY_SHEET_NOTIFICATION_DISPLAY_DURATION = "sheetNotificationDisplayDuration"
        private const val KEY_SHEET_NOTIFICATION_DISPLAY_TIMES = "sheetNotificationDisplayTimes"
        private const val KEY_GAMES = "games"
        private const val KEY_INTRO_LOOP_INTERVAL = "introLoopInterval"
        private const val KEY_DAILY_SURPRISE = "dailySurprise"

        @JvmField
        val CREATOR = object : Parcelable.Creator<Rewards> {
            override fun createFromParcel(parcel: Parcel): Rewards {
                return Rewards(parcel)
            }

            override fun newArray(size: Int): Array<Rewards?> {
                return arrayOfNulls(size)
            }
        }
    }

}
