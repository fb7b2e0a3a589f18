/*
 * Adapts the Uplynk MediaPlayer to the Walkman interface. Control calls go straight to one
 * MediaPlayer, and its callbacks are republished through Rx PublishSubjects that callers subscribe
 * to. The init block registers every listener once. prepare and seekToObserver wait for a
 * subscriber before starting the native call and emit only the first callback. Two fields are
 * shared state: prepare fills videoDuration, the completion stream sets isCompleted, and preparing
 * or seeking clears it, so getCurrentPosition reports the full duration once playback has ended.
 */
package com.evtetec.datg.walkman

import android.view.SurfaceHolder
import android.view.View
import android.widget.RelativeLayout
import com.evtetec.datg.groot.Groot
import com.evtetec.datg.groot.InstrumentationCode.Component
import com.evtetec.datg.groot.InstrumentationCode.Element
import com.evtetec.datg.groot.InstrumentationCode.ErrorCode
import com.evtetec.datg.walkman.model.AssetInfo
import com.evtetec.datg.walkman.model.CaptionStyle
import com.evtetec.datg.walkman.model.Metadata
import com.evtetec.datg.walkman.model.StallingEvent
import com.uplynk.media.MediaPlayer
import java.util.concurrent.TimeUnit
import rx.Observable
import rx.subjects.PublishSubject

/**
 * Walkman implementation for Uplynk.
 *
 * @see Walkman
 */
class UplynkPlayer: Walkman {

    /**
     * Owned by this instance for its whole life; after release() no other call here should reach
     * it.
     */
    private val player: MediaPlayer = MediaPlayer()

    /**
     * PublishSubjects deliver only to current subscribers, so events fired before someone
     * subscribes are lost rather than replayed.
     */
    private val bufferingObserver = PublishSubject.create<Int>()
    private val errorObserver = PublishSubject.create<WalkmanException>()
    private val infoObserver = PublishSubject.create<Pair<String, String>>()
    private val seekObserver = PublishSubject.create<Walkman>()
    private val videoSizeObserver = PublishSubject.create<Pair<Int, Int>>()
    private val completionObserver = PublishSubject.create<Walkman>()
    private val metadataObserver = PublishSubject.create<Metadata>()
    private val stallingObserver = PublishSubject.create<StallingEvent>()

    /**
     * Cached in milliseconds by prepare's map step; it stays 0 until a prepare result has been
     * emitted.
     */
    private var videoDuration = 0
    /**
     * Set only inside completionObserver's map, so it stays false unless something subscribes to
     * that stream.
     */
    private var isCompleted = false

    init {


        // Setup listeners
        player.setOnBufferingUpdateListener { _, percent ->
            bufferingObserver.onNext(percent)
            // The buffer percentage doubles as a stall signal: 0 emits STARTED, 100 emits ENDED,
            // and a value such as 45 only reaches the buffering stream. Each repeated 0 or 100
            // emits again.
            when (percent) {
                0 -> stallingObserver.onNext(StallingEvent.STARTED)
                100 -> stallingObserver.onNext(StallingEvent.ENDED)
            }
        }

        // Returning true tells the player the error was handled.
        player.setOnErrorListener { _, what, extra ->
            errorObserver.onNext(translateError(what, extra))
            true
        }

        // Numeric codes are turned into strings so they can share one Pair<String, String> stream
        // with the ID3 key/value pairs.
        player.setOnInfoListener { _, what, extra ->
            infoObserver.onNext(Pair(what.toString(), extra.toString()))
            true
        }

        // Emits this wrapper rather than the native player, so subscribers stay on the Walkman
        // interface.
        player.setOnSeekCompleteListener { seekObserver.onNext(this) }

        player.setOnVideoSizeChangedListener { _, width, height ->
            videoSizeObserver.onNext(Pair(width, height))
        }

        player.setOnCompletionListener { completionObserver.onNext(this) }

        // ID3 tags go to the same stream as info events, so subscribers can tell them apart only
        // by content.
        player.setOnID3MetadataListener { _, uplynkID3 ->
            infoObserver.onNext(Pair(uplynkID3.key, uplynkID3.value))
            true
        }

        // Callbacks with null metadata or without asset info are dropped and nothing is emitted.
        player.setOnUplynkMetadataListener { _, uplynkMetadata ->
            val assetInfo = uplynkMetadata?.assetInfo
            if (assetInfo != null) {
                val metadata = Metadata(uplynkMetadata.assetID, uplynkMetadata.ray, uplynkMetadata.sliceNumber, convertAssetInfo(assetInfo))
                metadataObserver.onNext(metadata)
            }
            true
        }

    }

