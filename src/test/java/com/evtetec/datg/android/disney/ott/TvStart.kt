package com.evtetec.datg.android.disney.ott

import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.os.Looper
import android.os.SystemClock
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import backend.BackendServer
import com.evtetec.datg.android.disney.navigation.NavigationButton
import com.evtetec.datg.android.disney.ott.profile.creation.start.TvProfileCreationStartActivity
import com.evtetec.datg.android.disney.ott.startup.TvSplashScreenActivity
import com.google.android.exoplayer2.mediacodec.MediaCodecUtil
import io.reactivex.functions.Function
import io.reactivex.plugins.RxJavaPlugins
import io.reactivex.schedulers.TestScheduler
import org.junit.Test
import org.junit.runner.JUnitCore
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowSystemClock
import org.robolectric.shadows.ShadowView
import java.time.Duration
import java.util.concurrent.TimeUnit

/**
 * The TV app's start (README): the backend stand-in on its configured port, DisneyOttApplication
 * under Robolectric as a television, the splash screen and its startup steps, then each screen
 * the app starts in turn, until one stops starting others. Prints the screen reached and the
 * texts it shows (and any dialog over it); from profile creation (a fresh backend) it presses
 * "Later" as a viewer would and prints the screen that follows.
 */
fun main() {
    val result = JUnitCore().run(TvStart::class.java)
    result.failures.forEach { println(it.trace) }
    System.exit(if (result.wasSuccessful()) 0 else 1)
}

@RunWith(RobolectricTestRunner::class)
@Config(application = DisneyOttApplication::class, qualifiers = "w960dp-h540dp-land-television")
class TvStart {
    @Test
    fun start() {
        val server = BackendServer.start(BackendServer.DEFAULT_PORT)
        try {
            var screen = TvScreens.startFromSplash()
            println(TvScreens.describe(screen))
            // On a fresh backend the app asks for a profile; the viewer skips it ("Later"), as on a TV
            if (screen is TvProfileCreationStartActivity) {
                println("Pressing: " + screen.findViewById<TextView>(R.id.profileCreationStartLaterButton).text)
                screen.findViewById<View>(R.id.profileCreationStartLaterButton).performClick()
                screen = TvScreens.follow(screen)
                println(TvScreens.describe(screen))
            }
            TvScreens.listItems(screen).forEach { println("  row: $it") }
        } finally {
            server.stop()
        }
    }
}

/** Drives the TV app under Robolectric the way a device would: starts activities as they are asked for. */
object TvScreens {
    /** Starts the splash and follows the activities started after it; returns the last one. */
    fun startFromSplash(timeoutMs: Long = 30_000, intent: Intent = Intent(Intent.ACTION_MAIN), until: (Activity) -> Boolean = { false }): Activity {
        // a view animation moves as the screen is drawn, as on a device (an endless one, e.g. the
        // profile finish screen's rays, would otherwise keep the main looper from going idle)
        ShadowView.setUseRealViewAnimations(true)
        // the player looks for the decoders this test gave the machine: ExoPlayer keeps those it found in a static
        // list that outlives Robolectric's reset between tests, and an earlier test's decoder made the videos race
        MediaCodecUtil.clearDecoderInfoCache()
        return follow(open(TvSplashScreenActivity::class.java, intent), timeoutMs, until)
    }

    /** The home screen a viewer reaches on a fresh backend by pressing "Later" on profile creation. */
    fun startToHome(): Activity {
        val creation = startFromSplash()
        creation.findViewById<View>(R.id.profileCreationStartLaterButton).performClick()
        return follow(creation)
    }

    /** Follows the activities started after [first] until none starts for a while, or at once when it has built one that [until] accepts. */
    fun follow(first: Activity, timeoutMs: Long = 30_000, until: (Activity) -> Boolean = { false }): Activity {
        val application = shadowOf(RuntimeEnvironment.getApplication())
        var current = first
        started.clear()
        val deadline = System.currentTimeMillis() + timeoutMs
        var quietSince = System.currentTimeMillis()
        var ticked = quietSince
        while (System.currentTimeMillis() < deadline) {
            runDue()
            val next = application.nextStartedActivity
            if (next != null) {
                @Suppress("UNCHECKED_CAST")
                val type = Class.forName(next.component!!.className) as Class<Activity>
                current = open(type, next)
                started += current
                if (until(current)) break
                quietSince = System.currentTimeMillis()
            } else if (System.currentTimeMillis() - quietSince > QUIET_MS && (current !is TvSplashScreenActivity || ShadowDialog.getLatestDialog() != null)) {
                break
            } else {
                // The clock moves on with the time that passed, as on a device, so the player's and
                // other loopers' delayed work runs.
                Thread.sleep(10)
                val now = System.currentTimeMillis()
                advance(now - ticked)
                ticked = now
            }
        }
        runDue()
        return current
    }

