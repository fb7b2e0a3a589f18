/*
 * Adapts a Kotlin function to ExoPlayer's MetadataOutput, passing each Metadata callback straight
 * to the function unchanged.
 */
package com.evtetec.datg.walkman.exoplayer.players

import com.google.android.exoplayer2.metadata.Metadata
import com.google.android.exoplayer2.metadata.MetadataOutput

internal class MetadataOutputAdapter(private val function: (Metadata) -> Unit) : MetadataOutput {
    override fun onMetadata(metadata: Metadata) {
        function(metadata)
    }
}
