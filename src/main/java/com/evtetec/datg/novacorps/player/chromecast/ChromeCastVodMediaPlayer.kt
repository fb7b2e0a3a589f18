/*
 * Plays video-on-demand on a Cast receiver by adapting the MediaPlayer interface to the current
 * session's remote media client. prepare registers ChromecastManager callbacks, loads a MediaInfo
 * built from receiverMetadata and a caption/subtitle track list, and completes once the receiver
 * reports playing. Transport, position and caption calls look up the remote media client on each
 * call and do nothing, or return a default, when there is none. Seeks made by seekTo and
 * seekToSingle are published to one shared subject. Many other interface members throw
 * UnsupportedOperationException.
 */
package com.evtetec.datg.novacorps.player.chromecast

import android.content.Context
import android.view.SurfaceHolder
import android.view.View
import com.evtetec.datg.nebula.entitlement.model.PlayManifest
import com.evtetec.datg.novacorps.player.ConcurrencyMonitoringData
import com.evtetec.datg.novacorps.player.MediaPlayer
import com.evtetec.datg.novacorps.player.VideoInfo
import com.evtetec.datg.novacorps.player.ad.Ads
import com.evtetec.datg.novacorps.player.model.Media
import com.evtetec.datg.novacorps.player.model.Restriction
import com.evtetec.datg.walkman.WalkmanException
import com.evtetec.datg.walkman.model.CaptionStyle
import com.evtetec.datg.walkman.model.ExternalSubtitleDataSourceInfo
import com.evtetec.datg.walkman.model.Metadata
import com.evtetec.datg.walkman.model.StallingEvent
import com.evtetec.datg.walkman.util.BitrateUnit
import com.google.android.gms.cast.MediaInfo
import com.google.android.gms.cast.MediaMetadata
import com.google.android.gms.cast.MediaTrack
import com.google.android.gms.cast.TextTrackStyle
import com.google.android.gms.cast.framework.CastContext
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.subjects.PublishSubject
import org.json.JSONObject
import java.util.concurrent.TimeUnit

/**
 * startPosition is passed to the receiver's load call as the start position in milliseconds;
 * restrictions, videoInfo and the caption source are kept unchanged for the life of the player.
 */
