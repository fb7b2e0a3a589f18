/*
 * Splits a metadata stream so that only its first item goes through SkipFirstMetadataFilter. That
 * filter drops the item when the player's skipFirstMetadata is set and the item's sliceIndex is 0.
 * Later items pass unchanged through skip(1).
 */
package com.evtetec.datg.walkman.exoplayer.players

import com.evtetec.datg.walkman.model.Metadata
import io.reactivex.Observable
import io.reactivex.ObservableSource
import io.reactivex.functions.Function

internal class Id3FrameSourceTransform(val player: BaseExoPlayer) : Function<Observable<Metadata>, ObservableSource<Metadata>> {
    override fun apply(onMetadataSource: Observable<Metadata>): Observable<Metadata> =
            Observable.merge(
                    onMetadataSource.take(1).filter(SkipFirstMetadataFilter(this)),
                    onMetadataSource.skip(1))
}
