/*
 * Turns Google Cast SDK callbacks into RxJava streams: this singleton acts as session listener,
 * remote media client listener, cast state listener and ad-info parser, and each callback pushes
 * its arguments into a private PublishSubject that callers see only as a shared Observable. Every
 * session callback first stores the session through castSession, which holds it weakly, so
 * receiverName reads the session most recently reported by the SDK for as long as it stays
 * reachable. Media status parsing doubles as a hook that publishes the receiver's watched ad
 * indexes. PublishSubjects keep no history, so a subscriber only sees events emitted after it
 * subscribes.
 */
package com.evtetec.datg.novacorps.player.chromecast

import com.evtetec.datg.drax.iterateInts
import android.annotation.SuppressLint
import com.evtetec.datg.novacorps.player.VideoInfo
import com.google.android.gms.cast.AdBreakInfo
import com.google.android.gms.cast.CastDevice
import com.google.android.gms.cast.MediaStatus
import com.google.android.gms.cast.framework.CastSession
import com.google.android.gms.cast.framework.CastStateListener
import com.google.android.gms.cast.framework.SessionManagerListener
import com.google.android.gms.cast.framework.media.RemoteMediaClient
import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject
import java.lang.ref.WeakReference

/**
 * Being an object, its fields live as long as the class stays loaded; the session is therefore
 * held only through the WeakReference further down.
 */
