/*
 * Runs the telemetry pipeline end to end against a local HttpServer that records each request body
 * and answers with the status held in status. load installs a TelemetryConfiguration aimed at that
 * server through Groot. Logged telemetry events are written to TelemetryInternalStorage, then
 * sent, and are removed on success or kept on failure. Sending happens asynchronously, so waitFor
 * polls for the outcome. stop destroys Telemetry and restores the io scheduler and an empty logger
 * for later tests.
 */
package com.evtetec.datg.groot.telemetry

import android.content.Context
import com.evtetec.datg.groot.Event
import com.evtetec.datg.groot.Groot
import com.evtetec.datg.groot.LogLevel
import com.evtetec.datg.groot.LoggerConfiguration
import com.sun.net.httpserver.HttpServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import rx.schedulers.Schedulers
import java.io.File
import java.net.InetSocketAddress
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.locks.ReentrantLock

@RunWith(RobolectricTestRunner::class)
class TelemetryTest {

    private val context: Context = RuntimeEnvironment.getApplication()
    private val bodies = CopyOnWriteArrayList<String>()
    private var status = 200
    private lateinit var server: HttpServer

    @Before
    fun startServer() {
        // Events go to storage as they are logged, not after a subscription that another thread
        // may not have made yet.
        Telemetry.ioScheduler = Schedulers.immediate()
        // Port 0 lets the system choose a free port, which load reads back through
        // server.address.port.
        server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
        server.createContext("/telemetry") { exchange ->
            bodies.add(exchange.requestBody.reader().readText())
            // A response length of -1 means no body is sent, so the client sees only the status.
            exchange.sendResponseHeaders(status, -1)
            exchange.close()
        }
        server.start()
    }

    @After
    fun stop() {
        Telemetry.destroy()
        Telemetry.ioScheduler = Schedulers.io()
        Groot.eventLogger = null
        server.stop(0)
    }

    private fun load(timeoutSeconds: Long) = Groot.load(
        listOf(TelemetryConfiguration(context, "http://127.0.0.1:${server.address.port}/telemetry",
            Environment.QA, "network", messageTimeout = timeoutSeconds)),
        LoggerConfiguration.SynchronousExecution(ReentrantLock())
    )

    private fun waitFor(condition: () -> Boolean) {
        // Polls every 20 ms for up to 10 s, then asserts once more, so a timeout fails with the
        // condition still false.
        val end = System.currentTimeMillis() + 10_000
        while (!condition() && System.currentTimeMillis() < end) Thread.sleep(20)
        assertTrue(condition())
    }

    @Test
    fun errorEventIsStoredThenSentToTheTelemetryServiceAndRemoved() {
        load(timeoutSeconds = 0)

        ErrorEvent().error(ErrorEvent.Code("app", "home", "layout", "load", "timeout").get(), "no layout")

        // Waits for the request, for Telemetry to go idle and for storage to hold no pending
        // files, which shows the event was deleted after the 200 answer.
        waitFor { bodies.isNotEmpty() && Telemetry.idle && Telemetry.storage?.hasPendingFiles() == false }
        val body = bodies.single()
        // The body must be a JSON array of objects keyed by event name, carrying the error code
        // joined with dashes, the environment value and a session id.
        assertTrue(body, body.startsWith("[{\"error_event\":{"))
        assertTrue(body, body.contains("\"error_code\":\"app-home-layout-load-timeout\""))
        assertTrue(body, body.contains("\"app_environment\":\"3\""))
        assertTrue(body, body.contains("\"session_id\":"))
    }

    @Test
    fun failedSendKeepsTheEventsForTheNextTry() {
        status = 500
        load(timeoutSeconds = 1)

        AppEvent().crash()

        waitFor { bodies.isNotEmpty() && Telemetry.idle }
        // After a 500 answer the stored crash event must still be on disk for a later send.
        assertTrue(Telemetry.storage!!.hasPendingFiles())
    }

    @Test
    fun unreadableStoredEventIsDeleted() {
        val storage = TelemetryInternalStorage(context, 50)
        val empty = File(context.getDir(TelemetryInternalStorage.HIGH_PRIORITY_DIRECTORY, Context.MODE_PRIVATE), "empty")
        // An empty file cannot be parsed as an event, so retrieving pending events skips it and
        // deletes it.
        empty.writeText("")

        assertTrue(storage.retrievePendingEvents().isEmpty())
        assertFalse(empty.exists())
    }

    @Test
    fun truncatedStoredEventIsDeleted() {
        val storage = TelemetryInternalStorage(context, 50)
        val truncated = File(context.getDir(TelemetryInternalStorage.LOW_PRIORITY_DIRECTORY, Context.MODE_PRIVATE), "truncated")
        // A cut-off JSON object in the low-priority directory is treated the same way.
        truncated.writeText("{\"eventName\":\"page_ev")

        assertTrue(storage.retrievePendingEvents().isEmpty())
        assertFalse(truncated.exists())
    }

    @Test
    fun crashIsReportedAndHandedToTheAppsHandler() {
        val handled = mutableListOf<Throwable>()
        Thread.setDefaultUncaughtExceptionHandler { _, e -> handled.add(e) }
        load(timeoutSeconds = 0)
        val crash = IllegalStateException("crash")

        // Calls the handler that Telemetry installed on load; it must pass the same throwable on
        // to the handler set before load and also send an app_crash event.
        Thread.getDefaultUncaughtExceptionHandler()!!.uncaughtException(Thread.currentThread(), crash)

        assertSame(crash, handled.single())
        waitFor { bodies.any { it.contains("\"event_type\":\"app_crash\"") } }
    }

    @Test(expected = IllegalArgumentException::class)
    fun onlyTelemetryEventsAreQueued() {
        // enqueue rejects a plain Event even at the TELEMETRY level; only TelemetryEvent instances
        // are accepted.
        Telemetry.enqueue(object : Event("other", LogLevel.TELEMETRY, mutableMapOf()) {})
    }

    @Test
    fun oneStoredEventPerFileAndHighPriorityFirst() {
        // With the second constructor argument at 1, storing a low then a high event leaves only
        // error_event to retrieve.
        val storage = TelemetryInternalStorage(context, 1)
        storage.add(TelemetryEvent("page_event", mutableMapOf("n" to 1), TelemetryEvent.Priority.LOW))
        storage.add(TelemetryEvent("error_event", mutableMapOf("n" to 2), TelemetryEvent.Priority.HIGH))

        assertEquals(listOf("error_event"), storage.retrievePendingEvents().map { it.eventName })
    }

    @Test
    fun eventsOfOnePriorityStayDistinctInASet() {
        val page = TelemetryEvent("page_event", mutableMapOf("n" to 1), TelemetryEvent.Priority.LOW)
        val app = TelemetryEvent("app_event", mutableMapOf("n" to 2), TelemetryEvent.Priority.LOW)

        // Two LOW events with different names and properties must be unequal, or the set would
        // collapse them into one.
        assertEquals(2, setOf(page, app).size)
    }
}
