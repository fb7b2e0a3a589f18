/*
 * Holds the rows of the notification channel list on top of ItemAdapter. updateItems clears the
 * current rows and then adds the given list.
 */
package com.evtetec.datg.android.disneynow.more.preferences.notifications

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.evtetec.datg.android.starlord.common.adapter.AdapterItem
import com.evtetec.datg.android.starlord.common.adapter.ItemAdapter

class NotificationChannelAdapter(
    adapterItems: MutableList<AdapterItem> = ArrayList(),
    viewHolderFactory: Map<Int, (parent: ViewGroup, viewType: Int) -> RecyclerView.ViewHolder> = LinkedHashMap()
) : ItemAdapter(adapterItems, viewHolderFactory) {

    fun updateItems(notificationChannelsList: List<NotificationChannelAdapterItem>) {
        // The rows are cleared before adding, so after each call the list holds only the channels
        // passed in.
        this.clear()
        this.addItems(notificationChannelsList)
    }
}
