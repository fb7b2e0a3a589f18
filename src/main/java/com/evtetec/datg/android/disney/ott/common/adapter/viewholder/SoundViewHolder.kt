/*
 * Extends TextViewHolder with a cached sound status TextView, found once when the holder is built,
 * for rows that show that status.
 */
package com.evtetec.datg.android.disney.ott.common.adapter.viewholder

import android.view.View
import android.widget.TextView

import com.evtetec.datg.android.disney.common.adapter.viewholder.TextViewHolder
import com.evtetec.datg.android.disney.ott.R

class SoundViewHolder(itemView: View) : TextViewHolder(itemView) {

    var soundView: TextView = itemView.findViewById(R.id.soundStatusTextView)

}
