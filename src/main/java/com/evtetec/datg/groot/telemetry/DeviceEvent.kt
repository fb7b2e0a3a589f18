/*
 * Reports the detected device and app build as one device_event, at HIGH priority unlike AdEvent,
 * ApiEvent and AppEvent, by putting every argument into a fresh EventProperties and tracking it.
 */
package com.evtetec.datg.groot.telemetry

import com.evtetec.datg.groot.EventProperties
import com.evtetec.datg.rocket.Rocket

class DeviceEvent : TelemetryLogEvent("device_event", TelemetryEvent.Priority.HIGH) {

    fun deviceDetected(
            deviceId: String,
            brandId: String,
            deviceFamily: String,
            deviceModel: String,
            operatingSystem: String,
            osVersion: String,
            screenResolution: String,
            appName: String,
            appVersion: String,
            appBuildNumber: String,
            environment: Environment,
            advertiserId: String?,
            vendorId: String?,
            appId: String
    ) {
        EventProperties().apply {
            put("event_type", "device_event")
            put("device_id", deviceId)
            put("brand_id", brandId)
            put("device_family", deviceFamily)
            put("device_model", deviceModel)
            put("os", operatingSystem)
            put("os_version", osVersion)
            put("screen_resolution", screenResolution)
            put("app_name", appName)
            put("app_version", appVersion)
            put("app_build_number", appBuildNumber)
            // Sends the name of the environment value rather than the object itself.
            put("environment", environment.name)
            // advertiserId and vendorId are the only nullable arguments and are put as given.
            put("advertiser_id", advertiserId)
            put("vendor_id", vendorId)
            put("app_id", appId)
            // The user agent is not a parameter; it is read from Rocket.getDefaultUserAgent on
            // each call.
            put("user_agent", Rocket.getDefaultUserAgent())
        }.let(::track)
    }
}
