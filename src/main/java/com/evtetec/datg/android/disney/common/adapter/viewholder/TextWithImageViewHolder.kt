/*
 * Holds a RecyclerView row's title text view and image view, looked up by id once when the holder
 * is created so binding code can reuse them.
 */
package com.evtetec.datg.android.disney.common.adapter.viewholder

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.evtetec.datg.android.disney.ott.R

class TextWithImageViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    var titleView: TextView = itemView.findViewById(R.id.itemTitleCardTextView)
    var imageView: ImageView = itemView.findViewById(R.id.itemTitleCardImageView)

}
