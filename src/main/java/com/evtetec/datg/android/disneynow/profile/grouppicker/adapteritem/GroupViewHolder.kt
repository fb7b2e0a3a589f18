/*
 * Holds a group cell's views along with its subscription to the shared selection subject. The
 * subscription is stored on the holder rather than on the adapter item, so a later bind of the
 * same holder can unsubscribe the earlier one.
 */
package com.evtetec.datg.android.disneynow.profile.grouppicker.adapteritem

import androidx.recyclerview.widget.RecyclerView
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.evtetec.datg.android.disneynow.R
import rx.Subscription

internal class GroupViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    val groupClickView: View = itemView.findViewById(R.id.groupSelectionClickView) as View
    val groupContentView: RecyclerView = itemView.findViewById(R.id.groupSelectionContentView) as RecyclerView
    val groupType: TextView = itemView.findViewById(R.id.groupSelectionTypeTextView) as TextView
    val groupCheckmark: ImageView = itemView.findViewById(R.id.groupSelectionCheckImageView) as ImageView
    var selectionSubscription: Subscription? = null

}
