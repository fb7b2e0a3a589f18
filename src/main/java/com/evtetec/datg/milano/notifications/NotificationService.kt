package com.evtetec.datg.milano.notifications

import com.evtetec.datg.milano.notifications.model.NotificationSchedule
import com.evtetec.datg.rocket.Rocket
import com.evtetec.datg.rocket.json

import g4.u_2

@Suppress("unused")
class NotificationService : Notification.Service {

    /**
     * The schedule's id, title and url come from the arguments; the downloaded JSON supplies only
     * the notification items.
     */
    override fun downloadNotificationSchedule(scheduleId: String,
                                              scheduleTitle: String,
                                              scheduleUrl: String): u_2<NotificationSchedule> =
            Rocket.get(scheduleUrl).create().json().B { json ->
                NotificationSchedule.Builder()
                        .id(scheduleId)
                        .title(scheduleTitle)
                        .url(scheduleUrl)
                        .notificationItems(json)
                        .build()
            }

}
