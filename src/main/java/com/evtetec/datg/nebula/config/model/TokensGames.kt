/*
 * Holds two long timing values and an earned-token count for a games feature, parsed from config
 * JSON or restored from a Parcel. Unlike the neighbouring models, the JSON constructor does not
 * catch JSONException, so callers must handle a failed read. The Parcel layout writes
 * fanfareDuration before heartbeatTarget, the reverse of the declaration order. The Parcel
 * constructor reads them back in that same order.
 */
package com.evtetec.datg.nebula.config.model

import android.os.Parcel
import android.os.Parcelable
import com.evtetec.datg.drax.jsonInt
import com.evtetec.datg.drax.jsonLong
import org.json.JSONException
import org.json.JSONObject

class TokensGames : Parcelable {

    companion object {
        private const val KEY_HEARTBEAT_TARGET = "heartbeatTarget"
        private const val KEY_FANFARE_DURATION = "fanfareDuration"
        private const val KEY_TOKENS_EARNED = "tokensEarned"

        @JvmField
        val CREATOR: Parcelable.Creator<TokensGames> = object : Parcelable.Creator<TokensGames> {
            override fun createFromParcel(source: Parcel): TokensGames {
                return TokensGames(source)
            }

            override fun newArray(size: Int): Array<TokensGames?> {
                return arrayOfNulls(size)
            }
        }
    }

    var heartbeatTarget: Long = 0
        private set

    var fanfareDuration: Long = 0
        private set

    var tokensEarned = 0
        private set

    /**
     * Any JSONException from the three reads propagates, and no object is produced.
     */
    @Throws(JSONException::class)
    constructor(json: JSONObject) {
        heartbeatTarget = jsonLong(json, KEY_HEARTBEAT_TARGET)
        fanfareDuration = jsonLong(json, KEY_FANFARE_DURATION)
        tokensEarned = jsonInt(json, KEY_TOKENS_EARNED)
    }

    /**
     * The order here must mirror writeToParcel: fanfareDuration, heartbeatTarget, then
     * tokensEarned. Reading the two longs the other way round would swap them.
     */
    constructor(source: Parcel) {
        fanfareDuration = source.readLong()
        heartbeatTarget = source.readLong()
        tokensEarned = source.readInt()
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as TokensGames

        if (heartbeatTarget != other.heartbeatTarget) return false
        if (fanfareDuration != other.fanfareDuration) return false
        if (tokensEarned != other.tokensEarned) return false

        return true
    }

    /**
     * Combines the Long hashes of the two timings with the raw token count. For example, all zeros
     * give 0.
     */
    override fun hashCode(): Int {
        var result = heartbeatTarget.hashCode()
        result = 31 * result + fanfareDuration.hashCode()
        result = 31 * result + tokensEarned
        return result
    }

    override fun toString(): String {
        return "TokensGames(heartbeatTarget=$heartbeatTarget, fanfareDuration=$fanfareDuration, tokensEarned=$tokensEarned)"
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeLong(fanfareDuration)
        dest.writeLong(heartbeatTarget)
        dest.writeInt(tokensEarned)
    }

    override fun describeContents(): Int {
        return 0
    }

}
