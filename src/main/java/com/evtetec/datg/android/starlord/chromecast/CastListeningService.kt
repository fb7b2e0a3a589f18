/*
 * Service with no binding that ties the shared Cast context to the app's listeners for as long as
 * it runs. onCreate registers the CastListeningSubject as cast-state and session listener and also
 * registers ChromecastManager for session events. It then starts the receiver analytics
 * subscription. onDestroy unregisters the same listeners and disposes that subscription. If setup
 * throws IllegalStateException, the service logs it and stops itself.
 */
package com.evtetec.datg.android.starlord.chromecast

import android.app.Service
import android.content.Intent
import android.os.IBinder
import com.evtetec.datg.android.starlord.StarLordApplication
import com.evtetec.datg.groot.Groot
import com.evtetec.datg.novacorps.auth.AccessEnablerAuthenticationWorkflow
import com.evtetec.datg.novacorps.geo.NonLbsGeoWorkflow
import com.evtetec.datg.novacorps.player.chromecast.ChromecastManager
import com.evtetec.datg.novacorps.player.chromecast.ReceiverAnalyticsConfig
import com.google.android.gms.cast.framework.CastContext
import com.google.android.gms.cast.framework.CastSession
import io.reactivex.disposables.Disposable

class CastListeningService : Service() {

    companion object {
        private const val TAG = "CastListeningService"
    }

    private var castContext: CastContext? = null
    private var castListeningSubject: CastListeningSubject? = null
    private var analyticsDisposable: Disposable? = null
    private val analyticsConfig = ReceiverAnalyticsConfig()

    override fun onCreate() {
        super.onCreate()
        Groot.debug(TAG, "Cast service starting up...")
        try {
            castContext = CastContext.getSharedInstance(application)
            // The subject comes from the application-wide component rather than being created
            // here.
            castListeningSubject = (application as StarLordApplication).applicationComponent.castListeningSubject()
            castListeningSubject?.let { it ->
                castContext?.addCastStateListener(it)
                castContext?.sessionManager?.addSessionManagerListener(it, CastSession::class.java)
            }
            castContext?.sessionManager?.addSessionManagerListener(ChromecastManager, CastSession::class.java)

            // The disposable is kept so onDestroy can end the analytics subscription together with
            // the service.
            analyticsDisposable = analyticsConfig.subscribeToCastSessionStarted(
                applicationContext,
                NonLbsGeoWorkflow,
                AccessEnablerAuthenticationWorkflow
            )

            Groot.debug(TAG, "Cast service successfully started")
        } catch (e: IllegalStateException) {
            Groot.error(TAG, e.message ?: "", e)
            // Stops the service, because the Cast listeners could not be set up.
            stopSelf()
        }
    }

    override fun onDestroy() {
        castListeningSubject?.let { castContext?.removeCastStateListener(it) }
        castContext?.sessionManager?.removeSessionManagerListener(castListeningSubject!!, CastSession::class.java)
        castContext?.sessionManager?.removeSessionManagerListener(ChromecastManager, CastSession::class.java)
        analyticsDisposable?.dispose()
        super.onDestroy()
    }

    /**
     * Returning null means the service can only be started, never bound.
     */
    override fun onBind(intent: Intent?): IBinder? = null
}
