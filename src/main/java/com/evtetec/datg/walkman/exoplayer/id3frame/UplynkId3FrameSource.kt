/*
 * Turns ID3 frames from the player into Rx streams. PRIV frames go to a subject whose stream is
 * also mapped to ("PRIV", owner) pairs. Text information frames are split on underscores and
 * turned into Metadata. Asset info is carried forward within one asset, or fetched over HTTP when
 * it is missing. Every other frame type is only logged.
 */
package com.evtetec.datg.walkman.exoplayer.id3frame

import com.evtetec.datg.groot.Groot
import com.evtetec.datg.rocket.Rocket
import com.evtetec.datg.rocket.model
import com.evtetec.datg.walkman.model.AssetInfo
import com.evtetec.datg.walkman.model.Metadata
import com.evtetec.datg.walkman.model.PrivFrameInfo
import com.google.android.exoplayer2.metadata.id3.ApicFrame
import com.google.android.exoplayer2.metadata.id3.BinaryFrame
import com.google.android.exoplayer2.metadata.id3.ChapterFrame
import com.google.android.exoplayer2.metadata.id3.ChapterTocFrame
import com.google.android.exoplayer2.metadata.id3.CommentFrame
import com.google.android.exoplayer2.metadata.id3.GeobFrame
import com.google.android.exoplayer2.metadata.id3.PrivFrame
import com.google.android.exoplayer2.metadata.id3.TextInformationFrame

import io.reactivex.Flowable
import io.reactivex.Observable

import io.reactivex.processors.PublishProcessor
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.PublishSubject

import java.util.concurrent.TimeUnit

class UplynkId3FrameSource : Id3FrameSource() {
    private companion object {
        private const val TAG = "UplynkId3FrameSource"
        private const val PRIV_FRAME_KEY = "PRIV"

        // Fallback used when the asset info request fails
        @JvmField
        internal val EMPTY_ASSET_INFO = AssetInfo()
    }

    /**
     * Receives only split lists with at least three parts, so indexes 0 to 2 below always exist.
     */
    private val textInformationFrameQueue: PublishProcessor<List<String>> = PublishProcessor.create()
    private val privFrameInfoSubject: PublishSubject<PrivFrameInfo> = PublishSubject.create()

    /**
     * share() lets all subscribers use one upstream subscription instead of each subscribing
     * separately.
     */
    override var privFrameInfoObservable: Observable<PrivFrameInfo> = privFrameInfoSubject.hide().share()
    override var infoObservable: Observable<Pair<String, String>> = privFrameInfoObservable.map { PRIV_FRAME_KEY to it.owner }
    override var metadataObservable: Observable<Metadata> =
        textInformationFrameQueue
            .map {
                // The first two parts are passed through unchanged, and the third is parsed as the
                // slice index.
                Metadata(
                    it[0],
                    it[1],
                    // Slice index is hexadecimal; -1 when it cannot be parsed
                    try {
                        // For example, "1a" parses to 26.
                        Integer.parseInt(it[2], 16)
                    } catch (e: NumberFormatException) {
                        Groot.warn(TAG, "Error parsing asset slice index: $e")
                        -1
                    }
                )
            }
            // Keep the known asset info while the asset stays the same
            .scan { acc, metadata ->
                if (acc.component1() == metadata.assetId) metadata.assetInfo = acc.assetInfo
                // The first item passes through unchanged. Each later item copies the
                // accumulator's assetInfo when acc.component1() equals its assetId, so known info
                // spreads along a run of the same asset.
                metadata
            }
            .onBackpressureBuffer()
            .concatMap { metadata ->
                val assetInfo = metadata.assetInfo
                val assetId = metadata.assetId
                // concatMap handles one item at a time and keeps their order. onBackpressureBuffer
                // holds items that arrive while a request is still pending.
                if (assetInfo == null && assetId != null) {
                    requestAssetInfo(assetId)
                        .map { info ->
                            if (info != EMPTY_ASSET_INFO) {
                                // A failed or timed-out request leaves assetInfo unset. Because
                                // this same object can become the scan accumulator, fetched info
                                // can reach later items of that asset.
                                metadata.assetInfo = info
                            }
                            metadata
                        }
                        .toFlowable()
                } else {
                    Flowable.just(metadata)
                }
            }
            .toObservable()
            .share()

    /**
     * Gives up after three seconds and turns any error into EMPTY_ASSET_INFO, so a failed fetch
     * never ends metadataObservable. The request runs on the io scheduler.
     */
    internal fun requestAssetInfo(assetId: String) =
        Rocket.get("https://content.uplynk.com/player/assetinfo/$assetId.json")
            .create()
            .model(AssetInfo::class.java)
            .timeout(3, TimeUnit.SECONDS)
            .onErrorReturn { EMPTY_ASSET_INFO }
            .subscribeOn(Schedulers.io())

    override fun handle(frame: ApicFrame) {
        Groot.debug(TAG, "ApicFrame $frame")
    }

    override fun handle(frame: BinaryFrame) {
        Groot.debug(TAG, "BinaryFrame $frame")
    }

    override fun handle(frame: ChapterFrame) {
        Groot.debug(TAG, "ChapterFrame $frame")
    }

    override fun handle(frame: ChapterTocFrame) {
        Groot.debug(TAG, "ChapterTocFrame $frame")
    }

    override fun handle(frame: CommentFrame) {
        Groot.debug(TAG, "CommentFrame $frame")
    }

    override fun handle(frame: GeobFrame) {
        Groot.debug(TAG, "GeobFrame $frame")
    }

    override fun handle(frame: PrivFrame) {
        Groot.debug(TAG, "PrivFrame $frame")
        // Each PRIV frame is emitted, with no filtering or dedup.
        privFrameInfoSubject.onNext(PrivFrameInfo(frame.owner, frame.privateData))
    }

    override fun handle(frame: TextInformationFrame) {
        Groot.debug(TAG, "TextInformationFrame $frame")
        // Underscore-separated value; at least three parts are needed
        frame.value.split("_").let {
            // For example, "a_b_c_d" passes, and only its first three parts are used. Values with
            // fewer than three parts are dropped silently.
            if (it.size >= 3) {
                textInformationFrameQueue.onNext(it)
            }
        }
    }
}
