/*
 * Persists notification schedules in a KylnInternalStorage file, keyed per schedule id, together
 * with the time each schedule was last saved. Saving writes both entries. When nothing is stored
 * for an id, loading returns null and the last-download lookup returns 0.
 */
package com.evtetec.datg.milano.notifications

import android.content.Context
import com.evtetec.datg.kyln.KylnInternalStorage
import com.evtetec.datg.milano.notifications.model.NotificationSchedule
import java.util.Date

class NotificationRepositoryKyln(context: Context) : Notification.Repository {

    private val storage = KylnInternalStorage(PERSISTENCE_FILE_NAME, context)

    override fun saveNotificationSchedule(notificationSchedule: NotificationSchedule) {
        storage.put(getScheduleKey(notificationSchedule.id), notificationSchedule)
        // Records the save time in epoch milliseconds, which getLastDownloadDate reads back as the
        // last download time.
        storage.put(getLastDateKey(notificationSchedule.id), Date().time)
    }

    private fun getLastDateKey(scheduleId: String): String {
        // For example, the id "news" gives the key
        // android_starlord_notifications_last_download_news, kept apart from that schedule's own
        // key.
        return "${PERSISTENCE_KEY_NOTIFICATIONS_LAST_DOWNLOAD}_$scheduleId"
    }

    private fun getScheduleKey(scheduleId: String): String {
        return "${PERSISTENCE_KEY_NOTIFICATIONS_SCHEDULE}_$scheduleId"
    }

    override fun getLastDownloadDate(scheduleId: String): Long {
        return storage.get(getLastDateKey(scheduleId), Long::class.java) ?: 0
    }

    override fun loadNotificationSchedule(scheduleId: String): NotificationSchedule? {
        return storage.get(getScheduleKey(scheduleId), NotificationSchedule::class.java)
    }

    companion object {

        private val TAG = "NotificationRepositoryKyln"
        private val PERSISTENCE_FILE_NAME = "android_starlord_notifications_file"

        private val PERSISTENCE_KEY_NOTIFICATIONS_SCHEDULE = "android_starlord_notifications_schedule"
        private val PERSISTENCE_KEY_NOTIFICATIONS_LAST_DOWNLOAD = "android_starlord_notifications_last_download"

    }
}
