/*
 * Requests video ad breaks and display ad lists from the web service configured under "ads". Each
 * request first runs the configuration guard and returns its error Single when there is one.
 * Otherwise it builds a Rocket call from the params and optional brand, tracks it, parses the
 * response into models and passes the result through handleApiError. For ad breaks, the response's
 * transaction value is copied onto every break that remains after filtering by video id.
 */
package com.evtetec.datg.nebula.ads

import com.evtetec.datg.groot.Groot
import com.evtetec.datg.groot.InstrumentationCode.Component
import com.evtetec.datg.groot.InstrumentationCode.Element
import com.evtetec.datg.groot.track
import com.evtetec.datg.nebula.ads.model.AdBreak
import com.evtetec.datg.nebula.ads.model.AdList
import com.evtetec.datg.nebula.config.Guardians
import com.evtetec.datg.nebula.config.build
import com.evtetec.datg.nebula.config.configurationGuard
import com.evtetec.datg.nebula.config.handleApiError
import com.evtetec.datg.nebula.config.model.Brand
import com.evtetec.datg.rocket.Response
import com.evtetec.datg.rocket.Rocket
import com.evtetec.datg.rocket.model
import com.evtetec.datg.rocket.models

import io.reactivex.Single

import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

object AdsService {

    internal val COMPONENT = Component.NEBULA_ADS

    @JvmStatic
    fun requestAds(params: AdParams, brand: Brand? = null): Single<List<AdBreak>> {
        val webService = Guardians.getWebService("ads")
        val err = webService.configurationGuard<List<AdBreak>>(params, COMPONENT, Element.ADS_REQUEST)
        // A non-null guard result is returned unchanged, and no request is built.
        if (err != null) {
            return err
        }

        // Captured by the lambdas below: the first map sets it from the raw response, and the
        // later map reads it once the models have been parsed.
        var transactionId: String? = null

        val result = Rocket.build(params, webService!!, brand = brand)
                .create()
                .track()
                .map { response: Response ->
                    try {
                        // A missing or malformed transaction field is only logged; the breaks then
                        // keep a null transactionId, and the request does not fail.
                        transactionId = JSONObject(response.stringBody).getString("transaction")
                    } catch (e: JSONException) {
                        Groot.error("requestAds", "Error retrieving transactionID: $e")
                    }
                    response
                }
                .models(AdBreak::class.java, {
                    // A response without an adbreak array parses as an empty list rather than as
                    // an error.
                    it.optJSONArray("adbreak") ?: JSONArray("[]")
                })
                .map({ adBreaks ->
                    val filtered = AdBreak.filter(adBreaks, params.videoId)
                    filtered.forEach { adBreak ->
                        adBreak.transactionId = transactionId
                    }
                    filtered
                })

        return result.handleApiError(COMPONENT, Element.ADS_REQUEST)
    }

    @JvmStatic
    fun requestDisplayAds(params: AdParams, brand: Brand? = null): Single<AdList> {
        val webService = Guardians.getWebService("ads")
        val err = webService.configurationGuard<AdList>(params, COMPONENT, Element.ADS_REQUEST)
        if (err != null) {
            return err
        }

        val result = Rocket.build(params, webService!!, brand = brand)
                .create()
                .track()
                .model(AdList::class.java)

        return result.handleApiError(COMPONENT, Element.ADS_REQUEST)
    }
}
