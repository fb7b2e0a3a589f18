/*
 * Builds the analytics JSON for a Cast receiver from geo status, sign-in state and the cast device
 * id. The constructors store geo and authorization status, extras and concurrency attributes for
 * embedAnalyticsMessage, which merges the analytics into the caller's JSON.
 * subscribeToCastSessionStarted instead runs the geo workflow and then the authentication check
 * for each new cast session, and sends the result as a user-info message on the main thread. Both
 * paths build their JSON through prepareAnalyticsDataForReceiver.
 */
package com.evtetec.datg.novacorps.player.chromecast

import android.content.Context
import com.evtetec.datg.groot.Groot
import com.evtetec.datg.nebula.pluto.model.Video
import com.evtetec.datg.novacorps.auth.Authenticated
import com.evtetec.datg.novacorps.auth.AuthenticationStatus
import com.evtetec.datg.novacorps.auth.AuthenticationWorkflow
import com.evtetec.datg.novacorps.auth.AuthorizationStatus
import com.evtetec.datg.novacorps.auth.Authorized
import com.evtetec.datg.novacorps.geo.GeoStatus
import com.evtetec.datg.novacorps.geo.GeoWorkflow
import com.google.android.gms.cast.framework.CastSession
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import org.json.JSONObject

class ReceiverAnalyticsConfig() {

    var video: Video? = null
    var authStatus: AuthorizationStatus? = null
    var geoStatus: GeoStatus? = null
    /**
     * When set, this object itself is written into on every preparation, so the keys added there
     * persist across calls.
     */
    var extras : JSONObject? = null
    var concurrencyMonitoringAttrs : JSONObject? = null

    constructor(geoStatus: GeoStatus?, authStatus: AuthorizationStatus) : this() {
        this.geoStatus = geoStatus
        this.authStatus = authStatus
    }

    constructor(geoStatus: GeoStatus?, authStatus: AuthorizationStatus, video: Video?) : this(geoStatus, authStatus) {
        this.video = video
    }

    constructor(geoStatus: GeoStatus?, authStatus: AuthorizationStatus, extras: JSONObject?, concurrencyMonitoringAttrs : JSONObject? = null, video: Video? = null) : this(geoStatus, authStatus, video) {
        this.extras = extras
        this.concurrencyMonitoringAttrs = concurrencyMonitoringAttrs
    }

    /**
     * Used by the session-started path. isAuthorized is true only for Authenticated, and mvpd and
     * userId stay null for any other status.
     */
    private fun getAnalyticMessage(geoStatus: GeoStatus?, authenticationStatus: AuthenticationStatus?): AnalyticsMessage {
        val swIdSender = geoStatus?.geo?.swId
        val affiliate = geoStatus?.geo?.currentAffiliate?.id

        val isAuthorized = authenticationStatus is Authenticated
        val mvpdIdentifier = (authenticationStatus as? Authenticated)?.authentication?.mvpd
        val userId = (authenticationStatus as? Authenticated)?.authentication?.userId

        return AnalyticsMessage(swIdSender, affiliate, isAuthorized, mvpdIdentifier, userId)
    }

    /**
     * Has the same shape as the overload above but reads an Authorized status.
     * embedAnalyticsMessage calls it with the stored authStatus.
     */
    private fun getAnalyticMessage(geoStatus: GeoStatus?, authStatus: AuthorizationStatus?): AnalyticsMessage {
        val swIdSender = geoStatus?.geo?.swId
        val affiliate = geoStatus?.geo?.currentAffiliate?.id

        val isAuthorized = authStatus is Authorized
        val mvpdIdentifier = (authStatus as? Authorized)?.authorization?.mvpd
        val userId = (authStatus as? Authorized)?.authorization?.userId

        return AnalyticsMessage(swIdSender, affiliate, isAuthorized, mvpdIdentifier, userId)
    }

    private fun inlineAnalyticMessage(json: JSONObject, message: AnalyticsMessage) {
        json.put(SW_ID_SENDER, message.swIdSender ?: NONE)
        json.put(CONNECTION_TYPE, CONNECTION_TYPE_VALUE)
    }

    private fun inlineCastSessionData(json: JSONObject, session: CastSession?) {
        // The device id is added only when the session has a cast device; otherwise the JSON is
        // left unchanged.
        session?.castDevice?.let { json.put(CHROMECAST_DEVICE_ID_KEY, it.deviceId) }
    }

    /**
     * With json null, the result is the analytics root itself, either extras or a fresh object.
     * Otherwise the root is nested under "analytics" and the concurrency attributes, or an empty
     * object, under "concurrencyMonitoring", and json is returned.
     */
    private fun prepareAnalyticsDataForReceiver(message: AnalyticsMessage, session: CastSession, json: JSONObject? = null): JSONObject {
        val rootJson = extras ?: JSONObject()
        val concurrencyMonitoringRoot = concurrencyMonitoringAttrs ?: JSONObject()
        inlineAnalyticMessage(rootJson, message)
        inlineCastSessionData(rootJson, session)
        json?.put(CONCURRENCY_MONITORING_ROOT, concurrencyMonitoringRoot)
        json?.put(ANALYTICS_ROOT, rootJson)
        return json ?: rootJson
    }

    /**
     * Each emitted session is carried through as a pair with the geo result and then paired again
     * with the authentication status, so it is still available for sending. An error logs its
     * message and terminates the subscription. The caller owns the returned Disposable.
     */
    fun subscribeToCastSessionStarted(context: Context, geoWorkflow: GeoWorkflow, authenticationWorkflow: AuthenticationWorkflow): Disposable =
            ChromecastManager.sessionStartedObserver.subscribeOn(Schedulers.io())
            .flatMapSingle { (session) -> geoWorkflow.start(context).map { session to it } }
            .flatMapSingle { sessionAndGeo -> authenticationWorkflow.checkStatus(context).map { sessionAndGeo to it } }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ (sessionAndGeo, authenticationStatus) -> prepareAnalyticsDataForReceiver(getAnalyticMessage(sessionAndGeo.second, authenticationStatus), sessionAndGeo.first).let { json ->
                sessionAndGeo.first.sendMessage("urn:x-cast:sender.user-info", json.toString())
            } }, { exception -> Groot.error(exception.message ?: exception.toString()) })

    /**
     * Uses the stored statuses instead of running any workflow.
     */
    fun embedAnalyticsMessage(json: JSONObject?, session: CastSession): JSONObject {
        return prepareAnalyticsDataForReceiver(getAnalyticMessage(geoStatus, authStatus), session, json)
    }

    /**
     * Keys that start with "global." are flat names inside the analytics object, not nested paths.
     */
    companion object {
        const val NONE = "none"
        const val CONNECTION_TYPE_VALUE = "wifi"
        const val SW_ID_SENDER = "global.swid_sender"
        const val CONNECTION_TYPE = "global.connection_type"
        const val CHROMECAST_DEVICE_ID_KEY = "global.swid"
        const val ANALYTICS_ROOT = "analytics"
        const val CONCURRENCY_MONITORING_ROOT = "concurrencyMonitoring"
    }
}
