/*
 * Adapts startup checks into Observable chains, so each step can be written as an operator on
 * whatever came before. Every function except checkTime never uses its receiver: it returns a
 * fresh Observable from Startup, a workflow or Presentation, so upstream emissions are not passed
 * on. checkTime instead flatMaps each GeoStatus, takes its first destructured component, and
 * passes that component's serverTime, or null, to Startup.checkTime. handleStartupError tags
 * failures for the step that produced them.
 */
package com.evtetec.datg.novacorps.startup

import android.content.Context
import com.evtetec.datg.groot.InstrumentationCode.Component
import com.evtetec.datg.groot.InstrumentationCode.Element
import com.evtetec.datg.groot.InstrumentationCode.ErrorCode
import com.evtetec.datg.groot.Oops
import com.evtetec.datg.nebula.presentation.Presentation
import com.evtetec.datg.nebula.presentation.model.Distributor
import com.evtetec.datg.nebula.presentation.param.DistributorParams
import com.evtetec.datg.novacorps.adobepass.AuthenticationStatus
import com.evtetec.datg.novacorps.adobepass.AuthenticationWorkflow
import com.evtetec.datg.novacorps.geo.GeoStatus
import com.evtetec.datg.novacorps.geo.GeoWorkflow
import kotlin.Pair
import rx.Observable

/**
 * Check for version updates
 *
 * @param context Android context
 */
fun <T> Observable<T>.isUpdateAvailable(context: Context): Observable<Pair<Boolean, Boolean>> = Startup.isUpdateAvailable(context)

/**
 * Retrieve and validate profile
 */
fun <T> Observable<T>.checkProfile(): Observable<String> = Startup.checkProfile()

/**
 * Check for geolocation status
 *
 * @param context Android context
 */
fun <T> Observable<T>.checkGeo(context: Context, geoWorkflow: GeoWorkflow): Observable<GeoStatus> = geoWorkflow.start(context)

/**
 * Check authentication and distributor resource
 *
 * @param context Android context
 */
internal fun <T> Observable<T>.checkAuthN(context: Context, authenticationWorkflow: AuthenticationWorkflow): Observable<AuthenticationStatus> = authenticationWorkflow.checkStatus(context)

/**
 * Check time drift
 */
fun Observable<GeoStatus>.checkTime(): Observable<Boolean> = flatMap { (geo) -> Startup.checkTime(geo?.serverTime) }

/**
 * Request distributors
 *
 * @param params the [DistributorParams]
 */
fun <T> Observable<T>.requestDistributors(params: DistributorParams = DistributorParams()): Observable<List<Distributor>> = Presentation.requestDistributors(params)

/**
 * Values pass through unchanged; any upstream error becomes an Oops that copies the error's
 * message and cause, not the error itself, tagged with the startup component, the given element
 * and the default code.
 */
fun <T> Observable<T>.handleStartupError(element: Element): Observable<T> = onErrorResumeNext { Observable.error(Oops(it.message, it.cause, Component.NOVA_CORPS_STARTUP, element, ErrorCode.DEFAULT)) }
