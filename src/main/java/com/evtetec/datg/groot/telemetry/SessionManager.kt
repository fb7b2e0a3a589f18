package com.evtetec.datg.groot.telemetry

import android.content.Context
import android.provider.Settings
import com.evtetec.datg.groot.Event
import com.evtetec.datg.groot.Groot
import com.evtetec.datg.kyln.KylnInternalStorage
import java.io.UnsupportedEncodingException
import java.security.MessageDigest
import java.util.concurrent.TimeUnit
import kotlin.properties.Delegates
import rx.Observable
import rx.Scheduler
import rx.Subscription
import rx.schedulers.Schedulers
import rx.subjects.PublishSubject

/**
 * Central location to manage the session state, provide any session related information, and
 * notify any listeners of session state changes.
 */
object SessionManager {

    private const val TAG = "SessionManager"

    private val eventSubject = PublishSubject.create<Unit>()
    private var eventSubscription: Subscription? = null
        set(value) {
            // Replacing the subscription always cancels the previous debounce timer, so a second
            // context assignment cannot leave two timers ending sessions.
            field?.unsubscribe()
            field = value
        }

    private val sessionUpdateSubject: PublishSubject<SessionState> = PublishSubject.create()
    val sessionUpdateObserver: Observable<SessionState> = sessionUpdateSubject.asObservable().share()

    /**
     * 30 * 60 * 1000 = 1,800,000 ms, i.e. thirty minutes without a refresh ends the session.
     */
    private const val DEFAULT_TIMEOUT_MS = 30L * 60L * 1000L
    internal var timeout = DEFAULT_TIMEOUT_MS
    // expired is set to true whenever we endSession. We then know to start a new session when the
    // user fires their next event.
    private var expired = false

    private const val PERSISTENCE_FILE_NAME = "telemetry_persistence_file_name"
    private const val SESSION_ID = "telemetry_session_id"
    private var storage: KylnInternalStorage? = null

    var sessionId: String? = null
        private set

    /**
     * We save off the context each time it gets set so we can later grab the android id when we need
     * to generate the session id
     */
    internal var context: Context? by Delegates.observable<Context?>(null) { _, _, _ ->
        context?.let {
            // The persisted id is read back before newSession so that its END notification carries
            // the id of the session that was running before this context was set.
            storage = KylnInternalStorage(PERSISTENCE_FILE_NAME, it)
            sessionId = storage?.get(SESSION_ID, String::class.java)
            newSession()
            // The debounce only fires after timeout ms pass with no refresh; every refresh
            // restarts the wait, so the session ends only after that much quiet.
            eventSubscription = eventSubject.debounce(timeout, TimeUnit.MILLISECONDS, scheduler)
                    .subscribe { endSession() }
        }
    }

    /**
     * Read when the context is set, so a replacement scheduler must be assigned before the context
     * to take effect.
     */
    internal var scheduler: Scheduler = Schedulers.computation()

    /**
     * Reset the session timeout
     */
    fun refreshSessionTimeout() {
        // The value is ignored; only the emission's timing matters to the debounce.
        eventSubject.onNext(null)
    }

    /**
     * Kick off our session timer or renew that session if it has expired
     */
    internal fun onEvent(event: Event) {
        if (event is TelemetryEvent) {
            // Don't do anything if this is a session end event. Starting a new session on an end
            // event would be extraneous
            if (event.properties["event_type"] == SessionEvent.Type.END.value) return

            // If the session has expired and then the user fires a new event  then a new session
            // must be started.
            if (expired) startSession()

            // Refresh the session unless this is an api event. Non user initiated events should not
            // extend a session.
            if (event.name != "api_event") refreshSessionTimeout()
        }
    }

    internal fun destroy() {
        // Clearing the subscription through its setter unsubscribes the timer; clearing the
        // context afterwards skips setup because the observer only acts on a non-null context.
        eventSubscription = null
        sessionId = null
        context = null
    }

    /**
     * End the current session and then start a new one
     */
    internal fun newSession() {
        Groot.debug(TAG, "newSession")
        endSession()
        startSession()
        // Starts the timeout for the fresh session even if no event arrives.
        refreshSessionTimeout()
    }

    /**
     * Sets the expired flag, for when the user returns we know to start a new session, and removes
     * the persisted session id
     */
    internal fun endSession() {
        sessionId?.let {
            sessionUpdateSubject.onNext(SessionState(SessionEvent.Type.END, it))
        }
        // Removed even when no id was held, so a stale persisted id never outlives an ended
        // session.
        storage?.remove(SESSION_ID)
        expired = true
    }

    fun startSession() {
        expired = false
        sessionId = generateSessionId()
        sessionId?.let {
            storage?.put(SESSION_ID, it)
            sessionUpdateSubject.onNext(SessionState(SessionEvent.Type.START, it))
        }
    }

    /**
     * We need the android id, provided by Android, to generate a new session id.
     *
     * @return String the new session id
     */
    private fun generateSessionId(): String? {
        context?.let { context ->
            val androidId = Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID) +
                    System.currentTimeMillis()
            val sourceByte = try {
                androidId.toByteArray(charset("UTF-8"))
            } catch (e: UnsupportedEncodingException) {
                androidId.toByteArray()
            }

            val hexDigits = charArrayOf('0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'a', 'b', 'c', 'd', 'e', 'f')
            try {
                val md = MessageDigest.getInstance("MD5")
                md.update(sourceByte)
                val stringSessionIdByte = md.digest()
                val stringSessionIdArrayByte = CharArray(2 * stringSessionIdByte.size)
                var j = 0
                for (i in stringSessionIdByte.indices) {
                    val byteValue = stringSessionIdByte[i].toInt()
                    // Each digest byte becomes two lowercase hex characters, high nibble first; a
                    // 16-byte MD5 gives a 32-character id.
                    stringSessionIdArrayByte[j++] = hexDigits[byteValue ushr 4 and 0x0f]
                    stringSessionIdArrayByte[j++] = hexDigits[byteValue and 0x0f]
                }
                return String(stringSessionIdArrayByte)
            } catch (e: Exception) {
                Groot.error(TAG, "Error generating new session id: ${e.message}")
            }
        }
        // Null when there is no context or hashing failed; startSession then neither persists nor
        // announces a session.
        return null
    }
}
