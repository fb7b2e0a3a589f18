/*
 * Routes a parsed ID3 frame to one of eight type-specific handlers chosen by its runtime class,
 * and logs any frame type that has no handler. Subclasses implement the handlers and override the
 * three observables to publish what they extract. The defaults here are bare PublishSubjects typed
 * as Observable, so nothing in this class emits on them.
 */
package com.evtetec.datg.walkman.exoplayer.id3frame

import com.evtetec.datg.groot.Groot
import com.evtetec.datg.walkman.model.Metadata
import com.evtetec.datg.walkman.model.PrivFrameInfo
import com.google.android.exoplayer2.metadata.id3.ApicFrame
import com.google.android.exoplayer2.metadata.id3.BinaryFrame
import com.google.android.exoplayer2.metadata.id3.ChapterFrame
import com.google.android.exoplayer2.metadata.id3.ChapterTocFrame
import com.google.android.exoplayer2.metadata.id3.CommentFrame
import com.google.android.exoplayer2.metadata.id3.GeobFrame
import com.google.android.exoplayer2.metadata.id3.Id3Frame
import com.google.android.exoplayer2.metadata.id3.PrivFrame
import com.google.android.exoplayer2.metadata.id3.TextInformationFrame

import io.reactivex.Observable

import io.reactivex.subjects.PublishSubject

abstract class Id3FrameSource {

    companion object {
        private const val TAG = "Id3FrameSource"
    }

    /**
     * Metadata observable
     */
    open var metadataObservable: Observable<Metadata> = PublishSubject.create()

    /**
     * Observable that emits key/value pairs representing ID3 data
     */
    open var infoObservable: Observable<Pair<String, String>> = PublishSubject.create()

    /**
     * Observable that emits priv frame data owner and private data (the latter as a byte array)
     */
    open var privFrameInfoObservable: Observable<PrivFrameInfo> = PublishSubject.create()

    /**
     * Each overload receives a frame already narrowed by handle(Id3Frame). Overloads are resolved
     * at compile time, so a caller holding only an Id3Frame reference reaches these through that
     * method.
     */
    abstract fun handle(frame: TextInformationFrame)
    abstract fun handle(frame: ChapterTocFrame)
    abstract fun handle(frame: ChapterFrame)
    abstract fun handle(frame: ApicFrame)
    abstract fun handle(frame: GeobFrame)
    abstract fun handle(frame: PrivFrame)
    abstract fun handle(frame: BinaryFrame)
    abstract fun handle(frame: CommentFrame)

    /**
     * Default method for handling any ID3 frame data
     */
    fun handle(frame: Id3Frame) {
        // Inside each branch the smart cast binds handle(frame) to the specific overload rather
        // than back to this method, so there is no recursion. Removing a branch would send that
        // frame type to the else case instead.
        when (frame) {
            is TextInformationFrame -> handle(frame)
            is ChapterTocFrame      -> handle(frame)
            is ChapterFrame         -> handle(frame)
            is ApicFrame            -> handle(frame)
            is GeobFrame            -> handle(frame)
            is PrivFrame            -> handle(frame)
            is BinaryFrame          -> handle(frame)
            is CommentFrame         -> handle(frame)
            else -> {
                // Frame types without a branch are only logged and never reach a handler or
                // observable.
                Groot.info(TAG, frame.toString())
            }
        }
    }
}
