/*
 * Adds the clearTextView label to the profile ClearViewHolder. The label is looked up once, when
 * the holder is constructed, so binders can set its text without searching the view tree again.
 */
package com.evtetec.datg.android.disneynow.common.adapter.viewholder

import android.view.View
import android.widget.TextView
import com.evtetec.datg.android.disney.profile.edit.adapteritem.ClearViewHolder
import com.evtetec.datg.android.disneynow.R

class MobileClearViewHolder (itemView: View) : ClearViewHolder(itemView) {
    val clearText: TextView = itemView.findViewById(R.id.clearTextView)

}
