/*
 * Groups four cooperating contracts for scheduled notifications. Service downloads a
 * NotificationSchedule asynchronously as a Single. Repository saves a schedule, loads one by key
 * and returns a stored long for a key. Scheduler schedules or cancels every notification in a
 * schedule, and Publisher creates a channel and posts one item to a channel id. Publisher and
 * Scheduler report completion through RxJava Completable.
 */
package com.evtetec.datg.milano.notifications;

import com.evtetec.datg.milano.notifications.model.NotificationItem;
import com.evtetec.datg.milano.notifications.model.NotificationSchedule;

import io.reactivex.Completable;
import io.reactivex.Single;

public interface Notification {

    interface Publisher {
        Completable createNotificationChannel(String channelId, String channelName);

        Completable publishNotification(NotificationItem notificationItem, String channelId);
    }

    interface Scheduler {
        Completable cancelAllNotificationsInSchedule(NotificationSchedule notificationSchedule);

        Completable scheduleAllNotifications(NotificationSchedule notificationSchedule);
    }

    interface Repository {
        long getLastDownloadDate(String key);

        NotificationSchedule loadNotificationSchedule(String key);

        void saveNotificationSchedule(NotificationSchedule notificationSchedule);
    }

    interface Service {
        /**
         * Download is keyed by url, app id and platform; the result arrives through a
         * Single.
         */
        Single<NotificationSchedule> downloadNotificationSchedule(String url, String appId, String platform);
    }
}
