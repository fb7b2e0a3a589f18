/*
 * Wraps a MediaPlayer so that live playback reports heartbeat events (session start and end, play,
 * play head, buffering, errors and ad breaks) to a HeartbeatMeasurement. Once the wrapped player
 * finishes preparing, prepare subscribes to its started, changed, metadata, position, stalling and
 * error streams and sends each one to the measurement. The play head is the time elapsed since the
 * current airing in the sorted airing list when that list is usable, and the reported position
 * otherwise. Metadata that carries a new asset id drives ad tracking and, on channels whose brand
 * id is "fast", new content sessions. Every session start rewrites the fields of the shared
 * heartbeatData object, and release ends the session and disposes all subscriptions.
 */
package com.evtetec.datg.novacorps.player.ext.heartbeat

import android.os.Handler
import android.os.Looper
import com.evtetec.datg.groot.Groot
import com.evtetec.datg.nebula.pluto.model.Airing
import com.evtetec.datg.nebula.pluto.model.Program
import com.evtetec.datg.novacorps.player.DecoratorMediaPlayer
import com.evtetec.datg.novacorps.player.MediaPlayer
import com.evtetec.datg.novacorps.player.model.MediaAnalyticsData
import com.evtetec.datg.walkman.model.Metadata
import com.evtetec.datg.walkman.model.StallingEvent
import io.reactivex.Single
import io.reactivex.disposables.CompositeDisposable
import java.util.Date
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicInteger
import java.util.concurrent.atomic.AtomicReference
import kotlin.math.abs

/**
 * Decorator that owns the heartbeat state for one player; when updateData is false and no
 * analytics data is present, session starts keep the existing heartbeatData fields.
 */
