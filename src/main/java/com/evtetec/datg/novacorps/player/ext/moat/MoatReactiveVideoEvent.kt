package com.evtetec.datg.novacorps.player.ext.moat

import android.view.View
import com.evtetec.datg.groot.EventProperties
import com.evtetec.datg.groot.Groot
import com.evtetec.datg.nebula.ads.model.Ad
import com.evtetec.datg.nebula.config.ConfigurationManager
import com.ixdenor.analytics.mobile.abc.MoatAdEventType
import com.ixdenor.analytics.mobile.abc.MoatFactory
import com.ixdenor.analytics.mobile.abc.ReactiveVideoTracker
import com.ixdenor.analytics.mobile.abc.ReactiveVideoTrackerPlugin

/**
 * The main gateway into reporting tracking metrics to Moat.
 * This creates a video tracker for the ad and relays ad events to it.
 */
class MoatReactiveVideoEvent(private val ad: Ad, private val adView: View) {

    /** The tracker that is used to report to Moat. */
    private var videoTracker: ReactiveVideoTracker? = null

    /**
     * Without a configuration carrying a partner code no tracker is created, so every later event
     * is still logged but carries a null tracker.
     */
    init {
        val configuration = Moat.configuration
        if (configuration != null && configuration.partnerCode != null) {
            Groot.debug(TAG, "Creating custom video tracker")
            // The tracker is built from the partner code alone; the ad itself is attached to it
            // only by the start call below.
            val trackerPlugin = ReactiveVideoTrackerPlugin(configuration.partnerCode)

            trackerPlugin?.let {
                val moat = MoatFactory.create()
                @Suppress("RedundantNullableReturnType")
                this.videoTracker = moat?.createCustomTracker(it)

                Groot.debug(TAG, "Tracking video ad ${ad.id}")
                // Keys with null values are left out, so this map may be empty when no ad field is
                // set.
                val videoTrackerAdIdMap: Map<String, String> = ad.toAdIdMap()
                val trackingResult = this.videoTracker?.trackVideoAd(videoTrackerAdIdMap, ad.duration, adView)
                // A null tracker and a false result are reported alike, since anything other than
                // true counts as failure.
                if (trackingResult != true) {
                    Groot.warn(TAG, "Tracking video ad ${ad.id} failed, Moat SDK failed to start tracking.")
                }
            }
        } else {
            Groot.warn(TAG, "Moat is not configured.")
        }
    }

    /**
     * Relay an event to Moat.
     * @param eventProperties a map of properties that correspond to fields that Moat expects.
     */
    private fun track(eventProperties: EventProperties) {
        // Events are not sent to the tracker directly; they go through Groot as a MoatEvent that
        // carries the tracker, which may be null.
        val moatEvent = MoatEvent("MoatEvent", eventProperties, videoTracker)
        Groot.log(moatEvent)
    }

    /**
     * Constructs a map of properties for Moat configuration.
     * @param eventType one of the AD_EVT_ types for Moat.
     * @param position the position of the video.
     * @param volume the volume of the video, or null.
     * @return a map of properties to pass with the MoatEvent
     */
    private fun createProperties(
        eventType: MoatAdEventType,
        position: Int,
        volume: Double? = null
    ): EventProperties {
        return EventProperties().apply {
            put("type", eventType)
            put("position", position)
            // Volume is stored even when null, so every event built here carries the key.
            put("volume", volume)
            // Playback events are marked for dispatch; a view update is not.
            put("dispatch", true)
        }
    }

    fun start(position: Int) {
        track(createProperties(MoatAdEventType.AD_EVT_START, position))
    }

    fun firstQuartile(position: Int) {
        track(createProperties(MoatAdEventType.AD_EVT_FIRST_QUARTILE, position))
    }

    fun midPoint(position: Int) {
        track(createProperties(MoatAdEventType.AD_EVT_MID_POINT, position))
    }

    fun thirdQuartile(position: Int) {
        track(createProperties(MoatAdEventType.AD_EVT_THIRD_QUARTILE, position))
    }

    fun complete(position: Int) {
        track(createProperties(MoatAdEventType.AD_EVT_COMPLETE, position))
    }

    fun pause(position: Int) {
        track(createProperties(MoatAdEventType.AD_EVT_PAUSED, position))
    }

    fun playing(position: Int) {
        track(createProperties(MoatAdEventType.AD_EVT_PLAYING, position))
    }

    fun stop(position: Int) {
        track(createProperties(MoatAdEventType.AD_EVT_STOPPED, position))
    }

    fun updateVolume(newVolume: Float, position: Int) {
        // Volume arrives as a Float but is stored as a Double, matching the other properties.
        track(createProperties(MoatAdEventType.AD_EVT_VOLUME_CHANGE, position, newVolume.toDouble()))
    }

    fun updateAdView(newAdView: View) {
        val properties = EventProperties().apply {
            put("view", newAdView)
            // This only swaps the tracked view and is not sent as a playback event.
            put("dispatch", false)
        }

        track(properties)
    }

    companion object {
        private const val TAG = "MoatReactiveVideoEvent"

        /**
         * Basic conversion of the [Ad] to a map for Moat reporting.
         * Will only report the advertiser, id, brand app name and placement if they aren't null.
         * @return a map to be passed to the [ReactiveVideoTracker].
         */

        private fun Ad.toAdIdMap(): Map<String, String> {
            return HashMap<String, String>().apply {
                advertiser?.let { put("level1", it) }
                id?.let { put("level4", it) }
                // The brand app name comes from global configuration, not from the ad.
                ConfigurationManager.brand?.appName?.let { put("slicer1", it) }
                placement?.let { put("slicer2", it) }
            }
        }
    }
}