    /** Lets the time pass, the clock moving on with it as [follow] does, until [done] holds; false if [timeoutMs] passes first. */
    fun waitFor(timeoutMs: Long = 30_000, done: () -> Boolean): Boolean {
        val deadline = System.currentTimeMillis() + timeoutMs
        var ticked = System.currentTimeMillis()
        while (!done()) {
            if (System.currentTimeMillis() > deadline) return false
            Thread.sleep(10)
            val now = System.currentTimeMillis()
            advance(now - ticked)
            ticked = now
        }
        return true
    }

    /**
     * Moves the clock and [rxClock] on by [ms], [STEP_MS] at a time, the player's thread let run between steps, and
     * runs the main looper's work due by then: after a long pause of a loaded machine, a player's 200 ms position
     * polls still see it move in small steps (its end card's boundary is matched only within 200 ms of its position).
     */
    private fun advance(ms: Long) {
        var left = ms
        while (left > 0) {
            val step = minOf(left, STEP_MS)
            ShadowSystemClock.advanceBy(Duration.ofMillis(step))
            runDue()
            rxClock?.advanceTimeBy(step, TimeUnit.MILLISECONDS)
            left -= step
            if (left > 0) Thread.sleep(2)
        }
    }

    /**
     * Runs the main looper's work that is due now, and none that comes due as it runs: each frame of an animation
     * moves Robolectric's clock on by a frame's length and asks for the next, so idling the looper while an animation
     * runs would race the clock (and a video with it) on for as long as the animation runs.
     */
    private fun runDue() {
        val looper = shadowOf(Looper.getMainLooper())
        val now = SystemClock.uptimeMillis()
        while (!looper.isIdle && looper.nextScheduledTaskTime.toMillis() <= now) looper.runOneTask()
    }

    /** The screens built since the last [closeAll], each with its controller. */
    private val opened = mutableListOf<ActivityController<out Activity>>()

    private fun <T : Activity> open(type: Class<T>, intent: Intent): T =
        Robolectric.buildActivity(type, intent).also { opened += it }.setup().get()

    /**
     * Closes the screens the test opened, the last first, as the device does when the app goes away: their
     * players, timers and requests end with the test instead of running on into the next one.
     */
    fun closeAll() {
        opened.asReversed().forEach { it.close() }
        opened.clear()
    }

    /**
     * When set, RxJava's computation scheduler (its timers and intervals): [follow] and [waitFor]
     * move it on with the time that passes, and a test may move it further (hours of a viewer's
     * rest). Set back to null after the test.
     */
    var rxClock: TestScheduler? = null
        set(clock) {
            field = clock
            RxJavaPlugins.setComputationSchedulerHandler(clock?.let { Function { _ -> it } })
        }

