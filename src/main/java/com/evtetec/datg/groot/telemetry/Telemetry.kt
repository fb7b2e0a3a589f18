/*
 * Buffers telemetry events in local storage and uploads them in batches. Enqueued events pass
 * through a publish subject into storage on the io scheduler and set itemsAvailable. A second
 * pipeline waits until itemsAvailable and idle are both true, delays by the timeout, marks itself
 * busy, sends the pending files and then removes them, which sets idle back. load creates config,
 * storage and both subscriptions, so it must run before any events are stored; destroy clears them
 * and restores the previous uncaught exception handler.
 */
package com.evtetec.datg.groot.telemetry

import android.content.Context
import com.evtetec.datg.groot.Event
import com.evtetec.datg.groot.Groot
import com.evtetec.datg.groot.LogLevel
import com.evtetec.datg.groot.telemetry.api.TelemetryRequest
import com.evtetec.datg.rocket.Response
import java.util.concurrent.TimeUnit
import rx.Observable
import rx.Scheduler
import rx.schedulers.Schedulers
import rx.subjects.BehaviorSubject
import rx.subjects.PublishSubject
import rx.subscriptions.CompositeSubscription

object Telemetry {
    private const val TAG = "Telemetry"
    private const val DEFAULT_TIMEOUT_SECONDS = 10L

    var context: Context? = null
        private set
    internal var storage: TelemetryInternalStorage? = null
        private set
    var config: TelemetryConfiguration? = null
        private set
    /**
     * Backed by timeoutObserver, but sendEvents reads it only once, when initialize builds the
     * pipeline, so load sets it before calling initialize.
     */
    var timeout: Long
        get() = timeoutObserver.value
        private set(value) = timeoutObserver.onNext(value)

    var idle: Boolean
        get() = idleObserver.value
        internal set(value) = idleObserver.onNext(value)

    var itemsAvailable: Boolean
        get() = itemsAvailableObserver.value
        internal set(value) = itemsAvailableObserver.onNext(value)

    private val eventConsumer: PublishSubject<TelemetryEvent> = PublishSubject.create()
    private val timeoutObserver = BehaviorSubject.create(DEFAULT_TIMEOUT_SECONDS)
    private val idleObserver = BehaviorSubject.create(true)
    /**
     * Has no initial value, so the combineLatest in sendEvents emits nothing until load sets
     * itemsAvailable from the stored files.
     */
    private val itemsAvailableObserver = BehaviorSubject.create<Boolean>()

    internal var ioScheduler: Scheduler = Schedulers.io()
    internal var timerScheduler: Scheduler = Schedulers.computation()

    private var exceptionHandler: TelemetryExceptionHandler? = null
    private var compositeSubscription: CompositeSubscription? = null

    fun load(configuration: TelemetryConfiguration) {
        Groot.debug(TAG, "Loading Telemetry Configuration $configuration")
        config = configuration
        context = configuration.context

        configuration.sessionTimeout?.let { SessionManager.timeout = it }
        SessionManager.context = configuration.context

        storage = TelemetryInternalStorage(configuration.context, configuration.messageLimit).apply {
            itemsAvailable = hasPendingFiles()
        }

        timeout = configuration.messageTimeout ?: DEFAULT_TIMEOUT_SECONDS
        // initialize clears any earlier subscriptions first, so calling load again does not leave
        // two pipelines running.
        initialize()
        setupExceptionHandler()
    }

    fun enqueue(event: Event) {
        if (event !is TelemetryEvent) {
            throw IllegalArgumentException("Telemetry can only process TelemetryEvents.")
        }
        // PublishSubject does not replay, so events enqueued before initialize has subscribed are
        // lost.
        eventConsumer.onNext(event)
    }

    fun log(message: String, logLevel: LogLevel) {
        val properties = LogEvent(message, logLevel)
        val event = properties.createEvent()
        enqueue(event)
    }

