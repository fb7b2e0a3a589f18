package com.evtetec.datg.android.disneynow

import android.app.Activity
import android.app.Application
import android.app.Dialog
import android.app.Service
import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.net.Uri
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import android.webkit.WebView
import android.widget.VideoView
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.RecyclerView
import androidx.test.platform.app.InstrumentationRegistry
import backend.BackendServer
import com.evtetec.datg.android.disneynow.common.DisneyNavigator
import com.evtetec.datg.android.disneynow.main.navigation.NavigationBar
import com.evtetec.datg.android.disneynow.main.navigation.NavigationButton
import com.evtetec.datg.android.disneynow.profile.creation.finish.ProfileCreationFinishActivity
import com.evtetec.datg.android.disneynow.profile.creation.start.ProfileCreationStartActivity
import com.evtetec.datg.android.disneynow.startup.DisneySplashScreenActivity
import com.google.android.exoplayer2.mediacodec.MediaCodecUtil
import org.junit.Test
import org.junit.runner.JUnitCore
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.annotation.RealObject
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowNetworkInfo
import org.robolectric.shadows.ShadowWebView
import io.reactivex.functions.Function
import io.reactivex.plugins.RxJavaPlugins
import io.reactivex.schedulers.TestScheduler
import java.time.Duration
import java.util.concurrent.TimeUnit

/**
 * The phone app's start (README): the backend stand-in on its configured port,
 * DisneyStarLordApplication under Robolectric, the splash screen that the application's restart()
 * opens and its startup steps, then each screen the app starts in turn, until one stops starting
 * others. Prints the screen reached and the texts it shows (and any dialog over it).
 */
fun main() {
    val result = JUnitCore().run(PhoneStart::class.java)
    result.failures.forEach { println(it.trace) }
    System.exit(if (result.wasSuccessful()) 0 else 1)
}

@RunWith(RobolectricTestRunner::class)
@Config(application = DisneyStarLordApplication::class)
class PhoneStart {
    @Test
    fun start() {
        val server = BackendServer.start(BackendServer.DEFAULT_PORT)
        try {
            var screen = PhoneScreens.startFromSplash()
            println(PhoneScreens.describe(screen))
            // On a fresh backend the app asks for a profile; the viewer skips it ("Later")
            if (screen is ProfileCreationStartActivity) {
                println("Pressing: " + screen.findViewById<TextView>(R.id.profileCreationStartLaterButton).text)
                screen.findViewById<View>(R.id.profileCreationStartLaterButton).performClick()
                screen = PhoneScreens.follow(screen)
                println(PhoneScreens.describe(screen))
            }
        } finally {
            server.stop()
        }
    }
}

/** Drives the phone app under Robolectric the way a device would: starts activities as they are asked for. */
object PhoneScreens {
    /** Starts the launcher (the splash, optionally with a deep link) and follows the activities started after it. */
    fun startFromSplash(deepLink: Uri? = null, timeoutMs: Long = 30_000): Activity {
        // the player looks for the decoders this test gave the machine: ExoPlayer keeps those it found in a static
        // list that outlives Robolectric's reset between tests, and an earlier test's decoder made the videos race
        MediaCodecUtil.clearDecoderInfoCache()
        val intent = Intent(Intent.ACTION_MAIN).setData(deepLink)
        val splash = Robolectric.buildActivity(DisneySplashScreenActivity::class.java, intent).setup().get()
        return follow(splash, timeoutMs)
    }

    /** Starts what the application's restart() asks for (the splash) and follows it. */
    fun restart(timeoutMs: Long = 30_000): Activity {
        // Its task is cleared: the activities that were open, and the dialogs over them, are gone
        ShadowDialog.getShownDialogs().forEach { it.dismiss() }
        (RuntimeEnvironment.getApplication() as DisneyStarLordApplication).restart()
        val next = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        @Suppress("UNCHECKED_CAST")
        val type = Class.forName(next.component!!.className) as Class<Activity>
        return follow(Robolectric.buildActivity(type, next).setup().get(), timeoutMs)
    }

