package com.evtetec.datg.walkman.exoplayer.players

import android.media.MediaCodecInfo
import android.media.MediaCodecInfo.CodecProfileLevel.AACObjectLC
import android.media.MediaFormat
import android.os.Looper
import com.google.android.exoplayer2.util.MimeTypes
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.MediaCodecInfoBuilder
import org.robolectric.shadows.ShadowMediaCodec
import org.robolectric.shadows.ShadowMediaCodecList
import java.time.Duration

/** The machine has no decoders: an AAC one that puts out 1024 silent samples a frame. */
fun addSilentAacDecoder() {
    ShadowMediaCodecList.addCodec(MediaCodecInfoBuilder.newBuilder().setName("aac.decoder")
        .setCapabilities(MediaCodecInfoBuilder.CodecCapabilitiesBuilder.newBuilder()
            .setMediaFormat(MediaFormat.createAudioFormat(MimeTypes.AUDIO_AAC, 44100, 1))
            .setProfileLevels(arrayOf(MediaCodecInfo.CodecProfileLevel().apply { profile = AACObjectLC }))
            .build()).build())
    ShadowMediaCodec.addDecoder("aac.decoder", ShadowMediaCodec.CodecConfig(1024, 2048) { input, output ->
        input.position(input.limit())
        output.put(ByteArray(2048))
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
