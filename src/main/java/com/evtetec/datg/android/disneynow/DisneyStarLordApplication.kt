/*
 * Sets up the application: it makes sure WorkManager is initialized, runs the base startup, starts
 * New Relic and registers an activity lifecycle callback. When createApplicationComponent runs, it
 * builds the Dagger application graph, injects itself, routes the rewards "My Profile" event to
 * the profile picker, and then publishes the graph. The rewards graph is built lazily from the
 * injected module. restart relaunches the splash screen as the root of a fresh task.
 */
package com.evtetec.datg.android.disneynow

import android.content.Intent
import com.evtetec.datg.android.disneynow.common.DisneyAppLifecycleCallback
import com.evtetec.datg.android.disneynow.common.DisneyNavigator
import com.evtetec.datg.android.disneynow.common.di.ApplicationModule
import com.evtetec.datg.android.disneynow.common.di.DaggerDisneyApplicationComponent
import com.evtetec.datg.android.disneynow.startup.DisneySplashScreenActivity
import com.evtetec.datg.android.starlord.StarLordApplication
import com.newrelic.agent.android.NewRelic
import rewards.DaggerRewardsComponent
import rewards.RewardsComponent
import rewards.RewardsComponentProvider
import rewards.RewardsModule
import javax.inject.Inject

class DisneyStarLordApplication : StarLordApplication(), RewardsComponentProvider {

    @Inject
    lateinit var rewardsModule: RewardsModule

    // Built on first use, after createApplicationComponent has injected the rewards module.
    private val rewardsGraph: RewardsComponent by lazy {
        DaggerRewardsComponent.builder().rewardsModule(rewardsModule).build()
    }

    override fun onCreate() {
        // WorkManager's manifest provider may not have run (no manifest merge in this build).
        try { androidx.work.WorkManager.getInstance(this) } catch (e: IllegalStateException) {
            androidx.work.WorkManager.initialize(this, androidx.work.Configuration.Builder().build())
        }
        super.onCreate()

        // Monitoring starts only after the base startup has finished, using the token stored in
        // string resources.
        NewRelic.withApplicationToken(getString(R.string.new_relic_token)).start(this)
        registerActivityLifecycleCallbacks(DisneyAppLifecycleCallback(applicationContext))
    }

    override fun createApplicationComponent() {
        val component = DaggerDisneyApplicationComponent.builder()
                .applicationModule(ApplicationModule(this))
                .build()
        // Injection fills rewardsModule, and the next statement reads it, so this call must come
        // first; otherwise the lateinit access throws UninitializedPropertyAccessException.
        component.inject(this)
        // The rewards screens' "My Profile" opens the profile picker, as the home's avatar does.
        rewardsModule.provideRewardsDelegate().profileNavigationSubject
                .subscribe { (component.navigator() as DisneyNavigator).goToProfilePicker() }

        applicationComponent = component
    }

    override fun getRewardsComponent(): RewardsComponent = rewardsGraph

    override fun restart() {
        val intent = Intent(applicationContext, DisneySplashScreenActivity::class.java)
        // NEW_TASK is needed when starting an activity from an application context, and CLEAR_TASK
        // removes the existing activities, leaving the splash screen as the task's only entry.
        intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
        startActivity(intent)
    }
}
