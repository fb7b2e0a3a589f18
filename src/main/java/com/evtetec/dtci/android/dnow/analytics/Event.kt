/*
 * Wraps an activity event under a single "event" key for Gson serialization. Builder collects
 * seven nullable strings through chained setters, and build() hands it to the private constructor.
 * The init block copies them into an ActivityEvent stamped with the current time, so every field
 * must be set first, or the non-null assertions throw NullPointerException.
 */
package com.evtetec.dtci.android.dnow.analytics

import com.google.gson.annotations.SerializedName

/**
 * Wrapper for an analytics activity event, created through [Builder]
 */
class Event private constructor(builder: Builder) {

    @SerializedName("event")
    val event: ActivityEvent

    init {
        // The timestamp is taken when build() runs, not when setters are called; network and
        // event_type are fixed here and datamodel_version keeps its default.
        this.event = ActivityEvent(
            network = "dnw",
            event_time = System.currentTimeMillis(),
            profile_id = builder.profileId!!,
            event_id = builder.eventId!!,
            session_id = builder.sessionId!!,
            event_type = "activity",
            device_family = builder.deviceFamily!!,
            activity_type = builder.activityType!!,
            app_version = builder.appVersion!!,
            os_version = builder.osVersion!!)
    }

    data class Builder(
        var profileId: String? = null,
        var eventId: String? = null,
        var sessionId: String? = null,
        var deviceFamily: String? = null,
        var activityType: String? = null,
        var appVersion: String? = null,
        var osVersion: String? = null
    ) {

        /**
         * Each setter returns the same Builder through apply so calls chain, and setting a field
         * twice keeps the last value.
         */
        fun profileId(profileId: String) = apply { this.profileId = profileId }
        fun eventId(eventId: String) = apply { this.eventId = eventId }
        fun sessionId(sessionId: String) = apply { this.sessionId = sessionId }
        fun deviceFamily(deviceFamily: String) = apply { this.deviceFamily = deviceFamily }
        fun activityType(activityType: String) = apply { this.activityType = activityType }
        fun appVersion(appVersion: String) = apply { this.appVersion = appVersion }
        fun osVersion(osVersion: String) = apply { this.osVersion = osVersion }

        /**
         * Values are read once at build time, so later changes to this Builder leave already built
         * events unchanged.
         */
        fun build() = Event(this)
    }
}
