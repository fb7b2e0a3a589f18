/*
 * Creates high-importance notification channels and posts one notification per NotificationItem;
 * tapping it opens the item's URI, with the channel and id attached as extras. Both operations are
 * deferred Completables, so nothing happens until subscription, and exceptions from the system
 * calls become onError.
 */
package com.evtetec.datg.milano.notifications

import android.app.NotificationChannel
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import com.evtetec.datg.milano.notifications.NotificationManager.Companion.EXTRA_NOTIFICATION_CHANNEL
import com.evtetec.datg.milano.notifications.NotificationManager.Companion.EXTRA_NOTIFICATION_ID
import com.evtetec.datg.milano.notifications.model.NotificationItem
import io.reactivex.Completable
import java.util.concurrent.Callable

class NotificationPublisher(private val context: Context) : Notification.Publisher {

    override fun createNotificationChannel(channelId: String, channelTitle: String): Completable {
        return Completable.fromCallable(Callable<Unit> {
            // Notification channels exist only from API 26; on older versions this Completable
            // completes without doing anything.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                // Create the NotificationChannel
                val importance = android.app.NotificationManager.IMPORTANCE_HIGH
                // If a channel with this id already exists, Android keeps that channel's
                // importance and only updates its name.
                val channel = NotificationChannel(channelId, channelTitle, importance)

                // Register the channel with the system
                val notificationManager = context.getSystemService(Context.NOTIFICATION_SERVICE) as android.app.NotificationManager
                notificationManager.createNotificationChannel(channel)
            }
        })

    }

    override fun publishNotification(notificationItem: NotificationItem, channelId: String): Completable {
        return Completable.fromCallable(Callable<Unit> {
            val intent = Intent(Intent.ACTION_VIEW, Uri.parse(notificationItem.uri))
            intent.putExtra(EXTRA_NOTIFICATION_CHANNEL, channelId)
            intent.putExtra(EXTRA_NOTIFICATION_ID, notificationItem.id)

            // Every notification uses request code 1. With FLAG_UPDATE_CURRENT, a later
            // notification with the same URI replaces the extras of the earlier PendingIntent,
            // because extras do not count when Android matches intents.
            val pendingIntent = PendingIntent.getActivity(context, 1, intent, PendingIntent.FLAG_UPDATE_CURRENT)

            val builder = NotificationCompat.Builder(context, channelId)
                    .setSmallIcon(R.drawable.ic_dnow_notification)
                    .setContentTitle(notificationItem.title)
                    .setContentText(notificationItem.body)
                    .setStyle(NotificationCompat.BigTextStyle().bigText(notificationItem.body))
                    .setPriority(NotificationCompat.PRIORITY_HIGH)
                    .setContentIntent(pendingIntent)
                    .setDefaults(NotificationCompat.DEFAULT_SOUND or NotificationCompat.DEFAULT_VIBRATE)
                    .setAutoCancel(true)

            val notification = builder.build()
            val notificationManager = NotificationManagerCompat.from(context)
            // The channel id serves as the tag and the item id as the notification id, so posting
            // the same pair again replaces the notification already shown.
            notificationManager.notify(channelId, notificationItem.id.toInt(), notification)
        })
    }
}
