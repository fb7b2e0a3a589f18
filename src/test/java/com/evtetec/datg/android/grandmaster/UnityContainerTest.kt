/*
 * Drives the Unity game container activity and checks which analytics calls reach a tracker
 * registered through UnityBroadcastReceiver. RxJava's computation scheduler is swapped for a
 * TestScheduler, so played-time reports fire only when a test advances virtual time. The main
 * looper is idled after steps so that posted work and broadcasts run. Each test registers the
 * recording Tracker, drives the game and compares the recorded calls in order. tearDown sends the
 * finish broadcast and resets the RxJava plugins so nothing carries over to the next test.
 */
package com.evtetec.datg.android.grandmaster

import android.content.Intent
import android.os.Looper
import io.reactivex.plugins.RxJavaPlugins
import io.reactivex.schedulers.TestScheduler
import java.io.File
import java.util.concurrent.TimeUnit
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class UnityContainerTest {

    /**
     * Records each callback as one string in call order, so one assertEquals checks the whole
     * sequence and its order.
     */
    private class Tracker : UnityContainer.AnalyticsTracker {
        val calls = mutableListOf<String>()
        override fun trackGameStart(game: String?) { calls.add("start $game") }
        override fun trackInnerGameStart(game: String?) { calls.add("inner $game") }
        override fun trackGameDuration(game: String?, durationSeconds: Int) { calls.add("duration $game $durationSeconds") }
        override fun trackGameExit(game: String?, completed: Boolean) { calls.add("exit $game $completed") }
        override fun trackGameError(exception: Throwable?) { calls.add("error ${exception?.message}") }
    }

    private val app = RuntimeEnvironment.getApplication()
    private val time = TestScheduler()
    private val tracker = Tracker()

    @Before
    fun setUp() {
        // Every computation-scheduler lookup returns this same TestScheduler, so time moves only
        // through advanceTimeBy.
        RxJavaPlugins.setComputationSchedulerHandler { time }
    }

    @After
    fun tearDown() {
        // The game's finish event, so the next test's registration starts with no receiver.
        app.sendBroadcast(Intent(UnityBroadcastReceiver.FINISH_EVENT).setPackage(app.packageName))
        idle()
        RxJavaPlugins.reset()
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    private fun startGame(heartbeatTarget: Long) =
        Robolectric.buildActivity(
            UnityContainerActivity::class.java,
            Intent(app, UnityContainerActivity::class.java).putExtra(
                UnityContainerActivity.EXTRA_GAME_DATA,
                UnityGameData("Maze", "https://games/maze", 64, 0, "Ana", "https://avatars/1.png", "kid", "p1", 0, heartbeatTarget)
            )
        ).setup()

    @Test
    fun `a game's start, played time and exit reach the tracker`() {
        UnityBroadcastReceiver.register(app, tracker)
        val game = startGame(heartbeatTarget = 20)
        idle()

        // The expected calls show a duration report at 10 s and at 20 s, and reaching the 20 s
        // target makes the exit report completed as true.
        time.advanceTimeBy(20, TimeUnit.SECONDS)
        idle()
        game.get().exitGame()
        idle()

        assertEquals(listOf("start Maze", "duration Maze 10", "duration Maze 20", "exit Maze true"), tracker.calls)
    }

    @Test
    fun `paused time is not counted, so a short game exits below its target`() {
        UnityBroadcastReceiver.register(app, tracker)
        val game = startGame(heartbeatTarget = 20)
        idle()

        time.advanceTimeBy(10, TimeUnit.SECONDS)
        // The 30 s advanced while paused add no report, so played time stays at 10 s, under the 20
        // s target, and the exit reports false.
        game.pause()
        time.advanceTimeBy(30, TimeUnit.SECONDS)
        game.resume()
        game.get().exitGame()
        idle()

        assertEquals(listOf("start Maze", "duration Maze 10", "exit Maze false"), tracker.calls)
    }

    @Test
    fun `a crash report left by the last game is sent once, on the next registration`() {
        File(UnityBroadcastReceiver.getCrashReportPath(app)).writeText("SIGSEGV in libmain")

        // The second registration sends nothing more, so the report left on disk is tracked once.
        UnityBroadcastReceiver.register(app, tracker)
        UnityBroadcastReceiver.register(app, tracker)

        assertEquals(listOf("error SIGSEGV in libmain"), tracker.calls)
    }
}
