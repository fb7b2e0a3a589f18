package com.evtetec.datg.milano.notifications.model

import com.evtetec.datg.drax.iterateJsonObjects
import com.evtetec.datg.drax.jsonArray
import org.json.JSONObject

/**
 * A notification channel's schedule: its id and title from the config, the url it is downloaded
 * from, and the notifications the downloaded JSON lists under "notifications".
 */
data class NotificationSchedule(
    val id: String,
    val title: String,
    val scheduleUrl: String,
    val notificationItems: List<NotificationItem> = emptyList()
) {

    class Builder {
        private var id = ""
        private var title = ""
        private var url = ""
        private var notificationItems: List<NotificationItem> = emptyList()

        fun id(id: String) = apply { this.id = id }

        fun title(title: String) = apply { this.title = title }

        fun url(url: String) = apply { this.url = url }

        fun notificationItems(json: JSONObject) = apply {
            notificationItems = jsonArray(json, KEY_NOTIFICATIONS)?.iterateJsonObjects()?.map(::NotificationItem).orEmpty()
        }

        fun build() = NotificationSchedule(id, title, url, notificationItems)
    }

    companion object {
        private const val KEY_NOTIFICATIONS = "notifications"
    }
}
