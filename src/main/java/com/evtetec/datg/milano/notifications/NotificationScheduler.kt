/*
 * Turns each item of a NotificationSchedule into an exact RTC_WAKEUP alarm that, when it fires,
 * broadcasts the marshalled item and the schedule id to NotificationSchedulerBroadcastReceiver.
 * Scheduling and cancelling both build their PendingIntent through createAlarmPendingIntent, so a
 * cancel only matches an alarm when the item yields the same hashCode and intent as when it was
 * scheduled. The alarm work runs when the returned Completable is subscribed, and if no
 * AlarmManager is available the Completable fails instead.
 */
package com.evtetec.datg.milano.notifications

import android.app.AlarmManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent

import com.evtetec.datg.milano.notifications.exceptions.AlarmManagerNotAvailableException
import com.evtetec.datg.milano.notifications.model.NotificationItem
import com.evtetec.datg.milano.notifications.model.NotificationSchedule
import com.evtetec.datg.milano.notifications.model.marshall

import io.reactivex.Completable

import androidx.core.app.AlarmManagerCompat

class NotificationScheduler(private val context: Context) : Notification.Scheduler {

    override fun scheduleAllNotifications(notificationSchedule: NotificationSchedule): Completable {
        // A missing service, or one that is not an AlarmManager, becomes null here and leads to
        // the error branch.
        val alarmManager = context.getSystemService(Context.ALARM_SERVICE) as? AlarmManager
        return if (alarmManager != null) {
            Completable.fromAction {
                // item.time is in seconds and items already in the past are skipped: a time of
                // 1000 with now at 999500 ms gives 1000000 - 999500 = 500, which is >= 0, so that
                // item is scheduled.
                notificationSchedule.notificationItems
                        .filter { item -> item.time * 1000 - System.currentTimeMillis() >= THRESHOLD }
                        .forEach { item ->
                            // Create the PendingIntent
                            val pendingIntent = createAlarmPendingIntent(item, notificationSchedule.id)

                            // Setup the AlarmService to execute the PendingIntent
                            AlarmManagerCompat.setAndAllowWhileIdle(alarmManager,
                                    AlarmManager.RTC_WAKEUP,
                                    item.time * 1000,
                                    pendingIntent)
                        }
            }
        } else {
            Completable.error(AlarmManagerNotAvailableException())
        }
    }

    override fun cancelAllNotificationsInSchedule(notificationSchedule: NotificationSchedule): Completable {
        val alarmManager = context.getSystemService(Context.ALARM_SERVICE) as? AlarmManager
        return if (alarmManager != null) {
            Completable.fromAction {
                // Past items are not filtered out here, so every item in the schedule gets a
                // cancel call.
                notificationSchedule.notificationItems.forEach { item ->
                    // Create the PendingIntent
                    val pendingIntent = createAlarmPendingIntent(item, notificationSchedule.id)

                    // Cancel the alarm that would execute the PendingIntent
                    alarmManager.cancel(pendingIntent)
                }
            }
        } else {
            Completable.error(AlarmManagerNotAvailableException())
        }
    }

    //
    // Private methods
    //

    private fun createAlarmPendingIntent(item: NotificationItem, channelId: String): PendingIntent {
        // Create the PendingIntent
        val intent = Intent(context, NotificationSchedulerBroadcastReceiver::class.java).apply {
            putExtra(NotificationSchedulerBroadcastReceiver.KEY_ACTION, NotificationSchedulerBroadcastReceiver.ACTION_PUBLISH)
            putExtra(NotificationSchedulerBroadcastReceiver.KEY_NOTIFICATION, marshall(item))
            putExtra(NotificationSchedulerBroadcastReceiver.KEY_CHANNEL_ID, channelId)
        }
        // The request code is the item's hashCode, so two items with equal hash codes share one
        // PendingIntent, and FLAG_UPDATE_CURRENT keeps only the extras of the later one.
        return PendingIntent.getBroadcast(context,
                item.hashCode(),
                intent,
                PendingIntent.FLAG_UPDATE_CURRENT)
    }

    companion object {
        private const val THRESHOLD = 0 // Minimum time in the future, in milliseconds, for an alarm to be scheduled.

    }
}