    override fun start() {
        player.start()
    }

    override fun pause() {
        player.pause()
    }

    override fun stop() {
        player.stop()
    }

    override fun release() {
        player.release()
    }

    override fun reset() {
        player.reset()
    }

    override fun seekTo(millis: Int) {
        player.seekTo(millis)
        // Clears the completion flag so the position comes from the player again.
        isCompleted = false
    }

    /**
     * The seek starts only when the result is subscribed, and each new subscription issues another
     * seek. Because seekObserver is shared, first() takes whichever seek completion arrives next.
     * The flag is cleared when that completion arrives, not when the seek is requested.
     */
    override fun seekToObserver(millis: Int): Observable<Walkman> {
        return seekObserver
                .first()
                .doOnSubscribe { player.seekTo(millis) }
                .map { isCompleted = false; return@map it }
    }

    override fun getCurrentPosition(timeUnit: TimeUnit): Int {
        // After completion this reports videoDuration instead of the player's position. Converting
        // to another unit truncates: 90500 ms in SECONDS gives 90.
        val position = if (isCompleted) videoDuration else player.currentPosition

        return when (timeUnit) {
            TimeUnit.MILLISECONDS -> position
            else -> timeUnit.convert(position.toLong(), TimeUnit.MILLISECONDS).toInt()
        }
    }

    override fun getDuration(): Int {
        // Returns 0 until a prepare has completed.
        return videoDuration
    }

    override fun getVideoHeight(): Int {
        return player.videoHeight
    }

    override fun getVideoWidth(): Int {
        return player.videoWidth
    }

    /**
     * Looping is unsupported: this setter ignores its argument and isLooping always answers false.
     */
    override fun setLooping(looping: Boolean) {
    }

    override fun isLooping(): Boolean {
        return false
    }

    override fun isPlaying(): Boolean {
        return player.isPlaying
    }

    override fun hasCaptions(): Boolean {
        return player.hasCaptions()
    }

    override fun setScreenOnWhilePlaying(screenOn: Boolean) {
        player.setScreenOnWhilePlaying(screenOn)
    }

    /**
     * The mode is ignored.
     */
    override fun setVideoScalingMode(mode: Int) {
    }

    override fun setVolume(left: Float, right: Float) {
        player.setVolume(left, right)
    }

    override fun getStreamQuality(): Int {
        // Integer division truncates: a playback bitrate of 3000000 gives 2929.
        return player.playbackBitrate / 1024
    }

    override fun setStreamQuality(maxKbps: Int) {
        // Passed through unchanged, with no conversion matching the division in getStreamQuality.
        player.setMaxBitrate(maxKbps)
    }

    override fun prepare(): Observable<Walkman> {
        val prepareSubject = PublishSubject.create<Walkman>()
        // Each call replaces the prepared listener, so only the subject from the latest prepare()
        // receives the callback.
        player.setOnPreparedListener { prepareSubject.onNext(this) }
        return prepareSubject
                .first()
                .doOnSubscribe { player.prepareAsync() }
                .map {
                    isCompleted = false
                    videoDuration = player.duration
                    return@map it
                }
    }

    override fun setDisplay(holder: SurfaceHolder?) {
        player.setDisplay(holder)
    }

    override fun setDataSource(path: String) {
        player.setDataSource(path)
    }

    override fun setCaptionLayout(layout: View?) {
        // A null layout also passes this check and is forwarded to the player.
        if (layout is RelativeLayout?) {
            player.setCaptionLayoutContainer(layout)
        } else {
            Groot.error("UplynkPlayer", "Caption Layout must be a RelativeLayout")
        }
    }

    override fun setCaptionStyle(style: CaptionStyle) {
        val uplynkStyle = com.uplynk.media.CaptionStyle()
        uplynkStyle.textColor = style.textColor
        uplynkStyle.textSize = style.textSize
        // Sent as the enum's ordinal, so reordering EdgeType's constants changes the value the
        // player receives.
        uplynkStyle.edgeType = style.edgeType.ordinal
        uplynkStyle.typeface = style.typeface
        uplynkStyle.backgroundColor = style.backgroundColor
        uplynkStyle.windowColor = style.windowColor

        player.setCaptionStyle(uplynkStyle)
    }

    override fun setCaptionPreviewText(row: Int, column: Int, text: String?) {
        player.setCaptionPreviewText(row, column, text)
    }

    override fun setCaptionsEnabled(enabled: Boolean) {
        player.setCaptionsEnabled(enabled)
    }

    override fun bufferingUpdateObserver(): Observable<Int> {
        // The subjects are exposed directly, so subscribers receive only events fired after they
        // subscribe.
        return bufferingObserver
    }

