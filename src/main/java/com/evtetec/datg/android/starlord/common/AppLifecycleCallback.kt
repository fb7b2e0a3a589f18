/*
 * Works out whether the app is in the foreground by counting started minus stopped activities,
 * ignoring screens that report an open web view. When the count rises from zero, it increments the
 * soft launch number and may track a launch. When it falls to zero, it records the background
 * time, sets a shared flag and calls doOnBackground. A launch is tracked only if at least 30
 * minutes have passed since startBackgroundTime, which both pausing and backgrounding set.
 * Subclasses supply the foreground and background actions.
 */
package com.evtetec.datg.android.starlord.common

import android.app.Activity
import android.app.Application
import android.content.Context
import android.os.Bundle

import com.evtetec.datg.android.starlord.analytics.AnalyticsTracker
import com.evtetec.datg.android.starlord.common.repository.UserConfigRepositoryKyln
import com.evtetec.datg.android.starlord.signin.MoreProviders
import com.evtetec.datg.android.starlord.signin.ProviderSelection
import com.evtetec.datg.android.starlord.startup.Refresh
import com.evtetec.datg.groot.Groot

import java.util.concurrent.TimeUnit

abstract class AppLifecycleCallback(
    private val context: Context
) : Application.ActivityLifecycleCallbacks, LifecycleTracker {

    override var analyticsTracker: AnalyticsTracker? = null
    override var refreshInteractor: Refresh.Interactor? = null
    /**
     * Zero means no counted activity is visible, so the app is treated as backgrounded.
     */
    private var activityCounter = 0
    private var paused: Boolean = false
    private var pausedActivity: Activity? = null

    private fun hasWebViewOpened(activity: Activity): Boolean {
        // Only the two provider screens can report an open web view, and any other activity counts
        // as having none.
        return when (activity) {
            is MoreProviders.View -> activity.isWebViewOpened()
            is ProviderSelection.View -> activity.isWebViewOpened
            else -> false
        }
    }

    override fun onActivityCreated(activity: Activity, bundle: Bundle?) {

    }

    /**
     * Starts at 0, so the first check measures from the epoch and the first start tracks a launch.
     */
    private var startBackgroundTime: Long = 0L

    private fun trackLaunch() {
        if (hasAppReachedDefaultBackgroundTime()) {
            analyticsTracker?.trackAppLaunch()
        }
    }

    override fun onActivityPaused(activity: Activity) {
        paused = true
        // Pausing also restarts the timer, so a single activity paused for 30 minutes or more
        // tracks a launch when it resumes.
        startBackgroundTime = System.currentTimeMillis()
        pausedActivity = activity
    }

    override fun onActivityResumed(activity: Activity) {
        // Only the activity that paused counts here. A resume of a different activity just clears
        // the pause state.
        if (paused && activity == pausedActivity) {
            if (!hasWebViewOpened(activity)) {
                trackLaunch()
            }
        }

        paused = false
        pausedActivity = null
    }

    override fun onActivityStarted(activity: Activity) {
        // Skipping these screens on both start and stop keeps the counter balanced.
        if (hasWebViewOpened(activity)) {
            return
        }

        if (activityCounter == 0) {
            UserConfigRepositoryKyln(context).incrementAndSaveSoftLaunchNumber()
            Groot.debug("App is in foreground")
            trackLaunch()
            paused = false
        }
        activityCounter++
        if (activityCounter > 0) {
            // The flag lives in the companion object, so all instances share it.
            if (appBackgrounded) {
                doOnForeground(activity)
            }
        }
    }

    override fun onActivityStopped(activity: Activity) {
        if (hasWebViewOpened(activity)) {
            return
        }

        activityCounter--
        if (activityCounter == 0) {
            Groot.debug("App is in background")
            startBackgroundTime = System.currentTimeMillis()
            setAppBackgrounded(true)
            doOnBackground()
        }
    }

    abstract fun doOnBackground()

    abstract fun doOnForeground(foregroundActivity: Activity)

    override fun onActivitySaveInstanceState(activity: Activity, bundle: Bundle) {
    }

    override fun onActivityDestroyed(activity: Activity) {
    }

    fun hasAppReachedDefaultBackgroundTime(): Boolean {
        // For example, if the app went to the background at time t, this returns true from t +
        // 1,800,000 ms.
        return System.currentTimeMillis() - startBackgroundTime >= BACKGROUND_TIME
    }

    fun setAppBackgrounded(appBackgrounded: Boolean) {
        Companion.appBackgrounded = appBackgrounded
    }

    companion object {
        private val BACKGROUND_TIME = TimeUnit.MINUTES.toMillis(30)

        private var appBackgrounded = false
    }
}
