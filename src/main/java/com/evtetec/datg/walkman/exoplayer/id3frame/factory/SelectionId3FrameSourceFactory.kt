/*
 * Picks an ID3 frame source from the stream path. A path containing "uplynk", in any letter case,
 * gets an UplynkId3FrameSource. Every other path gets a SimpleId3FrameSource.
 */
package com.evtetec.datg.walkman.exoplayer.id3frame.factory

import com.evtetec.datg.walkman.exoplayer.id3frame.Id3FrameSource
import com.evtetec.datg.walkman.exoplayer.id3frame.SimpleId3FrameSource
import com.evtetec.datg.walkman.exoplayer.id3frame.UplynkId3FrameSource

internal class SelectionId3FrameSourceFactory: Id3FrameSourceFactory {
    override fun selectId3FrameSource(path: String): Id3FrameSource {
        // The match is a case-insensitive substring test, so "UpLynk" anywhere in the URL selects
        // the Uplynk source.
        return if (path.contains(UPLYNK_SOURCE, true)) {
            UplynkId3FrameSource()
        } else {
            SimpleId3FrameSource()
        }
    }

    companion object {
        private const val UPLYNK_SOURCE = "uplynk"
    }
}
