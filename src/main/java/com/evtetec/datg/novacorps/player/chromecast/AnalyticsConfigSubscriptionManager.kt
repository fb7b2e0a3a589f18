/*
 * Ties one cast-session analytics subscription to the app's activity lifetime, acting as lifecycle
 * callbacks. Only creation and destruction do anything: each created activity raises a counter and
 * each destroyed one lowers it. The subscription made on the first creation lives until that count
 * drops back to zero.
 */
package com.evtetec.datg.novacorps.player.chromecast

import android.app.Activity
import android.app.Application
import android.os.Bundle

import com.evtetec.datg.novacorps.auth.AuthenticationWorkflow
import com.evtetec.datg.novacorps.geo.GeoWorkflow

import io.reactivex.disposables.Disposable

/**
 * AnalyticsConfigSubscriptionManager subscribes to cast session start events through
 * [ReceiverAnalyticsConfig].
 * It keeps track of the app activities and disposes the subscription once all of them
 * have been destroyed.
 */
class AnalyticsConfigSubscriptionManager(val geoWorkflow: GeoWorkflow,
                                         val authenticationWorkflow: AuthenticationWorkflow) : Application.ActivityLifecycleCallbacks {

    val analyticsConfig = ReceiverAnalyticsConfig()
    var activitiesCounter = 0
    var disposable: Disposable? = null

    override fun onActivityPaused(activity: Activity) {
    }

    override fun onActivityResumed(activity: Activity) {
    }

    override fun onActivityStarted(activity: Activity) {
    }

    override fun onActivityDestroyed(activity: Activity) {
        activitiesCounter -= 1

        if (activitiesCounter == 0) {
            disposable?.dispose()
            // Clearing the reference lets the next onActivityCreated subscribe anew rather than
            // keep a disposed subscription.
            disposable = null
        }
    }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {

    }

    override fun onActivityStopped(activity: Activity) {
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        activitiesCounter += 1

        // The elvis keeps a single subscription: after two creations the counter is 2, but
        // subscribeToCastSessionStarted has run once, with the application context rather than the
        // activity.
        disposable = disposable
                ?: analyticsConfig.subscribeToCastSessionStarted(activity.applicationContext, geoWorkflow, authenticationWorkflow)
    }
}
