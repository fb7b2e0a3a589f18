/*
 * Stamps each event with tracking properties from SessionManager and Telemetry.config before it is
 * stored, changing and returning the same event object.
 */
package com.evtetec.datg.groot.telemetry

import com.evtetec.datg.groot.Event
import com.evtetec.datg.groot.Formatter
import java.util.UUID

internal class TelemetryFormatter : Formatter {

    override fun formatEvent(event: Event): Event {
        SessionManager.onEvent(event)

        event.properties["event_id"] = UUID.randomUUID()
        // An existing session_id is kept, so only events without one get the current session.
        if (!event.properties.containsKey("session_id")) {
            event.properties["session_id"] = SessionManager.sessionId
        }
        event.properties["datamodel_version"] = "0.4"
        event.properties["app_environment"] = Telemetry.config?.environment?.appEnvironment() ?: ""
        event.properties["network"] = Telemetry.config?.network
        Telemetry.config?.fragmentId?.also { event.properties["fragment_id"] = it }
        return event
    }

}
