/*
 * Checks AYSWManager's inactivity timer on virtual time. The computation scheduler is swapped for
 * a TestScheduler, so advanceTimeBy fires the timer without real waiting. The config loaded from
 * the BackendServer supplies the interval. tearDown resets RxJavaPlugins so that later tests get
 * real schedulers again.
 */
package com.evtetec.datg.novacorps.player

import backend.BackendServer
import com.evtetec.datg.novacorps.auth.loadConfig
import io.reactivex.plugins.RxJavaPlugins
import io.reactivex.schedulers.TestScheduler
import org.junit.After
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class AYSWManagerTest {

    private val clock = TestScheduler()
    private lateinit var server: BackendServer

    @Before
    fun setUp() {
        server = BackendServer.start(0)
        loadConfig(RuntimeEnvironment.getApplication(), server)
        // The handler is installed before an AYSWManager is created, so the manager's timers run
        // on clock.
        RxJavaPlugins.setComputationSchedulerHandler { clock }
    }

    @After
    fun tearDown() {
        RxJavaPlugins.reset()
        server.stop()
    }

    @Test
    fun promptIsDueOnlyAfterTheConfiguredIntervalWithoutInteraction() {
        val manager = AYSWManager()
        manager.startInactivityTimer()

        clock.advanceTimeBy(2, TimeUnit.HOURS)
        // Resetting at the 2 h mark restarts the count, so only the 2 h that follow count toward
        // the interval.
        manager.resetInactivityTimer()
        clock.advanceTimeBy(2, TimeUnit.HOURS)
        assertFalse(manager.shouldPromptStillWatching)

        // The prompt is due 3 h after the reset but not at 2 h, which places the configured
        // interval above 2 h and at most 3 h.
        clock.advanceTimeBy(1, TimeUnit.HOURS)
        assertTrue(manager.shouldPromptStillWatching)

        manager.stopInactivityTimer()
        // Stopping the timer also clears a prompt that was already due.
        assertFalse(manager.shouldPromptStillWatching)
        val timeout = manager.alertTimeout().test()
        // The alert timeout must complete within one minute of virtual time.
        clock.advanceTimeBy(1, TimeUnit.MINUTES)
        timeout.assertComplete()
    }
}
