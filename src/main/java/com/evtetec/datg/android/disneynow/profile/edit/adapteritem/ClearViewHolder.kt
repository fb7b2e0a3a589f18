/*
 * View holder for a clear row: it keeps the row's container and two text views, plus the live
 * stream subscription set by ClearAdapterItem.
 */
package com.evtetec.datg.android.disneynow.profile.edit.adapteritem

import androidx.recyclerview.widget.RecyclerView
import android.view.View
import android.widget.TextView
import com.evtetec.datg.android.disneynow.R
import rx.Subscription

class ClearViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    val clearContainer: View = itemView.findViewById(R.id.clearItemContainer)
    val menuItemText: TextView = itemView.findViewById(R.id.clearMenuItemTextView)
    val clearText: TextView = itemView.findViewById(R.id.clearTextView)
    /**
     * Null until the first bind; each bind unsubscribes the old value before storing the new one.
     */
    var clearHistorySubscription: Subscription? = null
}
