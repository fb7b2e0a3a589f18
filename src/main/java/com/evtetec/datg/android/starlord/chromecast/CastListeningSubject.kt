/*
 * Adapts the Cast framework's listener callbacks into RxJava PublishSubjects, so other code can
 * observe cast events as streams. Each session callback maps to a CastSessionState, which is
 * emitted paired with its session. Each remote media callback emits a RemoteMediaEvent. Cast state
 * changes emit the raw int, and progress emits position and duration. Because these are
 * PublishSubjects, a subscriber sees only events emitted after it subscribes, and nothing is
 * replayed.
 */
package com.evtetec.datg.android.starlord.chromecast

import com.evtetec.datg.android.starlord.chromecast.model.CastSessionState
import com.evtetec.datg.android.starlord.chromecast.model.RemoteMediaEvent
import com.evtetec.datg.groot.Groot
import com.google.android.gms.cast.framework.CastSession
import com.google.android.gms.cast.framework.CastState
import com.google.android.gms.cast.framework.CastStateListener
import com.google.android.gms.cast.framework.SessionManagerListener
import com.google.android.gms.cast.framework.media.RemoteMediaClient
import io.reactivex.subjects.PublishSubject

/**
 * Passes the listeners thru to Rx Subjects.
 */
class CastListeningSubject : RemoteMediaClient.ProgressListener, SessionManagerListener<CastSession>,
        RemoteMediaClient.Listener, CastStateListener {

    companion object {
        private const val TAG = "CastListeningSubject"
    }

    /**
     * Emits (progressMs, durationMs) pairs; this is the only callback here that is not logged.
     */
    var castProgressSubject: PublishSubject<Pair<Long, Long>> = PublishSubject.create()
    /**
     * Emits each session transition paired with its session. The reason codes, session IDs and
     * wasSuspended flags from the callbacks are dropped.
     */
    var castSessionStateSubject: PublishSubject<Pair<CastSession, CastSessionState>> = PublishSubject.create()
    /**
     * These subjects are vars, so assigning a new one leaves existing subscribers attached to the
     * old instance, and they stop receiving events.
     */
    var remoteUpdateSubject: PublishSubject<RemoteMediaEvent> = PublishSubject.create()
    /**
     * Carries CastState int constants; CastMenuPresenter hides its overlay on
     * NO_DEVICES_AVAILABLE.
     */
    var castStateSubject: PublishSubject<Int> = PublishSubject.create()

    /**
     * All remote media events pass through here, so each one is logged before it is published.
     */
    private fun logAndUpdateRemoteEvent(event: RemoteMediaEvent) {
        Groot.debug(TAG, "RemoteMediaClient eventType = $event")
        remoteUpdateSubject.onNext(event)
    }

    private fun logAndUpdateSessionStateSubject(session : CastSession, state: CastSessionState) {
        Groot.debug(TAG, "Cast session state = $state")
        castSessionStateSubject.onNext(Pair(session, state))
    }

    /**
     * CastState.toString is used only for the log; subscribers receive the raw int.
     */
    override fun onCastStateChanged(state: Int) {
        Groot.debug(TAG, "Receiving state = " + CastState.toString(state))
        castStateSubject.onNext(state)
    }

    /**
     * The reason code is not forwarded, so subscribers cannot tell why the session ended.
     */
    override fun onSessionEnded(session: CastSession, reason: Int) {
        logAndUpdateSessionStateSubject(session, CastSessionState.SESSION_ENDED)
    }

    override fun onSessionEnding(session: CastSession) {
        logAndUpdateSessionStateSubject(session, CastSessionState.SESSION_ENDING)
    }

    override fun onSessionResumeFailed(session: CastSession, reason: Int) {
        logAndUpdateSessionStateSubject(session, CastSessionState.SESSION_RESUME_FAILED)
    }

    override fun onSessionResumed(session: CastSession, wasSuspended: Boolean) {
        logAndUpdateSessionStateSubject(session, CastSessionState.SESSION_RESUMED)
    }

    override fun onSessionResuming(session: CastSession, sessionId: String) {
        logAndUpdateSessionStateSubject(session, CastSessionState.SESSION_RESUMING)
    }

    override fun onSessionStartFailed(session: CastSession, reason: Int) {
        logAndUpdateSessionStateSubject(session, CastSessionState.SESSION_START_FAILED)
    }

    override fun onSessionStarted(session: CastSession, sessionId: String) {
        logAndUpdateSessionStateSubject(session, CastSessionState.SESSION_STARTED)
    }

    override fun onSessionStarting(session: CastSession) {
        logAndUpdateSessionStateSubject(session, CastSessionState.SESSION_STARTING)
    }

    override fun onSessionSuspended(session: CastSession, reason: Int) {
        logAndUpdateSessionStateSubject(session, CastSessionState.SESSION_SUSPENDED)
    }

    override fun onAdBreakStatusUpdated() {
        logAndUpdateRemoteEvent(RemoteMediaEvent.AD_BREAK_STATUS_UPDATED)
    }

    override fun onMetadataUpdated() {
        logAndUpdateRemoteEvent(RemoteMediaEvent.METADATA_UPDATED)
    }

    override fun onPreloadStatusUpdated() {
        logAndUpdateRemoteEvent(RemoteMediaEvent.PRELOAD_STATUS_UPDATE)
    }

    override fun onProgressUpdated(progressMs: Long, durationMs: Long) {
        castProgressSubject.onNext(Pair(progressMs, durationMs))
    }

    override fun onQueueStatusUpdated() {
        logAndUpdateRemoteEvent(RemoteMediaEvent.QUEUE_STATUS_UPDATED)
    }

    override fun onSendingRemoteMediaRequest() {
        logAndUpdateRemoteEvent(RemoteMediaEvent.SENDING_REMOTE_MEDIA_REQUEST)
    }

    override fun onStatusUpdated() {
        logAndUpdateRemoteEvent(RemoteMediaEvent.STATUS_UPDATED)
    }
}
