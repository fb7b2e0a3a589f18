package com.evtetec.datg.walkman.exoplayer.players

import com.evtetec.datg.walkman.model.Metadata
import io.reactivex.functions.Predicate

/*
    Drops a metadata frame with slice index 0 when the player is set to skip the first metadata.
*/
internal class SkipFirstMetadataFilter(private val transform: Id3FrameSourceTransform) : Predicate<Metadata> {
    /**
     * Keeps the frame unless skipping is enabled and its slice index is 0; any other index, even
     * with skipping on, passes.
     */
    override fun test(metadata: Metadata): Boolean {
        return when {
            !transform.player.skipFirstMetadata -> true
            metadata.sliceIndex != 0 -> true
            else -> false
        }
    }
}
