/*
 * Keeps a brand card's image and title views, looked up once by id when the holder is created so
 * each bind can reuse them.
 */
package com.evtetec.datg.android.disneynow.profile.grouppicker.adapteritem

import androidx.recyclerview.widget.RecyclerView
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.evtetec.datg.android.disneynow.R

internal class BrandViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    val brandImageView: ImageView = itemView.findViewById(R.id.brandImageView) as ImageView
    val brandTitleTextView: TextView = itemView.findViewById(R.id.brandTitleTextView) as TextView

}
