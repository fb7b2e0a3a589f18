/*
 * Application base that, on startup, builds the dependency graph, makes that graph's Rocket client
 * the default for Rocket, starts the Adobe Mobile SDK extensions and then looks up the advertising
 * ID. Subclasses supply createApplicationComponent, which has to assign applicationComponent
 * because onCreate reads it right after the call, and restart. Failures during Adobe setup and the
 * ad ID lookup are logged or printed rather than rethrown, so startup carries on without them.
 */
package com.evtetec.datg.android.starlord

import android.annotation.SuppressLint

import androidx.appcompat.app.AppCompatDelegate
import androidx.multidex.MultiDexApplication

import com.adobe.marketing.mobile.Analytics
import com.adobe.marketing.mobile.Identity
import com.adobe.marketing.mobile.Lifecycle
import com.adobe.marketing.mobile.LoggingMode
import com.adobe.marketing.mobile.Media
import com.adobe.marketing.mobile.MobileCore
import com.evtetec.datg.android.disney.ott.R
import com.evtetec.datg.android.starlord.common.di.ApplicationComponent
import com.evtetec.datg.android.starlord.common.extensions.advertiserId
import com.evtetec.datg.groot.Groot
import com.evtetec.datg.nebula.config.Guardians
import com.evtetec.datg.rocket.Rocket

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.plugins.RxJavaPlugins
import io.reactivex.schedulers.Schedulers

abstract class StarLordApplication : MultiDexApplication() {

    companion object {
        private const val TAG = "StarLordApplication"
    }

    /**
     * Being lateinit, any read before createApplicationComponent assigns it throws
     * UninitializedPropertyAccessException.
     */
    lateinit var applicationComponent: ApplicationComponent

    /**
     * The Disposable returned by subscribe is dropped, so nothing can cancel the lookup once it
     * starts.
     */
    @SuppressLint("CheckResult")
    private fun getAdId() {
        // The catch only covers exceptions thrown while building or subscribing; errors from the
        // lookup itself arrive in the error lambda instead.
        try {
            // The lookup runs on the IO scheduler and its result is delivered on the main thread,
            // where it is only logged.
            applicationContext.advertiserId()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    { adId ->
                        Groot.info(TAG, "AD-ID Obtained correctly $adId")
                    }, {
                        Groot.error(
                            TAG,
                            "Failed to get AD-ID data, if you are using Android 13 having Google play is necessary."
                        )
                    }
                )
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Chooses the launch ID by Guardians.device, but all three cases read
     * R.string.adobe_launch_id_prod.
     */
    private fun getAdobeIdResource(): String = when {
        Guardians.device.equals("015") -> {
            resources.getString(R.string.adobe_launch_id_prod)
        }
        Guardians.device.equals("015_1") -> resources.getString(R.string.adobe_launch_id_prod)
        else -> resources.getString(R.string.adobe_launch_id_prod)
    }

    private fun setupAdobeAnalytics() {
        // The application is handed to MobileCore before any extension is registered or start is
        // called.
        MobileCore.setApplication(this)
        MobileCore.setLogLevel(LoggingMode.DEBUG)
        try {
            Analytics.registerExtension()
            Identity.registerExtension()
            Lifecycle.registerExtension()
            Media.registerExtension()
            // Configuration with the app ID happens inside the start callback, after all four
            // extensions are registered.
            MobileCore.start {
                val appID = getAdobeIdResource()
                MobileCore.configureWithAppID(appID)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onCreate() {
        super.onCreate()
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true)
        createApplicationComponent()
        Rocket.defaultClient(applicationComponent.rocketClient())
        setupAdobeAnalytics()
        // Runs last, so the Adobe setup and the Rocket client are in place whether or not the ad
        // ID lookup succeeds.
        getAdId()
        // Swallow errors that Rx could not deliver to a subscriber
        RxJavaPlugins.setErrorHandler { }
    }

    abstract fun createApplicationComponent()

    abstract fun restart()
}