@SuppressLint("StaticFieldLeak")
object ChromecastManager : SessionManagerListener<CastSession>,
                           RemoteMediaClient.Listener,
                           CastStateListener,
                           RemoteMediaClient.ParseAdsInfoCallback {

    const val DEVICE_ID = "013"
    const val RECEIVER_NAMESPACE = "urn:x-cast:sender.user-info"

    var videoInfo: VideoInfo? = null

    /**
     * Each subject carries the SDK callback arguments as a pair: error codes as Int, session ids
     * as String and the wasSuspended flag as Boolean.
     */
    private val sessionSuspendedSubject = PublishSubject.create<Pair<CastSession, Int>>()
    private val sessionEndingSubject = PublishSubject.create<CastSession>()
    private val sessionResumeFailedSubject = PublishSubject.create<Pair<CastSession, Int>>()
    private val sessionStartedSubject = PublishSubject.create<Pair<CastSession, String>>()
    private val sessionEndedSubject = PublishSubject.create<Pair<CastSession, Int>>()
    private val sessionStartingSubject = PublishSubject.create<CastSession>()
    private val sessionResumedSubject = PublishSubject.create<Pair<CastSession, Boolean>>()
    private val sessionResumingSubject  = PublishSubject.create<Pair<CastSession, String>>()
    private val sessionStartFailedSubject = PublishSubject.create<Pair<CastSession, Int>>()

    /**
     * share() exposes each subject as a multicast Observable, so callers can subscribe but cannot
     * push events themselves.
     */
    val sessionSuspendedObserver: Observable<Pair<CastSession, Int>> = sessionSuspendedSubject.share()
    val sessionEndingObserver: Observable<CastSession> = sessionEndingSubject.share()
    val sessionResumeFailedObserver: Observable<Pair<CastSession, Int>> = sessionResumeFailedSubject.share()
    val sessionStartedObserver: Observable<Pair<CastSession, String>> = sessionStartedSubject.share()
    val sessionEndedObserver: Observable<Pair<CastSession, Int>> = sessionEndedSubject.share()
    val sessionStartingObserver: Observable<CastSession> = sessionStartingSubject.share()
    val sessionResumedObserver: Observable<Pair<CastSession, Boolean>> = sessionResumedSubject.share()
    val sessionResumingObserver: Observable<Pair<CastSession, String>> = sessionResumingSubject.share()
    val sessionStartFailedObserver: Observable<Pair<CastSession, Int>> = sessionStartFailedSubject.share()

    /**
     * These remote media client callbacks have no arguments, so the subjects emit Unit as a bare
     * signal, and the new state has to be read elsewhere.
     */
    private val onAdBreakStatusUpdatedSubject = PublishSubject.create<Unit>()
    private val onStatusUpdatedSubject = PublishSubject.create<Unit>()
    private val onQueueStatusUpdatedSubject = PublishSubject.create<Unit>()
    private val onPreloadStatusUpdatedSubject = PublishSubject.create<Unit>()
    private val onSendingRemoteMediaRequestSubject = PublishSubject.create<Unit>()
    private val onMetadataUpdatedSubject = PublishSubject.create<Unit>()

    val onAdBreakStatusUpdatedObserver: Observable<Unit> = onAdBreakStatusUpdatedSubject.share()
    val onStatusUpdatedObserver: Observable<Unit> = onStatusUpdatedSubject.share()
    val onQueueStatusUpdatedObserver: Observable<Unit> = onQueueStatusUpdatedSubject.share()
    val onPreloadStatusUpdatedObserver: Observable<Unit> = onPreloadStatusUpdatedSubject.share()
    val onSendingRemoteMediaRequestObserver: Observable<Unit> = onSendingRemoteMediaRequestSubject.share()
    val onMetadataUpdatedObserver: Observable<Unit> = onMetadataUpdatedSubject.share()

    // Google Cast SDK internal callbacks
    // CastStateListener
    private val onCastStateChangedSubject = PublishSubject.create<Int>()
    /**
     * Emits the raw Int cast state exactly as the SDK passes it.
     */
    val onCastStateChangedObserver: Observable<Int> = onCastStateChangedSubject.share()

    /**
     * Internal so that code in the same module can emit into it, either directly or through the
     * lambda below, which has a (CastDevice, String, String) shape and wraps each message into a
     * ChromecastMessage before emitting it.
     */
    internal val onMessageReceivedSubject = PublishSubject.create<ChromecastMessage>()
    // CastSession
    internal val onMessageReceivedLambda = { castDevice: CastDevice, namespace: String, message: String ->
        onMessageReceivedSubject.onNext(ChromecastMessage(castDevice, namespace, message))
    }
    val onMessageReceivedObserver: Observable<ChromecastMessage> = onMessageReceivedSubject.share()

    // MediaStatus
    private val onLastAdIndexWatchedSubject = PublishSubject.create<Int>()
    /**
     * Emits only the last watched index, while the observer below gets the full list.
     */
    val onAdIndexWatchedObserver: Observable<Int> = onLastAdIndexWatchedSubject.share()
    private val onAdIndexesWatchedSubject = PublishSubject.create<List<Int>>()
    val onAdIndexesWatchedObserver: Observable<List<Int>> = onAdIndexesWatchedSubject.share()

    // MediaStatus
    private fun onAdStateUpdated(status: MediaStatus) {
        // optJSONArray returns null when the key is missing or holds something other than an
        // array, and the safe call covers a status that carries no custom data at all.
        val adInfo = status.customData?.optJSONArray("watchedAdIndexes")
        // This test means the array is non-empty; an empty array emits nothing, so getInt never
        // reads index -1.
        if (adInfo != null && adInfo.length() - 1 >= 0) {
            onAdIndexesWatchedSubject.onNext(adInfo.iterateInts().toList())
            // For [0, 2, 3], a length of 3 gives position 2, so 3 is emitted. List subscribers are
            // notified before last-index subscribers, and getInt throws JSONException if that
            // element is not numeric.
            val index = adInfo.getInt(adInfo.length() - 1)
            onLastAdIndexWatchedSubject.onNext(index)
        }
    }

    /**
     * Used only as a hook to publish watched-ad state; it returns an empty list, so this parser
     * reports no ad breaks.
     */
    override fun parseAdBreaksFromMediaStatus(mediaStatus: MediaStatus): MutableList<AdBreakInfo> {
        onAdStateUpdated(mediaStatus)
        return ArrayList()
    }

    /**
     * Publishes the ad state as well, then returns the status's own isPlayingAd flag unchanged; if
     * the SDK calls both parse methods for one status, subscribers receive the same indexes twice.
     */
    override fun parseIsPlayingAdFromMediaStatus(mediaStatus: MediaStatus): Boolean {
        onAdStateUpdated(mediaStatus)
        return mediaStatus.isPlayingAd
    }

    // SessionManagerListener
    override fun onSessionEnded(session: CastSession, error: Int) {
        // Each session callback stores the session before emitting, so a subscriber that reads
        // castSession or receiverName sees this session, even on end or failure.
        castSession = session
        sessionEndedSubject.onNext(session to error)
    }

    override fun onSessionEnding(session: CastSession) {
        castSession = session
        sessionEndingSubject.onNext(session)
    }

    override fun onSessionResumeFailed(session: CastSession, error: Int) {
        castSession = session
        sessionResumeFailedSubject.onNext(session to error)
    }

    override fun onSessionResumed(session: CastSession, wasSuspended: Boolean) {
        castSession = session
        sessionResumedSubject.onNext(session to wasSuspended)
    }

    override fun onSessionResuming(session: CastSession, sessionId: String) {
        castSession = session
        sessionResumingSubject.onNext(session to sessionId)
    }

    override fun onSessionStartFailed(session: CastSession, error: Int) {
        castSession = session
        sessionStartFailedSubject.onNext(session to error)
    }

    override fun onSessionStarted(session: CastSession, sessionId: String) {
        castSession = session
        sessionStartedSubject.onNext(session to sessionId)

    }

    override fun onSessionStarting(session: CastSession) {
        castSession = session
        sessionStartingSubject.onNext(session)
    }

    override fun onSessionSuspended(session: CastSession, error: Int) {
        castSession = session
        sessionSuspendedSubject.onNext(session to error)
    }

    /**
     * The weak reference lets the session be garbage collected once nothing else holds it, after
     * which the getter returns null; setting null drops the reference.
     */
    private var weakRefCastSession: WeakReference<CastSession>? = null
    var castSession: CastSession?
        get() = weakRefCastSession?.get()
        set(session) { weakRefCastSession = if (session != null) WeakReference(session) else null }

    // RemoteMediaClient.Listener
    override fun onAdBreakStatusUpdated() { onAdBreakStatusUpdatedSubject.onNext(Unit) }

    // CastStateListener
    override fun onCastStateChanged(state: Int) { onCastStateChangedSubject.onNext(state) }

    override fun onMetadataUpdated() { onMetadataUpdatedSubject.onNext(Unit) }

    override fun onPreloadStatusUpdated() { onPreloadStatusUpdatedSubject.onNext(Unit) }

    override fun onQueueStatusUpdated() { onQueueStatusUpdatedSubject.onNext(Unit) }

    override fun onSendingRemoteMediaRequest() { onSendingRemoteMediaRequestSubject.onNext(Unit) }

    override fun onStatusUpdated() { onStatusUpdatedSubject.onNext(Unit) }

    /**
     * Returns null when no session is stored, when the session has been collected, or when it has
     * no device.
     */
    fun receiverName(): String? {
        return castSession?.castDevice?.friendlyName
    }
}
