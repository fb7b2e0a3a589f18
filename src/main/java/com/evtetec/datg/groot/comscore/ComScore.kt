/*
 * Drives the ComScore analytics SDK from one process-wide object. load registers the publisher and
 * starts the SDK, and send turns each ComScoreEvent into play, pause or end calls on a single
 * streaming tracker. That tracker is created lazily by whichever stream call comes first and is
 * dropped after END, so one start-to-end sequence shares one tracker and the next start gets a
 * fresh one. The stored configuration is what later lets the consent label be changed.
 */
package com.evtetec.datg.groot.comscore

import com.comscore.Analytics
import com.comscore.PublisherConfiguration
import com.comscore.streaming.AdvertisementMetadata
import com.comscore.streaming.ContentMetadata
import com.comscore.streaming.StreamingAnalytics
import com.evtetec.datg.groot.Groot

object ComScore {

    private const val TAG = "ComScore"

    /**
     * Set only by load; while it is null, updateUserConsentLabel does nothing.
     */
    internal var config: ComScoreConfiguration? = null
        private set

    /**
     * Shared by all stream calls; it is null before the first call and after each END.
     */
    internal var streamingAnalytics: StreamingAnalytics? = null
        private set

    internal fun load(configuration: ComScoreConfiguration) {
        config = configuration
        // A null usPrivacy sets cs_ucfr to an empty string rather than leaving the label out.
        val ucfrValue = configuration.usPrivacy?.toComScoreBoolean() ?: ""
        val labels = hashMapOf("cs_ucfr" to ucfrValue)
        val publisherConfiguration = PublisherConfiguration.Builder()
            .publisherId(configuration.publisherId)
            .persistentLabels(labels)
            .build()
        Analytics.getConfiguration().addClient(publisherConfiguration)
        Analytics.getConfiguration().setUsagePropertiesAutoUpdateMode(20500)
        Analytics.start(configuration.context)
        Groot.info(TAG, "initialized.")
    }

    /**
     * A null type is only logged, and no tracker is created or notified.
     */
    fun send(event: ComScoreEvent) {
        when (event.type) {
            null -> Groot.error(TAG, "event type is null.")
            ComScoreMeasurement.Type.START_CONTENT_STREAM -> startContent(event)
            ComScoreMeasurement.Type.START_AD_STREAM -> startAd(event)
            ComScoreMeasurement.Type.STOP_STREAM -> stop()
            ComScoreMeasurement.Type.END -> end()
        }
    }

    /**
     * Rewrites cs_ucfr on the publisher that load registered, looked up by the same publisherId,
     * then calls notifyHiddenEvent; before load has run, this does nothing.
     */
    fun updateUserConsentLabel(userConsent: Boolean) {
        Groot.debug(TAG, "updateUserConsentLabel called with userConsent = $userConsent")
        config?.publisherId?.let { publisherId ->
            Analytics.getConfiguration()
                .getPublisherConfiguration(publisherId)
                .setPersistentLabel("cs_ucfr", userConsent.toComScoreBoolean())
            Analytics.notifyHiddenEvent()
        }
    }

    private fun getMap(event: ComScoreEvent): HashMap<String, String> {
        val customLabels = HashMap<String, String>()
        // Values are turned to text with string templates, so a null value would be sent as
        // "null".
        for ((key, value) in event.properties) {
            customLabels[key] = "$value"
        }
        return customLabels
    }

    private fun startAd(event: ComScoreEvent) {
        val adType = event.adType
        if (adType == null) {
            Groot.error(TAG, "startAd called with null adType.")
            return
        }
        if (streamingAnalytics == null) {
            Groot.warn(TAG, "startAd called with null streaming tag.")
            streamingAnalytics = StreamingAnalytics()
        }

        val metadata = AdvertisementMetadata.Builder()
            .mediaType(adType.value)
            .customLabels(getMap(event))
            .build()
        streamingAnalytics?.setMetadata(metadata)
        streamingAnalytics?.notifyPlay()
    }

    private fun startContent(event: ComScoreEvent) {
        val contentType = event.contentType
        if (contentType == null) {
            Groot.error(TAG, "startContent called with null contentType.")
            return
        }
        if (streamingAnalytics == null) {
            streamingAnalytics = StreamingAnalytics()
            Groot.debug(TAG, "new streaming tag created.")
        }

        val metadata = ContentMetadata.Builder()
            .mediaType(contentType.value)
            .customLabels(getMap(event))
            .build()
        streamingAnalytics?.setMetadata(metadata)
        streamingAnalytics?.notifyPlay()
    }

    private fun stop() {
        if (streamingAnalytics == null) {
            Groot.warn(TAG, "stop called with null streaming tag.")
            // A stop before any start still creates a tracker, so a later start reuses it instead
            // of making another.
            streamingAnalytics = StreamingAnalytics()
        }
        streamingAnalytics?.notifyPause()
    }

    private fun end() {
        if (streamingAnalytics == null) {
            Groot.warn(TAG, "end called with null streaming tag.")
            streamingAnalytics = StreamingAnalytics()
        }
        streamingAnalytics?.notifyEnd()
        // Clearing the tracker makes the next start build a new one, so an ended stream is never
        // resumed.
        streamingAnalytics = null
        Groot.debug(TAG, "streaming tag reset.")
    }
}
