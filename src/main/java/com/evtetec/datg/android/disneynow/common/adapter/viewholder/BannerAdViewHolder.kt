package com.evtetec.datg.android.disneynow.common.adapter.viewholder

import androidx.recyclerview.widget.RecyclerView
import android.view.View
import android.webkit.WebView
import android.widget.ImageView
import android.widget.RelativeLayout
import com.evtetec.datg.android.disneynow.R

/**
 * Holds the three views of a banner ad item: a WebView, an ImageView and their container. They are
 * found once when the holder is created and reused on each bind.
 */
class BannerAdViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    val bannerWebView: WebView = itemView.findViewById(R.id.itemBannerWebViewAd)
    val bannerImageView: ImageView = itemView.findViewById(R.id.itemBannerImageViewAd)
    val bannerContainer: RelativeLayout = itemView.findViewById(R.id.itemBannerAdContainer)
}