class HeartbeatLiveMediaPlayer private constructor(
    player: MediaPlayer,
    private val heartbeatData: HeartbeatData,
    private val updateData: Boolean = true,
    private val measurement: HeartbeatMeasurement = HeartbeatMeasurement(),
    private var currentProgramProvider: (() -> Program?)? = null
) :
    DecoratorMediaPlayer(player) {

    /**
     * Set on media start when the started media's brand id equals "fast"; the metadata stream
     * reads it to decide whether content changes open new sessions.
     */
    private var isFastChannel: Boolean = false

    // Variables related to the FAST channel content assets
    private val compositeDisposable = CompositeDisposable()
    /**
     * Holds only the metadata subscription, which drives both ad tracking and content sessions.
     */
    private val adsCompositeDisposable = CompositeDisposable()

    // Ads variables
    private var currentPlayingAssetId: String = ""
    /**
     * Count of ad breaks; it is incremented when a break starts and reset to 0 only when non-ad
     * metadata arrives while no ads are running.
     */
    private val adBreakIndex = AtomicInteger(0)
    /**
     * Position of the next ad within the current break; 0 means the next ad opens a new break.
     */
    private val adIndex = AtomicInteger(0)
    private val areAdsRunning = AtomicBoolean(false)
    private val isAdContent = AtomicBoolean(false)
    /**
     * Asset id of the most recent metadata entry; trackAdStarted uses it as both the ad id and the
     * pod name.
     */
    private val adId = AtomicReference("")
    /**
     * isFirstAd and isNotFirstAd are recomputed from adIndex for every metadata entry before the
     * branch in trackingAds.
     */
    private val isFirstAd = AtomicBoolean(false)
    private val isNotFirstAd = AtomicBoolean(false)
    /**
     * Holds the same heartbeatData object that trackSessionStart mutates, so ads report the latest
     * session fields.
     */
    private val heartBeatAtomicData = AtomicReference(heartbeatData)
    /**
     * True until the first qualifying content asset on a fast channel has been seen.
     */
    private var firstContent = true
    private var lastFastChannelContentAssetId: String = ""

    /**
     * Two public create overloads exist; both leave measurement at its default, and the first
     * always keeps updateData at true.
     */
    companion object {
        const val TAG = "HeartbeatLiveMediaPlayer"
        private const val UNKNOWN = "unknown"
        private const val PREROLL = "preroll"
        private const val MIDROLL = "midroll"
        private const val NO_EPISODE = "no episode"

        @JvmStatic
        fun create(
            mediaPlayer: MediaPlayer,
            heartbeatData: HeartbeatData,
            currentProgramProvider: (() -> Program?)? = null
        ): MediaPlayer =
            HeartbeatLiveMediaPlayer(
                mediaPlayer,
                heartbeatData,
                currentProgramProvider = currentProgramProvider
            )

        @JvmStatic
        fun create(
            mediaPlayer: MediaPlayer,
            heartbeatData: HeartbeatData,
            updateData: Boolean = true,
            currentProgramProvider: (() -> Program?)? = null
        ): MediaPlayer =
            HeartbeatLiveMediaPlayer(
                mediaPlayer,
                heartbeatData,
                updateData,
                currentProgramProvider = currentProgramProvider
            )

        /**
         * Lets tests inject their own HeartbeatMeasurement; updateData stays true and no program
         * provider is set.
         */
        internal fun createForTesting(
            mediaPlayer: MediaPlayer,
            heartbeatData: HeartbeatData,
            measurement: HeartbeatMeasurement
        ) =
            HeartbeatLiveMediaPlayer(
                mediaPlayer,
                heartbeatData,
                measurement = measurement
            )
    }

    ////////////////////////////// Play Head Calculations //////////////////////////
    private var currentAiringIndex = AtomicInteger(-1)

    /**
     * Orders airings by displayAirTime; compareBy puts airings with a null time first.
     */
    private val airingsComparator = compareBy<Airing> {
        it.displayAirTime
    }

    /**
     * Sorts the airing list on the shared heartbeatData object, because
     * calculateCurrentAiringIndex uses a binary search that needs this order.
     */
    init {
        heartbeatData.airings = heartbeatData.airings?.sortedWith(airingsComparator)
    }

    /**
     * Picks the airing that started last before now. For airings at 8:00, 9:00 and 10:00 with the
     * time now 9:30, the search returns -(2)-1 = -3, abs gives 3, and subtracting 2 gives index 1,
     * the 9:00 airing. An exact match at index i gives i-2, and results below 2 clamp to 0.
     */
    private fun calculateCurrentAiringIndex() {
        var airIndex = 0
        val today = AtomicReference(Date())
        heartbeatData.airings?.let {
            // An airing with a null displayAirTime compares as equal, so the search can stop on
            // it.
            val currentAiringIndex = abs(it.binarySearch {  airing: Airing ->
                airing.displayAirTime?.let { date: Date -> date.compareTo(today.get()) } ?: 0
            })

            airIndex = if (currentAiringIndex >= 2) {
                currentAiringIndex - 2
            } else {
                0
            }
        }

        this.currentAiringIndex.set(airIndex)
    }

    /**
     * Once airings exist and an index has been set, the passed position is ignored and the elapsed
     * airing time is used instead; before the first index calculation the index is -1, so the
     * passed position is used.
     */
    private fun capturePlayHead(position: Double = 0.0) {
        val positionToSet = when {
            isPlayHeadCalculationAvailable() -> {
                val currentAiring = heartbeatData.airings?.get(currentAiringIndex.get())
                getPlayHead(currentAiring)
            }

            else -> position
        }

        measurement.updateCurrentPosition(positionToSet)
    }

    private fun isPlayHeadCalculationAvailable(): Boolean {
        val isAiringsAvailable = heartbeatData.airings?.isNotEmpty() ?: false
        val isCorrectIndex = currentAiringIndex.get() >= 0

        return isAiringsAvailable && isCorrectIndex
    }

    /**
     * Returns whole seconds since the airing's displayAirTime, truncated; for example, 90,500 ms
     * gives 90.0. A null airing or air time uses the current time and gives 0.
     */
    private fun getPlayHead(airing: Airing?): Double {
        val currDate = AtomicReference(Date())
        val airingDate = AtomicReference(airing?.displayAirTime ?: Date())
        val difference = currDate.get().time - airingDate.get().time
        return difference.transformMillisToSeconds()
    }

    private fun Long.transformMillisToSeconds(): Double {
        return TimeUnit.MILLISECONDS.toSeconds(this).toDouble()
    }
    ///////////////////// Play Head Calculations End //////////////////////////


    private fun hasAssetIdChanged(metadata: Metadata) =
        metadata.assetInfo?.let { it.assetId != currentPlayingAssetId } ?: false

    /**
     * Reports true only for a content asset on a fast channel that differs from the last tracked
     * one. The first such asset only records its id and returns false, so only later changes open
     * a session.
     */
    private fun isNewContentOnFastChannelToTrack(metadata: Metadata): Boolean {


        if (shouldSkipCreatingSession(metadata)) {
            return false
        }

        // This runs after the metadata stream has already set currentPlayingAssetId to the new
        // asset.
        lastFastChannelContentAssetId = currentPlayingAssetId
        Groot.debug(TAG, "Heartbeat - Asset metadata description ${metadata.assetInfo?.assetDescription}")

        return if (firstContent) {
            firstContent = false
            Groot.debug(TAG, "Heartbeat - Initial Content AssetId = $currentPlayingAssetId" )
            false
        } else {
            true
        }
    }
    /**
     * Skips ads, a repeat of the last tracked content id, and assets whose description contains
     * the commercial break marker.
     */
    private fun shouldSkipCreatingSession(metadata: Metadata): Boolean{
        val isContentBreak = metadata.assetInfo?.assetDescription?.contains("commercial_break_ec") == true
        val isAd = metadata.assetInfo?.isAd == true
        return isAd || currentPlayingAssetId == lastFastChannelContentAssetId || isContentBreak
    }

    override fun prepare(): Single<MediaPlayer> {
        // Written by the media-started callback and read later by metadata handling; it is the
        // fallback when no current program is available.
        var analyticsDataFastChannels: MediaAnalyticsData? = null
        return super.prepare().doOnSuccess { player ->
            val positionDisposable = positionUpdatedObservable()
                .subscribe { capturePlayHead(it.toLong().transformMillisToSeconds()) }
            val mediaStartedDisposable = mediaStartedSingle().subscribe(
                { media ->
                    isFastChannel = media.brand?.id == "fast"

                    // The airing index is computed before the session starts and the play head is
                    // captured after it, so the play head uses the fresh index.
                    calculateCurrentAiringIndex()
                    analyticsDataFastChannels = media.analyticsData
                    trackSessionStart(analyticsDataFastChannels ?: getAnalyticsDataFromCurrentProgram()) // Fast channels
                    capturePlayHead()
                    Groot.debug(TAG, "Heartbeat - Creating new session due to media started. $analyticsDataFastChannels")
                    measurement.trackPlay()
                },
                { t ->
                    Groot.error(TAG, "Failed to start Live media: $t")
                }
            )

            val mediaChangedDisposable = mediaChangedObservable()
                .subscribe { media ->
                    measurement.trackVideoCompleted()
                    measurement.trackSessionEnd()
                    Groot.debug(TAG, "Heartbeat - Creating new session due to media changed in a Non Fast Channel.")
                    trackSessionStart(media.analyticsData) // Non Fast channels
                    calculateCurrentAiringIndex()
                    capturePlayHead()
                    measurement.trackPlay()
                }

            // Only metadata whose assetInfo asset id differs from the current one passes the
            // filter; metadata with no assetInfo is dropped.
            val metadataDisposable =
                metadataObservable().filter { metadata ->
                    hasAssetIdChanged(metadata)
                }.map { metadata ->
                    currentPlayingAssetId = metadata.assetId ?: ""
                    // Computed here, before the main-thread post, and carried with its metadata so
                    // each entry is tracked with its own value.
                    metadata to (isFastChannel && isNewContentOnFastChannelToTrack(metadata))

                }.subscribe { (metadata, trackNewContent) ->
                    Handler(Looper.getMainLooper()).post {
                        // Ads are handled before content sessions for the same entry, and both run
                        // on the main looper.
                        trackingAds(metadata, player)
                        // Built from the current program; the started media's analytics are used
                        // when no current program is available.
                        trackingFastChannelsContentSessions(metadata, getAnalyticsDataFromCurrentProgram().takeIf { it.program != null } ?: analyticsDataFastChannels, trackNewContent)
                    }
                }
            // Kept apart from the other subscriptions, but release disposes both.
            adsCompositeDisposable.add(metadataDisposable)


            val stallingDisposable = stallingObservable()
                .subscribe { event ->
                    when (event) {
                        StallingEvent.STARTED -> measurement.trackBufferStarted()
                        else -> measurement.trackBufferCompleted()
                    }
                }

            val errorDisposable = errorObservable()
                .subscribe { measurement.trackError(it.instrumentationCode()) }

            compositeDisposable.addAll(
                    mediaStartedDisposable,
                    mediaChangedDisposable,
                    stallingDisposable,
                    positionDisposable,
                    errorDisposable
            )
        }.map { this }
    }

    /**
     * The inner player is released first, then the session is ended, and only then are the
     * subscriptions disposed.
     */
    override fun release() {
        super.release()
        measurement.trackSessionEnd()
        adsCompositeDisposable.dispose()
        compositeDisposable.dispose()
    }

    override fun start() {
        super.start()
        // Startup time is the player's position in seconds at the moment start is called.
        measurement.updateQoSMediaObject(
            startupTime = getCurrentPosition(TimeUnit.SECONDS).toDouble()
        )
    }

    /**
     * Rewrites heartbeatData in place from analyticsData, falling back to existing values or fixed
     * defaults. The session-started event is sent even when no fields are updated.
     */
    private fun trackSessionStart(analyticsData: MediaAnalyticsData?) {
        if (analyticsData != null || updateData) {
            heartbeatData.apply {
                this.title = analyticsData?.title ?: title ?: NO_EPISODE
                this.rating = analyticsData?.rating
                // videoId falls back to the previous tmsId, which is read here before the next
                // line overwrites it.
                this.videoId = analyticsData?.videoId ?: tmsId
                this.tmsId = analyticsData?.videoTmsId
                this.language = analyticsData?.language
                this.genre = analyticsData?.genre
                this.showName = analyticsData?.showName ?: showName ?: title
                this.videoPrefix = analyticsData?.videoPrefix
                this.trackCode = getTrackCode(
                    analyticsData?.seasonNumber,
                    analyticsData?.episodeNumber
                )
                this.isDigitalOnly = analyticsData?.isDigitalOnly
                this.dayPart = analyticsData?.dayPart

                // airTime is replaced only by a non-blank converted value; availableDate is always
                // overwritten.
                analyticsData?.airTime.toHeartbeatDate().also {
                    if (it.isNotBlank())
                        this.airTime = it
                }
                this.availableDate = analyticsData?.availableDate.toHeartbeatDate()
                // Both fields fall back to the existing duration and then to a fixed 86400000.
                this.videoEpisodeLength = analyticsData?.videoEpisodeDuration ?: duration ?: 86400000
                this.duration = analyticsData?.videoEpisodeDuration ?: duration ?: 86400000
                this.isNrf = analyticsData?.isNrf ?: false
                // Grows by one on every session start, including each new fast-channel content
                // session.
                this.bingePlayCount = bingePlayCount.plus(1)
                // An existing feedType takes priority over the analytics value.
                this.feedType = feedType ?: analyticsData?.feedTypeLocale
                // Numeric episode and season values are zero-padded, so "7" becomes "07"; values
                // that are not numbers leave the existing fields unchanged.
                analyticsData?.episodeNumber?.toIntOrNull()?.formatNumberToString()?.let { this.episode = it }
                analyticsData?.seasonNumber?.toIntOrNull()?.formatNumberToString()?.let { this.season = it }
                this.videoHeadline = analyticsData?.title ?: "none"
                this.sAssetName = analyticsData?.title ?: "none"
            }
        }

        measurement.trackSessionStarted(heartbeatData)
    }

    /**
     * An entry counts as ad content only if it is an ad and its externalId is empty, not null.
     * Trace for a break of two ads: the first ad has adIndex 0, so it starts the break and the ad
     * and leaves adIndex at 1; the second completes the previous ad and starts itself with adIndex
     * 1.
     */
    private fun trackingAds(metadata: Metadata, player: MediaPlayer) {
        isAdContent.set(metadata.assetInfo?.isAd == true && metadata.assetInfo?.externalId?.isEmpty() == true)
        adId.set(metadata.assetInfo?.assetId ?: "")
        isFirstAd.set(adIndex.get() == 0)
        isNotFirstAd.set(adIndex.get() > 0)

        when {
            // New Session: When Ad Break Started, starts an Ad break and track a New Ad Session.
            isAdContent.get() -> {
                areAdsRunning.set(true)
                when {
                    isFirstAd.get() -> trackAdBreakStarted(player)
                    isNotFirstAd.get() -> measurement.trackAdCompleted()
                }
                trackAdStarted()
                adIndex.getAndIncrement()
            }
            // If the ad break has ended while ads were running, completes both the ad and the ad break.
            !isAdContent.get() && areAdsRunning.get() -> {
                measurement.trackAdCompleted()
                measurement.trackAdBreakCompleted()
                areAdsRunning.set(false)
                adIndex.set(0)
            }
            // When no ad content is playing, resets the ad state until a new ad break is found.
            !isAdContent.get() -> {
                areAdsRunning.set(false)
                adBreakIndex.set(0)
                adIndex.set(0)
            }
        }
    }

    /**
     * The name is evaluated before the index is incremented. With adBreakIndex 0 the result is
     * "preroll" at position 1, and with 1 it is "midroll1" at position 2.
     */
    private fun trackAdBreakStarted(player: MediaPlayer) {
        measurement.trackAdBreakStarted(
            name = getAdBreakName(),
            position = adBreakIndex.incrementAndGet(),
            startTime = player.getCurrentPosition(TimeUnit.SECONDS).toDouble()
        )
    }

    private fun trackAdStarted() {
        // The ad length is reported as 0.0 and no rendition id is given.
        measurement.trackAdStarted(
            adId = adId.get(),
            podName = adId.get(),
            adInstanceNumber = adIndex.get(),
            length = 0.0,
            renditionId = null,
            adBreakNumber = adBreakIndex.get(),
            heartbeatData = heartBeatAtomicData.get(),
            adLogData = false
        )
    }

    /**
     * UNKNOWN is returned only when adBreakIndex is negative.
     */
    private fun getAdBreakName(): String {
        val firstAdBreak = adBreakIndex.get() == 0
        val hasPrerollAdBreaks = adBreakIndex.get() > 0
        return when {
            firstAdBreak -> PREROLL
            // The AtomicInteger is interpolated through its toString, which gives its current
            // value.
            hasPrerollAdBreaks -> "$MIDROLL$adBreakIndex"
            else -> UNKNOWN
        }
    }


    /**
     * Acts only when the metadata explicitly reports isAd as false; a null assetInfo or isAd value
     * is ignored. Unlike the media-changed path, it completes the video and starts a new session
     * without calling trackSessionEnd first.
     */
    private fun trackingFastChannelsContentSessions(metadata: Metadata, analyticsData: MediaAnalyticsData?, trackNewContent: Boolean) {
        if (trackNewContent && metadata.assetInfo?.isAd == false) {
            if (isFastChannel) {
                // When a content asset is found in the metadata, completes the previous video
                // and starts a new content session.
                measurement.trackVideoCompleted()
                trackSessionStart(analyticsData)
                calculateCurrentAiringIndex()
                capturePlayHead()
                measurement.trackPlay()
                Groot.debug(TAG, "Heartbeat - Creating new session due to media changed in a Fast Channel. AssetId = ${metadata.assetId}")
            }
        }
    }

    /**
     * Builds "ep" plus the raw season and then the zero-padded episode. For example, season "3"
     * with episode "7" gives "ep307", a non-numeric episode gives "ep3", and a null season gives
     * null.
     */
    private fun getTrackCode(season: String?, episode: String?): String? {
        var trackingCode: String? = null

        season?.let {
            trackingCode = "ep$it"
            episode?.let {
                val fixedFormatNumber = it.toIntOrNull()?.formatNumberToString()

                if (fixedFormatNumber != null) trackingCode += fixedFormatNumber
            } // Here we append the episode number, if null, will return ep + season. Example "ep92"
        }

        return trackingCode
    }

    private fun Int.formatNumberToString() = String.format("%02d", this)
    private fun getAnalyticsDataFromCurrentProgram() =  MediaAnalyticsData(program = currentProgramProvider?.invoke())

}
