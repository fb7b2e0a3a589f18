/*
 * Supplies one fixed ID3 frame source and returns it for every path, whatever the path is.
 */
package com.evtetec.datg.walkman.exoplayer.id3frame.factory

import com.evtetec.datg.walkman.exoplayer.id3frame.Id3FrameSource

internal class OverrideId3FrameSourceFactory(private val overrideSource: Id3FrameSource): Id3FrameSourceFactory {

    override fun selectId3FrameSource(path: String): Id3FrameSource {
        return overrideSource
    }
}
