/*
 * Plays a live stream on a Cast receiver through the current cast session's remote media client,
 * behind the MediaPlayer interface. prepare attaches ChromecastManager as status listener,
 * ads-info parser and message callback, then loads a live m3u8 MediaInfo and completes only once
 * the receiver reports playback. stop undoes the message callback registration and stops remote
 * media, while release ends the whole session. Volume, captions and play are forwarded to the
 * session or client, and most position, seek, ad, caption-layout and observable members throw
 * UnsupportedOperationException, so callers must avoid them.
 */
package com.evtetec.datg.novacorps.player.chromecast

import android.content.Context
import android.view.SurfaceHolder
import android.view.View
import com.evtetec.datg.novacorps.player.MediaPlayer
import com.evtetec.datg.novacorps.player.VideoInfo
import com.evtetec.datg.novacorps.player.model.Media
import com.evtetec.datg.novacorps.player.model.Restriction
import com.evtetec.datg.walkman.model.CaptionStyle
import com.evtetec.datg.walkman.model.Metadata
import com.evtetec.datg.walkman.util.BitrateUnit
import com.google.android.gms.cast.MediaInfo
import com.google.android.gms.cast.MediaMetadata
import com.google.android.gms.cast.TextTrackStyle
import com.google.android.gms.cast.framework.CastContext
import io.reactivex.Single
import io.reactivex.subjects.PublishSubject
import java.util.concurrent.TimeUnit
import kotlin.collections.emptyList
import org.json.JSONObject

/**
 * videoInfo and restrictions are returned exactly as passed in; restrictions defaults to an empty
 * list.
 */
