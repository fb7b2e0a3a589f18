/*
 * Sends a batch of telemetry records as one JSON POST. sendEvents turns the records into a body
 * through TelemetryParams.toJson, logs the target URL and record count with Groot.debug, and
 * returns the Observable of Response from the Rocket request chain.
 */
package com.evtetec.datg.groot.telemetry.api

import com.evtetec.datg.groot.Groot
import com.evtetec.datg.groot.telemetry.TelemetryFileData
import com.evtetec.datg.rocket.RequestBody
import com.evtetec.datg.rocket.Response
import com.evtetec.datg.rocket.Rocket
import com.evtetec.datg.rocket.execute
import rx.Observable

class TelemetryRequest {

    companion object {

        private const val TAG = "TelemetryRequest"

        /**
         * An empty list still posts a body, because toJson returns [] when there are no records.
         */
        @JvmStatic
        fun sendEvents(events: List<TelemetryFileData>, url: String): Observable<Response> {
            val params = TelemetryParams(events)
            val json = params.toJson()

            Groot.debug(TAG, "Telemetry web service url is: $url")
            Groot.debug(TAG, "Sending ${events.size} events.")

            return Rocket.post(url)
                    .header("Accept", "*/*")
                    .header("Content-Type", "application/json; charset=UTF-8")
                    .header("Accept-Encoding", "gzip,deflate")
                    .body(json, RequestBody.Type.JSON)
                    .execute()
        }
    }

}
