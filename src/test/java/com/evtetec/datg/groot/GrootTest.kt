/*
 * Exercises the Groot event logger, where each GrootConfiguration subclass maps a LogLevel bit
 * mask to its writers. Groot.load installs them with synchronous execution, so every assertion
 * runs after delivery. Recorder writers collect events and messages. The Recorder set up for ERROR
 * or WARNING catches the messages Groot and its SDK writers report when they drop an event.
 * tearDown clears the logger and the queue of events logged before load, so no test inherits
 * installed channels or pending events.
 */
package com.evtetec.datg.groot

import com.evtetec.datg.groot.InstrumentationCode.Component
import com.evtetec.datg.groot.InstrumentationCode.Element
import com.evtetec.datg.groot.InstrumentationCode.ErrorCode
import com.evtetec.datg.groot.comscore.COMSCORE
import com.evtetec.datg.groot.comscore.ComScore
import com.evtetec.datg.groot.comscore.ComScoreEvent
import com.evtetec.datg.groot.kochava.KOCHAVA
import com.evtetec.datg.groot.kochava.KochavaCustomEvent
import com.evtetec.datg.groot.kochava.KochavaMeasurement
import com.evtetec.datg.groot.kochava.KochavaWriter
import com.evtetec.datg.groot.newrelic.NEW_RELIC
import com.evtetec.datg.groot.newrelic.events.ErrorEvent
import com.evtetec.datg.groot.newrelic.events.NewRelicHandledExceptionEvent
import com.evtetec.datg.groot.nielsen.NielsenEvent
import com.evtetec.datg.groot.nielsen.NielsenMeasurement
import com.evtetec.datg.groot.nielsen.NielsenWriter
import com.evtetec.datg.groot.omniture.OmnitureEvent
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import java.util.concurrent.locks.ReentrantLock
import kotlin.concurrent.thread

class GrootTest {

    /**
     * Keeps each event and message in arrival order; with failing set it throws from writeEvent
     * before recording anything, which shows that one broken writer does not stop delivery to the
     * others.
     */
    private class Recorder(private val failing: Boolean = false) : Writer {
        val events = mutableListOf<Event>()
        val messages = mutableListOf<String>()
        override fun writeEvent(event: Event, formatters: List<Formatter>?) {
            if (failing) throw IllegalStateException("writer down")
            events.add(event)
        }
        override fun writeMessage(tag: String, message: String, logLevel: LogLevel, formatters: List<Formatter>?) {
            messages.add(message)
        }
    }

    /**
     * Adds no formatters and hands its single writer to Groot for the given level bits; configure
     * has nothing to set up.
     */
    private class Channel(level: LogLevel, private val writer: Writer) : GrootConfiguration(level) {
        override fun createFormatters(): List<Formatter> = emptyList()
        override fun createWriters(): List<Writer> = listOf(writer)
        override fun configure() {}
    }

    /**
     * One lock shared by every load in a test; the failing-writer test needs it to be free again
     * after a writer throws.
     */
    private val sync = LoggerConfiguration.SynchronousExecution(ReentrantLock())
    private val errors = Recorder()

    @Before
    fun setUp() {
        // Routes drop notices into errors.messages; JUnit builds a new instance per test, so
        // errors starts empty each time.
        Groot.writers = mapOf(LogLevel.ERROR or LogLevel.WARNING to listOf(errors))
    }

    @After
    fun tearDown() {
        Groot.eventLogger = null
        // Without this, events logged before load in one test would be delivered by the next
        // test's load.
        Groot.pendingEvents.clear()
    }

    @Test
    fun eventGoesToTheWritersOfItsChannelOnly() {
        val kochava = Recorder()
        val comScore = Recorder()
        val kochavaAndNewRelic = Recorder()
        // The third channel ORs two bits, so it gets the Kochava event and then the New Relic
        // error, while the ComScore channel gets neither.
        Groot.load(listOf(Channel(LogLevel.KOCHAVA, kochava), Channel(LogLevel.COMSCORE, comScore),
            Channel(LogLevel.KOCHAVA or LogLevel.NEW_RELIC, kochavaAndNewRelic)), sync)

        KochavaMeasurement().browseScreenView()
        ErrorEvent("000", "failed", RuntimeException()).trackError()

        assertEquals(listOf(KochavaCustomEvent("Browse")), kochava.events)
        assertTrue(comScore.events.isEmpty())
        assertEquals(2, kochavaAndNewRelic.events.size)
        assertTrue(kochavaAndNewRelic.events[1] is NewRelicHandledExceptionEvent)
    }