class ChromeCastVodMediaPlayer(private val context: Context,
                               private val castContext: CastContext,
                               private val startPosition: Int = 0,
                               private val metadata: MediaMetadata,
                               private val receiverMetadata: ReceiverMetadata,
                               private val videoInfo: VideoInfo,
                               private val restrictions: List<Restriction> = emptyList(),
                               private val externalSubtitle: ExternalSubtitleDataSourceInfo? = null) : MediaPlayer {
    /**
     * Only subscribers already attached at the moment a seek result arrives receive it. seekTo and
     * seekToSingle emit here, but startAt does not.
     */
    private val seekObservable = PublishSubject.create<MediaPlayer>()
    /**
     * Worked out once, from the asset URL path, with MimeType.Hls passed as the second argument; a
     * null URL is checked as an empty path. Only an Hls result lets getVideoTracks add the
     * external subtitle track.
     */
    private val mimeType = MimeType.getMimeTypeFromPath(receiverMetadata.assetUrl ?: "", MimeType.Hls)

    /**
     * The content type is always "m3u8" and the stream is always buffered, whatever mimeType
     * resolved to. customData is null when receiverMetadata has no analytics config.
     */
    private fun buildMediaInfo(customData: JSONObject?) =
            MediaInfo.Builder(receiverMetadata.assetUrl)
                    .setStreamType(MediaInfo.STREAM_TYPE_BUFFERED)
                    .setContentType("m3u8")
                    .setMetadata(metadata)
                    .setMediaTracks(getVideoTracks())
                    .setCustomData(customData)
                    .build()

    /**
     * Track ids follow list position. After the default closed caption track is added, lastIndex
     * is 0, so an external subtitle gets id 1. setCaptionsEnabled only ever activates id 0.
     */
    private fun getVideoTracks(): MutableList<MediaTrack> {
        val mediaTrackList: MutableList<MediaTrack> = mutableListOf()
        mediaTrackList.add(Util.getDefaultMediaTrackWithClosedCaptions()) //close caption
        if(mimeType is MimeType.Hls) {
            if (externalSubtitle != null) {
                MediaTrack.Builder(mediaTrackList.lastIndex + 1L, MediaTrack.TYPE_TEXT)
                        .setContentId(externalSubtitle.path)
                        .setSubtype(MediaTrack.SUBTYPE_SUBTITLES)
                        .setLanguage(externalSubtitle.track.language ?: "")
                        .setName(externalSubtitle.track.name ?: "")
                        .build()
                        .also { track -> mediaTrackList.add(track) }
            }
        }
        return mediaTrackList
    }

    /**
     * The receiver's approximate position in milliseconds is converted and truncated, so 90500 ms
     * asked for in SECONDS gives 90. It is 0 when there is no client.
     */
    override fun getCurrentPosition(timeUnit: TimeUnit): Int =
            timeUnit.convert(castContext.remoteMediaClient()?.approximateStreamPosition ?: 0L,
                    TimeUnit.MILLISECONDS).toInt()

    /**
     * Unlike getCurrentPosition, this takes no TimeUnit. It passes receiverMetadata's duration and
     * ad breaks to Util, with 0 used when the duration is missing.
     */
    override fun getDuration(): Int =
            Util.getContentPositionFromStreamPosition(receiverMetadata.adBreaks,
                    receiverMetadata.duration?.toInt() ?: 0)

    /**
     * When the loaded media carries custom data, the same data goes with the pause request;
     * otherwise a plain pause is sent.
     */
    override fun pause() {
        castContext.remoteMediaClient()?.also { client ->
            val customData = client.mediaInfo.customData
            if (customData != null) {
                client.pause(customData)
            } else {
                client.pause()
            }
        }
    }

    /**
     * Returns true when no client exists, since isInAd then reports false.
     */
    override fun canPause(): Boolean = !isInAd()

    /**
     * Sends the loaded media's custom data with play when it is present, the same way pause does.
     */
    override fun start() {
        castContext.remoteMediaClient()?.also { client ->
            val customData = client.mediaInfo.customData
            if (customData != null) {
                client.play(customData)
            } else {
                client.play()
            }
        }
    }

    override fun stop() {
        castContext.remoteMediaClient()?.stop()
    }

    override fun prepare(): Single<MediaPlayer> {
        val session = castContext.sessionManager.currentCastSession
        return when (session) {
            // With no cast session, nothing is loaded and the Single resolves at once with this
            // player.
            null -> Single.just(this)
            else -> {
                // Bridges the status listener to the returned Single. firstOrError subscribes only
                // after the callable below has returned.
                val readySubject = PublishSubject.create<MediaPlayer>()
                session.remoteMediaClient.let {
                    val player = this
                    // These registrations happen on every prepare call that finds a session, and
                    // this class never removes them.
                    it.addListener(ChromecastManager)
                    it.setParseAdsInfoCallback(ChromecastManager)
                    session.setMessageReceivedCallbacks("urn:x-cast:sender.user-info", MessageReceivedCallbackWrapper(ChromecastManager.onMessageReceivedLambda))

                    // Loads the media and emits once the receiver reports that playback has started
                    Single.fromCallable {
                        // Null when there is no analytics config, and in that case buildMediaInfo
                        // sends no custom data.
                        val customData = receiverMetadata.analyticsConfig?.embedAnalyticsMessage(receiverMetadata.json(), session)
                        // Removes itself on the first status update that reports playing, so it
                        // emits at most once. Updates received before playback starts are ignored.
                        it.addListener(object : SimpleRemoteMediaClientListener {
                            override fun onStatusUpdated() {
                                if (it.isPlaying) {
                                    it.removeListener(this)
                                    readySubject.onNext(player)
                                }
                            }
                        })
                        // Loads with autoplay at startPosition. The Single emits only after a
                        // status update reports playing.
                        it.load(buildMediaInfo(customData), true, startPosition.toLong())
                    }.flatMap {
                        readySubject.firstOrError()
                    }
                }
            }
        }
    }

    /**
     * Fire and forget. The seek subject emits when the result callback runs, and that callback
     * does not check the result's status.
     */
    override fun seekTo(msec: Int) {
        castContext.remoteMediaClient()?.seek(msec.toLong())?.apply {
            this.setResultCallback {
                seekObservable.onNext(this@ChromeCastVodMediaPlayer)
            }
        }
    }

    /**
     * Resolves at once with this player when there is no client. Otherwise it completes when the
     * seek result callback runs, and that callback also notifies seekObservable.
     */
    override fun seekToSingle(msec: Int): Single<MediaPlayer> {
        return castContext.remoteMediaClient()?.let {
            val readySubject = PublishSubject.create<MediaPlayer>()
            Single.fromCallable {
                it.seek(msec.toLong())?.setResultCallback {
                    readySubject.onNext(this@ChromeCastVodMediaPlayer)
                    seekObservable.onNext(this@ChromeCastVodMediaPlayer)
                }
            }.flatMap {
                readySubject.firstOrError()
            }
        } ?: Single.just(this)
    }

    /**
     * Cast takes a single volume, so the larger channel is used: left 0.3 and right 0.7 set 0.7.
     * With no session, the call is ignored.
     */
    override fun setVolume(leftVolume: Float, rightVolume: Float) {
        castContext.sessionManager.currentCastSession?.apply {
            volume = Math.max(leftVolume, rightVolume).toDouble()
        }
    }

    override fun seekObservable(): Observable<MediaPlayer> = seekObservable

    override fun authorizationUpdatedObservable(): Observable<PlayManifest> {
        throw UnsupportedOperationException()
    }

    override fun bufferingUpdateObservable(): Observable<Int> {
        throw UnsupportedOperationException()
    }

    override fun completionObservable(): Observable<MediaPlayer> {
        throw UnsupportedOperationException()
    }

    override fun contentChangedObservable(): Observable<Metadata> {
        throw UnsupportedOperationException()
    }

    override fun errorObservable(): Observable<WalkmanException> {
        throw UnsupportedOperationException()
    }

    override fun getAds(): Ads {
        throw UnsupportedOperationException()
    }

    override fun getConcurrencyMonitoringData(): ConcurrencyMonitoringData {
        throw UnsupportedOperationException()
    }

    override fun getRestrictions(): List<Restriction> {
        return restrictions
    }

    override fun getStreamQuality(): Int {
        throw UnsupportedOperationException()
    }

    override fun getThumbnailUrlForTime(timePositionMsec: Int, metadata: Metadata?): String {
        throw UnsupportedOperationException()
    }

    override fun getVideoHeight(): Int {
        throw UnsupportedOperationException()
    }

    override fun getVideoWidth(): Int {
        throw UnsupportedOperationException()
    }

    override fun getVideoInfo(): VideoInfo = videoInfo

    override fun infoObservable(): Observable<Pair<String, String>> {
        throw UnsupportedOperationException()
    }

    override fun mediaChangedObservable(): Observable<Media> {
        throw UnsupportedOperationException()
    }

    /**
     * Returns an error Single instead of throwing, so the failure reaches subscribers through
     * onError.
     */
    override fun mediaStartedSingle() = Single.error<Media>(UnsupportedOperationException("mediaStartedSingle() is not implemented."))

    /**
     * Reports false when no client exists.
     */
    override fun isInAd() = castContext.remoteMediaClient()?.isPlayingAd ?: false

    override fun isLooping(): Boolean {
        throw UnsupportedOperationException()
    }

    override fun isPlaying(): Boolean = castContext.remoteMediaClient()?.isPlaying ?: false

    override fun metadataObservable(): Observable<Metadata> {
        throw UnsupportedOperationException()
    }

    override fun positionBoundaryCrossedObservable(positionsMsec: IntArray): Observable<Int> {
        throw UnsupportedOperationException()
    }

    override fun positionUpdatedObservable(): Observable<Int> {
        throw UnsupportedOperationException()
    }

    /**
     * Passing true to endCurrentSession ends the whole cast session and stops casting on the
     * receiver, not just this media.
     */
    override fun release() {
        castContext.sessionManager?.endCurrentSession(true)
    }

    override fun reset() {
        throw UnsupportedOperationException()
    }

    override fun setCaptionStyle(captionStyle: CaptionStyle) {
        throw UnsupportedOperationException()
    }

    /**
     * Enabling activates only track id 0, the first track from getVideoTracks. Disabling sends an
     * empty array, which deactivates every track, including an external subtitle. After the track
     * change completes, the system caption style is applied.
     */
    override fun setCaptionsEnabled(enabled: Boolean) {
        castContext.remoteMediaClient()?.apply {
            setActiveMediaTracks(if (enabled) longArrayOf(0) else longArrayOf()).setResultCallback {
                this.setTextTrackStyle(TextTrackStyle.fromSystemSettings(context))
            }
        }
    }

    override fun setCaptionLayout(captionsLayout: View?) {
        throw UnsupportedOperationException()
    }

    override fun setCaptionPreviewText(buttonId: Int, preset: Int, previewText: String?) {
        throw UnsupportedOperationException()
    }

    override fun setDisplay(surfaceHolder: SurfaceHolder?) {
        throw UnsupportedOperationException()
    }

    override fun setLooping(looping: Boolean) {
        throw UnsupportedOperationException()
    }

    override fun setScreenOnWhilePlaying(screenOn: Boolean) {
        throw UnsupportedOperationException()
    }

    override fun setStreamQuality(streamQuality: Int) {
        throw UnsupportedOperationException()
    }

    override fun setVideoScalingMode(mode: Int) {
        throw UnsupportedOperationException()
    }

    /**
     * Play or pause is sent only after the seek result arrives. Unlike start and pause, it sends
     * no custom data and does not notify seekObservable.
     */
    override fun startAt(timeMsec: Int, playWhenReady: Boolean) {
        castContext.remoteMediaClient()?.let { client ->
            client.seek(timeMsec.toLong()).setResultCallback {
                if (playWhenReady) client.play() else client.pause()
            }
        }
    }

    override fun stallingObservable(): Observable<StallingEvent> {
        throw UnsupportedOperationException()
    }

    override fun streamQualityObservable(bitrateUnit: BitrateUnit): Observable<Long> {
        throw UnsupportedOperationException()
    }

    override fun videoSizeChangedObservable(): Observable<Pair<Int, Int>> {
        throw UnsupportedOperationException()
    }
}
