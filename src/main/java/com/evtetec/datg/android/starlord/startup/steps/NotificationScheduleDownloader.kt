/*
 * Downloads the schedule of every enabled, fully specified notification in the Guardians config,
 * creates its channel, then schedules or cancels its notifications according to the user's
 * settings. Each notification runs as its own Single, with its download on ioScheduler, and zip
 * combines them all. A failure in one notification is logged and replaced by a placeholder
 * schedule so the others still finish. The step always reports Success.
 */
package com.evtetec.datg.android.starlord.startup.steps

import com.evtetec.datg.android.starlord.common.repository.UserConfigRepository
import com.evtetec.datg.android.starlord.common.ui.prompt.StarlordPrompt
import com.evtetec.datg.android.starlord.startup.StartupStatus
import com.evtetec.datg.groot.Groot
import com.evtetec.datg.milano.notifications.NotificationManager
import com.evtetec.datg.milano.notifications.model.NotificationSchedule
import com.evtetec.datg.nebula.config.Guardians
import com.evtetec.datg.nebula.config.model.Notification
import io.reactivex.Scheduler
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers

/**
 * Responsible for downloading notification schedules & sets up states for notifications
 */
class NotificationScheduleDownloader(
    private val notificationManager: NotificationManager,
    private val userConfigRepository: UserConfigRepository,
    private val ioScheduler: Scheduler = Schedulers.io()
) {

    /**
     * Downloads the notification schedules and schedules or cancels their notifications
     *
     * @return [StartupStatus.Success], also when an error occurs
     */
    fun execute(): Single<out StartupStatus> {
        // defer reads Guardians.notifications at subscription time rather than when execute is
        // called; a null list is treated as empty.
        return Single.defer {
            Single.zip(
                Guardians.notifications.orEmpty()
                    .filter { isValid(it) }
                    .map { notification ->
                        notificationManager.downloadNotificationsSchedule(
                            notification.id!!,
                            notification.title!!,
                            notification.scheduleUrl!!
                        )
                            .subscribeOn(ioScheduler)
                            .flatMap { schedule ->
                                notificationManager.createNotificationChannel(schedule.id, schedule.title)
                                    .toSingle { schedule }
                            }
                            .flatMap { schedule ->
                                if (userConfigRepository.hasPromptBeenDisplayed(StarlordPrompt.Type.NOTIFICATIONS.name) &&
                                    userConfigRepository.getNotificationChannelSettings(schedule.id)) {
                                    // Both checks must pass. For example, if the prompt was shown
                                    // and the channel setting is true, everything is scheduled. If
                                    // the prompt was never shown or the setting is false, the
                                    // schedule's notifications are cancelled.
                                    notificationManager.scheduleAllNotifications(schedule.id)
                                        .toSingle {schedule}
                                } else {
                                    notificationManager.cancelAllNotificationsInSchedule(schedule.id)
                                        .toSingle{schedule}
                                }
                            }
                            .onErrorReturn { t: Throwable ->
                                Groot.error(TAG, "Failed to configure a notification channel: $notification", t)

                                // The placeholder lets zip keep waiting for the other
                                // notifications; its content is never read, because the zip
                                // combiner ignores all results.
                                NotificationSchedule(
                                    id = notification.id.orEmpty(),
                                    title = notification.title.orEmpty(),
                                    scheduleUrl = notification.scheduleUrl.orEmpty()
                                )
                            }
                    }
            ) {
                StartupStatus.Success()
            }
        }
            .onErrorReturn {
                // Catches errors that the per-notification handling does not cover, including the
                // NoSuchElementException that RxJava 2's iterable zip signals when no notification
                // passes isValid.
                StartupStatus.Success()
            }
    }

    /**
     * Besides the three fields that the !! calls above need to be non-null, this requires enabled.
     * Disabled notifications are skipped entirely, so they are neither scheduled nor cancelled.
     */
    private fun isValid(notification: Notification): Boolean {
        return notification.id != null &&
            notification.title != null &&
            notification.scheduleUrl != null &&
            notification.enabled
    }

}