    /**
     * Presses each key on the remote (down, then up), as the window passes it on: the first key
     * leaves touch mode and gives the screen its first focus; an arrow nobody handles moves focus.
     */
    fun press(activity: Activity, vararg keyCodes: Int) = keyCodes.forEach {
        val decor = activity.window.decorView
        if (decor.isInTouchMode) decor.requestFocusFromTouch()
        else {
            if (!activity.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, it))) {
                ARROWS[it]?.let { direction -> decor.findFocus()?.focusSearch(direction)?.requestFocus(direction) }
            }
            activity.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_UP, it))
        }
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** Holds a key on the remote for [times] key-downs: the repeats come before the screen's other work runs. */
    fun hold(activity: Activity, keyCode: Int, times: Int) {
        repeat(times) { activity.dispatchKeyEvent(KeyEvent(0, 0, KeyEvent.ACTION_DOWN, keyCode, it)) }
        activity.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_UP, keyCode))
        shadowOf(Looper.getMainLooper()).idle()
    }

    private val ARROWS = mapOf(KeyEvent.KEYCODE_DPAD_UP to View.FOCUS_UP, KeyEvent.KEYCODE_DPAD_DOWN to View.FOCUS_DOWN,
        KeyEvent.KEYCODE_DPAD_LEFT to View.FOCUS_LEFT, KeyEvent.KEYCODE_DPAD_RIGHT to View.FOCUS_RIGHT)

    /** The screens the last [follow] started, in the order it built them. */
    val started = mutableListOf<Activity>()

    /** Texts of the visible text views under [view], in layout order. */
    fun texts(view: View?): List<String> = when {
        view == null || view.visibility != View.VISIBLE -> emptyList()
        view is TextView -> listOfNotNull(view.text?.toString()?.takeIf { it.isNotBlank() })
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    /** The innermost list item (a child of a RecyclerView) under [view] that shows [text], or null. */
    fun item(view: View?, text: String): View? {
        if (view == null || view.visibility != View.VISIBLE) return null
        (view as? ViewGroup)?.let { group -> (0 until group.childCount).firstNotNullOfOrNull { item(group.getChildAt(it), text) } }?.let { return it }
        return view.takeIf { it.parent is RecyclerView && texts(it).any { shown -> text in shown } }
    }

    fun dialog(): Dialog? = ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }

    /** Clicks (as the remote's centre key does) the first visible view under [view] that shows [text], or its clickable parent; false when there is none. */
    fun click(view: View?, text: String): Boolean = when {
        view == null || view.visibility != View.VISIBLE -> false
        view is TextView && view.text?.toString() == text ->
            generateSequence(view as View) { it.parent as? View }.first { it.isClickable || it.parent !is View }.performClick()
        view is ViewGroup -> (0 until view.childCount).any { click(view.getChildAt(it), text) }
        else -> false
    }

    /**
     * Creates a profile with the remote from the avatar picker that starts the creation: the first
     * avatar, [name], a birthdate a year back, the first group, a favorite, Done. Returns the finish screen.
     */
    fun createProfile(avatarPicker: Activity, name: String): Activity {
        press(avatarPicker, KeyEvent.KEYCODE_DPAD_CENTER, KeyEvent.KEYCODE_DPAD_CENTER) // the first avatar
        var screen = follow(avatarPicker)
        val field = screen.findViewById<EditText>(R.id.validateInputEditTextView)
        field.setText(name) // as the on-screen keyboard types it
        follow(screen, 3_000)
        field.onEditorAction(EditorInfo.IME_ACTION_DONE)
        screen = follow(screen)
        // the birthdate: open the picker, a year back, close it, down to Done
        press(screen, KeyEvent.KEYCODE_DPAD_DOWN, KeyEvent.KEYCODE_DPAD_CENTER, KeyEvent.KEYCODE_DPAD_RIGHT, KeyEvent.KEYCODE_DPAD_RIGHT,
            KeyEvent.KEYCODE_DPAD_UP, KeyEvent.KEYCODE_DPAD_CENTER, KeyEvent.KEYCODE_DPAD_DOWN, KeyEvent.KEYCODE_DPAD_CENTER)
        click(dialog()!!.window!!.decorView, "Yes")
        screen = follow(screen)
        press(screen, KeyEvent.KEYCODE_DPAD_CENTER) // the first group
        screen = follow(screen)
        press(screen, KeyEvent.KEYCODE_DPAD_CENTER) // a favorite
        click(screen.window.decorView, "Done")
        return follow(screen)
    }

    /** Clicks the main screen's navigation button of the menu item of the given link type and follows what it opens. */
    fun openMenu(main: Activity, linkType: String): Activity {
        val buttons = main.findViewById<ViewGroup>(R.id.navigationBarButtonHolderLinearLayout)
        (0 until buttons.childCount).map { buttons.getChildAt(it) as NavigationButton }.first { it.menuItem?.link?.type == linkType }.performClick()
        return follow(main, 6_000)
    }

    fun describe(activity: Activity): String {
        val lines = mutableListOf("Screen reached: ${activity.javaClass.simpleName}")
        lines += texts(activity.window.decorView).map { "  shows: $it" }
        dialog()?.let { d -> lines += "Dialog: " + texts(d.window?.decorView).joinToString(" | ") }
        return lines.joinToString("\n")
    }

    /**
     * The texts of each item of the screen's lists, scrolled on (down, or across a row) half a page
     * at a time as with the remote's arrows (the list loads its further rows as it scrolls).
     */
    fun listItems(activity: Activity): List<String> = recyclerViews(activity.window.decorView).flatMap { list ->
        val items = sortedMapOf<Int, String>()
        var seen = -1
        while (items.size > seen) {
            seen = items.size
            for (i in 0 until list.childCount) {
                val child = list.getChildAt(i)
                val position = list.getChildAdapterPosition(child)
                // a row's own list lays out its cards a pass later: an empty row is read again
                if (position >= 0 && items[position].isNullOrEmpty()) items[position] = texts(child).joinToString(" | ")
            }
            list.scrollBy(list.width / 2, list.height / 2)
            repeat(50) {
                Thread.sleep(10)
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10))
            }
        }
        items.values.filter { it.isNotEmpty() }
    }


    private fun recyclerViews(view: View): List<RecyclerView> = when (view) {
        is RecyclerView -> listOf(view)
        is ViewGroup -> (0 until view.childCount).flatMap { recyclerViews(view.getChildAt(it)) }
        else -> emptyList()
    }

    private const val QUIET_MS = 2_000L
    private const val STEP_MS = 100L
}
