/*
 * Coordinates notification schedules. It downloads a schedule through the service, saves it in the
 * repository, and later reloads the saved schedule by id for the scheduler to schedule or cancel.
 * Those schedule operations only work after a download has saved the schedule; otherwise loading
 * fails with NoNotificationScheduleSavedException. Channel creation is passed to the publisher,
 * and the enabled checks query the system notification settings.
 */
package com.evtetec.datg.milano.notifications

import android.content.Context
import android.os.Build
import androidx.core.app.NotificationManagerCompat
import com.evtetec.datg.groot.Groot
import com.evtetec.datg.milano.notifications.exceptions.NoNotificationScheduleSavedException
import com.evtetec.datg.milano.notifications.model.NotificationSchedule
import io.reactivex.Completable
import io.reactivex.Single
import java.util.concurrent.Callable

class NotificationManager(
    private val context: Context,
    private val notificationService: Notification.Service,
    private val notificationRepository: Notification.Repository,
    private val notificationScheduler: Notification.Scheduler,
    private val notificationPublisher: Notification.Publisher
) {

    companion object {
        /**
         * These are the extra keys that NotificationPublisher puts on each notification's tap
         * intent.
         */
        const val EXTRA_NOTIFICATION_ID = "notification_id"
        const val EXTRA_NOTIFICATION_CHANNEL = "notification_channel"

        private const val TAG = "NotificationManager"
    }

    fun cancelAllNotificationsInSchedule(scheduleId: String): Completable {
        return loadNotificationSchedule(scheduleId)
            .doOnSuccess {
                Groot.info(TAG, "Notifications loaded from repository.")
            }
            .doOnError {
                Groot.warn(TAG, "No notification schedule saved.", it)
            }
            .flatMapCompletable {
                notificationScheduler.cancelAllNotificationsInSchedule(it)
            }
    }

    fun downloadNotificationsSchedule(scheduleId: String, scheduleTitle: String, scheduleUrl: String): Single<NotificationSchedule> {
        return notificationService.downloadNotificationSchedule(scheduleId, scheduleTitle, scheduleUrl)
            .doOnSuccess {
                Groot.info(TAG, "Notifications schedule downloaded.")
            }
            .doOnError {
                Groot.error(TAG, "Failed to download notifications schedule", it)
            }
            .flatMap {
                // Waits for the save to complete and then re-emits the downloaded schedule; a
                // failed save fails the whole Single.
                saveNotificationSchedule(it).toSingle(Callable { it })
            }
    }

    fun isSystemNotificationsEnabledForChannel(channelId: String): Boolean {
        // From API 26, notifications are controlled per channel: an unknown channel or one set to
        // IMPORTANCE_NONE counts as disabled, so a channel that was never created returns false.
        // Below API 26, only the app-wide switch is checked.
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            (context.getSystemService(Context.NOTIFICATION_SERVICE) as? android.app.NotificationManager)
                ?.getNotificationChannel(channelId)?.let {
                it.importance != android.app.NotificationManager.IMPORTANCE_NONE
            } ?: false
        } else {
            NotificationManagerCompat.from(context).areNotificationsEnabled()
        }
    }

    fun scheduleAllNotifications(scheduleId: String): Completable {
        return loadNotificationSchedule(scheduleId)
            .doOnSuccess {
                Groot.info(TAG, "Notifications loaded from repository.")
            }
            .doOnError {
                Groot.warn(TAG, "No notification schedule saved.", it)
            }
            .flatMapCompletable {
                notificationScheduler.scheduleAllNotifications(it)
            }
    }

    fun createNotificationChannel(channelId: String, channelTitle: String) =
        notificationPublisher.createNotificationChannel(channelId, channelTitle)

    fun isSystemNotificationsEnabled() = NotificationManagerCompat.from(context).areNotificationsEnabled()

    fun loadNotificationSchedule(scheduleId: String): Single<NotificationSchedule> {
        // fromCallable defers the repository read until subscription, runs it on the subscribing
        // thread unless subscribeOn is applied, and turns the thrown exception into onError.
        return Single.fromCallable(Callable {
            notificationRepository.loadNotificationSchedule(scheduleId) ?: throw NoNotificationScheduleSavedException()
        })
    }

    fun saveNotificationSchedule(notificationSchedule: NotificationSchedule): Completable {
        return Completable.fromCallable(Callable<Unit> { notificationRepository.saveNotificationSchedule(notificationSchedule) })
    }
}
