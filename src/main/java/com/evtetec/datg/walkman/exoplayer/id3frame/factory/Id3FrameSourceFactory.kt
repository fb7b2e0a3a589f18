package com.evtetec.datg.walkman.exoplayer.id3frame.factory

import com.evtetec.datg.walkman.exoplayer.id3frame.Id3FrameSource

/**
 * Chooses the [Id3FrameSource] that reads the ID3 frames of the media at a path.
 */
interface Id3FrameSourceFactory {
    fun selectId3FrameSource(path: String): Id3FrameSource
}
