/*
 * Looks up the clear row's container and label views once, when the holder is created, so each
 * bind can reuse them.
 */
package com.evtetec.datg.android.disney.profile.edit.adapteritem

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.evtetec.datg.android.disney.ott.R

open class ClearViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    val clearContainer: View = itemView.findViewById(R.id.clearItemContainer)
    val menuItemText: TextView = itemView.findViewById(R.id.clearMenuItemTextView)
}
