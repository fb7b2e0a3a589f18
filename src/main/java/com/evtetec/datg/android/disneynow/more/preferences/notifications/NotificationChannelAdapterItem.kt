/*
 * Binds one notification channel row. The row shows the channel title, plus either an enable text,
 * shown while the channel is off at system level, or a switch, shown once it is on. Presses and
 * toggles go to the Preferences presenter, and notificationsEnabled false greys out the whole row.
 */
package com.evtetec.datg.android.disneynow.more.preferences.notifications

import android.view.View
import androidx.annotation.LayoutRes
import androidx.recyclerview.widget.RecyclerView
import com.evtetec.datg.android.disneynow.R
import com.evtetec.datg.android.disneynow.more.preferences.Preferences
import com.evtetec.datg.android.starlord.common.adapter.AdapterItem
import com.evtetec.datg.nebula.config.model.Notification

class NotificationChannelAdapterItem(val channelData: Notification, val enabledInApp: Boolean, val enabledInSystem: Boolean, val notificationsEnabled: Boolean, val presenter: Preferences.Presenter) : AdapterItem {

    @LayoutRes
    override val layoutResource: Int

    companion object {
        private const val NOTIFICATIONS_CHANNEL_TOGGLED = "notifications channel toggle"
    }

    init {
        layoutResource =  R.layout.item_notification_channel
    }

    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder) {
        // Any other holder type is treated as a setup error, so binding throws instead of leaving
        // the row blank.
        when (viewHolder) {
            is NotificationChannelViewHolder -> bindChannel(viewHolder)
            else -> throw IllegalArgumentException("ViewHolder type must be NotificationChannelViewHolder")
        }
    }

    private fun bindChannel(holder: NotificationChannelViewHolder) {
        holder.channelName.text = channelData.title
        holder.channelName.isEnabled = notificationsEnabled

        // Exactly one of channelEnable and channelSwitch is visible: enabledInSystem false shows
        // the enable text, and true shows the switch.
        holder.channelEnable.visibility = if (enabledInSystem) View.GONE else View.VISIBLE
        holder.channelEnable.isEnabled = notificationsEnabled
        holder.channelEnable.setOnClickListener {
            // Requires the channel to have an id; a null id throws here.
            presenter.handleNotificationChannelEnabled(channelData.id!!)
            // The checked listener is already attached at this point, so if the switch was off,
            // ticking it also runs that listener, which tracks "on" and reports true to the
            // presenter.
            holder.channelSwitch.isChecked = true
        }

        holder.channelSwitch.visibility = if (enabledInSystem) View.VISIBLE else View.GONE
        // The listener is removed before isChecked is set, so binding a reused row to enabledInApp
        // does not report a toggle to the presenter.
        holder.channelSwitch.setOnCheckedChangeListener(null)
        holder.channelSwitch.isChecked = enabledInApp
        holder.channelSwitch.isEnabled = notificationsEnabled
        holder.channelSwitch.setOnCheckedChangeListener { _, isChecked ->
            presenter.trackClick("$NOTIFICATIONS_CHANNEL_TOGGLED ${if (isChecked) "on" else "off"}")
            presenter.handleNotificationChannelPreferencesChanged(channelData.id!!, isChecked)
        }
    }
}