    fun destroy() {
        timeout = DEFAULT_TIMEOUT_SECONDS
        // Unsubscribes both pipelines; the subjects themselves survive, so a later load can
        // subscribe to them again.
        compositeSubscription?.clear()
        idle = true
        context = null
        storage = null
        config = null
        exceptionHandler?.let {
            Thread.setDefaultUncaughtExceptionHandler(it.originalHandler)
        }
        SessionManager.destroy()
    }

    private fun initialize() {
        compositeSubscription?.clear()
        compositeSubscription = CompositeSubscription()
        compositeSubscription?.add(
            eventConsumer
                .subscribeOn(ioScheduler)
                .subscribe({ event ->
                    storage?.let {
                        // Runs only while storage exists, so events arriving after destroy are
                        // dropped; setting itemsAvailable can trigger a send.
                        it.add(event)
                        itemsAvailable = true
                    }
                }, { throwable ->
                    Groot.error(TAG, "Error locally persisting Telemetry events: ${throwable.message}")
                })
        )
        compositeSubscription?.add(
            sendEvents()
                .subscribeOn(ioScheduler)
                .subscribe { fileData ->
                    val paths = fileData.map { it.fullPath }
                    removeFiles(paths)
                }
        )
    }

    private fun setupExceptionHandler() {
        Groot.debug(TAG, "Setting up telemetry exception handler")
        exceptionHandler = TelemetryExceptionHandler(Thread.getDefaultUncaughtExceptionHandler())
        Thread.setDefaultUncaughtExceptionHandler(exceptionHandler)
    }

    private fun sendEvents(): Observable<List<TelemetryFileData>> {
        // Example: when itemsAvailable and idle are both true the result is true, which passes
        // distinctUntilChanged once. The pipeline then waits timeout seconds (10 by default), sets
        // idle false and dispatches. removeFiles then sets idle true, and if files remain the pair
        // becomes true again and the next batch starts.
        return Observable.combineLatest(itemsAvailableObserver, idleObserver) { available, idle ->
            available && idle
        }
            .distinctUntilChanged()
            .filter { ready -> ready == true }
            .delay(timeout, TimeUnit.SECONDS, timerScheduler)
            .map {
                idle = false
                it
            }
            .flatMap {
                dispatchPendingEvents()
                    .onErrorReturn { throwable ->
                        Groot.error(TAG, "Error fetching pending Telemetry events: $throwable")
                        // A failed fetch or upload yields an empty list, so removeFiles deletes
                        // nothing but still resets idle, and the remaining files are retried after
                        // another delay.
                        emptyList()
                    }
            }
    }

    internal fun dispatchPendingEvents(): Observable<List<TelemetryFileData>> {
        // Deferring reads config and storage each time a batch subscribes; the local copies let
        // the null checks smart-cast.
        return Observable.defer {
            val config = config
            val storage = storage
            if (config != null && storage != null) {
                val fileData = storage.retrievePendingEvents()
                // Each response is replaced with the batch's file list so the subscriber knows
                // which files to delete.
                return@defer writeToTelemetry(fileData, config.url).map { fileData }
            } else {
                return@defer Observable.error(IllegalStateException("Config or storage was null."))
            }
        }
    }

    internal fun writeToTelemetry(data: List<TelemetryFileData>, url: String): Observable<Response> {
        return Observable.defer {
            // An empty batch sends no request and completes without emitting.
            if (data.isEmpty()) {
                Groot.info(TAG, "No Telemetry events to write.")
                Observable.empty()
            } else {
                TelemetryRequest.sendEvents(data, url)
            }
        }
    }

    internal fun removeFiles(paths: List<String>) {
        storage?.let {
            try {
                it.remove(paths)
                // Recheck storage for files still pending after removal
                itemsAvailable = it.hasPendingFiles()
                Groot.debug(TAG, "Telemetry local files removed. Dispatching completed.")
            } catch (error: Throwable) {
                Groot.error(TAG, "Error removing Telemetry files: ${error.message}")
            } finally {
                // idle returns to true even when removal throws, which lets the pipeline fire
                // again; when storage is null this block is skipped and idle is left unchanged.
                idle = true
            }
        }
    }
}
