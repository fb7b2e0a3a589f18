/*
 * Holds a title card's text and image views, found by id when the holder is built. Both are vars,
 * and the casts throw if an id is missing.
 */
package com.evtetec.datg.android.disneynow.common.adapter.viewholder

import androidx.recyclerview.widget.RecyclerView
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.evtetec.datg.android.disneynow.R

class TextWithImageViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    var titleView: TextView = itemView.findViewById(R.id.itemTitleCardTextView) as TextView
    var imageView: ImageView = itemView.findViewById(R.id.itemTitleCardImageView) as ImageView
}
