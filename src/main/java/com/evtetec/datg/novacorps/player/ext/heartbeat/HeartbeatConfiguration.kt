/*
 * Describes the Groot logging setup for heartbeat tracking: the player, server, version and
 * channel values, plus one HeartbeatWriter at the HEARTBEAT log level. createConfig wraps a new
 * instance in an already-completed Single. configure copies the values into the Heartbeat object's
 * shared config map, where other code reads them back.
 */
package com.evtetec.datg.novacorps.player.ext.heartbeat

import android.app.Application

import com.evtetec.datg.groot.Formatter
import com.evtetec.datg.groot.Groot
import com.evtetec.datg.groot.GrootConfiguration
import com.evtetec.datg.groot.LogLevel
import com.evtetec.datg.groot.Writer

import io.reactivex.Single

import org.json.JSONObject

/**
 * Adobe Heartbeat Log formatter and writer configuration. Use [createConfig] to create an instance.
 *
 * Default configuration
 *
 * levels: HEARTBEAT
 */
class HeartbeatConfiguration(
        val playerName: String = DEFAULT_PLAYER_NAME,
        val heartbeatTrackingServer: String,
        val appVersion: String,
        val channel: String = "none",
        val ovp: String = DEFAULT_OVP,
        val enableDebug: Boolean = false,
        val enableSSL: Boolean = false,
        private val configuration: JSONObject? = null
): GrootConfiguration(LogLevel.HEARTBEAT) {

    companion object {
        private const val TAG = "HeartbeatConfigCreator"
        private const val DEFAULT_PLAYER_NAME = "exoplayer"
        private const val DEFAULT_OVP = "DATG"
        private const val DEFAULT_TIMEOUT = 10000L

        /**
         * Create Heartbeat config. SSL is only enabled when an application and a non-empty tracking key are given.
         */
        fun createConfig(application: Application? = null,
                         trackingKey: String? = null,
                         playerName: String = DEFAULT_PLAYER_NAME,
                         heartbeatTrackingServer: String,
                         appVersion: String,
                         enableDebug: Boolean,
                         enableSSL: Boolean = false,
                         channel: String,
                         ovp: String = DEFAULT_OVP
        ): Single<HeartbeatConfiguration> =
                if (application != null && trackingKey != null && trackingKey.isNotEmpty()) {
                    // enableSSL is passed through only on this branch; application and trackingKey
                    // serve only to pick the branch.
                    Single.just(
                            HeartbeatConfiguration(playerName, heartbeatTrackingServer, appVersion, channel, ovp,
                                    enableDebug, enableSSL)
                    )
                } else {
                    // Here enableSSL falls back to the constructor default of false, whatever the
                    // caller passed.
                    Single.just(
                            HeartbeatConfiguration(playerName, heartbeatTrackingServer, appVersion, channel, ovp,
                                    enableDebug)
                    )
                }
    }

    /**
     * Heartbeat.load overwrites the four config entries and lowercases the channel, so a channel
     * of "News" is stored as "news".
     */
    override fun configure() {
        Heartbeat.load(this)
        Groot.debug("Loading Heartbeat configuration.")
    }

    override fun createFormatters(): List<Formatter> = emptyList()

    /**
     * A new HeartbeatWriter is created on each call.
     */
    override fun createWriters(): List<Writer> = listOf(HeartbeatWriter())
}