    fun follow(first: Activity, timeoutMs: Long = 30_000): Activity {
        val application = shadowOf(RuntimeEnvironment.getApplication())
        var current = first
        val deadline = System.currentTimeMillis() + timeoutMs
        var quietSince = System.currentTimeMillis()
        var ticked = quietSince
        val pending = java.util.ArrayDeque<Intent>()
        while (System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            endSplashVideo(current)
            startServices()
            generateSequence { application.nextStartedActivity }.toCollection(pending)
            // A task stack (TaskStackBuilder: its bottom intent carries TASK_ON_HOME) shows only its top
            // activity, the one started first here; those under it are made when the viewer goes back
            if (pending.any { it.flags and Intent.FLAG_ACTIVITY_TASK_ON_HOME != 0 }) pending.retainAll(setOf(pending.first))
            val next = pending.pollFirst()
            if (next != null) {
                @Suppress("UNCHECKED_CAST")
                val type = Class.forName(next.component!!.className) as Class<Activity>
                // The screen the new one comes over is paused, as on a device
                if ((current as? LifecycleOwner)?.lifecycle?.currentState == Lifecycle.State.RESUMED && !current.isFinishing) {
                    InstrumentationRegistry.getInstrumentation().callActivityOnPause(current)
                }
                current = Robolectric.buildActivity(type, next).setup().get()
                quietSince = System.currentTimeMillis()
            } else if (System.currentTimeMillis() - quietSince > QUIET_MS &&
                (current !is DisneySplashScreenActivity || dialog()?.ownerActivity == current)) {
                // a splash stops only on its own dialog (one that an earlier test's screen posts late is not this start's)
                break
            } else {
                // The clock moves on with the time that passed, as on a device (whose uptime is
                // past the navigator's 500 ms guard between two detail screens).
                Thread.sleep(50)
                val now = System.currentTimeMillis()
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(now - ticked))
                rxClock?.advanceTimeBy(now - ticked, TimeUnit.MILLISECONDS)
                ticked = now
            }
        }
        shadowOf(Looper.getMainLooper()).idle()
        return current
    }

    /** The services the app starts run, as on a device (each once: a second start finds it running). */
    private fun startServices() {
        val running = runningServices.getOrPut(RuntimeEnvironment.getApplication()) { mutableSetOf() }
        generateSequence { shadowOf(RuntimeEnvironment.getApplication()).nextStartedService }.forEach { intent ->
            @Suppress("UNCHECKED_CAST")
            if (running.add(intent.component!!.className)) Robolectric.buildService(Class.forName(intent.component!!.className) as Class<Service>, intent).create().startCommand(0, 1)
        }
    }

    /** Robolectric plays no media: the splash video ends at once, as its listener would hear on a device. */
    private fun endSplashVideo(activity: Activity) {
        if (activity !is DisneySplashScreenActivity) return
        val video = activity.findViewById<VideoView>(R.id.splashVideoView) ?: return
        val listener = shadowOf(video).onCompletionListener ?: return
        if (endedVideos.add(video)) listener.onCompletion(null)
    }

    /** Texts of the visible text views under [view], in layout order. */
    fun texts(view: View?): List<String> = when {
        view == null || view.visibility != View.VISIBLE -> emptyList()
        view is TextView -> listOfNotNull(view.text?.toString()?.takeIf { it.isNotBlank() })
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    /** Clicks the first visible view under [view] that shows [text]; false when there is none. */
    fun click(view: View?, text: String): Boolean = when {
        view == null || view.visibility != View.VISIBLE -> false
        view is TextView && view.text?.toString() == text -> view.performClick()
        view is ViewGroup -> (0 until view.childCount).any { click(view.getChildAt(it), text) }
        else -> false
    }

    /**
     * Lets a player play on: moves the clock on [stepMs] (100 ms) at a time (the player's threads follow it)
     * until [done]; false on timeout. Smaller steps let a player's position move on smoothly.
     */
    fun playUntil(timeoutMs: Long = 30_000, stepMs: Long = 100, done: () -> Boolean): Boolean {
        val deadline = System.currentTimeMillis() + timeoutMs
        while (!done()) {
            if (System.currentTimeMillis() > deadline) return false
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(stepMs))
            rxClock?.advanceTimeBy(stepMs, TimeUnit.MILLISECONDS)
            Thread.sleep(10)
        }
        return true
    }

    /**
     * When set, RxJava's computation scheduler (its timers and intervals): [follow] and [playUntil]
     * move it on with the main looper's clock, and a test may move it further (hours of a viewer's
     * rest). Set back to null after the test.
     */
    var rxClock: TestScheduler? = null
        set(clock) {
            field = clock
            RxJavaPlugins.setComputationSchedulerHandler(clock?.let { Function { _ -> it } })
        }

    /** Puts the device on Wi-Fi (Robolectric's default network is cellular), as a video needs. */
    fun onWifi() = shadowOf(RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager::class.java)).setActiveNetworkInfo(
        ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED))

    /** Clicks the item (the nearest ancestor that listens for clicks) that shows [text]; false when there is none. */
    fun clickItem(view: View?, text: String): Boolean {
        var target: View? = find(view, text) ?: return false
        while (target != null && !target.hasOnClickListeners()) target = target.parent as? View
        return target?.performClick() ?: false
    }

    private fun find(view: View?, text: String): TextView? = when {
        view == null || view.visibility != View.VISIBLE -> null
        view is TextView && view.text?.toString() == text -> view
        view is ViewGroup -> (0 until view.childCount).asSequence().mapNotNull { find(view.getChildAt(it), text) }.firstOrNull()
        else -> null
    }

    fun dialog(): Dialog? = ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }

    /** Texts of every dialog showing, the latest last (home's own dialogs may stand over another). */
    fun dialogTexts(): List<String> = ShadowDialog.getShownDialogs().filter { it.isShowing }.flatMap { texts(it.window?.decorView) }

    /** Taps the main screen's navigation button for the menu item of [linkType] (a tap publishes the button to its bar). */
    fun tab(main: Activity, linkType: String) {
        val bar = main.findViewById<NavigationBar>(R.id.navigationBar)
        val buttons = main.findViewById<ViewGroup>(R.id.navigationBarButtonHolderLinearLayout)
        bar.navigationButtonSubject.onNext((0 until buttons.childCount).map { buttons.getChildAt(it) as NavigationButton }
            .first { it.menuItem?.link?.type == linkType })
        follow(main)
    }

    /** The navigator of the app's own graph, the one its screens are given. */
    fun navigator(): DisneyNavigator = graph("provideNavigatorProvider")

    /** What the app's own graph provides through its provider field [provider], the one its screens are given. */
    fun <T> graph(provider: String): T {
        val graph = (RuntimeEnvironment.getApplication() as DisneyStarLordApplication).applicationComponent
        val field = graph.javaClass.getDeclaredField(provider).apply { isAccessible = true }
        @Suppress("UNCHECKED_CAST")
        return (field.get(graph) as javax.inject.Provider<*>).get() as T
    }

    /** Starts from the splash; on a fresh backend presses "Later" on profile creation, as a viewer would; returns home. */
    fun startToHome(): Activity {
        var screen = startFromSplash()
        if (screen is ProfileCreationStartActivity) {
            screen.findViewById<View>(R.id.profileCreationStartLaterButton).performClick()
            screen = follow(screen)
        }
        return screen
    }

    /** From home, More's Create Profile makes a profile by the viewer's steps: the first avatar, the name, the group at [group], no favorites; returns the home it reaches. */
    fun createProfile(home: Activity, name: String, group: Int): Activity {
        tab(home, "settings")
        clickItem(home.window.decorView, "Create Profile")
        val avatars = follow(home)
        avatars.findViewById<View>(R.id.avatarImageView).performClick()
        val username = follow(avatars)
        editText(username.window.decorView)!!.setText(name)
        follow(username, 3_000)
        username.findViewById<View>(R.id.profileUsernameConfirmButton).performClick()
        val groups = follow(username)
        groups.findViewById<RecyclerView>(R.id.groupPickerContentView).findViewHolderForAdapterPosition(group)!!
            .itemView.findViewById<View>(R.id.groupSelectionClickView).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        groups.findViewById<View>(R.id.groupPickerConfirmButton).performClick()
        val favorites = follow(groups)
        favorites.findViewById<View>(R.id.favoriteDoneButton).performClick()
        // The welcome screen goes on to the home by itself after its success duration
        var main = follow(favorites)
        val until = System.currentTimeMillis() + 15_000
        while (main is ProfileCreationFinishActivity && System.currentTimeMillis() < until) main = follow(main, 3_000)
        return main
    }

    fun editText(view: View): EditText? = view as? EditText
        ?: (view as? ViewGroup)?.let { group -> (0 until group.childCount).firstNotNullOfOrNull { editText(group.getChildAt(it)) } }

    fun describe(activity: Activity): String {
        val lines = mutableListOf("Screen reached: ${activity.javaClass.simpleName}")
        lines += texts(activity.window.decorView).map { "  shows: $it" }
        dialog()?.let { dialog -> lines += "Dialog: " + texts(dialog.window?.decorView).joinToString(" | ") }
        return lines.joinToString("\n")
    }

    /** A web view that starts loading the page it is given (Robolectric's loads nothing): its client hears it start, as on a device. */
    @Implements(WebView::class)
    class LoadingWebView : ShadowWebView() {
        @RealObject
        private lateinit var view: WebView

        @Implementation
        override fun loadUrl(url: String) {
            super.loadUrl(url)
            android.os.Handler(Looper.getMainLooper()).post { webViewClient.onPageStarted(view, url, null) }
        }
    }

    private const val QUIET_MS = 2_000L
    private val runningServices = java.util.WeakHashMap<Application, MutableSet<String>>()
    private val endedVideos = java.util.Collections.newSetFromMap(java.util.WeakHashMap<VideoView, Boolean>())
}
