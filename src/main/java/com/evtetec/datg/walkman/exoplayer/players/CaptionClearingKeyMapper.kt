/*
 * Keys metadata by assetId, so caption clearing fires only when the asset changes.
 */
package com.evtetec.datg.walkman.exoplayer.players

import com.evtetec.datg.walkman.model.Metadata
import io.reactivex.functions.Function

internal object CaptionClearingKeyMapper : Function<Metadata, String?> {
    override fun apply(metadata: Metadata): String? = metadata.assetId
}
