/*
 * Handles the alarm broadcasts set up by NotificationScheduler. When the action extra is
 * ACTION_PUBLISH, it rebuilds the NotificationItem from its marshalled bytes, reads the channel id
 * and passes both to NotificationPublisher, then logs success or failure. Any other action value
 * does nothing, including a missing one, which is read as -1.
 */
package com.evtetec.datg.milano.notifications

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

import com.evtetec.datg.groot.Groot
import com.evtetec.datg.milano.notifications.model.NotificationItem
import com.evtetec.datg.milano.notifications.model.unmarshall

class NotificationSchedulerBroadcastReceiver : BroadcastReceiver() {

    override fun onReceive(context: Context, intent: Intent) {
        val action = intent.getIntExtra(KEY_ACTION, -1)
        when (action) {
            ACTION_PUBLISH -> {
                val item = getNotificationItemFromIntent(intent)
                item?.apply {
                    // This return leaves onReceive, so an item without a channel id is never
                    // published.
                    val channelId = intent.getStringExtra(KEY_CHANNEL_ID) ?: return
                    publishNotification(context, this, channelId)
                }
            }
        }
    }

    private fun getNotificationItemFromIntent(intent: Intent): NotificationItem? {
        val byteArray: ByteArray? = intent.getByteArrayExtra(KEY_NOTIFICATION)
        // A missing byte extra gives null, and publishing is then skipped.
        return byteArray?.let { bytes -> NotificationItem(unmarshall(bytes)) }
    }

    private fun publishNotification(context: Context, item: NotificationItem, channelId: String) {
        // The publish result is only logged, and no error reaches the caller of onReceive.
        NotificationPublisher(context).publishNotification(item, channelId)
                .subscribe(
                        {
                            Groot.debug(TAG, "Published notification: $item")
                        },
                        { throwable ->
                            Groot.error(TAG, "Failed to publish notification: $item", throwable)
                        }
                )
    }

    companion object {
        const val TAG = "NotificationSchedulerBroadcastReceiver"

        /**
         * These keys must match the extras that NotificationScheduler puts on the intent.
         */
        const val KEY_ACTION = "SCHEDULER_ACTION"
        const val KEY_NOTIFICATION = "NOTIFICATION_INSTANCE"
        const val KEY_CHANNEL_ID = "NOTIFICATION_CHANNEL_ID"
        const val ACTION_PUBLISH = 1
        const val ACTION_REMOVE = 2
    }
}
