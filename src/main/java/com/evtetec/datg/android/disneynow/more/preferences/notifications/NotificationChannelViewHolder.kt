/*
 * Looks up the three views of a notification channel row once, at construction, so
 * NotificationChannelAdapterItem can bind them on every bind without searching again.
 */
package com.evtetec.datg.android.disneynow.more.preferences.notifications

import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import androidx.recyclerview.widget.RecyclerView
import com.evtetec.datg.android.disneynow.R

class NotificationChannelViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    val channelName: TextView = itemView.findViewById(R.id.notificationChannelName)
    /**
     * channelEnable is a TextView used as a tap target.
     */
    val channelEnable: TextView = itemView.findViewById(R.id.notificationChannelEnable)
    val channelSwitch: SwitchCompat = itemView.findViewById(R.id.notificationChannelSwitch)
}
