/*
 * Fetches a notification schedule with a GET on scheduleUrl through Rocket and parses the response
 * body as JSON. It then builds a NotificationSchedule whose id, title and url come from the
 * arguments and whose items come from the JSON.
 */
package com.evtetec.datg.milano.notifications

import com.evtetec.datg.milano.notifications.model.NotificationSchedule
import com.evtetec.datg.rocket.Rocket
import com.evtetec.datg.rocket.json

import io.reactivex.Single

@Suppress("unused")
class NotificationService : Notification.Service {

    override fun downloadNotificationSchedule(scheduleId: String,
                                              scheduleTitle: String,
                                              scheduleUrl: String): Single<NotificationSchedule> =
            Rocket.get(scheduleUrl).create().json().map { json ->
                NotificationSchedule.Builder()
                        .id(scheduleId)
                        .title(scheduleTitle)
                        .url(scheduleUrl)
                        .notificationItems(json)
                        .build()
            }

}
