/*
 * Adapts a Kotlin function to ExoPlayer's TextOutput, passing each cue list to it unchanged.
 */
package com.evtetec.datg.walkman.exoplayer.players

import com.google.android.exoplayer2.text.Cue
import com.google.android.exoplayer2.text.TextOutput

internal class TextOutputAdapter(private val function: (List<Cue>) -> Unit) : TextOutput {
    override fun onCues(cues: List<Cue>) {
        function(cues)
    }
}
