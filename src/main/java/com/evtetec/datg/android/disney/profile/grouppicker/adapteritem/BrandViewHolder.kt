/*
 * Holds the brand tile's logo image view and title text view, found by id once when the holder is
 * created so each bind can reuse them.
 */
package com.evtetec.datg.android.disney.profile.grouppicker.adapteritem

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.evtetec.datg.android.disney.ott.R

class BrandViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    val brandImageView: ImageView = itemView.findViewById(R.id.brandImageView)
    val brandTitleTextView: TextView = itemView.findViewById(R.id.brandTitleTextView)

}
