@file:JvmName("RocketExtensionsKt")

package com.evtetec.datg.nebula.config

import com.evtetec.datg.nebula.config.model.BaseParams
import com.evtetec.datg.nebula.config.model.Brand
import com.evtetec.datg.nebula.config.model.WebService
import com.evtetec.datg.rocket.Rocket

/**
 * @hidden
 * Method for adding the Authorization header to a rocket
 */

fun Rocket.authorizationHeader(): Rocket = if (Guardians.profileJwt != null && Guardians.oneId == null) {
    // The JWT header is added only while no oneId is set; once oneId exists, profileIdHeader
    // supplies the identity instead.
    header("Authorization", "JWT ${Guardians.profileJwt}")
} else {
    this
}

/**
 * Builds a Rocket from a request object
 *
 * @param params: Parameters for the request we are building
 * @param webservice: [WebService] object used to build the Rocket
 * @param withBrand: Boolean used to add brand and device to the URL via [appendBrandAndDevice], by default is true
 * @param brand: Brand used to build the rocket, by default is [Guardians.brand]
 * @param device: Device used to build the rocket, by default is the configuration device id, falling back to [Guardians.device]
 * 
 */
@JvmOverloads
fun Rocket.Companion.build(
    params: BaseParams,
    webservice: WebService,
    withBrand: Boolean = true,
    brand: Brand? = Guardians.brand,
    device: String? = Guardians.configuration?.deviceId
): Rocket {
    var url = webservice.url
    var requestParams = params.getEncodedUrl()

    params.getUrlMapping()?.let { mapping ->
        url = url.urlMap(mapping)
    }

    if (withBrand) {
        // Explicit brand and device fall back to the Guardians values; if either is still null,
        // nothing is appended.
        requestParams = requestParams.appendBrandAndDevice(brand?.legacyId ?: Guardians.brand?.legacyId, device ?: Guardians.device)
    }

    // Sorting the pairs makes the body independent of insertion order, e.g. "b=2&a=1" becomes
    // "a=1&b=2".
    val sortedRequestParams = requestParams?.split("&")?.sorted()?.joinToString("&")

    var rocket: Rocket? = when (webservice.contentType) {
        WebService.ContentType.JSON -> {
            webservice.jsonRocket(url, params)
        }
        WebService.ContentType.URL_ENCODED -> {
            // With no encoded params and no brand, URL-encoded services produce no rocket, and the
            // final !! throws.
            if (sortedRequestParams == null) {
                null
            } else{
                val rocket = webservice.urlEncodedRocket(url, sortedRequestParams)
                webservice.accept?.let{ rocket.header("accept", it) }
                rocket
            }
        }
        else -> {
            // Any other content type is sent as a GET that asks for XML.
            Rocket.get(url).header("accept", "application/xml")
        }}

    Guardians.version?.apply{ rocket?.header("appversion", this) }

    // Request-specific headers are applied last, after appversion.
    params.getHeaders()?.apply { rocket?.headers(this) }

    return rocket!!
}

/**
 * @hidden
 * Method for adding the DATG-PROFILE-ID used in profile calls
 */
fun Rocket.profileIdHeader(): Rocket {
    var oneId = Guardians.oneId
    if (oneId != null) {
        return header("DATG-PROFILE-ID", oneId)
    } else {
        return this
    }
}
