/*
 * Turns ID3 PRIV frames into PrivFrameInfo events and their owners into key/value pairs, while
 * every other frame type is only debug-logged. Frames arrive through the base class dispatch into
 * handle(PrivFrame), which pushes onto a private subject that both public streams derive from.
 * metadataObservable keeps the base default, and nothing here emits on it.
 */
package com.evtetec.datg.walkman.exoplayer.id3frame

import com.evtetec.datg.groot.Groot
import com.evtetec.datg.walkman.model.PrivFrameInfo
import com.google.android.exoplayer2.metadata.id3.ApicFrame
import com.google.android.exoplayer2.metadata.id3.BinaryFrame
import com.google.android.exoplayer2.metadata.id3.ChapterFrame
import com.google.android.exoplayer2.metadata.id3.ChapterTocFrame
import com.google.android.exoplayer2.metadata.id3.CommentFrame
import com.google.android.exoplayer2.metadata.id3.GeobFrame
import com.google.android.exoplayer2.metadata.id3.PrivFrame
import com.google.android.exoplayer2.metadata.id3.TextInformationFrame

import io.reactivex.Observable

import io.reactivex.subjects.PublishSubject

class SimpleId3FrameSource : Id3FrameSource() {

    private companion object {
        private const val TAG = "SimpleId3FrameSource"
        private const val PRIV_FRAME_KEY = "PRIV"
    }

    /**
     * Only handle(PrivFrame) emits here. As a PublishSubject it keeps no history, so subscribers
     * see only frames that arrive after they subscribe.
     */
    private val privFrameInfoSubject: PublishSubject<PrivFrameInfo> = PublishSubject.create<PrivFrameInfo>()

    /**
     * hide() stops consumers from casting back to the subject and emitting, and share() lets all
     * subscribers use one upstream subscription.
     */
    override var privFrameInfoObservable: Observable<PrivFrameInfo> =
            privFrameInfoSubject.hide().share()

    /**
     * Must stay declared after privFrameInfoObservable, because initializers run in order and
     * reading it earlier would find its backing field still null. For example, a frame with owner
     * "x" yields the pair ("PRIV", "x").
     */
    override var infoObservable: Observable<Pair<String, String>> =
            privFrameInfoObservable.map { PRIV_FRAME_KEY to it.owner }

    override fun handle(frame: TextInformationFrame) {
        Groot.debug(TAG, "TextInformationFrame $frame")
    }

    override fun handle(frame: ChapterTocFrame) {
        Groot.debug(TAG, "ChapterTocFrame $frame")
    }

    override fun handle(frame: ChapterFrame) {
        Groot.debug(TAG, "ChapterFrame $frame")
    }

    override fun handle(frame: ApicFrame) {
        Groot.debug(TAG, "ApicFrame $frame")
    }

    override fun handle(frame: GeobFrame) {
        Groot.debug(TAG, "GeobFrame $frame")
    }

    override fun handle(frame: PrivFrame) {
        Groot.debug(TAG, "PrivFrame $frame")
        val owner = frame.owner
        val privateData = frame.privateData
        privFrameInfoSubject.onNext(PrivFrameInfo(owner, privateData))
    }

    override fun handle(frame: BinaryFrame) {
        Groot.debug(TAG, "BinaryFrame $frame")
    }

    override fun handle(frame: CommentFrame) {
        Groot.debug(TAG, "CommentFrame $frame")
    }
}