    @Test
    fun oopsCarriesItsCodesToTheErrorLog() {
        val newRelic = Recorder()
        Groot.load(listOf(Channel(LogLevel.NEW_RELIC, newRelic)), sync)
        // The three codes given here come back joined with " - " as the error_code property
        // asserted below.
        val oops = Oops("config failed", null, Component.GROOT, Element.CONFIG_INITIALIZATION, ErrorCode.IO)

        ErrorEvent(oops.instrumentationCode(), oops.message, oops).trackError()

        val event = newRelic.events.single() as NewRelicHandledExceptionEvent
        assertSame(oops, event.exception)
        assertEquals("017 - 0200 - 604", event.properties["error_code"])
        assertEquals("config failed", event.properties["message"])
        assertEquals("error", event.properties["event_name"])
    }

    @Test
    fun eventsLoggedBeforeLoadAreDeliveredOnceInOrder() {
        val kochava = Recorder()
        Groot.log(KochavaCustomEvent("first"))
        Groot.log(KochavaCustomEvent("second"))
        // With no writers loaded yet, each log leaves one message with the error writer while the
        // event waits in the pending queue.
        assertEquals(2, errors.messages.size)

        Groot.load(listOf(Channel(LogLevel.KOCHAVA, kochava)), sync)
        // The second load finds the queue already emptied, so each early event reaches the writer
        // once, not twice.
        Groot.load(listOf(Channel(LogLevel.KOCHAVA, kochava)), sync)

        assertEquals(listOf(KochavaCustomEvent("first"), KochavaCustomEvent("second")), kochava.events)
    }

    @Test
    fun aFailingWriterDoesNotBlockLaterEvents() {
        val failing = Recorder(failing = true)
        val kochava = Recorder()
        Groot.load(listOf(Channel(LogLevel.COMSCORE, failing), Channel(LogLevel.KOCHAVA, kochava)), sync)

        Groot.log(object : Event("lost", LogLevel.COMSCORE, mutableMapOf()) {})
        // A log from another thread, joined for at most five seconds, still reaches its writer, so
        // the ComScore writer's exception left the lock free.
        thread { Groot.log(KochavaCustomEvent("after")) }.join(5000)

        assertEquals(listOf(KochavaCustomEvent("after")), kochava.events)
    }

    @Test
    fun omnitureEventWithoutItsKeyIsDropped() {
        val omniture = Recorder()
        // The level is built from a raw bit; only the ACTION event with a tagid is expected to
        // reach the writer, and the other two each leave one error message.
        Groot.load(listOf(Channel(LogLevel(1 shl 5), omniture)), sync)

        OmnitureEvent(properties = mutableMapOf(), specifier = OmnitureEvent.Specifier.ACTION).track()
        OmnitureEvent(properties = mutableMapOf("tagid" to "f_click01"), specifier = OmnitureEvent.Specifier.STATE).track()
        OmnitureEvent(properties = mutableMapOf("tagid" to "f_click01"), specifier = OmnitureEvent.Specifier.ACTION).track()

        assertEquals(1, omniture.events.size)
        assertEquals(2, errors.messages.size)
    }

    @Test
    fun kochavaEventBeforeTheTrackerStartsIsDropped() {
        // A real KochavaWriter with no SDK configured drops the event and reports the exact
        // message asserted below.
        Groot.load(listOf(Channel(LogLevel.KOCHAVA, KochavaWriter())), sync)

        KochavaMeasurement().playVideo()

        assertEquals(listOf("Kochava SDK is not configured"), errors.messages)
    }

    @Test
    fun nielsenEventWithoutTheSdkIsDropped() {
        Groot.load(listOf(Channel(LogLevel(1 shl 6), NielsenWriter())), sync)

        // NielsenWriter follows the same pattern: a playhead event with no SDK instance is dropped
        // and leaves one error message.
        Groot.log(NielsenEvent("", mutableMapOf("playheadPosition" to 5L), NielsenMeasurement.Operation.PLAYHEAD_POSITION))

        assertEquals(listOf("Nielsen SDK instance is null"), errors.messages)
    }

    @Test
    fun comScoreEventWithoutTypeIsNotSent() {
        // Sent straight through ComScore rather than Groot.log; an event with no type is refused
        // with one message, and streamingAnalytics stays null.
        ComScore.send(ComScoreEvent("", mutableMapOf(), null, null, null))

        assertEquals(listOf("event type is null."), errors.messages)
        assertEquals(null, ComScore.streamingAnalytics)
    }
}
