/*
 * Starts the app from the splash, skips profile creation to reach home, then opens a show and one
 * of its episodes. It checks that the screen state and the media session start show up under their
 * log tags. Standard output is wrapped for the whole run so that every printed line is also kept
 * in a buffer, and at the end that buffer must hold no failed synchronous log calls. The `finally`
 * block puts the real console back and stops the server.
 */
package com.evtetec.datg.android.disneynow

import android.view.View
import backend.BackendServer
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLog
import java.io.PrintStream

/** A screen view reaches the Omniture (AEP core) stand-in, and a play the heartbeat one (the media tracker). */
@RunWith(RobolectricTestRunner::class)
@Config(application = DisneyStarLordApplication::class)
class PhoneAnalyticsTest {

    /**
     * Reads the log fresh on each call, so entries logged after an earlier call are still found.
     */
    private fun logged(tag: String) = ShadowLog.getLogsForTag(tag).map { it.msg }

    @Test
    fun aScreenViewAndAPlayReachTheTrackers() {
        // The analytics bus prints the errors of its writers
        val printed = StringBuilder()
        val console = System.out
        System.setOut(object : PrintStream(console, true) {
            // Routes object printing through the String overload, so both kinds of line reach the
            // buffer.
            override fun println(x: Any?) = println(x.toString())
            // The line goes to the real console first, then into the buffer.
            override fun println(x: String?) = super.println(x).also { printed.appendLine(x) }
        })
        val server = BackendServer.start(BackendServer.DEFAULT_PORT)
        try {
            PhoneScreens.onWifi()
            var screen = PhoneScreens.startFromSplash()
            screen.findViewById<View>(R.id.profileCreationStartLaterButton).performClick()
            screen = PhoneScreens.follow(screen)
            assertTrue(logged("MobileCore").toString(), logged("MobileCore").any { it.startsWith("trackState dnw:home ") })

            assertTrue(PhoneScreens.describe(screen), PhoneScreens.clickItem(screen.window.decorView, "Rocket Rangers"))
            screen = PhoneScreens.follow(screen)
            assertTrue(PhoneScreens.describe(screen), PhoneScreens.clickItem(screen.window.decorView, "Liftoff"))
            screen = PhoneScreens.follow(screen)
            // This is a lambda so it can be checked again after the looper has run longer.
            val started = { logged("MediaTracker").any { it.startsWith("trackSessionStart") && "media.id=rr-101" in it } }
            // Gives up to five more rounds of `follow`, and only while the session start is still
            // missing.
            repeat(5) { if (!started()) PhoneScreens.follow(screen) }
            assertTrue(PhoneScreens.describe(screen) + logged("MediaTracker"), started())

            // comScore's streaming tracker runs native code built for Android devices, which the JVM can't load
            val errors = printed.lines().filter { "Error on synchronous log call" in it && "com.comscore" !in it }
            // The failure message lists the offending lines.
            assertTrue(errors.toString(), errors.isEmpty())
        } finally {
            System.setOut(console)
            server.stop()
        }
    }
}
