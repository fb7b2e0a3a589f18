package com.evtetec.datg.walkman.exoplayer.players

import android.media.AudioTrack
import android.media.MediaCodecInfo
import android.media.MediaCodecInfo.CodecProfileLevel.AACObjectLC
import android.media.MediaFormat
import android.os.Looper
import android.os.SystemClock
import com.google.android.exoplayer2.mediacodec.MediaCodecUtil
import com.google.android.exoplayer2.util.MimeTypes
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.annotation.RealObject
import org.robolectric.shadows.ShadowAudioTrack
import org.robolectric.shadows.ShadowLog
import org.robolectric.shadows.MediaCodecInfoBuilder
import org.robolectric.shadows.ShadowMediaCodec
import org.robolectric.shadows.ShadowMediaCodecList
import java.time.Duration

/** The machine has no decoders: an AAC one that puts out 1024 silent samples a frame. */
fun addSilentAacDecoder() {
    // and the player looks for its decoders again, as it may have kept an earlier test's list
    MediaCodecUtil.clearDecoderInfoCache()
    ShadowMediaCodecList.addCodec(MediaCodecInfoBuilder.newBuilder().setName("aac.decoder")
        .setCapabilities(MediaCodecInfoBuilder.CodecCapabilitiesBuilder.newBuilder()
            .setMediaFormat(MediaFormat.createAudioFormat(MimeTypes.AUDIO_AAC, 44100, 1))
            .setProfileLevels(arrayOf(MediaCodecInfo.CodecProfileLevel().apply { profile = AACObjectLC }))
            .build()).build())
    ShadowMediaCodec.addDecoder("aac.decoder", ShadowMediaCodec.CodecConfig(1024, 2048) { input, output ->
        // the end of the stream (an empty input) puts out nothing
        if (input.hasRemaining()) output.put(ByteArray(2048))
        input.position(input.limit())
    })
}

/** Lets the main looper, and the player's threads that follow its clock, run until [done]. */
fun runUntil(done: () -> Boolean) {
    val deadline = System.currentTimeMillis() + 20_000
    while (!done()) {
        check(System.currentTimeMillis() < deadline) { "timed out" }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10))
        Thread.sleep(2)
    }
}

/** Whether the heartbeat tracker (the media tracker stand-in) was told that the [ad] started. */
fun adStartTracked(ad: String) = ShadowLog.getLogsForTag("MediaTracker").any { it.msg.startsWith("trackEvent AdStart") && "media.ad.id=$ad" in it.msg }

/**
 * An audio output that plays what it is written at the clock's pace, as a device's does (Robolectric's
 * counts it played as soon as it is written), so that a player's position moves on with the clock.
 * A test takes it with `@Config(shadows = [PacedAudioTrack::class])`.
 */
@Implements(AudioTrack::class)
class PacedAudioTrack : ShadowAudioTrack() {
    @RealObject
    private lateinit var track: AudioTrack
    private var played = 0L
    private var playingSince: Long? = null

    private fun paced(): Long = played + (playingSince?.let { (SystemClock.uptimeMillis() - it) * track.sampleRate / 1000 } ?: 0)

    @Implementation
    override fun getPlaybackHeadPosition(): Int = minOf(super.getPlaybackHeadPosition().toLong(), paced()).toInt()

    @Implementation
    override fun play() {
        super.play()
        if (playingSince == null) playingSince = SystemClock.uptimeMillis()
    }

    @Implementation
    protected fun native_pause() {
        played = getPlaybackHeadPosition().toLong()
        playingSince = null
    }

    @Implementation
    protected fun native_stop() = native_pause()

    @Implementation
    override fun flush() {
        super.flush()
        played = 0
        playingSince = playingSince?.let { SystemClock.uptimeMillis() }
    }
}
