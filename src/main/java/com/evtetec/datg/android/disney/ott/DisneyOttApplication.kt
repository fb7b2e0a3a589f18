/*
 * Sets up the application object. It builds the dependency graph from the generated component with
 * an ApplicationModule bound to this instance, makes sure WorkManager has an instance, and hands
 * off to the base class before the lifecycle tracker is registered. restart relaunches the splash
 * screen in a fresh task.
 */
package com.evtetec.datg.android.disney.ott

import android.content.Intent

import com.evtetec.datg.android.disney.DisneyAppLifecycleCallback
import com.evtetec.datg.android.disney.ott.common.di.ApplicationModule
import com.evtetec.datg.android.disney.ott.common.di.DaggerDisneyApplicationComponent
import com.evtetec.datg.android.disney.ott.startup.TvSplashScreenActivity
import com.evtetec.datg.android.starlord.StarLordApplication
import com.evtetec.datg.android.starlord.common.LifecycleTracker

class DisneyOttApplication : StarLordApplication() {
    lateinit var lifecycleTracker: LifecycleTracker

    override fun createApplicationComponent() {
        applicationComponent = DaggerDisneyApplicationComponent.builder()
                .applicationModule(ApplicationModule(this))
                .build()
    }

    override fun onCreate() {
        // The tracker is assigned before super.onCreate() so the lateinit field is already set
        // while the base setup runs.
        lifecycleTracker = DisneyAppLifecycleCallback(applicationContext)
        // WorkManager's manifest provider may not have run (no manifest merge in this build).
        try { androidx.work.WorkManager.getInstance(this) } catch (e: IllegalStateException) {
            androidx.work.WorkManager.initialize(this, androidx.work.Configuration.Builder().build())
        }
        super.onCreate()
        // The cast holds only while the field still contains the DisneyAppLifecycleCallback
        // assigned above. Reassigning it to another LifecycleTracker first would throw
        // ClassCastException.
        registerActivityLifecycleCallbacks(lifecycleTracker as DisneyAppLifecycleCallback)
    }

    override fun restart() {
        val intent = Intent(applicationContext, TvSplashScreenActivity::class.java)
        // NEW_TASK is needed to start an activity from the application context. CLEAR_TASK then
        // removes the existing back stack, leaving the splash screen as the only activity.
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
        startActivity(intent)
    }

    companion object {
        private const val TAG = "DisneyOttApplication"
    }
}