class ChromecastLiveMediaPlayer(private val context: Context,
                                private val castContext: CastContext,
                                private val metadata: MediaMetadata,
                                private val receiverMetadata: ReceiverMetadata,
                                private val videoInfo: VideoInfo,
                                private val restrictions: List<Restriction> = emptyList()): MediaPlayer {

    override fun getVideoInfo() = videoInfo

    /**
     * Reports false when there is no remote media client.
     */
    override fun isPlaying() = castContext.remoteMediaClient()?.isPlaying ?: false

    override fun prepare(): Single<MediaPlayer> {
        // With no current cast session, prepare emits this player at once without loading media or
        // registering any listener.
        val castSession = castContext.sessionManager.currentCastSession ?: return Single.just(this)

        // The subject turns the callback-based status listener into a stream; only subscribers
        // present when onNext fires receive the player, and the flatMap below subscribes right
        // after load returns.
        val subject = PublishSubject.create<MediaPlayer>()

        // apply returns the client itself, so remoteMediaRequest is the same client with
        // ChromecastManager already attached.
        val remoteMediaRequest = castSession.remoteMediaClient.apply {
            addListener(ChromecastManager)

            setParseAdsInfoCallback(ChromecastManager)
            // This namespace callback is removed again in stop; each prepare registers it anew.
            castSession.setMessageReceivedCallbacks("urn:x-cast:sender.user-info",
                    MessageReceivedCallbackWrapper(ChromecastManager.onMessageReceivedLambda))
        }

        // Loads the live stream with autoplay at position 0. customData is null when
        // analyticsConfig is null.
        val completed = {

            val customData = receiverMetadata.analyticsConfig?.embedAnalyticsMessage(json = receiverMetadata.json(),
                    session = castSession)

            // Emits this player once the receiver reports that playback has started
            val listener = object : SimpleRemoteMediaClientListener {
                // Runs on every status change; the first update with isPlaying true removes the
                // listener so later updates cannot emit twice.
                override fun onStatusUpdated() {
                    if (remoteMediaRequest.isPlaying) {
                        remoteMediaRequest.removeListener(this)
                        subject.onNext(this@ChromecastLiveMediaPlayer)
                    }
                }
            }

            remoteMediaRequest.addListener(listener)

            remoteMediaRequest.load(buildMediaInfo(customData), true, 0)
        }

        // fromCallable defers the load until subscription, and each new subscription runs
        // completed again, adding another listener and issuing another load.
        return Single.fromCallable(completed).flatMap {
            subject.firstOrError()
        }
    }

    override fun start() {
        // Does nothing without a remote media client.
        castContext.remoteMediaClient()?.play()
    }

    override fun pause() {
        // Pausing live playback is not offered; canPause reports false to match.
        throw UnsupportedOperationException()
    }

    override fun stop() {
        // Without a current session nothing is stopped or unregistered.
        castContext.sessionManager.currentCastSession?.let {
            it.remoteMediaClient?.stop()
            it.removeMessageReceivedCallbacks("urn:x-cast:sender.user-info")
        }
    }

    override fun reset() {
        throw UnsupportedOperationException()
    }

    override fun release() {
        // The true argument also stops casting on the receiver, not only the local session.
        castContext.sessionManager?.endCurrentSession(true)
    }

    /**
     * This and the following unsupported members throw at call time rather than returning a
     * default.
     */
    override fun getCurrentPosition(timeUnit: TimeUnit) = throw UnsupportedOperationException()

    override fun getDuration() = throw UnsupportedOperationException()

    override fun getAds() = throw UnsupportedOperationException()

    override fun getConcurrencyMonitoringData() = throw UnsupportedOperationException()

    override fun isLooping() = throw UnsupportedOperationException()

    override fun getStreamQuality() = throw UnsupportedOperationException()

    override fun getVideoWidth() = throw UnsupportedOperationException()

    override fun getVideoHeight() = throw UnsupportedOperationException()

    override fun getThumbnailUrlForTime(time: Int, metadata: Metadata?) = throw UnsupportedOperationException()

    override fun isInAd() = throw UnsupportedOperationException()

    override fun setLooping(looping: Boolean) = throw UnsupportedOperationException()

    override fun setVolume(left: Float, right: Float) {
        // Cast session volume is one channel, so the louder side wins: left 0.3 and right 0.8 set
        // 0.8.
        castContext.sessionManager.currentCastSession?.volume = Math.max(left, right).toDouble()
    }

    override fun seekTo(position: Int) = throw UnsupportedOperationException()

    override fun seekToSingle(position: Int) = throw UnsupportedOperationException()

    override fun startAt(position: Int, autoPlay: Boolean) = throw UnsupportedOperationException()

    override fun setDisplay(holder: SurfaceHolder?) = throw UnsupportedOperationException()

    override fun setScreenOnWhilePlaying(screenOn: Boolean) = throw UnsupportedOperationException()

    override fun setVideoScalingMode(mode: Int) = throw UnsupportedOperationException()

    override fun setStreamQuality(quality: Int) = throw UnsupportedOperationException()

    override fun setCaptionStyle(style: CaptionStyle) = throw UnsupportedOperationException()

    override fun setCaptionLayout(view: View?) = throw UnsupportedOperationException()

    override fun setCaptionPreviewText(startIndex: Int, endIndex: Int, text: String?) = throw UnsupportedOperationException()

    override fun setCaptionsEnabled(enabled: Boolean) {
        castContext.remoteMediaClient()?.let { rmc ->
            val mediaTrackIds = if (enabled) LongArray(1){0} else  LongArray(0)

            rmc.setActiveMediaTracks(mediaTrackIds)
                .setResultCallback {
                    // The system caption style is applied once the track change result arrives,
                    // whatever that result is.
                    rmc.setTextTrackStyle(TextTrackStyle.fromSystemSettings(context))
                }
        }
    }

    override fun getRestrictions() = restrictions

    /**
     * False even though start resumes via play.
     */
    override fun canPause() = false

    override fun completionObservable() = throw UnsupportedOperationException()

    override fun seekObservable() = throw UnsupportedOperationException()

    override fun errorObservable() = throw UnsupportedOperationException()

    override fun metadataObservable() = throw UnsupportedOperationException()

    override fun contentChangedObservable() = throw UnsupportedOperationException()

    override fun infoObservable() = throw UnsupportedOperationException()

    override fun streamQualityObservable(bitrateUnit: BitrateUnit) = throw UnsupportedOperationException()

    override fun bufferingUpdateObservable() = throw UnsupportedOperationException()

    override fun positionBoundaryCrossedObservable(positionsMillis: IntArray) =
            throw UnsupportedOperationException()

    override fun positionUpdatedObservable() = throw UnsupportedOperationException()

    override fun stallingObservable() = throw UnsupportedOperationException()

    override fun authorizationUpdatedObservable() = throw UnsupportedOperationException()

    override fun mediaChangedObservable() = throw UnsupportedOperationException()

    /**
     * Unlike the throwing members, this fails through the returned Single, so the error reaches
     * subscribers via onError.
     */
    override fun mediaStartedSingle() =
            Single.error<Media>(UnsupportedOperationException("mediaStartedSingle() is not implemented."))

    override fun videoSizeChangedObservable() = throw UnsupportedOperationException()

    /**
     * Builds the load request from the asset URL as content id, marked live so no duration is
     * expected, with one closed-caption track and customData that may be null.
     */
    private fun buildMediaInfo(customData: JSONObject?): MediaInfo {
        return MediaInfo.Builder(receiverMetadata.assetUrl)
            .setStreamType(MediaInfo.STREAM_TYPE_LIVE)
            .setContentType("m3u8")
            .setMetadata(metadata)
            .setMediaTracks(listOf(Util.getDefaultMediaTrackWithClosedCaptions()))
            .setCustomData(customData)
            .build()
    }
}
