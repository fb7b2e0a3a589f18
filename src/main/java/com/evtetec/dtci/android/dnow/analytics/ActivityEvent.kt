package com.evtetec.dtci.android.dnow.analytics

import com.google.gson.annotations.SerializedName

/**
 * Analytics activity event model class
 */
data class ActivityEvent (
    @SerializedName("network") val network: String = "dnw",
    @SerializedName("event_time") var event_time: Long,
    @SerializedName("datamodel_version") val datamodel_version: String = "0.4",
    @SerializedName("profile_id") var profile_id: String,
    @SerializedName("event_id") var event_id: String,
    @SerializedName("session_id") var session_id: String,
    @SerializedName("event_type") val event_type: String,
    @SerializedName("device_family") var device_family: String,
    @SerializedName("activity_type") var activity_type: String,
    @SerializedName("app_version") var app_version: String,
    @SerializedName("os_version") var os_version: String
)
