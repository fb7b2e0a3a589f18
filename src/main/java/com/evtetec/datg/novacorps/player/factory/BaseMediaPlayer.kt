/*
 * Forwards MediaPlayer calls to a Walkman player, and maps the streams that emit a player so that
 * subscribers receive this wrapper instead of the underlying one. The player's event streams are
 * shared once, when the wrapper is built, so all subscribers to each stream use one upstream
 * subscription. Position is not pushed by the player: it is polled every 200 ms, and that same
 * stream drives both position updates and boundary detection. Subclasses override single calls to
 * route them elsewhere while keeping the rest of this forwarding.
 */
package com.evtetec.datg.novacorps.player.factory

import android.view.SurfaceHolder
import android.view.View
import com.evtetec.datg.walkman.Walkman
import com.evtetec.datg.walkman.WalkmanException
import com.evtetec.datg.walkman.model.CaptionStyle
import com.evtetec.datg.walkman.model.Metadata
import com.evtetec.datg.walkman.model.StallingEvent
import java.util.concurrent.TimeUnit
import kotlin.Pair
import rx.Observable

@Suppress("PropertyName")
abstract class BaseMediaPlayer(private val player: Walkman) : MediaPlayer {
    companion object {
        /**
         * How often, in milliseconds, the playback position is sampled.
         */
        const val POSITION_UPDATE_FREQUENCY = 200L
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
    }

    /**
     * Mapping to this means a subclass instance, not the Walkman, is what subscribers see.
     */
    override fun seekToObserver(millis: Int): Observable<MediaPlayer> = player.seekToObserver(millis)
        .map { this as MediaPlayer }

    override fun getCurrentPosition(timeUnit: TimeUnit) = player.getCurrentPosition(timeUnit)

    override fun getDuration() = player.getDuration()

    override fun getVideoHeight() = player.getVideoHeight()

    override fun getVideoWidth() = player.getVideoWidth()

    override fun setLooping(looping: Boolean) {
        player.setLooping(looping)
    }

    override fun isLooping(): Boolean = player.isLooping()

    override fun isPlaying(): Boolean = player.isPlaying()

    override fun setScreenOnWhilePlaying(screenOn: Boolean) {
        player.setScreenOnWhilePlaying(screenOn)
    }

    override fun setVideoScalingMode(mode: Int) {
        player.setVideoScalingMode(mode)
    }

    override fun setVolume(left: Float, right: Float) {
        player.setVolume(left, right)
    }

    override fun prepare(): Observable<MediaPlayer> = player.prepare()
        .map { this as MediaPlayer }

    override fun setDisplay(holder: SurfaceHolder?) {
        player.setDisplay(holder)
    }

    override fun setCaptionLayout(layout: View?) {
        player.setCaptionLayout(layout)
    }

    override fun setCaptionStyle(style: CaptionStyle) {
        player.setCaptionStyle(style)
    }

    override fun setCaptionPreviewText(row: Int, column: Int, text: String?) {
        player.setCaptionPreviewText(row, column, text)
    }

    override fun setCaptionsEnabled(enabled: Boolean) {
        player.setCaptionsEnabled(enabled)
    }

    override fun getStreamQuality(): Int = player.getStreamQuality()

    override fun setStreamQuality(maxKbps: Int) {
        player.setStreamQuality(maxKbps)
    }

    /**
     * share keeps one upstream subscription while at least one subscriber exists, drops it when
     * the last one leaves, and subscribes again for the next subscriber.
     */
    private val bufferingObserver = player.bufferingUpdateObserver().share()
    override fun bufferingUpdateObserver(): Observable<Int> = bufferingObserver

    private val stallingObserver = player.stallingObserver().share()
    override fun stallingObserver(): Observable<StallingEvent> = stallingObserver

    private val errorObserver = player.errorObserver().share()
    override fun errorObserver(): Observable<WalkmanException> = errorObserver

    private val infoObserver = player.infoObserver().share()
    override fun infoObserver(): Observable<Pair<String, String>> = infoObserver

    /**
     * The map runs on each call after share, so every call returns a new Observable that still
     * reads the one shared source.
     */
    private val seekObserver = player.seekObserver().share()
    override fun seekObserver(): Observable<MediaPlayer> = seekObserver
        .map { this as MediaPlayer }

    private val videoSizeObserver = player.videoSizeChangedObserver().share()
    override fun videoSizeChangedObserver(): Observable<Pair<Int, Int>> = videoSizeObserver

    private val completionObserver = player.completionObserver().share()
    override fun completionObserver(): Observable<MediaPlayer> = completionObserver
        .map { this as MediaPlayer }

    private val metadataObserver = player.metadataObserver().share()
    override fun metadataObserver(): Observable<Metadata> = metadataObserver

    /**
     * interval ticks on RxJava's default timer scheduler, so getCurrentPosition is called off the
     * caller's thread while anyone is subscribed. onBackpressureLatest keeps only the newest tick
     * for a slow consumer, and distinctUntilChanged drops repeats: samples 1000, 1000, 1200 emit
     * 1000 and 1200, and a paused player emits nothing.
     */
    private val positionObserver = Observable.interval(POSITION_UPDATE_FREQUENCY, TimeUnit.MILLISECONDS)
        .onBackpressureLatest()
        .map { player.getCurrentPosition() }
        .distinctUntilChanged()
        .share()

    override fun positionUpdatedObserver(): Observable<Int> = positionObserver

    /**
     * A sample passes if it lies within 200 ms of any boundary, and debounce emits the last
     * passing sample once no other sample has passed for 400 ms. The emitted value is the sampled
     * position, not the boundary. A boundary is only seen if some sample lands inside its window.
     * Each call builds a new chain, so share only merges subscribers to the same returned
     * Observable.
     */
    override fun positionBoundaryCrossedObserver(positions: IntArray): Observable<Int> =
        positionUpdatedObserver()
            .filter { currentPosition ->
                positions.any {
                    // With boundary 5000 and samples 4850, 5050, 5250, the offsets are 150, 50 and
                    // 250, so only the first two pass and 5050 is emitted about 400 ms later.
                    val boundaryOffset = Math.abs(currentPosition - it)
                    boundaryOffset <= POSITION_UPDATE_FREQUENCY
                }
            }
            .debounce(POSITION_UPDATE_FREQUENCY * 2, TimeUnit.MILLISECONDS)
            .share()
}