    override fun errorObserver(): Observable<WalkmanException> {
        return errorObserver
    }

    override fun infoObserver(): Observable<Pair<String, String>> {
        return infoObserver
    }

    override fun seekObserver(): Observable<Walkman> {
        return seekObserver
    }

    override fun videoSizeChangedObserver(): Observable<Pair<Int, Int>> {
        return videoSizeObserver
    }

    override fun completionObserver(): Observable<Walkman> {
        // The map runs once per subscriber for each completion, so with two subscribers the flag
        // is set twice.
        return completionObserver.map { isCompleted = true; return@map it }
    }

    override fun metadataObserver(): Observable<Metadata> {
        return metadataObserver
    }

    override fun stallingObserver(): Observable<StallingEvent> {
        return stallingObserver
    }

    companion object {

        private fun convertAssetInfo(uplynkAssetInfo: MediaPlayer.UplynkAssetInfo): AssetInfo {

            // Copies the Uplynk fields in AssetInfo's constructor order, turning hasError() into a
            // boolean value.
            return AssetInfo(uplynkAssetInfo.isAudioOnly,
                    uplynkAssetInfo.isAd,
                    uplynkAssetInfo.hasError(),
                    uplynkAssetInfo.tvRating,
                    uplynkAssetInfo.movieRating,
                    uplynkAssetInfo.ratingFlags,
                    uplynkAssetInfo.maxSlice,
                    uplynkAssetInfo.sliceDuration,
                    uplynkAssetInfo.duration,
                    uplynkAssetInfo.thumbnailPrefix,
                    uplynkAssetInfo.owner,
                    uplynkAssetInfo.description,
                    uplynkAssetInfo.assetID
            )

        }

        // Maps an Uplynk error code to a WalkmanException carrying the reported code and extra
        private fun translateError(what: Int, extra: Int): WalkmanException {
            // Listed codes get fixed messages and instrumentation error codes. Codes 110 and 520
            // report 100 and 1 instead of what, and several cases substitute Walkman constants. An
            // unlisted code such as 404 falls through to the fallback below.
            when (what) {
                -110 -> return WalkmanException("Media Error Timeout", null, Walkman.MEDIA_ERROR_TIMEOUT, extra, Component.WALKMAN, Element.PLAYBACK, ErrorCode.TIMEOUT)
                1 -> return WalkmanException("Media Error Unknown", null, what, extra, Component.WALKMAN, Element.PLAYBACK, ErrorCode.DEFAULT)
                100 -> return WalkmanException("Media Error Server Died", null, what, extra, Component.WALKMAN, Element.PLAYBACK, ErrorCode.INTERNAL_SERVER_ERROR)
                110 -> return WalkmanException("Media Error Unknown Server Error", null, 100, extra, Component.WALKMAN, Element.PLAYBACK, ErrorCode.INTERNAL_SERVER_ERROR)
                200 -> return WalkmanException("Media Error Not Valid For Progressive Playback", null, what, extra, Component.WALKMAN, Element.PLAYBACK, ErrorCode.UNSUPPORTED_MEDIA_TYPE)
                410 -> return WalkmanException("Media Error Bad Request", null, Walkman.MEDIA_ERROR_IO, extra, Component.WALKMAN, Element.PLAYBACK, ErrorCode.BAD_REQUEST)
                520 -> return WalkmanException("Media Error Not Authorized", null, 1, extra, Component.WALKMAN, Element.PLAYBACK, ErrorCode.UNAUTHORIZED)
                500 -> return WalkmanException("Media Error Connect Error", null, Walkman.MEDIA_ERROR_IO, extra, Component.WALKMAN, Element.PLAYBACK, ErrorCode.DEFAULT)
                600 -> return WalkmanException("Media Error Malformed Data From Server", null, Walkman.MEDIA_ERROR_IO, extra, Component.WALKMAN, Element.PLAYBACK, ErrorCode.DEFAULT)
                510 -> return WalkmanException("Media Error Not Found", null, Walkman.MEDIA_ERROR_IO, extra, Component.WALKMAN, Element.PLAYBACK, ErrorCode.NOT_FOUND)
                400 -> return WalkmanException("Media Error Unsupported Format", null, Walkman.MEDIA_ERROR_UNSUPPORTED, extra, Component.WALKMAN, Element.PLAYBACK, ErrorCode.UNSUPPORTED_MEDIA_TYPE)

            }

            // The fallback keeps the original what and extra values with ErrorCode.DEFAULT.
            return WalkmanException("Media Error Unknown", null, what, extra, Component.WALKMAN, Element.PLAYBACK, ErrorCode.DEFAULT)
        }
    }

}
