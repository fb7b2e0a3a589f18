/*
 * Turns a possibly missing WebService configuration and its request parameters into either an
 * early failed Single or a ready Rocket request. Callers run configurationGuard first, then build
 * the request with jsonRocket or urlEncodedRocket. Both builders map the service's method string
 * onto HttpType, so an unrecognised method throws from valueOf instead of falling through.
 */
package com.evtetec.datg.nebula.config

import com.evtetec.datg.groot.InstrumentationCode.Component
import com.evtetec.datg.groot.InstrumentationCode.Element
import com.evtetec.datg.groot.InstrumentationCode.ErrorCode
import com.evtetec.datg.groot.Oops
import com.evtetec.datg.nebula.config.model.BaseParams
import com.evtetec.datg.nebula.config.model.WebService
import com.evtetec.datg.rocket.HttpType
import com.evtetec.datg.rocket.RequestBody
import com.evtetec.datg.rocket.Rocket
import io.reactivex.Single

/**
 * Checks run in order and the first failure wins, so invalid params with no configuration yields
 * INVALID_PARAMS. A null params skips the validity check. Returning null means every check passed
 * and the caller may go ahead with the request.
 */
inline fun <T> WebService?.configurationGuard(
    params: BaseParams?,
    component: Component,
    element: Element
): Single<T>? {

    return when {
        params != null && !params.hasValidParams() -> Single.error<T>(
            Oops(
                "Invalid Params",
                null,
                component,
                element,
                ErrorCode.INVALID_PARAMS
            )
        )
        !Guardians.isConfigured() -> Single.error<T>(
            Oops(
                "Config not initialized",
                null,
                component,
                element,
                ErrorCode.CONFIG_NOT_INITIALIZED
            )
        )
        this == null -> Single.error<T>(
            Oops(
                "${component.name} webservice is null ",
                null,
                component,
                element,
                ErrorCode.NO_WEBSERVICE
            )
        )
        else -> null
    }
}

/**
 * Upper-cases method before valueOf, so "post" and "POST" both match. PUT, POST and DELETE send
 * params as a JSON body, while GET and HEAD drop params entirely. Every branch asks for JSON back.
 */
fun WebService.jsonRocket(rocketUrl: String, params: BaseParams): Rocket = when (HttpType.valueOf(method.toUpperCase())) {
    HttpType.PUT ->
        Rocket.put(rocketUrl)
            .body(params.toJson().toString(), RequestBody.Type.JSON)
            .header("accept", "application/json")
    HttpType.POST ->
        Rocket.post(rocketUrl)
            .body(params.toJson().toString(), RequestBody.Type.JSON)
            .header("accept", "application/json")
    HttpType.DELETE ->
        Rocket.delete(rocketUrl)
            .body(params.toJson().toString(), RequestBody.Type.JSON)
            .header("accept", "application/json")
    HttpType.GET ->
        Rocket.get(rocketUrl)
            .header("accept", "application/json")
    HttpType.HEAD ->
        Rocket.head(rocketUrl)
            .header("accept", "application/json")
}

/**
 * Uses the same method mapping as jsonRocket, but bodies carry the pre-encoded string unchanged
 * and no accept header is set.
 */
fun WebService.urlEncodedRocket(rocketUrl: String, urlEncodedParams: String): Rocket = when (HttpType.valueOf(method.toUpperCase())) {
    HttpType.PUT ->
        Rocket.put(rocketUrl)
            .body(urlEncodedParams, RequestBody.Type.URL_ENCODED)
    HttpType.POST ->
        Rocket.post(rocketUrl)
            .body(urlEncodedParams, RequestBody.Type.URL_ENCODED)
    HttpType.DELETE ->
        Rocket.delete(rocketUrl)
            .body(urlEncodedParams, RequestBody.Type.URL_ENCODED)
    // The query string is appended only when it is not blank, so "x" with "a=1" becomes "x?a=1",
    // while an empty string leaves "x" with no trailing "?".
    HttpType.GET ->
        Rocket.get(if (urlEncodedParams.isNotBlank()) "$rocketUrl?$urlEncodedParams" else rocketUrl)
    HttpType.HEAD ->
        Rocket.head(if (urlEncodedParams.isNotBlank()) "$rocketUrl?$urlEncodedParams" else rocketUrl)
}
