/*
 * Records ad playback as ad_event telemetry at LOW priority. The constructor stores the
 * transaction, approach and content identifiers once in the inherited defaults. Each method then
 * builds a fresh EventProperties tagged with its own event_type and passes it to the inherited
 * track. Pod-level methods send podIndex as ad_pod, per-ad methods add adIndex as ad_position, and
 * every method except adBannerImpression sends video_position. Nothing changes after construction,
 * so one instance can report any number of events in any order.
 */
package com.evtetec.datg.groot.telemetry

import com.evtetec.datg.groot.EventProperties

class AdEvent(
    transactionId: String?,
    adApproach: AdApproach?,
    videoId: String?,
    showId: String?,
    collectionId: String?,
    gameId: String?
): TelemetryLogEvent("ad_event", TelemetryEvent.Priority.LOW) {
    /**
     * Maps the approach to the string sent as ad_approach, e.g. SERVER is sent as server-side; a
     * null approach in the constructor puts null instead.
     */
    enum class AdApproach(val value: String){CLIENT("client-side"), SERVER("server-side")}
    companion object {
        /**
         * Substituted for ad_type whenever a per-ad method receives a null adType, so those events
         * always carry an ad type value; e.g. adStart with adType = null sends ad_type = blank.
         */
        const val BLANK_AD_TYPE = "blank"
    }

    /**
     * Collects the identifiers that stay fixed for this instance and assigns them to the inherited
     * defaults property once, apart from the per-call properties each method passes to track;
     * nullable ids are put as given, with no substitution.
     */
    init {
        EventProperties().apply {
            put("datg_ad_transaction_id", transactionId)
            put("ad_approach", adApproach?.value)
            put("video_id", videoId)
            put("game_id", gameId)
            put("show_id", showId)
            put("collection_id", collectionId)
        }.let { defaults = it }
    }

    /**
     * adCount and groupType may be null and are put unchanged, unlike ad_type in the per-ad
     * methods, which falls back to BLANK_AD_TYPE.
     */
    fun adPodStart(
            podIndex: Int,
            adCount: Int?,
            groupType: String?,
            videoPosition: Int
    ) {
        EventProperties().apply {
            put("event_type", "ad_pod_start")
            put("ad_pod", podIndex)
            put("ad_count", adCount)
            put("group_type", groupType)
            put("video_position", videoPosition)
        }.let(::track)
    }

    /**
     * Takes only the pod index and position; nothing here checks that a matching adPodStart was
     * sent first.
     */
    fun adPodEnd(
            podIndex: Int,
            videoPosition: Int
    ) {
        EventProperties().apply {
            put("event_type", "ad_pod_end")
            put("ad_pod", podIndex)
            put("video_position", videoPosition)
        }.let(::track)
    }

    /**
     * The only method that sends duration; assetSize may be null and is put as given.
     */
    fun adStart(
            podIndex: Int,
            adIndex: Int,
            creativeId: String?,
            adType: String?,
            adFormat: String?,
            renditionId: String?,
            asset: String?,
            duration: Int,
            assetSize: Int?,
            videoPosition: Int
    ) {
        EventProperties().apply {
            put("event_type", "ad_start")
            put("ad_pod", podIndex)
            put("video_position", videoPosition)
            put("ad_position", adIndex)
            put("creative_id", creativeId)
            put("ad_type", adType ?: BLANK_AD_TYPE)
            put("ad_format", adFormat)
            put("rendition_id", renditionId)
            put("asset", asset)
            put("duration", duration)
            put("asset_size", assetSize)
        }.let(::track)
    }

    /**
     * Sends the same pod, position, creative and asset fields as adStart but no duration, so an
     * ad's length appears only in its start event.
     */
    fun adEnd(
            podIndex: Int,
            adIndex: Int,
            creativeId: String?,
            adType: String?,
            adFormat: String?,
            renditionId: String?,
            asset: String?,
            assetSize: Int?,
            videoPosition: Int
    ) {
        EventProperties().apply {
            put("event_type", "ad_end")
            put("ad_pod", podIndex)
            put("video_position", videoPosition)
            put("ad_position", adIndex)
            put("creative_id", creativeId)
            put("ad_type", adType ?: BLANK_AD_TYPE)
            put("ad_format", adFormat)
            put("rendition_id", renditionId)
            put("asset", asset)
            put("asset_size", assetSize)
        }.let(::track)
    }

    /**
     * adProgressPosition is separate from videoPosition and may be null; adPause is the only
     * per-ad method that sends both asset_size and ad_progress_position.
     */
    fun adPause(
            podIndex: Int,
            adIndex: Int,
            creativeId: String?,
            adType: String?,
            adFormat: String?,
            renditionId: String?,
            asset: String?,
            assetSize: Int?,
            videoPosition: Int,
            adProgressPosition: Int?
    ) {
        EventProperties().apply {
            put("event_type", "ad_pause")
            put("ad_pod", podIndex)
            put("video_position", videoPosition)
            put("ad_position", adIndex)
            put("creative_id", creativeId)
            put("ad_type", adType ?: BLANK_AD_TYPE)
            put("ad_format", adFormat)
            put("rendition_id", renditionId)
            put("asset", asset)
            put("asset_size", assetSize)
            put("ad_progress_position", adProgressPosition)
        }.let(::track)
    }

    /**
     * Sends ad_progress_position instead of asset_size, unlike adStart and adEnd.
     */
    fun adClick(
            podIndex: Int,
            adIndex: Int,
            creativeId: String?,
            adType: String?,
            adFormat: String?,
            renditionId: String?,
            asset: String?,
            videoPosition: Int,
            adProgressPosition: Int?
    ) {
        EventProperties().apply {
            put("event_type", "ad_click")
            put("ad_pod", podIndex)
            put("video_position", videoPosition)
            put("ad_position", adIndex)
            put("creative_id", creativeId)
            put("ad_type", adType ?: BLANK_AD_TYPE)
            put("ad_format", adFormat)
            put("rendition_id", renditionId)
            put("asset", asset)
            put("ad_progress_position", adProgressPosition)
        }.let(::track)
    }

    /**
     * Unlike adPause, it sends no pod, ad or creative fields, only the two positions; adStop has
     * the same shape.
     */
    fun adResume(
            videoPosition: Int,
            adProgressPosition: Int?
    ) {
        EventProperties().apply {
            put("event_type", "ad_resume")
            put("video_position", videoPosition)
            put("ad_progress_position", adProgressPosition)
        }.let(::track)
    }

    /**
     * Same fields as adClick, differing only in the event_type ad_skip.
     */
    fun adSkip(
            podIndex: Int,
            adIndex: Int,
            creativeId: String?,
            adType: String?,
            adFormat: String?,
            renditionId: String?,
            asset: String?,
            videoPosition: Int,
            adProgressPosition: Int?
    ) {
        EventProperties().apply {
            put("event_type", "ad_skip")
            put("ad_pod", podIndex)
            put("video_position", videoPosition)
            put("ad_position", adIndex)
            put("creative_id", creativeId)
            put("ad_type", adType ?: BLANK_AD_TYPE)
            put("ad_format", adFormat)
            put("rendition_id", renditionId)
            put("asset", asset)
            put("ad_progress_position", adProgressPosition)
        }.let(::track)
    }

    fun adStop(
            videoPosition: Int,
            adProgressPosition: Int?
    ) {
        EventProperties().apply {
            put("event_type", "ad_stop")
            put("video_position", videoPosition)
            put("ad_progress_position", adProgressPosition)
        }.let(::track)
    }

    /**
     * beaconURL and beaconType are non-null, unlike the other ad descriptors, and are put as
     * given.
     */
    fun adBeacon(
            podIndex: Int,
            adIndex: Int,
            creativeId: String?,
            adType: String?,
            adFormat: String?,
            renditionId: String?,
            asset: String?,
            beaconURL: String,
            beaconType: String,
            videoPosition: Int,
            adProgressPosition: Int?
    ) {
        EventProperties().apply {
            put("event_type", "ad_beacon")
            put("ad_pod", podIndex)
            put("video_position", videoPosition)
            put("ad_position", adIndex)
            put("creative_id", creativeId)
            put("ad_type", adType ?: BLANK_AD_TYPE)
            put("ad_format", adFormat)
            put("rendition_id", renditionId)
            put("asset", asset)
            put("beacon_url", beaconURL)
            put("beacon_type", beaconType)
            put("ad_progress_position", adProgressPosition)
        }.let(::track)
    }

    /**
     * The event_type values here, stalling_started and stalling_ended, have no ad_ prefix, unlike
     * those of the other methods.
     */
    fun adStallingStart(videoPosition: Int, adProgressPosition: Int?) {
        EventProperties().apply {
            put("event_type", "stalling_started")
            put("video_position", videoPosition)
            put("ad_progress_position", adProgressPosition)
        }.let(::track)
    }

    fun adStallingEnd(videoPosition: Int, adProgressPosition: Int?) {
        EventProperties().apply {
            put("event_type", "stalling_ended")
            put("video_position", videoPosition)
            put("ad_progress_position", adProgressPosition)
        }.let(::track)
    }

    /**
     * bitrate may be null here while adBitrateUpdate requires it, and no asset field is sent.
     */
    fun adProgress(
            podIndex: Int,
            adIndex: Int,
            creativeId: String?,
            adType: String?,
            adFormat: String?,
            renditionId: String?,
            bitrate: Int?,
            videoPosition: Int,
            adProgressPosition: Int?
    ) {
        EventProperties().apply {
            put("event_type", "ad_progress")
            put("ad_pod", podIndex)
            put("ad_position", adIndex)
            put("creative_id", creativeId)
            put("ad_type", adType ?: BLANK_AD_TYPE)
            put("ad_format", adFormat)
            put("rendition_id", renditionId)
            put("bitrate", bitrate)
            put("video_position", videoPosition)
            put("ad_progress_position", adProgressPosition)
        }.let(::track)
    }

    /**
     * Sends only the position and bitrate, with no pod or ad index.
     */
    fun adBitrateUpdate(videoPosition: Int, bitrate: Int) {
        EventProperties().apply {
            put("event_type", "ad_bitrate_update")
            put("video_position", videoPosition)
            put("bitrate", bitrate)
        }.let(::track)
    }

    /**
     * Takes no arguments, so ad_impression is the only per-call property of this event.
     */
    fun adBannerImpression(){
        EventProperties().apply {
            put("event_type", "ad_impression")
        }.let(::track)
    }
}
